/*
 * Adapts AppModule.provideAssetManager to a Provider; get() asks the module each time and throws
 * NullPointerException if it returns null, and AppComponent caches the result through DoubleCheck.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.res.AssetManager;
import dagger.internal.Provider;

public final class AssetManagerFactory implements Provider {
  private final AppModule module;

  public AssetManagerFactory(AppModule module) {
    this.module = module;
  }

  public static AssetManagerFactory create(AppModule module) {
    return new AssetManagerFactory(module);
  }

  public static AssetManager provideAssetManager(AppModule instance) {
    return checkNotNullFromProvides(instance.provideAssetManager());
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module);
  }
}
