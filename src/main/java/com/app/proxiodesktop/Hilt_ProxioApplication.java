/*
 * Base class of ProxioApplication in the style of Hilt's generated code (there is no Hilt bytecode
 * transform under Maven). It builds the singleton component from
 * DaggerProxioApplication_HiltComponents_SingletonC once, on first use, and injects the
 * application through ProxioApplication_GeneratedInjector before onCreate runs.
 */
package com.app.proxiodesktop;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProxioApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerProxioApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ProxioApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ProxioApplication_GeneratedInjector) generatedComponent()).injectProxioApplication(UnsafeCasts.<ProxioApplication>unsafeCast(this));
    }
  }
}
