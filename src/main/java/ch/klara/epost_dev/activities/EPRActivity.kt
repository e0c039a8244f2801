/*
 * Information screen for EPR. It applies the app's link, tint and button colours and shows the
 * profile name. Its button logs an event and then opens the EPR details URL in whichever app
 * handles the view intent. Back press goes to the navigation screen instead of only finishing.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityEprBinding
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

class EPRActivity : BaseActivity(){
    /**
     * Inflated lazily on first access. That first access is setContentView inside onCreate, after
     * layoutInflater is available.
     */
    private val binding by lazy {
        ActivityEprBinding.inflate(layoutInflater)
    }

    private fun initClick() {
        binding.layoutMenuBack.ivBack.setOnClickListener {
            backPressListener?.handleOnBackPressed()
        }
        binding.layoutBottomMain.btnProfile.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
        binding.layoutBottomMain.btnKlara.setOnClickListener {
            navigateToNavigationScreenCommon()
        }
        binding.btnOpenEPR.setOnClickListener {
            navigateToOpenEPR()
        }
    }

    private fun navigateToOpenEPR() {
        // Logged before the external app opens, so the event is recorded even if leaving the app
        // interrupts further work.
        logEvent("EPR_BUTTON_OPEN_EPR")
        // If no installed app can view the URL, startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_epr_details))))
    }

    private fun setTheme() {
        LibUtilities.setLinkTextColor(binding.lblSanlea,LibConstants.appNameKey, this)
        LibUtilities.setLinkTextColor(binding.tvDescription,LibConstants.appNameKey, this)

        LibUtilities.setColorFilterByApp(binding.layoutMenuBack.ivBack, "e_post", this)

        LibUtilities.setBackgroundByApp(binding.btnOpenEPR,LibConstants.appNameKey, this)
        LibUtilities.setTextColorStateByApp(binding.btnOpenEPR,LibConstants.appNameKey, this)


        //set designation
        binding.layoutBottomMain.btnProfile.text = getProfileName()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Back opens the navigation screen with false, unlike the screens that only finish.
        setBackPressedHandler {
            navigateToNavigationScreenCommon(false)
        }

        // The header label is set directly from a string resource.
        binding.layoutBottomMain.tvLabel.text = getString(R.string.lbl_epr_abbreviation)

        setTheme()
        initClick()
    }
}
