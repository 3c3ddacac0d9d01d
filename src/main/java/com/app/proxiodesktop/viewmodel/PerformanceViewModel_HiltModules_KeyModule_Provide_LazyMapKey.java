/*
 * Names the class key of PerformanceViewModel's KeyModule map entry for the component, which reads it
 * as a string so that the key class is only loaded when its view model is asked for. Dagger writes
 * this class when it processes PerformanceViewModel_HiltModules; that module is compiled without the
 * processor, as its factory is committed.
 */
package com.app.proxiodesktop.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class PerformanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PerformanceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.app.proxiodesktop.viewmodel.PerformanceViewModel";
}
