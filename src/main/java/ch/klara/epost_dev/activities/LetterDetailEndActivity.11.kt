package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.UserProfilePatchRequestData
import com.skydoves.balloon.Balloon
import app.dialogs.AddressPickerDialog
import app.dialogs.HelpDialog
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.ReminderDialog
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.security.DateUtils
import app.state.AppLogger
import app.state.AppState
import archive.viewmodel.LetterBoxViewModel
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

// This excerpt shows part of the class LetterDetailEndActivity. It covers the
// review prompt, the reminder and help dialogs, and the layout setup code.
// Members used here but declared in other parts:
//   fun setupReminderButton(letterboxModel: LetterboxModel)
//   fun setupLetterView()
//   fun bindLetterData()
//   fun showTags(letterboxModel: LetterboxModel)
//   fun bindMenuListeners()
//   val binding
//   val fileSizeMb: Double
//   fun startAiScanAnimation()
//   fun showRatingSheet()
//   fun onToggleChecked(button: CompoundButton, isChecked: Boolean)
//   fun showDeleteReminderSheet()
//   fun stopAiAnimation()
//   fun onSheetReset()
//   fun setStatusText(text: String)
//   fun onBottomSheetReset()
//   fun onPostOpenReset()
//   fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int)
//   fun bindErrorCloseButton()
class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: LetterBoxViewModel
    private val fileId: String
    private val messageId: String
    private val htmlPattern: Pattern
    private lateinit var animation: Animation
    private var isCellular = false
    private var archived = false
    private var infoDismissed = false
    private var deleteInProgress = false
    private var emptyState = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private var orderScanLetterBSF: AddressPickerDialog? = null
    private var reviewInfo: ReviewInfo? = null

    /** Runnable posticipato (5 s) avviato da init(). */
    private var pendingRunnable: Runnable? = null
    private lateinit var letterBoxItem: LetterboxModel
    private var appFeatures: AppFeaturesModel? = AppFeaturesModel()
    private var isContentLoaded = false
    private var isAiEnabled = false
    private var tenantId: String? = null
    private var subject: String = ""
    private var balloonShowing = false
    private var closing = false
    private var isNewAddressRequested = false

    private var currentFormData: String = ""
    private var archiveSheet: LetterboxOptionsDialog? = null
    private var pdfFile: File? = null
    private var hasPendingSign: Boolean = false
    private var sender: String = ""
    private var pendingNote: String = ""

    private val editLauncher: ActivityResultLauncher<Intent>



    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        isNewAddressRequested = SecurePreferences2.isNavigationPopup
        binding.n.text = letterBoxItem.daysRemainInPhysicalOrder.toString()

        binding.L.b.setOnCheckedChangeListener { button, isChecked ->
            onToggleChecked(button, isChecked)
        }
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce_logo)
        bindMenuListeners()
        bindErrorCloseButton()

        AppUiHelper.setTextColorByApp(binding.B.o, AppState.appName, this)
        AppUiHelper.setTextColorByApp(binding.B.p, AppState.appName, this)

        binding.m0.setVisibility(View.GONE)
        // setupLetterView() is skipped only when the file is over 25 MB and at most 50 MB and
        // infoDismissed is false. For example, 30 MB waits until infoDismissed, while 60 MB and 10
        // MB both load straight away.
        if (fileSizeMb <= 25.0 || fileSizeMb > 50.0 || infoDismissed) {
            setupLetterView()
        }
        bindLetterData()

        // A null tag list is treated the same as an empty one: W is hidden.
        if (letterBoxItem.tags.isNullOrEmpty()){
            binding.W.visibility=View.GONE
        } else {
            showTags(letterBoxItem)
        }

        AppUiHelper.setUnderlinedHtml(binding.e0, getString(R.string.lbl_edit_letter))
        // The smart-letter media type never takes the archived branch, even when archived is true.
        // It falls through to the physical-order checks.
        if (archived && letterBoxItem.mediaType != "application/vnd.ch.klara.epost.smartletter.v1+json") {
            if(SecurePreferences2.isTrashPopupShown){
                // onSheetReset runs after 300 ms, and only once the trash popup flag is set.
                Handler(Looper.getMainLooper()).postDelayed(
                    { onSheetReset() },
                    300
                )
            }

        } else {
            // This branch needs a physical order with no ordered date yet and a positive day
            // count. A null or zero daysRemainInPhysicalOrder shows nothing here.
            if (letterBoxItem.physicalOrder && letterBoxItem.physicalOrderedDate.isNullOrEmpty()) {
                if (letterBoxItem.daysRemainInPhysicalOrder != null) {
                    if (letterBoxItem.daysRemainInPhysicalOrder!! > 0) {
                        if (isNewAddressRequested) {
                            binding.l.visibility = View.VISIBLE
                            binding.m.visibility = View.VISIBLE
                            binding.L.c.visibility = View.GONE
                        } else {
                            if (hasPendingSign) {
                                binding.L.c.visibility = View.VISIBLE
                            } else {
                                // Two delays start together here: onBottomSheetReset after 300 ms,
                                // then onPostOpenReset 4.7 s later, at 5 s.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { onBottomSheetReset() },
                                    300
                                )

                                pendingRunnable = Runnable { onPostOpenReset() }
                                Handler(Looper.getMainLooper()).postDelayed(pendingRunnable!!, 5000)
                            }
                        }
                    }
                }
            }
        }

        binding.b.d { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        }
        viewModel.loadLetterById(
            false,
            letterBoxItem.id.toString()
        )

        if (::letterBoxItem.isInitialized) {
            setupReminderButton(letterBoxItem)
        }
    }

    private fun requestAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.b()
        request.a { task ->
            onReviewFlowComplete(manager, task)
        }
        request.b { e: Exception ->
            showMessage(
                getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
            )
        }
    }

    private fun onReviewFlowComplete(
        manager: f7.b_2,
        task: j7.e_2<ReviewInfo>
    ) {
        if (task.h()) {
            val info = task.f()
            reviewInfo = info
            // info is force-unwrapped here, so a null result in this branch throws.
            val launchFlowTask = manager.a(this, info!!)

            launchFlowTask.a {
                // Segna nel profilo utente che la recensione è stata richiesta
                val list: ArrayList<UserProfilePatchRequestData> = ArrayList()
                // This is a patch entry that replaces /appReview with "true". Its result callback
                // is empty, so any failure is not reported.
                list.add(UserProfilePatchRequestData("REPLACE", "/appReview", "true"))
                viewModel.updateUserProfileWithPatch(list) { }
            }
            launchFlowTask.b { e1: Exception ->
                showMessage(
                    getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
                )
            }
        } else {
            // reviewInfo is cleared so a failed request leaves no stale value behind.
            reviewInfo = null
            showMessage(
                getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
            )
        }
    }

    private fun onAiStatusChanged(list: List<LetterboxModel>) {
        AppLogger.log(
            this@LetterDetailEndActivity, "observeViewModel globalAiStatus: "
        )
        if (::letterBoxItem.isInitialized) {
            val updated =
                list.find { it.id.equals(letterBoxItem.id) }
            // The list only replaces the current item when a0 is visible and the matching entry
            // has aiStatus set. Every other update is ignored.
            if (updated != null && binding.a0.visibility == View.VISIBLE && updated.aiStatus) {
                letterBoxItem = updated
                // letterCreatedDate is force-unwrapped, so an updated entry without a creation
                // date throws here.
                if (DateUtils.isWithinLastFiveMinutes(updated.letterCreatedDate!!)) {
                    startAiScanAnimation()
                } else {
                    stopAiAnimation()
                }
                // This reruns the whole setup with the updated item, so listeners are bound again
                // and the delayed posts above are scheduled again.
                init()
            }
        }
    }

    // Mostra la richiesta di recensione dopo 10 s se tutte le condizioni sono soddisfatte
    private fun scheduleReviewPrompt() {
        val hasAppReviewed = appFeatures?.isAppReviewActivated
        // The match ignores case. A null feature value compares as not equal, so the prompt stays
        // off.
        val isAppReviewActivated = hasAppReviewed.equals("true", true)

        val json = SecurePreferences2.scanningWidgetList
        // Gson returns null for a null preference string, and the six-week check below then stays
        // false.
        val scanningList: List<ScanningServiceStatus>? =
            Gson().fromJson<List<ScanningServiceStatus>>(
                json,
                object : TypeToken<List<ScanningServiceStatus>>() {}.type
            )
        var isSubscriptionExpiredForSixWeeks= false
        val currentDate = Calendar.getInstance()
        val scanningServiceStartDate = Calendar.getInstance()
        // Only the first scanning entry counts. Its running flag is force-unwrapped, so a null
        // value throws.
        if (scanningList != null && scanningList.isNotEmpty()
            && scanningList[0].running!! && !scanningList[0].subscriptionFrom.isNullOrEmpty()) {
            scanningServiceStartDate.timeInMillis =
                DateUtils.toEpochMillis(
                    scanningList[0].subscriptionFrom ?: "",
                    DateUtils.isoUtcPattern
                ) ?: 0L
            // 42 days is six weeks. The condition holds once start plus 42 days is at or before
            // now, for example a subscription that started 43 days ago.
            scanningServiceStartDate.add(Calendar.DAY_OF_YEAR, 42)
            isSubscriptionExpiredForSixWeeks= scanningServiceStartDate.compareTo(currentDate) <= 0
        }
        val remindMelater = SecurePreferences2.remindLater
        val remindLaterDate = Calendar.getInstance()
        val calendarFiftyDays = Calendar.getInstance()
        // 0 means "remind later" was never chosen. Otherwise the stored time must be at least 50
        // days old: 60 days ago passes, 30 days ago blocks the prompt.
        if (remindMelater > 0) {
            remindLaterDate.timeInMillis = remindMelater
            calendarFiftyDays.add(Calendar.DAY_OF_YEAR, -50)
        }


        if (isAppReviewActivated && !AppState.isOnline && isSubscriptionExpiredForSixWeeks &&
            (remindMelater == 0L || (remindMelater > 0 && remindLaterDate.timeInMillis <= calendarFiftyDays.timeInMillis))
        ) {
            // The rating sheet is posted on mainHandler 10 s later (10_000 ms).
            mainHandler.postDelayed({ showRatingSheet() }, 10_000)
        }
    }

    private fun showAnalysisResult() {
        emptyState = true
        isAiEnabled = false
        binding.K.invalidate()
        binding.y.visibility = View.GONE
        binding.s.visibility = View.VISIBLE
    }

    private fun showReminderPicker() {
        val gmtDt: Date? = DateUtils.parseGmtDate(
            letterBoxItem.reminderAt ?: "",
            DateUtils.isoMillisUtcPattern
        )
        val reminderDate=Calendar.getInstance()
        if (gmtDt!=null) {
            reminderDate.time=gmtDt
        }
        // With reminderAt missing or unparseable, the picker opens at the current time.
        val reminderPicker = ReminderDialog("e_post",letterBoxItem, reminderDate)

        reminderPicker.setListener(object : ReminderDialog.ReminderListener {
            override fun onCancel() {
                showDeleteReminderSheet()
            }

            override fun onConfirm(formattedDateAndTime: String) {
                // The status text shows the picker's local string before the server call.
                // editReminderOnServer gets the same value converted from longDateTimePattern to a
                // UTC string.
                setStatusText(formattedDateAndTime)

                val serverDateFormat = DateUtils.toUtcDateTimeString(
                    formattedDateAndTime,
                    DateUtils.longDateTimePattern
                )
                viewModel.editReminderOnServer(
                    this@LetterDetailEndActivity.letterBoxItem.id!!,
                    serverDateFormat
                )
            }
        })
        reminderPicker.show(supportFragmentManager, "activeReminderBSF")
    }

    private fun updateAttachmentButton() {
        // Short messages always show B.l. For every other type, any one listed condition hides it
        // and returns before the VISIBLE line.
        if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message") {
            if (letterBoxItem.fileName.isNullOrEmpty() ||
                letterBoxItem.mediaType == "application/vnd.ch.klara.epost.v1+incamail" ||
                letterBoxItem.fileName!!.endsWith(".html") ||
                letterBoxItem.mediaType == "application/vnd.ch.klara.epost.v1+incamail" ||
                letterBoxItem.isLargeFile ||
                isCellular || deleteInProgress
            ) {
                binding.B.l.visibility = View.GONE
                return
            }
        }

        binding.B.l.visibility = View.VISIBLE
    }

    private fun showAlreadyOrderedSheet() {
        val alreadyOrderedfragment = HelpDialog("e_post")
        alreadyOrderedfragment.setItemClickListener(object : HelpDialog.ClickListener {
            override fun onAction() {
                trackEvent("DOCUMENT_ORDER_ORIGINAL_CONTACT_SUPPORT")
                AppUiHelper.openUrl(
                    this@LetterDetailEndActivity,
                    "http://support-portal.example/privatkunden/support"
                )
            }
        })
        alreadyOrderedfragment.show(
            supportFragmentManager,
            "alreadyOrderedScanLetterBottomSheetFragment"
        )
    }

    // --- Тултип ---
    private fun buildTooltipBalloon(msg: String): Balloon {
        val builder = Balloon.Builder(this).apply {
            B1(0.5f)
            s1(10)
            h1(true)
            z1(18f)
            x1(msg)
            // For app names not listed, y1 is never called and the builder keeps its default.
            when (AppState.appName) {
                "e_post", "EPOST_APP" -> {
                    y1(ContextCompat.getColor(this@LetterDetailEndActivity,R.color.kuiColorPostBlack))
                }
                "my_life", "MYLIFE_APP" -> {
                    y1(ContextCompat.getColor(this@LetterDetailEndActivity,R.color.kuiColorPrimary))
                }
            }
            Z0(ContextCompat.getColor(this@LetterDetailEndActivity,R.color.white))
            W0(dc.c_2.ALIGN_ANCHOR)
            b1(dc.f_2.FADE)
        }
        return builder.build()
    }

    companion object {
        /**
         * This lives in the companion object, so it is shared by every instance of the activity
         * for as long as the process runs.
         */
        private val processedLetterIds = mutableSetOf<String>()

        /**
         * The caller gets the same mutable set typed as a read-only Set, not a copy. Later
         * additions show up through it.
         */
        fun getKeys(): Set<String> = processedLetterIds
    }
}
