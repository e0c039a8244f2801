/*
 * Shows a bottom sheet of actions for one folder (rename, mark or unmark private, properties,
 * details, delete after a confirmation step, and move into another folder) and hands each chosen
 * action to a FolderActionListener. The host sets that listener with setItemClickListener; every
 * call to it is null-safe, so without one the taps only dismiss the sheet or switch its layouts.
 * The options, delete-confirm and move layouts share one view and are swapped by toggling their
 * visibility. Moving is a round trip: the sheet asks the listener for child folders, and the host
 * answers by calling populateFolders, while backStack records which folders were opened so Back
 * can ask for the parent level again.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.adapters.FolderAdapter
import decoration.SpacingItemDecoration
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import ui.binding.OptionsBinding

/**
 * itemData is the folder being acted on, position is passed back unchanged in the listener
 * callbacks that take it, and appFlag chooses the text color of the enabled move button.
 */
class FolderOptionsSheet(
    private val itemData: ArchiveBrandedUnbrandedFolderData,
    private val position: Int,
    private val appFlag: String
) : BottomSheetDialogFragment() {

    private var listener: FolderActionListener? = null
    private var _binding: OptionsBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Target picked in the move list; while it is null, confirming the move does nothing.
     */
    private var selectedFolder: ArchiveBrandedUnbrandedFolderData? = null
    /**
     * Ids of the folders opened in the move browser, deepest last; empty means the top level is
     * shown.
     */
    private val backStack = ArrayList<String>()
    /**
     * Assigned only in setupMoveFolderList, so populateFolders must not get a non-empty list
     * before Move has been tapped, or this lateinit read throws.
     */
    private lateinit var moveFolderAdapter: FolderAdapter

    fun setItemClickListener(itemClickListener: FolderActionListener) {
        this.listener = itemClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = OptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The sheet closes whenever the fragment pauses, so move-browser state such as backStack
        // never outlives a pause.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because the dialog already exists; the actual styling waits for the show
        // event.
        setupTransparentBackground(this)
        configureBottomSheet()

        // Writes the default color back into itemData itself, so the caller's folder object also
        // carries it afterwards.
        itemData.backgroundColor = AppUiHelper.defaultColorIfEmpty(itemData.backgroundColor)

        val tvDeleteFolder = binding.layoutDeleteConfirm.findViewById<AppCompatTextView>(R.id.tvDeleteFolder)

        // The move button stays disabled until a target folder is selected
        applyActionState(false)

        AppUiHelper.setBackgroundByApp(
            tvDeleteFolder, AppState.appName, requireContext()
        )
        AppUiHelper.setTextColorByApp(
            tvDeleteFolder, AppState.appName, requireContext()
        )

        // Tint the option icons for the current app
        AppUiHelper.setIconTint(binding.ivRename, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivMarkPrivate, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivMove, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivDelete, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivProperties, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivUnmarkPrivate, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivDetails, AppState.appName, requireContext())

        // Apply the app's text color to the labels
        AppUiHelper.setTextColorPrimary(binding.tvFolderName, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvFiles, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvRename, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvMarkPrivate, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvMove, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvProperties, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvDetails, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvProperties, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvUnmarkPrivate, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvDelete, AppState.appName, requireContext())

        binding.ivFolderIcon.setColorFilter(LibUtilities.parseColorSafe(itemData.backgroundColor))
        binding.ivFolderIcon.setElevationDp(10f)

        binding.tvFolderName.text = itemData.directory
        // Zero or negative counts hide the file-count label.
        binding.tvFiles.visibility = if (itemData.noOfDoc > 0) View.VISIBLE else View.GONE
        binding.tvFiles.text = context?.let { FolderDisplayHelper.formatItemCount(it, itemData.noOfDoc) }

        // Privacy options appear only when the stored user type equals ADMIN_USER; which one shows
        // depends on whether the folder already has security class codes.
        if (SecurePreferences2.getPreference(
                "KEY_USER_TYPE", "ADMIN_USER"
            ) == "ADMIN_USER"
        ) {
            if (itemData.securityClassCodes.isNullOrEmpty()) {
                binding.llMarkPrivate.visibility = View.VISIBLE
                binding.llUnmarkPrivate.visibility = View.GONE
                binding.llMarkPrivate.setOnClickListener { onMarkPrivateClicked(this, it) }
            } else {
                binding.llUnmarkPrivate.visibility = View.VISIBLE
                binding.llMarkPrivate.visibility = View.GONE
                binding.llUnmarkPrivate.setOnClickListener { onUnmarkPrivateClicked(this, it) }
            }
        } else {
            binding.llMarkPrivate.visibility = View.GONE
            binding.dividerMarkPrivate.visibility = View.GONE
            binding.llUnmarkPrivate.visibility = View.GONE
            binding.dividerUnmarkPrivate.visibility = View.GONE
        }


        binding.llRename.setOnClickListener { onRenameClicked(this, it) }
        binding.llProperties.setOnClickListener { onPropertiesClicked(this, it) }

        // Delete only swaps in the confirmation layout; the listener is told only when
        // tvDeleteFolder is tapped.
        binding.llDelete.setOnClickListener { onBackToMainClicked(this, it) }
        binding.layoutDeleteConfirm.findViewById<ImageView>(R.id.ivCloseBottomSheet)
            .setOnClickListener { onDismissClicked(this, it) }
        binding.layoutDeleteConfirm.findViewById<AppCompatTextView>(R.id.tvCancelDelete)
            .setOnClickListener { onCancelClicked(this, it) }
        tvDeleteFolder.setOnClickListener { onDeleteClicked(this, it) }

        binding.llMove.setOnClickListener { onMoveClicked(this, it) }
        binding.tvBack.setOnClickListener { onBackClicked(this, it) }
        binding.btnMoveHere.setOnClickListener { onConfirmMoveClicked(this, it) }
        binding.llDetails.setOnClickListener { onDetailsClicked(this, it) }
    }

    /**
     * Disabled uses a grey tint and grey text; enabled clears the tint so the theme background
     * returns and sets the text color for "my_life" or "e_post", leaving the text color unchanged
     * for any other appFlag.
     */
    private fun applyActionState(enabled: Boolean) {
        binding.btnMoveHere.isEnabled = enabled

                if (enabled) {
                    binding.btnMoveHere.backgroundTintList = null
                    when (appFlag) {
                        "my_life" -> {
                            binding.btnMoveHere.setTextColor(requireContext().getColor(R.color.my_life_primary))
                        }
                        "e_post" -> {
                            binding.btnMoveHere.setTextColor(requireContext().getColor(R.color.e_post_primary))
                        }
                    }
                } else {
                    binding.btnMoveHere.backgroundTintList = ColorStateList.valueOf(
                        requireContext().getColor(R.color.button_disabled_background)
                    )
                    binding.btnMoveHere.setTextColor(requireContext().getColor(R.color.button_disabled_text))
                }
    }

    private fun configureBottomSheet() {
        val dialog = dialog
        if (dialog != null) {
            // With dragging off, the sheet cannot be swiped shut and closes only through its own
            // buttons or dismiss calls.
            val behavior = BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet))
            behavior.isDraggable = false
        }
    }

    private fun onDeleteClicked(sheet: FolderOptionsSheet, view: View) {
        // The sheet closes before the listener runs; the listener gets the folder and its list
        // position.
        sheet.dismiss()
        sheet.listener?.onDelete(
            "tag_delete", sheet.itemData, sheet.position
        )
    }

    private fun onCancelClicked(sheet: FolderOptionsSheet, view: View) {
        // The whole sheet is dismissed; resetting the visibility afterwards puts the options
        // layout back in front in case the same view is shown again.
        sheet.dismiss()
        sheet.binding.layoutOptions.visibility = View.VISIBLE
        sheet.binding.layoutDeleteConfirm.visibility = View.GONE
    }

    /**
     * Worked example with backStack [A, B]: the else branch asks for A's children (index size-2),
     * pops B to leave [A] and keeps the label "back". Another Back asks for the top level with the
     * default empty id, pops to [] and sets the label to "move". Back at [] passes control to the
     * listener. The spinner shown here is hidden again only by populateFolders with a non-empty
     * list.
     */
    private fun onBackClicked(sheet: FolderOptionsSheet, view: View) {
        if (sheet.backStack.isEmpty()) {
            // Already at the top level: the listener handles going back
            sheet.listener?.onBack()
        } else if (sheet.backStack.size == 1) {
            // Back to the top level
            sheet.binding.progressBar.visibility = View.VISIBLE
            sheet.binding.layoutFolderList.visibility = View.INVISIBLE
            sheet.listener?.getChildFolders(showLoader = true)
            sheet.backStack.removeAt(sheet.backStack.size - 1)
            sheet.binding.tvBack.text = sheet.getString(R.string.move)
        } else {
            // Back to the parent level
            sheet.binding.progressBar.visibility = View.VISIBLE
            sheet.binding.layoutFolderList.visibility = View.INVISIBLE
            sheet.listener?.getChildFolders(sheet.backStack[sheet.backStack.size - 2], showLoader = false)
            sheet.backStack.removeAt(sheet.backStack.size - 1)
            sheet.binding.tvBack.text = sheet.getString(R.string.back)
        }
    }

    private fun onMoveClicked(sheet: FolderOptionsSheet, view: View) {
        sheet.binding.layoutOptions.visibility = View.GONE
        // Replaces the options with the folder browser and starts loading the top level.
        sheet.binding.layoutMoveFolder.visibility = View.VISIBLE
        sheet.setupMoveFolderList()
    }

    private fun onConfirmMoveClicked(fragment: FolderOptionsSheet, view: View) {
        // Does not dismiss; closing after the move is left to the listener.
        fragment.selectedFolder?.let { selectedTarget ->
            fragment.listener?.onMoveFolder(selectedTarget, fragment.itemData)
        }
    }

    private fun onDetailsClicked(sheet: FolderOptionsSheet, view: View) {
        // Like the other direct actions, dismisses first and then notifies the listener.
        sheet.dismiss()
        sheet.listener?.onItemDetails(sheet.itemData)
    }

    private fun onMarkPrivateClicked(sheet: FolderOptionsSheet, view: View) {
        sheet.dismiss()
        sheet.listener?.onMarkAsPrivate(
            "tag_mark_folder_as_private", sheet.itemData, sheet.position
        )
    }

    private fun onUnmarkPrivateClicked(sheet: FolderOptionsSheet, view: View) {
        sheet.dismiss()
        // Reuses the mark-private action tag; the distinct callback is what separates the two
        // cases.
        sheet.listener?.onUnmarkAsPrivate(
            "tag_mark_folder_as_private", sheet.itemData, sheet.position
        )
    }

    private fun onRenameClicked(sheet: FolderOptionsSheet, view: View) {
        sheet.dismiss()
        sheet.listener?.onRename("tag_rename", sheet.itemData, sheet.position)
    }

    private fun onPropertiesClicked(sheet: FolderOptionsSheet, view: View) {
        sheet.dismiss()
        sheet.listener?.onProperties(sheet.itemData)
    }

    private fun onBackToMainClicked(sheet: FolderOptionsSheet, view: View) {
        sheet.binding.layoutOptions.visibility = View.GONE
        sheet.binding.layoutDeleteConfirm.visibility = View.VISIBLE
    }

    private fun onDismissClicked(sheet: FolderOptionsSheet, view: View) {
        sheet.dismiss()
        sheet.binding.layoutOptions.visibility = View.VISIBLE
        sheet.binding.layoutDeleteConfirm.visibility = View.GONE
    }

    private fun setupTransparentBackground(dialogFragment: BottomSheetDialogFragment) {
        // design_bottom_sheet is only reachable once the dialog is shown, so the styling runs from
        // the show listener.
        dialogFragment.dialog?.apply {
            setOnShowListener { applyTransparentBackground(this, dialogFragment, it) }
        }
    }

    private fun applyTransparentBackground(
        dialog: Dialog, dialogFragment: BottomSheetDialogFragment, dialogInterface: DialogInterface
    ) {
        // The bottom sheet view is expected to exist; the non-null assertion below throws if it is
        // missing.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Opens fully expanded, and since dragging is disabled it stays that way.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialogFragment.dialog?.window?.setBackgroundDrawableResource(R.color.dialog_window_background)
    }

    private fun setupMoveFolderList() {
        binding.rvFolders.layoutManager = LinearLayoutManager(context)
        binding.rvFolders.isNestedScrollingEnabled = false

        // 15 dp converted to pixels for the current screen; at density 2.0 this gives 30 px
        // between rows.
        val spacingInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15F, resources.displayMetrics
        ).toInt()
        binding.rvFolders.addItemDecoration(SpacingItemDecoration(spacingInPx))
        moveFolderAdapter = FolderAdapter(requireContext())
        binding.rvFolders.adapter = moveFolderAdapter

        // Asks for the top level; the host answers through populateFolders with forRoot set as it
        // sees fit.
        listener?.getChildFolders(showLoader = true)
        moveFolderAdapter.setItemClickListener(object : FolderAdapter.FolderClickListener {
            // Drilling into a folder pushes its id, switches the label to "back" and hides the
            // list behind the spinner until the children arrive.
            override fun onOpenFolder(itemData: ArchiveBrandedUnbrandedFolderData) {
                backStack.add(itemData.id)
                binding.tvBack.setText(R.string.back)
                binding.progressBar.visibility = View.VISIBLE
                binding.layoutFolderList.visibility = View.INVISIBLE
                listener?.getChildFolders(itemData.id, showLoader = false)
            }

            // Selecting only records the target and enables the button; the move happens on
            // btnMoveHere.
            override fun onFolderSelected(itemData: ArchiveBrandedUnbrandedFolderData) {
                selectedFolder = itemData
                applyActionState(true)
            }
        })

    }

    /**
     * Fills the move list with folders the host fetched. At the root level, when this folder has
     * parent folders, an Archive entry with id "-1" is placed first so the folder can be moved to
     * the top. The folder itself is filtered out by id. An empty list changes nothing: the spinner
     * stays and the old rows remain. Example: forRoot true, parents present, list [X, self] gives
     * [Archive, X, self], filtered to [Archive, X].
     */
    fun populateFolders(list: List<ArchiveBrandedUnbrandedFolderData>, forRoot: Boolean) {
        val folderList = ArrayList<ArchiveBrandedUnbrandedFolderData>()
        // Archive root entry, offered only when the folder has parent folders
        if (forRoot && !itemData.parentFolderIDS.isEmpty()) {
            val dummy = ArchiveBrandedUnbrandedFolderData(
                "-1",
                getString(R.string.lbl_archive),
                false,
                "",
                "#231F20",
                "",
                "",
                noOfDoc = 0,
                titleColor = "",
                parentFolderIDS = ArrayList(),
                businessId = "", brandedForegroundColor = "", folderFooterBackgroundColor = "",
                folderFooterForegroundColor = "", formPrimaryColor = "", formSecondaryColor = "",
                senderTenantId = "", hasSubFolders = false, senderCompanyId = 1,
                createdDate = "",
                createdBy = "",
                securityClassCodes = ArrayList()
            )
            folderList.add(dummy)
        }
        folderList.addAll(list)

        if (list.isNotEmpty()) {
            binding.progressBar.visibility = View.GONE
            binding.layoutFolderList.visibility = View.VISIBLE
            val filteredFolders = folderList.filter {
                it.id != itemData.id
            }

            // Keep the previously chosen target highlighted
            var selectedPosition = -1
            selectedFolder?.let { selected ->
                if (filteredFolders.contains(selected)) {
                    filteredFolders.forEachIndexed { index, folder ->
                        if (folder.id == selected.id) {
                            selectedPosition = index
                        }
                    }
                }
            }

            // Order matters: the selected position is set before the rows are added so the
            // highlighted row is the one bound.
            moveFolderAdapter.clear()
            moveFolderAdapter.setSelectedPosition(selectedPosition)
            moveFolderAdapter.addAll(filteredFolders)
        }
    }

    /**
     * Implemented by the host screen; getChildFolders with the default empty folderId is how the
     * sheet asks for the top level.
     */
    interface FolderActionListener {
        fun onItemDetails(itemData: ArchiveBrandedUnbrandedFolderData)
        fun onBack()
        fun getChildFolders(folderId: String = "", showLoader: Boolean)
        fun onDelete(action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int)
        fun onRename(action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int)
        fun onProperties(itemData: ArchiveBrandedUnbrandedFolderData)
        fun onMarkAsPrivate(
            action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int
        )

        fun onMoveFolder(
            destinationFolder: ArchiveBrandedUnbrandedFolderData,
            itemData: ArchiveBrandedUnbrandedFolderData
        )

        fun onUnmarkAsPrivate(
            action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int
        )
    }
}
