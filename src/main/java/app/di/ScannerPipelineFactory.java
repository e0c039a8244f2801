package app.di;

import document.processing.DraftDocumentProcessor;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import util.Checks;

/**
 * Static-only. The argument order (draft processor, contour detector, image processor) must match
 * provideDraftDocumentProcessor.
 */
public final class ScannerPipelineFactory {
    public static DraftDocumentProcessor create(ComponentModule instance, app.page.DraftPageProcessor draftPageProcessor,
                                                ContourDetector contourDetector, ImageProcessor imageFilterProvider) {
        return Checks.check(instance.provideDraftDocumentProcessor(draftPageProcessor, contourDetector, imageFilterProvider));
    }
}
