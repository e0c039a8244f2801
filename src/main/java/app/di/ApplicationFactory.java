package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import android.app.Application;
import inject.InstanceProvider;

/**
 * Supplies the Application held by AppModule. AppComponent wraps it in MagicDoubleCheck.provider
 * and feeds it to SapManagerFactory and SdkBinaryStorageFactory.
 */
public final class ApplicationFactory implements InstanceProvider {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    return checkNotNull(instance.provideApplication());
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }
}
