/*
 * Circular room avatar with a placeholder. Both constructors inflate the layout, and the XML
 * constructor also copies the declared layout_width and layout_height onto the container and the
 * placeholder. loadAvatar shows the placeholder, then loads the avatar through Glide with a circle
 * crop and swaps to the image on success. setRoomImageSize resizes the image and pins it to all
 * four container edges so it sits centred.
 */
package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrenia.matrixclient.util.MatrixClientUtils
import databinding.RoomImageBinding
import android.graphics.drawable.Drawable

class RoomImageLayout : ConstraintLayout {

    /**
     * Assigned in each constructor because there is no init block.
     */
    private val binding: RoomImageBinding

    constructor(context: Context) : super(context) {
        binding = RoomImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = RoomImageBinding.inflate(LayoutInflater.from(context), this, true)

        // Called only from the XML constructor; instances made in code keep the sizes defined in
        // the inflated layout.
        setSize(attrs)
    }

    private fun setSize(attrs: AttributeSet) {
        // Obtain the typed array of the layout attributes
        val layoutAttrs = intArrayOf(
            android.R.attr.layout_width,
            android.R.attr.layout_height
        )
        val typedArray = context.obtainStyledAttributes(attrs, layoutAttrs)

        // Get the layout dimensions
        val width = typedArray.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The indexes 0 and 1 follow the order of layoutAttrs. A missing attribute yields
        // WRAP_CONTENT, and MATCH_PARENT stays its constant rather than becoming pixels.
        val height = typedArray.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Set the layout dimensions
        binding.roomImageContainer.layoutParams = ConstraintLayout.LayoutParams(width, height)
        // Fresh LayoutParams carry no constraints, so any constraints the layout gave these two
        // views are dropped here.
        binding.placeholderImage.layoutParams = ConstraintLayout.LayoutParams(width, height)

        // Recycle the typed array
        typedArray.recycle()
    }


    fun loadAvatar(avatarUrl: String?) {
        // Null or empty URLs never reach Glide; the placeholder alone is shown.
        if (avatarUrl.isNullOrEmpty()) {
            binding.placeholderImage.setVisibility(VISIBLE)
            binding.roomImage.setVisibility(GONE)
            return
        }

        // The placeholder is shown during loading, so an image from an earlier call stays hidden
        // until the new one is ready.
        binding.placeholderImage.setVisibility(VISIBLE)
        binding.roomImage.setVisibility(GONE)

        val glideRequest = Glide.with(context)
            .load(MatrixClientUtils.getFullUrlOfAvatar(avatarUrl))
            .circleCrop();

        (glideRequest as RequestBuilder<Drawable>)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.placeholderImage.setVisibility(VISIBLE)
                    binding.roomImage.setVisibility(GONE)
                    // Returning false lets Glide go on with its usual handling, so the target is
                    // still updated.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.placeholderImage.setVisibility(GONE)
                    binding.roomImage.setVisibility(VISIBLE)
                    // False here lets Glide put the drawable into roomImage itself.
                    return false
                }
            })
            .into(binding.roomImage)
    }

    fun setRoomImageSize(roomImageSize: Int) {
        // Square size in pixels; the new params have no constraints, which is why all four edges
        // are reconnected below.
        binding.roomImage.layoutParams = ConstraintLayout.LayoutParams(roomImageSize, roomImageSize)

        // Cloning keeps the container's other constraints. Linking the image's four sides to the
        // parent with zero margin centres it, and applyTo writes the result back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.roomImageContainer)
        constraintSet.connect(
            binding.roomImage.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            0
        )
        constraintSet.connect(
            binding.roomImage.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            0
        )
        constraintSet.connect(
            binding.roomImage.id,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            0
        )
        constraintSet.connect(
            binding.roomImage.id,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            0
        )
        constraintSet.applyTo(binding.roomImageContainer)

        binding.roomImage.requestLayout()
    }
}
