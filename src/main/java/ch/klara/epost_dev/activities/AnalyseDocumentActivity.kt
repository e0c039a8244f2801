/*
 * Shows a fixed status screen saying a document was uploaded and is being analysed; the screen
 * itself does no upload or analysis. onCreate sets the two messages, hides the secondary text and
 * the menu button, and applies the "e_post" tint and text colour to the icons and labels. The fab
 * and the profile button both call goBack, and the logo opens the user menu.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.view.View
import ch.klara.epost.R
import app.databinding.ActivityAnalyseInvoiceBinding
import app.state.AppState
import app.security.AppUiHelper

class AnalyseDocumentActivity : BaseActivity() {

    private val binding: ActivityAnalyseInvoiceBinding by lazy {
        ActivityAnalyseInvoiceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // A back press reports RESULT_OK before finishing, so the caller treats leaving this
        // screen as success rather than as a cancel.
        setOnBackAction {
            setResult(RESULT_OK)
            finish()
        }

        binding.textView.text = this.resources.getString(R.string.analyzing_document)
        binding.text.text = this.resources.getString(R.string.document_uploaded)
        // Only the first two messages are used here; text2 stays hidden even though its colour is
        // set below.
        binding.text2.visibility = View.GONE
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutBottomMain.profileButton.setOnClickListener {
            goBack()
        }
        binding.layoutMenuArchive.menuButton.visibility = View.GONE
        AppUiHelper.setIconTint(
            imageView = binding.layoutMenuArchive.menuButton,
            appName = "e_post",
            context = this
        )
        AppUiHelper.setIconTint(
            imageView = binding.imageView2,
            appName = "e_post",
            context = this
        )
        AppUiHelper.setTextColorPrimary(
            textView = binding.textView,
            appName = "e_post",
            context = this
        )
        AppUiHelper.setTextColorPrimary(
            textView = binding.text,
            appName = "e_post",
            context = this
        )
        AppUiHelper.setTextColorPrimary(
            textView = binding.text2,
            appName = "e_post",
            context = this
        )
        binding.layoutMenuArchive.fabButton.setOnClickListener {
            goBack()
        }
        binding.layoutBottomMain.logoButton.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only premium users get the title re-read on resume; for everyone else the text set in
        // onCreate stays.
        if (AppState.isPremium()) {
            binding.layoutBottomMain.profileButton.text = getScreenTitle()
        }

    }
}
