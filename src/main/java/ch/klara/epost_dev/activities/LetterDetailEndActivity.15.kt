package ch.klara.epost_dev.activities

import archive.viewmodel.LetterBoxViewModel
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.webkit.JavascriptInterface
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.LetterboxModel
import app.page.LicenseManager
import ii.EventHandler
import io.gallero.sdk.GalleroSDK
import document.processing.ImageFilter
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.barcode.BarcodeDetector
import coroutine.BackgroundJob
import unnamed.NetworkType
import app.state.AppLogger
import app.state.AppState
import app.prefs.SecurePreferences2
import app.security.AppUiHelper

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    private var coroutineJob: BackgroundJob? = null
    private lateinit var viewModel: LetterBoxViewModel
    private var isFromArchive = false
    private var animation: Animation? = null
    private var isDirectoryType = false
    private var isFromFolder = false
    private var isFromTrash = false
    private var isFromSearch = false
    private var shouldRefreshOnBack = false
    private lateinit var galleRoSDK: GalleroSDK
    private lateinit var barcodeDetector: BarcodeDetector
    private lateinit var licenseManager: LicenseManager
    private lateinit var imageFilter: ImageFilter
    private var isLoading = false
    private var isAiEnabled = false
    private var isActionHandled = false
    private var valueAnimator: ValueAnimator? = null
    private lateinit var letterBoxItem: LetterboxModel
    private lateinit var tenantID: String
    private var launchSource = ""
    private var detailJson = ""
    private var directoryId = ""
    private val resultIntent = Intent()
    private var reminderText = ""
    private var scaleFactor = 1.0f
    private var appFeatures = AppFeaturesModel()
    private var fromWhere = ""
    private val mainHandler = Handler(Looper.getMainLooper())
    private var notificationLetterId: String? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    // ═══════════════════════════════════════════════════════════════════════════
    // Lifecycle
    // ═══════════════════════════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        appFeatures = AppUiHelper.getAppFeatures()
        // Back navigation: return a result, reopen the letter box, or simply close.
        handleBackPress {
            if (shouldRefreshOnBack) {
                refreshFromOutside()
            }
            // Leaving an archive-opened letter marks the shared state for resync.
            if (isFromArchive) {
                AppState.syncEnabled = true
                AppState.dirty = true
            }
            // A search caller gets the result back unless an action flag was already recorded.
            // Otherwise a non-empty launchSource reopens the letter box with the back stack
            // cleared, and any other entry just closes.
            if (isFromSearch && !resultIntent.hasExtra("key_action_flag")) {
                setResult(RESULT_OK, resultIntent)
                finish()
            } else if (launchSource.isNotEmpty()) {
                val letterBoxIntent = Intent(this@LetterDetailEndActivity, LetterBoxActivity::class.java)
                letterBoxIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                startActivity(letterBoxIntent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                finishAfterTransition()
            } else {
                finish()
            }
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        galleRoSDK = GalleroSDK(this)
        imageFilter = galleRoSDK.j()
        licenseManager = galleRoSDK.g()
        barcodeDetector = galleRoSDK.a()
        if (intent.hasExtra("detailJson")) {
            // When the detailJson key is present, its value must be a non-null string.
            detailJson = intent.extras?.getString("detailJson")!!
            letterBoxItem = Gson().fromJson(detailJson, LetterboxModel::class.java)
            // Opening a letter removes its id from the shared processed set, so getKeys no longer
            // reports it. The letter decoded from detailJson must carry a non-null id, or the !!
            // throws.
            processedLetterIds.remove(letterBoxItem.id!!)
        }
        if (intent.hasExtra("key_from")) {
            fromWhere = intent.getStringExtra("key_from") ?: ""
        }
        // Only the exact value "from_archive_feature" marks the screen as opened from the archive.
        val fromArchiveFeature = fromWhere == "from_archive_feature"
        if (fromArchiveFeature) {
            isFromArchive = true
        }
        // The view model must be set up here, before the notification branch below calls
        // loadLetterDetail on it.
        initViewModel()
        observeViewModel()
        setupClickListeners()
        postLayoutAdjustments()

        if (intent.hasExtra("directoryID")) {
            directoryId = intent.extras?.getString("directoryID")!!
        }
        if (intent.hasExtra("isFromFolder")) {
            isFromFolder = intent.extras?.getBoolean("isFromFolder")!!
        }

        if (intent.hasExtra("isFromTrash")) {
            isFromTrash = intent.extras?.getBoolean("isFromTrash")!!
        }

        if (intent.hasExtra("isFromSearch")) {
            isFromSearch = intent.extras?.getBoolean("isFromSearch")!!
        }
        if (intent.hasExtra("directoryType")) {
            isDirectoryType = intent.extras?.getBoolean("directoryType")!!
        }

        // The notification path loads the letter by id through the view model instead of from
        // detailJson. tenantID is lateinit and is only assigned when notification_tenant_id is
        // present, so that extra must come with notification_letter_id before the check below
        // reads it.
        if (intent.hasExtra("notification_letter_id")) {
            notificationLetterId = intent.extras?.getString("notification_letter_id") ?: ""
            if (intent.hasExtra("notification_tenant_id")) {
                tenantID = intent.extras?.getString("notification_tenant_id") ?: ""
            }
            if (!notificationLetterId.isNullOrEmpty() && tenantID.isNotEmpty()) {
                getBinding().contentLayout.loaderView.visibility = View.GONE
                isAiEnabled = true
                viewModel.loadLetterDetail(
                    false,
                    tenantID,
                    notificationLetterId ?: "",
                    false
                )
            }
        } else {
            updateAttachmentButton()
            // Outside the notification path, the tenant comes from secure preferences, and a
            // stored tenant id is required.
            tenantID = SecurePreferences2.getTenantId()!!
            // init() runs only when detailJson produced a letter with a non-empty id. Without
            // detailJson, letterBoxItem stays uninitialised.
            if (::letterBoxItem.isInitialized) {
                if (!letterBoxItem.id.isNullOrEmpty()) {
                    init()
                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback and message on mainHandler, so nothing
        // posted there runs while the screen is paused.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        refreshSubtitle()
        scheduleReviewPrompt()
        AppLogger.log(this, "onResume: ")

    }


    override fun onDestroy() {
        super.onDestroy()
        coroutineJob?.cancel()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        super.onStop()
        // Background work stops as soon as the screen is hidden, and the QR state is reset.
        coroutineJob?.cancel()
        resetQrState()
    }


    // ═══════════════════════════════════════════════════════════════════════════
    // Companion
    // ═══════════════════════════════════════════════════════════════════════════

    companion object {
        /**
         * Held in the companion, so one set is shared by every instance of this activity for the
         * life of the process.
         */
        private val processedLetterIds = mutableSetOf<String>()

        /** Returns the ids of the letters already processed. */
        fun getKeys(): Set<String> = processedLetterIds
    }

    fun isSuccessShown(): Boolean = isLoading

    // ═══════════════════════════════════════════════════════════════════════════
    // JavaScript Bridge
    // ═══════════════════════════════════════════════════════════════════════════

    class JsBridge(
        private var backgroundColor: String?,
        private var smartBtnContinue: Button,
        private var viewModel: LetterBoxViewModel,
        private var letterId: String
    ) {
        /**
         * Message protocol: "FORM_SUCCESS" enables the continue button, and "FORM_FAILED" greys it
         * out and disables it. Any other message must be JSON with a "json" object, which is
         * submitted for letterId; malformed input throws JSONException.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun showMessageInNative(message: String) {
            if (message == "FORM_SUCCESS") {
                // A null or empty backgroundColor falls back to base_app_color.
                val color = if (backgroundColor.isNullOrEmpty())
                    ContextCompat.getColor(smartBtnContinue.context, R.color.base_app_color)
                else
                    AppUiHelper.parseColorOrWhite(backgroundColor)
                smartBtnContinue.backgroundTintList = ColorStateList.valueOf(color)
                smartBtnContinue.setTextColor(AppUiHelper.parseColorOrWhite("#ffffff"))
                smartBtnContinue.isEnabled = true
            } else if (message == "FORM_FAILED") {
                smartBtnContinue.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(smartBtnContinue.context, R.color.kuiColorNeutralGrayPale)
                )
                smartBtnContinue.setTextColor(
                    ContextCompat.getColor(smartBtnContinue.context, R.color.kuiColorNeutralGray)
                )
                smartBtnContinue.isEnabled = false
            } else {
                val jsonObject = JSONObject(message)
                val formDataObject = jsonObject.getJSONObject("json")
                viewModel.submitFormData(letterId, formDataObject)
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Event Bus
    // ═══════════════════════════════════════════════════════════════════════════

    @EventHandler(threadMode = ThreadMode.MAIN)
    fun onNetworkTypeChanged(networkType: NetworkType) = onConnectionChanged(networkType)
}
