package app.device;

import android.content.Context;
import dagger.internal.Provider;

/**
 * Provider of PowerMonitor; each get() builds a new one for the provided context.
 */
public final class PowerMonitor_Factory implements Provider<PowerMonitor> {
  private final Provider<Context> contextProvider;

  public PowerMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PowerMonitor_Factory create(Provider<Context> contextProvider) {
    return new PowerMonitor_Factory(contextProvider);
  }

  @Override
  public PowerMonitor get() {
    return new PowerMonitor(contextProvider.get());
  }
}
