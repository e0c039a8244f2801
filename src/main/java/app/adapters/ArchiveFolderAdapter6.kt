/*
 * Keeps one RecyclerView list of folder rows: a selected group at the top and a browsable section
 * below it. The selection is mirrored in the map from AppState.getArchiveFolders(). viewType 1 is
 * a header, 2 a branded card and any other value a folder card; creation and binding must agree,
 * because binding casts the holder. Index 0 is taken as the selected group's header, so searches
 * start at 1. Ticking a folder adds it to the map and moves it just above the next header.
 * Unticking drops it from the map and returns it to directory order, and addItem and
 * reloadSelectedItems rebuild the group from the map.
 */
package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valrelin.data.model.ArchiveFolderData
import gb.R
import ui.binding.CardDualImageBinding
import ui.binding.CheckCardBinding
import ui.binding.RelativeTwoTextBinding
import app.state.AppLogger
import app.state.AppState
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper

class ArchiveFolderAdapter6(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  
    /**
     * Holds every row, headers included, in display order; each change made below is followed by
     * the matching notify call so RecyclerView stays in step.
     */
    private val itemList = ArrayList<ArchiveFolderData>()
    /**
     * Optional; every callback goes through ?., so with no listener rows still move and the map
     * still changes, and only the callbacks are skipped.
     */
    private var clickListener: FolderActionListener? = null
    
    interface FolderActionListener {
        fun onFolderToggled(itemData: ArchiveFolderData, position: Int)
        fun onNextClicked(itemData: ArchiveFolderData, position: Int)
        fun onHeaderClicked(itemData: ArchiveFolderData, position: Int)
        fun onAddNewSelected(itemData: ArchiveFolderData, position: Int)
        fun onFolderSelected(itemData: ArchiveFolderData, position: Int)
    }
    
    /**
     * Used by reloadSelectedItems to place selected folders one after another at a fixed insertion
     * point.
     */
    private fun insertItem(position: Int, archiveFolderData: ArchiveFolderData) {
        itemList.add(position, archiveFolderData)
        notifyItemInserted(position)
    }
    
    private fun getItem(position: Int): ArchiveFolderData {
        return itemList[position]
    }
    
    /**
     * Scans from index 1, so a match in row 0, the selected group's header, is not counted; an
     * empty or one-row list returns false.
     */
    private fun containsFolderId(id: String): Boolean {
        val size: Int = itemCount
        if (1 <= size) {
            for (i in 1 until size) {
                if (getItem(i).id == id) {
                    return true
                }
            }
        }
        return false
    }
    
    /**
     * Finds the row by indexOf, so it removes the first equal entry; an item not in the list is
     * ignored and nothing is notified.
     */
    private fun removeItem(itemData: ArchiveFolderData) {
        val position = itemList.indexOf(itemData)
        if (position > -1) {
            itemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }
    
    /**
     * An originalPos of -1 or 0 is replaced by the current list size, so an item added to a 5-row
     * list records 5. If its id is already a key in the selection map, the map entry is refreshed,
     * a listed copy past row 0 is replaced in place and the selected group is rebuilt. Otherwise
     * the item is appended only when no row from index 1 on has the same id.
     */
    fun addItem(items: ArchiveFolderData) {
        if (items.originalPos == -1 || items.originalPos == 0) {
            items.originalPos = itemList.size
        }
        
        if (AppState.getArchiveFolders().containsKey(items.id)) {
            AppState.getArchiveFolders()[items.id] = items
            val listedIndex = itemList.indexOfFirst { it.id == items.id }
            // indexOfFirst gives -1 when absent, and the > 0 check also leaves row 0 untouched;
            // the replacement itself is not notified here, and reloadSelectedItems then moves the
            // rows.
            if (listedIndex > 0) itemList[listedIndex] = items
            reloadSelectedItems()
        } else if (!containsFolderId(items.id)) {
            itemList.add(items)
            notifyItemInserted(itemList.size - 1)
        }
    }
    
    /**
     * A null list does nothing; each element goes through addItem, so any item that is already
     * selected triggers a full reloadSelectedItems.
     */
    fun addItems(items: List<ArchiveFolderData>?) {
        items?.forEach {
            addItem(it)
        }
    }
    
    override fun getItemCount(): Int {
        return itemList.size
    }
    
    override fun getItemViewType(position: Int): Int {
        return itemList[position].viewType
    }
    
    /**
     * Returns the live list itself, so changes made through it bypass the notify calls.
     */
    fun getItemList(): ArrayList<ArchiveFolderData> {
        return itemList
    }
    
    /**
     * Walks from the first section header to the first row, other than id "-1", whose directory
     * sorts after the given one, and returns that index minus 1, because moveItem removes the
     * moved row from above first. Example for "m" in [header, "m", section header, "b", "x"],
     * where the section header does not sort after "m": "x" at 4 gives 3; after removal, [header,
     * section header, "b", "x"] takes "m" at 3, between "b" and "x". With no later directory it
     * returns itemCount, and moveItem appends.
     */
    fun findInsertPosition(directory: String): Int {
        for (i in findFirstSectionPosition() until itemCount) {
            val model = getItem(i)
            // compareTo is positive only when model.directory sorts strictly after the given name,
            // so rows with an equal directory stay before the re-inserted one.
            if (model.id != "-1" && model.directory.compareTo(directory) >= 1) {
                return i - 1
            }
        }
        return getItemCount()
    }
    
    /**
     * Returns the index of the first viewType 1 row from index 1 on, which is the header that
     * starts the browsable section; with no such row, or an empty list, it returns 0.
     */
    fun findFirstSectionPosition(): Int {
        val size = itemList.size
        if (1 <= size) {
            var index = 1
            while (index < size) {
                if (itemList[index].viewType == 1) {
                    return index
                }
                if (index == size) {
                    break
                }
                index++
            }
        }
        return 0
    }
    
    /**
     * Removes first, then inserts, so toPosition is read against the shortened list; a target at
     * or past its end appends, and the notify uses the real final index. Example: moving row 4 of
     * 6 to 7 appends at 5 and notifies 4 to 5.
     */
    fun moveItem(fromPosition: Int, toPosition: Int, archiveFolderData: ArchiveFolderData) {
        itemList.removeAt(fromPosition)
        var pos = toPosition
        
        if (toPosition >= itemList.size) {
            itemList.add(archiveFolderData)
            pos = itemList.size - 1
        } else {
            itemList.add(toPosition, archiveFolderData)
        }
        
        notifyItemMoved(fromPosition, pos)
    }
    
    /**
     * Goes through removeItem, so the row actually removed is the first one equal to the item at
     * position.
     */
    fun removeAt(position: Int) {
        removeItem(itemList[position])
    }
    
    fun setClickListener(itemClickListener: FolderActionListener) {
        clickListener = itemClickListener
    }
    
    /**
     * The branch follows the row's viewType, which must match the type onCreateViewHolder used or
     * the cast fails; only headers get the position, because row 0 is drawn differently.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemList[position].viewType) {
            1 -> {
                val headerViewHolder = holder as FolderHeaderViewHolder
                headerViewHolder.bind(position, getItem(position))
            }
            2 -> {
                val brandedViewHolder = holder as BrandedFolderViewHolder
                brandedViewHolder.bind(getItem(position))
            }
            else -> {
                val folderViewHolder = holder as FolderViewHolder
                folderViewHolder.bind(getItem(position))
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = RelativeTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FolderHeaderViewHolder(binding)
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
    
    /**
     * Rebuilds the selected group from the map. It walks upward from the row before the first
     * section header and removes folder rows (viewType 0) until it reaches a non-folder row. Each
     * removed row is written back into the map when its id is already a key and its originalPos is
     * not -2. Then every map entry is inserted in map order and marked selected, reusing a
     * matching row from further down the list when one exists. With no section header, i starts at
     * -1, nothing is removed and entries go in at index 1.
     */
    fun reloadSelectedItems() {
        val firstSectionPosition = findFirstSectionPosition()
        var i = firstSectionPosition - 1
        // Selected folders are re-inserted right after the nearest non-folder row above the first section
        var insertPosition = 1
        
        // i > 0 keeps row 0 out of the walk; if only folder rows lie between row 0 and the section
        // header, insertPosition stays 1.
        while (i > 0) {
            val itemData = getItem(i)
            if (itemData.viewType != 0) {
                insertPosition = i + 1
                break
            }
            if (itemData.originalPos != -2 && AppState.getArchiveFolders().containsKey(itemData.id)) {
                AppState.getArchiveFolders()[itemData.id] = itemData
            }
            removeAt(i)
            i--
        }
        
        for ((key, itemData) in AppState.getArchiveFolders()) {
            var resolvedItemData = itemData
            // Searches only from insertPosition on, so an already listed row object is moved up
            // instead of the map's object being added as a second row.
            for (j in insertPosition until itemCount) {
                val model = getItem(j)
                if (model.id == key) {
                    removeAt(j)
                    resolvedItemData = model
                    break
                }
            }
            resolvedItemData?.isFolderSelected = true
            // Each insert pushes the section header down by one, and advancing insertPosition
            // keeps the entries in map iteration order.
            insertItem(insertPosition, resolvedItemData!!)
            insertPosition++
        }
    }
    
    /**
     * Binds one folder card and turns a tap on layoutOne into select or unselect, which moves the
     * row between the selected group and the section.
     */
    private inner class FolderViewHolder(private val itemViewFolder: CardDualImageBinding) :
        RecyclerView.ViewHolder(itemViewFolder.root) {
        
        /**
         * The row with id "-1" is the add-new entry and is the only one passed to AppLogger.show
         * for imageThree. Text, icon and checkbox tint all use one colour derived by
         * LibUtilities.contrastHexColor from backgroundColor.
         */
        fun bind(archiveFolderData: ArchiveFolderData) {
            if (archiveFolderData.id == "-1") {
                AppLogger.show(itemViewFolder.imageThree)
            } else {
                AppLogger.hide(itemViewFolder.imageThree)
            }
            
            itemViewFolder.titleText.text = archiveFolderData.directory
            var countText = FolderDisplayHelper.formatItemCount(context, archiveFolderData.noOfDoc)
            itemViewFolder.subtitleText.text = countText
            
            // formatItemCount can return blank text, and then the subtitle is handed to
            // AppLogger.hide instead.
            if (countText.isBlank()) {
                AppLogger.hide(itemViewFolder.subtitleText)
            } else {
                AppLogger.show(itemViewFolder.subtitleText)
            }
            
            val contrastWhite = LibUtilities.contrastHexColor(archiveFolderData.backgroundColor)
            val parsedColorWhite = LibUtilities.parseColorSafe(contrastWhite)
            
            itemViewFolder.titleText.setTextColor(parsedColorWhite)
            itemViewFolder.subtitleText.setTextColor(parsedColorWhite)
            itemViewFolder.imageOne.setColorFilter(parsedColorWhite)
            itemViewFolder.checkBox.buttonTintList = ColorStateList.valueOf(parsedColorWhite)
            
            // layoutTwo is the area that fires onNextClicked, so it is visible only for folders
            // with sub-folders.
            if (archiveFolderData.hasSubFolders) {
                itemViewFolder.layoutTwo.visibility = View.VISIBLE
            } else {
                itemViewFolder.layoutTwo.visibility = View.GONE
            }
            
            itemViewFolder.cardView.setCardBackgroundColor(LibUtilities.parseColorSafe(archiveFolderData.backgroundColor))
            itemViewFolder.checkBox.isChecked = archiveFolderData.isFolderSelected
            
            // The divider choice reads layoutTwo's visibility, which is set above, so this block
            // must stay after it.
            if (archiveFolderData.isPrivate) {
                itemViewFolder.imageTwo.setColorFilter(
                      LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(archiveFolderData.backgroundColor))
                )
                AppLogger.show(itemViewFolder.imageTwo)
                
                // The margin only takes the place of the hidden "next" area
                if (itemViewFolder.layoutTwo.visibility == View.VISIBLE) {
                    itemViewFolder.divider.visibility = View.GONE
                } else {
                    itemViewFolder.divider.visibility = View.VISIBLE
                }
            } else {
                AppLogger.hide(itemViewFolder.imageTwo)
                AppLogger.hide(itemViewFolder.divider)
            }
            
            // Listeners are reset on every bind, so a recycled view acts on the item it currently
            // shows.
            itemViewFolder.layoutOne.setOnClickListener {
                onCheckboxClick(archiveFolderData, it)
            }
            
            itemViewFolder.layoutTwo.setOnClickListener {
                onNextClick(archiveFolderData, it)
            }
        }
        
        /**
         * Unticking: a folder with no parent ids goes back into the section in directory order,
         * any other folder's row is dropped, and either way its id leaves the map. Ticking: the
         * listener gets onAddNewSelected for id "-1" or onFolderSelected otherwise, then the item
         * enters the map and moves to the first section index. After moveItem's removal, that
         * lands it directly above the section header. Example: with the selected header at 0 and
         * the section header at 1, tapping row 4 moves it to 1 and the header to 2.
         */
        private fun onCheckboxClick(itemData: ArchiveFolderData, view: View) {
            if (itemData.isFolderSelected) {
                itemViewFolder.checkBox.isChecked = false
                itemData.isFolderSelected = false
                
                if (itemData.parentFolderIDS.isEmpty()) {
                    // findInsertPosition runs before moveItem removes the row, which is what its
                    // minus-one result accounts for.
                    moveItem(adapterPosition, findInsertPosition(itemData.directory), itemData)
                } else {
                    removeAt(adapterPosition)
                }
                
                AppState.getArchiveFolders().remove(itemData.id)
            } else {
                if (itemData.id == "-1") {
                    clickListener?.onAddNewSelected(itemData, adapterPosition)
                } else {
                    clickListener?.onFolderSelected(itemData, adapterPosition)
                }
                
                itemViewFolder.checkBox.isChecked = true
                itemData.isFolderSelected = true
                AppState.getArchiveFolders()[itemData.id] = itemData
                moveItem(adapterPosition, findFirstSectionPosition(), itemData)
            }
            
            clickListener?.onFolderToggled(itemData, adapterPosition)
        }
        
        private fun onNextClick(itemData: ArchiveFolderData, view: View) {
            clickListener?.onNextClicked(itemData, adapterPosition)
        }
    }
    
    /**
     * Row 0 acts as the selected group's caption; any other header shows an underlined, clickable
     * title.
     */
    private inner class FolderHeaderViewHolder(private val itemViewTitle: RelativeTwoTextBinding) :
        RecyclerView.ViewHolder(itemViewTitle.root) {
        
        fun bind(position: Int, archiveFolderData: ArchiveFolderData) {
            itemViewTitle.subtitleText.text = archiveFolderData.viewTitle
            
            if (position == 0) {
                itemViewTitle.titleText.visibility = View.GONE
                
                // Reads row 1 directly, so the list must hold at least two rows when row 0 is
                // bound. With an empty map the caption is hidden unless row 1 is a branded card.
                // Otherwise the string is chosen by map size: 2 entries give
                // selected_folders_title, and 0 or 1 give selected_folder_title.
                if (AppState.getArchiveFolders().size == 0 && getItemList()[1].viewType != 2) {
                    itemViewTitle.subtitleText.visibility = View.GONE
                } else {
                    val countStr = if (AppState.getArchiveFolders().size > 1) R.string.selected_folders_title else R.string.selected_folder_title
                    itemViewTitle.subtitleText.text = context.getString(countStr)
                    itemViewTitle.subtitleText.visibility = View.VISIBLE
                }
            } else {
                // The underlined title is the only header action and forwards the row to
                // onHeaderClicked.
                itemViewTitle.titleText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                itemViewTitle.titleText.visibility = View.VISIBLE
                itemViewTitle.subtitleText.visibility = View.VISIBLE
                itemViewTitle.titleText.setOnClickListener {
                    onHeaderClick(archiveFolderData, it)
                }
            }
        }
        
        private fun onHeaderClick(itemData: ArchiveFolderData, view: View) {
            clickListener?.onHeaderClicked(itemData, adapterPosition)
        }
    }
    
    /**
     * Binds a branded card, coloured like a folder card, with an optional logo loaded by Glide.
     */
    inner class BrandedFolderViewHolder(private val brandedItemViewFolder: CheckCardBinding) :
        RecyclerView.ViewHolder(brandedItemViewFolder.root) {
        
        fun bind(archiveFolderData: ArchiveFolderData) {
            val contrastWhite = LibUtilities.contrastHexColor(archiveFolderData.backgroundColor)
            val parsedColorWhite = LibUtilities.parseColorSafe(contrastWhite)
            
            brandedItemViewFolder.titleText.setTextColor(parsedColorWhite)
            brandedItemViewFolder.cardView.setCardBackgroundColor(LibUtilities.parseColorSafe(archiveFolderData.backgroundColor))
            
            // With no brandedLogo no request is made, and iconImage is not reset here.
            if (!archiveFolderData.brandedLogo.isNullOrEmpty()) {
                // The logo URL is the base URL, then a fixed adapter path holding the tenant id,
                // then the logo name.
                val imageUrl = AppState.getBaseUrl() +
                      "luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/" +
                      archiveFolderData.brandedLogo
                
                // The headers are passed to GlideUrl as a lambda, so buildGlideHeaders runs when
                // Glide asks for them rather than at bind time; both listener methods return
                // false, leaving Glide to update the target as usual.
                com.bumptech.glide.Glide.with(context)
                    .load(GlideUrl(imageUrl) { buildGlideHeaders() })
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean = false
                        
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean = false
                    })
                    .into(brandedItemViewFolder.iconImage)
            }
        }
        
        /**
         * Sends the session token as a Bearer Authorization header, together with the app name and
         * the default language.
         */
        private fun buildGlideHeaders(): Map<String, String> = mapOf(
            "Authorization" to "Bearer ${AppState.getSessionToken()}",
            "appName" to AppState.getAppName(),
            "language" to AppState.getDefaultLanguage()
        )
    }
}
