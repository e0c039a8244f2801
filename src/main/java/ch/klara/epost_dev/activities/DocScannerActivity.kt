/*
 * Runs a camera screen that captures document pages, crops each one to its detected outline and
 * collects them in AppState for editing. In onCreate, a contour frame handler is attached to the
 * camera view. Each frame result goes to the polygon overlay and to handle(), which moves it to
 * the main thread, throttles it and turns it into a guidance hint and the readyToCapture flag.
 * Every captured picture goes through processPicture: it is decoded, rotated, contour-cropped, and
 * then appended to or replaced in AppState.thumbnails and selectionStates. The Done button hands
 * the pages to EditDocumentActivity, and an OK result from it also closes this screen. The SDK,
 * frame handler and auto-snap handler are lateinit, so onCreate must assign them before
 * setAutoScanMode(true) runs.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import ch.klara.epost.R

import app.scan.contour.AutoSnapHandler
import app.scan.contour.ContourDetectorFrameHandler
import app.prefs.SecurePreferences
import app.security.AppUiHelper
import app.state.AppState
import app.databinding.ActivityDocScannerBinding

import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.CropOperation

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.PictureCallback

class DocScannerActivity : BaseActivity(),
    ContourDetectorFrameHandler.FrameResultListener {

    companion object {
        /**
         * Alpha 0x10 of 0xff gives a fill of roughly 6% opacity, so the camera image stays visible
         * under the polygon.
         */
        private val redTint: Int = Color.parseColor("#10ff0000") // transparent red
        private val greenTint: Int = Color.parseColor("#1000ff00") // transparent green
    }

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { ActivityDocScannerBinding.inflate(layoutInflater) }

    /**
     * Both fields are set together in onCreate, and only when the starting intent carries
     * "parentsId".
     */
    private var fromParentFolder = false
    private var parentId: String? = null

    /**
     * Asks only when the permission is not yet granted. The rest of onCreate continues without
     * waiting for the answer.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(android.Manifest.permission.CAMERA), 999
            )
        }
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as AndroidX requires. The launcher is used when Done forwards a parent folder id.
     */
    private val parentFolderLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onParentFolderResult(result) }

    /**
     * Used when Done is reached from the branded/unbranded folder flow without a parent id.
     */
    private val documentSavedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onDocumentSavedResult(result) }


    /**
     * Called from onResume, so the bottom bar label and listeners are set again each time the
     * screen comes back.
     */
    private fun setupButtons() {
        binding.layoutBottomMain.profileButton.text = getBottomBarText()
        binding.layoutBottomMain.profileButton.setOnClickListener {
            onPrimaryButtonClick(it)
        }
        binding.layoutBottomMain.logoButton.setOnClickListener {
            onSecondaryButtonClick(it)
        }
    }

    private fun onPrimaryButtonClick(view: View) {
        onBottomBarTextClick()
    }

    private fun onSecondaryButtonClick(view: View) {
        handleBottomBarAction()
    }

    /**
     * A new balloon is built on each call, so the text always shows the current
     * AppState.thumbnails count. It closes on tap but not on outside touches, and it is tied to
     * this activity's lifecycle.
     */
    private fun createHintBalloon(): Balloon {
        return Balloon.Builder(this).apply {
            setPadding(8)
            setDismissWhenClicked(true)
            setDismissWhenTouchOutside(false)
            setTextTypeface(ResourcesCompat.getFont(this@DocScannerActivity, R.font.roboto_bold_400))
            setTextSize(18f)
            setText(getString(R.string.scan_hint, AppState.thumbnails.size))
            setTextColor(ContextCompat.getColor(this@DocScannerActivity, R.color.kuiColorPostBlack))
            setBackgroundColor(ContextCompat.getColor(this@DocScannerActivity, R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.CIRCULAR)
            setLifecycleOwner(this@DocScannerActivity)
            setCornerRadius(12f)
            setMargin(10)
        }.build()
    }

    /**
     * Only successful detections change the UI. Any other result, such as a license error, is
     * dropped without feedback.
     */
    private fun dispatchDetectionResult(result: ContourResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>) {
        if (result is ContourResult.DetectionSuccess) {
            val detected = result.value
            updateDetectionStatus(detected.detectionStatus)
        }
    }


    /**
     * Returns true once Done has been pressed with pages. Until then the hint balloon appears
     * after every capture.
     */
    private fun isFeatureEnabled(): Boolean =
        SecurePreferences.isScanHintShown

    /**
     * If the result is not OK, this screen stays open with its pages.
     */
    private fun onParentFolderResult(result: ActivityResult) {
        // The OK is passed back and this screen closes too.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            finish()
        }
    }

    /**
     * Same as onParentFolderResult, but finishes with no transition animation.
     */
    private fun onDocumentSavedResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            overridePendingTransition(0, 0)
            finish()
        }
    }


    private var flashEnabled = false

    private var autoScanEnabled = true

    private fun onBackButtonClick(view: View) {
        onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The icon is chosen from the old state before the toggle. Example: flashEnabled false shows
     * ic_flash, then becomes true and turns the flash on.
     */
    private fun onFlashButtonClick(view: View) {
        if (flashEnabled) {
            binding.layoutMenuDoc.iconTwo
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_disable))
        } else {
            binding.layoutMenuDoc.iconTwo
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash))
        }
        flashEnabled = !flashEnabled
        binding.camera.useFlash(flashEnabled)
    }

    /**
     * After the toggle, the page counter is shown if pages exist or auto scan is on. Example: zero
     * pages with auto scan just turned off shows the placeholder thumbnail instead.
     */
    private fun onAutoScanButtonClick(view: View) {
        if (autoScanEnabled) {
            binding.layoutMenuDoc.iconThree
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_magic_disable))
        } else {
            binding.layoutMenuDoc.iconThree
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_magic))
        }
        autoScanEnabled = !autoScanEnabled
        setAutoScanMode(autoScanEnabled)

        if (AppState.thumbnails.size > 0 || autoScanEnabled) {
            binding.layoutMenuDoc.titleText.visibility = View.VISIBLE
            binding.layoutMenuDoc.thumbnail.visibility = View.INVISIBLE
        } else {
            binding.layoutMenuDoc.titleText.visibility = View.INVISIBLE
            binding.layoutMenuDoc.thumbnail.visibility = View.VISIBLE
        }
    }

    /**
     * Taps are ignored while auto scan is on.
     */
    private fun onShutterButtonClick(view: View) {
        if (!autoScanEnabled) {
            binding.camera.takePicture(false)
        }
    }

    /**
     * Configuration runs 700 ms after the camera reports it is open, posted on the camera view.
     */
    private fun onCameraReady() {
        binding.camera.postDelayed({
            configureCamera()
        }, 700)
    }

    private fun configureCamera() {
        binding.camera.setAutoFocusSound(false)
        binding.camera.continuousFocus()
        // Reapplies the current flash state, so a toggle made before the camera opened still takes
        // effect.
        binding.camera.useFlash(flashEnabled)
    }

    /**
     * With no pages, only a toast is shown. Otherwise the intent is routed by the "key_from" extra
     * and the parent folder state. Only the two launcher paths get a result back that can close
     * this screen. A plain startActivity leaves it open underneath.
     */
    private fun onDoneButtonClick(view: View) {
        if (AppState.thumbnails.isEmpty()) {
            Toast.makeText(this, "You need to click some pictures first", Toast.LENGTH_LONG)
                .show()
        } else {
            // The flag is set only here, which stops the hint balloon after the first successful
            // Done.
            if (!isFeatureEnabled()) {
                SecurePreferences.isScanHintShown = true
            }
            val intent = Intent(this, EditDocumentActivity::class.java)

            if (getIntent().hasExtra("key_from")) {
                // The folder-flow marker is forwarded only when no parent id is present. With a
                // parent id, the parent-folder path below wins.
                if (getIntent().getStringExtra("key_from") == "from_branded_unbranded_folder_activity" && !fromParentFolder) {
                    intent.putExtra(
                        "key_from",
                        "from_branded_unbranded_folder_activity"
                    )
                    documentSavedLauncher.launch(intent)
                } else {
                    if (fromParentFolder) {
                        // The let returns the launch's Unit, so the startActivity fallback runs
                        // only when parentId is null.
                        parentId?.let {
                            intent.putExtra("parentsId", it)
                            parentFolderLauncher.launch(intent)
                        } ?: startActivity(intent)
                    } else {
                        startActivity(intent)
                    }

                }
            } else {
                if (fromParentFolder) {
                    parentId?.let {
                        intent.putExtra("parentsId", it)
                        parentFolderLauncher.launch(intent)
                    } ?: startActivity(intent)
                } else {
                    startActivity(intent)
                }

            }

            // Applies to whichever of the launches above ran.
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    /**
     * Assigned in onCreate and read by processPicture and the frame handler setup.
     */
    private lateinit var galleroSDK: GalleRoSdk

    /**
     * Decodes at half size, then rotates, crops to the detected contour and stores the page.
     * Example: a 4000x3000 JPEG decodes to 2000x1500. With orientation 90 it is rotated about its
     * center into a 1500x2000 bitmap.
     */
    private fun processPicture(originalImageData: ByteArray, imageOrientation: Int) {
        val options = android.graphics.BitmapFactory.Options().apply {
            inSampleSize = 2
        }
        var bmp = android.graphics.BitmapFactory.decodeByteArray(
            originalImageData,
            0,
            originalImageData.size,
            options
        )

        // Orientation 0 keeps the decoded bitmap unchanged.
        if (imageOrientation > 0) {
            val matrix = Matrix().apply {
                setRotate(
                    imageOrientation.toFloat(),
                    bmp.width / 2f,
                    bmp.height / 2f
                )
            }
            bmp = Bitmap.createBitmap(
                bmp,
                0,
                0,
                bmp.width,
                bmp.height,
                matrix,
                false
            )
        }

        val detector = galleroSDK.contourDetector
        detector.detect(bmp)

        val detectionResult = detector.detect(bmp)
        // When no contour is found, no crop is added, so the processor receives an empty operation
        // list.
        val operations =
            mutableListOf<CropOperation>()
        detectionResult?.let {
            operations.add(CropOperation(it.polygonF))
        }

        val imageProcessor = galleroSDK.imageProcessor
        val resultBitmap = imageProcessor.process(bmp, operations, false)

        // Nothing is stored or updated when the processor returns null.
        resultBitmap?.let { bitmap ->
            logEvent(if(autoScanEnabled) "SCANNER_AUTOSCAN" else "SCANNER_MANUALSCAN" )

            // When selectedIndex is set, the capture replaces the page at that index instead of
            // appending. thumbnails and selectionStates are written at the same index to keep them
            // in step.
            if (AppState.selectedIndex != -1) {
                // selectedIndex must be a valid index in both lists, or these indexed writes
                // throw.
                AppState.thumbnails[AppState.selectedIndex] = bitmap
                // Stores whatever readyToCapture the last accepted status update left, not a value
                // computed for this picture.
                AppState.selectionStates[AppState.selectedIndex] = readyToCapture
            } else {
                AppState.thumbnails.add(bitmap)
                AppState.selectionStates.add(readyToCapture)
            }

            // Restarts focus and preview after a capture.
            binding.camera.continuousFocus()
            binding.camera.startPreview()

            // The counter shows the total page count. Example: a third appended page shows "3",
            // while a replacement leaves the number unchanged.
            binding.layoutMenuDoc.titleText.text = AppState.thumbnails.size.toString()

            // Repeats after every capture until Done sets the flag.
            if (!isFeatureEnabled()) {
                runOnUiThread {
                    showHintBalloon()
                }
            }

            if (AppState.thumbnails.size > 0 || autoScanEnabled) {
                runOnUiThread {
                    showPageCounter()
                }
            } else {
                runOnUiThread { showEmptyState() }
            }
        }
    }

    /**
     * Anchored above iconFive, which is the Done button.
     */
    private fun showHintBalloon() {
        createHintBalloon().showAlignTop(binding.layoutMenuDoc.iconFive)
    }

    /**
     * showPageCounter and showEmptyState are mirror images: each shows either the counter text or
     * the placeholder thumbnail, never both.
     */
    private fun showPageCounter() {
        binding.layoutMenuDoc.thumbnail.visibility = View.INVISIBLE
        binding.layoutMenuDoc.titleText.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.layoutMenuDoc.thumbnail.visibility = View.VISIBLE
        binding.layoutMenuDoc.titleText.visibility = View.INVISIBLE
    }

    /**
     * Both handlers are lateinit. Calling setAutoScanMode before onCreate assigns them would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var autoSnappingController: AutoSnapHandler
    private lateinit var contourDetectorFrameHandler: ContourDetectorFrameHandler
    /**
     * Auto mode shows a spinner icon, enables both handlers and shows the polygon overlay. Manual
     * mode reverses this and brings back the placeholder only when no pages exist. The guidance
     * hint is made visible in both modes.
     */
    private fun setAutoScanMode(isAutoScanMode: Boolean) {
        binding.userGuidanceHint.visibility = View.VISIBLE
        if (isAutoScanMode) {
            binding.layoutMenuDoc.iconFour.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_camera_loading)
            )
            binding.layoutMenuDoc.thumbnail.visibility = View.INVISIBLE
            // One full turn about the icon's own center every 1.5 s, at constant speed, repeating
            // without end.
            val animation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1500
                repeatCount = Animation.INFINITE
                interpolator = android.view.animation.LinearInterpolator()
            }
            binding.layoutMenuDoc.iconFour.startAnimation(animation)
            autoSnappingController.isEnabled = true
            contourDetectorFrameHandler.isEnabled = true
            binding.polygonView.visibility = View.VISIBLE
        } else {
            binding.layoutMenuDoc.iconFour.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_ellipse)
            )
            if (AppState.thumbnails.size == 0) {
                binding.layoutMenuDoc.thumbnail.visibility = View.VISIBLE
            }
            autoSnappingController.isEnabled = false
            contourDetectorFrameHandler.isEnabled = false
            binding.polygonView.visibility = View.GONE

        }
    }

    /**
     * Accepts at most one update per 400 ms. lastStatusTime starts at 0, so the first call always
     * passes. Example: with an update at t=1000, a frame at 1300 is dropped and one at 1400 is
     * accepted. The fill is reset to red on each update and turns green only in the
     * bad-aspect-ratio branch.
     */
    private fun updateDetectionStatus(status: DetectionStatus) {
        val currentTime = System.currentTimeMillis()
        val minIntervalMs = 400L
        if (currentTime - lastStatusTime < minIntervalMs) return
        binding.polygonView.setFillColor(redTint)

        // OK variants set readyToCapture to true, and error statuses set it to false. Unlisted
        // statuses also hide the hint.
        when (status) {
            DetectionStatus.OK -> {
                binding.userGuidanceHint.text = getString(R.string.dont_move)
                binding.userGuidanceHint.visibility = View.VISIBLE
                readyToCapture = true
            }

            DetectionStatus.OK_BUT_TOO_SMALL -> {
                binding.userGuidanceHint.text = getString(R.string.move_closer)
                binding.userGuidanceHint.visibility = View.VISIBLE
                readyToCapture = true
            }

            DetectionStatus.OK_BUT_BAD_ANGLES -> {
                binding.userGuidanceHint.text = getString(R.string.perspective)
                binding.userGuidanceHint.visibility = View.VISIBLE
                readyToCapture = true
            }

            DetectionStatus.ERROR_NOTHING_DETECTED -> {
                binding.userGuidanceHint.text = getString(R.string.no_document)
                binding.userGuidanceHint.visibility = View.VISIBLE
                readyToCapture = false
            }

            DetectionStatus.ERROR_TOO_NOISY -> {
                binding.userGuidanceHint.text = getString(R.string.nosy_background)
                binding.userGuidanceHint.visibility = View.VISIBLE
                readyToCapture = false
            }

            DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> {
                if (ignoreBadAspectRatio) {
                    binding.userGuidanceHint.text = getString(R.string.dont_move)
                    binding.polygonView.setFillColor(greenTint)
                    binding.userGuidanceHint.visibility = View.VISIBLE
                    readyToCapture = true
                } else {
                    binding.userGuidanceHint.text = getString(R.string.wrong_aspect_ratio)
                    binding.userGuidanceHint.visibility = View.VISIBLE
                    readyToCapture = true
                }
            }

            DetectionStatus.ERROR_TOO_DARK -> {
                binding.userGuidanceHint.text = getString(R.string.poor_light)
                binding.userGuidanceHint.visibility = View.VISIBLE
                readyToCapture = false
            }

            else -> {
                binding.userGuidanceHint.visibility = View.GONE
                readyToCapture = false
            }
        }

        // Only accepted updates move the timestamp, so dropped frames do not extend the wait.
        lastStatusTime = System.currentTimeMillis()
    }

    private var lastStatusTime = 0L
    /**
     * Frame results are posted to the hint view's main-thread queue, since they may arrive off the
     * UI thread.
     */
    override fun handle(result: ContourResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>): Boolean {
        binding.userGuidanceHint.post {
            dispatchDetectionResult(result)
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Setup continues whether or not the permission is granted yet.
        requestCameraPermission()

        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        galleroSDK = GalleRoSdk(this)

        if (intent.hasExtra("parentsId")) {
            fromParentFolder = true
            // The !! throws if the extra key exists but holds no string.
            parentId = intent.extras?.getString("parentsId")!!
        }

        val contourDetector = galleroSDK.contourDetector

        // Every new instance starts with an empty page list.
        AppState.thumbnails.clear()
        // The initial icons match the field defaults: flash off, auto scan on.
        binding.layoutMenuDoc.iconTwo.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_flash_disable)
        )
        binding.layoutMenuDoc.iconThree.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_magic)
        )

        binding.layoutMenuDoc.iconOne.setOnClickListener {
            onBackButtonClick(it)
        }

        binding.layoutMenuDoc.iconTwo.setOnClickListener {
            onFlashButtonClick(it)
        }

        binding.layoutMenuDoc.iconThree.setOnClickListener {
            onAutoScanButtonClick(it)
        }

        binding.layoutMenuDoc.frameContainer.setOnClickListener {
            onShutterButtonClick(it)
        }

        binding.layoutMenuDoc.titleText.setTextColor(ContextCompat.getColor(this, R.color.base_app_text_color))

        binding.layoutMenuDoc.thumbnail.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.base_app_text_color
            )
        )

        AppUiHelper.setIconTint(binding.layoutMenuDoc.iconOne, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDoc.iconTwo, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDoc.iconThree, "e_post", this)

        binding.camera.setCameraOpenCallback {
            onCameraReady()
        }

        binding.layoutMenuDoc.iconFive.setOnClickListener {
            onDoneButtonClick(it)
        }

        // The handler feeds two listeners: the polygon view draws the contour, and this activity
        // updates hints and readiness.
        this.contourDetectorFrameHandler =
            ContourDetectorFrameHandler.attachTo(binding.camera, galleroSDK.contourDetector)
        this.contourDetectorFrameHandler.setAcceptedAngleScore(60.0)
        this.contourDetectorFrameHandler.setAcceptedSizeScore(75.0)
        this.contourDetectorFrameHandler.addListener(binding.polygonView.contourDetectorResultHandler)
        this.contourDetectorFrameHandler.addListener(this)

        // Gets the same ignoreBadAspectRatio value that updateDetectionStatus reads, so both treat
        // the bad-aspect-ratio status alike.
        autoSnappingController =
            AutoSnapHandler.attach(binding.camera, this.contourDetectorFrameHandler)
        autoSnappingController.setIgnoreBadAspectRatio(ignoreBadAspectRatio)
        autoSnappingController.setSensitivity(0.85f)


        // Every captured picture, from the shutter or from elsewhere, goes through processPicture.
        binding.camera.addPictureCallback(object : PictureCallback {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                processPicture(image, captureInfo.imageOrientation)
            }
        })

        // Must come last, after both lateinit handlers are assigned.
        setAutoScanMode(true)
    }

    private val ignoreBadAspectRatio = true

    /**
     * Written by updateDetectionStatus and read by processPicture when storing a page.
     */
    private var readyToCapture = false

    /**
     * The camera view is paused and resumed together with the activity.
     */
    override fun onPause() {
        super.onPause()
        binding.camera.onPause()
    }

    /**
     * Refreshes the counter and its visibility from AppState.thumbnails each time the screen
     * returns, using the same rule as the auto-scan toggle.
     */
    override fun onResume() {
        super.onResume()
        setupButtons()
        binding.camera.onResume()
        val text = binding.layoutMenuDoc.titleText
        text.text = AppState.thumbnails.size.toString()
        if (AppState.thumbnails.size > 0 || autoScanEnabled) {
            binding.layoutMenuDoc.titleText.visibility = View.VISIBLE
            binding.layoutMenuDoc.thumbnail.visibility = View.INVISIBLE
        } else {
            binding.layoutMenuDoc.titleText.visibility = View.INVISIBLE
            binding.layoutMenuDoc.thumbnail.visibility = View.VISIBLE
        }
    }
}
