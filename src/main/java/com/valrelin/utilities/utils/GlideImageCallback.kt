package com.valrelin.utilities.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Shows the fallback text when the image fails to load, otherwise shows the image
 * (made circular when [circular] is set).
 */
internal class GlideImageCallback(
    private val views: Pair<TextView, ImageView>,
    private val text: String,
    private val circular: Boolean,
    private val context: Context
) : RequestListener<Bitmap> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // On failure the image view is hidden and the text view shows a fallback built from
            // the given text.
            views.first.visibility = View.VISIBLE
            views.second.visibility = View.GONE
            views.first.text = ChatUtils.getFallbackText(text)
            // Returning false leaves the failure unconsumed, so Glide still runs its own error
            // handling on the target.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            views.first.visibility = View.GONE
            views.second.visibility = View.VISIBLE
            // Only circular requests set a drawable here; otherwise the view is left to Glide.
            if (circular) {
                val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                drawable.isCircular = true
                views.second.setImageDrawable(drawable)
            }
            // Circular requests consume the event; otherwise returning false leaves it unconsumed,
            // so Glide's own target handling still runs.
            return circular
        }
    }
