/*
 * Shows history entries as RecyclerView rows and turns parts of each row's text into clickable
 * spans through HistoryFormatter. Each entry's text is set from its data field. Its tooltip list
 * carries comma-joined folder ids and directory names, which bind() pairs into ArchiveFolderData
 * lists. A tap either passes a folder id to the registered ItemClickListener, opens a balloon for
 * picking one of several folders, or opens a message balloon. The filter mode and item limit
 * decide how many rows are reported. Neither setter refreshes the list, so set them before
 * setHistoryEntries, which does refresh it.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryFormatter
import app.history.HistoryFormatter.HistoryEventType
import app.res.IdRes
import res.LayoutIds
import app.res.StringRes
import app.security.AppUiHelper
import app.state.AppState
import app.state.StringUtils
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.HistoryEntriesSubDataModel
import java.util.Locale

class HistoryAdapter(
    private val context: Context)
    : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * Receives the id of the folder a user chose from a history row; bind() never sends a folder
     * whose directory equals the excluded folder name string.
     */
    interface ItemClickListener {
        fun onItemClick(archiveFolderId: String)
    }

    /**
     * Optional: while unset, every tap that would open a folder is ignored, but balloons still
     * show.
     */
    private var itemClickListener : ItemClickListener? = null
    /**
     * Row cap used only when filterMode is neither 1 nor -1; at its default of 0, those modes show
     * no rows until a limit is set.
     */
    private var itemLimit = 0
    private var historyEntries = ArrayList<HistoryEntriesSubDataModel>()
    /**
     * The default of -1, like 1, shows every entry.
     */
    private var filterMode = -1

    /**
     * Inner so that bind() can read the adapter's filterMode, itemLimit, listener and context.
     */
    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Sets label text and icon, then, only for entries that have a tooltip, chooses the span
         * layout by event id. The code treats the index passed to each span callback as the
         * position of the tapped string in the clickableStrings list it supplied.
         */
        fun bind(itemData: HistoryEntriesSubDataModel) {
            val itemViewContext     = itemView.context
            val icon                = itemView.findViewById<ImageView>(IdRes.ivHistoryIcon)
            val name                = itemView.findViewById<TextView>(IdRes.tvHistoryLabel)
            val holder              = itemView.findViewById<View>(IdRes.clRoot)

            // In limited modes, rows at positions at or past itemLimit are hidden. Every other row
            // is made visible again, because recycled views may keep GONE from an earlier bind.
            if (filterMode != 1 && filterMode != -1) {
                if (adapterPosition >= itemLimit) {
                    holder.visibility = View.GONE
                } else {
                    holder.visibility = View.VISIBLE
                }
            } else {
                holder.visibility = View.VISIBLE
            }

            // Label colour and icon tint both follow AppState.appName.
            AppUiHelper.setTextColorPrimary(name, AppState.appName, itemViewContext)
            AppUiHelper.setIconTint(icon, AppState.appName, itemViewContext)

            name.text = itemData.data
            icon.setImageResource(StringUtils.intOrDefault(itemData.icon))

            // A nullable map from language code to a ", "-separated list of terms for this event
            // id. Only the entry whose key equals the device language is used, so when no key
            // matches, no span is applied.
            val clickableStrings = HistoryFormatter.findClickableStrings(StringUtils.intOrDefault(itemData.id))

            // Entries without a tooltip keep plain text with no spans. This return comes after the
            // text and icon are set, so those still update.
            if (itemData.toolTip.isNullOrEmpty()) return

            when (itemData.id) {
                // Events that carry a single folder group. tooltip[0] holds its ids and tooltip[1]
                // its directory names, comma-separated, so the tooltip needs at least two
                // elements.
                HistoryEventType.UNDO_MOVE_FOLDERS.id,
                HistoryEventType.MOVE_SUB_FOLDER_TO_ROOT.id,
                HistoryEventType.MOVE_FOLDER_SUB_FOLDER.id,
                HistoryEventType.UNDO_REMOVAL.id,
                HistoryEventType.UPLOAD_INTO_FOLDER.id,
                HistoryEventType.SCANNED_TO_FOLDER.id,
                HistoryEventType.REMOVE_LETTER_FROM_FOLDER.id,
                HistoryEventType.UNDO_COPY.id,
                HistoryEventType.COPY_DOCUMENT.id,
                HistoryEventType.STORE_LETTER_INTO_FOLDER.id -> {
                    val toolTip  = itemData.toolTip!!
                    // Example: the tooltip entries "12,34" and "Tax,Bills" give ids [12, 34] and
                    // dirs [Tax, Bills]. An empty tooltip[0] still splits to one empty id, so
                    // ids.size is never 0.
                    val ids      = toolTip[0].split(",")
                    val dirs     = toolTip[1].split(",")
                    val archiveFolderData = buildArchiveFolders(ids, dirs)

                    // Several folders: the span text is the count plus the first localized term,
                    // such as "2 <term>". A tap lists the folders in a balloon.
                    if (ids.size > 1) {
                        clickableStrings?.forEach { entry ->
                            if (entry.key == Locale.getDefault().language) {
                                val clickableTerms = entry.value.split(", ")
                                // The count prefix has to match the text already in the label, or
                                // the span has nothing to attach to.
                                val listOfTerms = listOf(StringUtils.stringOrDefault("${ids.size} ${clickableTerms[0]}"))
                                HistoryFormatter.applyClickableSpans(
                                    context                 = itemViewContext,
                                    profileTitle            = itemData.fullName,
                                    textView                = name,
                                    clickableStrings        = listOfTerms,
                                ) { _, _, clickableString ->
                                    val balloon =
                                        HistoryFormatter.createFolderPickerBalloon(
                                            context             = itemViewContext,
                                            clickableString     = clickableString,
                                            archiveFolderDataList = archiveFolderData,
                                            appFlag             = AppState.appName,
                                            callBack            = { item ->
                                                if (item.directory != itemViewContext.getString(StringRes.excludedFolderName)) {
                                                    // Only the chosen folder's id reaches the listener,
                                                    // and only if its directory is not the excluded one.
                                                    itemClickListener?.onItemClick(item.id)
                                                }
                                            }
                                        )
                                    // The balloon opens under the row's label.
                                    balloon.showAlignBottom(name)
                                }
                            }
                        }
                    } else {
                        // A single folder: its directory name is the clickable text, and its id at
                        // tooltip index 0 is what the listener receives.
                        HistoryFormatter.applyClickableSpans(
                            context                 = itemViewContext,
                            profileTitle            = itemData.fullName,
                            textView                = name,
                            clickableStrings        = listOf(StringUtils.stringOrDefault(itemData.toolTip!![1])),
                        ) { _, _, _ ->
                            val tooltips = itemData.toolTip!!
                            // This compares the directory name at index 1 with the excluded
                            // folder name, as the other branches do.
                            if (StringUtils.stringOrDefault(tooltips[1]) != itemViewContext.getString(StringRes.excludedFolderName)) {
                                itemClickListener?.onItemClick(tooltips[0])
                            }
                        }
                    }
                }
                // Move events with a source and a destination folder group. They need four tooltip
                // elements: source ids, source dirs, destination ids and destination dirs.
                HistoryEventType.MOVE_FOLDER_TO_FOLDER.id,
                HistoryEventType.UNDO_MOVE_FOLDER_TO_FOLDER.id,
                HistoryEventType.MOVE_ONE_DOCUMENT.id -> {
                    val tooltips                = itemData.toolTip!!
                    val folderIds               = tooltips[0].split(",")
                    val folderDirs              = tooltips[1].split(",")
                    // Serves only as a flag. When it is non-empty, the source folder is missing.
                    // The label string stored in it is never read.
                    val archiveFolderIds        = ArrayList<String>()
                    val destinationFolderIds    = tooltips[2].split(",")
                    val destinationFolderDirs   = tooltips[3].split(",")

                    val itemFolderData          = buildArchiveFolders(folderIds, folderDirs)
                    val destinationFolderData   =
                        buildArchiveFolders(destinationFolderIds, destinationFolderDirs)

                    // No source folder: only the placeholder label is kept
                    if (folderIds.size == 1 && (folderIds[0].isEmpty() || folderIds[0] == "-1")) {
                        archiveFolderIds.clear()
                        archiveFolderIds.add(itemViewContext.getString(StringRes.noFolderLabel))
                    }

                    // One source and one destination. The clickable list is [sourceDir, destDir],
                    // or just [destDir] when there is no source. Example: a source id of "-1" with
                    // destination "7"/"Taxes" gives ["Taxes"], and tapping index 0 sends "7",
                    // because the flag list is non-empty.
                    if (folderIds.size == 1 && destinationFolderIds.size == 1) {
                        HistoryFormatter.applyClickableSpans(
                            context                 = itemViewContext,
                            profileTitle            = itemData.fullName,
                            textView                = name,
                            clickableStrings        =
                                if (archiveFolderIds.isNotEmpty()) listOf(
                                    StringUtils.stringOrDefault(destinationFolderDirs[0])
                                ) else listOf(
                                    StringUtils.stringOrDefault(folderDirs[0]),
                                    StringUtils.stringOrDefault(destinationFolderDirs[0])
                                ),
                        ) { _, idx, _ ->
                            val idValue = if (idx == 0 && archiveFolderIds.isEmpty())
                                // Index 0 means the source only when the source is shown.
                                // Otherwise every index maps to the destination.
                                StringUtils.stringOrDefault(folderIds[0])
                            else
                                StringUtils.stringOrDefault(destinationFolderIds[0])
                            val dirValue = if (idx == 0 && archiveFolderIds.isEmpty())
                                folderDirs[0]
                            else
                                destinationFolderDirs[0]
                            // Taps on the excluded folder are dropped, as in the other branches.
                            if (StringUtils.stringOrDefault(dirValue) != itemViewContext.getString(StringRes.excludedFolderName)) {
                                itemClickListener?.onItemClick(idValue)
                            }
                        }
                    } else if (folderIds.size > 1 && destinationFolderIds.size > 1) {
                        // Several sources and several destinations. The texts "<n> <term>" and
                        // "<m> <term>" each open a picker balloon over their own folder list,
                        // source for index 0 and destination otherwise.
                        clickableStrings?.forEach { entry ->
                            if (entry.key == Locale.getDefault().language) {
                                val nameParts = entry.value.split(", ")
                                val first = "${folderIds.size} ${nameParts[0]}"
                                // When both counts are equal, both strings are identical. The span
                                // helper then decides which occurrence each index refers to.
                                val second = "${destinationFolderIds.size} ${nameParts[0]}"
                                HistoryFormatter.applyClickableSpans(
                                    context                 = itemViewContext,
                                    profileTitle            = itemData.fullName,
                                    textView                = name,
                                    clickableStrings        = listOf(
                                        StringUtils.stringOrDefault(first),
                                        StringUtils.stringOrDefault(second)
                                    ),
                                ) { _, idx, clickableString ->
                                    val source = if (idx == 0) itemFolderData else destinationFolderData
                                    val balloon = HistoryFormatter.createFolderPickerBalloon(
                                        context           = itemViewContext,
                                        clickableString   = clickableString,
                                        archiveFolderDataList = source,
                                        appFlag           = AppState.appName
                                    ) { item ->
                                        if (item.directory != itemViewContext.getString(StringRes.excludedFolderName)) {
                                            itemClickListener?.onItemClick(item.id)
                                        }
                                    }
                                    balloon.showAlignBottom(name)
                                }
                            }
                        }
                    } else if (folderIds.size == 1 && destinationFolderIds.size > 1) {
                        // One source and several destinations. Index 0 opens the single source
                        // folder directly, unless it is missing. The count text opens a picker
                        // over the destination folders.
                        clickableStrings?.forEach { entry ->
                            if (entry.key == Locale.getDefault().language) {
                                val values = entry.value.split(", ")
                                val second = "${destinationFolderIds.size} ${values[0]}"
                                HistoryFormatter.applyClickableSpans(
                                    context                 = itemViewContext,
                                    profileTitle            = itemData.fullName,
                                    textView                = name,
                                    clickableStrings        =
                                        if (archiveFolderIds.isNotEmpty()) listOf(
                                            StringUtils.stringOrDefault(second)
                                        ) else listOf(
                                            StringUtils.stringOrDefault(folderDirs[0]),
                                            StringUtils.stringOrDefault(second)
                                        ),
                                ) { _, idx, clickableString ->
                                    if (idx == 0 && archiveFolderIds.isEmpty()) {
                                        // Reached only when the source was shown, so index 0
                                        // really is the source directory.
                                        val folderId = StringUtils.stringOrDefault(folderIds[0])
                                        if (StringUtils.stringOrDefault(folderDirs[0]) != itemViewContext.getString(StringRes.excludedFolderName)) {
                                            itemClickListener?.onItemClick(folderId)
                                        }
                                    } else {
                                        // Reached for the count text, whether it sits at index 0
                                        // (no source) or index 1.
                                        val balloon = HistoryFormatter.createFolderPickerBalloon(
                                            context           = itemViewContext,
                                            clickableString   = clickableString,
                                            archiveFolderDataList = destinationFolderData,
                                            appFlag           = AppState.appName
                                        ) { item ->
                                            if (item.directory != itemViewContext.getString(StringRes.excludedFolderName)) {
                                                itemClickListener?.onItemClick(item.id)
                                            }
                                        }
                                        balloon.showAlignBottom(name)
                                    }
                                }
                            }
                        }
                    } else if(folderIds.size > 1 && destinationFolderIds.size == 1) {
                        // Several sources and one destination. Index 0 is the source count text,
                        // which opens a picker, and index 1 is the destination directory, which is
                        // opened directly. A single destination is not checked for being missing
                        // here.
                        clickableStrings?.forEach { entry ->
                            if (entry.key == Locale.getDefault().language) {
                                val clickableTerms = entry.value.split(", ")
                                val fullTextTerms = listOf("${folderIds.size} ${clickableTerms[0]}")
                                HistoryFormatter.applyClickableSpans(
                                    context                 = itemViewContext,
                                    profileTitle            = itemData.fullName,
                                    textView                = name,
                                    clickableStrings        = listOf(
                                        StringUtils.stringOrDefault(fullTextTerms[0]),
                                        StringUtils.stringOrDefault(destinationFolderDirs[0])
                                    )
                                ) { _, idx, clickableString ->
                                    if (idx == 0) {
                                        val balloon = HistoryFormatter.createFolderPickerBalloon(
                                            context             = itemViewContext,
                                            clickableString     = clickableString,
                                            archiveFolderDataList = itemFolderData,
                                            appFlag             = AppState.appName
                                        ) { item ->
                                            if (item.directory != itemViewContext.getString(StringRes.excludedFolderName)) {
                                                itemClickListener?.onItemClick(item.id)
                                            }
                                        }
                                        balloon.showAlignBottom(name)
                                    } else {
                                        // The single destination's id is forwarded unless its
                                        // directory is the excluded one.
                                        val folderId = StringUtils.stringOrDefault(destinationFolderIds[0])
                                        if (StringUtils.stringOrDefault(destinationFolderDirs[0]) != itemViewContext.getString(StringRes.excludedFolderName)) {
                                            itemClickListener?.onItemClick(folderId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Every other event makes each localized term clickable. Tapping term i shows
                    // tooltip[i] as a message, so the tooltip must have at least as many elements
                    // as there are terms.
                    clickableStrings?.forEach { entry ->
                        if (entry.key == Locale.getDefault().language) {
                            val values = entry.value.split(", ")
                            HistoryFormatter.applyClickableSpans(
                                context                 = itemViewContext,
                                profileTitle            = itemData.fullName,
                                textView                = name,
                                clickableStrings        = values,
                            ) { _, index, _ ->
                                val balloon = HistoryFormatter.createMessageBalloon(
                                    itemViewContext,
                                    itemData.toolTip!![index],
                                )
                                balloon.showAlignBottom(name)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Modes 1 and -1 show every entry; any other mode reports at most itemLimit rows, and never
     * more than the number of entries.
     */
    override fun getItemCount() : Int {
        return if (filterMode == 1 || filterMode == -1) {
            historyEntries.size
        } else {
            // For example, a limit of 3 with 10 entries reports 3 rows.
            minOf(itemLimit, historyEntries.size)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.historyRow, parent, false)
        return HistoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Positions come from getItemCount(), so in limited modes they stay below itemLimit.
        holder.bind(historyEntries[position])
    }

    /**
     * Does not notify the adapter. A new limit is applied only when rows are next counted and
     * bound, such as after setHistoryEntries.
     */
    fun setItemLimit(itemLimit: Int) {
        this.itemLimit = itemLimit
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws everything. This redraw is
     * also what applies earlier changes to the filter mode or limit.
     */
    fun setHistoryEntries(newArchiveBrandedUnbrandedFolderData: ArrayList<HistoryEntriesSubDataModel>) {
        this.historyEntries = newArchiveBrandedUnbrandedFolderData
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener : ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Like setItemLimit, this takes effect only on the next refresh.
     */
    fun setFilterMode(mode: Int) {
        filterMode = mode
    }

    /**
     * Pairs ids with directory names by position and trims both. A missing name falls back to an
     * empty string, and extra names are ignored. Example: ids ["1", " 2"] and dirs ["A"] give (1,
     * "A") and (2, "").
     */
    fun buildArchiveFolders(
        ids: List<String>,
        directories: List<String>
    ): List<ArchiveFolderData> {
        return ids.mapIndexed { idx, id ->
            val dir = if (idx < directories.size) directories[idx] else ""
            val data = ArchiveFolderData()
            data.id = id.trim()
            data.directory = dir.trim()
            data
        }
    }

    /**
     * Lets callers read the mode last set, or -1 if none was set.
     */
    fun getFilterMode() : Int {
        return filterMode
    }
}
