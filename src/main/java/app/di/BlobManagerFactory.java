/*
 * Supplies the BlobManager that ComponentModule builds from the SDK binary storage, an
 * AssetManager and a BlobFileResolver. get() draws one value from each provider and passes them,
 * with the module, to the static provideBlobManager, which calls the module and rejects a null
 * result. No manager is kept here, so each get() asks the module again.
 */
package app.di;

import android.content.res.AssetManager;
import app.blob.BlobFileResolver;
import app.blob.BlobManager;
import app.page.SdkBinaryStorage;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BlobManagerFactory implements Provider<BlobManager> {
    private final ComponentModule module;

    /**
     * Yields the SdkBinaryStorage that is given to the module first.
     */
    private final Provider<SdkBinaryStorage> settingsProvider;

    private final Provider<AssetManager> assetsProvider;

    /**
     * Provides the resolver the manager is built with; get() fetches it last, after settings and
     * assets.
     */
    private final Provider<BlobFileResolver> blobFileResolverProvider;

    public BlobManagerFactory(ComponentModule module,
                              Provider<SdkBinaryStorage> settingsProvider,
                              Provider<AssetManager> assetsProvider,
                              Provider<BlobFileResolver> blobFileResolverProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.assetsProvider = assetsProvider;
        this.blobFileResolverProvider = blobFileResolverProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor, which it calls; it only adds
     * a static entry point.
     */
    public static BlobManagerFactory create(ComponentModule module,
                                            Provider<SdkBinaryStorage> settingsProvider,
                                            Provider<AssetManager> assetsProvider,
                                            Provider<BlobFileResolver> blobFileResolverProvider) {
        return new BlobManagerFactory(module, settingsProvider, assetsProvider, blobFileResolverProvider);
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BlobManager provideBlobManager(ComponentModule instance, SdkBinaryStorage settings,
                                                 AssetManager assets, BlobFileResolver blobFileResolver) {
        return Preconditions.checkNotNullFromProvides(instance.provideBlobManager(settings, assets, blobFileResolver));
    }

    @Override
    public BlobManager get() {
        // Here assets come before the resolver, unlike the parameter order in
        // BlobFileResolverFactory. Providers run left to right on every call.
        return provideBlobManager(module, settingsProvider.get(), assetsProvider.get(), blobFileResolverProvider.get());
    }
}
