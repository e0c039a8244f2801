/*
 * Static factory passing an app.page DraftPageProcessor, a ContourDetector and an ImageProcessor
 * to ComponentModule's provideDraftDocumentProcessor; a null result throws NullPointerException.
 */
package app.di;

import document.processing.DraftPageProcessor;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import dagger.internal.Preconditions;

public final class ScannerPipelineFactory {
    /**
     * The parameter is fully qualified because the imported DraftPageProcessor names the different
     * document.processing type returned here.
     */
    public static DraftPageProcessor create(ComponentModule instance, app.page.DraftPageProcessor draftPageProcessor,
                                                ContourDetector contourDetector, ImageProcessor imageFilterProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideDraftDocumentProcessor(draftPageProcessor, contourDetector, imageFilterProvider));
    }
}
