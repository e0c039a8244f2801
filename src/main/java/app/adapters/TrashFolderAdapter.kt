/*
 * Shows folders in the trash as tinted folder images with their name, document count and days
 * until deletion, using one of two row layouts chosen by listLook. In selection mode a tap toggles
 * the folder's selected flag and keeps the shared AppState.trashFolders map in step, keyed by id.
 * Outside selection mode a tap opens the folder. A long press outside selection mode reports the
 * press and, after a delay, marks that folder selected. The listener hears of every change.
 * setSelectionMode only flips the flag, so rows show the new mode only when they are bound again.
 */
package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.state.AppState
import com.valrelin.customUI.ElevationImageView
import com.valrelin.data.model.TrashFolderData
import res.DrawableRes
import res.PluralRes
import ui.binding.ItemTrashEnvelopeBinding
import ui.binding.ItemTrashEnvelopeMicroBinding
import vector.VectorDrawableLoader

class TrashFolderAdapter(
    private val context: Context,
    private val listLook: Int
) : BaseRecyclerAdapter<TrashFolderData, ViewBinding>() {

    private var itemClickListener: TrashItemListener? = null
    private var selectionMode: Boolean = false

    override fun createBindingViewHolder(parent: ViewGroup): ViewHolder<ViewBinding> {
        // A listLook of 5 picks the micro layout and any other value picks the full one. bindItem
        // casts the binding using the same test, so the two checks must agree or the cast fails.
        val binding = if (listLook == 5) {
            ItemTrashEnvelopeMicroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ItemTrashEnvelopeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, position: Int) {
        bindItem(holder, items[position])
    }

    private fun bindItem(holder: ViewHolder<ViewBinding>, item: TrashFolderData) {
        val binding = holder.binding

        // Both bindings name their views alike, so these locals let the rest of bindItem work on
        // either layout.
        val checkBox: CheckBox
        val icon1: View
        val title: TextView
        val subtitle: AppCompatTextView
        val icon2: View
        val image: ElevationImageView
        val root: View
        val footer: TextView
        val detail: TextView

        when (listLook) {
            5 -> {
                val row = binding as ItemTrashEnvelopeMicroBinding
                checkBox = row.chkMultiSelect
                icon1 = row.ivLogoSmall
                title = row.tvDesc
                subtitle = row.tvTitle
                icon2 = row.ivMoreOption
                image = row.bgFolder
                root = row.root
                footer = row.txtRemainingDays
                detail = row.txtDeletedIn
            }

            else -> {
                val item = binding as ItemTrashEnvelopeBinding
                checkBox = item.chkMultiSelect
                icon1 = item.ivLogoSmall
                title = item.tvDesc
                subtitle = item.tvTitle
                icon2 = item.ivMoreOption
                image = item.bgFolder
                root = item.root
                footer = item.txtRemainingDays
                detail = item.txtDeletedIn
            }
        }

        // Common UI setup
        icon1.visibility = View.GONE
        checkBox.isChecked = item.isItemSelected

        // The text and checkbox colour is derived from the raw backgroundColor, before the default
        // below is applied.
        val color = LibUtilities.parseColorSafe(
            LibUtilities.contrastHexColor(
                item.backgroundColor
            )
        )
        // The helper's result is written back into the model item itself, so later binds of the
        // same item see it.
        item.backgroundColor = AppUiHelper.defaultColorIfEmpty(item.backgroundColor)

        subtitle.visibility = View.VISIBLE
        subtitle.setTextColor(color)
        subtitle.text = item.directoryName
        // remainingDayToDelete must be non-null here or the !! throws. It both picks the plural
        // form and fills in the number, so 1 gives the singular form showing 1.
        footer.text = context.resources.getQuantityString(
            PluralRes.remaining_days,
            item.remainingDayToDelete!!,
            item.remainingDayToDelete!!
        )
        // Here the count only chooses the plural form; no format argument is passed.
        detail.text = context.resources.getQuantityString(
            PluralRes.deleted_in, item.remainingDayToDelete!!
        )
        // A null document count is shown as 0.
        title.text = FolderDisplayHelper.formatItemCount(context, item.noOfDoc ?: 0)
        title.setTextColor(color)

        // A new loader is made on every bind, and both named paths of the trash-folder drawable
        // are filled with the folder colour.
        val loader = VectorDrawableLoader(context, DrawableRes.trash_folder_svg, image)
        val path1 = loader.findPathByName("path1")
        val path2 = loader.findPathByName("path2")
        path1.setColor(LibUtilities.parseColorSafe(item.backgroundColor))
        path2.setColor(LibUtilities.parseColorSafe(item.backgroundColor))
        // The micro layout uses a smaller elevation: 20 dp against 30 dp.
        image.setElevationDp(if (listLook == 5) 20.0f else 30.0f)

        // Selection logic
        if (selectionMode) {
            // In selection mode the checkbox, tinted with the derived colour, takes the place of
            // the more-options button.
            checkBox.visibility = View.VISIBLE
            checkBox.buttonTintList = ColorStateList.valueOf(color)
            icon2.visibility = View.GONE
        } else {
            checkBox.visibility = View.GONE
            icon2.visibility = View.VISIBLE
            // The handler is set only outside selection mode, but the button stays hidden while
            // selection mode lasts.
            icon2.setOnClickListener { itemClickListener?.onMoreClick(item, holder.adapterPosition) }
        }

        // Click listeners
        root.setOnClickListener {
            // During selection, a row being removed can report a position outside items, and that
            // tap is dropped.
            if (selectionMode && holder.adapterPosition !in items.indices) return@setOnClickListener
            if (selectionMode) {
                // The toggle reads and writes the item at the holder's current position, not the
                // one captured at bind time. It updates the checkbox, the item's flag and the
                // shared map together.
                val selectedItem = items[holder.adapterPosition]
                if (selectedItem.isItemSelected) {
                    checkBox.setChecked(false)
                    items[holder.adapterPosition].isItemSelected = false
                    AppState.trashFolders.remove(selectedItem.id)
                } else {
                    checkBox.setChecked(true)
                    items[holder.adapterPosition].isItemSelected = true
                    AppState.trashFolders[selectedItem.id] = selectedItem
                }
                // The listener receives the item captured at bind time along with the current
                // position.
                itemClickListener?.onSelectionChanged(item, holder.adapterPosition)
            } else {
                itemClickListener?.onItemClick(item, holder.adapterPosition)
            }
        }

        root.setOnLongClickListener {
            if (!selectionMode) {
                // The item is captured at the press; its position is looked up again in the
                // delayed block.
                val currentPosition = holder.adapterPosition
                // The press is still consumed when the row has no valid position.
                if (currentPosition !in items.indices) return@setOnLongClickListener true
                itemClickListener?.onItemLongClick(item, currentPosition)
                val currentItem = items[currentPosition]
                // After 600 ms on the main thread, the pressed item is marked selected, added to
                // AppState.trashFolders and its row redrawn. If it has left the list by then,
                // nothing happens.
                Handler(Looper.getMainLooper()).postDelayed({

                    val pos = items.indexOf(currentItem)
                    if (pos != -1) {
                        items[pos].isItemSelected = true
                        AppState.trashFolders[currentItem.id] = currentItem
                        itemClickListener?.onSelectionChanged(item, pos)
                        notifyItemChanged(pos)
                    }
                }, 600)
            }
            // Returning true consumes the long press, so no tap follows it, even in selection mode
            // where the press otherwise does nothing.
            true
        }
    }

    /**
     * Rows already on screen keep their old checkbox and button state until they are bound again.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
    }

    interface TrashItemListener {
        fun onMoreClick(position: TrashFolderData, pos: Int)
        fun onItemLongClick(position: TrashFolderData, pos: Int)
        fun onItemClick(position: TrashFolderData, pos: Int)
        fun onSelectionChanged(item: TrashFolderData, pos: Int)
    }

    fun setItemClickListener(itemClickListener: TrashItemListener) {
        this.itemClickListener = itemClickListener
    }
}
