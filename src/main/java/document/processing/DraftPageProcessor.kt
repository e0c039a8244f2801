/*
 * A PageProcessor for draft pages: the draft page storage serves as its PageImageManager, and
 * nothing is added.
 */
package document.processing

import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor

class DraftPageProcessor(
    draftPageFileStorage: app.page.DraftPageProcessor,
    contourDetector: ContourDetector,
    imageProcessor: ImageProcessor
) : PageProcessor(draftPageFileStorage, contourDetector, imageProcessor)
