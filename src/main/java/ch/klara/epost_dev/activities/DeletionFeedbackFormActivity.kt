/*
 * Feedback form shown before deleting a profile. The user picks one of four reasons through
 * checkable buttons that behave as a single-choice group, and can type a comment. The chosen
 * reason is written to SecurePreferences2 on every change, but the comment is written only when
 * the top-right tick is tapped; both are restored when the screen opens. The tick starts disabled
 * and is enabled while any reason is checked. Tapping it opens DeleteProfileConfirmationActivity,
 * which reads these stored values when it saves the feedback.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import app.databinding.DeletionFeedbackFormBinding
import app.prefs.SecurePreferences2
import app.security.AppUiHelper

class DeletionFeedbackFormActivity : BaseActivity(), View.OnClickListener {
    private val binding by lazy {
        DeletionFeedbackFormBinding.inflate(layoutInflater)
    }

    /**
     * The result is handed to onConfirmResult, where neither branch does anything.
     */
    private val confirmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onConfirmResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AppUiHelper.attachKeyboardHider(binding.root)
        setBackPressedHandler {
            finish()
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }

        init()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.layoutMenuList.topLeftImage -> onBackPressedDispatcher?.onBackPressed()
            binding.layoutBottomMain.profileButton -> {
                setResult(RESULT_OK)
                finishAfterTransition()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
            binding.layoutBottomMain.logoButton -> navigateToHome()
            binding.layoutMenuList.topRightImage -> {
                // The comment is saved here because the confirmation screen reads it from
                // SecurePreferences2. Text typed without tapping the tick is never stored.
                SecurePreferences2.setFeedbackComment(binding.edtTellUsMore.text.toString())
                val intent = Intent(this, DeleteProfileConfirmationActivity::class.java)
                confirmLauncher.launch(intent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }

            else -> {}
        }
    }

    private fun init() {
        // The tick is visible but disabled, with the grey drawable, until updateSubmitButton sees
        // a checked reason. A disabled view delivers no clicks to onClick.
        binding.layoutMenuList.topRightImage.visibility = View.VISIBLE
        binding.layoutMenuList.topRightImage.isEnabled = false
        binding.layoutMenuList.topRightImage.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_grey_tick_large)
        )

        AppUiHelper.setIconTint(binding.imgRatingFeedback, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.txtTitle, "e_post", this)
        setupBottomBar()
        restoreSelectedReason()
        showFeedbackText()
    }

    private fun restoreSelectedReason() {
        // This runs before the listeners below are attached, so checking a button here neither
        // fires a listener nor rewrites the preference, and updateSubmitButton is called by hand
        // instead. For example, a saved "Tiefere Kosten" checks btnLowerCosts and turns the tick
        // green and enabled. A saved value matching no case checks nothing and leaves the tick
        // disabled.
        val saved = SecurePreferences2.getFeedbackSelection()
        if (!saved.isNullOrEmpty()) {
            when (saved) {
                "Mehr Funktionalität" -> binding.btnMoreFunctionality.isChecked = true
                "Tiefere Kosten" -> binding.btnLowerCosts.isChecked = true
                "Verbesserter Support" -> binding.btnBetterSupport.isChecked = true
                "Anderes" -> binding.btnOther.isChecked = true
            }
            updateSubmitButton()
        }

        // Checking this button unchecks the others, and a previously checked one fires its own
        // listener with checked false, writing "" first. This listener then writes its own value
        // last. For example, switching from Tiefere Kosten to Mehr Funktionalität stores "" and
        // then "Mehr Funktionalität". Unchecking the current button directly stores "" and
        // disables the tick.
        binding.btnMoreFunctionality.addOnCheckedChangeListener { btn, checked ->
            if (checked) {
                binding.btnLowerCosts.isChecked = false
                binding.btnBetterSupport.isChecked = false
                binding.btnOther.isChecked = false
            }
            SecurePreferences2.setFeedbackSelection(if (checked) "Mehr Funktionalität" else "")
            updateSubmitButton()
        }

        binding.btnLowerCosts.addOnCheckedChangeListener { btn, checked ->
            if (checked) {
                binding.btnMoreFunctionality.isChecked = false
                binding.btnBetterSupport.isChecked = false
                binding.btnOther.isChecked = false
            }
            SecurePreferences2.setFeedbackSelection(if (checked) "Tiefere Kosten" else "")
            updateSubmitButton()
        }

        binding.btnBetterSupport.addOnCheckedChangeListener { btn, checked ->
            if (checked) {
                binding.btnMoreFunctionality.isChecked = false
                binding.btnLowerCosts.isChecked = false
                binding.btnOther.isChecked = false
            }
            SecurePreferences2.setFeedbackSelection(if (checked) "Verbesserter Support" else "")
            updateSubmitButton()
        }

        binding.btnOther.addOnCheckedChangeListener { btn, checked ->
            if (checked) {
                binding.btnMoreFunctionality.isChecked = false
                binding.btnLowerCosts.isChecked = false
                binding.btnBetterSupport.isChecked = false
            }
            SecurePreferences2.setFeedbackSelection(if (checked) "Anderes" else "")
            updateSubmitButton()
        }
    }

    private fun showFeedbackText() {
        val text = SecurePreferences2.getFeedbackComment()
        if (!text.isNullOrEmpty()) {
            binding.edtTellUsMore.setText(text)
        }
    }

    /**
     * Both branches are empty, so returning from the confirmation screen changes nothing here.
     */
    private fun onConfirmResult(it: ActivityResult) {
        when (it.resultCode) {
            RESULT_OK -> {}
            else -> {}
        }
    }

    private fun updateSubmitButton() {
        val anySelected =
            binding.btnMoreFunctionality.isChecked || binding.btnLowerCosts.isChecked || binding.btnBetterSupport.isChecked || binding.btnOther.isChecked

        // anySelected is true exactly in this branch and false in the else, so isEnabled tracks
        // the drawable: enabled with the green tick, disabled with the grey one.
        if (binding.btnMoreFunctionality.isChecked || binding.btnLowerCosts.isChecked || binding.btnBetterSupport.isChecked || binding.btnOther.isChecked) {
            binding.layoutMenuList.topRightImage.isEnabled = anySelected
            binding.layoutMenuList.topRightImage.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_green_tick)
            )
        } else {
            binding.layoutMenuList.topRightImage.isEnabled = anySelected
            binding.layoutMenuList.topRightImage.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_grey_tick_large)
            )
        }
    }

    private fun setupBottomBar() {
        binding.layoutBottomMain.profileButton.text = getAppName()
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutMenuList.topLeftImage.setOnClickListener(this)
        // The tick's listener is attached here, but clicks reach onClick only while
        // updateSubmitButton keeps it enabled.
        binding.layoutMenuList.topRightImage.setOnClickListener(this)
        AppUiHelper.setIconTint(binding.layoutMenuList.topLeftImage, "e_post", this)
    }
}
