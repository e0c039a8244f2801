/*
 * Shows the legal notice and contact screen. onCreate inflates the view binding, registers a back
 * handler that closes the screen with a fade, and wires the bottom bar and back arrow. It then
 * fills in the version and tenant id and turns label text in four views into clickable links. Two
 * of those links open URLs, one opens an email chooser, and the email and terms links also log an
 * event.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import ch.klara.epost.R
import app.state.AppLogger
import app.databinding.LegalNoticeBinding
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import app.prefs.SecurePreferences2
import app.security.AppUiHelper

import com.valrelin.utilities.utils.LibUtilities
class LegalNoticeActivity : BaseActivity(), View.OnClickListener {

    private val REQUEST_CODE = 778

    /**
     * Lazy inflation happens on first access, which is setContentView in onCreate, so every setup
     * method below sees inflated views.
     */
    private val binding: LegalNoticeBinding by lazy {
        LegalNoticeBinding.inflate(layoutInflater)
    }

    /**
     * A Link built from a String matches that text inside the target view, so the label resource
     * must appear in tvLnDataPrivacy's text or nothing becomes clickable.
     */
    private fun setupDataPrivacyLink() {
        var link1 = Link(getString(R.string.ln_data_privacy_lable))
            .setTextColor(getColor(R.color.icon_tint_color))
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    LibUtilities.openUrl(
                        this@LegalNoticeActivity,
                        getString(R.string.ln_data_privacy_link)
                    )
                }
            })
        LinkBuilder.on(binding.tvLnDataPrivacy).addLink(link1).build()
    }

    private fun setupEmailLink() {
        var link5 = Link(getString(R.string.ln_klara_email_label))
            .setTextColor(getColor(R.color.icon_tint_color))
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    logEvent("IMPRESSUM_CLICK_EMAIL")
                    // ACTION_SENDTO with a mailto Uri limits handlers to apps that send email,
                    // with the address taken from a string resource.
                    val emailIntent = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", getString(R.string.ln_klara_email_link), null)
                    )
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT")
                    // The chooser lets the user pick an email app each time instead of using a
                    // default.
                    startActivity(Intent.createChooser(emailIntent, "Send email..."))
                }
            })
        LinkBuilder.on(binding.tvLnEmail).addLink(link5).build()
    }

    private fun setupTermsLink() {
        var link3 = Link(getString(R.string.ln_t_and_c_lable))
            .setTextColor(getColor(R.color.icon_tint_color))
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    logEvent("IMPRESSUM_CLICK_URL")
                    LibUtilities.openUrl(
                        this@LegalNoticeActivity,
                        getString(R.string.ln_t_and_c_link)
                    )
                }
            })
        LinkBuilder.on(binding.tvLnTAndC).addLink(link3).build()
    }

    private fun setupUrlLink() {
        var link4 = Link(getString(R.string.ln_klara_url_label))
            .setTextColor(getColor(R.color.icon_tint_color))
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    LibUtilities.openUrl(
                        this@LegalNoticeActivity,
                        getString(R.string.ln_klara_url_link)
                    )
                }
            })
        LinkBuilder.on(binding.tvLnWebsiteUrl).addLink(link4).build()
    }

    /**
     * Wires the bottom bar and header; it must run after setContentView because it touches binding
     * views.
     */
    private fun setupViews() {
        val context = this

        binding.bottomMain.labelText.setText(getString(R.string.lbl_contact_and_support))
        binding.bottomMain.profileButton.setText(getProfileName())
        // The activity itself is the click listener for both buttons, and onClick tells them apart
        // by view identity.
        binding.bottomMain.profileButton.setOnClickListener(context)
        binding.bottomMain.logoButton.setOnClickListener(context)

        binding.layoutMenuList.ivBack.setOnClickListener {
            // The back arrow uses the same backPressListener as system back; if it is null the tap
            // does nothing.
            backPressListener?.handleOnBackPressed()
        }
        AppUiHelper.setIconTint(
            binding.layoutMenuList.ivBack, "e_post", this
        )

        // Long-pressing the tenant id copies it. The !! throws if no tenant id is stored, and
        // returning true consumes the long click.
        binding.tvTenantId.setOnLongClickListener {
            AppLogger.copyText(this@LegalNoticeActivity, SecurePreferences2.getTenantId()!!)
            true
        }
    }

    /**
     * The profile button behaves like back, the logo button goes home, and any other view is
     * ignored.
     */
    override fun onClick(v: View) {
        if (v == binding.bottomMain.profileButton) {
            backPressListener?.handleOnBackPressed()
        } else if (v == binding.bottomMain.logoButton) {
            navigateToHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Finishing with a fade transition replaces the default back animation.
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        setupViews()
        // The version text is the localized label plus a fixed version string written into the
        // code.
        binding.tvVersionCode.text = resources.getString(R.string.lbl_version) + " 1.20.1"
        // The tenant id is inserted as a format argument; a null id would be formatted as the text
        // "null".
        binding.tvTenantId.text = getString(R.string.lbl_tenant_id, SecurePreferences2.getTenantId())
        setupUrlLink()
        setupEmailLink()
        setupDataPrivacyLink()
        setupTermsLink()
        binding.txtAboutApp.text = getString(R.string.ln_about_klara, getString(R.string.app_name))
    }
}
