/*
 * Shows archived folders as rows. Each row has an underlined title and either a delete icon or,
 * while the item's isUndoVisible flag is set, an undo link. In undo state the row is greyed and
 * its card disabled, and a main-thread Handler kept per view holder posts a timer. When the timer
 * fires it returns the row to delete state and reports onUndoExpired. Card, undo and delete taps
 * go to the ArchiveActionListener given to setActionListener.
 */
package app.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.security.AppUiHelper
import com.valrelin.data.model.ArchiveFolderData
import gb.ColorRes
import gb.DrawableRes
import gb.StringRes
import ui.binding.ArchiveFolderItemBinding

class ArchiveFolderAdapter5(
    private val appName: String
) : BaseItemAdapter<ArchiveFolderData, ArchiveFolderItemBinding>() {

    /**
     * Receives row events; onUndoExpired comes from the bind timer, not from a tap, and onUndo
     * cancels that timer first.
     */
    interface ArchiveActionListener {
        fun onItemClick(item: ArchiveFolderData)
        fun onUndo(item: ArchiveFolderData)
        fun onDelete(item: ArchiveFolderData)
        fun onUndoExpired(item: ArchiveFolderData)
    }

    private var actionListener: ArchiveActionListener? = null
    /**
     * Length of the undo window in milliseconds, used as the postDelayed delay.
     */
    private val undoDelayMs = 3000L

    private val undoHandlers =
        mutableMapOf<BindingViewHolder<ArchiveFolderItemBinding>, Handler>()

    /**
     * Passing null clears the listener; every callback uses a safe call, so taps and expiries are
     * then dropped.
     */
    fun setActionListener(listener: ArchiveActionListener?) {
        actionListener = listener
    }

    override fun createBindingViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<ArchiveFolderItemBinding> {

        val binding = ArchiveFolderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ArchiveFolderItemBinding>,
        position: Int
    ) {

        // A new main-thread handler is made for each bind and replaces the holder's previous one,
        // whose pending timer is cancelled, so the undo click below cancels only the timer posted
        // in this bind.
        val handler = Handler(Looper.getMainLooper())
        undoHandlers.put(holder, handler)?.removeCallbacksAndMessages(null)
        val binding = holder.binding
        val folderData = items[position]
        val context = holder.itemView.context

        val title = folderData.directory
        // An empty directory name hides the root and the folder icon, collapsing the row.
        val isDataAvailable = title.isNotEmpty()

        binding.clRoot.visibility =
            if (isDataAvailable) View.VISIBLE else View.GONE

        binding.ivFolder.visibility =
            if (isDataAvailable) View.VISIBLE else View.GONE

        /* -------------------- DELETE (DEFAULT) -------------------- */
        binding.ivDelete.visibility = View.VISIBLE
        // The last row hides its divider but keeps its space; with itemCount 4, position 3 gets
        // INVISIBLE.
        binding.divider.visibility =
            if (position == itemCount - 1)
                View.INVISIBLE
            else
                View.VISIBLE

        binding.ivFolder.setImageResource(
            DrawableRes.ic_folder
        )

        binding.tvFolder.text = SpannableString(title).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // lowercase() uses the invariant locale, so the label casing does not depend on the device
        // language.
        val undoText = context.getString(
            StringRes.lbl_undo
        ).lowercase()

        binding.tvUndo.text = SpannableString(undoText).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /* -------------------- UNDO STATE -------------------- */
        if (folderData.isUndoVisible) {
            binding.ivDelete.visibility = View.GONE
            binding.llUndo.visibility = View.VISIBLE
            applyUndoState(context, true, binding)

            // The closure captures this bind's binding and folderData; when it fires it resets the
            // views itself and only then notifies the listener.
            handler.postDelayed({
                binding.ivDelete.visibility = View.VISIBLE
                binding.llUndo.visibility = View.GONE
                applyUndoState(context, false, binding)
                actionListener?.onUndoExpired(folderData)
            }, undoDelayMs)

        } else {
            // Reset explicitly because a recycled holder may still show the undo views of an
            // earlier item.
            binding.ivDelete.visibility = View.VISIBLE
            binding.llUndo.visibility = View.GONE
            applyUndoState(context, false, binding)
        }

        /* -------------------- THEME -------------------- */
        AppUiHelper.setTextColorPrimary(
            binding.tvUndo,
            appName,
            context
        )

        // Only ivIcon is tinted here; the color of ivFolder is set by applyUndoState.
        AppUiHelper.setIconTint(
            binding.ivIcon,
            appName,
            context
        )

        /* -------------------- LISTENERS -------------------- */
        binding.clCard.setOnClickListener {
            actionListener?.onItemClick(folderData)
        }

        binding.llUndo.setOnClickListener {
            // Cancel the pending expiry so onUndoExpired does not follow onUndo for the same item.
            handler.removeCallbacksAndMessages(null)
            actionListener?.onUndo(folderData)
        }

        binding.ivDelete.setOnClickListener {
            actionListener?.onDelete(folderData)
        }
    }

    /* -------------------- HELPERS -------------------- */

    private fun applyUndoState(
        context: Context,
        undoVisible: Boolean,
        binding: ArchiveFolderItemBinding
    ) {
        // Card taps are blocked while undo shows, so onItemClick cannot fire during the window.
        binding.clCard.isEnabled = !undoVisible

        if (undoVisible) {
            val greyColor = ContextCompat.getColor(
                context,
                ColorRes.grey
            )

            // MULTIPLY with an opaque grey keeps the icon's shape and alpha while shading it
            // toward grey.
            binding.ivFolder.setColorFilter(
                greyColor,
                PorterDuff.Mode.MULTIPLY
            )

            binding.tvFolder.setTextColor(greyColor)

        } else {
            // Outside undo state, the title and icon are recolored through AppUiHelper for appName
            // instead of grey.
            AppUiHelper.setTextColorPrimary(
                binding.tvFolder,
                appName,
                context
            )
            AppUiHelper.setIconTint(
                binding.ivFolder,
                appName,
                context
            )
        }
    }
}
