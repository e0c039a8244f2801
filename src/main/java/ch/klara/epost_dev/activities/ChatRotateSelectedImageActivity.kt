/*
 * Shows the picture marked as selected in the shared LibConstants.chatPickedImages list and lets
 * the user turn it left or right by 90 degrees before saving it back. onCreate finds the selected
 * entry once and copies its bitmap into originalBitmap. Each rotation replaces originalBitmap with
 * a new bitmap, and the list entry is not changed until the confirm button (imageFive) is pressed.
 * Leaving through back or the menu row drops any rotations that were not confirmed.
 */
package ch.klara.epost_dev.activities

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import ch.klara.epost_dev.R
import app.databinding.RotateDocumentBinding
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

class ChatRotateSelectedImageActivity : BaseActivity() {
    private lateinit var binding: RotateDocumentBinding
    /**
     * Working copy of the selected image. It is null when no entry is selected or the selected
     * entry has no bitmap.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * Index found in onCreate. It is -1 when no entry has isSelected set, because indexOfFirst
     * returns -1 when nothing matches.
     */
    private var selectedImagePos = 0

    private val actionListener = View.OnClickListener { view : View ->
        when (view) {
            // menu
            binding.layoutBottomMain.profileButton -> {
                navigateToUserMenuScreenCommon()
            }
            binding.layoutBottomMain.logoButton -> {
                navigateToNavigationScreenCommon()
            }
            binding.layoutMenuDoc.rowOne -> {
                backPressListener?.handleOnBackPressed()
            }
            // custom menu
            binding.layoutMenuDoc.imageFour -> {
                // The !! is only reached when the image is not null, because onCreate hides this
                // button and the other action buttons when originalBitmap is null.
                originalBitmap = rotateBitmap(originalBitmap!!, -90f)
                binding.imageViewMain.setImageBitmap(originalBitmap)
            }
            binding.layoutMenuDoc.imageThree -> {
                originalBitmap = rotateBitmap(originalBitmap!!, 90f)
                binding.imageViewMain.setImageBitmap(originalBitmap)
            }
            binding.layoutMenuDoc.imageFive -> {
                // Writes back through the index recorded in onCreate, so the list must still hold
                // the same entry at that position.
                LibConstants.chatPickedImages[selectedImagePos].imageBitmap = originalBitmap
                backPressListener?.handleOnBackPressed()
            }
        }
    }

    private fun extractName() {
        binding.layoutBottomMain.profileButton.text = getProfileName()
    }

    /**
     * Returns a new bitmap instead of changing the source. For a 90 degree turn the width and
     * height swap, so 800x600 becomes 600x800, and the true flag smooths the pixels while they are
     * resampled.
     */
    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }

    private fun actionListener() {
        binding.layoutBottomMain.profileButton.setOnClickListener(actionListener)
        binding.layoutBottomMain.logoButton.setOnClickListener(actionListener)
        binding.layoutMenuDoc.rowOne.setOnClickListener(actionListener)
        binding.layoutMenuDoc.imageFour.setOnClickListener(actionListener)
        binding.layoutMenuDoc.imageThree.setOnClickListener(actionListener)
        binding.layoutMenuDoc.imageFive.setOnClickListener(actionListener)
    }

    /**
     * The back operation set here is what backPressListener runs for the menu row and the confirm
     * button, so those buttons also close the screen with the fade.
     */
    private fun setupUI(){
        // add listener
        setOnBackPressOperation{
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // set default UI color
        LibUtilities.setColorFilterByApp(binding.layoutMenuDoc.imageOne, "e_post", this)
        LibUtilities.setColorFilterByApp(binding.layoutMenuDoc.imageFour, "e_post", this)
        LibUtilities.setColorFilterByApp(binding.layoutMenuDoc.imageThree, "e_post", this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RotateDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUI()
        actionListener()

        // get selected image position
        selectedImagePos = LibConstants.chatPickedImages.indexOfFirst {
            it.isSelected
        }

        // set original bitmap
        originalBitmap = LibConstants.chatPickedImages.getOrNull(selectedImagePos)?.imageBitmap

        //set visibility menu
        if(originalBitmap == null){
            binding.layoutMenuDoc.imageFive.visibility = View.GONE
            binding.layoutMenuDoc.imageFour.visibility = View.GONE
            binding.layoutMenuDoc.imageThree.visibility = View.GONE
        }else{
            binding.layoutMenuDoc.imageFive.visibility = View.VISIBLE
            binding.layoutMenuDoc.imageFour.visibility = View.VISIBLE
            binding.layoutMenuDoc.imageThree.visibility = View.VISIBLE

            binding.imageViewMain.setImageBitmap(originalBitmap)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the profile name again on every resume, not only at creation.
        extractName()
    }
}
