package app.state

import android.animation.Animator
import com.valrelin.utilities.utils.LibUtilities
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel

/**
 * Logging and small view helpers of the app copy (the counterpart of the valrelin Extensions).
 */
object AppLogger {

    fun log(source: Any, message: String, TAG: String = source.javaClass.simpleName) {
        Log.v(TAG, message)
    }

    fun debug(source: Any, message: String) = Log.d(source.javaClass.simpleName, message)

    fun logDebug(source: Any, message: String, subModuleName: String = source.javaClass.simpleName) {
        Log.d(subModuleName, message)
    }

    fun logInfo(source: Any, message: String) = Log.i(source.javaClass.simpleName, message)

    fun logError(source: Any, message: String, error: Throwable? = null, subModuleName: String = source.javaClass.simpleName) =
        Log.e(subModuleName, message, error)

    fun logException(source: Any, message: String, error: Throwable) = logError(source, message, error)

    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun showView(view: View) = show(view)
    fun hideView(view: View) = hide(view)

    /** Marks a folder row part as chosen (shown) or plain (hidden). */
    fun applySelectedStyle(view: View) = show(view)
    fun applyDefaultStyle(view: View) = hide(view)

    /** An action icon that is shown among the others. */
    fun styleIcon(view: View) = show(view)

    /** A search view that starts hidden. */
    fun prepareView(view: View) = hide(view)

    /** An action that can be pressed: enabled and fully opaque. */
    fun styleView(view: View) {
        view.isEnabled = true
        view.alpha = 1f
    }

    fun applyPressEffect(view: View) = styleView(view)

    fun showShimmer(shimmer: ShimmerFrameLayout) {
        shimmer.startShimmer()
        shimmer.visibility = View.VISIBLE
    }

    fun hideShimmer(shimmer: ShimmerFrameLayout) {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }

    fun runDelayed(activity: Activity, delayMillis: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ if (!activity.isFinishing) block() }, delayMillis)
    }

    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    fun formatBadgeCount(count: Int) = if (count > 99) "99+" else count.toString()

    /** The archive root ("-1", the letters kept without a folder) as a folder row, selected or not. */
    fun createArchiveRootFolder(context: Context, selected: Boolean = false) = ArchiveFolderData(
        id = "-1", directory = context.getString(ch.klara.epost.R.string.lbl_archive), backgroundColor = "#ffffff",
        isFolderSelected = selected, parentFolderIDS = ArrayList()
    )

    /** The items of list that have no match (compare gives 0) in others. */
    fun <T> removeDuplicates(list: List<T>, others: List<T>, compare: (T, T) -> Int): List<T> =
        list.filter { item -> others.none { compare(item, it) == 0 } }

    /** The archive folders loaded so far. */
    fun getArchiveFolders(context: Context): ArrayList<ArchiveFolderData> = ArrayList(AppState.archiveFolders.values)

    /** Reminder chip in the given colours: text, start icon and outline. */
    fun applyReminderStyle(textView: TextView, letter: LetterboxModel, colorRes: Int, textColorRes: Int) {
        val color = ContextCompat.getColor(textView.context, colorRes)
        textView.setTextColor(ContextCompat.getColor(textView.context, textColorRes))
        textView.compoundDrawablesRelative[0]?.mutate()?.setTint(color)
        (textView.background as? GradientDrawable)?.setStroke(2, color)
    }

    fun setReminderStyle(textView: TextView, letter: LetterboxModel, colorRes: Int, textColorRes: Int) =
        applyReminderStyle(textView, letter, colorRes, textColorRes)

    /** Keeps a badge out of sight until slideIn brings it in. */
    fun prepareSlideIn(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Slides the view in from distance pixels to the right; the started animator is returned. */
    fun slideIn(view: View, duration: Long, distance: Int): Animator {
        view.visibility = View.VISIBLE
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, distance.toFloat(), 0f).setDuration(duration).also { it.start() }
    }

    fun animateText(textView: TextView) {
        textView.alpha = 0f
        textView.animate().alpha(1f).setDuration(500L).start()
    }

    fun clearTextAnimation(textView: TextView) {
        textView.animate().cancel()
        textView.alpha = 1f
    }

    /** Gives the view a fixed width in pixels. */
    fun setWidth(view: View, width: Int) {
        view.layoutParams = view.layoutParams.also { it.width = width }
    }

    /** Animates the view's width from one pixel size to another; the started animator is returned. */
    fun animateWidth(view: View, duration: Long, from: Int, to: Int): android.animation.ValueAnimator =
        android.animation.ValueAnimator.ofInt(from, to).setDuration(duration).also { animator ->
            animator.addUpdateListener { setWidth(view, it.animatedValue as Int) }
            animator.start()
        }

    /** A branded sender's letter carries the "powered by" mark under its own layout. */
    fun hasPoweredBy(letter: LetterboxModel): Boolean = letter.isBranded

    /** Shows the text in the colour that reads on the sender's background colour. */
    fun setTextWithBackground(textView: TextView, text: String?, backgroundColor: String?) {
        textView.text = text
        textView.setTextColor(LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(backgroundColor)))
    }
}
