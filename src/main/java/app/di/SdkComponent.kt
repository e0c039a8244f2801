package app.di

import android.app.Application
import android.content.Context
import app.barcode.FrameScanner
import app.blob.BlobFileResolver
import app.blob.BlobManager
import app.brariren.McRecognizer
import app.check.frame.FrameCheckRecognizer
import app.licenseplate.LicensePlateScanner
import app.page.BarcodeImageStorage
import app.page.DraftPageProcessor
import app.page.DraftToMainMover
import app.page.NfcPassportStorage
import app.page.PageImageManager
import app.page.PageProcessor
import app.page.PageStorage
import app.page.PageStorageSettings
import cleanup.Cleaner
import document.processing.PdfImporter
import ehic.EhicRecognizer
import fileio.FileIOProcessor
import fileio.ImageFileIOProcessor
import genericdocument.GenericDocumentRecognizer
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.SapManager
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.textrecognition.GenericTextRecognizer
import mrz.MrzRecognizer
import passport.PassportNfcReader
import payform.PayformDetector

/** The SDK's object graph (built by AppComponent), as GalleRoSdk and the SDK's screens use it. */
interface SdkComponent {
    fun pageStorageSettings(): PageStorageSettings
    fun payformDetector(): PayformDetector
    fun barcodeDetector(): FrameScanner
    fun cameraUiSettings(): CameraUiSettings
    fun checkRecognizer(): FrameCheckRecognizer
    fun contourDetector(): ContourDetector
    fun pageStorage(): PageStorage
    fun draftPageProcessor(): document.processing.DraftPageProcessor
    fun blobManager(): BlobManager
    fun mcRecognizer(): McRecognizer
    fun imageFileIOProcessor(): ImageFileIOProcessor
    fun genericDocumentRecognizer(): GenericDocumentRecognizer
    fun genericTextRecognizer(): GenericTextRecognizer
    fun pageImageManager(): PageImageManager
    fun blobFileResolver(): BlobFileResolver
    fun imageProcessor(): ImageProcessor
    fun barcodeImageStorage(): BarcodeImageStorage
    fun mainPageProcessor(): PageProcessor
    fun fileIOProcessor(): FileIOProcessor
    fun licensePlateScanner(): LicensePlateScanner
    fun pdfImporter(): PdfImporter
    fun mrzScanner(): MrzRecognizer
    fun multipleObjectsDetector(): MultipleObjectsDetector
    fun pdfRenderer(): PDFRenderer
    fun nfcPassportFileStorage(): NfcPassportStorage
    fun ehicRecognizer(): EhicRecognizer
    fun draftToMainMover(): DraftToMainMover
    fun pageProcessor(): document.processing.PageProcessor
    fun passportNfcScanner(): PassportNfcReader
    fun provideApplication(): Application
    fun provideContext(): Context
    fun cleaner(): Cleaner
    fun draftProcessor(): DraftPageProcessor
    fun resultRepositories(): Set<ResultRepository<Any>>
    fun sapManager(): SapManager
}
