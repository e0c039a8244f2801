package ch.klara.epost_dev.activities

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.LetterDetailEndBinding
import app.repository.KlaraRepository
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState
import app.state.LetterFileCache
import archive.viewmodel.LetterViewModel
import ch.klara.epost.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.play.core.review.ReviewInfo
import com.google.gson.Gson
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.PhysicalLetterPriceData
import coroutine.DetailViewModel
import document.processing.PdfImporter
import io.gallero.sdk.SdkComponentProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.hypot

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance for the life of the process. LinkedHashSet keeps keys in
         * insertion order and ignores duplicates.
         */
        val trackedKeys: MutableSet<String> = LinkedHashSet()
    }

    private lateinit var pickerLauncher : ActivityResultLauncher<Intent>
    private lateinit var actionResultLauncher : ActivityResultLauncher<Intent>

    private lateinit var viewModel: LetterViewModel
    private lateinit var binding: Lazy<LetterDetailEndBinding>
    private lateinit var tenantID :String
    private var letterRead = false
    private var isBusy = false
    private var subject = ""
    private var sender = ""
    private var detailJson = ""
    private var currentFormData = ""
    private var deleteInProgress = false
    private var archived = false
    private lateinit var letterBoxItem: LetterboxModel
    private val resultIntent = Intent()
    private var searchText = ""
    private lateinit var pdf : File
    private var appBarHeight = 0
    private var pendingRunnable: Runnable? = null
    private var scanner : SdkComponentProvider ?= null
    private var actionHandler: PdfImporter?=null
    private var isAiEnabled = false
    private var coroutineJob: DetailViewModel?=null
    private var closing = false
    private var isSignatureRequired= false
    private var isRefreshing = false
    private var reviewInfo: ReviewInfo?= null
    private var appFeatures = AppFeaturesModel()
    private lateinit var phoneRegex : String
    private lateinit var fileId : String
    private lateinit var accountName : String
    private lateinit var datePattern: Pattern
    private var dateFormats: MutableList<String>?=null

    private fun showOrderHint() {
        // Skipped while finishing so no views are touched or animated on a closing screen.
        if (!isFinishing) {
            getBinding().layoutOrderOriginal.tvOrderOriginalInfo.text = getString(R.string.lbl_original_letter_can_be_ordered, letterBoxItem.daysRemainInPhysicalOrder.toString())
            val cx = getBinding().layoutOrderOriginal.clOrderOriginal.width - dpToPx(60)
            val cy = getBinding().layoutOrderOriginal.clOrderOriginal.height - dpToPx(120)
            // The final radius is the view's diagonal, so the circle covers the whole view from
            // any centre. The centre sits 60 dp from the right and 120 dp from the bottom.
            val anim = ViewAnimationUtils.createCircularReveal(getBinding().layoutOrderOriginal.clOrderOriginal, cx, cy, 0f, hypot(getBinding().layoutOrderOriginal.clOrderOriginal.width.toDouble(), getBinding().layoutOrderOriginal.clOrderOriginal.height.toDouble()).toFloat())
            // The view must be visible before the reveal starts, or the animation has nothing to
            // draw.
            getBinding().layoutOrderOriginal.clOrderOriginal.visibility = View.VISIBLE
            getBinding().orderOriginalButton.visibility = View.GONE
            getBinding().orderOriginalHint.visibility = View.GONE
            anim.start()
            getBinding().orderOriginalButton.setExpanded(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindMenuListeners() {
        getBinding().bottomMenuBar.clMenuBar.setBackgroundResource(R.drawable.bg_bottom_menu)
        getBinding().bottomMenuBar.ivMenuIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_menu_24))
        getBinding().layoutBottomMenu.bmbPaper.visibility = View.VISIBLE

        getBinding().layoutBottomMenu.bmbArchive.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbDelete.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbPrint.setOnClickListener(this)
        // Incamail letters get no import listener, but the import icon is still tinted below.
        if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+incamail"){
            getBinding().layoutBottomMenu.bmbImport.setOnClickListener(this)
        }
        getBinding().layoutBottomMenu.bmbForward.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbShare.setOnClickListener(this)
        getBinding().bottomMenuBar.btnMenuToggle.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbPaper.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbCommon.setOnClickListener(this)
        getBinding().layoutBrandedPopup.btnBrandedPopupClose.setOnClickListener(this)
        getBinding().btnRefreshAi.setOnClickListener(this)
        getBinding().btnBank.setOnClickListener(this)
        getBinding().btnSignature.setOnClickListener(this)
        getBinding().header.setOnClickListener(this)
        getBinding().headerCard.setOnClickListener(this)
        getBinding().ivCollectTransfer.setOnClickListener(this)

        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbArchive, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbDelete, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbShare, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbPrint, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbImport, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbForward, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbPaper, "e_post", this)
        getBinding().layoutBottomMenu.swipeTrack.setOnTouchListener { view, event -> onSwipeTouch(view, event) }
    }

    private fun onErrorMessage(message: String) {
        showErrorMessage(message)
    }

    private fun showTrashInfo() {
        getBinding().rlTrashLetterLayout.tvTrashInfo.text = getString(R.string.information_detail, letterBoxItem.remainingDayToDelete.toString())
        AppUiHelper.animateVisibility(this, getBinding().rlTrashLetterLayout.clTrashLetterInfo, R.anim.anim_undo_up, 0.1, 8.0)
        getBinding().rlTrashLetterLayout.clTrashLetterInfo.visibility = View.VISIBLE
        // Each call replaces the previous undo listener rather than adding another one.
        getBinding().rlTrashLetterLayout.btnUndoTrash.setOnClickListener {
            resetQrState()
            clearCheckedPreference()
            hideUndoButton()
        }
    }

    private fun onErrorCode(code: Int) {
        showErrorCode(code)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val repository = KlaraRepository(
            ApiClient.createApiCalls(),
            "https://app.example/"
        )
        this.viewModel = LetterViewModel(application, networkHelper, repository)
    }

    /**
     * The first call inflates the binding through the Lazy, and later calls reuse the same
     * instance.
     */
    private fun getBinding(): LetterDetailEndBinding = binding.value

    private fun onPhysicalLetterPrice(data: PhysicalLetterPriceData) {
        showOrderScanSheet(data)
        // The profile is refreshed alongside the order sheet, and its result is ignored.
        viewModel.getUserProfile(tenantID) { }
    }

    private fun shareImage(thumbnailUrl: String) {
        Glide.with(this).asBitmap().load(thumbnailUrl).into(object : CustomTarget<Bitmap>() {
            // Nothing is kept from the bitmap, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(resource))
                }
                // Start the activity to share the image
                startActivity(Intent.createChooser(shareIntent, "Share Image"))
            }
        })
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated, not rounded. For example, 60 dp at density 2.75 gives 165 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    private fun onLetterReloaded(letter: LetterboxModel) {
        letterBoxItem = letter
        detailJson = Gson().toJson(letterBoxItem)
        // Views are rebuilt only for archived letters or an explicit refresh. The flag is cleared
        // before init() so a later reload does not re-init again.
        if (archived || isRefreshing) {
            isRefreshing = false
            init()
            if (letterBoxItem.isBranded && letterBoxItem.hasBrandedFolder) {
                subject = SecurePreferences2.popupLetterDetailLetterId.toString()
                sender = SecurePreferences2.popupLetterDetailSenderName.toString()
                // The branded popup is shown only once per letter and sender
                if (!subject.contains(letterBoxItem.id.toString())
                    && !sender.contains(letterBoxItem.senderName.toString())
                    && letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message") {
                    getBinding().layoutBrandedPopup.clBrandedPopup.visibility = View.VISIBLE
                    animateHintOut()
                }
            }
        }
    }

    private fun sharePdf() {

        val fileUri = getFileUri(pdf, this)
        val title: String
        val type: String

        // Any name containing ".html" is shared as HTML. Everything else is shared as PDF.
        if (pdf.name.contains(".html")) {
            title = "Share File"
            type = "text/html"
        } else {
            title = "Share PDF File"
            type = "application/pdf"
        }
        if (fileUri != null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND // Action for sharing content
                this.type = type
                putExtra(Intent.EXTRA_STREAM, fileUri)
                putExtra(Intent.EXTRA_SUBJECT, pdf.name)
                putExtra(Intent.EXTRA_TEXT, pdf.name)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Resolve activity to ensure there is an exported app that can share the file.
            val resolvedActivityInfo = shareIntent.resolveActivityInfo(
                this.packageManager, 0
            )
            // If no exported app can handle the intent, nothing is shared and no event is tracked.
            if (resolvedActivityInfo != null && resolvedActivityInfo.exported) {
                trackEvent("DOCUMENT_SHARE")
                startActivity(Intent.createChooser(shareIntent, title))
            }
        }
    }

    private fun getFileSizeMb(): Double {
        // Gives 0.0 until the letter is set and a cached file path exists.
        return if (this::letterBoxItem.isInitialized && LetterFileCache.getLetterFilePath(letterBoxItem.id).length > 0) {
            // The size is formatted and then parsed back, so the result carries only the formatted
            // precision.
            AppUiHelper.parseLocalizedNumber(AppUiHelper.formatFileSizeMb(letterBoxItem.fileSizeInBytes))
        } else {
            0.0
        }
    }

    private fun onLetterRemoved(letter: LetterboxModel) {
        // finish() does not return early, so the list-changed flag is still set afterwards.
        finish()
        AppState.setLetterListChanged(true)
    }

    private fun startAiScanAnimation() {
        getBinding().aiScanOverlay.alpha = 0f
        getBinding().aiScanOverlay.visibility = View.GONE
        AppLogger.prepareSlideIn(getBinding().tvAiScanned)
        // The badge slides in after 3 s and, per animateAiBadge, hides 1 s after its slide-in
        // ends.
        AppLogger.runDelayed(this, 3000L) { animateAiBadge() }
    }

    /**
     * Returns the first pattern whose parse succeeds, or an empty string if none does or the list
     * is empty.
     */
    private fun findMatchingDateFormat(dateFormats: MutableList<String>, item: String): String {
        for (format in dateFormats) {
            try {
                val sdf = SimpleDateFormat(format, Locale.getDefault())
                if (sdf.parse(item) != null) {
                    return format
                }
            } catch (e: Exception) {
                // A pattern that throws, including one that simply does not match this item, is
                // removed from the caller's list, so later calls skip it. The search restarts on
                // the shortened list at once, because continuing the for-loop after removing from
                // the list would fail.
                dateFormats.remove(format)
                return findMatchingDateFormat(dateFormats, item)
            }
        }
        return ""
    }

    private fun onLetterMarkedRead(response: String) {
        letterRead = true
        resultIntent.putExtra("key_letter_read_flag", true)
        letterBoxItem.newLetter = false
        detailJson = Gson().toJson(letterBoxItem, LetterboxModel::class.java)
        // Despite the key name, this extra carries the whole serialized letter, with newLetter
        // already set to false.
        resultIntent.putExtra("letterId", detailJson)
    }

    private fun animateAiBadge() {
        getBinding().tvAiScanned.setTextColor(ContextCompat.getColor(this, R.color.kuiColorOtherGreen))
        AppLogger.slideIn(getBinding().tvAiScanned, 500L, resources.getDimension(R.dimen.margin_32).toInt())
            .addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    AppLogger.runDelayed(this@LetterDetailEndActivity, 1000L) {
                        getBinding().tvAiScanned.visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
    }

    private fun onLetterLoaded(letter: LetterboxModel) {
        letterBoxItem = letter
        openSignDocumentWithTransition(letter)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onSwipeTouch(view: View?, event: MotionEvent?): Boolean {
        resetQrState()
        if (view != null && event != null) {
            val screenWidth = getBinding().layoutBottomMenu.swipeContainer.width
            // Half the container width is the reference for both the hint fade and the release
            // threshold.
            val maxSwipeWidth = screenWidth / 2
            val maxWidth = screenWidth - resources.getDimensionPixelOffset(R.dimen.margin_12)
            val params = getBinding().layoutBottomMenu.swipeTrack.layoutParams as ConstraintLayout.LayoutParams

            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // The track's right edge follows the finger, offset by half the thumb so the
                    // thumb stays centred under it.
                    var newWidth = (event.rawX - getBinding().layoutBottomMenu.swipeThumb.width / 2).toInt()
                    // The hint fades as the finger moves right. With a width of 1000, rawX 250
                    // gives 0.9 and rawX 700 gives 0.0. Values past 1 or below 0 are not clamped
                    // here.
                    getBinding().layoutBottomMenu.swipeHint.alpha = ((maxSwipeWidth - event.rawX) / maxSwipeWidth) + 0.4f
                    // The track never shrinks below one thumb width, and in that case the hint is
                    // fully opaque.
                    if (newWidth < getBinding().layoutBottomMenu.swipeThumb.width) {
                        newWidth = getBinding().layoutBottomMenu.swipeThumb.width
                        getBinding().layoutBottomMenu.swipeHint.alpha = 1f
                    }
                    params.width = if (newWidth <= maxWidth) newWidth else maxWidth
                    getBinding().layoutBottomMenu.swipeTrack.layoutParams = params
                }
                MotionEvent.ACTION_UP -> {
                    // Release counts as complete only past 1.5 times half the width, i.e. 75% of
                    // the container. With a width of 1000 the track must be wider than 750.
                    if (getBinding().layoutBottomMenu.swipeTrack.width > maxSwipeWidth * 1.5) {
                        params.width = maxWidth
                        getBinding().layoutBottomMenu.swipeTrack.layoutParams = params
                        isSignatureRequired = true
                        // The touch is forwarded only after the profile request answers, then 200
                        // ms later on the main looper, so the forward runs on the UI thread
                        // whichever thread delivers the callback.
                        viewModel.getUserProfile(tenantID) { _ ->
                            Handler(Looper.getMainLooper()).postDelayed({
                                forwardTouch(maxSwipeWidth, event)
                            }, 200L)
                        }
                    } else {
                        // A short swipe is handed to the slide animation instead of snapping to
                        // full width.
                        animateSlideWidth(maxSwipeWidth, event)
                    }
                }
            }
        }
        return true
    }
}
