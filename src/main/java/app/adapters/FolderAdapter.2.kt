package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ui.binding.ElevatedImageItemBinding
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterboxModel
import res.DrawableRes
import app.security.AppUiHelper
import app.security.FolderDisplayHelper

/**
 * When letterbox is null, no folder is shown as disabled and layoutSelect's enabled state is never
 * changed here.
 */
class FolderAdapter(private val context: Context, letterbox: LetterboxModel? = null) :
    BaseItemAdapter<ArchiveBrandedUnbrandedFolderData, ElevatedImageItemBinding>() {
    private var listener: FolderClickListener? = null
    /**
     * -1 matches no adapter position, so no radio starts out selected.
     */
    private var selectedPosition = -1
    private val letterbox: LetterboxModel?

    init {
        this.letterbox = letterbox
    }

    interface FolderClickListener {
        fun onFolderSelected(model: ArchiveBrandedUnbrandedFolderData)
        fun onOpenFolder(model: ArchiveBrandedUnbrandedFolderData)
    }

    fun setItemClickListener(itemClickListener: FolderClickListener) {
        this.listener = itemClickListener
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // A full rebind also resets the previously selected row's radio.
        notifyDataSetChanged() // Notify the adapter that the data has changed
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ElevatedImageItemBinding>,
        position: Int
    ) {
        bindFolder(holder, items[position])
    }

    override fun createBindingViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<ElevatedImageItemBinding> {
        val binding = ElevatedImageItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BindingViewHolder(binding)
    }

    private fun bindFolder(
        holder: BindingViewHolder<ElevatedImageItemBinding>, model: ArchiveBrandedUnbrandedFolderData
    ) {
        val binding = holder.binding

        val imageResource = if (holder.adapterPosition == selectedPosition) {
            DrawableRes.ic_radio_selected
        } else {
            DrawableRes.ic_radio_unselected
        }
        binding.ivRadio.setImageDrawable(ContextCompat.getDrawable(context, imageResource))

        if (letterbox != null) {
            // A folder already in the letterbox is shown as disabled, overriding the selected and
            // unselected images, and cannot be picked. A null directoryIds counts as not
            // containing the folder.
            if (letterbox.directoryIds?.contains(model.id) == true) {
                binding.ivRadio.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, DrawableRes.ic_radio_disabled
                    )
                )
                binding.layoutSelect.isEnabled = false
            } else {
                binding.layoutSelect.isEnabled = true
            }
        }

        binding.tvFolderName.text = model.directory

        // The folder with id "-1" gets its own circle and no elevation
        if (model.id == "-1") {
            binding.ivFolderCircle.setImageDrawable(h.a_2.b(context, DrawableRes.bg_folder_circle_flat))
            binding.ivFolderCircle.setElevationDp(0f)
        } else {
            binding.ivFolderCircle.setImageDrawable(h.a_2.b(context, DrawableRes.bg_folder_circle))
            binding.ivFolderCircle.setElevationDp(20f)
        }

        binding.ivFolderCircle.setColorFilter(AppUiHelper.parseColorOrWhite(model.backgroundColor))

        // The underline marks folders with subfolders, which are the only ones layoutOpenFolder
        // opens.
        if (model.hasSubFolders) binding.tvFolderName.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        else binding.tvFolderName.paintFlags = 0

        // A count of zero hides the label.
        if (model.noOfDoc == 0) binding.tvDocCount.visibility = View.GONE else binding.tvDocCount.visibility =
            View.VISIBLE

        binding.tvDocCount.text = FolderDisplayHelper.formatItemCount(context, model.noOfDoc)

        binding.layoutSelect.setOnClickListener {
            // The listener is told before the selection moves, and the position is read at click
            // time.
            listener?.onFolderSelected(model)
            setSelectedPosition(holder.adapterPosition)
        }

        binding.layoutOpenFolder.setOnClickListener {
            if (model.hasSubFolders) listener?.onOpenFolder(model)
        }
    }
}
