/*
 * Supplies an ImageProcessor that ComponentModule makes from a BlobManager; the Provider form
 * keeps the module and a BlobManager provider, while the static form takes a BlobManager already
 * at hand.
 */
package app.di;

import app.blob.BlobManager;
import io.gallero.sdk.process.ImageProcessor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageProcessorFactory implements Provider<ImageProcessor> {
    private final ComponentModule module;

    /**
     * Despite its name, supplies the BlobManager handed to the module as its only argument.
     */
    private final Provider<BlobManager> templateProvider;

    public ImageProcessorFactory(ComponentModule module,
                                 Provider<BlobManager> templateProvider) {
        this.module = module;
        this.templateProvider = templateProvider;
    }

    public static ImageProcessorFactory create(ComponentModule module,
                                               Provider<BlobManager> templateProvider) {
        return new ImageProcessorFactory(module, templateProvider);
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ImageProcessor provideImageProcessor(ComponentModule instance,
                                                       BlobManager loader) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageProcessor(loader));
    }

    @Override
    public ImageProcessor get() {
        // A BlobManager is fetched anew on every get() and the module is called again, with no
        // caching here.
        return provideImageProcessor(module, templateProvider.get());
    }
}
