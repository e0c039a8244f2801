/*
 * Collects Android helpers shared by the app's screens: SVG download and caching through OkHttp,
 * AndroidSVG and Glide, styling that picks colours and drawables from an app flag string, keyboard
 * and touch handling, download rules for the letters cached in LibConstants.letterboxModels, and
 * validation, formatting and dialog setup. The SVG path runs loadSVG → loadSVGIntoImageView, which
 * fetches and renders on an IO coroutine and saves a PNG on the main dispatcher, → showCachedSVG →
 * a main-looper post → Glide. The LibUtilities object keeps one set of touch points that
 * hideKeyboardOnTouch and touchListener both write, so each handler needs a gesture's ACTION_DOWN
 * before its ACTION_UP. Every size rule turns bytes into megabytes through formatFileSize and then
 * parseLocalizedNumber before comparing with 15, 25 or 50.
 */
package com.valrelin.utilities.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.app.UiModeManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.valrelin.R
import com.valrelin.bottomsheet.MultiSelectBottomSheetFragment
import com.valrelin.customUI.MultiSelectState
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.SenderStatus
import com.valrelin.data.model.UserAddressData
import com.valrelin.utilities.helper.AccountOrigin
import com.valrelin.utilities.helper.AddressHelper
import app.state.DampedCosineInterpolator as AmplitudeInterpolator
import com.valrelin.utilities.helper.Extensions
import app.state.AppLogger
import app.state.AppState
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import unnamed.NetworkType
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlin.math.abs
import kotlin.math.min

/**
 * Loads an SVG from a cache file and displays it using Glide.
 *
 * @param imageView The [ImageView] where the SVG will be displayed.
 * @param cacheFile The [File] containing the cached SVG.
 * @param context The [Context] used to load the image.
 */
fun showCachedSVG(imageView: ImageView, cacheFile : File, context: Context?) {
    // Delegates to loadSVGCachedImage, so the load runs later on the main looper and a null
    // context does nothing; the file can be any image Glide decodes, such as the PNG that
    // saveDrawableAsPng writes.
    loadSVGCachedImage(imageView, cacheFile, context)
}

/**
 * Loads an SVG from a URL and stores it in the cache file.
 *
 * @param context The [Context] used for Glide and file operations.
 * @param cacheFile The [File] where the SVG will be cached.
 * @param imageView The [ImageView] where the SVG will be displayed.
 * @param imageRequest The request containing the SVG URL.
 * @param error Callback invoked if an error occurs.
 */
fun loadSVG(context: Context,
            cacheFile : File,
            imageView: ImageView,
            imageRequest: GlideUrl,
            error: (isError : Boolean) -> Unit
) {
    // Starts the background fetch and returns at once. error is only ever called with true, from
    // the IO worker thread, so a caller that touches views from it must switch to the main thread
    // itself.
    loadSVGIntoImageView(context, cacheFile, imageView, imageRequest,error)
}

/**
 * Converts an [Intent] into a [PendingIntent].
 *
 * @param context The [Context] used to create the [PendingIntent].
 * @param requestCode The request code of the [PendingIntent].
 * @return The resulting [PendingIntent], created with [PendingIntent.FLAG_IMMUTABLE]
 *         and [PendingIntent.FLAG_UPDATE_CURRENT].
 */
fun Intent.toPendingIntent(context: Context, requestCode : Int): PendingIntent {
    // A later call with the same requestCode and an equal intent reuses the existing
    // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with this intent's;
    // FLAG_IMMUTABLE stops receivers from filling in the intent.
    return PendingIntent.getActivity(
        context,
        requestCode,
        this,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
}

/**
 * Loads a cached SVG image into the [ImageView].
 *
 * Posts the Glide load to the main thread; does nothing when [context] is null.
 */
private fun loadSVGCachedImage(
    imageView: ImageView,
    cacheFile: File,
    context: Context?
) {
    // A null context skips everything, and no error is reported for it.
    context?.let { ctx ->
        try {
            // Posting defers the Glide call to the main thread even when called from it, so the
            // try only covers the posting and not the later load.
            Handler(Looper.getMainLooper()).post {
                loadCachedImageWithGlide(ctx, cacheFile, imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Loads an image from the given cache file into the provided [ImageView].
 *
 * - Checks if the [context] is a valid [Activity] if applicable; returns early if not valid.
 *
 * @param context The [Context] used for loading the image (Activity or Application context).
 * @param cacheFile The [File] pointing to the cached image file.
 * @param imageView The [ImageView] in which the image will be displayed.
 */
private fun loadCachedImageWithGlide(
    context: Context,
    cacheFile: File,
    imageView: ImageView
) {
    // Validate Activity context if not an application context
    if (context is Activity) {
        // Glide.with throws on a destroyed Activity, so the load is dropped if the activity is
        // finishing or gone by the time the post runs.
        if (context.isFinishing || context.isDestroyed) {
            return // Exit if the activity is no longer valid
        }
    }

    // Load the image using Glide
    Glide.with(context)
        .load(cacheFile)
        .into(imageView)
}

/**
 * Downloads and loads an SVG image into an [ImageView] asynchronously,
 * handling both context (Activity or Application) and error callbacks.
 *
 * @param context The context, which can either be an Activity or Application.
 * @param cacheFile The [File] where the SVG will be cached.
 * @param imageView The [ImageView] where the SVG will be displayed.
 * @param imageRequest The image request containing the URL and headers for fetching the SVG.
 * @param callback A lambda function that is called with true when loading fails.
 */
private fun loadSVGIntoImageView(context: Context,
                                 cacheFile: File,
                                 imageView: ImageView,
                                 imageRequest: GlideUrl,
                                 callback: (Boolean) -> Unit = {}) {

    // The scope is created per call and is not tied to any lifecycle, so the request runs to its
    // end even after the screen closes; each load builds its own OkHttpClient.
    CoroutineScope(Dispatchers.IO).launch {
        val okHttpClient = OkHttpClient()
        // The URL and every header of the GlideUrl are copied into the OkHttp request, so headers
        // such as authorization set for Glide also go with this call.
        val request = Request.Builder()
            .url(imageRequest.toStringUrl())
            .apply {
                // Each header is added with its key and value.
                imageRequest.headers.forEach { (key, value) ->
                    addHeader(key, value)
                }
            }.build()

        try {
            // FirebasePerfOkHttpClient.execute runs the call synchronously on this IO thread and
            // records it for Firebase Performance Monitoring.
            val result = request?.let { FirebasePerfOkHttpClient.execute(okHttpClient.newCall(it)) }
            if (result?.isSuccessful == true) {
                // body.string() reads the whole SVG text into memory and closes the body.
                val string = result.body?.string()
                var drawable: PictureDrawable? = null
                string?.let {
                    // Parse errors from AndroidSVG throw here and land in the catch below, which
                    // reports them through the callback.
                    val picture: Picture = SVG.getFromString(it).renderToPicture()
                    drawable = PictureDrawable(picture)
                }

                // drawable stays null only when the body is null, and callback(true) then reports
                // it; otherwise saving and display run together on the main dispatcher, so the
                // file exists before showCachedSVG reads it.
                drawable?.let {
                    // Transition back to Main Thread for UI updates
                    launch(Dispatchers.Main) {
                        // Save the drawable as a PNG to the cache file
                        saveDrawableAsPng(it, cacheFile)

                        // Load the cached image using Glide
                        showCachedSVG(imageView, cacheFile, context)
                    }
                } ?: callback(true)  // Empty response body

            } else {
                // API call failed
                result?.close()
                // A non-2xx response is closed before the failure is reported.
                callback(true)
            }

        } catch (e: Exception) {
            // Handle exceptions
            callback(true)
            e.printStackTrace()
        }
    }
}

/**
 * Converts a [Drawable] into a PNG image and saves it to the provided cache file.
 *
 * @param drawable The [Drawable] to convert.
 * @param cacheFile The [File] where the PNG will be saved.
 */
fun saveDrawableAsPng(drawable: Drawable, cacheFile: File) {
    try {
        // The bitmap takes the drawable's intrinsic size. A drawable that reports no size (0 or
        // -1) makes createBitmap throw, the catch below prints it, and no file is written.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Bounds cover the whole canvas, so the drawable fills the bitmap at its own size.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        val out = FileOutputStream(cacheFile)
        // PNG is lossless, so the quality value 100 has no effect; an existing file at cacheFile
        // is overwritten.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Holds the helpers together with the touch-tracking fields below, which are shared by every view
 * wired to the keyboard-hiding handlers.
 */
object LibUtilities {

    /**
     * Reports root when any check hits: "test-keys" in Build.TAGS, a Superuser.apk in /system/app,
     * the su binary starting, or the busybox package below being installed. Checks only ever set
     * true, so a later check cannot clear an earlier hit, and their failures are swallowed.
     */
    fun isRooted(context: Context): Boolean {
        var isRooted = Build.TAGS.contains("test-keys")

        try {
            val file = File("/system/app/Superuser.apk")
            if (file.exists()) {
                isRooted = true
            }
        } catch (ignored: Throwable) {
        }

        try {
            // exec throws IOException when su cannot be found or started; any successful start
            // counts, and the process is destroyed at once.
            Runtime.getRuntime().exec("su").destroy()
            isRooted = true
        } catch (ignored: IOException) {
        }

        val packageManager: PackageManager = context.packageManager
        try {
            packageManager.getPackageInfo("stericson.busybox", PackageManager.GET_ACTIVITIES)
            isRooted = true
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        return isRooted
    }

    /**
     * Returns "/" followed by at most 40 characters of the part after "/api/",
     * or an empty string if the URL has no "/api/" part.
     */
    fun extractApiPath(apiURL: String): String {
        // split keeps only the text between the first and second "/api/", so a URL ending in
        // "/api/v1/items" gives "/v1/items", and anything after a second "/api/" is dropped before
        // the 40-character cut.
        val marker = "/api/"
        val afterApi = apiURL.split(marker)
        if (afterApi.isNotEmpty() && afterApi.size > 1) {
            return "/" + afterApi[1].take(40)
        } else {
            return ""
        }
    }

    /**
     * Keeps every non-null cached letter that is not large, plus large ones whose isExpired is
     * exactly false. A large letter with no expiry date gets null from isExpired and is left out.
     */
    fun getNonExpiredLetterIds(): Set<String> {
        return LibConstants.letterboxModels.values
            .filterNotNull()
            .filter { !it.isLargeFile || isExpired(it) == false }
            .map { AddressHelper.toStringOrEmpty(it.id) }
            .toMutableSet()
    }

    fun getLetterIdsForNetwork(networkType: NetworkType): Set<String> {
        // Selects cached letters allowed on this network: never large files, any size up to 25 MB,
        // and under 50 MB only on WIFI. A letter of 31457280 bytes ("30" MB) is included on WIFI
        // and excluded on any other network type.
        return LibConstants.letterboxModels.values
            .filter { letterboxModel ->
                val fileSizeMB = formatFileSize(
                    AddressHelper.toLongOrZero(letterboxModel?.fileSizeInBytes)
                ).parseLocalizedNumber()

                // Exclude large files
                if (letterboxModel?.isLargeFile == true) return@filter false

                // Include only sizes allowed on the current network
                when {
                    // Sizes come from the two-decimal string of formatFileSize, so 26214400 bytes
                    // reads as exactly 25.0 and is still included.
                    fileSizeMB <= 25.0 -> true
                    fileSizeMB < 50.0 && networkType == NetworkType.WIFI -> true
                    else -> false
                }
            }
            .map { AddressHelper.toStringOrEmpty(it?.id) }
            .toMutableSet()
    }

    /**
     * Uses the same megabyte conversion as the network rules; 15728640 bytes reads as exactly
     * 15.0, which is not over.
     */
    fun isOverFifteenMb(letterboxModel: LetterboxModel): Boolean {
        val fileSizeMB = formatFileSize(
            AddressHelper.toLongOrZero(letterboxModel.fileSizeInBytes)
        ).parseLocalizedNumber()
        return fileSizeMB > 15.0
    }

    fun filterLettersForNetwork(
        letterList: List<LetterboxModel>,
        networkType: NetworkType
    ): List<String> {
        // Returns ids of the given letters that are not in the cache, are large, exceed 25 MB on
        // CELLULAR, or exceed 50 MB on any network. Sizes are read from the cached copy, so an
        // uncached letter is kept whatever its size.
        return letterList.filter { selected ->
            val cachedLetter = LibConstants.letterboxModels[selected.id]
            val fileSizeMB = formatFileSize(
                AddressHelper.toLongOrZero(cachedLetter?.fileSizeInBytes)
            ).parseLocalizedNumber()

            // Keep letters that are not cached or that are large or too big for the network
            !LibConstants.letterboxModels.containsKey(selected.id) ||
                    AddressHelper.isTrue(cachedLetter?.isLargeFile) ||
                    (fileSizeMB > 25.0 && networkType == NetworkType.CELLULAR) ||
                    (fileSizeMB > 50.0)
        }.map { AddressHelper.toStringOrEmpty(it.id) }
    }

    /**
     * Touch state shared by hideKeyboardOnTouch and touchListener: ACTION_DOWN stores the down
     * point and ACTION_UP compares against it, so gestures on two views at once overwrite each
     * other's points.
     */
    private var lastClickTime: Long = 0
    private var touchDownPoint = PointF(0F, 0F)
    private var touchUpPoint = PointF(0F, 0F)

    /**
     * Movement limit in pixels on either axis. Down at (100,100) and up at (115,125) counts as a
     * scroll, because the y change of 25 exceeds it.
     */
    private val TOUCH_SLOP = 20 // If finger moved more than this, it will be detected as a scroll

    private fun isFingerMoved(touchDownPoint: PointF, touchUpPoint: PointF): Boolean {
        val isFingerMoved = abs(touchDownPoint.x - touchUpPoint.x) > TOUCH_SLOP ||
                abs(touchDownPoint.y - touchUpPoint.y) > TOUCH_SLOP
        if (isFingerMoved) {
            AppLogger.logDebug(this, "FingerMoved")
        }
        return isFingerMoved
    }

    /**
     * The dialog is not cancelable, so only its buttons close it; each button dismisses the dialog
     * first and then calls the listener.
     */
    fun showAlertDialog(
        context: Context,
        title: String? = null,
        msg: String? = null,
        strPositive: String? = null,
        strNegative: String? = null,
        alertDialogClickListener: AlertDialogClickListener? = null
    ) {
        val dialogBuilder = AlertDialog.Builder(
            context
        )
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(msg)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(
            strPositive
        ) { di, _ ->
            di.dismiss()
            alertDialogClickListener?.onPositiveButtonClick()
        }
        dialogBuilder.setNegativeButton(
            strNegative
        ) { di, _ ->
            di.dismiss()
            alertDialogClickListener?.onNegativeButtonClick()
        }
        val b = dialogBuilder.create()
        b.show()
    }

    /**
     * Receives which button closed a showAlertDialog dialog; both methods run after dismissal.
     */
    interface AlertDialogClickListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    /**
     * Needs every MotionEvent of a gesture in order, though only ACTION_DOWN and ACTION_UP are
     * read. On a tap, meaning movement within TOUCH_SLOP, it hides the keyboard unless the up
     * point lies inside focusedView's rectangle.
     */
    fun hideKeyboardOnTouch(
        activity: AppCompatActivity,
        ev: MotionEvent,
        focusedView: View
    ) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownPoint.x = ev.x
                touchDownPoint.y = ev.y
                lastClickTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                touchUpPoint.x = ev.x
                touchUpPoint.y = ev.y
                val isFingerMoved = isFingerMoved(touchDownPoint, touchUpPoint)
                if (!isFingerMoved) {
                    var outRect = Rect()
                    var location = IntArray(2)
                    // The rectangle runs from the view's on-screen top-left corner across its
                    // width and height.
                    focusedView.getLocationOnScreen(location)
                    outRect.set(
                        location[0], location[1], location[0] + focusedView.width,
                        location[1] + focusedView.height
                    )
                    // Hide the keyboard only if the touch was outside the focused view
                    if (!outRect.contains(ev.x.toInt(), ev.y.toInt())) {
                        AppLogger.logDebug(this, "Hide Keyboard")
                        hideKeyboard(focusedView.context, focusedView)
                    }
                }
            }
        }
    }

    // Hides the keyboard when the touch event is not a scroll
    val touchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownPoint.x = event.x
                touchDownPoint.y = event.y
                lastClickTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                touchUpPoint.x = event.x
                touchUpPoint.y = event.y
                // Unlike hideKeyboardOnTouch there is no bounds check: any tap on a view that
                // carries this listener hides the keyboard.
                if (!isFingerMoved(touchDownPoint, touchUpPoint)) {
                    AppLogger.logDebug(this, "Hide Keyboard")
                    hideKeyboard(v.context, v)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still runs.
        false
    }

    /**
     * Walks the view tree depth-first and gives every non-EditText view the shared touchListener,
     * so taps on an EditText keep the keyboard up; containers get the listener as well as their
     * children. It replaces any touch listener set earlier on those views.
     */
    fun attachTouchListeners(view: View) {
        if (view !is EditText) {
            try {
                AppLogger.logDebug(LibUtilities, "Setting on TouchListener: $view")
                view.setOnTouchListener(touchListener)
            } catch (e: Exception) {
                AppLogger.logDebug(LibUtilities, "Hide Keyboard exception: $e")
            }
        }

        // If a layout container, iterate over children
        if (view is ViewGroup) {
            val innerViewCount: Int = view.childCount
            for (index in 0 until innerViewCount) {
                val innerView: View = view.getChildAt(index)
                attachTouchListeners(innerView)
            }
        }
    }

    /**
     * Upper-cases the first character of each name with Locale.ROOT, so ("alpha", "beta") gives
     * "AB"; an empty name makes the index throw and the result is "".
     */
    fun getInitials(firstname: String, lastname: String): String {
        var initial = ""
        try {
            val firstNameInitial = firstname[0].toString().substring(0).uppercase(Locale.ROOT)
            val lastNameInitial = lastname[0].toString().substring(0).uppercase(Locale.ROOT)
            initial = "$firstNameInitial$lastNameInitial"
        } catch (e: Exception) {
            initial = ""
        }
        return initial
    }

    private fun placeholder(context: Context) {}

    // Show view with animation
    fun showWithAnimation(
        view: View,
        activity: AppCompatActivity
    ) {

        // Visibility is set before the animation starts so that it is drawn.
        view.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(activity, R.anim.v)
        view.startAnimation(animation)
    }

    // Load image into ImageView (null/empty safe)
    fun loadOptionalImage(
        context: Context,
        imageView: ImageView,
        image: String?
    ) {
        // Null or empty hides the view with GONE and frees its space; otherwise the Glide load
        // starts and the view is shown at once, before the image arrives.
        if (!image.isNullOrEmpty()) {
            loadImage(context, image, imageView)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }

    private fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * This and the similar by-app helpers accept two spellings for each app flag and leave the
     * view unchanged for any other flag; here a null view is skipped through ?.
     */
    fun setViewTintByApp(view: View?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                view?.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.f2))
            }

            "e_post",
            "EPOST_APP" -> {
                view?.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.e2))
            }
        }
    }

    /**
     * A vararg array is never null, so this check only skips the empty case.
     */
    fun setVisibilityForAll(viewVisibility: Int, vararg view: View) {
        if (!view.isNullOrEmpty()) {
            view.forEach {
                it.visibility = viewVisibility
            }
        }
    }

    fun setImageByApp(imageView: ImageView, appFlag: String) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                imageView.setImageResource(R.drawable.T9)
            }

            "e_post",
            "EPOST_APP" -> {
                imageView.setImageResource(R.drawable.S9)
            }
        }
    }

    /**
     * Margins are in pixels and are applied only when the layout params support margins; otherwise
     * nothing happens. requestLayout makes the change take effect.
     */
    fun View.setMargins2(l: Int, t: Int, r: Int, b: Int) {
        if (layoutParams is MarginLayoutParams) {
            val p = layoutParams as MarginLayoutParams
            p.setMargins(l, t, r, b)
            requestLayout()
        }
    }

    fun setViewMargins(view: View, l: Int, t: Int, r: Int, b: Int) = view.setMargins2(l, t, r, b)


    fun setBackgroundTintByApp(textView: TextView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                textView?.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.Vf
                    )
                )
            }

            "e_post",
            "EPOST_APP" -> {
                textView?.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.c2
                    )
                )
            }
        }
    }

    fun setBackgroundByApp(textView: View?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                textView?.background = ContextCompat.getDrawable(context, R.drawable.J1)
            }

            "e_post",
            "EPOST_APP" -> {
                textView?.background = ContextCompat.getDrawable(context, R.drawable.I1)
            }
        }
    }

    fun setBackgroundDrawableByApp(textView: View?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                textView?.background = ContextCompat.getDrawable(context, R.drawable.X1)
            }

            "e_post",
            "EPOST_APP" -> {
                textView?.background = ContextCompat.getDrawable(context, R.drawable.W1)
            }
        }
    }

    fun setStrokeBackgroundByApp(view: View?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                view?.background = ContextCompat.getDrawable(context, R.drawable.M1)
            }

            "e_post",
            "EPOST_APP" -> {
                view?.background = ContextCompat.getDrawable(context, R.drawable.L1)
            }
        }
    }

    fun setTextColorStateByApp(textView: TextView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                textView?.setTextColor(context.getColorStateList(R.color.b0))
            }

            "e_post",
            "EPOST_APP" -> {
                textView?.setTextColor(context.getColorStateList(R.color.a0))
            }
        }
    }

    /** The text's links in the app's colour (the colour lists of setTextColorStateByApp). */
    fun setLinkTextColor(textView: TextView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> textView?.setLinkTextColor(context.getColorStateList(R.color.b0))

            "e_post",
            "EPOST_APP" -> textView?.setLinkTextColor(context.getColorStateList(R.color.a0))
        }
    }

    fun setTextColorStateAlt(textView: TextView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                textView?.setTextColor(context.getColorStateList(R.color.d0))
            }

            "e_post",
            "EPOST_APP" -> {
                textView?.setTextColor(context.getColorStateList(R.color.c0))
            }
        }
    }

    /**
     * Unlike the ?. helpers above, this and the next two setters use !! on textView, so it must be
     * non-null whenever appFlag is a known flag; with an unknown flag a null does no harm.
     */
    fun setMutedTextColor(textView: TextView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                textView!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.Vf
                    )
                )
            }

            "e_post",
            "EPOST_APP" -> {
                textView!!.setTextColor(ContextCompat.getColor(context, R.color.c2))
            }
        }
    }

    fun setHighlightTextColor(textView: TextView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                textView!!.setTextColor(ContextCompat.getColor(context, R.color.f2))
            }

            "e_post",
            "EPOST_APP" -> {
                textView!!.setTextColor(ContextCompat.getColor(context, R.color.Vf))
            }
        }
    }

    fun setAccentTextColor(textView: TextView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                textView!!.setTextColor(ContextCompat.getColor(context, R.color.f2))
            }

            "e_post",
            "EPOST_APP" -> {
                textView!!.setTextColor(ContextCompat.getColor(context, R.color.c2))
            }
        }
    }

    /**
     * Unknown flags return before any change. compoundDrawablesRelative gives start, top, end and
     * bottom, so icons are tinted on whichever side they sit in RTL or LTR layouts; empty slots
     * are null and skipped.
     */
    fun setTextColorAndDrawableTint(
        textView: AppCompatTextView,
        appFlag: String,
        context: Context
    ) {
        val colorResId = when (appFlag) {
            "my_life", "MYLIFE_APP" -> R.color.f2
            "e_post", "EPOST_APP" -> R.color.c2
            else -> return
        }

        textView.setTextColor(ContextCompat.getColor(context, colorResId))

        // Support RTL or LTR for setting drawable tint
        val drawables = textView.compoundDrawablesRelative
        for (drawable in drawables) {
            // SRC_IN keeps each icon's shape and fills it with the app colour.
            drawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, colorResId),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Applies setViewTintByApp and then setMutedTextColor to the same view; an unknown flag
     * changes neither.
     */
    fun TextView.applyAppAccentColor(appFlag: String) {
        setViewTintByApp(this, appFlag, context)
        setMutedTextColor(this, appFlag, context)
    }

    /**
     * imageview must be non-null for known flags; setColorFilter with a plain colour uses SRC_ATOP
     * blending.
     */
    fun setColorFilterForAccent(imageview: ImageView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                imageview!!.setColorFilter(
                    context.getColor(
                        R.color.Vf
                    )
                )
            }

            "e_post",
            "EPOST_APP" -> {
                imageview!!.setColorFilter(context.getColor(R.color.c2))
            }
        }
    }

    fun setColorFilterByApp(imageview: ImageView?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life",
            "MYLIFE_APP" -> {
                imageview!!.setColorFilter(context.getColor(R.color.f2))
            }

            "e_post",
            "EPOST_APP" -> {
                imageview!!.setColorFilter(context.getColor(R.color.c2))
            }
        }
    }

    /** The same tint in the call form the screens use: icon.setColorFilterByApp(appFlag, context). */
    @JvmName("setColorFilterByAppOf")
    fun ImageView.setColorFilterByApp(appFlag: String, context: Context) = setColorFilterByApp(this, appFlag, context)

    /** The link colour in the call form the screens use: label.setLinkTextColor(appFlag, context). */
    @JvmName("setLinkTextColorOf")
    fun TextView.setLinkTextColor(appFlag: String, context: Context) = setLinkTextColor(this, appFlag, context)

    /**
     * rlBG's background must be a GradientDrawable or the cast throws. It gets the shared
     * secondary fill and a 2-pixel stroke in the app colour, which the text and icon also take;
     * unknown flags change nothing.
     */
    fun setRoundedBackgroundColor(
        rlBG: RelativeLayout,
        textView: TextView?,
        imageview: ImageView?,
        appFlag: String,
        context: Context
    ) {

        val secondaryBackgroundColor = ContextCompat.getColor(context, R.color.Sf)

        when (appFlag) {
            "my_life", "MYLIFE_APP" -> {
                textView?.setTextColor(ContextCompat.getColor(context, R.color.h2))
                imageview?.setColorFilter(context.getColor(R.color.h2))
                (rlBG.background as GradientDrawable).setColor(secondaryBackgroundColor)
                (rlBG.background as GradientDrawable).setStroke(
                    2,
                    ContextCompat.getColor(context, R.color.h2)
                )
            }

            "e_post", "EPOST_APP" -> {
                textView?.setTextColor(ContextCompat.getColor(context, R.color.c2))
                imageview?.setColorFilter(context.getColor(R.color.c2))
                (rlBG.background as GradientDrawable).setColor(secondaryBackgroundColor)
                (rlBG.background as GradientDrawable).setStroke(
                    2,
                    ContextCompat.getColor(context, R.color.c2)
                )
            }
        }
    }

    /**
     * True only when the cache holds entries and every non-null letter is large and not found
     * unexpired. A large letter without an expiry date (isExpired null) counts as expired here. A
     * map of only null values gives true, an empty map false.
     */
    fun isAllLargeFilesExpired(): Boolean {
        LibConstants.letterboxModels.forEach { model ->
            val letterboxModel = model.value
            if (letterboxModel != null) {
                if (!letterboxModel.isLargeFile) {
                    return false // Found a non-large file
                }

                if (isExpired(letterboxModel) == false) {
                    return false // Found a large but not expired file
                }
            }
        }

        // No letters at all
        if (LibConstants.letterboxModels.size == 0) {
            return false
        }

        return true
    }

    /**
     * Returns null when the letter is not large or has no expiry date, so callers test with ==
     * false or == true instead of treating null as either. Otherwise the expiry, parsed with the
     * API date pattern, counts as expired once it is at or before now.
     */
    fun isExpired(objLetterBoxModel: LetterboxModel): Boolean? {
        if (objLetterBoxModel.isLargeFile && !objLetterBoxModel.expiryDate.isNullOrEmpty()) {
            // Check if it is time for deletion
            val calUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val nowInMillis = calUTC.timeInMillis
            val expiryDateInMillis = AddressHelper.toLongOrZero(
                DateFormatUtils.parseDate(
                    AddressHelper.toStringOrEmpty(objLetterBoxModel.expiryDate),
                    DateFormatUtils.apiDatePattern()
                )
            )
            return expiryDateInMillis <= nowInMillis
        }
        return null
    }

    /**
     * The lookaheads need at least one ASCII uppercase and one lowercase letter anywhere, and
     * .{8,} needs at least eight characters: "abcdefgH" passes, "abcdefgh" fails. Digits and
     * symbols are neither required nor refused.
     */
    fun isValidPassword(pass: String): Boolean {
        val passwordPattern = Regex("^(?=.*?[A-Z])(?=.*?[a-z]).{8,}$")
        return passwordPattern.matches(pass)
    }
    /**
     * matches needs the whole string to be two digits, an optional hyphen, three to six digits, an
     * optional hyphen and exactly one digit, so 6 to 9 digits in all: "07-1234-5" passes and a
     * 10-digit run fails.
     */
    fun isValidPhoneNumber(mobile: String): Boolean {
        val pattern = Regex("^\\d{2}-?\\d{3,6}-?\\d")
        return pattern.matches(mobile)
    }

    /**
     * Empty input is refused first. The pattern takes a local part of letters, digits and the
     * listed symbols, then '@' and dot-separated labels of 1 to 63 letters, digits or inner
     * hyphens; no dot is needed, so "a@host" passes.
     */
    fun isValidEmail(emailAddress: String): Boolean {
        val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
            "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$"
        )
        return AddressHelper.toStringOrEmpty(emailAddress).isNotEmpty() && (EMAIL_ADDRESS_PATTERN.matcher(
            emailAddress
        ).matches())
    }

    /**
     * The password is only checked for being non-empty here; isValidPassword is not applied.
     */
    fun isRegistrationValid(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isTOSChecked: Boolean
    ): Boolean {
        return firstName.isNotEmpty() && lastName.isNotEmpty() && email.isNotEmpty() && isValidEmail(
            email
        ) && password.isNotEmpty() && isTOSChecked
    }

    /**
     * A content URI is asked for its DISPLAY_NAME. If that gives nothing, or the scheme is
     * different, the last segment of the path is used, so "/docs/a.pdf" gives "a.pdf". A URI with
     * no path makes the !! throw.
     */
    fun getFileName(uri: Uri, context: Context): String {
        var fileName: String? = null
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                try {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        fileName = it.getString(columnIndex)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (fileName == null) {
            fileName = uri.path
            val cut = fileName!!.lastIndexOf('/')
            if (cut != -1) {
                fileName = fileName!!.substring(cut + 1)
            }
        }
        return fileName ?: ""
    }

    /**
     * Shows a chooser of apps in the email category and opens the chosen app's main screen rather
     * than a compose screen.
     */
    fun openEmailApp(context: Context) {
        val emailAppIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(
            Intent.createChooser(
                emailAppIntent,
                context.getString(R.string.w9)
            )
        )
    }

    /**
     * Toggling shows the keyboard when it is hidden and hides it when it is shown; toggleSoftInput
     * is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    fun toggleKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * Width in dp is pixel width divided by density: 1080 pixels at density 3.0 is 360 dp, under
     * 370, so the screen is narrow. On API 30+ the activity must be attached to a display for the
     * !! to pass, and the real display metrics are read; older levels read the app-visible
     * metrics.
     */
    fun isNarrowScreen(activity: Activity): Boolean {
        val screenWidthDp: Float
        val displayMetrics: DisplayMetrics
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For API 30 and above
            val display = activity.display!!
            displayMetrics = DisplayMetrics()
            display.getRealMetrics(displayMetrics)
            screenWidthDp = displayMetrics.widthPixels / activity.resources.displayMetrics.density
        } else {
            // For API 29 and below
            @Suppress("DEPRECATION")
            val defaultDisplay = activity.windowManager.defaultDisplay
            displayMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(displayMetrics)
            screenWidthDp = displayMetrics.widthPixels / activity.resources.displayMetrics.density
        }
        return screenWidthDp < 370.0f
    }

    // Capitalize first character ("example" → "Example")
    fun String.capitalizeFirstChar(): String {
        if (isNotEmpty()) {
            val c = this[0]
            // Only a lowercase first character is changed, title-cased in LocaleHelper's locale,
            // so a digit or uppercase first character leaves the string as it was.
            val s = if (c.isLowerCase()) c.titlecase(LocaleHelper.getLocale()) else c.toString()
            return s + substring(1)
        }
        return this
    }

    // Share intent shortcut
    fun createShareIntent(stringMessage: String, title: String? = null): Intent {
        // Wraps a plain-text ACTION_SEND in a chooser; a null title leaves the chooser with its
        // default heading.
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, stringMessage)
        share.type = "text/plain"
        return Intent.createChooser(share, title)
    }


    /**
     * SHOW_FORCED keeps the keyboard open until it is hidden explicitly; because this is a toggle,
     * it hides a keyboard that is already shown.
     */
    @Suppress("DEPRECATION")
    fun showKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    // Show keyboard for view
    fun showKeyboardFor(view: View) {
        // The keyboard is requested only when the view actually took focus, and SHOW_IMPLICIT lets
        // the system decline.
        if (view.requestFocus()) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Gives the height between the system bars on API 30+ and the app-visible display height below
     * that; any failure returns 0, which setTransparentBackground treats as unknown.
     */
    private fun Activity.getScreenHeight(): Int {
        try {
            val screenHeight: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // For API 30 and above
                val windowMetrics = windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                screenHeight =
                    windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                // For API 29 and below
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                screenHeight = displayMetrics.heightPixels
            }
            return screenHeight
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    // Converts a hex color string into an int color (defaults to white)
    fun parseColorSafe(color: String?): Int {
        // Null or malformed strings fall back to white; parseColor accepts #RRGGBB, #AARRGGBB and
        // colour names.
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    // Converts a hex color string into an int color (defaults to black)
    fun parseColorOrBlack(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.BLACK
        }
    }

    // Returns a hex color string that contrasts with the given base color
    fun contrastHexColor(baseColor: String?): String {
        return try {
            val c = Color.parseColor(baseColor)
            // Weighted brightness from 0 to 255. Yellow #FFFF00 gives (299·255 + 587·255)/1000 =
            // 225, which is 180 or more, so "#000000"; blue #0000FF gives 29, so "#ffffff".
            // Unparseable input gives "#000000".
            val luminance = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000
            if (luminance >= 180) "#000000" else "#ffffff"
        } catch (e: Exception) {
            "#000000"
        }
    }

    // Sets text only if not empty, optionally sets text color from card color
    fun setTextOrGone(textView: TextView, text: String?, cardColor: String? = "") {
        // The default "" for cardColor leaves the text colour alone; otherwise the text becomes
        // black or white from contrastHexColor, turned into an int by parseColorSafe.
        if (!text.isNullOrEmpty()) {
            textView.text = text
            textView.visibility = View.VISIBLE
            if (!cardColor.isNullOrEmpty()) {
                textView.setTextColor(parseColorSafe(contrastHexColor(cardColor.toString())))
            }
        } else {
            textView.visibility = View.GONE
        }
    }

    // Sets text only if not empty, optionally sets text color from card color
    fun setTextOrInvisible(textView: TextView, text: String?, cardColor: String? = "") {
        // Works like setTextOrGone, except that empty text hides the view with INVISIBLE and keeps
        // its space.
        if (!text.isNullOrEmpty()) {
            textView.text = text
            textView.visibility = View.VISIBLE
            if (!cardColor.isNullOrEmpty()) {
                textView.setTextColor(parseColorSafe(contrastHexColor(cardColor.toString())))
            }
        } else {
            textView.visibility = View.INVISIBLE
        }
    }

    // Configures a ChipGroup with reminder, secureSend, and tag chips
    fun Activity.manageChipGroup(
        itemData: LetterboxModel,
        chipGroup: ChipGroup,
        isFromLetterBox: Boolean = false,
        appName: String = "",
        isIncaMailClicked: (Boolean) -> Unit = {}
    ) {
        // Fills the chip group in a fixed order: reminder chip, secure-send chip, up to three tag
        // chips, then a "+ n" chip for tags not shown.
        val hasDueDate = AddressHelper.toStringOrEmpty(itemData.reminderAt).isNotEmpty()
        // Either of these two media types marks the letter as secure-send.
        val isIncaMail =
            itemData.mediaType == "application/vnd.ch.klara.epost.v1+incamail" ||
                    itemData.mediaType == "application/vnd.ch.klara.epost.v1+securesend"

        // Get content color only in letterbox case
        val contentColor = if (isFromLetterBox) {
            // Branded letters use their own title colour and others get black or white against
            // their background; outside the letterbox a fixed theme colour is used.
            if (itemData.isBranded) parseColorSafe(itemData.titleColor)
            else parseColorSafe(contrastHexColor(itemData.backgroundColor))
        } else {
            ContextCompat.getColor(this, R.color.c2)
        }

        // Character budget shared by the tags. On a narrow screen it is 2 with a reminder or
        // secure-send chip, else 16; on wider screens it is 7 (letterbox) or 4 with such a chip,
        // else 22.
        val maxTextLength = if (isNarrowScreen(this)) {
            if (hasDueDate || isIncaMail) 2 else 16
        } else if (hasDueDate || isIncaMail) {
            if (isFromLetterBox) 7 else 4
        } else {
            22
        }

        // With nothing to show, the group is hidden and keeps its old children.
        if (itemData.tags.isNullOrEmpty() && !isIncaMail && !hasDueDate) {
            chipGroup.visibility = View.GONE
            return
        }

        chipGroup.visibility = View.VISIBLE
        // Children are cleared so that repeated calls on the same group start from empty.
        chipGroup.removeAllViews()

        // Add Reminder Tag if present
        if (hasDueDate) {
            val reminderView = LayoutInflater.from(this)
                .inflate(R.layout.W2, chipGroup, false)
            val tvReminder = reminderView.findViewById<TextView>(R.id.cm)
            // In the letterbox the reminder gets Extensions.applyLetterboxStroke with a tint
            // chosen from appName; elsewhere styleReminderView applies the themed look.
            if (isFromLetterBox) {
                val appTint = when (appName) {
                    "my_life", "MYLIFE_APP" -> R.color.h2
                    else -> R.color.c2
                }
                with(Extensions) { tvReminder.applyLetterboxStroke(itemData, appTint) }
            } else {
                styleReminderView(tvReminder)
            }
            tvReminder.text = DateFormatUtils.formatDateString(
                "${itemData.reminderAt}",
                DateFormatUtils.timePattern()
            )
            chipGroup.addView(reminderView)
        }

        // Add SecureSend Tag if present
        if (isIncaMail) {
            val secureSendView = LayoutInflater.from(this)
                .inflate(R.layout.P2, chipGroup, false)
            chipGroup.addView(secureSendView)
            if (isFromLetterBox) {
                // Only letterbox secure-send chips react to taps, reporting true to
                // isIncaMailClicked.
                secureSendView.setOnClickListener { isIncaMailClicked(true) }
            }
        }

        var tagsAdded = 0

        // Tag chips are not shown when both reminder and secureSend chips are present
        if (!(isIncaMail && hasDueDate)) {
            // Add individual tag chips up to 3
            val visibleTagLimit = min(3, itemData.tags?.size ?: 0)
            // Tags are tried in list order, at most three, and skipped entirely when both the
            // reminder and secure-send chips are present.
            for (index in 0 until visibleTagLimit) {
                val tag = itemData.tags!![index]
                val tagLength = AddressHelper.toStringOrEmpty(tag).length

                // Stops at the first tag whose length, added to the tags before it, reaches the
                // budget, and later tags are not tried. With budget 22 and tags of 8, 4 and 7
                // characters the sums 8, 12 and 19 stay under it, so all three are shown; a first
                // tag of 22 characters shows none.
                val shouldBreak = when (index) {
                    0 -> tagLength >= maxTextLength
                    1 -> tagLength + itemData.tags!![0]!!.length >= maxTextLength
                    2 -> tagLength + itemData.tags!![0]!!.length +
                            itemData.tags!![1]!!.length >= maxTextLength

                    else -> false
                }

                if (shouldBreak) break

                val tagView = LayoutInflater.from(this)
                    .inflate(R.layout.b3, chipGroup, false)
                val tvTag = tagView.findViewById<TextView>(R.id.Pm)
                applyOutlineStyle(tvTag, contentColor)
                tvTag.text = tag
                chipGroup.addView(tagView)
                tagsAdded += 1
            }
        }

        // Handle overflow (if tags are more than max visible)
        val totalTags = itemData.tags?.size ?: 0
        // Every tag not shown is counted, whether skipped by the budget, by the three-tag cap or
        // by the both-chips rule: five tags with three shown give "+ 2".
        if (totalTags > tagsAdded) {
            val remainingCount = itemData.tags!!.size - tagsAdded
            val overflowView = LayoutInflater.from(this)
                .inflate(R.layout.b3, chipGroup, false)
            val overflowTag = overflowView.findViewById<TextView>(R.id.Pm)
            applyOutlineStyle(overflowTag, contentColor)
            overflowTag.text = "+ $remainingCount"
            chipGroup.addView(overflowView)
        }
    }

    // Applies outline styling to a TextView
    fun applyOutlineStyle(textView: TextView, color: Int) {
        (textView.background as GradientDrawable).apply {
            // The background must be a GradientDrawable; it gets a 2-pixel stroke and a fully
            // transparent fill, and the text takes the same colour.
            setStroke(2, color)
            textView.setTextColor(color)
            setColor(Color.parseColor("#00000000"))
        }
    }

    // Styles reminder TextView with icon and themed colors
    private fun styleReminderView(tvReminder: TextView) {
        // Gives reminders outside the letterbox the text, start icon and stroke in one theme
        // colour on the secondary fill; mutate gives the icon its own state so the filter does not
        // tint other users of the same drawable.
        val context = tvReminder.context
        tvReminder.setTextColor(ContextCompat.getColor(context, R.color.c2))

        val compoundDrawables = tvReminder.compoundDrawablesRelative
        if (compoundDrawables.isNotEmpty()) {
            tvReminder.compoundDrawablesRelative[0].mutate().colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(tvReminder.context, R.color.c2),
                PorterDuff.Mode.SRC_IN
            )
        }

        (tvReminder.background as GradientDrawable).apply {
            setColor(ContextCompat.getColor(tvReminder.context, R.color.Sf))
            setStroke(2, ContextCompat.getColor(tvReminder.context, R.color.c2))
        }
    }

    /**
     * Spaces are stripped, then one is inserted after every four characters: "AB12345678" becomes
     * "AB12 3456 78". Empty input returns "".
     */
    fun formatIban(iban: String): String {
        val formattedIban: String
        if (iban.isNotEmpty()) {

            val sb: StringBuilder = StringBuilder(iban.replace(" ", ""))
            var i = 4
            while (i < sb.length) {
                sb.insert(i, " ")
                i += 5
            }
            formattedIban = sb.toString()
        } else {
            formattedIban = ""
        }
        return formattedIban
    }


    fun Context.getOriginLabel(): String {
        // An origin equal to the string of AccountOrigin.CANTON_BERN is shown as a localized
        // label; any other origin is shown as stored, or as empty.
        return if (LibConstants.accountStatus?.origin == AccountOrigin.CANTON_BERN.toString()) {
            getString(R.string.i3)
        } else {
            AddressHelper.toStringOrEmpty(LibConstants.accountStatus?.origin)
        }
    }

    fun Context.calendarDialog(
        initialDate: String?,
        dueDateTextView: TextView,
        canClearDate: Boolean = false,
        minDateRequired: Boolean = false,
        onDueDateSelected: (String) -> Unit,
        onDueDateCleared: (() -> Unit)? = null
    ) {
        // The picker opens on tomorrow unless initialDate is given. minDateMillis is taken from
        // that same calendar, so with minDateRequired today and all earlier days are disabled.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)

        val minDateMillis = calendar.timeInMillis
        if (initialDate?.isNotEmpty() == true){
            val dateFormat = SimpleDateFormat(DateFormatUtils.displayDatePattern(), LocaleHelper.getLocale())
            // initialDate must match displayDatePattern in LocaleHelper's locale; a parse failure
            // throws ParseException out of this call.
            val initialDateData = dateFormat.parse(initialDate)
            val newCalendar = Calendar.getInstance().apply { time = initialDateData!! }
            year = newCalendar.get(Calendar.YEAR)
            month = newCalendar.get(Calendar.MONTH)
            day = newCalendar.get(Calendar.DAY_OF_MONTH)
        }

        val datePicker = DatePickerDialog(this, { _, y, m, d ->
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar.set(y, m, d)
            val selectedDate = SimpleDateFormat(DateFormatUtils.displayDatePattern(), LocaleHelper.getLocale()).format(selectedCalendar.time)
            onDueDateSelected(selectedDate)
            // The formatted date is split on '-' and its three parts go to R.string.xr in reverse
            // order (a-b-c becomes c, b, a), so the display pattern must give three
            // hyphen-separated parts.
            val splitDate = selectedDate.split("-")
            dueDateTextView.text = getString(R.string.xr, splitDate[2], splitDate[1], splitDate[0])
        }, year, month, day)

        // The neutral clear button appears only when a clear callback is given, clearing is
        // allowed and the text view already holds a date.
        if (onDueDateCleared != null) {
            if (!dueDateTextView.text.isNullOrEmpty() && canClearDate) {
                datePicker.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    getString(R.string.F3)
                ) { _, _ ->
                    onDueDateCleared.invoke()
                }
            }
        }

        if (minDateRequired) {
            datePicker.datePicker.minDate = minDateMillis// Restrict past and today's dates

        }
        datePicker.show()
    }

    fun hasSesSignature(objLetterBoxModel: LetterboxModel?): Boolean {
        objLetterBoxModel?.documentSignature?.let {
            // True only when a signature exists and its type is exactly "SES"; a null letter or
            // signature gives false.
            return it.getSignatureType() == "SES"
        }
        return false
    }

    /**
     * Reads the system night-mode setting rather than the current configuration: AUTO and CUSTOM
     * count as dark whatever the time, and any unlisted value counts as light.
     */
    fun isDarkMode(context: Context): Boolean{
        val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val mode = uiMode.getNightMode()

        if (mode == UiModeManager.MODE_NIGHT_NO)
        {
            return false
        }
        else
        {
            if (mode == UiModeManager.MODE_NIGHT_YES || mode == UiModeManager.MODE_NIGHT_AUTO ||
                mode == UiModeManager.MODE_NIGHT_CUSTOM)
            {
                return true
            }
            else
            {
                return false
            }
        }
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED, as showKeyboard does, on
        // screen.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun canAuthenticateWithBiometrics(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // BIOMETRIC_WEAK accepts any enrolled biometric of that class or stronger; every other
        // status, such as no hardware or nothing enrolled, gives false.
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                BiometricManager.BIOMETRIC_SUCCESS
    }

    fun openUrl(context: Context, url: String) {
        val urlIntent = Intent(Intent.ACTION_VIEW)
        urlIntent.data = Uri.parse(url)
        // startActivity throws ActivityNotFoundException when no app can handle the URI.
        context.startActivity(urlIntent)
    }

    /**
     * Each constant holds a phrase for each of the languages en, de, fr and it, keyed by language
     * code.
     */
    enum class WebClient(val clickableString: Map<String, String>) {
        EPOST_WEBCLIENT(
            mapOf(
                "en" to "ePost webclient",
                "de" to "ePost Webclient",
                "fr" to "client web ePost",
                "it" to "Client Web ePost"
            )
        ),
        KLARA_MYLIFE_WEBCLIENT(
            mapOf(
                "en" to "KLARA Mylife webclient",
                "de" to "KLARA Mylife Webclient",
                "fr" to "client web KLARA Mylife",
                "it" to "Client Web KLARA Mylife"
            )
        )
    }

    fun openBaseUrl(ctx: Context, strBuildFLAVOR: String) {
        // Maps the build flavour name to its web address and opens it in a viewer; an unknown
        // flavour only shows a toast.
        when (strBuildFLAVOR) {
            "myLife" -> openUrl(ctx, "https://app.portal-one.example/")
            "myLifeTest" -> openUrl(ctx, "https://test.portal-one.example/")
            "myLifeDev" -> openUrl(ctx, "https://dev.portal-one.example/")
            "myLifeDevStaging" -> openUrl(ctx, "https://dev-staging.portal-one.example/")
            "ePost" -> openUrl(ctx, "https://app.portal-two.example/")
            "ePostTest" -> openUrl(ctx, "https://test.portal-two.example/")
            "ePostDev" -> openUrl(ctx, "https://dev.portal-two.example/")
            "ePostDevStaging" -> openUrl(
                ctx,
                "https://dev-staging.portal-two.example/"
            )

            else -> Toast.makeText(ctx, "undefined build", Toast.LENGTH_SHORT).show()
        }
    }

    fun getBaseUrlForFlavor(ctx: Context, strBuildFLAVOR: String): String {
        // Uses the same mapping as openBaseUrl but returns addresses without the trailing slash;
        // an unknown flavour shows a toast and returns "".
        return when (strBuildFLAVOR) {
            "myLife" -> "https://app.portal-one.example"
            "myLifeTest" -> "https://test.portal-one.example"
            "myLifeDev" -> "https://dev.portal-one.example"
            "myLifeDevStaging" -> "https://dev-staging.portal-one.example"
            "ePost" -> "https://app.portal-two.example"
            "ePostTest" -> "https://test.portal-two.example"
            "ePostDev" -> "https://dev.portal-two.example"
            "ePostDevStaging" -> "https://dev-staging.portal-two.example"

            else -> {
                Toast.makeText(ctx, "undefined build", Toast.LENGTH_SHORT).show()
                return ""
            }
        }
    }

    /**
     * Maps the device's first locale language to a numeric code and back to a language key: "fr"
     * gives "2" and then "fr", while an unlisted language such as "es", or any failure, falls back
     * to code "3" and so returns "de".
     */
    fun getDefaultLanguageCode(): String {
        var defaultDeviceLangCode: String
        try {
            val defaultDeviceLang =
                Resources.getSystem().configuration.locales[0].language

            defaultDeviceLangCode = if (getLanguageCodeMap().containsKey(defaultDeviceLang)) {
                getLanguageCodeMap()[defaultDeviceLang]!!
            } else {
                "3"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            defaultDeviceLangCode = "3"

        }
        // Each code belongs to exactly one key, so the filter leaves one entry and first() cannot
        // fail.
        val temp = getLanguageCodeMap()
            .filterValues { it == defaultDeviceLangCode }
            .toMap(LinkedHashMap())
        return temp.keys.first()

    }

    /**
     * A new map is built on each call.
     */
    private fun getLanguageCodeMap(): HashMap<String, String> {
        val languageCodeMap = HashMap<String, String>()
        languageCodeMap["en"] = "1"
        languageCodeMap["fr"] = "2"
        languageCodeMap["de"] = "3"
        languageCodeMap["it"] = "4"
        return languageCodeMap
    }

    fun getSkinVersion(): String? {
        // A blank or missing property becomes null.
        return SystemPropertiesHelper.get("ro.skin.version", "").ifBlank { null }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    @Suppress("DEPRECATION")
    private fun getInstallerPackage(context: Context, packageName: String): String? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                context.packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * True only for a non-null installer that is one of the two listed packages.
     */
    fun isInstalledFromStore(context: Context): Boolean {
        val validStores = listOf("com.android.vending", "com.google.android.feedback") // Trusted sources
        val installer = getInstallerPackage(context, context.packageName)
        return installer != null && validStores.contains(installer)
    }

    private fun logMessage(message: String, context: Context) {}


    /**
     * Any single match on brand and device, fingerprint, hardware, model, manufacturer or product
     * substrings counts as an emulator; checks run in order and stop at the first hit.
     */
    fun isEmulator(): Boolean {
        val brand = Build.BRAND
        if (brand.startsWith("generic") && Build.DEVICE.startsWith("generic")) return true
        val fingerprint = Build.FINGERPRINT
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) return true
        val hardware = Build.HARDWARE
        if (hardware.contains("goldfish") || hardware.contains("ranchu")) return true
        val model = Build.MODEL
        if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")) return true
        val manufacturer = Build.MANUFACTURER
        if (manufacturer.contains("Genymotion")) return true
        val product = Build.PRODUCT
        return listOf(
            "sdk_google", "google_sdk", "sdk", "sdk_x86",
            "sdk_gphone64_arm64", "vbox86p", "emulator", "simulator"
        ).any { product.contains(it) }
    }

    /**
     * BigInteger(1, bytes) reads the digest as a positive number, so toString(16) gives lowercase
     * hex without a sign, which padStart then left-pads with '0' to at least 32 characters.
     */
    fun sha512Hex(input: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-512")
            val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            BigInteger(1, bytes).toString(16).padStart(32, '0')
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    fun clearSessionFlags() {
        LibConstants.initialized = false
        LibConstants.chatRoomId = ""
    }

    /** Translates Chip UI text to a document type key */
    fun chipTextToDocumentType(context: Context, selectedChipText: String): String {
        // Compares with strings from the current locale, so the chip text must come from the same
        // resources; any other text gives "".
        return when (selectedChipText) {
            context.getString(R.string.U3) -> "contract"
            context.getString(R.string.Bq) -> "receipt"
            context.getString(R.string.j7) -> "hr"
            context.getString(R.string.L7) -> "invoice"
            context.getString(R.string.Ll) -> "message"
            else -> ""
        }
    }

    /** Returns UI label for a document type key */
    fun getDocumentTypeLabel(context: Context, documentType: String): String {
        // Reverses chipTextToDocumentType, ignoring case on the key; an unknown key is returned
        // unchanged as its own label.
        return when {
            documentType.equals("contract", true) -> context.getString(R.string.U3)
            documentType.equals("receipt", true) -> context.getString(R.string.Bq)
            documentType.equals("hr", true) -> context.getString(R.string.j7)
            documentType.equals("invoice", true) -> context.getString(R.string.L7)
            documentType.equals("message", true) -> context.getString(R.string.Ll)
            else -> documentType
        }
    }


    /**
     * Turns layout passes into keyboard open and close events by comparing the view's height with
     * the visible window frame, reporting only changes and never the same state twice in a row.
     */
    class GlobalLayoutListener(
        private var view: View,
        private var onKeyboardVisibilityChanged: (isOpen: Boolean) -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        private val visibleDisplayFrame = Rect()
        /**
         * The root height, and so the threshold, is read once at construction: a root 2000 pixels
         * tall gives a threshold of 300.
         */
        private val rootViewHeight = view.rootView.height
        private var isOpen = false
        private val threshold = rootViewHeight * 0.15

        override fun onGlobalLayout() {
            view.getWindowVisibleDisplayFrame(visibleDisplayFrame)
            // With a view height of 2000 and a visible frame 1200 tall the gap is 800, over 300,
            // so the keyboard counts as open.
            val keyboardHeight = view.height - visibleDisplayFrame.height()

            if (keyboardHeight > threshold) {
                if (!isOpen) {
                    isOpen = true
                    onKeyboardVisibilityChanged(true)
                }
            } else {
                if (isOpen) {
                    isOpen = false
                    onKeyboardVisibilityChanged(false)
                }
            }
        }
    }

    /**
     * Any flag other than the first app's two spellings gets the second colour, unlike the
     * when-based helpers that leave unknown flags alone.
     */
    fun getAppAccentColor(appFlag: String, context: Context): Int {
        return if (appFlag == "my_life" || appFlag == "MYLIFE_APP") {
            ContextCompat.getColor(context, R.color.k2)
        } else {
            ContextCompat.getColor(context, R.color.b2)
        }
    }

    fun setProgressBarColorByApp(context: Context, progressBar: ProgressBar, appFlag: String) {
        // Only the indeterminate drawable is tinted, and SRC_ATOP colours over its visible pixels.
        val indeterminateDrawable = progressBar.indeterminateDrawable
        when (appFlag) {
            "my_life", "MYLIFE_APP" -> {
                indeterminateDrawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        context.getColor(R.color.f2),
                        BlendModeCompat.SRC_ATOP
                    )
                )
            }

            "e_post", "EPOST_APP" -> {
                indeterminateDrawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        context.getColor(R.color.c2),
                        BlendModeCompat.SRC_ATOP
                    )
                )
            }
        }
    }

    // True if the letter is large or too big to download on the given network
    fun shouldSkipDownload(letterboxModel: LetterboxModel, networkType: NetworkType): Boolean {
        // Skips large letters, and letters over 25 MB unless they are under 50 MB on WIFI: 30 MB
        // on WIFI is kept, 30 MB on CELLULAR is skipped, and 60 MB is skipped on any network.
        val fileSizeMB = formatFileSize(
            AddressHelper.toLongOrZero(letterboxModel.fileSizeInBytes)
        ).parseLocalizedNumber()
        return letterboxModel.isLargeFile ||
                (fileSizeMB > 25.0 && (fileSizeMB >= 50.0 || networkType != NetworkType.WIFI))
    }

    fun setClickableText(
        context: Context,
        textView: TextView,
        clickableSubstring: String,
        onClickListener: () -> Unit
    ) {
        // Only the first occurrence is linked, and clickableSubstring must occur in the text,
        // since the -1 from indexOf makes setSpan throw. LinkMovementMethod is what delivers taps
        // to the ClickableSpan.
        val text = textView.text.toString()
        val spannableString = SpannableString(text)
        val start = text.indexOf(clickableSubstring)
        val end = clickableSubstring.length + start
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener()
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.isClickable = true
        textView.isFocusable = true
    }

    // True if there are letters and every one of them is large or too big for the network
    fun areAllLettersSkipped(networkType: NetworkType): Boolean {
        // Applies the shouldSkipDownload rule to every cached value. A null entry reads as size 0
        // and is not skipped, so it makes the result false, and an empty cache also gives false.
        LibConstants.letterboxModels.values.forEach { model ->
            val fileSizeMB = formatFileSize(
                AddressHelper.toLongOrZero(model?.fileSizeInBytes)
            ).parseLocalizedNumber()
            val isSkipped = (model != null && model.isLargeFile) ||
                    (fileSizeMB > 25.0 && (fileSizeMB >= 50.0 || networkType != NetworkType.WIFI))
            if (!isSkipped) {
                return false
            }
        }
        return LibConstants.letterboxModels.size != 0
    }

    fun setStrokeColor(relativeLayout: RelativeLayout, color: Int, context: Context) {
        // The background must be a GradientDrawable; it gets a 2-pixel stroke and the shared
        // secondary fill.
        val drawable = relativeLayout.background as GradientDrawable
        drawable.setStroke(2, color)
        drawable.setColor(ContextCompat.getColor(context, R.color.Sf))
    }

    /**
     * Each call adds another listener and none is removed here, so calling it twice on a view
     * reports each change twice.
     */
    fun View.setKeyboardVisibilityListener(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(this, onKeyboardVisibilityChanged)
        )
    }

    fun setOutlineByApp(context: Context, textView: TextView?, appFlag: String) {
        when (appFlag) {
            "my_life", "MYLIFE_APP" -> {
                // textView must be non-null for known flags because of !!.
                applyOutlineStyle(textView!!, ContextCompat.getColor(context, R.color.f2))
            }

            "e_post", "EPOST_APP" -> {
                applyOutlineStyle(textView!!, ContextCompat.getColor(context, R.color.c2))
            }
        }
    }

    fun hideKeyboardOnDone(context: Context, editText: EditText, view: View) {
        // Returning true consumes DONE, while other actions go on to the default handling; this
        // replaces any editor-action listener already set on editText.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(context, view)
                true
            } else {
                false
            }
        }
    }

    fun getSelectedBank(
        selectedBankName: String,
        apiBankList: ArrayList<BankListModel>,
        filterById: Boolean = false
    ): BankListModel? {
        var bankListModel: BankListModel? = null
        try {
            // By name the first bank with that shortName wins; by id exactly one match is needed.
            // No match, or several with the same id, throws inside the try and the result is null.
            bankListModel = if (!filterById) {
                apiBankList.filter { it.shortName == selectedBankName }[0]
            } else {
                apiBankList.single { it.id.toString() == selectedBankName }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bankListModel
    }

    fun isValidSocialSecurityNumber(str: String): Boolean {
        // matches needs the whole string in digit groups of 3, 4, 4 and 2 joined by dots, such as
        // "123.4567.8901.23".
        return Regex("[0-9]{3}\\.[0-9]{4}\\.[0-9]{4}\\.[0-9]{2}").matches(str)
    }

    fun formatBalance(currency: String?, balanceAmt: String): String {
        var amount = balanceAmt
        if (amount.isEmpty()) {
            amount = "0"
        }
        return try {
            val symbols = DecimalFormatSymbols()
            symbols.groupingSeparator = '\''
            "$currency " + DecimalFormat("###,##0.00", symbols).format(amount.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            "$currency $amount"
        }
    }

    fun maskMobileNumber(mobileNumber: String?): String {
        if (!mobileNumber.isNullOrEmpty() && mobileNumber.length > 5) {
            // The first and last three characters are kept and the middle becomes "***", so
            // "0791234567" gives "079***567". Null, or five characters or fewer, gives "".
            return mobileNumber.replaceRange(3, mobileNumber.length - 3, "***")
        }
        return ""
    }

    @Suppress("DEPRECATION")
    fun Activity.launchWithTransition(
        launcher: ActivityResultLauncher<Intent>,
        intent: Intent,
        enterAnim: Int? = null,
        exitAnim: Int? = null
    ) {
        // Nothing happens while the activity is finishing. Custom animations are used only when
        // both are given; otherwise the two default resources apply.
        if (!isFinishing) {
            launcher.launch(intent)
            if (enterAnim != null && exitAnim != null) {
                overridePendingTransition(enterAnim, exitAnim)
            } else {
                overridePendingTransition(R.anim.u0, R.anim.w0)
            }
        }
    }

    fun getAppFeatures(): AppFeaturesModel? {
        val appFeatures = UserSharedPreference.bankFeature
        // Parses the stored JSON on every call; Gson throws JsonSyntaxException for malformed
        // text.
        return Gson().fromJson(appFeatures, AppFeaturesModel::class.java)
    }

    fun BottomSheetDialogFragment.setTransparentBackground(
        height: Int? = null,
        activity: Activity? = null,
        isCancellable: Boolean = true,
        isAdjustResize: Boolean = false,
        isDraggable: Boolean = true,
        showInHalfScreen: Boolean = false,
        isTransparentWindowRequired: Boolean = true,
        disableDim: Boolean = false
    ) {
        // All work happens in the dialog's show listener, so dialog must already exist when this
        // is called, or nothing is set up; the listener replaces any earlier show listener.
        dialog?.setOnShowListener {
            val bottomSheet = dialog?.findViewById<View>(R.id.U4) ?: return@setOnShowListener
            val window = dialog?.window
            // disableDim removes the sheet background and the dim behind the dialog; otherwise the
            // sheet background becomes transparent.
            if (disableDim) {
                bottomSheet.setBackgroundResource(0)
                window?.setDimAmount(0.0f)
            } else {
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // For adjust-resize, API 30+ lets the window draw behind the system bars so insets
            // reach the content, and older levels use the resize soft-input mode.
            if (window != null && isAdjustResize) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                } else {
                    @Suppress("DEPRECATION")
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }
            if (height != null && activity != null) {
                val layoutParams = bottomSheet.layoutParams
                val screenHeight = activity.getScreenHeight()
                if (layoutParams != null && screenHeight != 0) {
                    // The sheet is half the screen, or the screen minus height pixels: with
                    // getScreenHeight 2000 and height 300 it is 1700, and half-screen gives 1000.
                    // A zero screen height leaves the layout as it is.
                    layoutParams.height = if (showInHalfScreen) screenHeight / 2 else screenHeight - height
                    bottomSheet.layoutParams = layoutParams
                }
            }
            // The sheet opens fully expanded rather than at peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog?.setCancelable(isCancellable)
            behavior.isDraggable = isDraggable
            if (isTransparentWindowRequired && window != null) {
                window.setBackgroundDrawableResource(R.color.Xf)
            }
        }
    }

    // Returns black or white, whichever contrasts with the given color
    fun getContrastColor(color: Int): Int {
        var contrastColor = Color.BLACK
        try {
            // Uses the same weights and threshold as contrastHexColor: pure blue scores 29, below
            // 180, and gets white, while yellow scores 225 and keeps black.
            if ((Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 < 180) {
                contrastColor = Color.WHITE
            }
        } catch (e: Exception) {
        }
        return contrastColor
    }

    fun View.loadBackgroundImage() {
        // Decodes the drawable resource as a bitmap and sets it as the background when ready;
        // onLoadCleared leaves that background in place.
        Glide.with(context).asBitmap().load(R.drawable.O7).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                this@loadBackgroundImage.background =
                    BitmapDrawable(this@loadBackgroundImage.resources, resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun getDaysUntilExpiry(expiryDateString: String): Int {
        val currentDate = Date()
        val expiryDate = SimpleDateFormat(DateFormatUtils.apiDatePattern(), LocaleHelper.getLocale())
            .parse(expiryDateString) ?: throw IllegalArgumentException("Invalid date format")
        // Whole days, truncated toward zero: 36 hours ahead gives 1, 12 hours past gives 0, and 36
        // hours past gives -1. Unreadable text makes SimpleDateFormat.parse throw ParseException.
        return ((expiryDate.time - currentDate.time) / 86400000).toInt()
    }

    fun ImageView.loadImageInGlide(
        context: Context?,
        url: GlideUrl,
        isResourceReady: (Boolean) -> Unit = {},
        isLoadFailed: (Boolean) -> Unit = {}
    ) {
        // A null context does nothing and calls neither callback.
        if (context == null) {
            return
        }
        val cacheDirectory = File(context.cacheDir, "glide_image_encryption")
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        val urlString = url.toStringUrl()
        // The cache name joins the URL's last three '/'-separated pieces, so a URL ending in
        // "/a/b/c" maps to "a_b_c.png", and URLs sharing those pieces share one file.
        val fileName = urlString.split('/').takeLast(3).joinToString("_") + ".png"
        val cachedFile = File(cacheDirectory, fileName)
        // A cached file is shown through showCachedSVG without calling either callback. This
        // function reads the cache but never writes it; loadSVG is what fills such files.
        if (cachedFile.exists()) {
            showCachedSVG(this, cachedFile, context)
        } else {
            Glide.with(context).load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its own error and display
                        // handling; the callbacks only report the outcome, always with true.
                        isLoadFailed(true)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        isResourceReady(true)
                        return false
                    }
                })
                .into(this)
        }
    }

    fun setTextAndIconColorByApp(
        textView: TextView?,
        imageview: ImageView?,
        appFlag: String,
        context: Context
    ) {
        // Unknown flags return first; for known flags textView must be non-null, because its
        // compound drawables are reached through !!.
        val colorResId = when (appFlag) {
            "my_life", "MYLIFE_APP" -> R.color.f2
            "e_post", "EPOST_APP" -> R.color.q2
            else -> return
        }
        textView?.setTextColor(ContextCompat.getColor(context, colorResId))
        imageview?.setColorFilter(context.getColor(colorResId))
        val drawables = textView!!.compoundDrawablesRelative
        for (drawable in drawables) {
            drawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(textView.context, colorResId),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    fun getHeaders(): Map<String, String> {
        // Built from AppState on each call, so a new session token applies to the next request.
        return mapOf(
            "Authorization" to "Bearer ${AppState.sessionToken}",
            "appName" to AppState.appName,
            "language" to AppState.defaultLanguage,
            "appVersion" to AppState.appVersion
        )
    }

    /**
     * Pixel height divided by density: 2400 pixels at 3.0 is 800 dp. API 30+ measures the real
     * display and older levels the app-visible area.
     */
    fun getScreenHeightInDp(activity: AppCompatActivity): Float {
        val density: Float
        val heightPixels: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = activity.display!!
            val displayMetrics = DisplayMetrics()
            display.getRealMetrics(displayMetrics)
            density = activity.resources.displayMetrics.density
            heightPixels = displayMetrics.heightPixels
        } else {
            @Suppress("DEPRECATION")
            val defaultDisplay = activity.windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(displayMetrics)
            density = activity.resources.displayMetrics.density
            heightPixels = displayMetrics.heightPixels
        }
        return heightPixels / density
    }

    fun getMissingFolderIds(folderIds: List<String>): List<String> {
        // Ids not yet in archiveFolderCache are kept in their order, duplicates included.
        return folderIds.filter { !LibConstants.archiveFolderCache.containsKey(it) }
    }

    fun getMissingLetterIds(lettersIds: List<String>): List<String> {
        // Ids with no entry in letterboxModels are kept in their order, duplicates included.
        return lettersIds.filter { !LibConstants.letterboxModels.containsKey(it) }
    }

    fun getMissingArchiveFolderIds(folderIds: List<String>): List<String> {
        // Applies the same filter as getMissingFolderIds.
        return folderIds.filter { !LibConstants.archiveFolderCache.containsKey(it) }
    }

    fun setCheckBoxTintByApp(view: CheckBox?, appFlag: String, context: Context) {
        when (appFlag) {
            "my_life", "MYLIFE_APP" -> {
                view?.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.f2))
            }

            "e_post", "EPOST_APP" -> {
                view?.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.e2))
            }
        }
    }

    fun sendEmail(context: Context, emailId: String) {
        // A mailto URI with the address as its scheme-specific part limits the chooser to email
        // apps; the subject is a fixed text.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailId, null))
        intent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT")
        context.startActivity(Intent.createChooser(intent, "Send email..."))
    }

    fun setSwitchColors(switchCompat: SwitchCompat?) {
        // Unchecked and checked states both map to white for thumb and track, so the colour stays
        // the same across states.
        val thumbColors = intArrayOf(Color.WHITE, Color.WHITE)
        val trackColors = intArrayOf(Color.WHITE, Color.WHITE)
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        if (switchCompat != null) {
            DrawableCompat.setTintList(
                DrawableCompat.wrap(switchCompat.thumbDrawable),
                ColorStateList(states, thumbColors)
            )
        }
        if (switchCompat != null) {
            DrawableCompat.setTintList(
                DrawableCompat.wrap(switchCompat.trackDrawable),
                ColorStateList(states, trackColors)
            )
        }
    }

    fun getSortField(): String {
        val sortField = UserSharedPreference.sortField
        // A null or blank stored field falls back to "_updatedDate".
        return if (sortField.isNullOrBlank()) "_updatedDate" else sortField
    }

    fun getSortOrder(): String {
        val sortOrder = UserSharedPreference.sortMode
        // A null or blank stored order falls back to "asc".
        return if (sortOrder.isNullOrBlank()) "asc" else sortOrder
    }

    // Parses a number using ',' as decimal separator for French, Italian and German
    fun String.parseLocalizedNumber(): Double {
        // Only locales equal to plain French, Italian or German switch the decimal mark to ',';
        // Locale equality also compares the country, so a country-specific locale keeps the
        // default format. The longest readable leading number is parsed, and text with none gives
        // 0.0.
        val format = NumberFormat.getInstance() as DecimalFormat
        val locale = LocaleHelper.getLocale()
        if (locale == Locale.FRENCH || locale == Locale.ITALIAN || locale == Locale.GERMAN) {
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = ','
            format.decimalFormatSymbols = symbols
        }
        var result = 0.0
        try {
            val number = format.parse(this)
            if (number != null) {
                result = number.toDouble()
            }
        } catch (e: ParseException) {
        }
        return result
    }

    fun showDownloadLimitBottomSheet(
        supportFragmentManager: FragmentManager,
        networkType: NetworkType? = null,
        proceedCallBack: () -> Unit
    ) {
        // No network type gives a limit of 0, CELLULAR 25 and any other type 50, matching the
        // megabyte limits in the download rules.
        val sizeLimit = when (networkType) {
            null -> 0
            NetworkType.CELLULAR -> 25
            else -> 50
        }
        val bottomSheet = MultiSelectBottomSheetFragment.newInstance(sizeLimit)
        bottomSheet.setOnProceedListener { proceedCallBack() }
        // Showing a fragment after its manager has saved state throws, so the sheet is skipped
        // then and proceedCallBack never runs.
        if (!supportFragmentManager.isStateSaved) {
            bottomSheet.show(supportFragmentManager, "multiselectDocumentsAlertBottomFragment")
        }
    }

    // Replaces whitespace, '/' and '\' with spaces
    fun sanitizeName(name: String): String {
        // Each whitespace character, '/' and '\' becomes a single space, so "a/b\c" with a tab
        // before "d" gives "a b c d".
        return Regex("[\\s/]").replace(name, " ").replace("\\", " ")
    }

    fun setDefaultOutlineStyle(textView: TextView, context: Context) {
        // The background must be a GradientDrawable; it gets a 2-pixel stroke, and the text takes
        // the stroke colour.
        val drawable = textView.background as GradientDrawable
        drawable.setStroke(2, ContextCompat.getColor(context, R.color.c2))
        drawable.setColor(ContextCompat.getColor(context, R.color.Vf))
        textView.setTextColor(ContextCompat.getColor(context, R.color.c2))
    }

    // Scales the text size to the screen width, kept between 20sp and 64sp
    fun TextView.setScaledTextSize(baseTextSizeSp: Float = 64f) {
        // Shrinks in proportion below 1440 pixels of width, then clamps: at 1080 pixels, 64
        // becomes 48sp, and at 360 pixels, 16 is raised to 20. A base above 64 is also cut to 64.
        var scaledSize = baseTextSizeSp
        val widthPixels = context.resources.displayMetrics.widthPixels
        if (widthPixels < 1440) {
            scaledSize *= widthPixels.toFloat() / 1440
        }
        scaledSize = scaledSize.coerceIn(20f, 64f)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledSize)
    }

    fun downloadZip(
        context: Context,
        baseURL: String,
        downloadKey: String,
        destinationFolderName: String
    ) {
        // The name is the current millisecond count plus ".zip", so each download gets its own
        // file under Downloads/destinationFolderName.
        val fileName = "${System.currentTimeMillis()}.zip"
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // baseURL is expected to end with '/', because the path is appended without one. A base
        // "B/" gives "B/luz_mylife_epost_adapter/api/<tenantId>/storage/downloads/<key>", under the
        // tenant that asked for the key.
        val uri = Uri.parse(
            baseURL + "luz_mylife_epost_adapter/api/" + app.prefs.SecurePreferences2.getTenantId() +
                    "/storage/downloads/" + downloadKey
        )
        // The request carries the session token and may use Wi-Fi or mobile data; the system shows
        // a notification when it completes.
        val downloadId = downloadManager.enqueue(
            DownloadManager.Request(uri)
                .addRequestHeader("Authorization", "Bearer ${AppState.sessionToken}")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(fileName)
                .setDescription("Downloading")
                .setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
                )
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "$destinationFolderName/$fileName"
                )
                .setMimeType("application/zip")
        )
        try {
            // waitForDownload polls until the download ends, blocking the calling thread
            // meanwhile; an exception from it becomes a toast with its message.
            waitForDownload(context, downloadManager, downloadId)
        } catch (e: Exception) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    // Polls the download until it has succeeded or failed
    private fun waitForDownload(context: Context, downloadManager: DownloadManager, downloadID: Long) {
        // Loops with no delay until the status is failed or successful; pending, paused or a
        // missing row keep it looping. Failure shows a toast and success ends silently.
        var finished = false
        while (!finished) {
            downloadManager.query(DownloadManager.Query().setFilterById(downloadID)).use { cursor ->
                if (cursor.moveToFirst()) {
                    when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_FAILED -> {
                            Toast.makeText(context, context.getString(R.string.Bn), Toast.LENGTH_SHORT).show()
                            finished = true
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> finished = true

                        DownloadManager.STATUS_RUNNING -> {
                            val totalSize = cursor.getLong(
                                cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            )
                            // A negative total means the size is not yet known.
                            if (totalSize >= 0L) {
                                val progress = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                ) * 100L / totalSize
                            }
                        }
                    }
                }
            }
        }
    }

    fun animateView(
        context: Context,
        view: View,
        animItemResource: Int,
        amplitude: Double,
        freq: Double
    ) {
        val animation = AnimationUtils.loadAnimation(context, animItemResource)
        // The custom interpolator is used only when both values are non-zero; otherwise the
        // animation keeps the interpolator from its resource.
        if (amplitude != 0.0 && freq != 0.0) {
            animation.interpolator = AmplitudeInterpolator(amplitude, freq)
        }
        view.startAnimation(animation)
    }

    fun getLatestLetterCreatedDate(): String {
        // Dates are compared as strings, so the greatest is the latest only for formats that sort
        // in time order; null entries or dates count as "", and an empty cache gives "".
        val latestLetter = LibConstants.letterboxModels.values.maxByOrNull {
            it?.letterCreatedDate ?: ""
        }
        return latestLetter?.letterCreatedDate ?: ""
    }

    fun toggleMultiSelectState(currentState: MultiSelectState): MultiSelectState {
        // Partial and empty selections both go to all, and only a full selection clears.
        return when (currentState) {
            MultiSelectState.ALL -> MultiSelectState.EMPTY
            MultiSelectState.PARTIAL, MultiSelectState.EMPTY -> MultiSelectState.ALL
        }
    }

    fun getLetterType(directoryIds: List<String>?, isBranded: Boolean, rootType: String = ""): String {
        var letterType = "letter_type_trash"
        // The trash root wins over everything; otherwise directoryIds must be non-null. Empty
        // gives no_directory_ids. A branded letter under the branded-in-unbranded root keeps
        // multiple_directory_ids; else one id gives branded_one or unbranded_one, several branded
        // ids give branded_multiple, and several unbranded ids stay multiple.
        if (rootType != "letter_type_trash") {
            if (directoryIds!!.isEmpty()) {
                letterType = "letter_type_no_directory_ids"
            } else {
                letterType = "letter_type_multiple_directory_ids"
                if (!isBranded || rootType != "letter_type_branded_letter_in_unbranded_directory") {
                    if (directoryIds.size == 1 && isBranded) {
                        letterType = "letter_type_branded_one_directory_id"
                    } else if (directoryIds.size > 1 && isBranded) {
                        letterType = "letter_type_branded_multiple_directory_id"
                    } else if (directoryIds.size == 1 && !isBranded) {
                        letterType = "letter_type_unbranded_one_directory_id"
                    }
                }
            }
        }
        return letterType
    }

    // Returns the first validation error message, or an empty string if all fields are valid
    fun validatePaymentFields(
        identification: String?,
        amountView: String?,
        favour1View: String?,
        referenceCodeView: String?,
        paymentType: String?,
        ibanNumberView: String?,
        bicView: String?,
        context: Activity
    ): String {
        // Checks run in this order and the first failure's message is returned, so fixing one
        // field can bring up the next message.
        if (AddressHelper.toStringOrEmpty(identification).isEmpty()) {
            return context.getString(R.string.Xn)
        }
        if (AddressHelper.toStringOrEmpty(amountView).isEmpty()) {
            return context.getString(R.string.jm)
        }
        if (AddressHelper.toStringOrEmpty(favour1View).isEmpty()) {
            return context.getString(R.string.om)
        }
        // A reference is required, and capped at 32 characters below, for every payment type
        // except IBAN.
        if (AddressHelper.toStringOrEmpty(referenceCodeView).isEmpty() && paymentType != "IBAN") {
            return context.getString(R.string.pm)
        }
        if (AddressHelper.toStringOrEmpty(referenceCodeView).length > 32 && paymentType != "IBAN") {
            return context.getString(R.string.qm)
        }
        if (paymentType == "QR_IBAN") {
            if (AddressHelper.toStringOrEmpty(ibanNumberView).isEmpty()) {
                return context.getString(R.string.mm)
            }
        } else if (paymentType == "IBAN") {
            if (AddressHelper.toStringOrEmpty(ibanNumberView).isEmpty()) {
                return context.getString(R.string.mm)
            }
            val iban = AddressHelper.toStringOrEmpty(ibanNumberView)
            // IBANs not starting with CH or LI, in any case, need a BIC, so "DE…" with no BIC
            // fails.
            if (!iban.startsWith("CH", true) && !iban.startsWith("LI", true) && bicView.isNullOrEmpty()) {
                return context.getString(R.string.lm)
            }
        }
        return ""
    }

    private fun prettyPrintJson(jsonString: String): String {
        val gson = GsonBuilder().setPrettyPrinting().create()
        val jsonElement = gson.fromJson(jsonString, JsonElement::class.java)
        return gson.toJson(jsonElement)
    }

    fun formatJsonResponse(response: String): String {
        val jsonElement: JsonElement = Gson().fromJson(response, JsonElement::class.java)
        // Primitives and JSON null are returned as text, while objects and arrays are
        // re-serialized with indentation; malformed JSON makes Gson throw.
        return if (!jsonElement.isJsonArray && !jsonElement.isJsonObject) {
            AddressHelper.toStringOrEmpty(response)
        } else {
            prettyPrintJson(response)
        }
    }

    // Formats a byte count as megabytes with up to two decimals
    fun formatFileSize(bytes: Long): String {
        // Divides by 1048576 bytes per megabyte and keeps up to two decimals, dropping trailing
        // zeros: 1572864 gives "1.5" and 1048576 gives "1". The decimal mark follows the default
        // locale.
        return DecimalFormat("#.##").format(bytes / 1048576.0)
    }

    /**
     * An empty list counts as ACTIVATED, because zero active items equals zero items.
     */
    fun getSenderStatus(list: List<Pair<String, Boolean>>): SenderStatus {
        val activeItems = list.filter { it.second }
        return when {
            activeItems.size == list.size -> SenderStatus.ACTIVATED
            activeItems.isEmpty() -> SenderStatus.BLOCKED
            else -> SenderStatus.PARTIALLY_ACTIVATED
        }
    }

    fun getProcessingAddresses(): List<UserAddressData>? {
        // Null when no profile or address list is loaded; otherwise only addresses whose status is
        // exactly "PROCESSING".
        return LibConstants.userProfileData?.userAddressList?.filter {
            it.addressVerificationStatus == "PROCESSING"
        }
    }

    fun setBankLogo(
        bankName: String,
        context: Context,
        imageView: ImageView,
        apiBankList: ArrayList<BankListModel>
    ) {
        // Three short names use bundled logos and return at once. Others are looked up by
        // shortName and loaded from baseUrl plus the API path plus logoUrl, which must begin with
        // '/'; no match, or an id that prints as "null", leaves the image unchanged.
        when (bankName) {
            "ZKB" -> {
                imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.E9))
                return
            }

            "UBS" -> {
                imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.n9))
                return
            }

            "CS" -> {
                imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.V4))
                return
            }
        }
        val bankListModel = getSelectedBank(bankName, apiBankList)
        if (bankListModel?.id != null && bankListModel.id.toString() != "null") {
            val logoUrl = LibConstants.baseUrl + "luz_mylife_epost_adapter/api" + bankListModel.logoUrl
            Glide.with(context).load(logoUrl).into(imageView)
        }
    }

    fun generateAesKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance("AES")
        // Generates 256-bit keys from the default provider.
        keyGenerator.init(256)
        return keyGenerator.generateKey()
    }

    fun setButtonTextColorByApp(button: Button, context: Context, appFlag: String) {
        when (appFlag) {
            "my_life", "MYLIFE_APP" -> {
                button.setTextColor(ContextCompat.getColor(context, R.color.Vf))
            }

            "e_post", "EPOST_APP" -> {
                button.setTextColor(ContextCompat.getColor(context, R.color.c2))
            }
        }
    }

    // Shows the folder names as clickable links after a prefix label
    fun setFolderPathLinks(
        context: Context,
        textView: TextView?,
        folderArrayList: List<ArchiveFolderData>?,
        rootFolderId: String,
        onClickListener: (String) -> Unit
    ) {
        // A null view does nothing, and an empty or null list leaves the text as it was.
        if (textView == null) {
            return
        }
        try {
            if (!folderArrayList.isNullOrEmpty()) {
                val folderNames = ArrayList<String>()
                val folderIds = ArrayList<String>()
                for (folder in folderArrayList) {
                    folderNames.add(AddressHelper.toStringOrEmpty(folder.name))
                    folderIds.add(AddressHelper.toStringOrEmpty(folder.id))
                }
                // joinToString separates the names with ", ".
                val joinedNames = folderNames.joinToString()
                val spannableString = SpannableString(joinedNames)
                for (folder in folderArrayList) {
                    val folderName = AddressHelper.toStringOrEmpty(folder.name)
                    val matchingFolders = getFoldersByName(folderArrayList, folderName)
                    // Every whole-word match of this name is linked, the nth match to the nth
                    // folder with that name: two folders "Tax" give "Tax, Tax", and each link
                    // reports its own folder's id. getOrNull covers extra matches, such as the
                    // name inside a longer name, which do nothing when tapped.
                    var matchResult = Regex("\\b" + Pattern.quote(folderName) + "\\b").find(joinedNames)
                    var index = 0
                    while (matchResult != null) {
                        val start = matchResult.range.first
                        val end = matchResult.range.last + 1
                        if (start >= 0) {
                            try {
                                if (end <= joinedNames.length) {
                                    val matchIndex = index
                                    spannableString.setSpan(object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            matchingFolders?.getOrNull(matchIndex)?.let {
                                                onClickListener(AddressHelper.toStringOrEmpty(it.id))
                                            }
                                        }
                                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        index++
                        matchResult = matchResult.next()
                    }
                }
                // The localized prefix and a space come before the linked names.
                textView.text = SpannableStringBuilder()
                    .append(context.getString(R.string.gs))
                    .append(" ")
                    .append(spannableString)
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.isClickable = true
                textView.isFocusable = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getFoldersByName(
        folderArrayList: List<ArchiveFolderData>?,
        name: String
    ): List<ArchiveFolderData>? {
        return folderArrayList?.filter { it.name == name }
    }

    fun getColorOrDefault(color: String?): String {
        // Null or empty gives white as "#ffffff"; any other text is returned unchecked.
        return if (color.isNullOrEmpty()) "#ffffff" else color
    }

    fun setHtmlText(textView: TextView, str: String) {
        textView.text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
    }

    fun setUnderlinedHtmlText(textView: TextView, str: String) {
        // str is inserted unescaped, so any markup inside it is interpreted as well.
        textView.text = Html.fromHtml("<u>$str</u>", Html.FROM_HTML_MODE_LEGACY)
    }

    fun styleFilterChip(context: Context, chip: Chip) {
        // Uses AppState.appName rather than a passed flag, and chip.isSelected picks the filled or
        // outlined style, so the chip must be styled again after its selection changes; other app
        // names leave it as it is.
        when (AppState.appName) {
            "my_life", "MYLIFE_APP" -> {
                if (chip.isSelected) {
                    chip.chipStrokeWidth = 0.0f
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.f2))
                    chip.setTextColor(ContextCompat.getColor(context, R.color.Vf))
                } else {
                    chip.chipStrokeWidth = 2.0f
                    chip.chipStrokeColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.f2))
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Vf))
                    chip.setTextColor(ContextCompat.getColor(context, R.color.f2))
                }
            }

            "e_post", "EPOST_APP" -> {
                if (chip.isSelected) {
                    chip.chipStrokeWidth = 0.0f
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.e2))
                    chip.setTextColor(ContextCompat.getColor(context, R.color.K))
                } else {
                    chip.chipStrokeWidth = 2.0f
                    chip.chipStrokeColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.e2))
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Vf))
                    chip.setTextColor(ContextCompat.getColor(context, R.color.K))
                }
            }
        }
    }

    fun styleTagChip(context: Context, chip: Chip) {
        // Selected tag chips use the same fill for both apps; unselected ones are outlined in the
        // app colour.
        when (AppState.appName) {
            "my_life", "MYLIFE_APP" -> {
                if (chip.isSelected) {
                    chip.chipStrokeWidth = 0.0f
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.H1))
                    chip.setTextColor(ContextCompat.getColor(context, R.color.Vf))
                } else {
                    chip.chipStrokeWidth = 2.0f
                    chip.chipStrokeColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.f2))
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Vf))
                    chip.setTextColor(ContextCompat.getColor(context, R.color.f2))
                }
            }

            "e_post", "EPOST_APP" -> {
                if (chip.isSelected) {
                    chip.chipStrokeWidth = 0.0f
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.H1))
                    chip.setTextColor(ContextCompat.getColor(context, R.color.Vf))
                } else {
                    chip.chipStrokeWidth = 2.0f
                    chip.chipStrokeColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.e2))
                    chip.chipBackgroundColor =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Vf))
                    chip.setTextColor(ContextCompat.getColor(context, R.color.K))
                }
            }
        }
    }

    // Groups companies under header strings holding their upper-case first letter
    fun groupCompaniesByLetter(
        list: List<SenderManagementKlaraCompany>,
        isPartialList: Boolean = false,
        lastItemInPreviousSlice: SenderManagementKlaraCompany? = null
    ): List<Any> {
        // Inserts an upper-case letter string before each run of companies that share a first
        // letter, ignoring case: [apple, Avocado, banana] becomes ["A", apple, Avocado, "B",
        // banana].
        if (list.isEmpty()) {
            return emptyList()
        }
        val groupedList = ArrayList<Any>()
        list.forEachIndexed { index, company ->
            val firstChar = company.companyName[0]
            val previousItem: Any? = if (index != 0) groupedList[groupedList.size - 1] else null
            var isSameGroup = false
            if (index != 0) {
                val previous = previousItem!!
                // The last item added is always a company, since each header is followed by one,
                // so the grouping compares first letters, ignoring case.
                isSameGroup = previous !is SenderManagementKlaraCompany ||
                        firstChar.equals(previous.companyName[0], true)
            }
            if (isSameGroup) {
                groupedList.add(company)
            } else {
                groupedList.add(firstChar.toString().uppercase(Locale.ROOT))
                groupedList.add(company)
            }
        }
        // For a later page, the leading header is dropped when the page's first company shares its
        // letter with lastItemInPreviousSlice, which must then be non-null.
        if (isPartialList) {
            val firstChar = list[0].companyName[0]
            if (firstChar.equals(lastItemInPreviousSlice!!.companyName[0], true)) {
                groupedList.removeAt(0)
            }
        }
        return groupedList
    }

    // Deletes a file or a directory with its content
    fun deleteDirectory(file: File): Boolean {
        // Children are deleted depth-first so each directory is empty when removed; their results
        // are ignored and only the deletion of file itself is returned. hasCachedFiles is cleared
        // whether or not that deletion works.
        if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                if (child.isDirectory) {
                    deleteDirectory(child)
                } else {
                    child.delete()
                }
            }
        }
        LibConstants.hasCachedFiles = false
        return file.delete()
    }


}
