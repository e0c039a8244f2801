package ch.klara.epost_dev.activities

import app.adapters.AttachmentAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import auth.TokenProvider
import ch.klara.epost.R
import com.bumptech.glide.Glide
import com.valrelin.data.model.AttachmentModel
import com.valrelin.data.model.LetterboxModel
import app.address.AddressEditSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.LetterboxOptionsSheet
import io.gallero.sdk.j_2
import kotlinx.coroutines.Job
import prefs.AppPreferences
import utils.CommonUtils
import utils.DateHelper
import viewmodel.LetterViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {


    companion object {

        /**
         * Held in the companion, so one ordered set is shared by every instance of this activity
         * and outlives each one. Insertion order is kept.
         */
        private val trackedKeys: MutableSet<String> = LinkedHashSet()

        /**
         * Returns the shared set itself, typed as read-only, so later additions show up through
         * it.
         */
        fun getKeys(): Set<String> {
            return trackedKeys
        }
    }

    private val binding by lazy { LetterDetailEndBinding.inflate(layoutInflater) }
    private lateinit var phoneRegex: String
    private lateinit var attachmentNames: List<String>

    internal var adapter: LetterboxOptionsSheet? = null
    internal var addNewAddressBottomSheet: AddressEditSheet? = null
    private lateinit var letterBoxItem: LetterboxModel
    private var sender: String = ""
    private lateinit var viewModel: LetterViewModel
    private var coroutineJob: Job? = null
    internal var isBusy = false
    internal var isRefreshing = false
    private var fromArchive = false
    private var directoryType = false
    private var exceedsSizeLimit = false
    private var fromSearch = false
    internal var archived = false
    private var balloonOffset: Int = 0
    private var isContentLoaded = false

    internal val resultIntent = Intent()
    private val mainHandler = Handler(Looper.getMainLooper())


    private var skipDocumentLoad: Boolean = false

    private var title: String = ""
    private var subtitle: String = ""
    private var isSmartLetter: Boolean = false

    private var pdfRenderer: x1.j_2? = null
    private var galleroSdk: j_2? = null
    private var fileBytes: ByteArray? = null
    private var zoomScale: Float = 1f
    private lateinit var accountName: String

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private var tenantId: String? = null

    private var subject = ""
    private var closing: Boolean = false

    private var archiveSheet: LetterboxOptionsDialog? = null
    private var animation: Animation? = null
    private var progressAnimator: ValueAnimator? = null

    private fun displayLetterContent() {
        // Runs after 700 ms on every path below, including the early return for HTML files.
        Handler(Looper.getMainLooper()).postDelayed({ runDelayedSetup() }, 700L)
        // Documents above this size are not rendered in the app
        exceedsSizeLimit = getDocumentSize() > 50.0
        if (!letterBoxItem.isLargeFile) {
            if (!exceedsSizeLimit && !skipDocumentLoad) {
                // Between the two limits, bytes already in memory are shown directly. For example,
                // size 30 with bytes present goes here, while size 30 without bytes falls through
                // to a fetch or media-type handling.
                if (getDocumentSize() > 25.0 && fileBytes != null) {
                    binding.documentContainer.visibility = View.VISIBLE
                    showDocumentFromBytes()
                } else {
                    if (!letterBoxItem.fileName.isNullOrEmpty()) {
                        val fileName = letterBoxItem.fileName!!
                        // HTML documents are fetched and shown in the content container. This
                        // branch returns early, so it calls prepareActions and prepareBottomBar
                        // itself because the calls at the end of the method are skipped.
                        if (fileName.endsWith(".html")) {
                            binding.ivDocumentThumbnail.visibility = View.GONE
                            binding.documentContainer.visibility = View.GONE
                            binding.ivLoading.visibility = View.VISIBLE
                            binding.contentContainer.visibility = View.VISIBLE
                            Glide.with(this).load(R.drawable.loading).into(binding.ivLoading)
                            viewModel.fetchDocument(letterBoxItem.referenceLink!!, false)
                            prepareActions()
                            prepareBottomBar()
                            return
                        }
                    }
                    // A media type other than the three below leaves only the content container
                    // visible.
                    if (!letterBoxItem.mediaType.isNullOrEmpty()) {
                        binding.contentContainer.visibility = View.VISIBLE
                        when (letterBoxItem.mediaType) {
                            "application/vnd.ch.klara.epost.v1+incamail" -> showIncaMail()
                            "application/vnd.ch.klara.epost.v1+simple_short_message" -> {
                                binding.documentActions.actionsContainer.visibility = View.GONE
                                binding.tvMessage.text = letterBoxItem.documentMessage
                                binding.tvMessage.visibility = View.VISIBLE
                                handleDocumentMessage(letterBoxItem.documentMessage ?: "")
                                setupShortMessage()
                            }
                            "application/vnd.ch.klara.epost.smartletter.v1+json" -> showSmartLetter()
                        }
                    } else {
                        // Without a reference link there is nothing to fetch, so only the
                        // thumbnail image is shown.
                        if (letterBoxItem.referenceLink.isNullOrEmpty()) {
                            CommonUtils.loadImage(this, binding.ivDocumentThumbnail, letterBoxItem.thumbnailImage)
                        } else {
                            binding.ivDocumentThumbnail.visibility = View.GONE
                            binding.documentContainer.visibility = View.VISIBLE
                            binding.ivLoading.visibility = View.VISIBLE
                            Glide.with(this).load(R.drawable.loading).into(binding.ivLoading)
                            viewModel.fetchDocument(letterBoxItem.referenceLink!!, false)
                        }
                    }
                }
            } else {
                // Covers both a document over the limit and skipDocumentLoad. Any running download
                // is stopped because its result would not be shown.
                LetterViewModel.downloadJob?.cancel()
                binding.documentContainer.visibility = View.GONE
                binding.contentContainer.visibility = View.GONE
            }
        } else {
            binding.documentContainer.visibility = View.GONE
            binding.contentContainer.visibility = View.GONE
        }
        prepareActions()
        prepareBottomBar()
    }

    private fun showIncaMail() {
        binding.layoutDocumentHeader.visibility = View.GONE
        val clMain = binding.clMain
        val mainParams = clMain.layoutParams as ConstraintLayout.LayoutParams
        // The document header is hidden, so the main layout is anchored to layoutHeader instead.
        mainParams.k = binding.layoutHeader.id
        clMain.layoutParams = mainParams
        binding.tvSenderLabel.visibility = View.VISIBLE
        binding.tvSenderEmail.text = letterBoxItem.incaMail?.senderEmailID
        binding.tvSenderEmail.visibility = View.VISIBLE
        binding.tvSenderEmail.setTextColor(
            CommonUtils.parseColor(CommonUtils.textColorFor(letterBoxItem.backgroundColor.toString()))
        )
        binding.documentActions.actionsContainer.visibility = View.GONE
        binding.tvMessage.visibility = View.VISIBLE
        if (!letterBoxItem.thumbnailImage.isNullOrEmpty()) {
            CommonUtils.loadImage(this, binding.ivLogo, letterBoxItem.thumbnailImage)
        }
        if (!letterBoxItem.address.isNullOrEmpty()) {
            // Show each part of the address on its own line
            val address = letterBoxItem.address?.replace(", ", "\n")?.replace(",", "\n")?.trim()
            CommonUtils.setTextWithBackground(binding.tvAddress, address, letterBoxItem.backgroundColor)
        }
        if (!letterBoxItem.incaMail?.emailPlainText.isNullOrEmpty()) {
            binding.tvMessage.text = letterBoxItem.incaMail?.emailPlainText
            binding.tvMessage.visibility = View.VISIBLE
        } else {
            // Without a plain-text body, the web view is used, and its setup runs after 800 ms.
            binding.webView.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ runDelayedIncaMailSetup() }, 800L)
        }
        if (!letterBoxItem.incaMail?.attachments.isNullOrEmpty()) {
            binding.ivAttachment.visibility = View.VISIBLE
            // Branded letters tint the icon with their title colour; other letters tint it with
            // the text colour derived from the background.
            val tintColor = if (letterBoxItem.isBranded) {
                letterBoxItem.titleColor
            } else {
                CommonUtils.textColorFor(letterBoxItem.backgroundColor)
            }
            binding.ivAttachment.setColorFilter(CommonUtils.parseColor(tintColor))
            // Without the powered-by mark, the logo stays INVISIBLE and keeps its space. The
            // attachment row is re-anchored to the footer, and the bottom margin grows from 16 to
            // 24.
            if (!CommonUtils.hasPoweredBy(letterBoxItem)) {
                setMargins(binding.clMainRoot, 0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_24))
                binding.ivPoweredBy.visibility = View.INVISIBLE
                val attachParams = binding.rvAttachDocuments.layoutParams as ConstraintLayout.LayoutParams
                attachParams.l = binding.clFooter.id
                binding.rvAttachDocuments.layoutParams = attachParams
            } else {
                setMargins(binding.clMainRoot, 0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_16))
                binding.ivPoweredBy.visibility = View.VISIBLE
            }
            binding.rvAttachDocuments.visibility = View.VISIBLE
            binding.rvAttachDocuments.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val attachmentAdapter = AttachmentAdapter(this)
            val attachments = letterBoxItem.incaMail?.attachments!!
            // The adapter gets the attachments in list order, so the click position below indexes
            // the same list.
            for (index in 0 until attachments.size) {
                attachmentAdapter.addItem(letterBoxItem.incaMail!!.attachments[index])
            }
            binding.rvAttachDocuments.adapter = attachmentAdapter
            attachmentAdapter.setOnItemClickListener(object : AttachmentAdapter.OnItemClickListener {
                override fun onItemClick(itemData: AttachmentModel, position: Int) {
                    val intent = Intent(this@LetterDetailEndActivity, IncaMailDocumentActivity::class.java)
                    intent.putExtra("attachments", letterBoxItem.incaMail!!.attachments[position])
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                }
            })
        } else {
            if (CommonUtils.hasPoweredBy(letterBoxItem)) {
                setMargins(binding.clMainRoot, 0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_16))
                binding.ivPoweredBy.visibility = View.VISIBLE
            } else {
                binding.ivPoweredBy.visibility = View.INVISIBLE
                val attachParams = binding.rvAttachDocuments.layoutParams as ConstraintLayout.LayoutParams
                attachParams.l = binding.clFooter.id
                binding.rvAttachDocuments.layoutParams = attachParams
            }
        }
    }

    private fun showSmartLetter() {
        binding.tvSmartBack.background =
            ContextCompat.getDrawable(binding.tvSmartBack.context, R.drawable.gradient_app_white_color)
        val buttonColor = if (letterBoxItem.formPrimaryColor.isNullOrEmpty()) {
            ContextCompat.getColor(this, R.color.base_app_color)
        } else {
            CommonUtils.parseColor(letterBoxItem.formPrimaryColor)
        }
        binding.tvSmartBack.setTextColor(ColorStateList.valueOf(buttonColor))
        // An answered smart letter is read-only. The continue button is hidden, the back label is
        // shown, and the page is dimmed.
        if (!letterBoxItem.answerDate.isNullOrEmpty()) {
            binding.layoutResponseSent.visibility = View.VISIBLE
            binding.tvResponseTitle.visibility = View.VISIBLE
            val inputFormat = SimpleDateFormat(DateHelper.getServerDatePattern(), Locale.getDefault())
            val outputFormat = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault())
            // answerDate must match the server date pattern; SimpleDateFormat.parse throws
            // ParseException otherwise.
            val date: Date = inputFormat.parse(letterBoxItem.answerDate)
            val formattedDate: String = outputFormat.format(date)
            binding.tvResponseSentAt.text =
                String.format(getString(R.string.response_is_sent_at), formattedDate)
            binding.smartBtnContinue.visibility = View.GONE
            binding.tvSmartBack.text = getString(R.string.back)
            binding.webView.alpha = 0.7f
        } else {
            // Unanswered letters start with the continue button greyed out and disabled.
            binding.smartBtnContinue.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.smartBtnContinue.context, R.color.kuiColorNeutralGrayPale)
            )
            binding.smartBtnContinue.setTextColor(
                ContextCompat.getColor(binding.smartBtnContinue.context, R.color.kuiColorNeutralGray)
            )
            binding.smartBtnContinue.isEnabled = false
            // Only admin users may answer a smart letter
            if (AppPreferences.getString("KEY_USER_TYPE", "ADMIN_USER") != "ADMIN_USER") {
                binding.tvAdminOnlyHint.visibility = View.VISIBLE
                binding.smartBtnContinue.visibility = View.GONE
                binding.webView.alpha = 0.7f
            }
        }
        isSmartLetter = true
        binding.ivDocumentThumbnail.visibility = View.GONE
        binding.layoutHeader.visibility = View.GONE
        binding.layoutPreviewActions.root.visibility = View.GONE
        binding.documentFooter.visibility = View.GONE
        binding.smartLetterHeader.visibility = View.VISIBLE
        binding.webView.visibility = View.VISIBLE
        binding.ivLoading.visibility = View.VISIBLE
        if (CommonUtils.hasPoweredBy(letterBoxItem)) {
            setMargins(binding.ivPoweredBy, 0, 0, 0, 300)
            binding.ivPoweredBy.visibility = View.VISIBLE
        }
        Glide.with(this).load(R.drawable.loading).into(binding.ivLoading)
        val url = "https://api.letterservice.example/smartletter/v1/letters/${letterBoxItem.id}"
        val clMain = binding.clMain
        val mainParams = clMain.layoutParams as ConstraintLayout.LayoutParams
        // The regular header is hidden here, so the main layout is anchored below the smart letter
        // header.
        mainParams.k = binding.smartLetterHeader.id
        clMain.layoutParams = mainParams
        // WebView sends these extra headers only with this initial request, not with later
        // navigations or subresource loads.
        binding.webView.loadUrl(
            url,
            mapOf(
                "Authorization" to "Bearer " + TokenProvider.getAccessToken(),
                "X_TENANT_HEADER" to AppPreferences.getTenantHeader()
            )
        )
        binding.webView.settings.javaScriptEnabled = true
        // The page reaches native code under the name "JSBridge"; the scripts injected in
        // onPageFinished call it by that name.
        binding.webView.addJavascriptInterface(
            SmartLetterJsBridge(
                letterBoxItem.formPrimaryColor,
                binding.smartBtnContinue,
                viewModel,
                letterBoxItem.id.toString()
            ),
            "JSBridge"
        )
        binding.webView.webViewClient = object : WebViewClient() {
            // The form callbacks are registered only after the page has finished loading, when
            // smartLetterAPI is expected to exist on the page.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(binding.webView, url)
                binding.ivLoading.visibility = View.GONE
                // Forward the form result events of the page to the native bridge
                binding.webView.evaluateJavascript(
                    "javascript: smartLetterAPI.onFormSuccess(function(event) { JSBridge.showMessageInNative(\"FORM_SUCCESS\");});",
                    null
                )
                binding.webView.evaluateJavascript(
                    "javascript: smartLetterAPI.onFormFailed(function(event) { JSBridge.showMessageInNative(\"FORM_FAILED\");});",
                    null
                )
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // The error description from WebView is shown to the user as is.
                Toast.makeText(applicationContext, "Oh no! $description", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
