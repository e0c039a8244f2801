/*
 * Builds the SapManager from the ComponentModule and the Application given by a provider; the
 * static form takes the Application directly. Each get() asks the module again, and AppComponent
 * wraps this in DoubleCheck so one SapManager serves the component.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.Application;
import dagger.internal.Provider;
import io.gallero.sap.SapManager;

public final class SapManagerFactory implements Provider {
  private final ComponentModule module;

  private final Provider<Application> applicationProvider;

  public SapManagerFactory(ComponentModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static SapManagerFactory create(ComponentModule module,
      Provider<Application> applicationProvider) {
    return new SapManagerFactory(module, applicationProvider);
  }

  public static SapManager provideSapManager(ComponentModule instance, Application application) {
    return checkNotNullFromProvides(instance.provideSapManager(application));
  }

  @Override
  public SapManager get() {
    // The Application is read from its provider on each call, which in AppComponent returns the
    // cached instance.
    return provideSapManager(module, applicationProvider.get());
  }
}
