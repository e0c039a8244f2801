package com.valrelin.customUI

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.Extensions.setVisible
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import bindings.ErrorBottomLayoutBinding
import resources.R

/**
 * A custom pop-up UI component that displays different types of messages
 * (e.g., archive, copy, delete, info) with customizable text, buttons, and animations.
 *
 * Handles its own visibility, dismissal, and user interactions.
 *
 * @param context The context used to access resources and services.
 * @param action A string indicating the type of action (e.g., "ARCHIVE", "INFO", "ERROR").
 * @param viewBinding The view binding for the pop-up layout.
 * @param objLetter Optional model containing related data (default is empty).
 * @param selectedFolderNames Names of the selected folders for context-specific messaging.
 * @param selectedCount The count of selected items.
 * @param isDeletedFromDetailScreen Whether the delete action was from the detail screen.
 * @param title Title of the pop-up message.
 * @param message Main message body.
 * @param startDismissPopupCountdown Whether to automatically dismiss the pop-up after a countdown.
 * @param showBottomButton Whether to show the bottom action button.
 * @param onPopUpDismissed Callback triggered when the pop-up is dismissed.
 */
class ActionPopUp(
    private val context: Context,
    private val action: String,
    private val viewBinding: ErrorBottomLayoutBinding,
    private val objLetter: LetterboxModel = LetterboxModel(),
    private val selectedFolderNames: String = "",
    private val selectedCount: Int = 0,
    private val isDeletedFromDetailScreen: Boolean = false,
    private val title: String = "",
    private var message: String = "",
    private var startDismissPopupCountdown: Boolean = true,
    private var showBottomButton: Boolean = false,
    private val onPopUpDismissed: ((Boolean) -> Unit)? = null,
) {

    private var countDownTimer: CountDownTimer? = null

    init {
        // Building an instance shows it at once. There is no separate show call, and the countdown
        // and listeners are set up here.
        showPopUpWithCountdown()
    }

    /**
     * Builds a message for delete actions based on how many letters and folders are involved.
     * Adjusts text based on singular/plural and individual or total counts.
     *
     * @return Pair containing the title and text for delete element confirmation.
     */
    private fun buildDeleteElementMessage(context: Context): Pair<String, String> {
        val letterBoxSize = LibConstants.letterboxModels.size
        val archiveFoldersSize = LibConstants.archiveBrandedFolders.size

        val result = when {
            // One letter, no folders
            letterBoxSize == 1 && archiveFoldersSize == 0 -> {
                Pair(
                    context.getString(R.string.delete_single_letter_title),
                    context.getString(R.string.delete_single_letter_message),
                )
            }

            // Multiple letters, no folders
            letterBoxSize > 1 && archiveFoldersSize == 0 -> {
                // A non-zero retryCount replaces the counted items in every count shown below. For
                // example, 4 letters with retryCount 2 reads as 2.
                val displayCount = if (LibConstants.retryCount != 0) {
                    LibConstants.retryCount
                } else {
                    letterBoxSize
                }
                Pair(
                    context.getString(R.string.delete_multiple_letters_title),
                    context.getString(R.string.delete_multiple_letters_message, displayCount),
                )
            }

            // One folder, no letters
            archiveFoldersSize == 1 && letterBoxSize == 0 -> {
                Pair(
                    context.getString(R.string.delete_single_folder_title),
                    context.getString(R.string.delete_single_folder_message),
                )
            }

            // Multiple folders, no letters
            archiveFoldersSize > 1 && letterBoxSize == 0 -> {
                val displayCount = if (LibConstants.retryCount != 0) {
                    LibConstants.retryCount
                } else {
                    archiveFoldersSize
                }
                Pair(
                    context.getString(R.string.delete_multiple_folders_title),
                    context.getString(R.string.delete_multiple_folders_message, displayCount),
                )
            }

            // Both letters and folders exist
            (letterBoxSize >= 1 && archiveFoldersSize >= 1) -> {
                val totalCount = if (LibConstants.retryCount != 0) {
                    LibConstants.retryCount
                } else {
                    letterBoxSize + archiveFoldersSize
                }
                Pair(
                    context.getString(R.string.delete_letters_and_folders_title),
                    context.getString(R.string.delete_letters_and_folders_message, totalCount),
                )
            }

            else -> {
                // No letters and no folders gives an empty title and message.
                Pair("", "")
            }
        }

        return result
    }

    /**
     * Builds a message for final deletion confirmation, including elements and folders count if any.
     *
     * @return Pair containing the message title and detailed message text for final deletion.
     */
    private fun buildDeleteFinallyMessage(): Pair<String, String> {
        val letterBoxSize = LibConstants.letterboxModels.size
        val trashFoldersSize = LibConstants.trashFolders.size

        val result = when {
            letterBoxSize == 1 && trashFoldersSize == 0 -> {
                Pair(
                    context.resources.getQuantityString(
                        R.plurals.delete_finally_title,
                        letterBoxSize,
                    ),
                    context.resources.getQuantityString(
                        R.plurals.delete_finally_message,
                        letterBoxSize,
                        letterBoxSize,
                    ),
                )
            }

            trashFoldersSize == 1 && letterBoxSize == 0 -> {
                Pair(
                    context.resources.getQuantityString(
                        R.plurals.delete_finally_title,
                        trashFoldersSize,
                    ),
                    context.resources.getQuantityString(
                        R.plurals.delete_finally_message,
                        trashFoldersSize,
                        trashFoldersSize,
                    ),
                )
            }

            else -> {
                // Covers several letters, several trash folders, both kinds together, and none at
                // all. The title's plural quantity is always the real sum, for example 3 letters
                // plus 2 folders gives 5. The message quantity follows retryCount when it is
                // non-zero.
                val displayCount = if (LibConstants.retryCount != 0) {
                    LibConstants.retryCount
                } else {
                    letterBoxSize + trashFoldersSize
                }
                Pair(
                    context.resources.getQuantityString(
                        R.plurals.delete_finally_title,
                        letterBoxSize + trashFoldersSize,
                    ),
                    context.resources.getQuantityString(
                        R.plurals.delete_finally_message,
                        displayCount,
                        displayCount,
                    ),
                )
            }
        }

        return result
    }

    /**
     * Builds a message for move actions, including number of letters and folders,
     * along with target folder names.
     *
     * @return Pair containing confirmation title and message body for move action.
     */
    private fun buildMoveMessage(): Pair<String, String> {
        val letterboxSize = LibConstants.letterboxModels.size
        val foldersSize = LibConstants.archiveBrandedFolders.size

        // Map all folder directories from archiveFolderCache, missing ones as empty text
        val folderNames = LibConstants.archiveFolderCache.values.map { allData ->
            allData?.directory ?: ""
        }

        // Build a single comma separated string without trailing separator
        val targetFolderDirectories = buildString {
            // Joins the directories with ", " and no trailing separator; for example "Tax",
            // "Bank", "Home" gives "Tax, Bank, Home". An empty cache falls back to the default
            // directory text. A null cache entry becomes an empty name, so "Tax, , Home" is
            // possible.
            if (folderNames.isEmpty()) {
                append(context.getString(R.string.default_folder_directory))
            } else {
                folderNames.dropLast(1).forEach {
                    append(it)
                    append(", ")
                }
                append(folderNames.last())
            }
        }

        val (moveHeader, movePopUpMessage) = when {
            // Single letter and no folders
            letterboxSize == 1 && foldersSize == 0 -> {
                context.getString(R.string.move_single_letter_title) to
                    context.getString(R.string.move_single_letter_message, targetFolderDirectories)
            }
            // No letters and single folder
            letterboxSize == 0 && foldersSize == 1 -> {
                context.getString(R.string.move_single_folder_title) to
                    context.getString(R.string.move_single_folder_message, targetFolderDirectories)
            }
            // Multiple letters and no folders
            letterboxSize > 1 && foldersSize == 0 -> {
                val displayCount = if (LibConstants.retryCount != 0) {
                    LibConstants.retryCount
                } else {
                    letterboxSize
                }
                context.getString(R.string.move_multiple_letters_title) to
                    context.getString(R.string.move_multiple_letters_message, displayCount, targetFolderDirectories)
            }
            // No letters and multiple folders
            letterboxSize == 0 && foldersSize > 1 -> {
                // Multiple folders shows the raw folder count; retryCount does not override it
                // here.
                context.getString(R.string.move_multiple_folders_title) to
                    context.getString(R.string.move_multiple_folders_message, foldersSize, targetFolderDirectories)
            }
            // Generic multiple items
            else -> {
                // Also reached when letters and folders are both present or both zero. For
                // example, 2 letters and 3 folders with retryCount 0 gives 5; with no items it
                // gives 0.
                val displayCount = if (LibConstants.retryCount != 0) {
                    LibConstants.retryCount
                } else {
                    letterboxSize + foldersSize
                }
                context.getString(R.string.move_elements_title) to
                    context.getString(R.string.move_elements_message, displayCount, targetFolderDirectories)
            }
        }

        return moveHeader to movePopUpMessage
    }

    /**
     * Builds a message for restore actions, similar to move but with "from" folder directories.
     *
     * @return Pair containing restore confirmation title and message.
     */
    private fun buildRestoreMessage(): Pair<String, String> {
        val letterboxSize = LibConstants.letterboxModels.size
        // Counts come from trashFolders, but the directory names below still come from
        // archiveFolderCache.
        val trashFoldersSize = LibConstants.trashFolders.size

        // Collect all folder directories from archiveFolderCache, missing ones as empty text
        val folderDirectories = LibConstants.archiveFolderCache.values
            .map { it?.directory ?: "" }

        // Same joining as in buildMoveMessage: ", " between names, the default directory when the
        // cache is empty, and an empty name for a null entry.
        val restoreFromFolderInfo = buildString {
            if (folderDirectories.isEmpty()) {
                append(context.getString(R.string.default_folder_directory))
            } else {
                folderDirectories.dropLast(1).forEach {
                    append(it)
                    append(", ")
                }
                append(folderDirectories.last())
            }
        }

        val (restoreFromFolder, restoreFromFolderMessage) = when {
            letterboxSize == 1 && trashFoldersSize == 0 -> {
                context.getString(R.string.restore_single_letter_title) to
                    context.getString(R.string.restore_single_letter_message, restoreFromFolderInfo)
            }
            letterboxSize == 0 && trashFoldersSize == 1 -> {
                context.getString(R.string.restore_single_folder_title) to
                    context.getString(R.string.restore_single_folder_message, restoreFromFolderInfo)
            }
            letterboxSize > 1 && trashFoldersSize == 0 -> {
                val displayCount = if (LibConstants.retryCount != 0) {
                    LibConstants.retryCount
                } else {
                    letterboxSize
                }
                context.getString(R.string.restore_multiple_letters_title) to
                    context.getString(R.string.restore_multiple_letters_message, displayCount, restoreFromFolderInfo)
            }
            // Multiple trash folders shows the raw folder count; retryCount does not override it
            // here.
            letterboxSize == 0 && trashFoldersSize > 1 -> {
                context.getString(R.string.restore_multiple_folders_title) to
                    context.getString(R.string.restore_multiple_folders_message, trashFoldersSize, restoreFromFolderInfo)
            }
            else -> {
                // Also reached when letters and trash folders are both present or both zero; the
                // count is their sum unless retryCount is non-zero.
                val displayCount = if (LibConstants.retryCount != 0) {
                    LibConstants.retryCount
                } else {
                    letterboxSize + trashFoldersSize
                }
                context.getString(R.string.restore_elements_title) to
                    context.getString(R.string.restore_elements_message, displayCount, restoreFromFolderInfo)
            }
        }
        return restoreFromFolder to restoreFromFolderMessage
    }

    /**
     * Displays the pop-up message with animation, handles timeout-based dismissal,
     * and assigns text and listeners depending on the action type.
     */
    private fun showPopUpWithCountdown() {
        // An ERROR shown while the pop-up is already visible only refreshes the text and returns
        // early. No new timer starts, the background and entry animation are not reapplied and
        // listeners are not rebound, so the pop-up already on screen keeps its own timer and
        // callbacks.
        if (action == "ERROR" && viewBinding.root.visibility == View.VISIBLE) {
            applyMessageText()
            return
        }
        // Neutral background is the default. DELETE, DELETE_FINALLY and ERROR set the error
        // background later in the when.
        viewBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.popup_background,
            ),
        )
        // Start countdown and auto dismiss when finished, unless it's an error
        if (startDismissPopupCountdown) {
            // Total 4000 ms with 1000 ms ticks; only onFinish has any effect. Auto-dismiss reports
            // false to onPopUpDismissed, like the cross button, while the bottom and invite
            // buttons report true.
            countDownTimer = object : CountDownTimer(4000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // No action needed on tick
                }

                override fun onFinish() {
                    // ERROR pop-ups never close on the timer, even when startDismissPopupCountdown
                    // is true. The timer still runs but does nothing when it finishes, so only the
                    // cross or bottom button can close them.
                    if (action != "ERROR") {
                        dismissWithAnimation(viewBinding) {
                            onPopUpDismissed?.invoke(false)
                        }
                    }
                }
            }.start()
        }
        // Show the main root layout with animation and hide invite button by default
        LibUtilities.animateView(
            context,
            viewBinding.root,
            R.anim.popup_show,
            0.1,
            8.0,
        )
        // inviteBtn is hidden on every show; only CONTACT_NO_UNIQUE_MATCH can make it visible
        // again. Views that a branch below does not touch keep the visibility they had from the
        // previous use of this binding.
        viewBinding.root.visibility = View.VISIBLE
        viewBinding.inviteBtn.visibility = View.GONE
        // Apply different settings and content depending on action
        when (action) {
            "ARCHIVE" -> {
                val lettersCount = LibConstants.letterboxModels.size
                // Zero letters also uses the single wording. The multiple wording shows
                // selectedCount, not the letter list size.
                if (lettersCount <= 1) {
                    viewBinding.tvCopyDocumentTitle.text = context.getString(
                        R.string.archive_single_title,
                    )
                    val genericSentence = context.getString(
                        R.string.archive_single_message,
                        selectedFolderNames,
                    )
                    viewBinding.tvCopyDocumentSubTitle.text =
                        HtmlCompat.fromHtml(genericSentence, HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    viewBinding.tvCopyDocumentTitle.text = context.getString(
                        R.string.archive_multiple_title,
                    )
                    val genericSentence = context.getString(
                        R.string.archive_multiple_message,
                        selectedCount.toString(),
                        selectedFolderNames,
                    )
                    viewBinding.tvCopyDocumentSubTitle.text =
                        HtmlCompat.fromHtml(genericSentence, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }

            "MOVE" -> {
                val (moveToFolder, moveToFolderMessage) = buildMoveMessage()
                viewBinding.bottomBtn.visibility = View.GONE
                viewBinding.tvCopyDocumentTitle.text = moveToFolder
                viewBinding.tvCopyDocumentSubTitle.text =
                    HtmlCompat.fromHtml(moveToFolderMessage, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }

            "RESTORE" -> {
                val (restoreFromFolder, restoreFromFolderMessage) = buildRestoreMessage()
                viewBinding.bottomBtn.visibility = View.GONE
                viewBinding.tvCopyDocumentTitle.text = restoreFromFolder
                viewBinding.tvCopyDocumentSubTitle.text =
                    HtmlCompat.fromHtml(restoreFromFolderMessage, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }

            "COPY" -> {
                // The letter count is clamped to at least 1, so an empty letter list uses the
                // single-letter wording. An empty list is also what shows the bottom button.
                val folderCount = LibConstants.letterboxModels.size.takeIf { it > 0 }
                    ?: 1
                val isUserList = LibConstants.letterboxModels.isEmpty()
                viewBinding.bottomBtn.visibility = if (isUserList) View.VISIBLE else View.GONE
                // Several selected names are separated by a comma
                val containsUser = selectedFolderNames.contains(',')
                // A comma in selectedFolderNames counts as several targets. The two ">= 1"
                // branches only see counts above 1, because a count of 1 matches the branches
                // before them.
                viewBinding.tvCopyDocumentTitle.text = when (folderCount) {
                    1 -> context.getString(R.string.copy_single_title)
                    else -> context.getString(R.string.copy_multiple_title)
                }
                val copyToFolderMessage = when {
                    folderCount == 1 && !containsUser -> {
                        context.getString(
                            R.string.copy_single_letter_single_target_message,
                            selectedFolderNames,
                        )
                    }

                    folderCount == 1 && containsUser -> {
                        context.getString(
                            R.string.copy_single_letter_multiple_targets_message,
                            selectedFolderNames,
                        )
                    }

                    folderCount >= 1 && !containsUser -> {
                        context.getString(
                            R.string.copy_multiple_letters_single_target_message,
                            selectedFolderNames,
                        )
                    }

                    folderCount >= 1 -> {
                        context.getString(
                            R.string.copy_multiple_letters_multiple_targets_message,
                            selectedFolderNames,
                        )
                    }

                    else -> ""
                }
                viewBinding.tvCopyDocumentSubTitle.text =
                    HtmlCompat.fromHtml(copyToFolderMessage, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }

            "DELETE" -> {
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.popup_error_background,
                    ),
                )
                if (!isDeletedFromDetailScreen) {
                    val (deleteElementTittle, deleteElementMsg) = buildDeleteElementMessage(
                        context,
                    )
                    viewBinding.bottomBtn.visibility = View.GONE
                    viewBinding.tvCopyDocumentTitle.text = deleteElementTittle
                    viewBinding.tvCopyDocumentSubTitle.text = HtmlCompat.fromHtml(
                        deleteElementMsg,
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                    )
                } else {
                    // On the detail screen, a caller-supplied title hides the bottom button.
                    // Without one, the default network-issue title and message are used and the
                    // button is shown.
                    viewBinding.bottomBtn.visibility = if (title.isNotEmpty()) View.GONE else View.VISIBLE
                    val deleteElementNetworkIssueTittle = title.ifEmpty {
                        context.getString(
                            R.string.delete_network_issue_title,
                        )
                    }
                    viewBinding.tvCopyDocumentTitle.text = deleteElementNetworkIssueTittle
                    val deleteElementNetworkIssue = message.ifEmpty {
                        context.getString(
                            R.string.delete_network_issue_message,
                        )
                    }
                    viewBinding.tvCopyDocumentSubTitle.text =
                        HtmlCompat.fromHtml(deleteElementNetworkIssue, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }

            "DELETE_FINALLY" -> {
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.popup_error_background,
                    ),
                )
                val (deleteElementForeverTittle, deleteElementForeverMsg) = buildDeleteFinallyMessage()
                viewBinding.bottomBtn.visibility = View.GONE
                viewBinding.tvCopyDocumentTitle.text = deleteElementForeverTittle
                viewBinding.tvCopyDocumentSubTitle.text =
                    HtmlCompat.fromHtml(deleteElementForeverMsg, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }

            "ERROR" -> {
                // A non-empty title gives a title-only error with the bottom button and no icon or
                // subtitle. Otherwise message is laid out by applyMessageText, including its "***"
                // split.
                if (title.isNotEmpty()) {
                    viewBinding.ivCopyDocumentIcon.visibility = View.GONE
                    viewBinding.bottomBtn.visibility = View.VISIBLE
                    viewBinding.tvCopyDocumentSubTitle.visibility = View.GONE
                    viewBinding.tvCopyDocumentTitle.text = title
                } else {
                    viewBinding.ivCopyDocumentIcon.visibility = View.VISIBLE
                    viewBinding.bottomBtn.visibility = View.GONE
                    viewBinding.tvCopyDocumentSubTitle.visibility = View.VISIBLE
                    applyMessageText()
                }
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.popup_error_background,
                    ),
                )
            }

            "CONTACT_NO_UNIQUE_MATCH" -> {
                viewBinding.tvCopyDocumentTitle.text = message
                viewBinding.inviteBtn.text = context.getString(
                    R.string.invite_button_text,
                )
                viewBinding.ivCopyDocumentIcon.visibility = View.VISIBLE
                viewBinding.bottomBtn.visibility = View.GONE
                // The invite button appears only when the caller passes showBottomButton; its
                // click reports true like the bottom button.
                viewBinding.inviteBtn.visibility = if (showBottomButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                viewBinding.tvCopyDocumentSubTitle.visibility = View.GONE
            }

            "CONTACT_UNIQUE_MATCH" -> {
                viewBinding.tvCopyDocumentTitle.text = message
                viewBinding.ivCopyDocumentIcon.visibility = View.VISIBLE
                viewBinding.bottomBtn.visibility = View.GONE
                viewBinding.inviteBtn.visibility = View.GONE
                viewBinding.tvCopyDocumentSubTitle.visibility = View.GONE
            }

            "RESET_BACKUP" -> {
                // Title and message are shown as given, with no HTML parsing. The cross is made
                // visible explicitly for this action.
                viewBinding.tvCopyDocumentTitle.text = title
                viewBinding.tvCopyDocumentSubTitle.text = message
                viewBinding.ivCopyDocumentIcon.visibility = View.VISIBLE
                viewBinding.tvCopyDocumentTitle.setVisible()
                viewBinding.tvCopyDocumentSubTitle.setVisible()
                viewBinding.ivCopyDocumentCross.setVisible()
                viewBinding.ivCopyDocumentIcon.visibility = View.VISIBLE
                viewBinding.bottomBtn.visibility = View.GONE
            }

            "INFO" -> {
                viewBinding.ivCopyDocumentIcon.visibility = View.VISIBLE
                // INFO always shows the bottom button, and its text comes from applyMessageText,
                // so an empty message keeps the previous text.
                viewBinding.bottomBtn.visibility = View.VISIBLE
                applyMessageText()
            }

            else -> {}
        }
        // Listeners are bound again on every show, replacing those of any earlier instance that
        // used this binding, so taps reach this instance and cancel only its timer.
        viewBinding.bottomBtn.setOnClickListener { view ->
            onBottomButtonClick(view)
        }
        viewBinding.ivCopyDocumentCross.setOnClickListener { view ->
            onCrossButtonClick(view)
        }
        viewBinding.inviteBtn.setOnClickListener { view ->
            onInviteButtonClick(view)
        }
    }

    /**
     * Handle click event for the bottom button attached in pop up.
     * Dismisses the pop-up.
     */
    private fun onBottomButtonClick(view: View) {
        // Cancel the timer first. During the dismiss animation the root is still VISIBLE, so a
        // timer finishing then would pass the guard in dismissWithAnimation and invoke
        // onPopUpDismissed a second time.
        countDownTimer?.cancel()
        dismissWithAnimation(viewBinding) {
            onPopUpDismissed?.invoke(true)
        }
    }

    /**
     * Handle click event for the close button attached in ActionPopUp.
     * Dismisses the pop-up.
     */
    private fun onCrossButtonClick(view: View) {
        countDownTimer?.cancel()
        dismissWithAnimation(viewBinding) {
            onPopUpDismissed?.invoke(false)
        }
    }

    /**
     * Handle click event for the invite button attached in ActionPopUp.
     * Dismisses the pop-up.
     */
    private fun onInviteButtonClick(view: View) {
        countDownTimer?.cancel()
        dismissWithAnimation(viewBinding) {
            onPopUpDismissed?.invoke(true)
        }
    }

    /**
     * Applies the message string to the title and message TextViews.
     * If the message contains a delimiter (***), splits into title and description
     * with different styles.
     */
    private fun applyMessageText() {
        // An empty message changes nothing, so the title and subtitle keep whatever text and
        // visibility they already had.
        if (message.isNotEmpty()) {
            val needsStyling = message.contains("***")
            if (needsStyling) {
                // Text before the first "***" becomes the title and text after it the description;
                // anything after a second "***" is dropped. For example, "Saved***Open folder***x"
                // gives "Saved" and "Open folder". Because contains() was checked, split always
                // returns at least two parts, so parts[1] exists; "Saved***" gives an empty
                // description.
                val parts = message.split("***")
                val title = parts[0]
                val description = parts[1]
                viewBinding.tvCopyDocumentTitle.text = title
                viewBinding.tvCopyDocumentSubTitle.text = description
                viewBinding.tvCopyDocumentSubTitle.visibility = View.VISIBLE
                TextViewCompat.setTextAppearance(
                    viewBinding.tvCopyDocumentTitle,
                    R.style.popup_title_with_description,
                )
            } else {
                viewBinding.tvCopyDocumentTitle.text = message
                viewBinding.tvCopyDocumentSubTitle.visibility = View.GONE
                viewBinding.tvCopyDocumentTitle.visibility = View.VISIBLE
                TextViewCompat.setTextAppearance(
                    viewBinding.tvCopyDocumentTitle,
                    R.style.popup_title_only,
                )
            }
        }
    }

    /**
     * Animates the dismissal of the pop-up.
     *
     * Runs the dismiss animation and, upon completion, hides the root view,
     * re-enables the buttons, clears the animation, and invokes the optional [onAnimationEnd] callback.
     *
     * @param onAnimationEnd Optional callback to run after animation completes.
     */
    fun dismissWithAnimation(
        viewBinding: ErrorBottomLayoutBinding,
        onAnimationEnd: (() -> Unit)? = null,
    ) {
        // Do nothing if view is already hidden
        if (viewBinding.root.visibility != View.VISIBLE) return
        // Disabled while the dismiss animation runs because the visibility guard above does not
        // stop repeat taps until the root is GONE. Both buttons are enabled again when the
        // animation ends, since the same binding is reused for the next pop-up.
        viewBinding.ivCopyDocumentCross.isEnabled = false
        viewBinding.bottomBtn.isEnabled = false
        // Context is taken from the root view because this method works on whichever binding it is
        // passed, not only this instance's own.
        val context = viewBinding.root.context
        // Load the dismiss animation from resources
        val scaleDown = AnimationUtils.loadAnimation(context, R.anim.popup_dismiss)
        scaleDown.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // No action needed
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    // No action needed
                }

                // Root is set to GONE before onAnimationEnd runs, so the callback sees the pop-up
                // hidden and a later dismiss call returns at the guard.
                override fun onAnimationEnd(animation: Animation?) {
                    // Remove animation listener
                    scaleDown.setAnimationListener(null)
                    // Clear the animation from the view
                    viewBinding.root.clearAnimation()
                    viewBinding.ivCopyDocumentCross.isEnabled = true
                    viewBinding.bottomBtn.isEnabled = true
                    // Hide the view
                    viewBinding.root.visibility = View.GONE
                    // Additional logic after animation ends
                    onAnimationEnd?.invoke()
                }
            },
        )
        // Start the animation
        viewBinding.root.startAnimation(scaleDown)
    }
}
