/*
 * Names the class key of FileManagerViewModel's BindsModule map entry for the component, which reads it
 * as a string so that the key class is only loaded when its view model is asked for. Dagger writes
 * this class when it processes FileManagerViewModel_HiltModules; that module is compiled without the
 * processor, as its factory is committed.
 */
package com.app.proxiodesktop.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class FileManagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static FileManagerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.app.proxiodesktop.viewmodel.FileManagerViewModel";
}
