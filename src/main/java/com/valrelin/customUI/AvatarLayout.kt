/*
 * Custom ConstraintLayout that shows a circular avatar image loaded from a URL, or the person's
 * initials when no URL is given or the load fails. When built from XML it copies its own width and
 * height onto the inner container and initials text and reads an optional initials text size.
 * setAvatar then decides which child is visible, and the remaining setters style the initials or
 * size the image and pin it inside the container.
 */
package com.valrelin.customUI

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrenia.matrixclient.util.MatrixClientUtils
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.utils.ChatUtils
import databinding.AvatarLayoutBinding
import ch.klara.epost_dev.R

class AvatarLayout : ConstraintLayout {
    /**
     * Inflated and attached in every constructor before any other member touches it.
     */
    private val binding: AvatarLayoutBinding

    /**
     * Instances built in code skip setSize, so children keep the sizes from the inflated layout.
     */
    constructor(context: Context) : super(context) {
        binding = AvatarLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = AvatarLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
        setSize(attrs)
    }

    private fun setSize(attrs: AttributeSet?) {
        // obtainStyledAttributes returns values in this array's order, so index 0 is layout_width
        // and 1 is layout_height; getLayoutDimension also accepts match_parent and wrap_content
        // and falls back to wrap_content when the attribute is absent.
        val set = intArrayOf(android.R.attr.layout_width, android.R.attr.layout_height)
        val a: TypedArray = getContext().obtainStyledAttributes(attrs, set)
        val width: Int = a.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        val height: Int = a.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.avatarContainer.setLayoutParams(LayoutParams(width, height))
        binding.initialsText.setLayoutParams(LayoutParams(width, height))

        val textSizeArray: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AvatarLayout)
        // Because the unit is COMPLEX_UNIT_PX, the 18f default is raw pixels; both TypedArrays are
        // recycled only after all reads are done.
        setInitialsTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeArray.getDimension(R.styleable.AvatarLayout_initialsTextSize,18f))
        textSizeArray.recycle()
        a.recycle()
    }

    fun setAvatar(displayName: String, avatarUrl: String?) {
        binding.initialsText.text = ChatUtils.getInitials(AddressHelper.formatName(displayName))

        // While Glide loads, the initials stay visible and the image stays hidden; the listener
        // swaps them only when a drawable arrives, and returning false from both callbacks lets
        // Glide continue its normal target handling.
        if(!avatarUrl.isNullOrEmpty()){
            binding.initialsText.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.GONE
            Glide
                .with(context)
                .load(MatrixClientUtils.getFullUrlOfAvatar(avatarUrl))
                .circleCrop()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                        binding.initialsText.visibility = View.VISIBLE
                        binding.avatarImage.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.initialsText.visibility = View.GONE
                        binding.avatarImage.visibility = View.VISIBLE
                        return false
                    }
                })
                .into(binding.avatarImage)
        } else {
            binding.initialsText.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.GONE
        }
    }

    fun setInitialsTextSize(unit: Int, size: Float) {
        binding.initialsText.setTextSize(unit,size)
    }

    fun setInitialsBackground(drawable: Drawable) {
        binding.initialsText.background = drawable
    }

    fun setInitialsTextColor(color: Int) {
        binding.initialsText.setTextColor(color)
    }

    /**
     * Makes the image a square of roomImageSize pixels and uses a ConstraintSet cloned from the
     * container to tie all four edges to the parent with zero margin, which centres it.
     * requestLayout makes the new size take effect.
     */
    fun setRoomImageSize(roomImageSize: Int) {
        //Set the avatar image size
        binding.avatarImage.setLayoutParams(LayoutParams(roomImageSize, roomImageSize))

        //Constrain the image to all four sides of the parent layout
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.avatarContainer)
        constraintSet.connect(binding.avatarImage.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.connect(binding.avatarImage.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(binding.avatarImage.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        constraintSet.connect(binding.avatarImage.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        constraintSet.applyTo(binding.avatarContainer)
        binding.avatarImage.requestLayout()
    }

}
