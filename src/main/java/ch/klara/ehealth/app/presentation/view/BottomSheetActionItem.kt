package ch.klara.ehealth.app.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.BottomSheetActionItemBinding
import resources.R

class BottomSheetActionItem(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    val binding: BottomSheetActionItemBinding
    var title: CharSequence?
    var subTitle: CharSequence?
    var icon: Drawable?

    init {
        // Inflate the layout and get a reference to the binding.
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToParent false returns the layout's own root, which is then added
        // as the only child of this frame.
        binding = BottomSheetActionItemBinding.inflate(inflater, this, false)
        addView(binding.root)

        // Get the custom attributes.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ActionItem)
        title = a.getText(R.styleable.ActionItem_title)
        subTitle = a.getText(R.styleable.ActionItem_subtitle)
        icon = a.getDrawable(R.styleable.ActionItem_icon)
        // All attribute values are read before the typed array is recycled.
        a.recycle()

        // Apply the title.
        title?.let { binding.tvTitle.text = it }
        // An empty title hides the view as well as a missing one.
        binding.tvTitle.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE

        // Apply the subTitle.
        subTitle?.let { binding.tvSubTitle.text = it }
        binding.tvSubTitle.visibility = if (subTitle.isNullOrEmpty()) GONE else VISIBLE

        // Apply the icon.
        icon?.let { binding.icon.setImageDrawable(it) }
    }

    /**
     * Forwards the click listener to the inner container view.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        // The listener goes to the inner container, never to this frame itself.
        binding.container.setOnClickListener(l)
    }
}
