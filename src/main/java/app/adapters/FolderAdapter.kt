/*
 * Drives two folder-picking lists in RecyclerViews. ArchiveFolderAdapter4 keeps one flat itemList
 * in which row 0 is a header, the rows after it up to the next header (view type 1) form the
 * selected section, and the rows after that header are unselected. The move methods shift folders
 * across that second header and copy each change into AppState.archiveFolders, while the view
 * holders call back into them on clicks and report to the listener. Rows with id "-1" act as a
 * marker that leaves the selected section once a real folder is picked. FolderAdapter shows a
 * radio-style single choice, rebinding every row when selectedPosition changes, and locks folders
 * listed in the letterbox.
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
import gb.ColorRes
import gb.StringRes
import ui.binding.CardDualImageBinding
import ui.binding.CheckCardBinding
import ui.binding.RelativeTwoTextBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.network.AuthenticatedGlideUrl
import app.state.AppLogger
import app.state.AppState
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import ui.binding.ElevatedImageItemBinding
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterboxModel
import res.DrawableRes

/**
 * fromFlag "from_trash" hides the private-folder styling in bind, and singleSelect makes each new
 * pick clear the earlier unlocked selections first.
 */
class ArchiveFolderAdapter4(
    val fromFlag: String,
    private val action: FolderAction,
    val singleSelect: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Set from [onCreateViewHolder]; used by view holders for string/context APIs. */
    private lateinit var context: Context

    /**
     * Rows in display order. Every move method expects a header at 0 and a second header (view
     * type 1) further down, because findFirstSelectedIndex throws when that second header is
     * missing. Code that changes this list directly must send its own notify calls.
     */
    val itemList = arrayListOf<ArchiveFolderData>()

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Defaults to appending. The position must be within 0..size, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    fun insertItem(item: ArchiveFolderData, position: Int = itemList.size) {
        itemList.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Notifies only the new range, which starts at the old size. An empty list sends a zero-length
     * range.
     */
    fun appendItems(newItems: List<ArchiveFolderData>) {
        val start = itemList.size
        itemList.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * Matches rows by id, not by identity. A known row is replaced in place and then pulled into
     * the selected section. If it already sits above the second header, moveToSelected leaves it
     * where it is.
     */
    fun updateItem(item: ArchiveFolderData) {
        val position = itemList.indexOfFirst { it.id == item.id }

        if (position == -1) {
            addSelectedItem(item)
        } else {
            itemList[position] = item
            moveToSelected(position)
        }
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * The row's own viewType picks the holder: 0 is a folder, 1 a header, 2 a branded logo.
     * onCreateViewHolder throws for any other value.
     */
    override fun getItemViewType(position: Int): Int = itemList[position].viewType

    /**
     * Inserting at the second header's index puts the folder at the end of the selected section
     * and pushes the header down one. Disabled folders are shown as selected but are kept out of
     * AppState.archiveFolders.
     */
    fun addSelectedItem(item: ArchiveFolderData) {
        item.isFolderSelected = true
        insertItem(item, findFirstSelectedIndex())

        if (!item.isFolderDisabled) {
            AppState.archiveFolders[item.id] = item
        }
    }

    // Index of the first header row (view type 1) after position 0
    fun findFirstSelectedIndex(): Int {
        // Starts at 1 to skip the top header, so the result is at least 1. A result of 1 means the
        // selected section is empty.
        for (index in 1 until itemList.size) {
            val item = itemList[index]

            if (item.viewType == 1) return index
        }

        // Reached when no second header exists, which includes a list holding only the top header.
        throw InvalidStateException()
    }

    /**
     * Keeps a "-1" marker row as the first unselected row. Callers remove a row above the header
     * before inserting, so inserting at the old header index lands just after the header, and one
     * step more lands after a marker. Example: [H0, A, H1, M, C] with header 2 gives 3; after
     * removing A the list is [H0, H1, M, C], and A goes in at 3, after M.
     */
    fun adjustIndex(title2Index: Int): Int {
        return if (title2Index != itemList.lastIndex && itemList[title2Index + 1].id == "-1") title2Index + 1 else title2Index
    }

    /**
     * Unknown view types bind nothing here. They never reach this point, because
     * onCreateViewHolder throws first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as FolderViewHolder).bind(itemList[position])
            }

            1 -> {
                (holder as HeaderViewHolder).bind(itemList[position])
            }

            2 -> {
                (holder as BrandedLogoViewHolder).bind(itemList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Overwritten each time a holder is created. The bind code reads it, and RecyclerView
        // creates a holder before binding one.
        context = parent.context

        return when (viewType) {
            0 -> {
                val binding = CardDualImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                FolderViewHolder(binding)
            }

            1 -> {
                val binding = RelativeTwoTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                HeaderViewHolder(binding)
            }

            2 -> {
                val binding = CheckCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                BrandedLogoViewHolder(binding)
            }

            else -> throw RuntimeException("Unsupported View Type")
        }
    }

    /**
     * Only rows below the second header move. Removing first leaves the header index unchanged, so
     * the row lands as the last selected row and the header shifts down. Example: [H0, A, H1, C,
     * D] with header 2 and position 4 becomes [H0, A, D, H1, C].
     */
    fun moveToSelected(position: Int) {
        val firstSelectedIndex = findFirstSelectedIndex()

        if (position <= firstSelectedIndex) return

        val item = itemList.removeAt(position)
        item.isFolderSelected = true
        itemList.add(firstSelectedIndex, item)

        // Same rule as addSelectedItem: disabled folders are not recorded.
        if (!item.isFolderDisabled) {
            AppState.archiveFolders[item.id] = item
        }

        // The move comes first, then the change, so the moved row is rebound with its new checked
        // state.
        notifyItemMoved(position, firstSelectedIndex)
        notifyItemChanged(firstSelectedIndex)

        // Picking a real folder sends any marker row back to the unselected section. Moving the
        // marker itself skips this step.
        if (item.id != "-1") removeMarkerItem()
    }

    /**
     * Only rows above the second header move. The header index is read before the removal, which
     * is what adjustIndex's offset relies on. The id leaves AppState.archiveFolders whether or not
     * the row is disabled.
     */
    fun moveToUnselected(position: Int) {
        val firstSelectedIndex = findFirstSelectedIndex()

        if (position >= firstSelectedIndex) return

        val updatedIndex = adjustIndex(firstSelectedIndex)
        val item = itemList.removeAt(position)
        item.isFolderSelected = false
        itemList.add(updatedIndex, item)

        notifyItemMoved(position, updatedIndex)
        notifyItemChanged(updatedIndex)

        AppState.archiveFolders.remove(item.id)
    }

    /**
     * A folder not in the list is added, and in single-select mode it replaces the current choice.
     * A known row above the second header is only refreshed with the new data. A row below it is
     * selected, and in single-select mode the others are cleared first.
     */
    fun toggleItem(item: ArchiveFolderData) {
        val position = itemList.indexOfFirst { it.id == item.id }

        if (position == -1) {
            if (singleSelect) {
                selectAndRefresh(item)
            } else {
                addSelectedItem(item)
                removeMarkerItem()
            }
        } else {
            if (position < findFirstSelectedIndex()) {
                itemList[position] = item

                notifyItemChanged(position)
            } else {
                if (singleSelect) unselectAll()

                moveToSelected(position)
            }
        }

        // Row 0's header text depends on how many rows are selected, so it is rebound after every
        // toggle.
        notifyItemChanged(0)
    }

    /**
     * Drops the row entirely instead of moving it, and forgets its id in AppState.archiveFolders.
     * Any position is accepted, not just selected ones.
     */
    fun removeSelectedItem(position: Int) {
        AppState.archiveFolders.remove(itemList.removeAt(position).id)

        notifyItemRemoved(position)
    }

    /**
     * Clearing first means the item that updateItem adds or moves lands after only those rows that
     * unselectAll kept.
     */
    fun selectAndRefresh(item: ArchiveFolderData) {
        unselectAll()
        updateItem(item)
    }

    /**
     * Works upward from the row just above the second header and moves each row to just after that
     * header. It stops at the first row that is not a folder or is disabled, so that row and
     * everything above it stay selected. Example: [H0, A, B, H1, C] becomes [H0, A, H1, B, C],
     * then [H0, H1, A, B, C]; the loop then sees H0 and stops, with A still before B.
     */
    fun unselectAll() {
        var firstSelectedIndex = findFirstSelectedIndex()
        var item = itemList[firstSelectedIndex - 1]

        while (item.viewType == 0 && !item.isFolderDisabled) {
            val updatedIndex = adjustIndex(firstSelectedIndex)
            itemList.removeAt(firstSelectedIndex - 1)
            item.isFolderSelected = false
            itemList.add(updatedIndex, item)

            notifyItemMoved(firstSelectedIndex - 1, updatedIndex)
            notifyItemChanged(updatedIndex)
            AppState.archiveFolders.remove(item.id)

            // The header moved up one place, so both its index and the row above it are read
            // again.
            firstSelectedIndex = findFirstSelectedIndex()
            item = itemList[firstSelectedIndex - 1]
        }
    }

    /**
     * Moves only the first "-1" row found in the selected section. Does nothing when the section
     * is empty or holds no marker.
     */
    fun removeMarkerItem() {
        val firstSelectedIndex = findFirstSelectedIndex()

        for (index in 1 until firstSelectedIndex) {
            val item = itemList[index]

            if (item.id == "-1") {
                moveToUnselected(index)

                return
            }
        }
    }

    /**
     * Each folder is inserted fresh as a selected row, so an existing copy with the same id is
     * removed first to avoid a duplicate. With canRemove false the rows are disabled, so
     * unselectAll and their checkbox cannot clear them, and their ids stay out of
     * AppState.archiveFolders.
     */
    fun markItems(folders: List<ArchiveFolderData>, canRemove: Boolean) {
        for (item in folders) {
            item.isFolderDisabled = !canRemove
            item.isFolderSelected = true

            var position = itemList.indexOfFirst { it.id == item.id }

            if (position != -1) removeSelectedItem(position)

            addSelectedItem(item)

            if (!canRemove) AppState.archiveFolders.remove(item.id)
        }

        notifyItemChanged(0)
    }

    /**
     * Optional. Every callback is a null-safe call, so a missing listener just skips the report.
     */
    var listener: ArchiveItemListener? = null

    inner class FolderViewHolder(private val binding: CardDualImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every visible attribute on each call, because a recycled view keeps whatever the
         * previous row set.
         */
        fun bind(item: ArchiveFolderData) {

            // The marker row is recognised only by its id.
            if (item.id == "-1") {
                AppLogger.applySelectedStyle(binding.imageThree)
            } else {
                AppLogger.applyDefaultStyle(binding.imageThree)
            }


            // === BIND 1st TEXT LINE ===
            binding.titleText.text = item.directory

            // === BIND 2nd TEXT LINE ===
            val subtitle = FolderDisplayHelper.formatItemCount(context, item.noOfDoc)
            binding.subtitleText.text = subtitle

            if (subtitle.isBlank()) {
                AppLogger.applyDefaultStyle(binding.subtitleText)
            } else {
                AppLogger.applySelectedStyle(binding.subtitleText)
            }

            // === BIND TEXT & ICON COLORS ===
            val contrastColor = LibUtilities.contrastHexColor(item.backgroundColor)
            // Text, the folder icon and the enabled checkbox tint all use the colour that
            // contrasts with the card background, so they stay readable on any folder colour.
            val contentColor = LibUtilities.parseColorSafe(contrastColor)
            val clickable = contentColor
            binding.titleText.setTextColor(contentColor)
            binding.subtitleText.setTextColor(contentColor)
            binding.imageOne.setColorFilter(contentColor)

            if (item.hasSubFolders) binding.layoutTwo.visibility = View.VISIBLE
            else binding.layoutTwo.visibility = View.GONE

            binding.cardView.setCardBackgroundColor(
                LibUtilities.parseColorSafe(item.backgroundColor)
            )

            // Private folders get the styled imageTwo, except in the trash view. The divider
            // appears only when the subfolder button is hidden, so the two never show together.
            if (item.isPrivate && fromFlag != "from_trash") {
                binding.imageTwo.apply {
                    setColorFilter(
                        LibUtilities.parseColorSafe(
                            LibUtilities.contrastHexColor(item.backgroundColor)
                        )
                    )

                    AppLogger.applySelectedStyle(binding.imageTwo)
                }
                binding.divider.visibility =
                    if (binding.layoutTwo.visibility == View.VISIBLE)
                        View.GONE else View.VISIBLE
            } else {
                AppLogger.applyDefaultStyle(binding.imageTwo)
                AppLogger.applyDefaultStyle(binding.divider)
            }

            binding.checkBox.isChecked = item.isFolderSelected

            binding.checkBox.isEnabled = !item.isFolderDisabled
            binding.layoutOne.isEnabled = !item.isFolderDisabled

            // Disabled rows get a grey checkbox tint, and the others use the contrast colour.
            binding.checkBox.buttonTintList = ColorStateList.valueOf(
                if (item.isFolderDisabled) ContextCompat.getColor(context, ColorRes.grey) else clickable
            )

            binding.layoutTwo.setOnClickListener {
                listener?.onOpen(item, position)
            }

            // A selected row leaves the selection: rows with parent folders are deleted outright,
            // and the others move below the second header.
            binding.layoutOne.setOnClickListener {
                if (item.isFolderSelected) {
                    val clickedPosition = adapterPosition
                    if (item.parentFolderIDS.isNotEmpty()) removeSelectedItem(clickedPosition)
                    else moveToUnselected(clickedPosition)

                    // For a moved row adapterPosition is read after the change, so the listener
                    // gets the position that reflects it; a removed row reports the index it had.
                    listener?.onMove(
                        item,
                        if (item.parentFolderIDS.isNotEmpty()) clickedPosition else adapterPosition
                    )
                } else {
                    // In single-select mode, and for the marker row, the whole selection is
                    // replaced. Otherwise this row is added and any marker is sent back.
                    if (singleSelect || item.id == "-1") selectAndRefresh(item)
                    else {
                        moveToSelected(adapterPosition)
                        removeMarkerItem()
                    }

                    // adapterPosition is read after the move, so the listener gets the row's new
                    // index.
                    listener?.onAddToFolder(item, adapterPosition)
                }

                // Keeps the top header's count title in step with this click.
                notifyItemChanged(0)
            }
        }
    }

    inner class HeaderViewHolder(private val binding: RelativeTwoTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ArchiveFolderData) {
            binding.subtitleText.text = item.viewTitle

            // Only the header at row 0 counts selections. A boundary of 1 means none and hides the
            // text, 2 means exactly one and uses the singular title, and anything larger uses the
            // plural title.
            if (adapterPosition == 0) {
                binding.titleText.visibility = View.GONE

                val firstSelectedIndex = findFirstSelectedIndex()

                if (firstSelectedIndex != 1) {
                    binding.subtitleText.text =
                        if (firstSelectedIndex == 2) context.getString(StringRes.selected_folder_title) else
                            context.getString(StringRes.selected_folders_title)

                    binding.subtitleText.visibility = View.VISIBLE
                } else binding.subtitleText.visibility = View.GONE
            } else {
                binding.titleText.apply {
                    // This assignment replaces every other paint flag, leaving underline only.
                    paintFlags = Paint.UNDERLINE_TEXT_FLAG

                    visibility = View.VISIBLE

                    setOnClickListener {
                        // Headers other than row 0 offer a restore action through the listener.
                        listener?.onRestore(item, adapterPosition)
                    }
                }
            }
        }
    }

    inner class BrandedLogoViewHolder(private val binding: CheckCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads AppState each time it runs, so a token that changes after binding is picked up on
         * the next call.
         */
        private fun buildHeaders(): Map<String, String> = mapOf(
            "Authorization" to "Bearer ${AppState.sessionToken}",
            "appName" to AppState.appName,
            "language" to AppState.defaultLanguage
        )
        fun bind(item: ArchiveFolderData) {
            val contrastColor = LibUtilities.contrastHexColor(item.backgroundColor)
            val colorInt = LibUtilities.parseColorSafe(contrastColor)
            binding.titleText.setTextColor(colorInt)
            binding.cardView.setCardBackgroundColor(
                LibUtilities.parseColorSafe(
                    item.backgroundColor
                )
            )
            if (!item.brandedLogo.isNullOrEmpty()) {
                // Nothing separates baseUrl from the api path, so baseUrl must carry its own
                // trailing separator.
                val shortUrl =
                    "${AppState.baseUrl}luz_mylife_epost_adapter/api/" +
                            "${SecurePreferences2.tenantId}/" +
                            "${item.brandedLogo}"
                // The headers are passed as a function rather than as a fixed map.
                val glideUrl = AuthenticatedGlideUrl(
                    shortUrl,
                    { buildHeaders() }
                )

                Glide.with(context)
                    .load(glideUrl)
                    .into(binding.iconImage)

            } else {
                // Clearing stops any pending load into a recycled view and removes the previous
                // row's logo.
                Glide.with(context).clear(binding.iconImage)
                binding.iconImage.setImageDrawable(null)
            }
        }
    }
}

/**
 * selectedPosition marks which row shows the selected radio badge. A letterbox, when given, locks
 * the folders whose ids it lists.
 */
class FolderAdapter(private val context: Context, letterbox: LetterboxModel? = null) :
    BaseItemAdapter<ArchiveBrandedUnbrandedFolderData, ElevatedImageItemBinding>() {
    private var listener: FolderClickListener? = null
    /**
     * -1 matches no adapter position, so no row starts out selected.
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
        // Rebinds every row so that both the old and the new choice redraw. A value outside the
        // list leaves no radio selected.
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
        binding.badgeImage.setImageDrawable(ContextCompat.getDrawable(context, imageResource))

        // With a letterbox, listed folders get the disabled badge over the radio and an inactive
        // container, so taps on them are ignored.
        if (letterbox != null) {
            if (letterbox.directoryIds?.contains(model.id) == true) {
                binding.badgeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, DrawableRes.ic_radio_disabled
                    )
                )
                binding.containerLayout.isEnabled = false
            } else {
                binding.containerLayout.isEnabled = true
            }
        }

        binding.nameText.text = model.directory

        // The folder with id "-1" gets its own circle and no elevation
        if (model.id == "-1") {
            binding.photoImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.bg_folder_circle_flat))
            binding.photoImage.setElevationDp(0f)
        } else {
            binding.photoImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.bg_folder_circle))
            binding.photoImage.setElevationDp(20f)
        }

        binding.photoImage.setColorFilter(LibUtilities.parseColorSafe(model.backgroundColor))

        // Assigning 0 clears all paint flags, not just underline.
        if (model.hasSubFolders) binding.nameText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        else binding.nameText.paintFlags = 0

        // A zero count hides the detail line, though its text is still set below.
        if (model.noOfDoc == 0) binding.detailText.visibility = View.GONE else binding.detailText.visibility =
            View.VISIBLE

        binding.detailText.text = FolderDisplayHelper.formatItemCount(context, model.noOfDoc)

        // Reports the folder to the listener, then moves the radio to this row, which rebinds the
        // whole list.
        binding.containerLayout.setOnClickListener {
            listener?.onFolderSelected(model)
            setSelectedPosition(holder.adapterPosition)
        }

        binding.itemLayout.setOnClickListener {
            // Only folders that have subfolders open. The click is ignored for the others.
            if (model.hasSubFolders) listener?.onOpenFolder(model)
        }
    }
}
