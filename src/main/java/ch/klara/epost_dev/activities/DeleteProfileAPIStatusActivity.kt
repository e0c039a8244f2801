/*
 * Shows the outcome of a profile deletion, chosen from the "key_action_flag" intent extra. Only
 * the exact value "tag_success" gives the success view; a missing extra or any other value gives
 * the failure view. Both states fill the same views, switching text, icon and visibility, so each
 * state must set every view it depends on.
 */
package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.DeleteProfileApiStatusBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import ch.klara.epost.R

class DeleteProfileAPIStatusActivity : BaseActivity() {
    private val binding: DeleteProfileApiStatusBinding by lazy { DeleteProfileApiStatusBinding.inflate(layoutInflater) }
    /**
     * The empty default means that when no extra is sent, the screen shows the failure state.
     */
    private var actionFlag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (intent.hasExtra("key_action_flag"))
            actionFlag = intent.extras?.getString("key_action_flag")!!

        if (actionFlag == "tag_success") {
            //Initialize and show success delete profile.
            showSuccessState()

        } else {
            //Initialize and show failure delete profile.
            showFailureState()
        }
    }

    //Initialize and show success delete profile.
    @SuppressLint("SetTextI18n")
    private fun showSuccessState() {
        binding.ivImageLogo.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_delete_profile_storage)
        )
        binding.tvTitle.text = getString(R.string.lbl_delete_success_title)
        // The success state hides the description, the go-back button and the info row, so only
        // the OK action is left.
        binding.tvDesc.visibility = View.GONE
        binding.btnOKorTryAgain.visibility = View.VISIBLE
        binding.btnOKorTryAgain.text = getString(R.string.lbl_ok)
        // OK leaves through goToHome instead of returning to the previous screen.
        binding.btnOKorTryAgain.setOnClickListener { goToHome() }
        binding.btnGoBack.visibility = View.GONE
        binding.llInformation.visibility = View.GONE
    }

    //Initialize and show failure delete profile.
    @SuppressLint("SetTextI18n")
    private fun showFailureState() {
        binding.ivImageLogo.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_delete_fail)
        )
        binding.tvTitle.text = getString(R.string.lbl_delete_fail_title)
        binding.tvDesc.text = getString(R.string.lbl_delete_fail_desc)
        binding.tvDesc.visibility = View.VISIBLE
        binding.btnOKorTryAgain.visibility = View.VISIBLE
        binding.btnOKorTryAgain.text = getString(R.string.try_again)
        // Both "try again" and go-back just close this screen; neither one re-sends the deletion
        // from here.
        binding.btnOKorTryAgain.setOnClickListener { finish() }
        binding.btnGoBack.visibility = View.VISIBLE
        binding.btnGoBack.setOnClickListener { finish() }
        binding.llInformation.visibility = View.VISIBLE
        binding.llInformation.setOnClickListener {
            // Opens the explanation link held in string resources, so the address can change
            // without a code change.
            LibUtilities.openUrl(
                this,
                resources.getString(R.string.uri_learn_more_why_no_delete_account)
            )
        }
    }
}
