/*
 * Adapts AppModule.provideApplication to a Provider, asking the module on each get() and throwing
 * NullPointerException on a null result; AppComponent caches it through DoubleCheck.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.Application;
import dagger.internal.Provider;

public final class ApplicationFactory implements Provider {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    return checkNotNullFromProvides(instance.provideApplication());
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }
}
