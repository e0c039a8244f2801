/*
 * Exposes, under the SDKUISingleton scope, the application-wide objects that screen modules take
 * as parameters, such as FrameScanner, ContourDetector, EhicRecognizer, GenericDocumentRecognizer
 * and ImageProcessor. Alongside the Application and Context, it offers recognizers, page and file
 * storage helpers, image processing and a cleaner. The set returned by resultRepositories() is
 * what CheckModule and GenericDocumentModule search by accepted type to pick their own repository.
 */
package io.gallero.sdk.ui.di.components

import android.app.Application
import android.content.Context
import app.check.frame.FrameCheckRecognizer
import app.barcode.FrameScanner
import app.blob.BlobManager
import app.licenseplate.LicensePlateScanner
import app.brariren.McRecognizer
import app.page.BarcodeImageStorage
import app.page.DraftPageProcessor as DraftPageFileStorage
import app.page.DraftToMainMover
import app.page.NfcPassportStorage
import app.page.PageImageManager
import app.page.PageStorage
import app.page.PageProcessor as PageStorageProcessor
import app.page.PageStorageSettings
import document.processing.DraftPageProcessor
import document.processing.PageProcessor
import cleanup.Cleaner
import ehic.EhicRecognizer
import fileio.FileIOProcessor
import fileio.ImageFileIOProcessor
import genericdocument.GenericDocumentRecognizer
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.di.SDKUISingleton
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sap.SapManager
import io.gallero.textrecognition.GenericTextRecognizer
import mrz.MrzRecognizer
import passport.PassportNfcReader

@SDKUISingleton
interface SDKUIComponent {

    fun provideApplication(): Application

    fun provideContext(): Context

    fun sapManager(): SapManager

    fun ehicScanner(): EhicRecognizer

    fun licensePlateScanner(): LicensePlateScanner

    fun mcScanner(): McRecognizer

    fun cameraUiSettings(): CameraUiSettings

    fun pageProcessor(): PageProcessor

    fun draftPageProcessor(): DraftPageProcessor

    fun pageFileStorage(): PageImageManager

    fun nfcPassportFileStorage(): NfcPassportStorage

    fun fileIOProcessor(): FileIOProcessor

    fun imageFileIOProcessor(): ImageFileIOProcessor

    fun mrzScanner(): MrzRecognizer

    fun multipleObjectsDetector(): MultipleObjectsDetector

    fun checkRecognizer(): FrameCheckRecognizer

    fun genericDocumentRecognizer(): GenericDocumentRecognizer

    fun draftPageStorageProcessor(): DraftToMainMover

    fun pageStorageSettings(): PageStorageSettings

    fun passportNfcScanner(): PassportNfcReader

    fun pageStorage(): PageStorage

    fun blobManager(): BlobManager

    /**
     * PageStorageProcessor is app.page.PageProcessor under an import alias, a different type from
     * document.processing.PageProcessor returned by pageProcessor().
     */
    fun pageStorageProcessor(): PageStorageProcessor

    fun genericTextRecognizer(): GenericTextRecognizer

    fun contourDetector(): ContourDetector

    fun resultRepositories(): Set<@JvmSuppressWildcards ResultRepository<Any>>

    /**
     * DraftPageFileStorage is the alias for app.page.DraftPageProcessor, not
     * document.processing.DraftPageProcessor returned by draftPageProcessor().
     */
    fun draftPageFileStorage(): DraftPageFileStorage

    fun barcodeFileStorage(): BarcodeImageStorage

    fun imageProcessor(): ImageProcessor

    fun barcodeDetector(): FrameScanner

    fun provideCleaner(): Cleaner
}
