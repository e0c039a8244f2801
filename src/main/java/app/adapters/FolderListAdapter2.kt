/*
 * Drives a RecyclerView of archive folders split into a selected block at the top and a sorted
 * list below, with title rows and a branded card as further view types. The title row at index 0
 * heads the selected block, and the next title row after it marks where the block ends;
 * findFirstFolderPosition finds that boundary. Selection is kept in two places that must agree:
 * each row's isFolderSelected flag and the shared AppState.archiveFolders map. addOrUpdateItem,
 * reorderSelectedFolders and the folder row's click handler update both. Clicks move folders
 * between the two sections with moveItem and report through one FolderClickListener.
 */
package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.valrelin.data.model.ArchiveFolderData
import gb.ColorRes
import gb.StringRes
import ui.binding.CardDualImageBinding
import ui.binding.CheckCardBinding
import ui.binding.RelativeTwoTextBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.prefs.SecurePreferences2
import app.state.AppLogger
import app.state.AppState

class FolderListAdapter2(
    val context: Context,
    /**
     * Whether the adapter is in single-select mode.
     *
     * In this mode the click listener is notified before a folder gets selected.
     */
    val isSingleSelect: Boolean = false,
    private val isFromCopyDocument: Boolean = false,
    private val fromFlag: String? = null,
    /**
     * Whether the private folder icon is shown for private folders.
     */
    val showPrivateFolderStatus: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only one listener is kept, so setting a new one replaces the old one. Every callback is
     * skipped while it is null.
     */
    private var itemClickListener: FolderClickListener? = null

    private val itemList: ArrayList<ArchiveFolderData> = ArrayList()
    /**
     * Returns the live backing list, so changes made through it bypass the change notifications.
     */
    fun getItems(): ArrayList<ArchiveFolderData> = itemList

    private fun insertItem(position: Int, item: ArchiveFolderData) {
        itemList.add(position, item)
        notifyItemInserted(position)
    }


    fun setOnItemClickListener(itemClickListener: FolderClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * The scan starts at index 1, so a row at index 0 never counts as a match.
     */
    private fun containsFolderId(folderId: String): Boolean =
        (1..<itemCount).any { getItem(it).id == folderId }

    private fun removeItem(item: ArchiveFolderData) {
        val position = itemList.indexOf(item)
        if (position > -1) {
            itemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addOrUpdateItem(item: ArchiveFolderData) {
        // An originalPos of -1 or 0 is treated as unset and replaced by the current row count, for
        // example 7 when seven rows exist.
        if (item.originalPos == -1 || item.originalPos == 0) {
            item.originalPos = itemList.size
        }

        when {
            // A folder already in the selected map is refreshed in the map and in its row (a row
            // at index 0 is not replaced, and no change is notified). The selected block is then
            // rebuilt.
            AppState.archiveFolders.containsKey(item.id) -> {
                AppState.archiveFolders[item.id] = item
                val listedIndex = itemList.indexOfFirst { it.id == item.id }
                if (listedIndex > 0) itemList[listedIndex] = item
                reorderSelectedFolders()
            }

            // Otherwise the folder is appended only if no row from index 1 on has its id, so
            // adding an unselected folder twice has no effect.
            !containsFolderId(item.id) -> {
                itemList.add(item)
                notifyItemInserted(itemList.size - 1)
            }
        }
    }

    fun addItems(items: List<ArchiveFolderData>?) {
        items?.forEach(::addOrUpdateItem)
    }

    /**
     * fromPosition must be a valid index. toPosition applies after the removal, and any value at
     * or past the new size appends. With 5 rows, moving from 1 to 5 leaves 4 rows, appends at
     * index 4 and reports a move from 1 to 4.
     */
    fun moveItem(fromPosition: Int, toPosition: Int, item: ArchiveFolderData) {
        itemList.removeAt(fromPosition)
        val targetPosition = if (toPosition >= itemList.size) {
            itemList.add(item)
            itemList.size - 1
        } else {
            itemList.add(toPosition, item)
            toPosition
        }

        notifyItemMoved(fromPosition, targetPosition)
    }

    override fun getItemCount(): Int = itemList.size

    fun getItem(position: Int): ArchiveFolderData = itemList[position]

    override fun getItemViewType(position: Int): Int = itemList[position].viewType

    /**
     * Scans from the boundary title for the first non-root row whose directory sorts strictly
     * after the given one, and returns the slot before it, or itemCount if none matches. The minus
     * one expects the moved row to sit above the boundary and to be removed first. Take [title, C,
     * title, B, D] with "C", and suppose the title's directory does not sort after C. The scan
     * stops at D (4) and returns 3. moveItem then removes C, giving [title, title, B, D], and
     * inserts it at 3, between B and D.
     */
    fun findInsertPosition(directory: String): Int {
        return (findFirstFolderPosition()..<itemCount)
            .firstOrNull { position ->
                val folder = getItem(position)
                folder.id != "-1" && folder.directory.compareTo(directory) >= 1
            }
            ?.minus(1)
            ?: itemCount
    }

    /**
     * Returns the index of the first title row (ITEM_TYPE_TITLE) after index 0. This is the
     * boundary of the selected block. If there is no such row, it returns 0.
     */
    fun findFirstFolderPosition(): Int =
        itemList.indices.firstOrNull { index ->
            index >= 1 && itemList[index].viewType == ITEM_TYPE_TITLE
        } ?: 0

    // This adapter uses different view holders for brand banner,
    // category headers and folder rows.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder is chosen by the same viewType that onBindViewHolder switches on, so its
        // casts match. Any value other than title or branded becomes a folder row.
        return when (viewType) {
            ITEM_TYPE_TITLE -> TitleViewHolder(
                RelativeTwoTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            ITEM_TYPE_BRANDED -> BrandedViewHolder(
                CheckCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> FolderViewHolder(
                CardDualImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemList[position].viewType) {
            ITEM_TYPE_TITLE -> {
                val titleHolder = holder as TitleViewHolder
                titleHolder.bind(position, itemList[position])
            }

            ITEM_TYPE_BRANDED -> {
                val brandedHolder = holder as BrandedViewHolder
                brandedHolder.bind(itemList[position])
            }

            else -> {
                val folderHolder = holder as FolderViewHolder
                // The folder holder receives the whole backing list along with its item.
                folderHolder.bind(itemList[position], itemList)
            }
        }
    }

    fun removeItemAt(position: Int) {
        // Removes the first row equal to the item at this position and notifies that row's
        // removal.
        removeItem(itemList[position])
    }

    fun reorderSelectedFolders() {
        // First Remove Previously Selected Folder From List
        var insertPosition = 1
        // Walks up from the row above the boundary title to index 1 and removes folder rows. When
        // there is no boundary title the range is empty. Before a row is removed, if its id is in
        // the map and its originalPos is not -2, the row object is written back into the map, so
        // edits made to it are kept.
        for (index in findFirstFolderPosition() - 1 downTo 1) {
            val currentItem = getItem(index)
            if (currentItem.viewType == ITEM_TYPE_FOLDER) {
                if (currentItem.originalPos != -2 && AppState.archiveFolders.containsKey(currentItem.id)) {
                    AppState.archiveFolders[currentItem.id] = currentItem
                }

                removeItemAt(index)
            } else {
                // The first non-folder row met ends the block. Selected folders are reinserted
                // right after it, or at index 1 when none is met.
                insertPosition = index + 1
                break
            }
        }

        // Now Add Selected Folders at top in order as they were
        for ((key, archiveFolder) in AppState.archiveFolders) {
            var folder: ArchiveFolderData? = archiveFolder

            // The search covers only rows below insertPosition, so folders already reinserted are
            // not matched again. When a row is found, that row object is reinserted in place of
            // the map's copy.
            for (i in insertPosition..<itemCount) {
                val item = getItem(i)

                if (item.id == key) {
                    // Found the folder in list
                    removeItemAt(i)
                    folder = item
                    break
                }
            }

            folder?.isFolderSelected = true
            // Every folder placed here is disabled when the adapter was built with
            // isFromCopyDocument.
            folder?.isFolderDisabled = isFromCopyDocument
            insertItem(insertPosition, folder!!)
            // Each entry goes right after the one before, so the block follows the map's iteration
            // order.
            insertPosition++
        }
    }


    private inner class TitleViewHolder(internal val binding: RelativeTwoTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: ArchiveFolderData) {
            this.binding.subtitleText.setText(item.viewTitle)

            if (position == 0) {
                this.binding.titleText.visibility = View.GONE

                // Index 0 is the selected-block heading, and its link title stays hidden. The
                // subtitle is hidden only when nothing is selected and row 1 is not the branded
                // card. Otherwise it reads singular for zero or one selected folder and plural for
                // more. This reads row 1, so the list needs at least two rows when index 0 is
                // bound.
                if (AppState.archiveFolders.size == 0 && getItems()[1].viewType != ITEM_TYPE_BRANDED) {
                    this.binding.subtitleText.visibility = View.GONE
                } else {
                    val title: Int =
                        if (AppState.archiveFolders.size <= 1) StringRes.selected_folder_title else StringRes.selected_folders_title
                    this.binding.subtitleText.setText(context.getString(title))
                    this.binding.subtitleText.visibility = View.VISIBLE
                }
            } else {
                // Other title rows show an underlined link. Its click passes the holder's position
                // at click time, not the position it was bound at.
                this.binding.titleText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                this.binding.titleText.visibility = View.VISIBLE
                this.binding.subtitleText.visibility = View.VISIBLE

                this.binding.titleText.setOnClickListener { view: View? ->
                    if (itemClickListener != null) {
                        itemClickListener!!.onTitleLinkClick(item, this.adapterPosition)
                    }
                }
            }
        }
    }

    private inner class BrandedViewHolder(val binding: CheckCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(apiResponse: ArchiveFolderData) {
            // The text colour is the contrast colour of the card background, so the title stays
            // readable on any brand colour.
            val contrastColor = LibUtilities.contrastHexColor(apiResponse.backgroundColor)
            binding.titleText.setTextColor(LibUtilities.parseColorSafe(contrastColor))
            binding.cardView.setCardBackgroundColor(
                LibUtilities.parseColorSafe(
                    apiResponse.backgroundColor
                )
            )

            if (!apiResponse.brandedLogo.isNullOrEmpty()) {
                // The logo URL joins the base URL, tenant id and logo path. GlideUrl takes
                // buildAuthHeaders as its header source, so the headers carry whatever session
                // token is current when Glide reads them. No load happens when brandedLogo is null
                // or empty.
                Glide.with(context).load(
                    GlideUrl(
                        AppState.baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.getTenantId() + "/" + apiResponse.brandedLogo,
                        this::buildAuthHeaders
                    )
                ).into(this.binding.iconImage)
            }
        }

        private fun buildAuthHeaders(): Map<String, String> {
            return mapOf(
                Pair("Authorization", "Bearer " + AppState.sessionToken),
                Pair("appName", AppState.appName),
                Pair("language", AppState.defaultLanguage)
            )
        }
    }


    /**
     * Implemented by the screen hosting the list. Folder rows call onFolderToggled,
     * onBeforeFolderSelected, onFolderSelectedWithRoot and onOpenFolderClick, and title rows call
     * onTitleLinkClick.
     */
    interface FolderClickListener {
        fun onFolderToggled(item: ArchiveFolderData, position: Int)

        fun onTitleLinkClick(item: ArchiveFolderData, position: Int)

        fun onOpenFolderClick(item: ArchiveFolderData, position: Int)

        fun onFolderSelectedWithRoot(item: ArchiveFolderData, position: Int)

        fun onBeforeFolderSelected(item: ArchiveFolderData, position: Int)
    }

    private inner class FolderViewHolder(internal val binding: CardDualImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(apiResponse: ArchiveFolderData, list: List<ArchiveFolderData>) {
            // The id "-1" marks the root row, and only that row shows imageThree.
            if (apiResponse.id == "-1") {
                AppLogger.show(binding.imageThree)
            } else {
                AppLogger.hide(binding.imageThree)
            }

            binding.titleText.text = apiResponse.directory
            val noOfDoc: CharSequence = FolderDisplayHelper.formatItemCount(
                context, apiResponse.noOfDoc
            )
            binding.subtitleText.text = noOfDoc
            // The subtitle is hidden when the formatted count is blank.
            if (noOfDoc.isBlank()) {
                AppLogger.hide(binding.subtitleText)
            } else {
                AppLogger.show(binding.subtitleText)
            }

            val contrastColor = LibUtilities.contrastHexColor(apiResponse.backgroundColor)
            val color = LibUtilities.parseColorSafe(contrastColor)
            binding.titleText.setTextColor(color)
            binding.subtitleText.setTextColor(color)
            binding.imageOne.setColorFilter(color)

            // layoutTwo, the control that opens a folder, is shown only for folders that have
            // subfolders.
            if (apiResponse.hasSubFolders) binding.layoutTwo.visibility =
                View.VISIBLE
            else binding.layoutTwo.visibility = View.GONE

            binding.cardView.setCardBackgroundColor(
                LibUtilities.parseColorSafe(
                    apiResponse.backgroundColor
                )
            )
            binding.checkBox.isChecked = apiResponse.isFolderSelected
            // On a disabled folder both the checkbox and the row's click area are disabled, and
            // the checkbox is tinted grey instead of the contrast colour.
            binding.checkBox.isEnabled = !apiResponse.isFolderDisabled
            binding.layoutOne.isEnabled = !apiResponse.isFolderDisabled

            if (apiResponse.isFolderDisabled) binding.checkBox.buttonTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, ColorRes.grey
                    )
                )
            else binding.checkBox.buttonTintList = ColorStateList.valueOf(color)

            // The private icon needs both the folder's isPrivate flag and showPrivateFolderStatus.
            // The divider is shown only in that case, and only while layoutTwo is hidden.
            if (apiResponse.isPrivate && showPrivateFolderStatus) {
                binding.imageTwo.setColorFilter(LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(apiResponse.backgroundColor)))
                AppLogger.show(binding.imageTwo)
                // The spacing is only needed when the next arrow is hidden
                binding.divider.visibility =
                    if (binding.layoutTwo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            } else {
                AppLogger.hide(binding.imageTwo)
                AppLogger.hide(binding.divider)
            }

            // Listeners
            binding.layoutOne.setOnClickListener { view ->
                if (apiResponse.isFolderSelected) {
                    binding.checkBox.isChecked = false
                    apiResponse.isFolderSelected = false

                    // A deselected folder with parent ids has its row removed instead of being
                    // returned to the list.
                    if (apiResponse.parentFolderIDS.isNotEmpty()) {
                        removeItemAt(this.adapterPosition)
                    } else {
                        // A non-root folder goes back to its sorted slot below the boundary, as
                        // findInsertPosition describes.
                        val newPosition = findInsertPosition(apiResponse.directory)
                        if (apiResponse.id != "-1") {
                            moveItem(
                                this.adapterPosition,
                                newPosition,
                                apiResponse
                            )
                        } else {
                            // The root row is moved to the boundary index. Because it is removed
                            // from above first, it lands right after the boundary title: [title,
                            // root, title, A] becomes [title, title, root, A].
                            moveItem(
                                this.adapterPosition,
                                findFirstFolderPosition(),
                                apiResponse
                            )
                        }
                    }
                    // The map entry is removed after the move, on both the remove and the move
                    // path.
                    AppState.archiveFolders.remove(apiResponse.id)
                } else {
                    if (isSingleSelect || apiResponse.id == "-1") {
                        // This runs before any state changes, so the listener still sees the
                        // folder as unselected.
                        itemClickListener?.onBeforeFolderSelected(apiResponse, this.adapterPosition)
                    }

                    binding.checkBox.isChecked = true
                    apiResponse.isFolderSelected = true
                    AppState.archiveFolders[apiResponse.id] = apiResponse
                    // The boundary is found before the move. The row sits below it, so removing
                    // the row does not shift it, and the row lands at the end of the selected
                    // block. In [title, title, A, B], B moves from 3 to 1, giving [title, B,
                    // title, A].
                    moveItem(this.adapterPosition, findFirstFolderPosition(), apiResponse)

                    // Selecting any other folder while the root row is selected also calls
                    // onFolderSelectedWithRoot.
                    if (apiResponse.id != "-1" && AppState.archiveFolders.containsKey("-1")) {
                        itemClickListener?.onFolderSelectedWithRoot(apiResponse, this.adapterPosition)
                    }
                }

                // Fires for both selecting and deselecting, after the move, with the position read
                // at that moment.
                itemClickListener?.onFolderToggled(apiResponse, this.adapterPosition)
            }

            binding.layoutTwo.setOnClickListener { view ->
                itemClickListener?.onOpenFolderClick(
                    apiResponse, this.adapterPosition
                )
            }
        }
    }

    companion object {
        /**
         * These must match ArchiveFolderData.viewType values.
         */
        private const val ITEM_TYPE_FOLDER = 0
        /**
         * These values are compared with ArchiveFolderData.viewType to pick the holder. Any other
         * value is shown as a folder row.
         */
        private const val ITEM_TYPE_TITLE = 1
        private const val ITEM_TYPE_BRANDED = 2
    }
}
