/*
 * Binds a list of activity history entries to RecyclerView rows, each showing an icon and a line
 * of text tinted for the current app key, and turns each entry's tooltip strings into tappable
 * tooltip chips. setHistoryEntries supplies the list, while setDisplayMode and setVisibleLimit
 * decide through getItemCount whether all entries or only the first few are shown; those two
 * setters do not refresh the view themselves. When a row is bound, the entry's id decides how its
 * tooltip strings are parsed. Comma-separated id and directory lists are paired by
 * buildArchiveFolders, and counts are joined with a word taken from ActivityHistory's translation
 * map for the current locale. Tapping a chip either opens a balloon or reports a folder id through
 * ItemClickListener.onFolderClick, and it reports only when the chosen directory differs from the
 * unavailable-folder string.
 */
package com.valrelin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.customUI.ActivityHistory
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.HistoryEntriesSubDataModel
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.utilities.utils.LocaleHelper
import com.skydoves.balloon.Balloon
import or.R

/**
 * Adapter for the activity history RecyclerView
 * Shows either all history entries or only a limited number of them, depending on the display mode
 */
class ActivityHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<ActivityHistoryAdapter.ActivityHistoryViewHolder>() {

    /**
     * Optional: every click path reads it with a safe call, so taps made before
     * setItemClickListener do nothing.
     */
    private var itemClickListener: ItemClickListener? = null
    /**
     * Starts at 0, so in any limited mode getItemCount returns 0 until setVisibleLimit gives a
     * positive number.
     */
    private var visibleLimit = 0
    /**
     * Replaced as a whole by setHistoryEntries, and onBindViewHolder indexes it directly by
     * adapter position.
     */
    private var historyEntries = ArrayList<HistoryEntriesSubDataModel>()
    /**
     * Starts equal to MODE_DEFAULT, so a freshly created adapter shows every entry.
     */
    private var displayMode = -1

    /**
     * Mode in which, like mode 1, the whole list is shown; any other value caps the rows at
     * visibleLimit.
     */
    private val MODE_DEFAULT = -1

    /**
     * Returns the current display mode of the adapter
     * @return The display mode; 1 and MODE_DEFAULT show all entries
     */
    fun getDisplayMode(): Int = displayMode

    /**
     * Rebuilds a row's content on every bind and looks its views up by id each time instead of
     * caching them.
     */
    inner class ActivityHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds data to the view holder
         * @param itemData The history item data to display
         */
        fun bind(itemData: HistoryEntriesSubDataModel) {
            val itemView = this.itemView
            val context = itemView.context
            val icon = itemView.findViewById<ImageView>(R.id.icon)
            val text = itemView.findViewById<TextView>(R.id.text)
            // The divider rule below depends on the adapter-level displayMode and visibleLimit,
            // not on the item, so changing either needs a rebind before rows change.
            val divider = itemView.findViewById<View>(R.id.divider)
            // In limited mode the divider is hidden for items beyond the visible limit
            if (displayMode != 1 && displayMode != MODE_DEFAULT && adapterPosition >= visibleLimit) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // Both calls take the same app key, so the link colour and the icon tint are chosen
            // for the same app.
            LibUtilities.setLinkTextColor(text, LibConstants.getAppNameKey(), context)
            LibUtilities.setColorFilterByApp(icon, LibConstants.getAppNameKey(), context)

            text.text = itemData.data
            // AddressHelper.resolveIcon turns the entry's icon value into the resource id that
            // setImageResource needs.
            icon.setImageResource(AddressHelper.resolveIcon(itemData.icon))

            // The map is keyed by language code, which is compared with the current locale's
            // language below. It may be null, and then the count-label and default branches show
            // no tooltip at all.
            val translationsMap =
                ActivityHistory.showTooltipActionTranslations(AddressHelper.resolveIcon(itemData.id))


            // A null or empty tooltip list leaves the row as plain text with no tooltip.
            val tooltips = itemData.toolTip
            if (!tooltips.isNullOrEmpty()) {
                // The entry id chooses how the tooltip strings are read: single-side folder
                // operations, moves with a source and a destination, or a default where each
                // string is shown as it is.
                when(itemData.id){
                    // For these operations tooltips[0] holds comma-separated folder ids and
                    // tooltips[1] their directories in the same order, so the list must have at
                    // least two entries.
                    ActivityHistory.HISTORY.UNDO_MOVE_FOLDERS.id,
                    ActivityHistory.HISTORY.MOVE_SUB_FOLDER_TO_ROOT.id,
                    ActivityHistory.HISTORY.MOVE_FOLDER_SUB_FOLDER.id,
                    ActivityHistory.HISTORY.UNDO_REMOVAL.id,
                    ActivityHistory.HISTORY.UPLOAD_INTO_FOLDER.id,
                    ActivityHistory.HISTORY.SCANNED_TO_FOLDER.id,
                    ActivityHistory.HISTORY.REMOVE_LETTER_FROM_FOLDER.id,
                    ActivityHistory.HISTORY.UNDO_COPY.id,
                    ActivityHistory.HISTORY.COPY_DOCUMENT.id,
                    ActivityHistory.HISTORY.STORE_LETTER_INTO_FOLDER.id -> {
                        //Source Id
                        val ids = tooltips[0].split(",")
                        //Source Directory
                        val directories = tooltips[1].split(",")

                        // Pairs each id with the directory at the same index; for example, ids
                        // ["4","9"] and directories ["A","B"] give the folders 4/A and 9/B.
                        val source = buildArchiveFolders(ids, directories)

                        // Several folders collapse into one count label that opens a balloon
                        // listing them. A single folder is shown by its directory and reported
                        // directly when tapped.
                        if (ids.size > 1) {
                            if (translationsMap != null) {
                                for ((key, value) in translationsMap) {
                                    // Only the translation for the current locale's language
                                    // produces a tooltip; if no key matches, the row gets none.
                                    if(key == LocaleHelper.getCurrentLocale().language) {
                                        val sourceRes = value.split(", ")
                                        // The first ", "-separated part of the translation is the
                                        // word placed after the count; for example, 3 ids and a
                                        // value "X, Y" give "3 X".
                                        val finalString = "${ids.size} ${sourceRes[0]}"
                                        ActivityHistory.showTooltip(
                                            context,
                                            itemData.fullName,
                                            text,
                                            arrayListOf(AddressHelper.formatAddress(finalString))
                                        ) { _, index, string ->
                                            val finalArray = if(index==0) source else source
                                            // The balloon lists every folder, and a tapped folder
                                            // is reported only if its directory is not the
                                            // unavailable-folder string.
                                            ActivityHistory.showFolderBalloon(
                                                context,
                                                string,
                                                finalArray,
                                                LibConstants.getAppNameKey()
                                            ) {
                                                // Compares the trimmed directory from
                                                // buildArchiveFolders, so a directory holding that
                                                // string plus spaces still counts as unavailable.
                                                if (it.directory != context.getString(R.string.unavailable_folder)) {
                                                    itemClickListener?.onFolderClick(it.id)
                                                }
                                            }.also {
                                                Balloon.O0(it, text, 0, 0, 6, null)
                                            }
                                        }
                                    }

                                }
                            }
                        } else {
                            // Single folder: the chip shows the formatted directory, and a tap
                            // reports the raw id from tooltips[0] unless that formatted directory
                            // equals the unavailable-folder string.
                            ActivityHistory.showTooltip(
                                context,
                                itemData.fullName,
                                text,
                                arrayListOf(  AddressHelper.formatAddress(tooltips[1]))
                            ) { _, _, _ ->
                                if (AddressHelper.formatAddress(tooltips[1]) != context.getString(R.string.unavailable_folder))
                                    itemClickListener?.onFolderClick(tooltips[0])
                            }
                        }

                    }


                    // For moves, tooltips[0] and [1] are the source ids and directories, and
                    // tooltips[2] and [3] are the destination ids and directories, so four entries
                    // are required.
                    ActivityHistory.HISTORY.MOVE_FOLDER_TO_FOLDER.id,
                    ActivityHistory.HISTORY.UNDO_MOVE_FOLDER_TO_FOLDER.id,
                    ActivityHistory.HISTORY.MOVE_ONE_DOCUMENT.id -> {

                            //Source Id
                            val sourceId = tooltips[0].split(",")
                            //Source Directory
                            val sourceDirectories = tooltips[1].split(",")
                            //Copied To Id
                            var copiedToId = ArrayList<String>()
                            //Copied To Directory
                            val copiedToDirectory = tooltips[3].split(",")
                            // Destination ids are read from index 2 and destination directories
                            // from index 3, which is the reverse of the order of the reads just
                            // above.
                            val copiedToC = tooltips[2].split(",")
                            val source = buildArchiveFolders(sourceId, sourceDirectories)
                            // Built here even when not used, so both the source and destination
                            // lists are ready for whichever layout is chosen below.
                            val copiedTo = buildArchiveFolders(copiedToC, copiedToDirectory)
                            // A lone empty or "-1" source id means there is no source, and
                            // "".split(",") yields [""], so an empty string lands here too. Adding
                            // the label to copiedToId marks this case; later checks only test
                            // whether that list is empty.
                            if(sourceId.size == 1 && (sourceId[0].isEmpty() || sourceId[0]=="-1")){
                                copiedToId.clear()
                                copiedToId.add(context.getString(R.string.no_source_label))
                            }
                            // The two counts give four layouts, (1,1), (many,many), (1,many) and
                            // (many,1); on each side a single folder becomes a directory chip and
                            // several become a count label.
                            if (sourceId.size == 1 && copiedToC.size == 1) {
                                ActivityHistory.showTooltip(
                                    context,
                                    itemData.fullName,
                                    text,
                                    if(copiedToId.isNotEmpty()){
                                        // With no source only the destination chip is shown, so a
                                        // tap at index 0 has to mean the destination, which the
                                        // else branch below handles.
                                        arrayListOf(AddressHelper.formatAddress(copiedToDirectory[0]))
                                    }else {
                                        arrayListOf(
                                            AddressHelper.formatAddress(sourceDirectories[0]),
                                            AddressHelper.formatAddress(copiedToDirectory[0])
                                        )
                                    }
                                ) { _, index, _ ->
                                    val finalIdS: String
                                    val finalS: String

                                    // Index 0 is the source only when a source chip exists; for
                                    // example, source "-1" with destination id "12" gives one
                                    // chip, and tapping it reports "12".
                                    if (index==0 && copiedToId.isEmpty()) {
                                        finalIdS = AddressHelper.formatAddress(sourceId[0])
                                        finalS = AddressHelper.formatAddress(sourceDirectories[0])

                                    } else {
                                        // Both the id and the directory go through formatAddress
                                        // here, and the formatted directory is what gets compared
                                        // with the unavailable-folder string.
                                        finalIdS = AddressHelper.formatAddress(copiedToC[0])
                                        finalS = AddressHelper.formatAddress(copiedToDirectory[0])

                                    }
                                    if (finalS != context.getString(R.string.unavailable_folder)) {
                                        itemClickListener?.onFolderClick(finalIdS)
                                    }
                                }
                            } else if (sourceId.size > 1 && copiedToC.size > 1) {
                                // Both sides become count labels: tapping index 0 opens the source
                                // folders and index 1 the destination folders, each in its own
                                // balloon.
                                if (translationsMap != null) {
                                    for ((key, value) in translationsMap) {
                                        if(key == LocaleHelper.getCurrentLocale().language) {
                                            val sourceRes = value.split(", ")
                                            val stringRes = value.split(", ")
                                            // For example, 2 sources and 5 destinations with a
                                            // value "X, Y" give the chips "2 X" and "5 X".
                                            val finalS = "${sourceId.size} ${sourceRes[0]}"
                                            val finalCopiedToS = "${copiedToC.size} ${stringRes[0]}"
                                            ActivityHistory.showTooltip(
                                                context,
                                                itemData.fullName,
                                                text,
                                                arrayListOf(
                                                    AddressHelper.formatAddress(finalS),
                                                    AddressHelper.formatAddress(finalCopiedToS)
                                                )
                                            ) { _, index, string ->
                                                val finalArray = if(index==0) source else copiedTo
                                                // Built from the chip that was tapped; only folders
                                                // whose directory is not the unavailable-folder
                                                // string are reported.
                                                ActivityHistory.showFolderBalloon(
                                                    context,
                                                    string,
                                                    finalArray,
                                                    LibConstants.getAppNameKey()
                                                ) {
                                                    if (it.directory != context.getString(R.string.unavailable_folder)) {
                                                        itemClickListener?.onFolderClick(it.id)
                                                    }
                                                }.also {
                                                    Balloon.O0(it, text, 0, 0, 6, null)
                                                }

                                            }
                                        }

                                    }
                                }
                            } else if (sourceId.size == 1 && copiedToC.size > 1) {

                                // The destination becomes a count label, while the source, when
                                // there is one, stays a plain directory chip that is reported
                                // directly.
                                if (translationsMap != null) {
                                    for ((key, value) in translationsMap) {
                                        if(key == LocaleHelper.getCurrentLocale().language) {
                                            val stringRes = value.split(", ")
                                            val finalCopiedToS = "${copiedToC.size} ${stringRes[0]}"

                                            ActivityHistory.showTooltip(
                                                context,
                                                itemData.fullName,
                                                text,
                                                if (copiedToId.isNotEmpty()) arrayListOf(AddressHelper.formatAddress(finalCopiedToS)) else arrayListOf(
                                                    AddressHelper.formatAddress(sourceDirectories[0]),
                                                    AddressHelper.formatAddress(finalCopiedToS)
                                                )
                                            ) { _, index, string ->
                                                if (index == 0 && copiedToId.isEmpty()) {
                                                    // Reached only when a source chip exists; with no
                                                    // source, every tap falls through to the destination
                                                    // balloon.
                                                    val finalS = AddressHelper.formatAddress(sourceId[0])
                                                    if (AddressHelper.formatAddress(sourceDirectories[0]) != context.getString(
                                                            R.string.unavailable_folder
                                                        )
                                                    ) itemClickListener?.onFolderClick(finalS)
                                                } else {
                                                    // Lists every destination folder, so the user picks
                                                    // one of the several targets.
                                                    ActivityHistory.showFolderBalloon(
                                                        context,
                                                        string,
                                                        copiedTo,
                                                        LibConstants.getAppNameKey()
                                                    ) {
                                                        if (it.directory != context.getString(R.string.unavailable_folder)) {
                                                            itemClickListener?.onFolderClick(it.id)
                                                        }


                                                    }.also {
                                                        Balloon.O0(it, text, 0, 0, 6, null)
                                                    }
                                                }
                                            }
                                        }


                                    }
                                }
                            } else if (sourceId.size > 1 && copiedToC.size == 1) {

                                // The reverse of the previous layout: the source is a count label
                                // that opens a balloon, and the destination is a directory chip
                                // reported by its id.
                                if (translationsMap != null) {
                                    for ((key, value) in translationsMap) {
                                        if(key == LocaleHelper.getCurrentLocale().language) {
                                            val sourceRes = value.split(", ")
                                            val finalS = "${sourceId.size} ${sourceRes[0]}"
                                            ActivityHistory.showTooltip(
                                                context,
                                                itemData.fullName,
                                                text,
                                                arrayListOf(
                                                    AddressHelper.formatAddress(finalS),
                                                    AddressHelper.formatAddress(copiedToDirectory[0])
                                                )
                                            ) { _, index, string ->

                                                if (index == 0) {
                                                    ActivityHistory.showFolderBalloon(
                                                        context,
                                                        string,
                                                        source,
                                                        LibConstants.getAppNameKey()
                                                    ) {
                                                        if (it.directory != context.getString(R.string.unavailable_folder)) {
                                                            itemClickListener?.onFolderClick(it.id)
                                                        }


                                                    }.also {
                                                        Balloon.O0(it, text, 0, 0, 6, null)
                                                    }
                                                } else {
                                                    // The single destination id is formatted before it
                                                    // is reported, while the check uses the formatted
                                                    // destination directory.
                                                    val finalS = AddressHelper.formatAddress(copiedToC[0])
                                                    if (AddressHelper.formatAddress(copiedToDirectory[0]) != context.getString(
                                                            R.string.unavailable_folder
                                                        )
                                                    )
                                                        itemClickListener?.onFolderClick(finalS)

                                                }
                                            }
                                        }


                                    }
                                }
                            }

                    }
                    else -> {
                        // Default case: the translation's ", "-separated parts become the chip
                        // labels, and tapping chip n shows tooltips[n] in a plain-text balloon, so
                        // tooltips needs at least as many entries as the translation has parts.
                        if (translationsMap != null) {
                            for ((key, value) in translationsMap) {
                                    if(key == LocaleHelper.getCurrentLocale().language) {
                                        val sourceRes = value.split(", ")
                                        val arrayForTooltip = sourceRes

                                        ActivityHistory.showTooltip(
                                            context,
                                            itemData.fullName, 
                                            text,
                                            arrayForTooltip
                                        ) { _, boolean, string ->
                                            val s = tooltips[boolean]

                                            // Shows the raw tooltip string for the tapped index,
                                            // with no folder lookup and no listener call.
                                            ActivityHistory.showSimpleBalloon(
                                                context,
                                                s
                                            ).also {
                                                Balloon.O0(it, text, 0, 0, 6, null)
                                            }

                                        }
                                }
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Sets the listener for item click events
     * @param itemClickListener The listener to be notified of item clicks
     */
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        // Click lambdas read this field at tap time, so rows that are already bound use the new
        // listener on their next tap without a rebind.
        this.itemClickListener = itemClickListener
    }

    /**
     * Interface definition for callbacks to be invoked when an item is clicked
     */
    interface ItemClickListener {
        /**
         * Called when a folder link is clicked
         * @param folderId The ID of the clicked folder
         */
        fun onFolderClick(folderId: String)
    }

    /**
     * Updates the list of all history entries and refreshes the adapter
     * @param newArchiveBrandedUnbrandedFolderData The new list of history entries
     */
    fun setHistoryEntries(newArchiveBrandedUnbrandedFolderData: ArrayList<HistoryEntriesSubDataModel>) {
        // Keeps the caller's list object itself and refreshes all rows, unlike setVisibleLimit and
        // setDisplayMode, which rely on this call or a later notify to take effect.
        historyEntries = newArchiveBrandedUnbrandedFolderData
        notifyDataSetChanged()
    }

    /**
     * Sets the visible limit for items
     * @param visibleItems Number of items to show when the display mode is neither 1 nor MODE_DEFAULT
     */
    fun setVisibleLimit(visibleItems: Int) {
        // Does not refresh the view: set it before setHistoryEntries or notify the adapter
        // afterwards.
        visibleLimit = visibleItems
    }

    /**
     * Returns the appropriate item count based on the current display mode
     * @return The number of items to display
     */
    override fun getItemCount(): Int {
        // Modes 1 and MODE_DEFAULT show the whole list. Any other mode shows at most visibleLimit
        // rows, and never more than the list holds.
        return when (displayMode) {
            // For example, with 10 entries and visibleLimit 3, mode 1 or -1 gives 10 and mode 2
            // gives 3; with only 2 entries, mode 2 gives 2.
            1, MODE_DEFAULT -> historyEntries.size
            else -> minOf(visibleLimit, historyEntries.size)
        }
    }

    /**
     * Sets the display mode of the adapter
     * @param mode The display mode; 1 and MODE_DEFAULT show all entries
     */
    fun setDisplayMode(mode: Int) {
        // Does not refresh the view, so the new row count shows only after setHistoryEntries or a
        // notify call.
        displayMode = mode
    }


    /**
     * Every row uses the same layout, and the view is not attached to the parent here because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityHistoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.activity_history_item, parent, false)
        return ActivityHistoryViewHolder(view)
    }

    /**
     * Missing directories become empty strings, directories beyond the number of ids are dropped,
     * and both values are trimmed so ", "-separated input works too. For example, ids ["1"," 2"]
     * with directories ["A"] give 1/A and 2 with an empty directory.
     */
    fun buildArchiveFolders(
        ids: List<String>,
        directories: List<String>
    ): List<ArchiveFolderData> {
        return ids.mapIndexed { index, id ->
            val directory = directories.getOrNull(index).orEmpty()
            ArchiveFolderData().also {
                it.id = id.trim()
                it.directory = directory.trim()
            }
        }
    }
    /**
     * The position always falls inside historyEntries because getItemCount never returns more than
     * its size.
     */
    override fun onBindViewHolder(holder: ActivityHistoryViewHolder, position: Int) {
        holder.bind(historyEntries[position])
    }




}
