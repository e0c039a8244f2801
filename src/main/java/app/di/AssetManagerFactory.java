package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import android.content.res.AssetManager;
import inject.InstanceProvider;

/**
 * Supplies the AssetManager from AppModule. AppComponent uses it for blob file resolution and for
 * the blob manager.
 */
public final class AssetManagerFactory implements InstanceProvider {
  private final AppModule module;

  public AssetManagerFactory(AppModule module) {
    this.module = module;
  }

  public static AssetManagerFactory create(AppModule module) {
    return new AssetManagerFactory(module);
  }

  public static AssetManager provideAssetManager(AppModule instance) {
    return checkNotNull(instance.provideAssetManager());
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module);
  }
}
