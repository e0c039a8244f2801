/*
 * Shows archive folders as selectable cards in one of three row layouts, chosen once by layoutMode
 * and used both when inflating and when binding. Each bind derives text and tint colours from the
 * folder's background colour, then hides the more-option icon and checkbox for the folder whose id
 * contains the tenant id. For other rows it swaps the more-option icon for the checkbox while in
 * selection mode. Taps, long presses and the more-option icon go to the registered
 * ArchiveItemActionListener. Each selection change is mirrored into
 * AppState.brandedArchiveFolders, keyed by folder id, so that map always holds the currently
 * selected items.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.state.AppState
import com.valrelin.customUI.ElevationImageView
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import res.DrawableRes
import res.StringRes
import ui.binding.ItemArchiveEnvelopeBinding
import ui.binding.ItemBrandedFolderBinding
import ui.binding.ItemBrandedFolderSmallBinding

/**
 * layoutMode must not change after rows exist, because bindItem casts each holder's binding to the
 * type that createBindingViewHolder inflated for the same mode, and a mismatch throws
 * ClassCastException.
 */
class ArchiveFolderAdapter2(private val context: Context, private val layoutMode: Int)
    : BaseItemAdapter<ArchiveBrandedUnbrandedFolderData, ViewBinding>() {

    private var listener: ArchiveItemActionListener? = null
    /**
     * When true, a tap toggles the row's selection instead of reporting a click, and non-tenant
     * rows show the checkbox in place of the more-option icon.
     */
    private var selectionMode = false

    interface ArchiveItemActionListener {
        /**
         * The empty default body lets implementers skip plain clicks; the other three callbacks
         * must be implemented.
         */
        fun onItemClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
        }
        fun onItemLongClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int)
        fun onMoreOptionClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int)
        fun onItemSelected(itemData: ArchiveBrandedUnbrandedFolderData, position: Int)
    }

    /**
     * Sets visibility, colours, text and listeners on every call, because holders are recycled and
     * would otherwise keep the previous folder's state.
     */
    private fun bindItem(
    holder: BindingViewHolder<ViewBinding>,
    data: ArchiveBrandedUnbrandedFolderData
) {
    // Resolve the views of the layout variant in use
    val binding = holder.binding
    val checkBox: CheckBox
    val logoSmall: ImageView
    val title: TextView
    val subtitle: TextView
    val moreOption: ImageView
    val privateFolder: ImageView
    val folderBackgound: ElevationImageView
    val rootView: View
    // Mode 4 reads the views through ItemBrandedFolderBinding, mode 5 through
    // ItemBrandedFolderSmallBinding, and any other value treats the binding as
    // ItemArchiveEnvelopeBinding itself.
    when (layoutMode) {
        4 -> {
            val brandedBinding = binding as ItemBrandedFolderBinding
            checkBox = brandedBinding.itemArchiveEnvelope.chkMultiSelect
            checkBox.visibility = View.VISIBLE
            logoSmall = brandedBinding.itemArchiveEnvelope.ivLogoSmall
            title = brandedBinding.itemArchiveEnvelope.tvTitle
            subtitle = brandedBinding.itemArchiveEnvelope.tvDesc
            moreOption = brandedBinding.itemArchiveEnvelope.ivMoreOption
            privateFolder = brandedBinding.itemArchiveEnvelope.ivPrivateFolder
            folderBackgound = brandedBinding.itemArchiveEnvelope.bgFolder
            rootView = brandedBinding.itemArchiveEnvelope.root
        }
        5 -> {
            val smallBinding = binding as ItemBrandedFolderSmallBinding

            checkBox = smallBinding.itemArchiveEnvelope.chkMultiSelect
            checkBox.visibility = View.GONE
            logoSmall = smallBinding.itemArchiveEnvelope.ivLogoSmall
            title = smallBinding.itemArchiveEnvelope.tvTitle
            subtitle = smallBinding.itemArchiveEnvelope.tvDesc
            moreOption = smallBinding.itemArchiveEnvelope.ivMoreOption
            privateFolder = smallBinding.itemArchiveEnvelope.ivPrivateFolder
            folderBackgound = smallBinding.itemArchiveEnvelope.bgFolder
            rootView = smallBinding.itemArchiveEnvelope.root
        }
        else -> {
            val itemBinding = binding as ItemArchiveEnvelopeBinding
            checkBox = itemBinding.chkMultiSelect
            checkBox.visibility = View.VISIBLE
            logoSmall = itemBinding.ivLogoSmall
            title = itemBinding.tvTitle
            subtitle = itemBinding.tvDesc
            moreOption = itemBinding.ivMoreOption
            privateFolder = itemBinding.ivPrivateFolder
            folderBackgound = itemBinding.bgFolder
            rootView = itemBinding.root
        }
    }

    logoSmall.visibility = View.GONE

    // The result is stored back on the item, so the background filter below and every later bind
    // use the same colour string.
    data.backgroundColor = AppUiHelper.defaultColorIfEmpty(data.backgroundColor)
    val bgColor = LibUtilities.contrastHexColor(data.backgroundColor)
    val textColor = LibUtilities.parseColorSafe(bgColor)

    // Bind data
    title.visibility = View.VISIBLE
    title.setTextColor(textColor)
    privateFolder.setColorFilter(textColor)
    // The lock icon appears only when the folder has security class codes, and it is tinted with
    // the same derived text colour.
    privateFolder.visibility = if (FolderDisplayHelper.run { data.hasSecurityClassCodes() }) View.VISIBLE else View.GONE
    subtitle.text = FolderDisplayHelper.formatItemCount(context, data.noOfDoc)
    subtitle.setTextColor(textColor)
    folderBackgound.setColorFilter(LibUtilities.parseColorSafe(data.backgroundColor))

    // Apply elevation based on layout mode
    if (layoutMode == 5) folderBackgound.setElevationDp(20f) else folderBackgound.setElevationDp(30f)

    // Selection state
    checkBox.isChecked = data.isItemSelected

        // Folder belonging to the current tenant: not selectable, no more options
        if(data.id.contains(SecurePreferences2.tenantId!!)) {
            // A folder whose id contains the tenant id shows a fixed string and a folder icon
            // instead of its directory name. The !! means tenantId must be set before any row is
            // bound.
            moreOption.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            title.setText(context.getString(StringRes.noDirectory));
            title.setCompoundDrawablePadding(20);
            title.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_folder, 0, 0, 0);
        }
        else {
            title.setText(data.directory);
            moreOption.setVisibility(View.VISIBLE);
            moreOption.setColorFilter(textColor);
            // Padding and drawables are reset here because a recycled view may still carry the
            // tenant row's folder icon.
            title.setCompoundDrawablePadding(0);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // In selection mode the checkbox, tinted to match the text, replaces the more-option
            // icon. Otherwise the icon is shown and the checkbox is hidden.
            if (selectionMode) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setButtonTintList(ColorStateList.valueOf(textColor));
                moreOption.setVisibility(View.GONE);
            }
            else {
                checkBox.setVisibility(View.GONE);
                moreOption.setVisibility(View.VISIBLE);
            }
        }

        // Item click listener
        rootView.setOnClickListener {
            // In selection mode a tap on the tenant row does nothing. On any other row it toggles
            // selection, and in neither mode does a tap change the list itself.
            if (selectionMode) {
                if (!data.id.contains(SecurePreferences2.tenantId!!)) {
                    // The item is read again at the holder's current position rather than taken
                    // from the bound data, so the toggle applies to whatever now sits in that row.
                    val data2 = items[holder.adapterPosition]
                    if (data2.isItemSelected) {
                        checkBox.isChecked = false
                        items[holder.adapterPosition].isItemSelected = false
                        // Unselecting removes the id from the shared map and selecting puts it
                        // back, so the map and the isItemSelected flags stay in step.
                        AppState.brandedArchiveFolders.remove(data2.id)
                    } else {
                        checkBox.isChecked = true
                        items[holder.adapterPosition].isItemSelected = true
                        AppState.brandedArchiveFolders.put(data2.id, data2)
                    }
                    listener?.onItemSelected(data, holder.adapterPosition)
                }
            } else {
                listener?.onItemClick(data, holder.adapterPosition)
            }
        }

        moreOption.setOnClickListener {
            listener?.onMoreOptionClick(data, holder.adapterPosition)
        }

        // Long press listener
        if (!data.id.contains(SecurePreferences2.tenantId!!)) {
            // The long press is only wired outside selection mode. It reports the press at once,
            // then selects the same item 600 ms later and rebinds its row so the checkbox shows.
            rootView.setOnLongClickListener {
                if (!selectionMode) {
                    // The pressed item is captured now and the delayed block looks up its current
                    // position, so it acts on the row that was pressed even if positions shift within the 600 ms.
                    val longClickedPosition = holder.adapterPosition
                    listener?.onItemLongClick(data, longClickedPosition)
                    val localItem = items[longClickedPosition]
                    // Mark the item as selected after a short delay
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        val currentPosition = items.indexOfFirst { it === localItem }
                        if (currentPosition != -1) {
                            localItem.isItemSelected = true
                            AppState.brandedArchiveFolders.put(localItem.id, localItem)
                            listener?.onItemSelected(data, currentPosition)
                            notifyItemChanged(currentPosition)
                        }
                    }, 600)
                }
                // Returning true consumes the long press even in selection mode, so no click fires
                // after it.
                true
            }
        }
        else {
            // The listener is cleared so that a recycled holder now showing the tenant row cannot
            // keep a long-press handler from an earlier folder.
            rootView.setOnLongClickListener(null)
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<ViewBinding> {
    val inflater = LayoutInflater.from(parent.context)

    // This mapping must match the when block in bindItem.
    val binding: ViewBinding = if (layoutMode == 4) ItemBrandedFolderBinding.inflate(inflater, parent, false)
    else if (layoutMode == 5) ItemBrandedFolderSmallBinding.inflate(inflater, parent, false)

    else ItemArchiveEnvelopeBinding.inflate(inflater, parent, false)

    return BindingViewHolder(binding)
}

    /**
     * Binding is fully delegated to bindItem, using the item at the bound position.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
    val item = items[position]
    bindItem(holder, item)
}

    /**
     * This only stores the flag. Rows already on screen pick up the change the next time they are
     * bound.
     */
    fun setSelectionMode(enabled: Boolean) {
        this.selectionMode = enabled
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    fun setItemClickListener(itemClickListener: ArchiveItemActionListener) {
        this.listener = itemClickListener
    }
}
