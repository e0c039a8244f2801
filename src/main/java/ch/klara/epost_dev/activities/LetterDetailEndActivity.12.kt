package ch.klara.epost_dev.activities

import archive.viewmodel.LetterBoxViewModel
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.LetterboxOptionsSheet
import app.dialogs.OptionsSheetFragment
import app.dialogs.TrashConfirmSheet
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.review.ReviewInfo
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import ch.klara.epost.R
import java.util.regex.Pattern

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance of this activity and kept for the life of the process, not
         * cleared when an activity closes.
         */
        val processedLetterIds = mutableSetOf<String>()
    }

    private lateinit var viewModel: LetterBoxViewModel
    private var fromArchive = false
    private var directoryType = false
    private var archived = false
    private var animating = false
    private var isContentLoaded = false
    private var isHtmlContent = false
    private var isLoaded = false
    private lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog

    private var balloonShowing = false
    private var appBarHeight = 0
    private var bannerHeight = 0
    private var isNewAddressRequested = false
    private var canClick = false
    private var lastResultCode: Int? = null
    private lateinit var openActionSheetFragment: LetterboxOptionsSheet

    private var closing = false
    private var progressAnimator: ValueAnimator? = null
    private var reviewInfo: ReviewInfo? = null
    private var shareUrl = ""
    private lateinit var letterBoxItem: LetterboxModel
    private var subject = ""
    private var currentFormData = ""
    private var reference = ""
    private var zoomScale: Float = 1f
    private var amountText = ""

    private lateinit var mobilePattern: Pattern
    private lateinit var urlPattern: Pattern
    private lateinit var datePattern: Pattern
    private var dateFormats: List<String>? = null

    private fun showArchiveSheet() {
        currentFormData = if (letterBoxItem.isBranded && !directoryType) {
            "letter_type_branded_letter_in_unbranded_directory"
        } else {
            ""
        }
        // Must run after the branded check above: the trash marker overrides the
        // branded-in-unbranded marker.
        if (archived) currentFormData = "letter_type_trash"
        val canMove = !letterBoxItem.isBranded
        val folder = letterBoxItem.directoryIds
        val typeKey = AppUiHelper.getLetterTypeKey(folder, letterBoxItem.isBranded, currentFormData)
        archiveLetterActionsBSF = LetterboxOptionsDialog(
            itemData = letterBoxItem,
            position = -100,
            appFlag = "e_post",
            showMove = canMove,
            letterType = typeKey
        )
        archiveLetterActionsBSF.setItemClickListener(object : LetterboxOptionsDialog.ActionListener {
            override fun onMarkReadRequested(
                strAction: String,
                itemData: LetterboxModel,
                position: Int
            ) {
            }

            override fun onMarkPrivateRequested(
                strAction: String,
                itemData: LetterboxModel,
                position: Int
            ) {
            }

            override fun onUnmarkPrivateRequested(
                strAction: String,
                itemData: LetterboxModel,
                position: Int
            ) {
            }

            override fun onDeleteRequested(
                strAction: String,
                letterBoxItem: LetterboxModel,
                position: Int
            ) {
                when {
                    // While animating and not yet loaded, the letter is removed on the server with
                    // a permanent-delete request instead of only changing local status.
                    animating -> {
                        if (!isLoaded) {
                            viewModel.deleteMultipleLetters(
                                DeleteMultipleLetterRequest(
                                    arrayListOf(letterBoxItem.id.toString()),
                                    isPermDelete = true
                                ), letterBoxItem = letterBoxItem
                            )
                        } else {
                            AppState.setSyncEnabled(true)
                            AppState.setLoggedIn(true)
                            onStatusChanged("tag_delete")
                        }
                    }

                    else -> {
                        AppState.setSyncEnabled(true)
                        AppState.setLoggedIn(true)
                        when {
                            // Throws if directoryIds is null. A letter in more than one folder, or
                            // a branded letter in an unbranded folder, is updated rather than
                            // deleted outright.
                            letterBoxItem.directoryIds!!.size > 1 || currentFormData == "letter_type_branded_letter_in_unbranded_directory" -> {
                                onStatusChanged("tag_update_to_delete")
                            }

                            else -> onStatusChanged("tag_delete")
                        }
                    }
                }
            }

            override fun onRestoreRequested(
                strAction: String,
                itemData: LetterboxModel,
                position: Int
            ) {
            }

            override fun onRemoveRequested(
                strAction: String,
                letterBoxItem: LetterboxModel,
                position: Int
            ) {
                onStatusChanged("tag_delete")
            }

            override fun onRenameRequested(
                strAction: String,
                letterBoxItem: LetterboxModel,
                position: Int
            ) {
            }

            override fun onMoveToFolderRequested(
                selectedFolder: ArchiveBrandedUnbrandedFolderData,
                letterBoxItem: LetterboxModel
            ) {
            }

            override fun onDismissed(
                itemData: LetterboxModel,
                position: Int,
                cancelled: Boolean
            ) {
            }

            override fun onCloseRequested() {
                archiveLetterActionsBSF.dismiss()
            }

            override fun loadChildFolders(folderId: String, keepSelection: Boolean) {
            }

        })
        archiveLetterActionsBSF.show(
            supportFragmentManager, "archiveLetterActionsBottomSheetFragment"
        )
    }

    private fun linkifyContent(text: String) {
        val mobileMatcher = mobilePattern.matcher(text)
        val dateMatcher = datePattern.matcher(text)
        val urlMatcher = urlPattern.matcher(text)
        val tokens = mutableListOf<String>()

        // Tokens are gathered pattern by pattern (mobile, then date, then URL), so the list is not
        // in text order and a span matched by several patterns appears once per pattern. Empty
        // text yields no tokens.
        while (mobileMatcher.find()) tokens.add(mobileMatcher.group())
        while (dateMatcher.find()) tokens.add(dateMatcher.group())
        while (urlMatcher.find()) tokens.add(urlMatcher.group())

        binding.tvContent.text = linkifyText(text, tokens)
        binding.tvContent.isClickable = true
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onCheckboxChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (!isNewAddressRequested) {
                // The confirmation is stored only once per activity instance, however often the
                // box is ticked.
                isNewAddressRequested = true
                SecurePreferences2.setConfirmed(true)
            }
            // Toggling a just-checked box unchecks it; the resulting call with isChecked false
            // does nothing.
            binding.layoutCheckbox.checkbox.toggle()
            hideOverlay()
        }
    }

    private fun showDeleteReminderSheet() {
        val sheet = TrashConfirmSheet("e_post")
        sheet.setClickListener(object : TrashConfirmSheet.ConfirmListener {
            override fun onConfirm() {
                viewModel.deleteReminderOnServer(letterBoxItem)
                // The sheet closes right after the delete request is started, without waiting for
                // its result.
                sheet.dismiss()
            }

            override fun onCancel() {
                sheet.dismiss()
            }
        })
        sheet.show(supportFragmentManager, "DeleteReminderBottomSheetFragment")
    }

    private fun stopAiAnimation() {
        // end() jumps the animator to its final value and fires its end callbacks, unlike
        // cancel().
        progressAnimator?.end()
        AppLogger.clearTextAnimation(binding.tvAiAnalysing)
        binding.contentLayout.foreground = null
    }

    private fun runShowTrashInfo() {
        showTrashInfo()
    }

    private fun showOpenActionSheet() {
        // True only when a file name exists and does not contain ".html".
        val isHtmlFile = !letterBoxItem.fileName.isNullOrEmpty() && !letterBoxItem.fileName!!.contains(".html")
        val cfrActive = letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+incamail" && !letterBoxItem.isLargeFile && !isContentLoaded && !isHtmlContent
        val validateVisible = binding.layoutMenuDetail.ivShare.visibility == View.VISIBLE
        openActionSheetFragment = LetterboxOptionsSheet(
            "e_post",
            letterBoxItem,
            fromArchive,
            archived, isHtmlFile && cfrActive && !validateVisible
        )
        openActionSheetFragment.setItemClickListener(object : LetterboxOptionsSheet.OptionsListener {
            override fun onEditRequested() {
                openActionSheetFragment.dismiss()
                onEditDone()
            }

            override fun onFirstOption() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.ivFirstOption.performClick()
            }

            override fun onThirdOption() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.ivThirdOption.performClick()
            }

            override fun onFourthOption() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.ivThirdOption.performClick()
            }

            override fun onFifthOption() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.ivShare.performClick()
            }

            override fun onSixthOption() {
                openActionSheetFragment.dismiss()
                setHasPendingSign(false)
                binding.layoutMenuDetail.ivSixthOption.performClick()
            }

            override fun onSeventhOption() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.ivSeventhOption.performClick()
            }

            override fun onReminderOption() {
                openActionSheetFragment.dismiss()
                // reminderAt is checked against the literal text "null" as well as null and empty;
                // only a real value opens the reminder, anything else goes to onCloseRequested.
                if (letterBoxItem.reminderAt != "null" && !letterBoxItem.reminderAt.isNullOrEmpty()) openReminder() else onCloseRequested()
            }
        })
        openActionSheetFragment.show(
            supportFragmentManager, "openActionSheetFragment"
        )
    }

    private fun resizeContentView() {
        // Example: bannerHeight 300 and appBarHeight 120 give a view height of 180.
        val newHeight = bannerHeight - appBarHeight
        val params = binding.view.layoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = newHeight
        binding.view.layoutParams = params

        val constraintLayout = findViewById<ConstraintLayout>(R.id.clRoot)
        val set = ConstraintSet()
        // Cloning copies every current constraint of the root, so clearing only the top edge
        // leaves the rest intact and lets the new height take effect.
        set.clone(constraintLayout)
        set.clear(R.id.view, ConstraintSet.TOP)
        set.applyTo(constraintLayout)

        binding.view.visibility = View.VISIBLE
        binding.view.invalidate()
    }

    private fun runShowOrderHint() {
        showOrderHint()
    }

    private fun scheduleErrorBanner() {
        // Shown after 250 ms; the view is made visible before the animation starts so the
        // animation runs on a displayed view.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.errorInvalidPostcodeBottomLayout.root.visibility = View.VISIBLE
            val root = binding.errorInvalidPostcodeBottomLayout.root
            AppUiHelper.animateView(this, root, R.anim.anim_address_error_up, 0.1, 1.0)
            binding.errorInvalidPostcodeBottomLayout.root.visibility = View.VISIBLE
        }, 250)
        // Registered at once, before the delayed banner appears.
        binding.errorInvalidPostcodeBottomLayout.btnAction.setOnClickListener {
            resetQrState()
            hideAddressError()
        }
    }

    private fun runHideOverlay() {
        hideOverlay()
    }

    // Shrinks the header proportionally to the collapse of the app bar, down to 60 %.
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = layout.totalScrollRange
        // Example: totalScrollRange 200 and verticalOffset -50 give 1 - 50/200 = 0.75; fully
        // collapsed (-200) gives 0, which the clamp below lifts to 0.6.
        var scale = 1 - Math.abs(verticalOffset).toFloat() / totalScrollRange
        if (scale < 0.6) {
            scale = 0.6f
        }
        // Pivot is the top-left corner of the header, so it shrinks towards that corner rather
        // than its centre.
        val animation: Animation = ScaleAnimation(
            zoomScale, scale, zoomScale, scale,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        )
        // Keeps the scaled size after the 300 ms run; without it the header snaps back to full
        // size when the animation ends.
        animation.fillAfter = true
        animation.duration = 300L
        binding.headerLayout.startAnimation(animation)
        // Remembered so the next animation starts from where this one ended; without it each step
        // would restart from the previous fixed value and the header would jump.
        zoomScale = scale
    }

    private fun bindErrorCloseButton() {
        binding.errorInvalidPostcodeBottomLayout.ivClose.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun showNoQrCodeSheet() {
        val sheet = OptionsSheetFragment("e_post")
        sheet.show(supportFragmentManager, "noQrCodeFoundBottomSheet")
    }

}
