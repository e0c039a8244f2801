/*
 * Shows a web page inside a WebView under a top bar styled from intent extras: a colour, a logo
 * path and the page URL. onCreate inflates the binding and registers the back action before init
 * reads any views, styles the bar, loads the logo and starts the page. The WebView client keeps
 * links inside the view and shows a loading indicator while each page loads.
 */
package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.bumptech.glide.Glide
import app.databinding.BrandedSenderWebViewBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import com.bumptech.glide.load.model.GlideUrl
import app.prefs.SecurePreferences2
import app.state.AppState

class BrandedSenderWebViewActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: BrandedSenderWebViewBinding

    private fun init() {
        binding.imgClose.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        // Through the string template, a missing extra becomes the text "null" rather than a null
        // value.
        val url: String = "${intent.getStringExtra("URL")}"
        val colorCode: String? = intent.getStringExtra("COLOR")
        val color = LibUtilities.parseColorSafe(colorCode)
        // A white bar gets a tinted close icon, any other colour a white one
        if (color == ContextCompat.getColor(this, R.color.white)) {
            binding.cardTopBar.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.imgClose.setColorFilter(ContextCompat.getColor(this, R.color.kuiColorValiant), android.graphics.PorterDuff.Mode.SRC_IN)
        } else {
            binding.cardTopBar.setCardBackgroundColor(color)
            binding.imgClose.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
        }
        val logoUrl: String = "${intent.getStringExtra("IMAGE")}"
        if (logoUrl.isNotEmpty()) {
            // The image URL is the base URL, then the adapter path, the tenant id and the logo
            // path; the lambda supplies the auth headers from buildHeaders when Glide fetches the
            // image.
            val ecoLogoUrl = GlideUrl("${AppState.baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/$logoUrl") { buildHeaders() }
            Glide.with(this).load(ecoLogoUrl).into(binding.imgHeader)
        } else {
            binding.imgHeader.setImageResource(R.drawable.ic_st_gallen)
        }
        loadPage(url = url)
    }

    /**
     * Build auth headers (session token, appName, language)
     */
    private fun buildHeaders(): Map<String, String> {
        // Values are read from AppState at call time, so the current session token is used.
        return mapOf(
            Pair("Authorization", "Bearer ${AppState.sessionToken}"),
            Pair("appName", AppState.appName),
            Pair("language", AppState.defaultLanguage),
        )
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(url: String) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Returning true after loading the URL here keeps every link inside this WebView;
                // the non-null assertion throws if the URL is null.
                view?.loadUrl(url!!)
                return true
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                hideLoading()
            }
        }
        binding.webView.loadUrl(url)
    }

    override fun onClick(v: View?) {
        // The non-null assertion throws if a null view is passed.
        when (v!!.id) {
            R.id.imgClose -> {
                // If no handler is returned, the click does nothing.
                val onBack = backPressedHandler() ?: return
                onBack.handleOnBackPressed()
            }
            R.id.btnBack -> {
                val onBack = backPressedHandler() ?: return
                onBack.handleOnBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrandedSenderWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back steps through the WebView's history first and finishes the activity only when there
        // is no earlier page.
        setBackPressedAction {
            if (binding.webView.canGoBack())
                binding.webView.goBack()
            else
                finish()
        }
        // init runs last because it reads views from the binding assigned above.
        init()
    }
}
