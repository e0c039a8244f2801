/*
 * Shows a bottom sheet of bulk actions for a multi-selection and reports the chosen action to a
 * listener. createInstance packs the origin tag, an action-to-enabled map (as a Gson JSON string)
 * and the network type name into the arguments. onCreateView decodes them before inflating the
 * binding, and onViewCreated tints and wires every row. A null origin keeps the layout's default
 * rows, while any other value hides all rows and reveals only the passed actions, each enabled by
 * its flag. Most taps dismiss the sheet and then call the ItemClickListener given through
 * setItemClickListener; with no listener set, a tap does nothing beyond dismissing.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrelin.utilities.helper.Extensions.setGone as gone
import com.valrelin.utilities.helper.Extensions.setEnabledWithAlpha
import com.valrelin.utilities.helper.Extensions.setVisible as visible
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import ui.binding.MultiSelectOptionsBinding
import resources.R
import unnamed.NetworkType

class MultiSelectOptionsBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        const val ARG_FROM = "from"
        const val ARG_ACTIONS_WITH_STATE = "actionsWithState"
        const val ARG_NETWORK_TYPE = "networkType"

        /**
         * Omitting from selects the default layout in onViewCreated, while any non-null value,
         * even an empty string, selects the action-list mode.
         */
        fun createInstance(
            from: String? = null,
            actionsWithState: Map<MultiSelectAction, Boolean>? = null,
            networkType: NetworkType
        ): MultiSelectOptionsBottomSheetFragment {
            return MultiSelectOptionsBottomSheetFragment().apply {
                val args = Bundle().apply {
                    putString(ARG_FROM, from)
                    // Gson turns a null map into the JSON literal null, which parses back to null,
                    // so no rows become visible in the action-list mode.
                    putString(ARG_ACTIONS_WITH_STATE, Gson().toJson(actionsWithState))
                    // Stored by enum name, so onCreateView can restore it with valueOf.
                    putString(ARG_NETWORK_TYPE, networkType.name)
                }

                arguments = args
            }
        }
    }

    private var from: String? = null
    private var actionsWithState: Map<MultiSelectAction, Boolean>? = null
    private lateinit var networkType: NetworkType

    private var itemClickListener: ItemClickListener? = null
    private var binding: MultiSelectOptionsBinding? = null
    /**
     * Throws until onCreateView has assigned binding, so every view access must come after that
     * point.
     */
    private val b get() = binding!!

    private var actions: List<MultiSelectAction>? = null
    private var actionStates: Map<MultiSelectAction, Boolean> = mapOf()
    /**
     * Only the action-list branch of onViewCreated sets this, so the default layout always passes
     * false to the listener.
     */
    private var areBothSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.apply {
            from = getString(ARG_FROM)
            // The anonymous TypeToken keeps the generic Map<MultiSelectAction, Boolean> type, so
            // Gson rebuilds enum keys and Boolean values.
            actionsWithState = Gson().fromJson(
                getString(ARG_ACTIONS_WITH_STATE),
                object : TypeToken<Map<MultiSelectAction, Boolean>>() {}.type
            )
            // A missing argument becomes an empty string, and valueOf throws
            // IllegalArgumentException for that or any unknown name.
            networkType = NetworkType.valueOf(getString(ARG_NETWORK_TYPE) ?: "")
            // Keys are sorted by enum declaration order, not map order, and that order decides
            // which rows in updateAction get a divider.
            actions = actionsWithState?.keys?.toList()?.sorted() ?: listOf()
            actionStates = actionsWithState ?: mapOf()
        }

        binding = MultiSelectOptionsBinding.inflate(layoutInflater, container, false)
        return b.root
    }

    /**
     * Dismissing on every pause means the sheet never stays open while the screen is in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(LibUtilities) { setTransparentBackground() }

        LibUtilities.setLinkTextColor(b.tvTitle, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setLinkTextColor(b.tvDelete, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setLinkTextColor(b.tvMarkUnread, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setLinkTextColor(b.tvStorage, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setLinkTextColor(b.tvAddToFolder, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setLinkTextColor(b.tvMove, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setLinkTextColor(b.tvShare, LibConstants.getAppNameKey(), requireContext())
        b.llDelete.setOnClickListener { onDeleteClick() }

        LibUtilities.setColorFilterByApp(b.ivDelete, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setColorFilterByApp(b.ivStorage, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setColorFilterByApp(b.ivMarkUnread, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setColorFilterByApp(b.ivAddToFolder, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setColorFilterByApp(b.ivMove, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setColorFilterByApp(b.ivDownload, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setColorFilterByApp(b.ivShare, LibConstants.getAppNameKey(), requireContext())

        b.llDelete.setOnClickListener { onRemoveClick() }
        b.llStore.setOnClickListener { onStorageClick() }
        b.llDownload.setOnClickListener { onDownloadClick(it) }
        b.llAddToFolder.setOnClickListener { onAddToFolderClick() }
        b.llMove.setOnClickListener { onMoveClick() }
        b.llShare.setOnClickListener { onShareClick() }

        // Default layout: only the download and mark-read rows are adjusted here. Download is
        // enabled unless areAllLettersSkipped says otherwise, and both dividers follow the
        // download row's visibility.
        if (from == null) {
            b.llDownload.setEnabledWithAlpha(!LibUtilities.areAllLettersSkipped(networkType))
            b.viewDownload.isVisible = b.llDownload.isVisible
            b.viewReadUnread.isVisible = b.llDownload.isVisible
            b.llMarkUnread.visibility = View.VISIBLE
            setupMarkUnread()
        } else {
            // Every row and divider is hidden first, so only the actions in the map become visible
            // afterwards.
            prepareViews()
            actions?.forEach { updateAction(it) }
            // True only when both shared LibConstants collections are non-empty at the moment the
            // sheet is built. The value is then passed to the folder, download and mark-read
            // callbacks.
            areBothSelected = LibConstants.letterboxModels.isNotEmpty() &&
                    LibConstants.archiveBrandedFolders.isNotEmpty()
        }
    }

    /**
     * Requires actions to be filled by onCreateView. An action with no entry in actionStates is
     * shown disabled. For example, with actions [ARCHIVE, MOVE], ARCHIVE has idx 0 and gets no
     * divider, while MOVE has idx 1 and shows viewMove.
     */
    private fun updateAction(action: MultiSelectAction) {
        val idx = actions!!.indexOf(action)
        // The divider above an action is shown only when it is not the first one
        val hasDivider = idx > 0

        when (action) {
            // The delete row has no divider of its own, so its position never adds one.
            MultiSelectAction.DELETE -> b.llDelete.setEnabledWithAlpha(actionStates[action] ?: false).visible()
            MultiSelectAction.ARCHIVE -> {
                b.llStore.setEnabledWithAlpha(actionStates[action] ?: false).visible()
                b.viewStorage.isVisible = hasDivider
            }
            MultiSelectAction.ADD_TO_FOLDER -> {
                b.llAddToFolder.setEnabledWithAlpha(actionStates[action] ?: false).visible()
                b.viewAddToFolder.isVisible = hasDivider
            }
            MultiSelectAction.MOVE -> {
                b.llMove.setEnabledWithAlpha(actionStates[action] ?: false).visible()
                b.viewMove.isVisible = hasDivider
            }
            MultiSelectAction.MARK_UNREAD -> {
                // Sets the label, icon and listener from the current selection before the row is
                // enabled and shown.
                setupMarkUnread()
                b.llMarkUnread.setEnabledWithAlpha(actionStates[action] ?: false).visible()
                b.viewReadUnread.isVisible = hasDivider
            }
            MultiSelectAction.DOWNLOAD -> {
                b.llDownload.setEnabledWithAlpha(actionStates[action] ?: false).visible()
                b.viewDownload.isVisible = hasDivider
            }
            MultiSelectAction.SHARE -> {
                b.llShare.setEnabledWithAlpha(actionStates[action] ?: false).visible()
                b.viewShare.isVisible = hasDivider
            }
            else -> {}
        }
    }

    private fun prepareViews() {
        listOf(b.llStore, b.viewStorage, b.llDownload, b.viewDownload, b.llShare, b.viewShare, b.llMarkUnread,
            b.viewReadUnread, b.llDelete, b.llMove, b.viewMove, b.llAddToFolder, b.viewAddToFolder)
            .forEach { it.gone() }
    }

    /**
     * The flag is read once here and captured by the click listener. If a read letter is present,
     * the row says "mark as unread" and a tap reports markAsUnread = true, even if the selection
     * changes later.
     */
    private fun setupMarkUnread() {
        val markUnread = LibConstants.isReadLetterPresentInSelections()
        if (markUnread) {
            b.tvMarkUnread.text = getString(R.string.mark_as_unread)
            b.ivMarkUnread.setImageResource(R.drawable.icon_mark_unread)
        } else {
            b.tvMarkUnread.text = getString(R.string.mark_as_read)
            b.ivMarkUnread.setImageResource(R.drawable.icon_mark_read)
        }

        b.llMarkUnread.setOnClickListener { onMarkAsReadClick(markUnread) }
    }

    /**
     * The listener lives only in this field and not in the arguments, so it must be set on each
     * new instance before the user taps.
     */
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Delete, add-to-folder, download and share default to no-ops; the other callbacks must be
     * implemented.
     */
    interface ItemClickListener {
        fun deleteClick() {}

        fun storageClick()

        fun addToFolderClick(areBothSelected: Boolean) {}

        fun moveClick()

        fun downloadClick(areBothSelected: Boolean, view: View) {}

        /**
         * markAsUnread carries the flag that setupMarkUnread captured when it built the row.
         */
        fun markAsReadClick(areBothSelected: Boolean, markAsUnread: Boolean)

        fun shareClick() {}
    }

    /**
     * Dismisses before calling the listener, so the callback runs with the sheet already on its
     * way out.
     */
    private fun onDeleteClick() {
        dismiss()
        itemClickListener?.deleteClick()
    }

    private fun onRemoveClick() {
        dismiss()
        itemClickListener?.deleteClick()
    }

    private fun onStorageClick() {
        dismiss()
        itemClickListener?.storageClick()
    }

    /**
     * Unlike the other handlers, this one leaves the sheet open and hands the tapped row view to
     * the listener.
     */
    private fun onDownloadClick(view: View) {
        itemClickListener?.downloadClick(areBothSelected, view)
    }

    private fun onAddToFolderClick() {
        dismiss()
        itemClickListener?.addToFolderClick(areBothSelected)
    }

    private fun onMoveClick() {
        dismiss()
        itemClickListener?.moveClick()
    }

    private fun onShareClick() {
        dismiss()
        itemClickListener?.shareClick()
    }

    private fun onMarkAsReadClick(markAsUnread: Boolean) {
        dismiss()
        itemClickListener?.markAsReadClick(areBothSelected, markAsUnread)
    }
}
