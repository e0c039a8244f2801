/*
 * Shows a bottom sheet of item actions (delete, store, download, add to folder, move, mark read or
 * unread) and forwards each tap to an ActionListener after dismissing itself. onViewCreated themes
 * texts and icons, wires the rows, then decides which rows appear: with from null it shows the
 * default set, otherwise it hides every row and reveals only those named in actions, each with a
 * divider unless it comes first. The mark row's label, icon and click argument come from
 * updateMarkUnreadState, which reads AppState at the moment it runs. The sheet dismisses itself on
 * pause.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.binding.AlertDialogBinding
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringRes
import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.NetworkType

class MessageActionSheet(
    private val appFlag: String,
    private val from:String? = null,
    actions: List<ItemAction>? = null,
    private val networkType: NetworkType
) : BottomSheetDialogFragment() {

    private var binding: AlertDialogBinding? = null
    /**
     * toList copies the caller's list, so later changes to that list do not alter which rows show.
     */
    private val actions: List<ItemAction>? = actions?.toList()


    /**
     * onDelete, onStore and onMove have empty default bodies, so an implementer only has to supply
     * the other three; the defaults make those taps just dismiss.
     */
    interface ActionListener {
        fun onDelete() {}
        fun onStore() {}
        fun onMove() {}
        fun onAddToFolder()
        fun onMarkUnread(originalUnreadState: Boolean)
        fun onDownload() // 直接下载
    }

    /**
     * Null until setActionListener; every handler calls through ?., so without a listener a tap
     * only dismisses the sheet.
     */
    private var actionListener: ActionListener? = null

    fun setActionListener(itemClickListener: ActionListener) {
        actionListener = itemClickListener
    }

   override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlertDialogBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        this.dismiss()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground(this)
        val ui = AppUiHelper
        val app = AppState
        ui.setTextColorPrimary(getBinding().title7, app.appName, requireContext())
        ui.setTextColorPrimary(getBinding().title6, app.appName, requireContext())
        ui.setTextColorPrimary(getBinding().title4, app.appName, requireContext())
        ui.setTextColorPrimary(getBinding().title2, app.appName, requireContext())
        ui.setTextColorPrimary(getBinding().title5, app.appName, requireContext())
        ui.setTextColorPrimary(getBinding().title3, app.appName, requireContext())
        ui.setTextColorPrimary(getBinding().title1, app.appName, requireContext())

        getBinding().llDelete.setOnClickListener { v: View -> onDeleteClick(this, v) }
        ui.setIconTint(getBinding().icon8, app.appName, requireContext())
        ui.setIconTint(getBinding().icon7, app.appName, requireContext())
        ui.setIconTint(getBinding().icon5, app.appName, requireContext())
        ui.setIconTint(getBinding().icon3, app.appName, requireContext())
        ui.setIconTint(getBinding().icon6, app.appName, requireContext())
        ui.setIconTint(getBinding().icon4, app.appName, requireContext())
        ui.setIconTint(getBinding().icon1, app.appName, requireContext())

        getBinding().llDelete.setOnClickListener { v: View -> onDeleteAltClick(this, v) }
        getBinding().llStore.setOnClickListener { v: View -> onStoreClick(this, v) }
        getBinding().llDownload.setOnClickListener { v: View -> onDownloadClick(this, v) }
        getBinding().llAddToFolder.setOnClickListener { v: View -> onAddToFolderClick(this, v) }
        getBinding().llMove.setOnClickListener { v: View -> onMoveClick(this, v) }

        // from null selects the default layout: the download row depends on networkType and the
        // mark row is always shown.
        if (from == null) {
            // The row shows only when AppUiHelper.hasDownloadableLetters returns false for
            // networkType; both dividers then follow this row, so hiding it also hides the
            // read/unread divider.
            getBinding().llDownload.visibility = if (!ui.hasDownloadableLetters(networkType)) View.VISIBLE else View.GONE
            getBinding().viewDownload.visibility = if (getBinding().llDownload.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            getBinding().viewReadUnread.visibility = if (getBinding().llDownload.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            getBinding().llMarkUnread.visibility = View.VISIBLE

            updateMarkUnreadState()
        } else {
            // Only this exact string triggers the dimming below; any other non-null from still
            // hides all rows and reveals the listed actions.
            val isFromBrandArchiveFoldersActivity = from == "from_branded_unbranded_folder_activity"
            // Starts from every row hidden so that only rows named in actions end up visible.
            hideActionViews()

            if (isFromBrandArchiveFoldersActivity) {
                this.actions?.let { acts -> acts.forEach { action -> applyActionVisibility(action)
                }}
                // With no letterboxes or with any branded archive folder, the mark and
                // add-to-folder rows drop to half opacity and are disabled, so they ignore taps
                // even though they may have listeners.
                if (app.letterboxes.isEmpty() || app.brandedArchiveFolders.isNotEmpty()) {
                    getBinding().icon5.alpha = 0.5f
                    getBinding().title4.alpha = 0.5f
                    getBinding().llMarkUnread.isEnabled = false

                    getBinding().icon1.alpha = 0.5f
                    getBinding().title1.alpha = 0.5f
                    getBinding().llAddToFolder.isEnabled = false
                }
            } else {
                this.actions?.let { acts -> acts.forEach { action -> applyActionVisibility(action)
                }}
            }
        }
    }


    /**
     * Each row and its divider is passed to AppLogger.hide, including the share row, which
     * applyActionVisibility never reveals.
     */
    private fun hideActionViews() {
        val b = getBinding()

        listOf(
            b.llStore, b.llDownload, b.viewDownload, b.llShare, b.viewShare, b.llMarkUnread, b.viewReadUnread,
            b.llDelete, b.viewDelete, b.llMove, b.viewMove, b.llAddToFolder, b.viewAddToFolder
        ).forEach { view -> AppLogger.hide(view)   }
    }

    private fun getBinding(): AlertDialogBinding { return binding!!  }

    /**
     * Relies on actions being non-null, which holds because both callers iterate over it. A
     * divider shows only for an action that is not first: for actions [MOVE, MARK_UNREAD], MOVE
     * has index 0 and no divider, MARK_UNREAD has index 1 and gets one. Any other action reveals
     * nothing.
     */
    private fun applyActionVisibility(action: ItemAction) {
        val b = getBinding()
        val actions = this.actions!!
        when (action) {
            ItemAction.MARK_UNREAD -> {
                updateMarkUnreadState()
                AppLogger.show(b.llMarkUnread)
                b.viewReadUnread.visibility = if (actions.indexOf(ItemAction.MARK_UNREAD) > 0) View.VISIBLE else View.GONE
            }
            ItemAction.ADD_TO_FOLDER -> {
                AppLogger.show(b.llAddToFolder)
                b.viewAddToFolder.visibility = if (actions.indexOf(ItemAction.ADD_TO_FOLDER) > 0) View.VISIBLE else View.GONE
            }
            ItemAction.MOVE -> {
                AppLogger.show(b.llMove)
                b.viewMove.visibility = if (actions.indexOf(ItemAction.MOVE) > 0) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }

   /**
    * Reads AppState.hasNonNewLetters once and uses it for the label, icon and click argument: true
    * gives mark as unread, false gives mark as read. The tap passes this captured value even if
    * AppState has changed since.
    */
   @SuppressLint("SetTextI18n")
    fun updateMarkUnreadState() {
        val b = getBinding()
        val hasNonNewLetters = AppState.hasNonNewLetters()

        if (hasNonNewLetters) {
            b.title4.text = getString(StringRes.mark_as_unread)
            b.icon5.setImageResource(DrawableRes.ic_mark_unread)
        } else {
            b.title4.text = getString(StringRes.mark_as_read)
            b.icon5.setImageResource(DrawableRes.ic_mark_read)
        }

        b.llMarkUnread.setOnClickListener { v: View -> onMarkUnreadClick(this, hasNonNewLetters, v) }
    }

    /**
     * If fragment.dialog is null nothing is registered and the sheet keeps its default look.
     */
    fun setTransparentBackground(fragment: BottomSheetDialogFragment) {
        fragment.dialog?.apply {
            setOnShowListener { dialogInterface ->
                applyTransparentSheet(this, fragment, dialogInterface)
            }
        }
    }

    /**
     * Clears the container background, expands the sheet to full height instead of the peek state,
     * then sets the window background from ColorRes.sheet_window_background; !! throws if the
     * Material container is missing.
     */
    private fun applyTransparentSheet(
        dialog: Dialog,
        fragment: BottomSheetDialogFragment,
        dialogInterface: DialogInterface
    ) {
        // 取出 BottomSheet 内置容器
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent) // 设置透明背景

        // 确保 BottomSheet 展开
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.dialog?.window?.setBackgroundDrawableResource(ColorRes.sheet_window_background)
    }

    /**
     * Dismisses first, then reports the state read when the row was set up, not the current
     * AppState.
     */
    private fun onMarkUnreadClick(sheet: MessageActionSheet, originalUnreadState: Boolean, view: View) {
        sheet.dismiss()
        sheet.actionListener?.onMarkUnread(originalUnreadState)
    }

    private fun onDeleteClick(sheet: MessageActionSheet, view: View){
        sheet.dismiss()
        sheet.actionListener?.onDelete()
    }

    private fun onDeleteAltClick(sheet: MessageActionSheet, view: View){
        sheet.dismiss()
        sheet.actionListener?.onDelete()
    }

    private fun onStoreClick(sheet: MessageActionSheet, view: View){
        sheet.dismiss()
        sheet.actionListener?.onStore()
    }

    /**
     * The download is reported straight to onDownload; the sheet itself asks for no confirmation.
     */
    private fun onDownloadClick(sheet: MessageActionSheet, view: View){
        sheet.dismiss()
        sheet.actionListener?.onDownload() // 直接下载
    }

    private fun onAddToFolderClick(sheet: MessageActionSheet, view: View){
        sheet.dismiss()
        sheet.actionListener?.onAddToFolder()
    }

    private fun onMoveClick(sheet: MessageActionSheet, view: View){
        sheet.dismiss()
        sheet.actionListener?.onMove()
    }
}
