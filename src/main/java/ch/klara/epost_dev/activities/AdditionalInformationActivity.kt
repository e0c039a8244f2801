/*
 * A profile screen with two cards, one for the AHV number and one for the tax ID, each opening a
 * screen to enter that value. A card is shown only when its field is empty in the UserProfileData
 * JSON passed in the "user_profile_extra_intent_data" extra. Whichever entry screen is opened
 * receives that same JSON string and is launched through one shared result launcher. When either
 * entry screen returns RESULT_OK, this screen passes RESULT_OK to its own caller and closes, so a
 * finished entry goes straight back past it. The bottom bar is wired in onResume, so the profile
 * name is re-read every time the screen comes back to the front.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.UserProfileData
import app.databinding.AdditionalInformationBinding
import app.security.AppUiHelper

class AdditionalInformationActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: AdditionalInformationBinding

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A cancelled or failed child result is ignored, so the screen
     * stays open and the user can pick the other card.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            // This runs the handler set in onCreate, which finishes with the fade transition, so a
            // completed entry closes this screen the same way as a back press.
            backPressListener?.handleOnBackPressed()
        }
    }

    /**
     * The profile JSON is copied unchanged into the child intent. Launching through resultLauncher
     * is what lets the child's OK result close this screen.
     */
    private fun openAhvNumberScreen()
    {
        val intent = Intent(this@AdditionalInformationActivity, AHVNumberActivity::class.java)
        if (this@AdditionalInformationActivity.intent.hasExtra("user_profile_extra_intent_data"))
        {
            val data = this@AdditionalInformationActivity.intent.extras?.getString("user_profile_extra_intent_data")!!
            intent.putExtra("user_profile_extra_intent_data", data)
        }
        resultLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Works the same way as openAhvNumberScreen but targets TaxIDActivity. Because both share the
     * launcher, completing either field closes this screen.
     */
    private fun openTaxIdScreen()
    {
        val intent = Intent(this@AdditionalInformationActivity, TaxIDActivity::class.java)
        if (this@AdditionalInformationActivity.intent.hasExtra("user_profile_extra_intent_data"))
        {
            val data = this@AdditionalInformationActivity.intent.extras?.getString("user_profile_extra_intent_data")!!
            intent.putExtra("user_profile_extra_intent_data", data)
        }
        resultLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Called from onResume rather than onCreate, so the profile button text is refreshed after a
     * child screen closes.
     */
    private fun setupListeners() {
        binding.bottomMain.profileButton.text = getProfileName()
        binding.bottomMain.profileButton.setOnClickListener {
            backPressListener?.handleOnBackPressed()
        }
        binding.bottomMain.logoButton.setOnClickListener {
            navigateToNavigationScreenCommon()
        }
    }

    /**
     * Runs once from onCreate, after the binding is inflated, because every view access here needs
     * it.
     */
    private fun setupContent()
    {
        binding.bottomMain.labelText.text = getString(R.string.menu_profile)
        binding.menuList.ivBack.setOnClickListener(this)
        binding.ahvCard.setOnClickListener {
            openAhvNumberScreen()
        }
        binding.taxIdCard.setOnClickListener {
            openTaxIdScreen()
        }
        AppUiHelper.setIconTint(
            imageView = binding.menuList.ivBack,
            appName = "e_post",
            context = this
        )
        AppUiHelper.showWithAnimation(binding.contentForAnimation, this)
        // Show the cards only for profile fields that are still missing
        if (this@AdditionalInformationActivity.intent.hasExtra("user_profile_extra_intent_data")) {
            val data =
                this@AdditionalInformationActivity.intent.extras?.getString("user_profile_extra_intent_data")!!
            // Without the extra, neither visibility is changed and both cards keep their layout
            // defaults. Example: ahvNumber null or "" shows the AHV card, while taxId "123" hides
            // the tax card.
            val userProfileData = Gson().fromJson(data, UserProfileData::class.java)
            if (userProfileData.ahvNumber.isNullOrEmpty()) {
                binding.ahvCard.visibility = View.VISIBLE
            } else {
                binding.ahvCard.visibility = View.GONE
            }
            if (userProfileData.taxId.isNullOrEmpty()) {
                binding.taxIdCard.visibility = View.VISIBLE
            } else {
                binding.taxIdCard.visibility = View.GONE
            }
        }
    }

    /**
     * Only the back icon is registered with this listener, so the when has a single branch and
     * clicks on any other view do nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.menuList.ivBack -> {
                backPressListener?.handleOnBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdditionalInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The profile button, the back icon and the result callback all end up here, so every way
        // out uses the same fade transition.
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        setupListeners()
    }


}
