/*
 * A grab bag of stateless Kotlin extension and helper functions inside one singleton object, used
 * by Android screens for view visibility and animation, input control, letterbox colouring, date
 * formatting, clipboard and dialog output, and small null and collection utilities. No function
 * shares state with another. Several animation helpers only load an animation resource and hand
 * the view to a listener class, so what happens when the animation ends lives in those listeners.
 * The plain-argument wrappers such as hide, show and setViewEnabled delegate to the matching
 * extension functions.
 */
package com.valrelin.utilities.helper

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.utils.DateFormatUtils
import com.valrelin.utilities.utils.LibUtilities
import or.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object Extensions {
    /**
     * The default tag is the receiver's simple class name, and callers still build the message
     * string even though nothing is written.
     */
    fun Any.logDebug(msg: String, throwable: Throwable? = null, tag: String = this.javaClass.simpleName) {
        // Intentionally a no-op.
    }

    fun Any.logVerbose(msg: String, throwable: Throwable? = null, tag: String = this.javaClass.simpleName) {
        // Intentionally a no-op.
    }

    fun Any.logWarning(msg: String, throwable: Throwable? = null, tag: String = this.javaClass.simpleName) {
        // Intentionally a no-op.
    }

    fun Any.logInfo(msg: String, throwable: Throwable? = null, tag: String = this.javaClass.simpleName) {
        // Intentionally a no-op.
    }

    /**
     * Splits on ";" into segments and each segment on ":" into key and value; for example
     * "a:1;b:2" gives {a=1, b=2}, and a repeated key keeps the later value.
     */
    fun String.parseKeyValuePairs(): Map<String, String> {
        val pairs = this.split(";")
        val params = mutableMapOf<String, String>()

        for (pair in pairs) {
            // Destructuring reads only the first two parts, so "k:v:x" stores k=v, while a segment
            // with no colon (including an empty input string) has no second part and throws
            // IndexOutOfBoundsException.
            val (key, value) = pair.split(":")
            params[key] = value
        }

        return params
    }


    /**
     * Keeps each item for which the comparator finds no match in itemsToRemove, in the original
     * order; for example [1,2,3] minus [2] gives [1,3], and the cost is one scan of itemsToRemove
     * per item.
     */
    fun <T> List<T>.excludeItems(
        itemsToRemove: List<T>,
        comparator: Comparator<T>
    ): List<T> {
        return this.filter { item ->
            itemsToRemove.find { comparator.compare(it, item) == 0 } == null
        }
    }


    fun AppCompatActivity.runOnUiThreadDelayed(delay: Long, runnable: Runnable) {
        // Builds a new main-looper Handler on every call and returns nothing, so a posted runnable
        // cannot be cancelled through this helper.
        Handler(Looper.getMainLooper()).postDelayed(runnable, delay)
    }

    fun View.setEnabledWithAlpha(enabled: Boolean = true): View {
        isEnabled = enabled
        // Disabled views are drawn at half opacity; the receiver is returned so calls can be
        // chained.
        alpha = if (enabled) 1.0f else 0.5f
        return this
    }

    // The view helpers in the call form the chat screen uses (Extensions.hide(view), ...).
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun setViewEnabled(view: View, enabled: Boolean) = view.setEnabledWithAlpha(enabled)

    fun runWithDelay(activity: AppCompatActivity, delay: Long, action: () -> Unit) = activity.runOnUiThreadDelayed(delay) { action() }

    /** The field keeps its text but takes no typing (while a document is attached). */
    fun disableInput(editText: EditText) {
        // Both flags are cleared so the field can be focused neither by keyboard navigation nor by
        // touch.
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
    }

    fun enableInput(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
    }


    /**
     * T only selects the cast type; the receiver's real LayoutParams must be that type or the
     * assignment fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewGroup.LayoutParams> View.setCustomWidth(width: Int) {
        val params = layoutParams as T
        params.width = width
        // Assigning layoutParams back, rather than only mutating the object, makes the view
        // request a new layout so the width takes effect.
        layoutParams = params
    }

    fun ProgressBar.setProgressTint(readProgress: Int) {
        // Only exactly 100 counts as complete; any other value, including one above 100, gets the
        // incomplete colour.
        if (readProgress == 100) {
            progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.progress_complete
                )
            )
        } else {
            progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.progress_incomplete
                )
            )
        }
    }

    /**
     * Unbranded items use the app's base colour resources; branded items use their own colour
     * strings, and any exception while applying either falls back to the base colours in the catch
     * block.
     */
    fun TextView.applyLetterboxColors(
        letterBoxItem: LetterboxModel,
        baseAppColor: Int,
        baseAppTextColor: Int) {

        try
        {
            if(!letterBoxItem.isBranded){
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, baseAppColor))
                setTextColor(ContextCompat.getColor(context, baseAppTextColor))
                // compoundDrawablesRelative always holds four slots, so this check passes and the
                // null check below decides; slot 0 is the start drawable.
                if (compoundDrawablesRelative.isNotEmpty()) {
                    var drawable = compoundDrawablesRelative[0]
                    if (drawable !=null) {
                        // mutate gives this view its own drawable state so the colour filter does
                        // not tint other views sharing the same drawable.
                        drawable = drawable.mutate()
                        drawable?.colorFilter = PorterDuffColorFilter(
                            ContextCompat.getColor(context, baseAppTextColor),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            } else {
                // Branded colours are applied crosswise: the title colour fills the background and
                // the item's background colour tints the text and start icon.
                backgroundTintList =
                    ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.titleColor))
                setTextColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor)))
                if (compoundDrawablesRelative.isNotEmpty()) {
                    var drawable = compoundDrawablesRelative[0]
                    if (drawable !=null) {
                        drawable = drawable.mutate()
                        drawable?.colorFilter = PorterDuffColorFilter(
                            LibUtilities.parseColorSafe(letterBoxItem.backgroundColor),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
        }
        catch (e:Exception){
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, baseAppColor))
            setTextColor(ContextCompat.getColor(context, baseAppTextColor))
            if (compoundDrawablesRelative.isNotEmpty()) {
                var drawable = compoundDrawablesRelative[0]
                if (drawable !=null) {
                    drawable = drawable.mutate()
                    drawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, baseAppTextColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }

    /**
     * Fills the view's GradientDrawable with the label background colour, then draws a 2px border
     * and tints text and start icon with the base colour or, for branded items, the title colour.
     */
    fun TextView.applyLetterboxStroke(letterBoxItem: LetterboxModel,baseAppTextColor: Int) {
       try {
           var baseTextColor=ContextCompat.getColor(context, baseAppTextColor)
        // A background that is not a GradientDrawable throws ClassCastException here, which the
        // catch only prints, leaving the view unchanged.
        var background =background as GradientDrawable
           background.setColor(ContextCompat.getColor(context, R.color.label_background))
        if(!letterBoxItem.isBranded){
            background.setStroke(2, baseTextColor) // 2px border
            setTextColor(baseTextColor)
            if (compoundDrawablesRelative.isNotEmpty()) {
                // A null start drawable throws here and lands in the catch after the background
                // and text colour have already been changed.
                val drawable = compoundDrawablesRelative[0].mutate()
                drawable.colorFilter = PorterDuffColorFilter(
                    baseTextColor,
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            val strokeColor=ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.titleColor))
            background.setStroke(2, strokeColor) // 2px border
            setTextColor(strokeColor)
            if (compoundDrawablesRelative.isNotEmpty()) {
                val drawable = compoundDrawablesRelative[0].mutate()
                drawable.colorFilter = PorterDuffColorFilter(
                    LibUtilities.parseColorSafe(letterBoxItem.titleColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }catch (e: java.lang.Exception){
           e.printStackTrace()
       }

    }

    fun View.startFadeAnimation() {
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in) // your fade animation
        fadeIn.setAnimationListener(StartAnimationListener(this))
        this.startAnimation(fadeIn)
    }
    fun View.slideInFromRight(onAnimationEnd: () -> Unit = {}) {
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        slideIn.setAnimationListener(SlideInFromRightListener(this, onAnimationEnd))
        startAnimation(slideIn)
    }

    fun View.slideOutToLeft(onAnimationAboutToEnd: () -> Unit = {}) {
        val slideOut = AnimationUtils.loadAnimation(this.context, R.anim.slide_out_left)
        slideOut.setAnimationListener(SlideOutToLeftListener(this))
        val duration = slideOut.duration
        // The callback is posted 200 ms before the animation's duration elapses; with a 500 ms
        // animation it runs after 300 ms, and a duration under 200 ms gives a negative delay that
        // runs it on the next pass.
        this.postDelayed({ onAnimationAboutToEnd() }, duration - 200)
        this.startAnimation(slideOut)
    }
    fun View.slideOutToRight(onAnimationAboutToEnd: () -> Unit) {
        val slideOut = AnimationUtils.loadAnimation(this.context, R.anim.slide_out_right)
        slideOut.setAnimationListener(SlideOutToRightListener(this))
        val duration = slideOut.duration
        this.postDelayed({ onAnimationAboutToEnd() }, duration - 200)
        this.startAnimation(slideOut)
    }
    fun ShimmerFrameLayout.showShimmer() {
        this.startShimmer()
        visibility = View.VISIBLE
    }

    fun ShimmerFrameLayout.hideShimmer() {
        this.stopShimmer()
        visibility = View.GONE
    }

    fun View.setGone() {
        visibility = View.GONE
    }

    fun View.animateHide() {
        // Skipping an already gone view avoids replaying the hide animation on repeated calls.
        if (this.visibility == View.GONE) return
        val hideAnim = android.view.animation.AnimationUtils.loadAnimation(this.context, R.anim.hide_view)
        hideAnim.setAnimationListener(HideAnimationListener(this))
        this.startAnimation(hideAnim)
    }

    fun View.setInvisible() {
        visibility = View.INVISIBLE
    }


    fun Long.epochMillisToLocalDate(): LocalDate {
        // The calendar date depends on the device's default time zone, so the same millis can map
        // to different dates on different devices.
        return Instant.ofEpochMilli(this)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }


    fun View.setVisible() {
        visibility = View.VISIBLE
    }

    fun View.animateShow() {
        // Skipping an already visible view avoids replaying the show animation on repeated calls.
        if (this.visibility == View.VISIBLE) return
        val showAnim = AnimationUtils.loadAnimation(this.context, R.anim.show_view)
        showAnim.setAnimationListener(ShowAnimationListener(this))
        startAnimation(showAnim)
    }

    fun View.startPulseAnimation() {
        val pulse = AnimationUtils.loadAnimation(this.context, R.anim.pulse)
        this.startAnimation(pulse)
    }

    /**
     * The view is made visible first so the width change can be seen; the returned animator lets
     * the caller cancel or listen to it.
     */
    fun View.animateWidth(duration: Long, finalWidth: Int, startWidth: Int? = null): ValueAnimator {
        visibility = View.VISIBLE
        if (startWidth != null) {
            val startWidth = startWidth
            logWarning("animateWidth: startWidth: $startWidth", tag = "Util")
            // Applying startWidth before the animator starts makes the first frame match the start
            // value instead of jumping from the old width.
            setCustomWidth<ViewGroup.LayoutParams>(startWidth)
        }
        logWarning("animateWidth: final width: $finalWidth", tag = "Util")
        // Without startWidth the current measured width is used, which is 0 if the view has not
        // been laid out yet.
        val widthAnimator = ValueAnimator.ofInt(startWidth ?: width, finalWidth)
        widthAnimator.duration = duration
        widthAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Each frame rewrites the layout width, so the view lays out again on every animation
            // tick.
            this.setCustomWidth<ViewGroup.LayoutParams>(value)
        }
        widthAnimator.start()
        return widthAnimator
    }
    fun LocalDate.formatRelativeDate(today: String,yesterday: String): String {
        val now = LocalDate.now()
        // Compares against the device's current date, so today and yesterday get the supplied
        // labels and every other date, including future ones, uses the display pattern.
        return when (this) {
            now -> today
            now.minusDays(1) -> yesterday
            else -> {
                DateTimeFormatter.ofPattern(DateFormatUtils.displayDatePattern()).format(this)
            }
        }
    }
    fun Context.copyToClipboard(texToCopy: String,message: String?=null) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label falls back to the copied string resource and is also shown as the toast text.
        val clip = ClipData.newPlainText( message ?: getString(R.string.copied),texToCopy)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, clip.description.label, Toast.LENGTH_SHORT).show()
    }
    /** Shows a report (e.g. the push notification test report) in a plain dialog with an OK button. */
    fun Context.showReportDialog(report: String) {
        android.app.AlertDialog.Builder(this).setMessage(report).setPositiveButton(android.R.string.ok, null).show()
    }
    fun EditText.disableTextSelection() {
        isClickable = false
        isLongClickable = false
        setTextIsSelectable(false)
        customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false from onCreateActionMode stops the selection and insertion menus from
            // opening at all.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        customInsertionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }

    }
    fun EditText.enableTextSelection(){
        isClickable = true
        isLongClickable = true
        setTextIsSelectable(true)
        customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning true from onCreateActionMode lets the action mode start, undoing the
            // callbacks set by disableTextSelection.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = true
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = true
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = true
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        customInsertionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = true
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = true
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = true
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    fun View.fullSlideOutToLeft(onAnimationEnd: () -> Unit = {}) {
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
        slideOut.setAnimationListener(FullSlideOutToLeftListener(this, onAnimationEnd))
        startAnimation(slideOut)
    }

    fun View.fullSlideOutToRight(onAnimationEnd: () -> Unit) {
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
        slideOut.setAnimationListener(FullSlideOutToRightListener(this, onAnimationEnd))
        startAnimation(slideOut)
    }
    /**
     * Counts above 99 are capped for display, so 100 gives "99+" and 99 gives "99"; negative
     * numbers are printed as they are.
     */
    fun Int.formatBadgeCount() = if (this > 99) "99+" else this.toString()


    // Reads ViewPager2's internal RecyclerView field via reflection.
    fun ViewPager2.getViewPagerRecyclerView(): androidx.recyclerview.widget.RecyclerView {
        // Takes the first declared field whose type is RecyclerView or a subclass; if none exists,
        // first throws NoSuchElementException.
        val recyclerViewField = ViewPager2::class.java.declaredFields.first {
            androidx.recyclerview.widget.RecyclerView::class.java.isAssignableFrom(it.type)
        }
        // The field is private, so access checks must be lifted before reading it.
        recyclerViewField.isAccessible = true
        return recyclerViewField.get(this) as androidx.recyclerview.widget.RecyclerView
    }
    /**
     * Builds the default folder ("-1") with zero documents on every call.
     */
    fun Context.createArchiveFolderData(isSelected:Boolean=false)= ArchiveFolderData(
        id = "-1",
        directory = getString(R.string.default_archive_folder),
        backgroundColor = "#ffffff",
        noOfDoc = 0,
        isFolderSelected = isSelected,
    )
    /**
     * Tries three secure settings keys in turn, then the library fallback, and returns null if all
     * four give nothing.
     */
    fun Context.getSkinVersion(): String? {
        var skinVersion= Settings.Secure.getString(this.contentResolver, "skin_version")
        if(skinVersion==null) skinVersion= Settings.Secure.getString(this.contentResolver, "skin-version")
        if(skinVersion==null) skinVersion= Settings.Secure.getString(this.contentResolver, "skinVersion")
        if(skinVersion==null) skinVersion= LibUtilities.getSkinVersion()
        return skinVersion
    }

    /**
     * Runs fx only for a non-null receiver and returns the receiver unchanged, so it chains with
     * applyIfNull, as in value.applyIfNotNull { use(it) }.applyIfNull { fallback() }.
     */
    inline fun <T> T?.applyIfNotNull(fx: (T) -> Unit): T? {
        if (this != null) {
            fx(this)
        }
        return this
    }
    /**
     * Runs fx only when the receiver is null and returns the receiver, so the chain can continue
     * either way.
     */
    inline fun <T> T?.applyIfNull(fx: () -> Unit): T? {
        if (this == null) {
            fx()
        }
        return this
    }
}
