/*
 * Shows the academy web page in an in-app WebView and keeps link navigation inside it. Back steps
 * through the WebView history before it closes the screen. The chrome client places full-screen
 * content in the window's decor view and restores the saved system UI flags and orientation when
 * that content is hidden. The reload icon sets urlLoadRequested, so the page-finished callback
 * wipes the history once the fresh load completes.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.databinding.AcademyWebViewBinding
import app.security.AppUiHelper
import ch.klara.epost.R

class AcademyWebViewActivity :
    BaseActivity(), View.OnClickListener {
    /**
     * Set only by the reload icon and cleared in onPageFinished when the next load ends; while it
     * is true, the end of that load clears the WebView's back history.
     */
    private var urlLoadRequested: Boolean = false
    private val binding: AcademyWebViewBinding by lazy { AcademyWebViewBinding.inflate(layoutInflater) }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        setBackPressedHandler {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
                overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }
        }
        setupContent()
        loadAcademyPage()
    }

    /**
     * Runs in onCreate and again on each reload tap. Each run reassigns JavaScript, the chrome
     * client and a new WebViewClient before loading the academy URL from resources.
     */
    private fun loadAcademyPage() {

        binding.webView.settings.javaScriptEnabled = true
        setupWebChromeClient()
        binding.webView.webViewClient = object :
            WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // After an explicit reload, drop the previous browsing history
                if (urlLoadRequested) {
                    urlLoadRequested = false
                    binding.webView.clearHistory()
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?,
            ): Boolean {
                // Every link loads in this same WebView and is reported as handled; only a null
                // view returns false and leaves the link to WebView's default handling.
                if (view != null) {
                    view.loadUrl(request?.url.toString())
                }
                return view != null
            }
        }
        binding.webView.loadUrl(getString(R.string.academy_url))
    }

    private fun setupWebChromeClient() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Hold the current full-screen view, its callback, and the UI flags and orientation to
            // restore when it is hidden.
            private var customView: View? = null
            private var customViewCallback: CustomViewCallback? = null
            private var originalSystemUiVisibility: Int = 0
            private var originalOrientation: Int = 0

            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?,
            ) {
                // A second show request while a full-screen view is already displayed is refused
                // at once through its own callback.
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }

                customView = view
                originalSystemUiVisibility = window.decorView.systemUiVisibility
                originalOrientation = requestedOrientation

                // These flags hide the status and navigation bars in immersive sticky mode while
                // the full-screen view is shown.
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
                requestedOrientation = originalOrientation

                // The decor view is cast to FrameLayout, and the view is added at index -1, the
                // end of its child list, so it is drawn above the activity content.
                val decor = window.decorView as FrameLayout
                decor.addView(customView, -1)
                customViewCallback = callback
            }

            override fun onHideCustomView() {
                val decor = window.decorView as FrameLayout
                decor.removeView(customView)
                customView = null

                window.decorView.systemUiVisibility = originalSystemUiVisibility
                requestedOrientation = originalOrientation

                // Tells the WebView that the full-screen view is gone, then drops the callback;
                // customView is already null, so a later show request is accepted.
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
        }
    }

    private fun setupContent() {
        binding.layoutBottomMain.profileButton.text = getProfileName()
        binding.layoutBottomMain.labelText.text = getString(R.string.lbl_easyLife_academy)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        // The first top icon runs backPressListener; the second reloads the academy page.
        binding.layoutMenuList.firstImage.setOnClickListener { v: View -> this.onBackClicked(v) }
        binding.layoutMenuList.secondImage.setOnClickListener { v: View ->
            this.onLoadAcademyClicked(
                v
            )
        }
        AppUiHelper.setIconTint(binding.layoutMenuList.firstImage, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuList.secondImage, "e_post", this)
    }

    private fun onBackClicked(view: View) {
        backPressListener?.handleOnBackPressed()
    }

    private fun onLoadAcademyClicked(view: View) {
        urlLoadRequested = true
        loadAcademyPage()
    }

    /**
     * Only the two bottom buttons use this listener; the top menu icons have their own lambdas.
     */
    override fun onClick(view: View?) {
        if (view === binding.layoutBottomMain.profileButton) {
            navigateToUserMenuScreenCommon()
        } else if (view === binding.layoutBottomMain.logoButton) {
            navigateToNavigationScreenCommon()
        }
    }
}
