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
import image.ImageRequest
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.GetAllDocumentLocalUseCase
import okhttp3.Request

/**
 * Loads an SVG from a cache file and displays it using Glide.
 *
 * @param imageView The [ImageView] where the SVG will be displayed.
 * @param cacheFile The [File] containing the cached SVG.
 * @param context The [Context] used to load the image.
 */
fun showCachedSVG(imageView: ImageView, cacheFile : File, context: Context?) {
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
            imageRequest: ImageRequest,
            error: (isError : Boolean) -> Unit
) {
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
    // FLAG_IMMUTABLE is required from Android 12; FLAG_UPDATE_CURRENT replaces extras of an
    // existing matching PendingIntent with the same requestCode.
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
    context?.let { ctx ->
        try {
            // Glide's into() must run on the main thread, and callers may be on any thread, so the
            // load is posted there.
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
        // Glide throws when starting a load for a destroyed Activity, so such loads are dropped
        // instead.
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
                                 imageRequest: ImageRequest,
                                 callback: (Boolean) -> Unit = {}) {

    // Network fetch and SVG parsing run on the IO dispatcher, away from the main thread.
    CoroutineScope(Dispatchers.IO).launch {
        val getAllDocumentLocalUseCase = GetAllDocumentLocalUseCase()
        val client = Request.Builder()
            .n(imageRequest.toStringUrl())
            .apply {
                // Each header is added with its key and value cast to String.
                imageRequest.headers.forEach { (key, value) ->
                    a(key as String, value as String)
                }
            }.b()

        try {
            val result = client?.let { FirebasePerfOkHttpClient.execute(getAllDocumentLocalUseCase.newCall(it)) }
            if (result?.T() == true) {
                // string() reads the whole body into memory and can be called only once.
                val string = result.body?.string()
                var drawable: PictureDrawable? = null
                string?.let {
                    // A malformed SVG throws here; the catch below reports it through
                    // callback(true).
                    val picture: Picture = SVG.getFromString(it).renderToPicture()
                    drawable = PictureDrawable(picture)
                }

                // The SVG is rasterized and saved as PNG first, because Glide then loads the
                // cached file rather than the SVG. callback is only ever called with true; success
                // is never signalled.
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
        // createBitmap throws for a width or height of zero or less; the catch then leaves the
        // cache file unwritten.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Drawable bounds default to empty, so without this nothing would be drawn onto the
        // bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        val out = FileOutputStream(cacheFile)
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
