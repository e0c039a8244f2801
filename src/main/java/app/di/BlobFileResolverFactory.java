/*
 * Supplies the BlobFileResolver that ComponentModule builds from three inputs. get() pulls one
 * value from each stored provider and passes them, with the module, to the static
 * provideBlobFactory. That method calls the module's provideBlobFactory and rejects a null result.
 * The factory keeps no resolver of its own, so whether callers share one depends on the providers
 * and the module.
 */
package app.di;

import android.content.res.AssetManager;
import app.blob.BlobFileResolver;
import app.page.SdkBinaryStorage;
import dagger.internal.Preconditions;
import ocrconfig.OcrBlobsConfig;
import dagger.internal.Provider;

public final class BlobFileResolverFactory implements Provider<BlobFileResolver> {
    private final ComponentModule module;

    /**
     * Yields the SdkBinaryStorage, the module's first argument; storageProvider below yields the
     * OcrBlobsConfig.
     */
    private final Provider<SdkBinaryStorage> settingsProvider;

    private final Provider<OcrBlobsConfig> storageProvider;

    private final Provider<AssetManager> assetsProvider;

    public BlobFileResolverFactory(ComponentModule module,
                                   Provider<SdkBinaryStorage> settingsProvider,
                                   Provider<OcrBlobsConfig> storageProvider,
                                   Provider<AssetManager> assetsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.assetsProvider = assetsProvider;
    }

    public static BlobFileResolverFactory create(ComponentModule module,
                                                 Provider<SdkBinaryStorage> settingsProvider,
                                                 Provider<OcrBlobsConfig> storageProvider,
                                                 Provider<AssetManager> assetsProvider) {
        return new BlobFileResolverFactory(module, settingsProvider, storageProvider, assetsProvider);
    }

    /**
     * The module's result is routed through Preconditions.checkNotNullFromProvides before it reaches the caller.
     */
    public static BlobFileResolver provideBlobFactory(ComponentModule instance,
                                                      SdkBinaryStorage settings,
                                                      OcrBlobsConfig ocrBlobsConfig, AssetManager assetManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideBlobFactory(settings, ocrBlobsConfig, assetManager));
    }

    @Override
    public BlobFileResolver get() {
        // The three providers are called in argument order: settings, storage, assets. Their
        // values line up with provideBlobFactory's SdkBinaryStorage, OcrBlobsConfig and
        // AssetManager parameters.
        return provideBlobFactory(module, settingsProvider.get(), storageProvider.get(), assetsProvider.get());
    }
}
