/*
 * Copies blobs packaged as app assets into the storage locations named by blobStoreStrategy and
 * hands those files to the recognizers. downloadBlobs asks BlobFileResolver for the path pairs of
 * a BlobType and passes each pair to downloadBlob. downloadBlob skips a pair when isBlobUpToDate
 * holds; otherwise it creates the destination's parent directories and streams the asset through
 * FileCopier. The getters only resolve paths: getMrzCascadeFile and getBanksDataFile throw when
 * the file is missing, and the rest return the file whether or not it exists.
 */
package app.blob

import android.content.res.AssetManager
import android.net.Uri
import app.page.SdkBinaryStorage
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import model.BlobFile
import document.Language
import files.FileCopier
import logging.LoggerFactory
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.EnumSet

class BlobManager(
    private val blobStoreStrategy: SdkBinaryStorage,
    private val assetManager: AssetManager,
    private val blobFactory : BlobFileResolver
) {

    private val logger = LoggerFactory.getLogger()

    /**
     * Throws BlobsException when the resolved file does not exist, so a returned file existed at
     * the time of the check.
     */
    fun getBlobFile(blobType: BlobType): File {
        val file: File = blobStoreStrategy.blobFile(blobType)
        if (!file.exists()) throw BlobsException("Can't get file for blob type: $blobType")
        return file
    }

    fun getBarcodeDetectionModelFile(): File = blobStoreStrategy.blobFile(BlobType.BARCODE_DETECTION_MODEL)

    fun getBarcodeBinarizationModelFile(): File = blobStoreStrategy.blobFile(BlobType.BARCODE_BINARIZATION_MODEL)
    fun getDcFormModelsFile(): File = blobStoreStrategy.blobFile(BlobType.DC_FORM_MODELS)

    fun getBlurEstimatorModelFile(): File = blobStoreStrategy.blobFile(BlobType.BLUR_ESTIMATOR_MODEL)

    fun getMrzCascadeFile(): File {
        return getBlobFile(BlobType.MRZ_CASCADE)
    }

    fun getImageProcessorModelsFile(): File {
        return blobStoreStrategy.blobFile(BlobType.IMAGE_PROCESSOR_MODELS)
    }

    fun getChequeDigitRecognizerModelFile(): File {
        return blobStoreStrategy.blobFile(BlobType.CHECK_DIGIT_RECOGNITION_MODEL)
    }
    fun getFilterPredictionModelFile(): File {
        return blobStoreStrategy.blobFile(BlobType.FILTER_PREDICTION_MODEL)
    }
    fun getDocumentDetectorModelFile(): File {
        return blobStoreStrategy.blobFile(BlobType.DOC_DETECTOR_MODEL)
    }
    fun getIdCardScannerModelsFile(): File {
        return blobStoreStrategy.blobFile(BlobType.IDCARD_SCANNER_MODELS)
    }

    fun getGenericTextRecognizerModelsFile(): File {
        return blobStoreStrategy.blobFile(BlobType.GENERIC_TEXT_RECOGNIZER_MODELS)
    }



    fun getBanksDataFile(): File {
        return getBlobFile(BlobType.BANKS_DATA)
    }

    @Throws(IOException::class)
    fun getOcrBlobsDirectory(): File {
        // The exists check comes first because mkdirs returns false for a directory that is
        // already present.
        val result: File = blobStoreStrategy.tessdataDir
        return if (result.exists() || result.mkdirs()) result
        else throw BlobsDirectoryException("Can't get OCR blobs directory")
    }

    fun getInstalledLanguages(): Set<Language> {
        val result: MutableSet<Language> = EnumSet.noneOf(
            Language::class.java)
        val blobsDirectory: File = blobStoreStrategy.tessdataDir
        // A missing or unreadable directory makes listFiles return null, which yields the empty
        // set.
        val files = blobsDirectory.listFiles() ?: return result
        for (file in files) {
            if (file.isDirectory) continue
            // Only the last extension is stripped, so deu.traineddata is looked up as deu; names
            // that fromCode does not know are skipped.
            val lang: Language? = Language.fromCode(file.nameWithoutExtension)
            if (lang != null) result.add(lang)
        }
        return result
    }

    /**
     * Compares sizes only: the blob counts as current when the local file exists and its length
     * equals the byte count that the asset stream reports as available. The asset is opened before
     * the existence check, so a missing asset throws even when nothing is installed yet. The
     * stream is closed in finally either way.
     */
    fun isBlobUpToDate(blob: BlobFile): Boolean {
        val localBlobFile: File = File(blob.localPath)
        val inputStream: InputStream = assetManager.open(blob.remotePath)
        try {
            return localBlobFile.exists() && inputStream.available().toLong() == localBlobFile.length()
        } finally {
            inputStream.close()
        }
    }

    fun downloadBlob(blob: BlobFile) {
        if (isBlobUpToDate(blob)) return
        createParentDirectories(blob)
        copyAssetToFile(blob, Uri.parse(blob.remotePath))
    }

    fun downloadBlobs(blobType: BlobType) {
        val blobFiles: Collection<BlobFile> = blobFactory.listBlobs(blobType)
        for (blob in blobFiles) {
            downloadBlob(blob)
        }
    }

    private fun createParentDirectories(blob: BlobFile) {
        val localBlobFile: File = File(blob.localPath)
        val localBlobParentDir = localBlobFile.parentFile
        // Throws BlobsDirectoryException when the parent directory is absent and cannot be
        // created, so no copy is attempted.
        if (localBlobParentDir.exists() || localBlobParentDir.mkdirs()) return
        throw BlobsDirectoryException("Can't create destination directory")
    }

    private fun copyAssetToFile(blob: BlobFile, source: Uri) {

        // A URI without a path component copies nothing and raises no error.
        val sourcePath = source.path ?: return
        val sourceStream: InputStream = assetManager.open(sourcePath)
        FileCopier.copy(sourceStream, File(blob.localPath))
    }
}
