/*
 * Shows a web page inside a WebView, using a URL that the view model fetches, with a bottom bar, a
 * back handler and file downloads. onCreate inflates the layout, installs the back handler and
 * wires the views. It then builds the view model, subscribes to its LiveData and finally asks it
 * for the URL. initViewModel must run before observeViewModel and the fetch, because viewModel is
 * lateinit and reading it earlier throws. Each emitted URL goes to loadWebPage, which clears
 * cookies, configures the WebView, loads the page and sends downloads to DownloadManager.
 */
package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.ScanningServiceWebViewBinding
import app.history.UndoBar
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import archive.viewmodel.UserProfileMgmtViewModel
import ch.klara.epost.R

/**
 * The activity is its own click listener for the two bottom-bar buttons, and onClick tells them
 * apart by view identity.
 */
class ScanningServiceWebViewActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ScanningServiceWebViewBinding

    private lateinit var viewModel: UserProfileMgmtViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScanningServiceWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Going back always reports RESULT_OK to the caller, whatever page is showing, and fades
        // out instead of using the default transition.
        setBackPressedHandler {
            setResult(RESULT_OK)
            finishAfterTransition()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        setupViews()
        initViewModel()
        observeViewModel()

        // A missing extra counts as false, and the flag is passed unchanged to the fetch.
        val isWidget = intent.getBooleanExtra("IsWidget", false)
        viewModel.fetchScanningServiceUrl(isWidget)
    }

    private fun setupViews() {
        binding.layoutBottomMain.profileButton.text = getProfileName()
        binding.layoutBottomMain.labelText.text = getString(R.string.lbl_scanning_service)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)

        // The top-left image reuses the registered back handler, so it behaves like a back press;
        // the safe call makes the tap do nothing when no listener is set.
        binding.layoutMenuList.topLeftImage.setOnClickListener { backPressListener?.handleOnBackPressed() }
        val appName = "e_post"
        AppUiHelper.setIconTint(binding.layoutMenuList.topLeftImage, appName, this)
    }

    private fun initViewModel() {
        val app = application
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        // The view model is built directly in onCreate, so a recreated activity gets a new
        // instance and fetches the URL again.
        val repository = ApiRepository(apiCalls,"https://app.example/")
        viewModel = UserProfileMgmtViewModel(app, networkHelper, repository)
    }

    private fun observeViewModel() {
        // Each title value opens a new error bar with the string as its message.
        viewModel.title.observe(this) {
            showErrorMessage(this, it)
        }

        // pageCount carries a string resource id, which is resolved before it is shown as an
        // error.
        viewModel.pageCount.observe(this){
            showErrorResource(this, it)
        }

        // true shows the loader and false hides it.
        viewModel.loading.observe(this){
            handleConnectionChange(this, it)
        }

        // Every emission reconfigures the WebView and reloads it, which also clears cookies again.
        viewModel.scanningServiceUrl.observe(this){
            loadUrlFromViewModel(this, it)
        }

        // Only the exact string "no-internet-connection" opens the dialog; other values, including
        // null, are ignored.
        viewModel.toastMessage.observe(this) {
            handleConnectionError(this, it)
        }

    }

    private fun showErrorMessage(
        activity: ScanningServiceWebViewActivity,
        it: String
    ) {
        UndoBar(
            context = activity,
            action = "ERROR",
            viewBinding = binding.errorBottomLayout,
            message = it
        )
    }

    private fun showErrorResource(
        activity: ScanningServiceWebViewActivity,
        it: Int
    ) {
        UndoBar(
            context = activity,
            action = "ERROR",
            viewBinding = binding.errorBottomLayout,
            message = activity.getString(it)
        )
    }

    private fun handleConnectionChange(
        activity: ScanningServiceWebViewActivity,
        it: Boolean
    ) {
        if (it) {
            activity.showLoader()
        } else {
            activity.hideLoader()
        }
    }

    private fun loadUrlFromViewModel(
        activity: ScanningServiceWebViewActivity,
        it: String
    ) {
        activity.loadWebPage(it)
    }

    private fun handleConnectionError(
        activity: ScanningServiceWebViewActivity,
        it: String?
    ) {
        if (it == "no-internet-connection") {
            activity.showNoInternetDialog()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage(url: String) {

        // Clears all cookies with no completion callback, so each load starts without cookies kept
        // from earlier pages.
        CookieManager.getInstance().removeAllCookies(null)

        // The client is set before loadUrl so that the first navigation already goes through it.
        binding.webView.webViewClient = ScanningWebViewClient()
        val webSettings: WebSettings = binding.webView.settings

        // Configure WebView settings here
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.setSupportZoom(true)

        binding.webView.loadUrl(url)

        binding.webView.setDownloadListener { urlDownload, userAgent, contentDisposition, mimeType, _ ->
            val request = DownloadManager.Request(Uri.parse(urlDownload)).apply {
                setMimeType(mimeType)
                // DownloadManager makes its own request, so the WebView's cookies for that URL and
                // its user agent are copied over to keep the page's session.
                val cookies = CookieManager.getInstance().getCookie(urlDownload)
                addRequestHeader("cookie", cookies)
                addRequestHeader("User-Agent", userAgent)
                setDescription("Downloading file...")
                // The name comes from the URL, Content-Disposition and mime type, e.g. a URL
                // ending in doc.pdf with no disposition gives doc.pdf; the same name is used for
                // the title and the file in the public Downloads folder.
                setTitle(URLUtil.guessFileName(urlDownload, contentDisposition, mimeType))
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(urlDownload, contentDisposition, mimeType)
                )
            }

            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // The returned download id is not kept, and the message appears as soon as the
            // download is queued, not when it finishes.
            downloadManager.enqueue(request)

            this.showMessage("Downloading File..")
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.layoutBottomMain.profileButton) {
            backPressListener?.handleOnBackPressed()
        } else if (v == binding.layoutBottomMain.logoButton) {
            navigateToHome()
        }
    }

    inner class ScanningWebViewClient : WebViewClient() {
        // Keep every navigation inside this WebView
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        /**
         * Both page callbacks only call the base class, so they add no behaviour.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }
}
