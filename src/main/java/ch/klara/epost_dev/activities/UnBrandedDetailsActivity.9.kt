package ch.klara.epost_dev.activities

import android.content.Intent
import android.view.View
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import ch.klara.epost_dev.utilities.PermissionUtils
import com.google.gson.Gson
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.bottomsheet.DocumentSelection
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.ArchiveViewModel
import json.IdListValue
import json.JsonObject
import unnamed.NetworkType

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityUnbrandedDetailsBinding
    lateinit var viewModel: ArchiveViewModel
    lateinit var archiveLetterActionsBSF: DocumentSelection
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter
    var selectedFolderList: ArrayList<String> = arrayListOf()

    var networkType: NetworkType? = null
    private lateinit var tenantID: String
    lateinit var folderData: ArchiveBrandedUnbrandedFolderData

    private var viewClicked: View? = null
    private var isDataForMoveFile: Boolean = false
    private var selectedFolderData: ArchiveBrandedUnbrandedFolderData? = null

    private var popUpTitle = ""
    private var popUpMessage = ""
    private var rootType = ""
    private var selectedDocumentForCopy: LetterboxModel? = null

    /**
     * Builds and shows the action sheet for one letter and routes each sheet action to the view
     * model or another screen.
     */
    private fun openArchiveLetterActionsBottomSheet(itemData: LetterboxModel, position: Int, isDisplayAlertUI: Boolean = false) {
        // A branded letter shown in this unbranded list gets its own root type; any other letter
        // clears it, so the value never carries over from an earlier letter.
        rootType = if (itemData.isBranded) {
            "letter_type_branded_letter_in_unbranded_directory"
        } else {
            ""
        }

        archiveLetterActionsBSF = DocumentSelection.newInstance(
            itemData,
            position,
            "e_post",
            isDownloadVisible = !LibUtilities.isTooLargeForNetwork(itemData, networkType),
            isUnBranded = true,
            isDisplayAlertUI,
            from = "from_unbranded_list"
        )
        archiveLetterActionsBSF.setActionListener(object : DocumentSelection.OnActionListener {
            override fun cancelClick() {
                archiveLetterActionsBSF.dismiss()
            }

            override fun deleteClick(strAction: String, letterBoxItem: LetterboxModel, position: Int) {
                // The row is swiped away before the delete request is sent, and the request runs
                // without a loader.
                swipeRight(letterBoxItem.id.toString())
                LibConstants.trashLoaded = true
                LibConstants.inboxLoaded = true
                LibConstants.letterSelectionMode = true
                viewModel.deleteMultipleLetterFolder(
                    request = DeleteMultipleLetterRequest(mutableSetOf(letterBoxItem.id.toString())),
                    showLoader = false,
                    letterBoxItem = letterBoxItem
                )
            }

            override fun doneClick(selectedFolder: ArchiveBrandedUnbrandedFolderData, letterBoxItem: LetterboxModel) {
                logEvent(strArg = "STORAGE_MOVE_FILE_TRIGGER")
                selectedFolderData = selectedFolder
                val body = JsonObject().apply {
                    add("action", "MOVE")
                    // A letter with no directory ids sends an empty source list rather than null.
                    add("sourceDirectoryIds", IdListValue(letterBoxItem.directoryIds ?: emptyList<String>()))
                    // A selected folder whose id is "-1" sends an empty destination list instead
                    // of its id.
                    add("destinationDirectoryIds", IdListValue(if (selectedFolder.id == "-1") emptyList<String>() else listOf(selectedFolder.id)))

                }
                viewModel.updateDirectories(
                    body = body,
                    letterBoxItem = letterBoxItem,
                    action = "MOVE"
                )
            }

            override fun download(itemData: LetterboxModel, view: View) {
                // The tapped view is kept before the permission check so the workflow can use it
                // after permission is granted.
                viewClicked = view
                PermissionUtils.checkAndRequestPermission(this@UnBrandedDetailsActivity) {
                    handlePermissionWorkflow(itemData)
                }
            }

            override fun getChildFolders(folderId: String, isFirstCall: Boolean) {
                isDataForMoveFile = true
                // The first call fetches without a folder id; later calls pass the folder being
                // opened.
                if (isFirstCall)
                    viewModel.fetchChildFolders(tenantId = tenantID)
                else
                    viewModel.fetchChildFolders(tenantId = tenantID, folderId = folderId)
            }

            override fun markAsPrivate(strAction: String, itemData: LetterboxModel, position: Int) {
                viewModel.markAsPrivate(
                    id = itemData.id!!,
                )
            }

            override fun markAsPublic(strAction: String, itemData: LetterboxModel, position: Int) {
                viewModel.markAsPublic(
                    id = itemData.id!!,
                    securityClassCode = itemData.securityClassCodes?.get(0).toString()
                )
            }

            override fun markAsReadClick(strAction: String, itemData: LetterboxModel, position: Int) {
                viewModel.markLetterReadStatus(
                    id = itemData.id!!,
                    request = MarkUnreadLetterRequest(!itemData.isNewLetter)
                )
            }

            override fun moveLetter(itemData: LetterboxModel) {
                // The shared map is cleared first so the move screen receives only this letter.
                LibConstants.letterboxModels.clear()
                LibConstants.letterboxModels[itemData.id] = itemData
                logEvent(strArg = "STORAGE_MOVE_FILE_TRIGGER")
                navigateToMove()
            }

            override fun neutralClick(strAction: String, letterBoxItem: LetterboxModel, position: Int) {
                LibConstants.trashLoaded = true
                LibConstants.inboxLoaded = true
                LibConstants.letterSelectionMode = true
                popUpTitle = getString(ch.klara.epost_dev.R.string.lbl_document_removed)
                popUpMessage = getString(ch.klara.epost_dev.R.string.lbl_file_has_been_removed_from_folder, letterBoxItem.title, folderData.directory)
                // The local copy drops this folder id before the request, so the letter no longer
                // lists this folder while the request runs.
                letterBoxItem.directoryIds?.remove(folderData.id)
                // The shared list is reset so the request names only the current folder.
                selectedFolderList.clear()
                selectedFolderList.add(folderData.id)
                val body = JsonObject().apply {
                    add("action", "REMOVE")
                    add("destinationDirectoryIds", IdListValue(selectedFolderList))
                }
                viewModel.updateDirectories(
                    body = body,
                    letterBoxItem = letterBoxItem,
                    action = "REMOVE"
                )
            }

            override fun redirectToCopyDocument(itemData: LetterboxModel) {
                // The letter is stored before the row swipes left, so it is available once the
                // swipe completes.
                selectedDocumentForCopy = itemData
                swipeLeft(itemData.id.toString())
            }

            override fun renameClick(strAction: String, letterBoxItem: LetterboxModel, position: Int) {
                val detailJson = Gson().toJson(letterBoxItem)
                val intent = Intent(this@UnBrandedDetailsActivity, LetterEditActivity::class.java)
                intent.putExtra("detailJson", detailJson)
                intent.putExtra("nameText", profileName)
                startActivity(intent)
                overridePendingTransition(ch.klara.epost_dev.R.anim.fade_in_splash, ch.klara.epost_dev.R.anim.fade_out_splash)
            }

            override fun restoreClick(strAction: String, itemData: LetterboxModel, position: Int) {}
            override fun showHistory(itemData: LetterboxModel) {
                viewModel.fetchLetterHistory(
                    showLoader = true,
                    userId = UserSharedPreference.tenantId.toString(),
                    letterId = itemData.id!!
                )
            }

            override fun swipeCloseItem(itemData: LetterboxModel, position: Int, isSwipeCloseItem: Boolean) {
                val pos = archiveLettersAdapter.findPosition(itemData.id.toString())
                // If no row view is found, the safe calls make closing the swipe a no-op.
                val itemView = binding.rvUnbrandList.f0(pos)?.itemView
                val viewHolder = itemView?.findViewById<SwipeLayout>(ch.klara.epost_dev.R.id.swipe_layout)
                viewHolder?.close(true)
            }
        })

        archiveLetterActionsBSF.show(supportFragmentManager, "archiveLetterActionsBottomSheetFragment")
    }

}
