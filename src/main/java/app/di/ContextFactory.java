package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import android.content.Context;
import inject.InstanceProvider;

/**
 * Supplies the Context from AppModule, apart from the Application provider. Page sources, composer
 * caches and the power monitor draw on it.
 */
public final class ContextFactory implements InstanceProvider {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return checkNotNull(instance.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
