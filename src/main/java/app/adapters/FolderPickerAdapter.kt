/*
 * Lists folders as underlined, clickable entries, binding each ArchiveFolderData onto one
 * ImageTextBinding row through the holder from BaseItemAdapter. Rows with an empty directory are
 * hidden. Entries show either a folder icon or a bullet prefix, depending on showFolderIcon, and
 * taps are reported through ItemClickListener.
 */
package app.adapters

import android.annotation.SuppressLint
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valrelin.data.model.ArchiveFolderData
import app.resources.DrawableRes
import app.resources.StringRes
import app.security.AppUiHelper
import ui.binding.ImageTextBinding

class FolderPickerAdapter(
    private val context: Context,
    private val appName: String,
    private val showFolderIcon: Boolean
) :
    BaseItemAdapter<ArchiveFolderData, ImageTextBinding>() {

    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(data: ArchiveFolderData, position: Int)
    }

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<ImageTextBinding> {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<ImageTextBinding>, position: Int) {
        val item = items[position]
        val binding = holder.binding

        // An empty directory hides the content, though the click listener below is still attached
        // to the hidden layout.
        if (item.directory.isEmpty()) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE

            // The underline flag is or-ed in, so the view's other paint flags are kept.
            binding.textView.paintFlags = binding.textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            AppUiHelper.setTextColorPrimary(binding.textView, appName, context)

            if (showFolderIcon) {
                // The root folder is recognised by comparing its directory with the localised
                // root_folder string.
                val resource = if (item.directory == context.getString(StringRes.root_folder)) {
                    DrawableRes.ic_root_folder
                } else {
                    DrawableRes.ic_folder
                }

                binding.imageView.setImageResource(resource)
                binding.imageView.visibility = View.VISIBLE

                AppUiHelper.setSelectedStyle(
                    binding.textView,
                    binding.imageView,
                    appName,
                    context
                )

                binding.textView.text = item.directory
            } else {
                binding.imageView.visibility = View.GONE

                // Without an icon the entry gets a bullet prefix. The span below clears the
                // underline for those two characters, so only the directory name is underlined.
                val text = "• " + item.directory

                val spannable = SpannableString(text)
                spannable.setSpan(
                    object : CharacterStyle() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    0,
                    2,
                    // Apply span from index 0 to 2 ("• ")
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.textView.text = spannable
            }
        }

        // Reports the item along with the position it had when this row was bound.
        binding.contentLayout.setOnClickListener {
            itemClickListener?.onItemClick(item, position)
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
