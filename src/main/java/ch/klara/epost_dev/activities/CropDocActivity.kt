/*
 * Lets the user crop one image taken from the shared AppState.thumbnails list, chosen by an index
 * passed in the intent. onCreate starts DetectionTask on a single-thread executor, which scales
 * the bitmap for display and runs contour detection off the main thread. Its onPostExecute then
 * shows the image and, when a polygon is found, seeds the polygon view and its edge lines. Tapping
 * the menu button runs applyCrop, which crops the full-size bitmap with the polygon the user left
 * on screen, writes a rescaled result back at the same index, marks that index selected, and
 * leaves through the back callback.
 */
package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.AsyncTask
import android.os.Bundle
import android.util.Pair
import android.view.View
import app.databinding.CropDocBinding
import app.security.AppUiHelper
import app.state.AppState
import ch.klara.epost.R
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.process.CropOperation
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class CropDocActivity : BaseActivity(), View.OnClickListener {

    private lateinit var galleroSdk: GalleRoSdk //Gallero SDK instance, created in onCreate
    private val binding: CropDocBinding by lazy { CropDocBinding.inflate(layoutInflater) } //View binding of the crop screen

    private lateinit var originalBitmap: Bitmap //To store original bitmap
    private var rotation = 0        //Rotation in degrees applied to the cropped bitmap
    private var selectedImagePos: Int = 0 //set default value for selected image pos 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)    //Set content on root
        galleroSdk = GalleRoSdk(this)   //Create environment for sdk

        setOnBackAction(action = {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash) //Fade animation when leaving this screen
        })

        binding.cropMenu.fabButton.setOnClickListener(this)      //apply click
        binding.cropMenu.menuButton.setOnClickListener(this)        //apply click

        // Index into AppState.thumbnails; the same index is written back in applyCrop.
        selectedImagePos = intent.getIntExtra("doc_images_pos", 0)      //Get Intent
        // The full-size bitmap is kept here, while only a scaled copy is shown on screen, so
        // applyCrop crops at the original resolution.
        originalBitmap = AppState.thumbnails[selectedImagePos]      //Bitmap of the selected image
        val task = DetectionTask()                                      //Contour detection task
        val executor = Executors.newSingleThreadExecutor()
        // A single worker runs the task; shutdown right after submitting lets that queued task
        // finish and then lets the thread end, while refusing any later work.
        task.executeOnExecutor(executor)     //Execute detection task
        executor.shutdown()

        AppUiHelper.setIconTint(binding.cropMenu.fabButton, "e_post", this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the label and listeners are set again each time and
        // replace the earlier ones.
        bindListeners()         //Bind bottom menu listeners on resume
    }

    //Binding listener function for cancel and done button click
    private fun bindListeners() {
        binding.bottomMenu.profileButton.text = cancelLabel()
        binding.bottomMenu.profileButton.setOnClickListener { goBack() }
        binding.bottomMenu.logoButton.setOnClickListener { dismissWithDefaults() }

    }

    @SuppressLint("StaticFieldLeak")       //Inner AsyncTask holds a reference to the activity
    inner class DetectionTask : AsyncTask<Void?, Void?, InitImageResult?>() {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main
         * thread after the background work ends.
         */
        private var scaledBitmap: Bitmap? = null

        override fun doInBackground(vararg params: Void?): InitImageResult? {
            scaledBitmap = scaleBitmap(originalBitmap)
            val detector = galleroSdk.contourDetector
            val detectionResult = detector.detect(originalBitmap)
            val legacyFrame = detector.detect(originalBitmap)
            var initImageResult: InitImageResult? = null
            // If detection returns null, the result stays null and onPostExecute shows the image
            // with no polygon.
            if (detectionResult != null) {
                // The four OK statuses use the detected polygon. Any other status keeps the
                // detected lines but uses a fixed four-point polygon, so the user still gets a
                // quad to adjust.
                when (detectionResult.status) {
                    DetectionStatus.OK,
                    DetectionStatus.OK_BUT_BAD_ANGLES,
                    DetectionStatus.OK_BUT_TOO_SMALL,
                    DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> if (legacyFrame != null) {
                        initImageResult = InitImageResult(
                            Pair(
                                legacyFrame.horizontalLines,
                                legacyFrame.verticalLines
                            ),
                            legacyFrame.polygonF
                        )
                    }
                    else -> if (legacyFrame != null) {
                        initImageResult = InitImageResult(
                            Pair(
                                legacyFrame.horizontalLines,
                                legacyFrame.verticalLines
                            ),
                            mutableListOf(
                                PointF(0.29282406f, 0.21983507f),
                                PointF(0.9007523f, 0.22395833f),
                                PointF(0.9100116f, 0.8717448f),
                                PointF(0.29311344f, 0.8697917f)
                            )
                        )
                    }
                }
            }
            return initImageResult
        }

        override fun onPostExecute(initImageResult: InitImageResult?) {
            binding.polygonImage.setImageBitmap(scaledBitmap)
            binding.magnifier.setupMagnifier(binding.polygonImage)
            // An empty polygon is skipped as well, so the view keeps its own default.
            if (initImageResult != null && initImageResult.polygon.isNotEmpty()) {
                binding.polygonImage.polygon = initImageResult.polygon
                binding.polygonImage.setLines(initImageResult.linesPair.first, initImageResult.linesPair.second)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.cropMenu.fabButton -> {
                // The fab button acts as back and discards any polygon edits without cropping.
                backPressedCallback()?.handleOnBackPressed()
            }
            binding.cropMenu.menuButton -> {
                applyCrop()
            }
        }
    }

    private fun applyCrop() {
        // Takes the polygon exactly as the user last dragged it on the view.
        val cropOperation = CropOperation(binding.polygonImage.polygon)
        val croppingResult =
            galleroSdk.imageProcessor.processBitmap(
                originalBitmap,
                listOf(cropOperation),
                false
            )

        // When processing returns null, nothing is stored and the screen stays open.
        if (croppingResult != null) {
            var bitmap: Bitmap = croppingResult
            if (rotation > 0) {
                val matrix = Matrix()
                // The rotation runs about the origin and createBitmap sizes the result to fit, so
                // 90 degrees swaps width and height; the final true argument filters the pixels.
                matrix.postRotate(rotation.toFloat())
                bitmap = Bitmap.createBitmap(
                    croppingResult,
                    0,
                    0,
                    croppingResult.width,
                    croppingResult.height,
                    matrix,
                    true
                )
            }

            val images = AppState.thumbnails
            // Stored at the same display scale, with the longer side at 1000 px, replacing the
            // uncropped thumbnail.
            images[selectedImagePos] = scaleBitmap(bitmap)
            AppState.selectionStates[selectedImagePos] = true

            // Leaves only after the thumbnail and the selection flag are written.
            backPressedCallback()?.handleOnBackPressed()
        }
    }

    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()

        // The longer side is scaled to 1000. For example, 3000x2000 gives a factor of 0.333 and a
        // size of 1000x667, since 666.67 rounds up. A square takes the h branch with the same
        // result, and smaller images are scaled up. Passing false skips filtering.
        val scaleFactor = if (w > h) {
            1000f / w
        } else {
            1000f / h
        }

        return Bitmap.createScaledBitmap(
            bitmap,
            (w * scaleFactor).roundToInt(),
            (h * scaleFactor).roundToInt(),
            false
        )
    }

    /**
     * The pair holds the horizontal lines first and the vertical lines second, as setLines
     * expects.
     */
    inner class InitImageResult(
        val linesPair: Pair<List<Line2D>, List<Line2D>>,
        val polygon: List<PointF>
    )

}
