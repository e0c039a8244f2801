/*
 * Shows a short-lived bar on a reused layout binding after an archive, copy, move, restore,
 * delete, info or error action, and lets the user undo or dismiss it. Constructing an UndoBar
 * fills the bar and animates it in through bindView. bindView either sets the texts itself or
 * takes a title and body pair from one of four builders, which read selection counts from
 * AppState. A countdown hides the bar after four seconds for every action except errors. A
 * companion map keyed by binding remembers the newest timer, so an older bar's timer never hides a
 * newer bar. onDismissed receives true only when labelThree is tapped.
 */
package app.history

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import com.valrelin.data.model.LetterboxModel
import ui.binding.BarrierLayoutBinding
import res.R
import app.state.AppState
import app.security.AppUiHelper

import com.valrelin.utilities.utils.LibUtilities
/**
 * action picks the branch in bindView by exact string match; an unknown value still animates the
 * bar in but leaves its previous texts. folderNames and selectedCount feed only the ARCHIVE and
 * COPY texts. title and message feed ERROR, INFO and deletes made from the detail view.
 */
class UndoBar(
    private val context: Context,
    private val action: String,
    private val viewBinding: BarrierLayoutBinding,
    private val model: LetterboxModel = LetterboxModel(),
    private val folderNames: String = "",
    private val selectedCount: Int = 0,
    private val deletedFromDetail: Boolean = false,
    private val title: String = "",
    private var message: String = "",
    private val onDismissed: ((actionUndoPerformed: Boolean) -> Unit)? = null
) {

    /**
     * Filling and showing happen at construction, so creating an instance is what displays the
     * bar.
     */
    init {
        bindView()
    }

    /**
     * Picks the pair from how many letterboxes and branded archive folders AppState holds. In the
     * counted branches AppState.selectedTotal wins when it is nonzero, otherwise the list sizes
     * are used. For example, 3 letterboxes and 0 folders give total 3 when selectedTotal is 0, and
     * 12 when selectedTotal is 12. When both lists are empty no branch matches and two empty
     * strings are returned, which bindView still writes, blanking both labels.
     */
    private fun deleteMessage(context: Context): Pair<String, String> {
        val letterboxCount = AppState.letterboxes.size
        val archiveFolderCount = AppState.brandedArchiveFolders.size
        return when {
            letterboxCount == 1 && archiveFolderCount == 0 -> {
                context.getString(R.string.deleteDocTitle) to
                        context.getString(R.string.deleteDocMessage)
            }

            letterboxCount > 1 && archiveFolderCount == 0 -> {
                val total = if (AppState.selectedTotal != 0) {
                    AppState.selectedTotal
                } else {
                    letterboxCount
                }
                context.getString(R.string.deleteDocsTitle) to
                        context.getString(R.string.deleteDocsMessage, total)
            }

            archiveFolderCount == 1 && letterboxCount == 0 -> {
                context.getString(R.string.deleteFolderTitle) to
                        context.getString(R.string.deleteFolderMessage)
            }

            archiveFolderCount > 1 && letterboxCount == 0 -> {
                val total = if (AppState.selectedTotal != 0) {
                    AppState.selectedTotal
                } else {
                    archiveFolderCount
                }
                context.getString(R.string.deleteFoldersTitle) to
                        context.getString(R.string.deleteFoldersMessage, total)
            }

            letterboxCount >= 1 && archiveFolderCount >= 1 -> {
                val total = if (AppState.selectedTotal != 0) {
                    AppState.selectedTotal
                } else {
                    letterboxCount + archiveFolderCount
                }
                context.getString(R.string.deleteMixedTitle) to
                        context.getString(R.string.deleteMixedMessage, total)
            }

            else -> "" to ""
        }
    }

    /**
     * Uses plural resources so the quantity chooses the grammatical form. It counts trash folders
     * rather than archive folders and never reads selectedTotal. For example, 2 letterboxes plus 1
     * trash folder reach the last branch with quantity 3, and two empty lists give quantity 0.
     */
    private fun deleteFinallyMessage(): Pair<String, String> {
        val letterboxCount = AppState.letterboxes.size
        val trashFolderCount = AppState.trashFolders.size
        val resources = context.resources
        return when {
            letterboxCount == 1 && trashFolderCount == 0 -> {
                resources.getQuantityString(
                    R.plurals.deleteFinallyTitle,
                    letterboxCount
                ) to resources.getQuantityString(
                    R.plurals.deleteFinallyMessage,
                    letterboxCount,
                    letterboxCount
                )
            }

            trashFolderCount == 1 && letterboxCount == 0 -> {
                resources.getQuantityString(
                    R.plurals.deleteFinallyTitle,
                    trashFolderCount
                ) to resources.getQuantityString(
                    R.plurals.deleteFinallyMessage,
                    trashFolderCount,
                    trashFolderCount
                )
            }

            else -> {
                resources.getQuantityString(
                    R.plurals.deleteFinallyTitle,
                    letterboxCount + trashFolderCount,
                ) to resources.getQuantityString(
                    R.plurals.deleteFinallyMessage,
                    letterboxCount + trashFolderCount,
                    letterboxCount + trashFolderCount,
                )
            }
        }
    }

    private fun moveMessage(context: Context): Pair<String, String> {
        val letterboxCount = AppState.letterboxes.size
        val archiveFolderCount = AppState.brandedArchiveFolders.size
        // This local folderNames hides the constructor property. Destinations come from the
        // directory of each AppState.archiveFolders value, and a null value adds an empty name.
        val folderNames = AppState.archiveFolders.values.map { it?.directory.orEmpty() }
        // With no destinations the root folder name is shown; directories A and B join to "A, B".
        val folderName = folderNames.ifEmpty {
            listOf(context.getString(R.string.rootFolderName))
        }.joinToString(", ")
        // The else branch takes every mix of letterboxes and folders, and also the case where both
        // counts are zero.
        return when {
            letterboxCount == 1 && archiveFolderCount == 0 -> {
                context.getString(R.string.title_doc_moved) to
                        context.getString(R.string.moveDocMessage, folderName)
            }

            letterboxCount == 0 && archiveFolderCount == 1 -> {
                context.getString(R.string.title_folder_moved) to
                        context.getString(R.string.moveFolderMessage, folderName)
            }

            letterboxCount > 1 && archiveFolderCount == 0 -> {
                val total = if (AppState.selectedTotal != 0) {
                    AppState.selectedTotal
                } else {
                    letterboxCount
                }
                context.getString(R.string.moveDocsTitle) to
                        context.getString(R.string.moveDocsMessage, total, folderName)
            }

            // Unlike the other multi-item branches, this one shows archiveFolderCount directly and
            // ignores selectedTotal.
            letterboxCount == 0 && archiveFolderCount > 1 -> {
                context.getString(R.string.moveFolderMultipleTitle) to
                        context.getString(
                            R.string.moveFolderMultipleMessage,
                            archiveFolderCount,
                            folderName
                        )
            }

            else -> {
                val total = if (AppState.selectedTotal != 0) {
                    AppState.selectedTotal
                } else {
                    letterboxCount + archiveFolderCount
                }
                context.getString(R.string.title_doc_folder_moved) to
                        context.getString(R.string.moveDocFolderMessage, total, folderName)
            }
        }
    }

    /**
     * Mirrors moveMessage but counts trash folders and never reads selectedTotal, so the counts
     * shown are always the list sizes. For example, 2 letterboxes and 3 trash folders fall to the
     * else branch with count 5.
     */
    private fun restoreMessage(context: Context): Pair<String, String> {
        val letterboxCount = AppState.letterboxes.size
        val trashFolderCount = AppState.trashFolders.size
        val folderNames = AppState.archiveFolders.values.map { it?.directory.orEmpty() }
        val folderName = folderNames.ifEmpty {
            listOf(context.getString(R.string.rootFolderName))
        }.joinToString(", ")
        return when {
            letterboxCount == 1 && trashFolderCount == 0 -> {
                context.getString(R.string.title_doc_restored) to
                        context.getString(R.string.restoreDocMessage, folderName)
            }

            letterboxCount == 0 && trashFolderCount == 1 -> {
                context.getString(R.string.title_folder_restored) to
                        context.getString(R.string.restoreFolderMessage, folderName)
            }

            letterboxCount > 1 && trashFolderCount == 0 -> {
                context.getString(R.string.restoreDocsTitle) to
                        context.getString(R.string.restoreDocsMessage, letterboxCount, folderName)
            }

            letterboxCount == 0 && trashFolderCount > 1 -> {
                context.getString(R.string.restoreFolderMultipleTitle) to
                        context.getString(
                            R.string.restoreFolderMultipleMessage,
                            trashFolderCount,
                            folderName
                        )
            }

            else -> {
                context.getString(R.string.restoreDocFolderTitle) to context.getString(
                    R.string.restoreDocFolderMessage,
                    letterboxCount + trashFolderCount,
                    folderName
                )
            }
        }
    }

    /**
     * Resets the shared look, arms the auto-hide timer and animates the bar in. It then fills the
     * labels for the action and finally wires the two tap targets. The background colour and
     * labelOne visibility are reset first because the binding is reused. Otherwise an earlier
     * alert background, or a body hidden by an error or a single-line message, would carry over to
     * this bar.
     */
    private fun bindView() {
        // An error that arrives while a bar is already showing only rewrites the texts and
        // returns. No new timer, animation or listeners are set, so the ones from the earlier bar
        // stay in effect.
        if (action == "ERROR" && viewBinding.root.visibility == View.VISIBLE) {
            applyMessageText()
            return
        }
        viewBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.undoBackground))
        viewBinding.labelOne.visibility = View.VISIBLE
        // Hides the bar on its own after four seconds, except for errors
        val timer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (action != "ERROR") {
                    // A bar shown since on the same binding stays up; this one only reports its end.
                    if (timers[viewBinding]?.get() === this) animateOut(viewBinding) { onDismissed?.invoke(false) }
                    else onDismissed?.invoke(false)
                }
            }
        }.start()
        // Registering the timer marks it as the newest for this binding, which the identity check
        // in onFinish depends on. Both the map key and the stored timer are held weakly.
        timers[viewBinding] = java.lang.ref.WeakReference(timer)

        // The bar animates in before its texts are filled, so the label writes below land on a bar
        // that is already showing.
        LibUtilities.animateView(
            context,
            viewBinding.root,
            R.anim.undoUpAnim,
            0.1,
            8.0
        )
        viewBinding.root.visibility = View.VISIBLE

        // Branches that set the labels themselves yield null. Branches that yield a pair leave the
        // writing to the block after this when.
        val textPair: Pair<String, String>? = when (action) {
            "ARCHIVE" -> {
                // Zero or one letterbox gets the singular wording. Otherwise the count shown comes
                // from selectedCount, not from AppState.
                if (AppState.letterboxes.size <= 1) {
                    viewBinding.labelTwo.text = context.getString(R.string.archiveLabel)
                    viewBinding.labelOne.text = HtmlCompat.fromHtml(
                        context.getString(R.string.archiveMessage, folderNames),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    viewBinding.labelTwo.text = context.getString(R.string.archiveMultipleLabel)
                    viewBinding.labelOne.text = HtmlCompat.fromHtml(
                        context.getString(
                            R.string.archiveMultipleMessage, selectedCount.toString(), folderNames
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
                null
            }

            "COPY" -> {
                // An empty letterbox list is treated as one copied item. It also reveals
                // labelThree, the label whose tap reports an undo.
                val isEmptyLetterBoxes = AppState.letterboxes.isEmpty()
                viewBinding.labelThree.visibility =
                    if (isEmptyLetterBoxes) View.VISIBLE else View.GONE
                val letterboxCount = if (isEmptyLetterBoxes) 1 else AppState.letterboxes.size
                // The folder count is only ever one or two: any comma in folderNames, as in "A,
                // B", counts as several destinations.
                val folderCount = if (folderNames.contains(',')) 2 else 1
                viewBinding.labelTwo.text = context.getString(
                    if (letterboxCount == 1) R.string.copyLabelSingle else R.string.copyLabelMultiple
                )
                // Branches are checked in order, so the letterboxCount >= 1 tests below are
                // reached only with more than one letterbox.
                val message = when {
                    letterboxCount == 1 && folderCount == 1 ->
                        context.getString(R.string.copyMessage1x1, folderNames)

                    letterboxCount == 1 && folderCount > 1 ->
                        context.getString(R.string.copyMessage1xN, folderNames)

                    letterboxCount >= 1 && folderCount == 1 ->
                        context.getString(R.string.copyMessageNx1, folderNames)

                    letterboxCount >= 1 && folderCount >= 1 ->
                        context.getString(R.string.copyMessageNxN, folderNames)

                    else -> ""
                }
                viewBinding.labelOne.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
                null
            }

            "INFO" -> {
                // INFO always shows both the icon and labelThree, then fills the text from
                // message.
                viewBinding.imageTwo.visibility = View.VISIBLE
                viewBinding.labelThree.visibility = View.VISIBLE
                applyMessageText()
                null
            }

            "MOVE" -> {
                moveMessage(context)
            }

            "ERROR" -> {
                // A titled error shows only the title and labelThree and hides the body and icon.
                // Without a title, the icon and message are shown instead. Either way no timer
                // hides an error, so it stays until tapped.
                if (title.isNotEmpty()) {
                    viewBinding.imageTwo.visibility = View.GONE
                    viewBinding.labelThree.visibility = View.VISIBLE
                    viewBinding.labelOne.visibility = View.GONE
                    viewBinding.labelTwo.text = title
                } else {
                    viewBinding.imageTwo.visibility = View.VISIBLE
                    viewBinding.labelThree.visibility = View.GONE
                    viewBinding.labelOne.visibility = View.VISIBLE
                    applyMessageText()
                }
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.undoAlertBackground
                    )
                )
                null
            }

            "DELETE_FINALLY" -> {
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.undoAlertBackground
                    )
                )
                deleteFinallyMessage()
            }

            "RESTORE" -> {
                restoreMessage(context)
            }

            "DELETE" -> {
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.undoAlertBackground
                    )
                )
                // Deletes made from the list use the counted builder. Deletes made from the detail
                // view use title and message, fall back to generic trash texts, and show
                // labelThree only when no title was given.
                if (!deletedFromDetail) {
                    deleteMessage(context)
                } else {
                    viewBinding.labelThree.visibility =
                        if (title.isEmpty()) View.VISIBLE else View.GONE
                    viewBinding.labelTwo.text = title.ifEmpty {
                        context.getString(R.string.lbl_moved_to_trash)
                    }
                    viewBinding.labelOne.text = HtmlCompat.fromHtml(
                        message.ifEmpty {
                            context.getString(R.string.movedToTrashMessage)
                        },
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    null
                }
            }

            else -> null
        }

        // Every pair result hides labelThree, so MOVE, RESTORE, DELETE_FINALLY and list DELETE
        // bars show no undo label. The body is parsed as HTML, as in the inline branches.
        textPair?.also { pair ->
            viewBinding.labelThree.visibility = View.GONE
            viewBinding.labelTwo.text = pair.first
            viewBinding.labelOne.text = HtmlCompat.fromHtml(pair.second, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        // Both listeners capture this bar's timer, so a tap cancels it before animating out.
        // Inside these lambdas, this refers to the UndoBar, not to the view.
        viewBinding.labelThree.setOnClickListener { onConfirmClicked(timer, this, it) }
        viewBinding.imageOne.setOnClickListener { onCancelClicked(timer, this, it) }
    }

    /**
     * Reports true to onDismissed, which marks that the undo label was tapped.
     */
    private fun onConfirmClicked(
        timer: CountDownTimer?,
        undoBar: UndoBar,
        view: View?
    ) {
        timer?.cancel()
        undoBar.animateOut(undoBar.viewBinding) { onDismissed?.invoke(true) }
    }

    /**
     * Does the same as onConfirmClicked but reports false, as the timer does.
     */
    private fun onCancelClicked(
        timer: CountDownTimer?,
        undoBar: UndoBar,
        view: View?
    ) {
        timer?.cancel()
        undoBar.animateOut(undoBar.viewBinding) { onDismissed?.invoke(false) }
    }

    // A message of the form "title***body" fills both labels
    private fun applyMessageText() {
        // An empty message leaves both labels as they were. For example, "Saved***Done" puts Saved
        // in labelTwo with the title style and Done in labelOne. Any parts after a second
        // separator are dropped.
        if (message.isNotEmpty()) {
            val textStyle: Int
            if (message.contains("***")) {
                val parts = message.split("***")
                val title = parts[0]
                val message = parts[1]
                viewBinding.labelTwo.text = title
                viewBinding.labelOne.text = message
                viewBinding.labelOne.visibility = View.VISIBLE
                textStyle = R.style.titleStyle
            } else {
                // Without a separator the whole message goes into labelTwo with the message style,
                // and the body is hidden.
                viewBinding.labelTwo.text = message
                viewBinding.labelOne.visibility = View.GONE
                viewBinding.labelTwo.visibility = View.VISIBLE
                textStyle = R.style.messageStyle
            }
            TextViewCompat.setTextAppearance(viewBinding.labelTwo, textStyle)
        }
    }

    /** Makes the bar visible again on viewBinding, as it was last filled. */
    fun show(viewBinding: BarrierLayoutBinding) {
        // Only changes visibility. It neither animates nor restarts the auto-hide timer.
        viewBinding.root.visibility = View.VISIBLE
    }

    /**
     * Plays the exit animation, hides the bar when it ends, then runs onEnd. When the bar is not
     * visible nothing happens and onEnd is never called, so that exit reports nothing to
     * onDismissed.
     */
    fun animateOut(
        viewBinding: BarrierLayoutBinding,
        onEnd: (() -> Unit)? = null
    ) {
        if (viewBinding.root.visibility == View.VISIBLE) {
            // Both tap targets are disabled while the bar slides out, so repeated taps cannot
            // start a second exit that would report again.
            viewBinding.imageOne.isEnabled = false
            viewBinding.labelThree.isEnabled = false
            val animation = android.view.animation.AnimationUtils.loadAnimation(
                viewBinding.root.context,
                R.anim.anim_undo_down
            )
            animation.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}
                override fun onAnimationEnd(animation2: android.view.animation.Animation?) {
                    // The listener is detached and the animation cleared before hiding. The
                    // controls are re-enabled because the next bar reuses this binding.
                    animation.setAnimationListener(null)
                    viewBinding.root.clearAnimation()
                    viewBinding.imageOne.isEnabled = true
                    viewBinding.labelThree.isEnabled = true
                    viewBinding.root.visibility = View.GONE
                    onEnd?.invoke()
                }
                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            })
            viewBinding.root.startAnimation(animation)
        }
    }

    /**
     * The map lives in the companion so every instance sees it, and an older timer can tell that a
     * newer bar has since claimed the same binding.
     */
    private companion object {
        // The timer of the bar last shown on each binding.
        private val timers = java.util.WeakHashMap<BarrierLayoutBinding, java.lang.ref.WeakReference<CountDownTimer>>()
    }
}
