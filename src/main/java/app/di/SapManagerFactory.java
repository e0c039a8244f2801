package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import android.app.Application;
import inject.InstanceProvider;
import io.gallero.sap.SapManager;

/**
 * Supplies the SapManager built from the Application. AppComponent must assign applicationProvider
 * before creating this, because the provider reference is captured in the constructor.
 */
public final class SapManagerFactory implements InstanceProvider {
  private final ComponentModule module;

  private final InstanceProvider<Application> applicationProvider;

  public SapManagerFactory(ComponentModule module, InstanceProvider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static SapManagerFactory create(ComponentModule module,
      InstanceProvider<Application> applicationProvider) {
    return new SapManagerFactory(module, applicationProvider);
  }

  public static SapManager provideSapManager(ComponentModule instance, Application application) {
    return checkNotNull(instance.provideSapManager(application));
  }

  @Override
  public SapManager get() {
    // The Application is fetched again on every call.
    return provideSapManager(module, applicationProvider.get());
  }
}
