/*
 * Builds FileManagerViewModel objects for Dagger by resolving a FileRepository from its provider
 * and passing it to the FileManagerViewModel constructor.
 */
package com.app.proxiodesktop.viewmodel;

import com.app.proxiodesktop.repository.FileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileManagerViewModel_Factory implements Factory<FileManagerViewModel> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public FileManagerViewModel_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public FileManagerViewModel get() {
    // The provider is queried on each call, so every get() yields a separate view model around
    // whatever repository the provider returns.
    return newInstance(fileRepositoryProvider.get());
  }

  public static FileManagerViewModel_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new FileManagerViewModel_Factory(fileRepositoryProvider);
  }

  /**
   * Allows direct construction when a FileRepository is already at hand.
   */
  public static FileManagerViewModel newInstance(FileRepository fileRepository) {
    return new FileManagerViewModel(fileRepository);
  }
}
