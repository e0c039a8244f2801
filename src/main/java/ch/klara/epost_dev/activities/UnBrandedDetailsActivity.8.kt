package ch.klara.epost_dev.activities

import android.view.View
import ch.klara.epost_dev.utilities.PermissionUtils
import com.google.gson.Gson
import com.valrelin.bottomsheet.ArchiveFolderActionsBottomSheetFragment
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.NewFolderModel
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.viewmodel.ArchiveViewModel

// This file shows part 8 of 14 of the UnBrandedDetailsActivity class. This part holds the
// folder actions bottom sheet, its callbacks, and the state they use.
// Members used here and declared in other parts:
//   private fun navigateToMoveSingleFolder(itemData: ArchiveBrandedUnbrandedFolderData)
//   private fun openCreateFolder(isEditFolder: Boolean, editFolderItemDetails: String)
class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {
    lateinit var archiveFolderActionsBSF: ArchiveFolderActionsBottomSheetFragment
    lateinit var viewModel: ArchiveViewModel
    lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    private lateinit var tenantID: String
    private var position: Int = 0
    private var viewClicked: View? = null

    // whether the actions bottom sheet was opened for an item of the list
    private var isFromListBool: Boolean = false

    //variable to store selected move to folder data
    private var selectedFolderData: ArchiveBrandedUnbrandedFolderData? = null
    private var isDataForMoveFolder: Boolean = false
    private var isDataForMoveFolderForFirst: Boolean = false
    private var isPositionPassed: Boolean = false
    private var showFolderHistory: Boolean = false

    /*function for open bottomsheet for the current folder (isFromList=false&folderItemData=null)
    or else for the passed folder item (folderItemData!=null)*/
    private var selectedSubFolderItemData: ArchiveBrandedUnbrandedFolderData? = null
    private fun openArchiveFolderActionsBottomSheet(
        isFromList: Boolean,
        folderItemData: ArchiveBrandedUnbrandedFolderData? = null,
        pos: Int = -1,
    ) {
        isFromListBool = isFromList
        if (isFromList || folderItemData != null) {
            // When isFromList is true, folderItemData must be non-null, or this assertion throws.
            selectedSubFolderItemData = folderItemData!!
            archiveFolderActionsBSF =
                ArchiveFolderActionsBottomSheetFragment.newInstance(folderItemData, pos, "e_post")
        } else {
            selectedSubFolderItemData = null
            archiveFolderActionsBSF =
                ArchiveFolderActionsBottomSheetFragment.newInstance(
                    folderData, position,
                    "e_post"
                )
        }
        // Each opening builds a new fragment, so the listener is attached again and captures this
        // call's arguments.
        archiveFolderActionsBSF.setOnActionListener(object : ArchiveFolderActionsBottomSheetFragment.OnActionListener {
            override fun deleteClick(
                strAction: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                var parentFolderId = ""
                if (itemData.parentFolderIDS.isNotEmpty()) {
                    // The direct parent is the last entry of parentFolderIDS. With no parent ids,
                    // the empty default is passed on.
                    parentFolderId = itemData.parentFolderIDS[itemData.parentFolderIDS.size - 1]
                }
                // This position is the callback argument, which shadows the activity's position
                // field.
                itemData.position = position
                itemData.positionAvailable = isPositionPassed
                // This uses the isFromList captured for this opening, not isFromListBool, so the
                // flag matches the sheet the user acted on.
                if (!isFromList) {
                    itemData.currentFolder = true
                }
                viewModel.deleteMultipleLetterFolder(
                    DeleteMultipleLetterRequest(folderIds = mutableSetOf(itemData.id)),
                    parentFolderId, folderItemData = itemData
                )
            }

            override fun renameClick(
                strAction: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                val gson = Gson()
                // The item is passed to the create-folder screen as JSON, in edit mode.
                val editFolderItemDetails = gson.toJson(itemData)
                openCreateFolder(true, editFolderItemDetails)
            }

            override fun markFolderPublic(
                strAction: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                viewModel.markFolderPublic(folderId = itemData.id)
            }

            override fun markFolderPrivate(
                strAction: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                viewModel.markFolderPrivate(folderId = itemData.id)
            }

            override fun cancelClick() {
                archiveFolderActionsBSF.dismiss()
            }

            override fun showHistory(itemData: ArchiveBrandedUnbrandedFolderData) {
                // This is set before the request, so the returned folder data is handled as
                // history.
                showFolderHistory = true
                viewModel.getUnbrandedFolderData(true, AddressHelper.getFolderPath(itemData.id), true)
            }

            override fun moveFolder(itemData: ArchiveBrandedUnbrandedFolderData) {
                navigateToMoveSingleFolder(itemData)
            }

            override fun onDownload(itemData: ArchiveBrandedUnbrandedFolderData, view: View) {
                // The view is kept because the download runs only after the permission check
                // passes, possibly later.
                viewClicked = view
                PermissionUtils.checkAndRequestPermission(this@UnBrandedDetailsActivity) {
                    downloadFolder(itemData)
                }
            }

            override fun getChildFolders(folderId: String, isFirstCall: Boolean) {
                // These flags must be set before the request, so that its folder list is routed to
                // the move picker rather than the page.
                isDataForMoveFolder = true
                isDataForMoveFolderForFirst = isFirstCall
                // The first call fetches without a parentFolderId. Later calls fetch the children
                // of folderId.
                if (isFirstCall) {
                    viewModel.getFolders(tenantId = tenantID)
                } else
                    viewModel.getFolders(tenantId = tenantID, parentFolderId = folderId)
            }

            override fun doneClick(
                selectedFolder: ArchiveBrandedUnbrandedFolderData,
                itemData: ArchiveBrandedUnbrandedFolderData
            ) {
                logEvent("STORAGE_MOVE_FOLDER_TRIGGER")
                selectedFolderData = selectedFolder
                val selectedIds = ArrayList<String>()
                var color = itemData.backgroundColor.toString()
                // An id of "-1" adds no parent id and keeps the moved folder's own background
                // color. Any other id becomes the single parent and supplies the color.
                if (selectedFolder.id != "-1") {
                    selectedIds.add(selectedFolder.id)
                    color = selectedFolder.backgroundColor.toString()
                }
                val addData =
                    NewFolderModel(itemData.directory, color, parentIds = selectedIds)

                viewModel.updateFolder(
                    newFolderModel = addData, tenantId = tenantID, folderId = itemData.id
                )
                // The sheet closes once the update request is sent, whatever its result.
                archiveFolderActionsBSF.dismiss()
            }

        })
        archiveFolderActionsBSF.show(supportFragmentManager, "archiveFolderActionsBottomSheetFragment")
    }

}
