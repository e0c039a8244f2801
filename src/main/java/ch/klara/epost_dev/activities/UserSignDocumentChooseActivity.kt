/*
 * Shows one letter as a card built from a JSON extra, slides the card out after a one-second delay
 * to reveal the move-letter choices, and reports the user's choice to the caller as a
 * key_action_flag string. The extra from_archive_feature switches the texts and flags. Outside the
 * archive, the storage button opens folder selection and the other button returns tag_letter_box;
 * inside it, they return tagOpenSignDoc and tagCancelSignDoc. A confirmed delete returns
 * tag_delete, and each reported choice uses RESULT_OK and finishes this screen.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import app.state.LetterboxCardHolder
import app.databinding.UserSignDocumentChooseBinding
import app.adapters.FolderAction
import app.security.JsonUtils
import app.security.AppUiHelper

class UserSignDocumentChooseActivity : BaseActivity() {
    /**
     * Set only when the intent has a cardJson extra; openFolderSelection checks whether it is
     * initialized and does nothing without it.
     */
    lateinit var cardJson: String
    /**
     * True only when a cardJson extra is present and from_archive_feature is true. setupViews sets
     * it before the text swap that depends on it.
     */
    private var fromArchive: Boolean = false

    private val binding by lazy { UserSignDocumentChooseBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hideActionButtons()
        setupListeners()
        setupViews()
    }

    private val folderLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onFolderResult(result)
    }

    /**
     * Bound to the move-to-storage button. Outside the archive, the result waits until folder
     * selection returns; in the archive, it returns tagOpenSignDoc at once.
     */
    private fun onCancelClick(v: View) {
        if (!fromArchive) {
            openFolderSelection()
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("key_action_flag", "tagOpenSignDoc")
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Bound to the keep-in-letterbox button; returns tag_letter_box, or tagCancelSignDoc in
     * archive mode.
     */
    private fun onSignClick(v: View) {
        val resultIntent = Intent()
        resultIntent.putExtra(
            "key_action_flag",
            if (!fromArchive) "tag_letter_box" else "tagCancelSignDoc"
        )
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun playSlideOutAnimation() {
        val slideOut = AnimationUtils.loadAnimation(this, R.anim.anim_translate_center_to_right)

        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            // The card leaves the layout, and the move-letter group appears, only once the slide
            // has finished.
            override fun onAnimationEnd(animation: Animation?) {
                // Hide the card
                binding.letterCardLayout.root.visibility = View.GONE
                binding.groupMoveLetter.visibility = View.VISIBLE
            }
        })
        // Apply animation to the card
        binding.letterCardLayout.root.startAnimation(slideOut)
    }

    /**
     * Only a completed folder choice ends this screen with tag_archive; a cancelled choice leaves
     * it open for another try.
     */
    private fun onFolderResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val resultIntent = Intent()
            resultIntent.putExtra("key_action_flag", "tag_archive")
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Looked up by id rather than through the binding; all four buttons are hidden before
     * listeners and views are set up.
     */
    private fun hideActionButtons() {
        findViewById<ImageView>(R.id.btn_back).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_delete_detail).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_ebox_detail).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_share_detail).visibility = View.GONE
    }

    /**
     * Passes the parsed letter with the ARCHIVE action and the from_letter_list source.
     */
    private fun openFolderSelection() {
        if (!::cardJson.isInitialized) return
        val intent = FolderSelectionActivity.newIntent(
            this, "from_letter_list", FolderAction.ARCHIVE, false,
            JsonUtils.fromJson(cardJson, LetterboxModel::class.java)
        )
        folderLauncher.launch(intent)
        overridePendingTransition(
            R.anim.fade_in_splash, R.anim.fade_out_splash
        )
    }

    private fun setupViews() {
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        if (intent.hasExtra("cardJson")) {
            // The same JSON is parsed here with Gson for display and later with JsonUtils for
            // folder selection.
            cardJson = intent.extras?.getString("cardJson")!!
            val dataModel = Gson().fromJson(cardJson, LetterboxModel::class.java)
            LetterboxCardHolder(this, binding.letterCardLayout.root, dataModel, "e_post")
            binding.tvTitle.text = getString(R.string.lbl_user_sign_document_title, dataModel.senderName)
            if (intent.hasExtra("from_archive_feature")) {
                // Stays false when the flag is absent or not true.
                fromArchive = intent.extras?.getBoolean("from_archive_feature", false) == true
            }
        }
        if (fromArchive) {
            binding.tvSubTitle.text =
                getString(R.string.lbl_user_sign_document_storage_subtitle)
            binding.btnMoveToStorage.text = getString(R.string.open_signed_doc)
            binding.btnKeepInLetterbox.text = getString(R.string.cancel)
        }
        // Post a delayed runnable to start the animation after 1 second
        Handler(Looper.getMainLooper()).postDelayed({
            startDelayedAnimation()
        }, 1000)
    }

    private fun startDelayedAnimation() {
        playSlideOutAnimation()
    }

    private fun setupListeners() {
        // The bottom bar's profile button acts as back, and its logo button as delete.
        binding.layoutBottomMain.profileButton.setOnClickListener { onBackClick(it) }
        binding.layoutBottomMain.logoButton.setOnClickListener { onDeleteClick(it) }
        binding.btnMoveToStorage.setOnClickListener { onCancelClick(it) }
        binding.btnKeepInLetterbox.setOnClickListener { onSignClick(it) }
    }

    private fun onBackClick(v: View) {
        goBack()
    }

    private fun onDeleteClick(v: View) {
        showDeleteConfirmation()
    }

    /** Asks before deleting; a confirmed delete goes back to the caller as "tag_delete". */
    private fun showDeleteConfirmation() {
        AppUiHelper.showConfirmDialog(this, getString(R.string.delete_from_archive), getString(R.string.document_delete_alert),
            getString(R.string.move_to_trash), getString(R.string.cancel), object : AppUiHelper.ConfirmListener {
                override fun onConfirm() {
                    setResult(Activity.RESULT_OK, Intent().putExtra("key_action_flag", "tag_delete"))
                    finish()
                }

                // Cancelling only closes the dialog; no result is set.
                override fun onCancel() {}
            })
    }
}
