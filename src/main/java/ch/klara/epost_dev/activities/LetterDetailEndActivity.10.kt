package ch.klara.epost_dev.activities

import archive.viewmodel.LetterViewModel
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.n0_2
import ch.klara.epost.R
import com.google.android.play.core.review.ReviewInfo
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.UserProfileData
import com.skydoves.balloon.Balloon
import app.dialogs.AppRatingBottomSheet
import app.dialogs.OrderScanLetterBottomSheet
import document.processing.DetailDialog
import app.barcode.DetailAdapter
import coroutine.l0_2
import app.state.AppPreferences
import app.state.CommonUtils
import app.security.DateUtils
import app.security.ThemeUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.LinkedHashSet
import java.util.regex.Pattern

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance of this activity. Any letter id listed here makes
         * onAiStatusList ignore AI updates for that letter. The set holds no duplicates and keeps
         * insertion order.
         */
        val editedLetterIds: MutableSet<String> = LinkedHashSet()
    }

    private var reviewInfo: ReviewInfo? = null
    private lateinit var letterBoxItem: LetterboxModel
    private var fileBytes: ByteArray? = null
    private lateinit var tenantID: String
    private var sender: String = ""
    private var subject: String = ""
    private var statusText: String = ""
    private val resultIntent = Intent()
    private var currentFormData: String = ""
    private var tag: String = ""
    private var zoomScale: Float = 1.0f
    private val mainHandler2 = Handler(Looper.getMainLooper())
    private lateinit var datePattern: Pattern
    private lateinit var scope: l0_2
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var editLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var actionResultLauncher: ActivityResultLauncher<Intent>

    private lateinit var viewModel: LetterViewModel
    private var closing = false
    private var isContentLoaded = false
    private var isEditMode = false
    private lateinit var balloon: Balloon
    private var appBarHeight = 0
    private var pendingRunnable: Runnable? = null
    private lateinit var orderScanLetterBSF: OrderScanLetterBottomSheet
    private var detailAdapter: DetailAdapter? = null
    private var isSignatureRequired = false
    private var detailDialog: DetailDialog? = null
    private var isNewAddressRequested = false
    private var isMenuSlideAnimation = false
    private var balloonOffset = 0
    private var lastResultCode: Int? = null
    private var archived = false
    private var isLoading = false
    private var aiTextAnimator: ValueAnimator? = null
    private var awaitingUserProfile = false

    private fun animateAiAnalysingText() {
        binding.tvAiAnalysing.setTextColor(ContextCompat.getColor(this, R.color.kuiColorOtherBlue))
        // Both measure specs are 0, which means UNSPECIFIED, so this gives the label's natural
        // width. It has to run before the text is cleared, or it would measure an empty label.
        binding.tvAiAnalysing.measure(0, 0)
        val measuredWidth = binding.tvAiAnalysing.measuredWidth
        binding.tvAiAnalysing.text = ""
        CommonUtils.setWidth(binding.tvAiAnalysing, resources.getDimension(R.dimen.margin_32).toInt())
        CommonUtils.show(binding.tvAiAnalysing)
        // After 1000 ms a 500 ms width animation runs between the measured width and margin_32.
        // The animator is kept in aiTextAnimator so it can be reached later.
        CommonUtils.runDelayed(this, 1000L) {
            CommonUtils.animateWidth(
                binding.tvAiAnalysing,
                500L,
                measuredWidth,
                resources.getDimension(R.dimen.margin_32).toInt()
            ).also { aiTextAnimator = it }.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                // In Android's Animator this callback also runs after cancel(), so
                // showAiAnalysingText is scheduled 500 ms later in both cases.
                override fun onAnimationEnd(animator: Animator) {
                    CommonUtils.runDelayed(this@LetterDetailEndActivity, 500L) { showAiAnalysingText() }
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    /**
     * The authority is the package name plus ".provider", so it has to match the FileProvider
     * authority declared for this app. An exception whose message names
     * ProviderInfo.loadXmlMetaData is rethrown as an Error with a clearer message. Any other
     * exception is rethrown unchanged. Error is not an Exception, so handlers that catch Exception
     * will not catch it.
     */
    private fun getUriFromFile(file: File, context: Context): Uri {
        try {
            return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: Exception) {
            val message = e.message
            throw if (message != null && message.contains("ProviderInfo.loadXmlMetaData")) {
                Error("FileProvider is not set or doesn't have needed permissions")
            } else {
                e
            }
        }
    }

    /**
     * A null status or one not listed below is ignored.
     */
    private fun onApiStatus(status: String?) {
        if (status != null) {
            when (status) {
                "get_user_profile_fail" -> {
                    // Clearing the flag here stops a later profile success from opening the order
                    // sheet.
                    if (awaitingUserProfile) {
                        awaitingUserProfile = false
                    }
                }
                "update_letter_success" -> {
                    AppPreferences.setRefreshLetterList(true)
                    onLetterUpdated()
                }
                "edit_reminder_success", "create_reminder_success" -> onReminderSaved()
                "get_user_profile_success" -> {
                    // A profile request made for the order sheet opens the sheet and returns, so
                    // the address list update below is skipped.
                    if (awaitingUserProfile) {
                        awaitingUserProfile = false
                        showOrderScanLetterSheet()
                        return
                    }
                    // Reading an uninitialized lateinit throws, so addresses are pushed only once
                    // the sheet exists.
                    if (::orderScanLetterBSF.isInitialized) {
                        val data: UserProfileData? = viewModel.getUserProfile()
                        orderScanLetterBSF.setAddressList(data?.userAddressList)
                    }
                }
                "order_physical_letter_invalid_postcode" -> showInvalidPostcodeDialog()
                "already_ordered_physical_letter" -> showAlreadyOrderedDialog()
                "no-internet-connection" -> showNoInternetConnection()
                "order_physical_letter_success" -> {
                    viewModel.refreshLetter(false, tenantID, letterBoxItem.id!!, false)
                    resultIntent.putExtra("key_action_flag", "tag_edit")
                    // -1 is RESULT_OK. The "tag_edit" flag tells the caller the letter changed.
                    setResult(-1, resultIntent)
                    AppPreferences.setRefreshLetterList(true)
                    showOrderSuccess()
                }
                "send_smart_letter_response" -> {
                    // The page is notified of the submission before the native follow-up runs.
                    binding.webView.evaluateJavascript("javascript: smartLetterAPI.fireFormSubmitted();", null)
                    onSmartLetterSent()
                }
                "delete_reminder_success" -> onReminderDeleted()
            }
        }
    }

    private fun showActionsLoading() {
        binding.layoutActions.viewActionsLoading.visibility = View.VISIBLE
        binding.layoutActions.btnActionOrder.visibility = View.GONE
        binding.layoutActions.btnActionScan.visibility = View.GONE
        binding.layoutActions.btnActionPrint.visibility = View.GONE
    }

    /**
     * The stream is read in 8 KB chunks until read returns -1. A null stream leaves fileBytes and
     * the view unchanged.
     */
    private fun readLetterContent(inputStream: InputStream?) {
        val buffer = ByteArray(8192)
        val currentContent = ByteArrayOutputStream()
        var bytesRead: Int

        // Read input stream into byte array
        if (inputStream != null) {
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                currentContent.write(buffer, 0, bytesRead)
            }
            // fileBytes is set before the reload check, so reloadLetter works on the newly read
            // content.
            fileBytes = currentContent.toByteArray()

            // If content already loaded, reload the letter
            if (isContentLoaded) {
                reloadLetter()
                return
            }

            // Decide how to display the content
            if (letterBoxItem.mediaType == "application/vnd.ch.klara.epost.v1+incamail" || (!letterBoxItem.fileName.isNullOrEmpty() && letterBoxItem.fileName!!.contains(".html"))) {
                // ByteArrayOutputStream.toString decodes with the platform default charset.
                val htmlContent = currentContent.toString()
                showHtml(htmlContent)
            } else {
                loadPdfDocument()
            }
        }
    }

    private fun showAppRatingBottomSheet() {
        val bottomSheet = AppRatingBottomSheet("e_post")
        bottomSheet.setListener(object : AppRatingBottomSheet.Listener {
            override fun onPositiveClick() {
                // Only the positive choice dismisses the sheet here.
                onRateAppClicked()
                bottomSheet.dismiss()
            }

            override fun onNegativeClick() {
                onRateLaterClicked()
            }
        })
        if (!supportFragmentManager.F0()) {
            bottomSheet.show(supportFragmentManager, "appRatingBottomSheet")
        }
    }

    /**
     * Nothing happens unless the menu is visible. The slide path ends with the FAB and overlay
     * hidden, while the reveal path ends with both shown.
     */
    private fun hideMenu() {
        if (binding.layoutMenu.clMenu.visibility == View.VISIBLE) {
            // The reveal centre is 60 dp from the right edge and 120 dp from the bottom. The
            // radius reaches the top-left corner: a 300×500 px menu at density 1 gives centre
            // (240, 380) and radius ≈ 449.4.
            val centerX = binding.layoutMenu.clMenu.width - dpToPx(60)
            val centerY = binding.layoutMenu.clMenu.height - dpToPx(120)
            val radius = Math.hypot(centerX.toDouble(), centerY.toDouble()).toFloat()
            if (isMenuSlideAnimation) {
                val animation = AnimationUtils.loadAnimation(this, R.anim.anim_undo_down)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        binding.layoutMenu.clMenu.clearAnimation()
                        binding.viewMenuOverlay.visibility = View.GONE
                        binding.fabMenu.visibility = View.GONE
                        binding.layoutMenu.clMenu.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationStart(animation: Animation) {
                    }
                })
                binding.layoutMenu.clMenu.startAnimation(animation)
            } else if (n0_2.S(binding.layoutMenu.clMenu)) {
                // The circle shrinks from the full radius to 0 around that centre.
                val animator = ViewAnimationUtils.createCircularReveal(binding.layoutMenu.clMenu, centerX, centerY, radius, 0.0f)
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutMenu.clMenu.visibility = View.GONE
                        binding.fabMenu.visibility = View.VISIBLE
                        binding.viewMenuOverlay.visibility = View.VISIBLE
                    }
                })
                animator.start()
            }
        }
    }

    /**
     * Ids are compared case-sensitively. An update is applied only while the analysing label is
     * visible and the letter reports aiStatus. When the letter is found, no further poll is
     * scheduled, even if aiStatus is still false.
     */
    private fun onAiStatusList(successList: List<LetterboxModel>) {
        CommonUtils.log(this, "observeViewModel: ")
        val model = successList.firstOrNull { it.id.equals(letterBoxItem.id, false) }
        if (model != null) {
            val editedId = editedLetterIds.firstOrNull { it == model.id!! }
            if (editedId != null) {
                CommonUtils.log(this, "aiStatus observer: letter edited: not updating")
                return
            }
            if (binding.tvAiAnalysing.visibility == View.VISIBLE && model.aiStatus) {
                letterBoxItem = model
                if (DateUtils.isToday(model.letterCreatedDate!!)) {
                    startAiScanAnimation()
                } else {
                    stopAiAnimation()
                }
                init()
            }
            return
        }
        // Letter not in the result yet, ask again later
        CommonUtils.runDelayed(this, 5000L) {
            viewModel.checkAiStatus(listOf(letterBoxItem), "LetterDetail")
        }
    }

    private fun createBalloonTooltip(): Balloon {
        val builder = Balloon.Builder(this)
        builder.m1(R.layout.layout_incamail_tooltip).e1(10.0f).X0(20)
            .Y0(ContextCompat.getColor(this, R.color.white)).n1(builder.U()).V0(dc.c_2.ALIGN_ANCHOR)
            .R0(ResourcesCompat.getDrawable(resources, R.drawable.ic_drop_down, null))
            .d1(dc.h_2.HEARTBEAT).i1(4).P0(ContextCompat.getColor(this, R.color.white))
            .g1(false)
        // The built balloon is stored in the field before its content views are themed with
        // "e_post".
        balloon = builder.a()
        val tvTitle = balloon.Q().findViewById<View>(R.id.tvTitle) as TextView
        val tvSubTitle = balloon.Q().findViewById<View>(R.id.tvSubTitle) as TextView
        val btnGreat = balloon.Q().findViewById<View>(R.id.btnGreat) as TextView
        btnGreat.setOnClickListener { onTooltipGreatClicked() }
        ThemeUtils.applyTheme(tvTitle, "e_post", this)
        ThemeUtils.applyTheme(tvSubTitle, "e_post", this)
        ThemeUtils.applyTheme(btnGreat, "e_post", this)
        return balloon
    }

    private fun hideUndoView() {
        // Undo stays disabled while the slide-out runs, so it cannot be pressed on a view that is
        // disappearing. It is re-enabled when hidden.
        binding.layoutUndo.btnUndo.isEnabled = false
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_undo_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.layoutUndo.clUndo.clearAnimation()
                binding.layoutUndo.btnUndo.isEnabled = true
                binding.layoutUndo.clUndo.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        binding.layoutUndo.clUndo.startAnimation(animation)
    }
}
