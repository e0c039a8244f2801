/*
 * Lets the user rotate one page image from the shared AppState.thumbnails list, at the index given
 * by doc_images_pos. Each rotate button builds a new rotated bitmap from the current entry and
 * writes it back. Turns therefore accumulate and reach other screens through AppState. The bitmap
 * present on entry is kept so the discard button can restore it; leaving through rowOne or back
 * keeps the rotations.
 */
package ch.klara.epost_dev.activities

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import ch.klara.epost.R
import app.databinding.RotateDocumentBinding
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.process.PDFRenderer
import app.page.PageImageManager
import document.processing.PageProcessor
import app.security.AppUiHelper
import app.state.AppState

/**
 * Rotates one page image in place inside the shared AppState.thumbnails.
 */
class RotateDocumentActivity : BaseActivity() {
    private lateinit var binding: RotateDocumentBinding
    private lateinit var originalBitmap: Bitmap
    private lateinit var pdfRenderer: PDFRenderer
    private lateinit var processor:PageImageManager
     private lateinit var imageProvider: PageProcessor
    /**
     * Defaults to 0 when doc_images_pos is absent.
     */
    private var selectedImagePos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RotateDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setBackPressedAction {
            finish()
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }
        val sdk = GalleRoSdk(this)
        selectedImagePos = intent.getIntExtra("doc_images_pos", 0)
        pdfRenderer = sdk.pdfRenderer
        processor = sdk.licenseManager
        imageProvider = sdk.pageProcessor

        // Captured before any rotation; rotations replace the list entry with new bitmaps and
        // leave this one unchanged for the discard path.
        originalBitmap = AppState.thumbnails[selectedImagePos]
        binding.imageViewMain.setImageBitmap(AppState.thumbnails[selectedImagePos])

        AppUiHelper.setIconTint(binding.layoutMenuDoc.imageFive, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDoc.imageFour, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDoc.imageThree, "e_post", this)

        binding.layoutMenuDoc.imageFive.setOnClickListener {
            // Discards the rotations and puts the original image back
            val updatedThumbnails = AppState.thumbnails
            // updatedThumbnails refers to the same list, so this write lands in
            // AppState.thumbnails.
            updatedThumbnails[selectedImagePos] = originalBitmap
            onBackPressedDispatcher?.onBackPressed()
        }

        binding.layoutMenuDoc.rowOne.setOnClickListener {
            onBackPressedDispatcher?.onBackPressed()
        }

        binding.layoutMenuDoc.imageFour.setOnClickListener {
            // Rotates the current entry, not the original, so four taps return to the starting
            // orientation; after one tap a 1000×1400 page becomes 1400×1000.
            rotateBitmap(AppState.thumbnails[selectedImagePos], -90f)?.let {
                AppState.thumbnails[selectedImagePos] = it
                binding.imageViewMain.setImageBitmap(it)
            }
        }

        binding.layoutMenuDoc.imageThree.setOnClickListener {
            rotateBitmap(AppState.thumbnails[selectedImagePos], 90f)?.let {
                AppState.thumbnails[selectedImagePos] = it
                binding.imageViewMain.setImageBitmap(it)
            }
        }
    }

    private fun rotateBitmap(source: Bitmap, degrees: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // The matrix rotates the whole source area, and filter set to true smooths pixels where
        // the rotation resamples them.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header title and click handlers are set again each time the
        // screen returns to the front.
        setupViews()
    }

    private fun setupViews() {
        binding.layoutBottomMain.profileButton.text = headerTitle()
        binding.layoutBottomMain.profileButton.setOnClickListener{
            onHeaderClick()
        }
        binding.layoutBottomMain.logoButton.setOnClickListener {
            cancelProcess()
        }
    }
}
