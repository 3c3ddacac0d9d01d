/*
 * Declares the members-injection method Dagger uses to inject a ProxioApplication.
 */
package com.app.proxiodesktop;

public interface ProxioApplication_GeneratedInjector {
  void injectProxioApplication(ProxioApplication proxioApplication);
}
