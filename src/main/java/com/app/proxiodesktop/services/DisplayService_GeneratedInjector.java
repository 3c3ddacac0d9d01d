/*
 * Declares the hook through which a DisplayService receives its injected fields.
 */
package com.app.proxiodesktop.services;

public interface DisplayService_GeneratedInjector {
  void injectDisplayService(DisplayService displayService);
}
