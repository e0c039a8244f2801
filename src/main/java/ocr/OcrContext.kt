/*
 * Bundles everything the OCR pipeline needs into one holder that is passed around as a unit: the
 * PDF renderer, the storages, the composer, the file processor, the settings and the binarizer.
 */
package ocr

import app.page.DocumentStorage
import app.page.PageImageManager
import app.page.SdkBinaryStorage
import composer.SimpleComposer
import fileio.FileIOProcessor
import io.gallero.sap.SapManager

class OcrContext(
    val sapManager: SapManager,
    val pdfRenderer: OcrPdfRenderer,
    val documentStoreStrategy: DocumentStorage,
    val simpleComposer: SimpleComposer,
    val blobStoreStrategy: SdkBinaryStorage,
    val pageFileStorage: PageImageManager,
    val fileIOProcessor: FileIOProcessor,
    val ocrSettings: OcrSettings,
    val bitmapBinarizer: OcrPdfRenderer.Binarizer
)
