package io.gallero.sdk.process.compose

import app.device.PowerMonitor
import composer.Composer
import composer.ComposerProvider
import composer.JpegComposer
import composer.SimpleComposer
import document.Document
import ocr2.OcrProcessor

/**
 * Composer choice with OCR (searchable PDFs): JPEG documents get the JPEG composer; PDFs are
 * OCRed while the device charges, and composed plainly otherwise.
 */
class P2ComposerFactory(
    private val powerMonitor: PowerMonitor,
    private val ocrProcessor: OcrProcessor,
    private val simpleComposer: SimpleComposer,
    private val jpegComposer: JpegComposer
) : ComposerProvider {

    override fun composerForDocument(document: Document): Composer = when {
        document.size > 0 -> ComposerProvider.DummyComposer()
        document.fileName.endsWith(".jpg") -> jpegComposer
        powerMonitor.isCharging() -> ocrProcessor
        else -> simpleComposer
    }
}
