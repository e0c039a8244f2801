package ch.klara.epost_dev.activities

import android.graphics.Paint
import android.view.View
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.adapter.BooleanState
import com.valrelin.bottomsheet.MultiSelectAction
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.viewmodel.ArchiveViewModel
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Archive folder detail screen, with a normal mode and a multi-select mode for acting on several
 * letters at once.
 */
class UnBrandedDetailsActivity : BaseActivity(),View.OnClickListener{

    private lateinit var binding: ActivityUnbrandedDetailsBinding
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter
    private lateinit var archiveUnbrandedFolderAdapter: BooleanState
    lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    lateinit var viewModel: ArchiveViewModel
    private var isMultiSelectModeOn = false
    var isFromListBool: Boolean =  false
        private set
    var areAllLettersSelected = false
    val lock = Any()
    /**
     * A single thread runs scheduled tasks one at a time, in submission order.
     */
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()


    /** Update UI when multi select mode is on or off. */
    private fun updateUIForMultiSelectMode() {
        if (isMultiSelectModeOn) {
            binding.layoutSorting.visibility = View.GONE
            binding.multiSelectionHeaderLayout.tvCancel.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            val count = getSelectedItemCount()
            // The count is passed twice: once to pick the plural form, once as the format
            // argument.
            binding.multiSelectionHeaderLayout.tvSelectedCount.text = resources.getQuantityString(R.plurals.lbl_number_of_element_selected, count, count)
            binding.llToolBar.visibility = View.GONE
            binding.multiSelectionHeaderLayout.root.visibility = View.VISIBLE
            binding.layoutMenuList.root.visibility = View.GONE
            binding.menuMultiSelectLayout.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.llActions.visibility = View.VISIBLE
        } else {
            binding.llToolBar.visibility = View.VISIBLE
            binding.layoutSorting.visibility = View.VISIBLE
            binding.multiSelectionHeaderLayout.root.visibility = View.GONE
            binding.layoutMenuList.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.root.visibility = View.GONE
        }
        
        // The mode is set before the refresh so rebinding uses it.
        archiveLettersAdapter.selectionMode = isMultiSelectModeOn
        archiveUnbrandedFolderAdapter.selectionMode = isMultiSelectModeOn

        // Entering multi-select mode starts with no item selected in either list. Every item is
        // rewritten, so both adapters need a full refresh below.
        archiveLettersAdapter.itemList.forEach { it.itemSelected = !isMultiSelectModeOn }
        archiveUnbrandedFolderAdapter.itemList.forEach { it.itemSelected = !isMultiSelectModeOn }

        archiveLettersAdapter.notifyDataSetChanged()
        archiveUnbrandedFolderAdapter.notifyDataSetChanged()
    }




    override fun onClick(view: View?) {

        // Views are matched by equality in order; the first matching branch wins, and a null view
        // matches nothing.
        when (view) {
            binding.layoutBottomMain.btnProfile -> {
                navigateToUserMenuScreenCommon()
            }

            binding.layoutBottomMain.btnKlara -> {
                navigateToNavigationScreenCommon()
            }

            binding.ivBrandMore->
            {
                openArchiveFolderActionsBottomSheet(false )

            }

            binding.layoutMenuList.btnBack->
            {
                backPressListener?.handleOnBackPressed()
            }

            binding.layoutMenuList.btnCreateFolder->
            {
                openCreateFolder(false)

            }

            binding.layoutMenuList.btnSearch->
            {
                navigateToSearchArchiveLettersList()
            }

            // Cancel and close go through the same back handling as the back button.
            binding.multiSelectionHeaderLayout.tvCancel -> backPressListener?.handleOnBackPressed()

            binding.menuMultiSelectLayout.btnClose -> backPressListener?.handleOnBackPressed()

            binding.menuMultiSelectLayout.btnDelete->
            {
                    // With select-all, the request carries the current filter (priorities, search
                    // text) and `first` lists the ids to leave out; otherwise excludeIds and
                    // toFolderId are sent as null.
                    viewModel.deleteMultipleLetterFolder(
                        DeleteMultipleLetterRequest(
                            priorities= dataSendInSelectionModeAPI.second,
                            folderIds=LibConstants.instance.archiveBrandedFolders.keys,
                            searchText = dataSendInSelectionModeAPI.third,
                            selectAll = areAllLettersSelected,
                            excludeIds = if (areAllLettersSelected) dataSendInSelectionModeAPI.first else null,
                            fromFolderId = getExcludeFolderIds,
                            toFolderId = if(areAllLettersSelected)folderData.id else null
                        ), folderData.id
                    )
            }

            binding.menuMultiSelectLayout.btnAddToFolder->
            {
                // Adding to a folder is refused with a bottom sheet while any branded archive
                // folder exists; navigation happens only when there are none.
                if (LibConstants.instance.archiveBrandedFolders.isNotEmpty()) {
                    actionDeniedBSF.showForAction(
                        supportFragmentManager,
                        MultiSelectAction.ADD_TO_FOLDER
                    )
                }else{
                    navigateToAddToFolder()
                }
            }

            binding.menuMultiSelectLayout.btnMove ->
                 navigateToMove()


            binding.menuMultiSelectLayout.btnAddToFolder ->
            { navigateToAddToFolder()}

            binding.menuMultiSelectLayout.btnMore -> openMultiselectOptionsBottomSheet()

            binding.chatDocumentSelectBottomLayout.btnBack -> backPressListener?.handleOnBackPressed()

            binding.chatDocumentSelectBottomLayout.btnSearch -> navigateToSearchArchiveLettersList()

            binding.chatDocumentSelectBottomLayout.btnDone->{
                // The outcome is recorded before back handling runs, so it is already set when
                // this screen closes.
                LibConstants.SyncState.instance.statusText = "done"
                backPressListener?.handleOnBackPressed()
            }
            binding.chatDocumentSelectHeaderLayout.btnCancel->{
                LibConstants.SyncState.instance.statusText = "cancel"
                backPressListener?.handleOnBackPressed()
            }
            binding.chatDocumentSelectHeaderLayout.btnSelectedDocuments -> navigateToSelectedChatDocumentList()

        }


    }
}
