/*
 * Declares the members-injection method Dagger uses to inject a MainActivity.
 */
package com.app.proxiodesktop;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
