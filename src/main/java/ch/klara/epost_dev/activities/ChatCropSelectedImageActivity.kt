/*
 * Lets the user crop the picked chat image that is marked selected, then writes the cropped result
 * back into the shared picked-image list. onCreate finds the selected entry in
 * LibConstants.chatPickedImages and, if it has a bitmap, starts a coroutine that runs contour
 * detection off the main thread and then shows a scaled preview with a starting polygon and the
 * detected lines in polygonImage. The menu button crops the full bitmap to the polygon
 * polygonImage holds at that moment, scales the result, stores it at the same index and leaves
 * through the back-press handler. The coroutine scope belongs to the activity and is cancelled in
 * onDestroy.
 */
package ch.klara.epost_dev.activities

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Bundle
import android.util.Pair
import android.view.View
import ch.klara.epost_dev.R
import app.databinding.CropDocBinding
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.process.ImageProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class ChatCropSelectedImageActivity : BaseActivity() {
    private val binding: CropDocBinding by lazy {
        CropDocBinding.inflate(
            layoutInflater
        )
    }

    private lateinit var galleroSDK: GalleRoSdk
    /**
     * Index into LibConstants.chatPickedImages that crop() writes back to; it is -1 when no entry
     * is selected, and then originalBitmap stays null and the crop button is hidden.
     */
    private var selectedImagePos = 0
    private var rotationDegrees = 0
    /**
     * Full-size source used for both detection and cropping; polygonImage only receives a scaled
     * copy, so the same polygon is drawn over the preview and applied to this bitmap.
     */
    var originalBitmap: Bitmap? = null
    /**
     * Main dispatcher, so the view updates after withContext run on the UI thread; cancelled in
     * onDestroy so detection that finishes later does not touch the views.
     */
    private val cropScope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        galleroSDK = GalleRoSdk(this)

        // crop() and the fab button both call this handler, so every way out of the screen
        // finishes with the same fade animation.
        setOnBackPressOperation {
            finish()
            overridePendingTransition(
                R.anim.fade_in_splash,
                R.anim.fade_out_splash
            )
        }

        setupUI()
        actionListener()


        // When no picked image is marked selected, indexOfFirst returns -1 and no bitmap is
        // loaded.
        val objArrPos =
            LibConstants.chatPickedImages.indexOfFirst { it.isSelected }
        selectedImagePos = objArrPos

        originalBitmap = LibConstants.chatPickedImages.getOrNull(selectedImagePos)?.imageBitmap

        // Hiding the menu button means crop() cannot be triggered when there is nothing to crop.
        if (originalBitmap == null)
            binding.cropMenu.menuButton.visibility = View.GONE
        else {
            binding.cropMenu.menuButton.visibility = View.VISIBLE
            startImageCropFeature()
        }
    }

    private fun actionListener() {
        binding.bottomMenu.profileButton.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
        binding.bottomMenu.logoButton.setOnClickListener {
            navigateToNavigationScreenCommon()
        }
        binding.cropMenu.fabButton.setOnClickListener {
            backPressListener?.handleOnBackPressed()
        }

        binding.cropMenu.menuButton.setOnClickListener {
            crop()
        }
    }

    /**
     * Uses the polygon currently held by polygonImage, so any corners the user dragged are what
     * gets cropped. If processedBitmap() returns null, nothing is stored and the screen stays
     * open.
     */
    private fun crop() {
        if (originalBitmap != null) {
            var processedImage =
                ImageProcessor(originalBitmap!!).crop(polygon = binding.polygonImage.polygon)
                    .processedBitmap()
            processedImage?.let {
                //rotate image
                if (rotationDegrees > 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotationDegrees.toFloat())
                    processedImage = Bitmap.createBitmap(
                        it,
                        0,
                        0,
                        it.width,
                        it.height,
                        matrix,
                        true
                    )
                }

                (LibConstants.chatPickedImages[selectedImagePos]).imageBitmap =
                    resizeForPreview(processedImage!!)
                // The bitmap is stored before leaving, so the previous screen finds the cropped
                // image in the shared list.
                backPressListener?.handleOnBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        extractName()
    }

    override fun onDestroy() {
        cropScope.cancel()
        super.onDestroy()
    }

    private fun extractName() {
        binding.bottomMenu.profileButton.text = getProfileName()
    }

    private fun setupUI() {
        LibUtilities.setColorFilterByApp(binding.cropMenu.fabButton, "e_post", this@ChatCropSelectedImageActivity)
    }

    /** Resize the given bitmap to be used as preview image in the UI */
    internal fun resizeForPreview(bitmap: Bitmap): Bitmap {
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()

        val maxPreferredDimension = 1000f
        // The scale makes the longer side 1000 px. A 4000x3000 bitmap gets 0.25 and becomes
        // 1000x750. A 500x800 bitmap gets 1.25 and is enlarged to 625x1000.
        val scale = if (width > height) {
            maxPreferredDimension / width
        } else {
            maxPreferredDimension / height
        }
        // filter = false scales without bilinear filtering.
        return Bitmap.createScaledBitmap(
            bitmap,
            (width * scale).roundToInt(),
            (height * scale).roundToInt(),
            false
        )
    }

    /**
     * Carries the detected horizontal and vertical lines and the starting polygon from the
     * background step to the main-thread view setup.
     */
    inner class InitImageResult(
        val linesPair: Pair<List<Line2D>, List<Line2D>>,
        val polygon: List<PointF>
    )

    /**
     * Assumes originalBitmap is non-null; onCreate calls this only after checking that. Scaling
     * and detection run on Dispatchers.Default, and the view is set up after withContext returns
     * on Main.
     */
    private fun startImageCropFeature() {
        val scope = cropScope
        scope.launch {
            var bitmapPreviewScaled: Bitmap? = null
            var initImageResult: InitImageResult? = null
            withContext(Dispatchers.Default) {
                bitmapPreviewScaled =
                    resizeForPreview(originalBitmap!!)

                val contourDetector: ContourDetector = galleroSDK.contourDetector

                val contourDetectorResult = contourDetector.detect(originalBitmap!!)

                // to show lines and polygon on screen
                val result = contourDetector.detect(originalBitmap!!)

                // If detection returns null, initImageResult stays null and the preview is shown
                // without a polygon or lines.
                if (contourDetectorResult != null) {
                    when (contourDetectorResult.status) {
                        // Every OK status, including those flagged for angles, size or aspect
                        // ratio, keeps the detected polygon as it is.
                        DetectionStatus.OK, DetectionStatus.OK_BUT_BAD_ANGLES, DetectionStatus.OK_BUT_TOO_SMALL, DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> {

                            // to show lines and polygon on screen
                            if (result != null) {
                                val linesPair = Pair(
                                    result.horizontalLines,
                                    result.verticalLines
                                )

                                initImageResult = InitImageResult(
                                    linesPair,
                                    result.polygonF
                                )
                            }
                        }
                        else -> {// to show lines and polygon on screen
                            if (result != null) {
                                val linesPair = Pair(
                                    result.horizontalLines,
                                    result.verticalLines
                                )
                                // For all other statuses the detected lines are still shown, but
                                // the polygon is replaced by this fixed four-corner shape with
                                // coordinates between 0 and 1, so the user still gets a frame to
                                // adjust.
                                val polygonF = mutableListOf<PointF>()
                                polygonF.add(PointF(0.29282406f, 0.21983507f))
                                polygonF.add(PointF(0.9007523f, 0.22395833f))
                                polygonF.add(PointF(0.9100116f, 0.8717448f))
                                polygonF.add(PointF(0.29311344f, 0.8697917f))

                                initImageResult = InitImageResult(
                                    linesPair,
                                    polygonF
                                )
                            }
                        }
                    }
                }
            }

            // The preview is set even when no polygon was produced.
            binding.polygonImage.setImageBitmap(bitmapPreviewScaled)

            // The magnifier is tied to polygonImage, so it follows the preview that was just set.
            binding.magnifier.setupMagnifier(binding.polygonImage)

            initImageResult?.let { viewModel ->

                if (viewModel.polygon.isNotEmpty()) {
                    binding.polygonImage.polygon = viewModel.polygon
                    val linesPair = viewModel.linesPair

                    binding.polygonImage.setLines(
                        linesPair.first,
                        linesPair.second
                    )
                }
            }
        }
    }
}
