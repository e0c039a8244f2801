/*
 * Shows a folder picker as one RecyclerView list. Row 0 is a header, selected folders sit between
 * it and the first title row (view type 1), and the other folders follow. The shared
 * AppState.archiveFolders map, keyed by folder id, holds the selection. addOrUpdateItem and
 * updateSelectedFolders rebuild the selected section from that map, and a tap on a folder card
 * moves its row between sections through moveItem and findInsertIndex. Taps and title links go to
 * a FolderListAdapter2.FolderClickListener, and the id "-1" marks the root folder, which gets its
 * own label and placement.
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
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.MultiSelectionType
import app.network.AuthenticatedGlideUrl
import app.prefs.SecurePreferences2
import app.resources.ColorRes
import app.resources.StringRes
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.state.AppLogger
import app.state.AppState
import ui.binding.CardDualImageBinding
import ui.binding.CheckCardBinding
import ui.binding.RelativeTwoTextBinding

class FolderListAdapter3(
    val context: Context,
    val isSingleSelect: Boolean,
    val multiSelectionType: MultiSelectionType,
    val currentFolderID: String,
    private val currentFolderHasSubfolders: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setItemClickListener. Every callback is a safe call, so with no listener a tap
     * still changes the selection but reports nothing.
     */
    private var itemClickListener: FolderListAdapter2.FolderClickListener? = null

    private val itemList = ArrayList<ArchiveFolderData>()
    /**
     * Returns the backing list itself, so edits made through this getter skip the adapter's notify
     * calls.
     */
    val items: ArrayList<ArchiveFolderData> get() = itemList

    /**
     * Inserts with a matching notify; only updateSelectedFolders uses it, to rebuild the selected
     * section.
     */
    private fun insertItem(pos: Int, item: ArchiveFolderData) {
        itemList.add(pos, item)
        notifyItemInserted(pos)
    }

    // The first row is the header and is skipped.
    private fun hasItemWithId(targetId: String): Boolean {
        for (i in 1 until itemCount) {
            if (getItem(i).id == targetId) return true
        }
        return false
    }

    /**
     * Looks the row up with the model's equals, so the first equal entry is removed; nothing
     * happens when there is no match.
     */
    private fun removeItem(item: ArchiveFolderData) {
        val pos = itemList.indexOf(item)
        if (pos > -1) {
            itemList.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    /**
     * A folder whose id is already selected replaces the stored map entry and its listed row
     * (index 0 is never replaced), and then updateSelectedFolders re-places it. Any other folder
     * is appended only if no row after the header has its id, so duplicates are dropped.
     */
    fun addOrUpdateItem(items: ArchiveFolderData) {
        // An originalPos of -1 or 0 counts as unset and becomes the index the folder would take if
        // appended, for example 7 in a 7-row list.
        if (items.originalPos == -1 || items.originalPos == 0) {
            items.originalPos = itemList.size
        }

        if (AppState.archiveFolders.containsKey(items.id)) {
            AppState.archiveFolders[items.id] = items
            val listedIndex = itemList.indexOfFirst { it.id == items.id }
            if (listedIndex > 0) itemList[listedIndex] = items
            updateSelectedFolders()
        } else if (!hasItemWithId(items.id)) {
            itemList.add(items)
            notifyItemInserted(itemList.size - 1)
        }
    }

    /**
     * A null list adds nothing; each entry goes through addOrUpdateItem in order.
     */
    fun addItems(list: List<ArchiveFolderData>?) {
        list?.forEach {
            addOrUpdateItem(it)
        }
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * The view type comes from the model: 1 is a title row, 2 a branded card, and any other value
     * a folder card, matching onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].viewType
    }

    fun getItem(position: Int): ArchiveFolderData {
        return itemList[position]
    }

    /**
     * Gives the moveItem target for a deselected folder returning among the folders sorted by
     * directory. It scans from the first title row, skipping the root id "-1", and returns one
     * less than the first row whose directory sorts after the given one, because moveItem first
     * removes the moving row, which sits above. Example: in [header, B, title, A, C], if C at 4 is
     * that row, this returns 3, and removing B from 1 and then inserting at 3 gives [header,
     * title, A, B, C].
     */
    fun findInsertIndex(directory: String): Int {
        for (i in findFirstFolderIndex() until itemCount) {
            val item = getItem(i)
            if (item.id == "-1") continue

            if (item.directory.compareTo(directory) >= 1) {
                return i - 1
            }
        }
        // With no larger directory it returns itemCount, which moveItem turns into an append.
        return itemCount
    }

    // Index of the first title row after the header, or 0 if there is none.
    fun findFirstFolderIndex(): Int {
        for (i in 1 until itemList.size) {
            if (itemList[i].viewType == 1) return i
        }
        return 0
    }

    /**
     * Removes first and inserts second, so toPosition is an index in the shortened list. A target
     * at or past the end appends, and the notification reports the index actually used.
     */
    fun moveItem(fromPosition: Int, toPosition: Int, archiveFolderData: ArchiveFolderData) {
        itemList.removeAt(fromPosition)

        var actualToPosition = toPosition

        if (actualToPosition >= itemList.size) {
            itemList.add(archiveFolderData)
            actualToPosition = itemList.size - 1
        } else {
            itemList.add(actualToPosition, archiveFolderData)
        }

        notifyItemMoved(fromPosition, actualToPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemList[position].viewType) {
            1 -> {
                val viewHolder = holder as TitleViewHolder
                viewHolder.bindTitle(position, itemList[position])
            }

            2 -> {
                val viewHolder = holder as BrandedFolderViewHolder
                viewHolder.bindBranded(itemList[position])
            }

            else -> {
                val viewHolder = holder as FolderViewHolder
                viewHolder.bindFolder(itemList[position], itemList)
            }
        }
    }

    /**
     * Inflates the layout paired with each view type; the casts in onBindViewHolder rely on this
     * pairing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            1 -> {
                val binding = RelativeTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleViewHolder(binding)
            }

            2 -> {
                val binding = CheckCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BrandedFolderViewHolder(binding)
            }

            else -> {
                val binding = CardDualImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FolderViewHolder(binding)
            }
        }
    }

    fun removeItemAt(position: Int) {
        removeItem(itemList[position])
    }

    fun setItemClickListener(itemClickListener: FolderListAdapter2.FolderClickListener) {
        this.itemClickListener = itemClickListener
    }

    // Clears the selected-folder section above the first title row and refills it from the stored selection.
    fun updateSelectedFolders() {
        // Index of the last selected row. With no title row this is -1, so the loop below does not
        // run and pos falls back to 1.
        val firstFolderIndex = findFirstFolderIndex() - 1

        // Walks upward, removing viewType 0 rows until another type is met or index 1 is gone, and
        // never touches the header. Before each removal, a row whose originalPos is not -2 and
        // whose id is still selected is written back to the map, so the listed object is the one
        // reinserted. Example: for [header, A, B, title] the start is 2, rows 2 and 1 are removed,
        // and pos becomes 1.
        var pos = firstFolderIndex.let { index ->
            var continueIndex = index

            for (i in firstFolderIndex downTo 1) {
                val folder = getItem(continueIndex)

                if (folder.viewType != 0) {
                    break
                }

                if (folder.originalPos != -2) {
                    if (AppState.archiveFolders.containsKey(folder.id)) {
                        AppState.archiveFolders[folder.id] = folder
                    }
                }

                removeItemAt(continueIndex)
                continueIndex--
            }
            continueIndex + 1
        }.takeIf { it >= 1 } ?: 1

        // Reinserts each selected entry at pos in the map's iteration order. If a row with that id
        // is still listed further down, that row is removed and reused in place of the map value,
        // so no folder appears twice.
        AppState.archiveFolders.forEach {
            var selectedData = it.value

            for (i in pos until itemCount) {
                val folder = getItem(i)
                if (folder.id == it.key) {
                    removeItemAt(i)
                    selectedData = folder
                    break
                }
            }

            selectedData?.isFolderSelected = true

            insertItem(pos, selectedData!!)
            pos++
        }
    }

    private inner class TitleViewHolder constructor(
        private val itemViewTitle: RelativeTwoTextBinding
    ) : RecyclerView.ViewHolder(itemViewTitle.root) {

        /**
         * At position 0 (the header) the link is hidden and the subtitle shows the singular or
         * plural selected label, or is hidden when nothing is selected. Other title rows show
         * their viewTitle and an underlined link that reports the row's position at click time.
         */
        fun bindTitle(position: Int, item: ArchiveFolderData) {
            itemViewTitle.subtitleText.text = item.viewTitle

            if (position == 0) {
                itemViewTitle.titleText.visibility = View.GONE

                if (AppState.archiveFolders.size == 0) {
                    itemViewTitle.subtitleText.visibility = View.GONE
                } else {
                    // The size is at least 1 here, so this branch means exactly one selected
                    // folder.
                    if (AppState.archiveFolders.size <= 1) {
                        itemViewTitle.subtitleText.text = context.getString(StringRes.selected_folder_title)
                    } else {
                        itemViewTitle.subtitleText.text = context.getString(StringRes.selected_folders_title)
                    }

                    itemViewTitle.subtitleText.visibility = View.VISIBLE
                }
            } else {
                itemViewTitle.subtitleText.visibility = View.VISIBLE
                // Assigning rather than or-ing replaces every other paint flag on the link text.
                itemViewTitle.titleText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                itemViewTitle.titleText.visibility = View.VISIBLE

                itemViewTitle.titleText.setOnClickListener {
                    itemClickListener?.onTitleLinkClick(item, adapterPosition)
                }
            }
        }
    }

    private inner class BrandedFolderViewHolder constructor(
        private val brandedItemViewFolder: CheckCardBinding
    ) : RecyclerView.ViewHolder(brandedItemViewFolder.root) {

        /**
         * Values are read from AppState each time this runs, not when the holder is created.
         */
        private fun createHeaders(): Map<String, String> {
            return buildMap {
                put("Authorization", "Bearer ${AppState.sessionToken}")
                put("appName", AppState.appName)
                put("language", AppState.language)
            }
        }

        fun bindBranded(data: ArchiveFolderData) {
            // Title colour is computed from the card background by contrastHexColor and parsed
            // with parseColorSafe, the same pair the folder card uses.
            val textColor = LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(data.backgroundColor))
            brandedItemViewFolder.titleText.setTextColor(textColor)

            brandedItemViewFolder.cardView.setCardBackgroundColor(
                LibUtilities.parseColorSafe(data.backgroundColor)
            )

            val imageId = data.brandedLogo
            // The logo is requested only when an id is present. The URL is the base URL, the
            // adapter path, the tenant id and the image id, and the lambda adds the bearer token,
            // app name and language headers.
            if (!imageId.isNullOrEmpty()) {
                val webUrl =
                    AuthenticatedGlideUrl(
                        AppState.baseUrl +
                                "luz_mylife_epost_adapter/api/" +
                                SecurePreferences2.tenantId +
                                "/" +
                                imageId
                    ) {
                        createHeaders()
                    }

                Glide.with(context)
                    .load(webUrl)
                    .into(brandedItemViewFolder.iconImage)
            }
        }
    }

    private inner class FolderViewHolder constructor(
        private val itemViewFolder: CardDualImageBinding
    ) : RecyclerView.ViewHolder(itemViewFolder.root) {

        fun bindFolder(
            archiveFolderData: ArchiveFolderData,
            folderList: List<ArchiveFolderData>
        ) {
            // The root row overrides this title at the end of the method.
            itemViewFolder.titleText.text = archiveFolderData.directory

            val itemCountText = FolderDisplayHelper.formatItemCount(context, archiveFolderData.noOfDoc)

            itemViewFolder.subtitleText.text = itemCountText

            // A blank count hides the subtitle rather than leaving an empty line.
            if (itemCountText.isBlank()) {
                AppLogger.hideView(itemViewFolder.subtitleText)
            } else {
                AppLogger.showView(itemViewFolder.subtitleText)
            }

            // One contrast colour tints the title, subtitle and icon, and later the checkbox and
            // imageTwo, to match the card background.
            val textColor = LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(archiveFolderData.backgroundColor))
            itemViewFolder.titleText.setTextColor(textColor)
            itemViewFolder.subtitleText.setTextColor(textColor)
            itemViewFolder.imageOne.setColorFilter(textColor)

            // The open-folder area appears only for folders with subfolders; its click reports
            // onOpenFolderClick.
            if (archiveFolderData.hasSubFolders) {
                itemViewFolder.layoutTwo.visibility = View.VISIBLE
            } else {
                itemViewFolder.layoutTwo.visibility = View.GONE
            }

            itemViewFolder.cardView.setCardBackgroundColor(
                LibUtilities.parseColorSafe(archiveFolderData.backgroundColor)
            )
            itemViewFolder.checkBox.isChecked = archiveFolderData.isFolderSelected
            itemViewFolder.checkBox.isEnabled = !archiveFolderData.isFolderDisabled
            itemViewFolder.layoutOne.isEnabled = !archiveFolderData.isFolderDisabled

            // A disabled folder, or in ONLY_DOC mode the current folder when it has subfolders,
            // gets a grey checkbox and a disabled tap area. Otherwise the checkbox takes the
            // contrast colour.
            if (archiveFolderData.isFolderDisabled ||
                (multiSelectionType == MultiSelectionType.ONLY_DOC
                        && archiveFolderData.hasSubFolders
                        && archiveFolderData.id == currentFolderID)
            ) {
                itemViewFolder.checkBox.buttonTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, ColorRes.grey)
                    )
                itemViewFolder.layoutOne.isEnabled = false
            } else {
                itemViewFolder.checkBox.buttonTintList = ColorStateList.valueOf(textColor)
            }

            // Private folders show imageTwo tinted, and the divider is shown only when the
            // open-folder area is hidden.
            if (archiveFolderData.isPrivate) {
                itemViewFolder.imageTwo
                    .apply {
                        setColorFilter(textColor)
                    }
                    .also {
                        AppLogger.showView(it)
                    }

                itemViewFolder.divider.visibility = if (itemViewFolder.layoutTwo.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                AppLogger.hideView(itemViewFolder.imageTwo)
                AppLogger.hideView(itemViewFolder.divider)
            }

            // Toggles selection of the model bound here; adapterPosition is read at click time.
            itemViewFolder.layoutOne.setOnClickListener {
                // On deselect, a folder with parent ids leaves the list, and a top-level folder
                // returns to its sorted place. The root lands right after the title row, because
                // findFirstFolderIndex is computed before the root row above it is removed: with
                // the title at 3 and the root at 1, inserting at 3 follows the title, which is now
                // at 2.
                if (archiveFolderData.isFolderSelected) {
                    itemViewFolder.checkBox.isChecked = false
                    archiveFolderData.isFolderSelected = false

                    if (archiveFolderData.parentFolderIDS.isNotEmpty()) {
                        removeItemAt(adapterPosition)
                    } else {
                        val index = findInsertIndex(archiveFolderData.directory)

                        if (archiveFolderData.id != "-1") {
                            moveItem(
                                adapterPosition,
                                index,
                                archiveFolderData
                            )
                        } else {
                            moveItem(
                                adapterPosition,
                                findFirstFolderIndex(),
                                archiveFolderData
                            )
                        }
                    }

                    AppState.archiveFolders.remove(archiveFolderData.id)
                } else {
                    // In single-select mode, or for the root, the listener hears of the selection
                    // before this folder is added to AppState.archiveFolders.
                    if (isSingleSelect || archiveFolderData.id == "-1") {
                        itemClickListener?.onBeforeFolderSelected(
                            archiveFolderData,
                            adapterPosition
                        )
                    }

                    itemViewFolder.checkBox.isChecked = true
                    archiveFolderData.isFolderSelected = true
                    AppState.archiveFolders[archiveFolderData.id] = archiveFolderData

                    // A newly selected row lies below the title row, so inserting at the title's
                    // index places it last in the selected section.
                    moveItem(
                        adapterPosition,
                        findFirstFolderIndex(),
                        archiveFolderData
                    )
                }

                // A non-root folder toggled while the root is selected is also reported through
                // onFolderSelectedWithRoot.
                if (archiveFolderData.id != "-1") {
                    if (AppState.archiveFolders.containsKey("-1")) {
                        itemClickListener?.onFolderSelectedWithRoot(
                            archiveFolderData,
                            adapterPosition
                        )
                    }
                }

                itemClickListener?.onFolderToggled(
                    archiveFolderData,
                    adapterPosition
                )

                // Rebinds the header so its label follows the new selection size.
                notifyItemChanged(0)
            }
            itemViewFolder.layoutTwo.setOnClickListener {
                itemClickListener?.onOpenFolderClick(
                    archiveFolderData,
                    adapterPosition
                )
            }

            // The root row shows the root_folder label in place of its directory, plus the
            // imageThree icon.
            if (archiveFolderData.id == "-1") {
                itemViewFolder.titleText.text = context.getString(StringRes.root_folder)

                AppLogger.showView(itemViewFolder.imageThree)
                AppLogger.showView(itemViewFolder.root)
            } else {
                AppLogger.hideView(itemViewFolder.imageThree)
            }
        }
    }

}
