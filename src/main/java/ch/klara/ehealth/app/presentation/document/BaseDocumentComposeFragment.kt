/*
 * Abstract fragment base that gathers documents from four sources (a file picker, the ML Kit
 * document scanner, camera video capture and an audio recorder) and sends every result into
 * uploadDocuments. Most result launchers are registered as field initializers when the fragment is
 * constructed, but the scanner launcher is registered in onCreate, so scanning must not start
 * before onCreate. Before launching, a source records shared state (skipDocumentTypeStep or
 * videoUri) that its callback reads later. uploadDocuments rejects oversized files with a dialog;
 * otherwise it packs the URIs and flags into a bundle and navigates to the upload destination.
 */
package ch.klara.ehealth.app.presentation.document

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.domain.model.document.DocumentUploadUriList
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.base.BaseComposeFragment
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import contracts.RecordAudioContract
import analytics.AnalyticsEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ch.klara.ehealth.app.R.plurals as AppPlurals
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import timber.log.Timber

abstract class BaseDocumentComposeFragment : BaseComposeFragment() {
    /**
     * When this returns null, every file size counts as 0, every extension counts as unsupported
     * (so isSingleDocument becomes true), and recorded audio is never uploaded.
     */
    abstract fun provideFilesUtils(): FilesUtils?

    override fun getViewModel(): BaseDocumentViewModel? {
        return null
    }

    /**
     * Assigned in onCreate, so calling scanDocumentWithMlKit earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Kept because the CaptureVideo callback reports only a success flag, not the file it wrote.
     */
    private var videoUri: Uri? = null

    private var audioUri: Uri? = null

    /**
     * Read when uploadDocuments builds its bundle; the video and audio paths never reset it, so
     * they reuse the last value set by the picker or scanner.
     */
    private var skipDocumentTypeStep = false

    fun openFilePicker(skipDocumentTypeStep: Boolean = false) {
        this.skipDocumentTypeStep = skipDocumentTypeStep
        launchFilePicker()
    }

    private fun launchFilePicker() {
        pickFilesLauncher.launch(arrayOf())
    }

    fun scanDocumentWithMlKit(skipDocumentTypeStep: Boolean = false) {
        analyticService.sendEvent(
            AnalyticsEvents.WizardEvent("eh_document_scan", null),
        )
        this.skipDocumentTypeStep = skipDocumentTypeStep
        // The PDF result becomes the upload and the JPEG page images become the OCR images in
        // handleScanResult; disabling gallery import limits input to camera captures.
        val options =
            GmsDocumentScannerOptions.Builder()
                .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
                .setResultFormats(
                    GmsDocumentScannerOptions.RESULT_FORMAT_PDF,
                    GmsDocumentScannerOptions.RESULT_FORMAT_JPEG,
                )
                .setGalleryImportAllowed(false)
                .build()

        val scanner = GmsDocumentScanning.getClient(options)

        // Fetching the intent is asynchronous; only success launches the scanner UI, while failure
        // and cancellation are merely logged.
        scanner
            .getStartScanIntent(requireActivity())
            .addOnSuccessListener { intentSender ->
                scannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }.addOnFailureListener { e -> onScanFailure(e) }
            .addOnCanceledListener { onScanCanceled() }
    }

    private fun onScanFailure(e: Exception) {
        Timber.d("startScanDocumentMlKit: FAILURE")
    }

    private fun onScanCanceled() {
        Timber.d("startScanDocumentMlKit: CANCELED")
    }

    abstract var analyticService: AnalyticService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        scannerLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult(),
            ) { result ->
                handleScanResult(result)
            }
    }

    /**
     * An upload happens only for RESULT_OK with a parsed result that contains a PDF; a missing
     * page list becomes an empty OCR list.
     */
    private fun handleScanResult(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        val result =
            GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data)
        if (resultCode == Activity.RESULT_OK && result != null) {
            Timber.d("handleActivityResult: $result")
            analyticService.sendEvent(
                AnalyticsEvents.WizardEvent(
                    "eh_document_scan",
                    mapOf("document_scan_complete" to true),
                ),
            )
            result.pdf?.uri?.let { pdfUri ->
                val uris = listOf(pdfUri)
                val uriImages = result.pages?.map { it.imageUri } ?: emptyList()

                uploadDocuments(uris, uriImages)
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            analyticService.sendEvent(AnalyticsEvents.WizardEvent("eh_discard_document_scan", null))
            Timber.d("handleActivityResult: CANCELED")
        } else {
            Timber.d("handleActivityResult: ERROR")
        }
    }

    /**
     * When permission is missing, it is requested the same way whether or not a rationale should
     * be shown, and capture starts only from the permission callback.
     */
    fun requestCameraAndRecordVideo() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchVideoCapture()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.CAMERA,
            )
        ) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun recordAudio() {
        launchAudioRecorder()
    }

    /**
     * The empty target file is created in the cache directory with a millisecond timestamp name,
     * and File.toUri yields a file scheme URI; any exception from launching is swallowed, so the
     * user sees nothing.
     */
    fun launchAudioRecorder() {
        val uri =
            FilesUtils.createFile(
                FilesUtils.getCacheDirectory(requireContext()),
                "${"AUD"}_${System.currentTimeMillis()}.mp3",
            ).toUri()
        audioUri = uri

        try {
            recordAudioLauncher.launch(uri)
        } catch (e: Exception) {
            // A recorder that cannot be launched is ignored
        }
    }

    /**
     * The camera app writes into this file, so it is exposed through FileProvider; the authority
     * string must match the app's declared provider or getUriForFile throws.
     */
    fun launchVideoCapture() {
        val videoFile =
            FilesUtils.createFile(
                FilesUtils.getCacheDirectory(requireContext()),
                "${"VID"}_${System.currentTimeMillis()}.mp4",
            )
        val uri =
            FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().applicationContext.packageName}.provider",
                videoFile,
            )
        videoUri = uri
        captureVideoLauncher.launch(uri)
    }

    private val cameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                launchVideoCapture()
            }
        }

    /**
     * A false result, such as a cancelled recording, uploads nothing.
     */
    private val captureVideoLauncher =
        registerForActivityResult(
            ActivityResultContracts.CaptureVideo(),
        ) { success ->
            if (success) {
                getVideoUri()?.let { uri -> uploadUris(listOf(uri)) }
            }
        }

    private val pickFilesLauncher =
        registerForActivityResult(
            GetFileByTypeContract(),
        ) { uris: List<Uri>? ->
            uris?.let { uploadUris(it) }
        }

    private val recordAudioLauncher =
        registerForActivityResult(
            RecordAudioContract(),
        ) { uri: Uri? ->
            uri?.let { convertAudioToMp3(it) }
        }

    /**
     * The code copies the returned URI into the cache and uploads that copy; a null FilesUtils or
     * a null copy result uploads nothing, and lifecycleScope cancels the work if the fragment is
     * destroyed.
     */
    private fun convertAudioToMp3(uri: Uri) {
        lifecycleScope.launch {
            val cachedUri = provideFilesUtils()?.copyToCache(uri)
            cachedUri?.let { uploadUris(listOf(it)) }
        }
    }

    fun getVideoUri(): Uri? = videoUri

    fun uploadUris(uris: List<Uri>) {
        uploadDocuments(uris, emptyList())
    }

    /**
     * A size that cannot be read falls back to 0, so that file always passes the per-file limit.
     */
    private fun buildFileSizeMap(uris: List<Uri>): Map<Uri, Long> =
        uris.associateWith { uri ->
            provideFilesUtils()?.getFileSize(uri) ?: 0L
        }

    fun uploadDocuments(
        uploads: List<Uri>,
        ocrImages: List<Uri>,
    ) {
        val fileSizeMap = buildFileSizeMap(uploads)
        val cumulativeSize = fileSizeMap.values.sum()
        val mbLimit = 40

        // Integer division drops the remainder: 41,943,040 bytes gives 40 and passes, 42,000,000
        // bytes also gives 40 and passes, but 42,991,616 bytes gives 41 and fails.
        fun isWithinSizeLimit(
            fileSize: Long,
            maxSizeMB: Long,
        ): Boolean = fileSize.div(1024 * 1024) <= maxSizeMB

        val isFileSizeAcceptable =
            fileSizeMap.values.all { fileSize ->
                isWithinSizeLimit(fileSize, mbLimit.toLong())
            }

        if (!isFileSizeAcceptable) {
            // The plural form follows the number of uploads, and the 40 is passed as the format
            // argument.
            val message = resources.getQuantityString(AppPlurals.file_size_limit_error, uploads.size, mbLimit)
            AlertDialog.Builder(requireContext())
                .setTitle(AppStrings.file_size_limit_title)
                .setMessage(message)
                .setPositiveButton(AppStrings.dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                }.show()
            return
        }

        val uploadsString = uploads.map { it.toString() }.toCollection(ArrayList())
        val imagesString = ocrImages.map { it.toString() }.toCollection(ArrayList())
        // True for a single upload, or when any upload's extension is not supported by FilesUtils.
        val isSingleDocument =
            uploads.size == 1 ||
                uploads.any { pdf ->
                    provideFilesUtils()?.getFileExtension(pdf).orEmpty().let {
                        provideFilesUtils()?.isSupported(it) != true
                    }
                }

        val bundle =
            Bundle().apply {
                putSerializable(
                    "DOCUMENT_URI_UPLOAD_LIST",
                    DocumentUploadUriList(uploadsString, imagesString),
                )
                putBoolean("DOCUMENT_UPLOAD_SKIP_TYPE_STEP", skipDocumentTypeStep)
                putBoolean(
                    "DOCUMENT_UPLOAD_SINGLE_DOCUMENT",
                    isSingleDocument,
                )
                // The per-file check has already passed, yet the total can still exceed the limit:
                // two files of 30 MiB each sum to 60 and set this flag.
                putBoolean(
                    "DOCUMENT_UPLOAD_EXCEED_SIZE_LIMIT",
                    !isWithinSizeLimit(cumulativeSize, mbLimit.toLong()),
                )
            }
        findNavController().navigate(NavigationIds.document_upload, bundle)
    }

    /**
     * Only the exact strings "Failure" and "Success" trigger the exit after a 500 ms pause; any
     * other value is ignored.
     */
    fun observeOperationOutcome(outComeFlow:Flow<String>){
        outComeFlow.collectLatestWhenStarted {
            when(it){
                "Failure","Success"->{
                    delay(500)
                    navigateBack()
                }
            }
        }
    }
    private fun navigateBack(){
        findNavController()
            .navigate(NavigationIds.document_operation_exit)
    }
}
