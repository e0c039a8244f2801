/*
 * Supplies the root Hilt component for the application and injects the application's own members
 * from it. A ComponentSupplier that builds DaggerApplication_HiltComponents_SingletonC with this
 * instance as application context is wrapped in ApplicationComponentManager, and both
 * generatedComponent() and hiltInternalInject() go through that manager.
 */
package ch.klara.epost_dev.activities;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Application extends MultiDexApplication implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_Application.this))
          .build();
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Injects the application only once, before the framework's onCreate runs.
  protected void hiltInternalInject() {
    if (!injected) {
      // The flag flips before the inject call, so a nested call to hiltInternalInject during
      // injection returns without injecting twice.
      injected = true;
      ((Application_GeneratedInjector) generatedComponent()).injectApplication((Application) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate(), so a subclass calling super.onCreate() first already has its
    // injected fields set.
    hiltInternalInject();
    super.onCreate();
  }
}
