package ch.klara.epost_dev.activities

import app.adapters.FolderAction
import ai.AiStatusHelper
import android.content.Intent
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.UserFeedbackRequestData
import com.skydoves.balloon.Balloon
import app.dialogs.AddressPickerDialog
import dialogs.FeedbackBSF
import dialogs.FeedbackCompleteBSF
import java.io.File
import java.util.Locale
import java.util.regex.Pattern
import app.page.PageImageManager
import prefs.FeedbackPreferences
import app.prefs.SecurePreferences
import document.processing.PdfImporter
import app.state.AppState
import app.security.AppUiHelper
import archive.viewmodel.LetterBoxViewModel

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access, so binding must not be touched before layoutInflater is available.
     */
    private val binding: ActivityLetterDetailEndBinding by lazy {
        ActivityLetterDetailEndBinding.inflate(layoutInflater)
    }

    private var tenantId: String? = null

    companion object {
        /**
         * Shared by all instances for the life of the process. getKeys returns this same set typed
         * as a read-only Set, so callers see later additions but cannot add through it.
         */
        private val trackedKeys = mutableSetOf<String>("app_was_synced")

        fun getKeys(): Set<String> = trackedKeys
    }

    private var fromSearch = false
    private var fromArchive = false
    private var archived = false
    private var fromTrash = false
    private lateinit var balloon: Balloon
    private var balloonShowing = false
    private var appBarHeight = 0
    private var orderScanLetterBSF: AddressPickerDialog? = null
    private lateinit var viewModel: LetterBoxViewModel // <--This is the view model object.
    private var presenter: PageImageManager? = null
    private var isAiEnabled = false
    private var pdfFile: File? = null
    private var isCellular = false
    private var actionHandler: PdfImporter? = null
    private var detailJson: String = ""
    private val resultIntent = Intent()
    private lateinit var editLauncher: ActivityResultLauncher<Intent>
    private lateinit var actionResultLauncher: ActivityResultLauncher<Intent>

    private var subject = ""
    private var backgroundColor = ""
    private var title = ""


    private var amountText: String? = null
    private var reminderText = ""
    private var keyFrom = ""
    private var isCameFromActivityResult = false

    private var isContentLoaded = false
    private var infoDismissed: Boolean = false

    private lateinit var letterBoxItem: LetterboxModel

    private fun removeReminder() {
        reminderText = ""
        letterBoxItem.setReminderAt("")
        binding.tvReminder.visibility = View.GONE
        // Re-serialized so openLetterEdit passes the item without its reminder.
        detailJson = Gson().toJson(letterBoxItem, LetterboxModel::class.java)
        setupReminderButton(letterBoxItem)
        // Marks the state as changed and re-enables sync. The "tag_edit" result then tells the
        // caller to pick up the edit.
        AppState.setDirty(true)
        AppState.setSyncEnabled(true)
        resultIntent.putExtra("key_action_flag", "tag_edit")
        setResult(RESULT_OK, resultIntent)
    }

    private fun openLetterEdit() {
        val intent = Intent(this, LetterEditActivity::class.java)
        // Passes the latest detailJson, so edits such as a removed reminder reach the edit screen.
        intent.putExtra("detailJson", detailJson)
        intent.putExtra("key_from", keyFrom)
        editLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun handleLargeFileConfirm(view: View) {
        // Resets QR state and records the guide as shown before hiding the confirm button and
        // opening the popup.
        resetQrState()
        SecurePreferences.setLetterGuidePopupShown(true)
        binding.downloadCard.confirmButton.visibility = View.GONE
        showLargeFilePopup()
    }


    private val mainHandler2 = Handler(Looper.getMainLooper())
    private lateinit var htmlPattern: Pattern
    private lateinit var pageSizes: HashMap<Int, PointF>

    private fun dismissBalloon() {
        // Makes the card and back button clickable again and hides the overlay, whether or not a
        // balloon is showing.
        binding.clLetterCard.isClickable = true
        binding.ivBack.isClickable = true
        balloonShowing = false
        binding.viewOverlay.visibility = View.GONE
        // balloon is lateinit. Checking isInitialized first avoids an
        // UninitializedPropertyAccessException when no balloon was ever created.
        if (::balloon.isInitialized && balloon.isShowing) {
            balloon.dismiss()
        }
    }

    private fun restoreFromTrash() {
        // Copies the screen's current color and title into the item before it is handed to folder
        // selection.
        letterBoxItem.setBackgroundColor(backgroundColor)
        letterBoxItem.setTitle(title)
        val intent = FolderSelectionActivity.createIntent(
            this,
            "from_trash",
            FolderAction.RESTORE,
            false,
            letterBoxItem
        )
        resultLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun showLargeFilePopup() {
        // Returns early while the popup is already on screen, so its texts and listeners are not
        // rebound.
        if (binding.largeFilePopUp.root.visibility == View.VISIBLE) return
        // Doubles as the over-50-MB flag. The branches below check the large-file mark first, then
        // this size, then cellular, so only one message is shown.
        isContentLoaded = getFileSizeMb() > 50

        if (letterBoxItem.isLargeFile() || isCellular || isContentLoaded) {
            AppUiHelper.setIconTint(
                binding.largeFilePopUp.ivLargeFile, "e_post", this
            )
            AppUiHelper.setDrawableTint(
                binding.largeFilePopUp.tvSubTitle, AppState.getAppId(), this
            )
            AppUiHelper.setDrawableTint(
                binding.largeFilePopUp.tvTitle, AppState.getAppId(), this
            )
            AppUiHelper.setBackgroundByApp(
                binding.largeFilePopUp.btnCancel,
                AppState.getAppId(),
                this
            )
            AppUiHelper.setTextColorByApp(
                binding.largeFilePopUp.btnCancel,
                AppState.getAppId(),
                this
            )

            val appName = resources.getString(R.string.app_epost_ch)
            val clickUrl = "https://app.mailbox.example/"
            var clickString = ""
            // Keeps the first comma-separated entry for the device language. If several keys
            // match, the last one wins. If none matches, clickString stays empty.
            for (wHash in AppUiHelper.WebClientType.EPOST_WEBCLIENT.getClickableString()) {
                if (wHash.key == Locale.getDefault().language) {
                    clickString = wHash.value.split(", ")[0]
                }
            }
            if (letterBoxItem.isLargeFile()) {
                binding.largeFilePopUp.tvTitle.text = getString(R.string.large_file_info_title)
                binding.largeFilePopUp.btnGotIt.text = getString(R.string.got_it)
                binding.largeFilePopUp.tvSubTitle.text = when (keyFrom) {
                    "from_letter_list" -> getString(R.string.letter_large_file_info_sub_title, appName)
                    else -> getString(R.string.document_large_file_info_sub_title, appName)
                }
                AppUiHelper.makeSubstringClickable(
                    this,
                    binding.largeFilePopUp.tvSubTitle,
                    appName
                ) {
                    AppUiHelper.openUrl(
                        this,
                        clickUrl
                    )
                }
            } else if (isContentLoaded) {
                binding.largeFilePopUp.tvTitle.text = getString(R.string.lbl_50_mb_file_title)
                binding.largeFilePopUp.btnGotIt.text = getString(R.string.lbl_got_it)
                binding.largeFilePopUp.tvSubTitle.text = getString(
                    R.string.lbl_50_mb_file_sub_title,
                    getFileSizeMb().toString(),
                    clickString
                )
                AppUiHelper.makeSubstringClickable(
                    this,
                    binding.largeFilePopUp.tvSubTitle,
                    clickString
                ) {
                    AppUiHelper.openUrl(
                        this,
                        clickUrl
                    )
                }
            } else if (isCellular) {
                // Only the cellular case shows the cancel button. It also relabels the main button
                // as cancel.
                binding.largeFilePopUp.btnCancel.visibility = View.VISIBLE
                binding.largeFilePopUp.tvTitle.text = getString(R.string.lbl_25_mb_file_title)
                binding.largeFilePopUp.btnGotIt.text = getString(R.string.cancel)
                binding.largeFilePopUp.tvSubTitle.text = getString(
                    R.string.lbl_25_mb_file_sub_title,
                    getFileSizeMb().toString()
                )
            }
            slideInView(binding.largeFilePopUp.clLargeFilePopup)
            // Only hides the popup. The flags and the letter view stay as they are.
            binding.largeFilePopUp.btnGotIt.setOnClickListener {
                binding.largeFilePopUp.clLargeFilePopup.visibility = View.GONE
            }
            // Flags are reset before setupLetterView runs, so the rebuild sees the popup as
            // dismissed and the connection as no longer cellular.
            binding.largeFilePopUp.btnCancel.setOnClickListener {
                binding.infoCard.visibility = View.GONE
                binding.largeFilePopUp.clLargeFilePopup.visibility = View.GONE
                infoDismissed = true
                isCellular = false
                setupLetterView()
            }
        } else {
            binding.largeFilePopUp.root.visibility = View.GONE
        }
    }


    private fun refreshSubtitle() {
        // Non-premium users keep whatever subtitle text is already shown.
        if (AppState.isPremium()) binding.subtitleSection.subtitleText.text = getSubtitle()
    }

    private fun markAnswered() {
        val gson = Gson()
        letterBoxItem.setAnswerDate("2021-12-17T11:58:18.657Z")
        val json = gson.toJson(letterBoxItem)
        intent.putExtra("cardJson", json)
        // The "letterId" extra carries the whole serialized item, not a bare id.
        resultIntent.putExtra("letterId", json)
        resultIntent.putExtra("key_action_flag", "tag_letter_answered")
        setResult(RESULT_OK, resultIntent)
        // Finishes right after setResult, so the caller gets RESULT_OK with the answered item.
        finish()
    }

    private fun showFeedbackComplete() {
        val feedbackCompleteSheet = FeedbackCompleteBSF("e_post")
        feedbackCompleteSheet.setListener { feedbackCompleteSheet.dismiss() }
        feedbackCompleteSheet.show(supportFragmentManager, "feedbackCompleteBSF")
    }

    private fun openSignDocument(model: LetterboxModel) {
        // Each pair's name must match a transitionName on the target screen's views for that
        // element to animate.
        val p21 = Pair.create<View?, String?>(
            binding.clLetterCard,
            "p21"
        )
        val documentThumbnail: View = binding.ivDocumentThumbnail
        val p22 = Pair.create<View?, String?>(documentThumbnail, "p22")
        val titleView: View = binding.tvTitle
        val p23 = Pair.create<View?, String?>(titleView, "p23")
        val dateView: View = binding.tvDate
        val p24 = Pair.create<View?, String?>(dateView, "p24")
        val subTitleView: View = binding.tvSubTitle
        val p25 = Pair.create<View?, String?>(subTitleView, "p25")
        val attachmentView: View = binding.ivAttachment
        val p26 = Pair.create<View?, String?>(attachmentView, "p26")
        val logoView: View = binding.ivLogo
        val p27 = Pair.create<View?, String?>(logoView, "p27")
        val addressView: View = binding.tvAddress
        val p28 = Pair.create<View?, String?>(addressView, "p28")
        val amountView: View = binding.tvAmount
        val p29 = Pair.create<View?, String?>(amountView, "p29")
        val transmittedView: View = binding.tvTransmitted
        val p30 = Pair.create<View?, String?>(transmittedView, "p30")
        val itemReminderView: View = binding.tvReminder
        val p31 = Pair.create<View?, String?>(itemReminderView, "p31")
        val tagIncaView: View = binding.tvTagInca
        val p32 = Pair.create<View?, String?>(tagIncaView, "p32")
        // Hidden views are replaced by the card pair so that only visible views animate
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            p21,
            if (documentThumbnail.visibility == View.VISIBLE) p22 else p21,
            if (titleView.visibility == View.VISIBLE) p23 else p21,
            if (dateView.visibility == View.VISIBLE) p24 else p21,
            if (subTitleView.visibility == View.VISIBLE) p25 else p21,
            if (attachmentView.visibility == View.VISIBLE) p26 else p21,
            if (logoView.visibility == View.VISIBLE) p27 else p21,
            if (addressView.visibility == View.VISIBLE) p28 else p21,
            if (amountView.visibility == View.VISIBLE) p29 else p21,
            if (transmittedView.visibility == View.VISIBLE) p30 else p21,
            if (itemReminderView.visibility == View.VISIBLE) p31 else p21,
            if (tagIncaView.visibility == View.VISIBLE) p32 else p21,
        )
        val json = Gson().toJson(model, LetterboxModel::class.java)
        val intent = Intent(this, UserSignDocumentChooseActivity::class.java)
        intent.putExtra("cardJson", json)
        intent.putExtra("from_archive_feature", fromArchive)
        // The transition options go through the launcher. overridePendingTransition then sets the
        // window animation.
        actionResultLauncher.launch(intent, options)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun showFeedbackSheet() {
        val feedbackSheet = FeedbackBSF("e_post")
        feedbackSheet.setListener(object : FeedbackBSF.Listener {
            override fun onClose() {
                feedbackSheet.dismiss()
            }

            override fun onSubmit(feedback: String) {
                val data = UserFeedbackRequestData("ANDROID", feedback)
                // The send result is ignored. refresh() runs at once instead of waiting for the
                // request.
                viewModel.sendUserFeedback(data) {}
                feedbackSheet.dismiss()
                refresh()
            }

            override fun onDismiss() {
                // Stores the dismissal time in epoch milliseconds.
                FeedbackPreferences.setFeedbackDismissedAt(System.currentTimeMillis())
            }
        })
        feedbackSheet.show(supportFragmentManager, "feedbackBSF")
    }

    private fun observeViewModel() {
        // Observers are tied to this activity's lifecycle. Each call adds another set of
        // observers, so call this only once per instance.
        viewModel.tenantId.observe(this) { onTenantIdReceived(it) }
        viewModel.counter.observe(this) { onCounterChanged(it) }
        viewModel.readState.observe(this) { onReadStateChanged(it) }
        viewModel.physicalLetterPrice.observe(this) { onPriceLoaded(it) }
        viewModel.letterDetail.observe(this) { onLetterLoaded(it) }
        viewModel.deletedLetter.observe(this) { onLetterDeleted(it) }
        viewModel.readLetter.observe(this) { onLetterRead(it) }
        viewModel.updatedLetter.observe(this) { onLetterUpdated(it) }
        viewModel.event.observe(this) { handleEvent(it) }
        viewModel.letterContent.observe(this) { readLetterContent(it) }
        viewModel.letters.observe(this) { observeLetters(it) }
        AiStatusHelper.aiStatus.observe(this) { onAiStatusChanged(it) }
    }

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>


}
