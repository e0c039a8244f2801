package ch.klara.epost_dev.activities

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import ch.klara.epost_dev.utilities.PermissionUtils

import com.google.gson.Gson
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.bottomsheet.MultiSelectAction
import com.valrelin.bottomsheet.MultiSelectOptionsBottomSheetFragment
import com.valrelin.bottomsheet.SortingBottomSheetFragment
import com.valrelin.bottomsheet.TrustedUserDeleteActionBottomSheetFragment
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtils
import com.valrelin.viewmodel.ArchiveViewModel

import unnamed.NetworkType

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var archiveLettersAdapter: ArchiveLettersAdapter
    private lateinit var binding: ActivityUnbrandedDetailsBinding
    private lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    private lateinit var viewModel: ArchiveViewModel
    private var viewClicked: View? = null
    private var detailJson = ""
    private var size = 10
    private var sortingBSF: SortingBottomSheetFragment? = null
    private var selectedFolderList: ArrayList<String> = arrayListOf()
    private var objFolderList: java.util.ArrayList<ArchiveFolderData> = arrayListOf()
    private lateinit var tenantID: String
    private var networkType: NetworkType? = null

    /**
     * Launchers are created as fields so registration happens before the activity starts; only
     * RESULT_OK reloads, and a cancel leaves the screen unchanged.
     */
    private val launcherCreateFolder: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                refreshFullScreen()
            }
        }

    private val launchNewArchive: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                refreshFullScreen()
            }
        }


    private fun openCreateFolder(
        isEditFolder: Boolean, editFolderItemDetails: String? = ""
    ) {
        if (isEditFolder) {
            val gson = Gson()
            val intent = Intent(this, CreateFolderActivity::class.java)
            // Editing passes only the existing parent chain; this folder's id is not appended.
            intent.putExtra("detailJson", editFolderItemDetails)
            intent.putExtra("parentsIdList", gson.toJson(folderData.parentFolderIDS))
            // The current folder is kept as JSON in detailJson when an edit starts.
            detailJson = gson.toJson(folderData)
            launcherCreateFolder.launch(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } else {
            val gson = Gson()
            val archiveFolderData = ArchiveFolderData(
                id = folderData.id,
                directory = folderData.directory,
                updatedAt = folderData.updatedAt,
                backgroundColor = folderData.backgroundColor,
                noOfDoc = folderData.noOfDoc,
                hasSubFolders = folderData.hasSubFolders,
                isSubFolder = true,
                viewType = -2,
                parentFolderIDS = folderData.parentFolderIDS,
            )
            // The cache entry is written before launching so the next screen can look this folder
            // up by id.
            LibConstants.archiveFolderCache[folderData.id] = archiveFolderData
            val intent = Intent(this, NewArchiveActivity::class.java)
            val tmpList = ArrayList<String>()
            // A new subfolder's parent chain is this folder's parents plus this folder, e.g.
            // parents [a, b] and id c give [a, b, c].
            tmpList.addAll(folderData.parentFolderIDS)
            tmpList.add(folderData.id)
            intent.putExtra("parentsIdList", gson.toJson(tmpList))
            intent.putExtra("isSubFolder", true)
            intent.putExtra("parentColor", folderData.backgroundColor)
            intent.putExtra(
                "folder_json",
                LibUtils.toJson(archiveFolderData, ArchiveFolderData::class.java)
            )
            launchNewArchive.launch(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    private fun openMultiselectOptionsBottomSheet() {
        val multiselectOptionsBottomSheet = MultiSelectOptionsBottomSheetFragment.newInstance(
            "from_branded_unbranded_folder_activity",
            getSupportedActionsForMultiOptions(),
            networkType
        )
        multiselectOptionsBottomSheet.setItemClickListener(object :
            MultiSelectOptionsBottomSheetFragment.ItemClickListener {
            override fun downloadClick(areBothSelected: Boolean, view: View) {
                // The view is kept before the permission request, whose callback may run later.
                viewClicked = view
                PermissionUtils.checkAndRequestPermission(this@UnBrandedDetailsActivity) {
                    // The sheet is dismissed and the download started only inside the permission
                    // callback.
                    multiselectOptionsBottomSheet.dismiss()
                    downloadMultipleLetter()
                }
            }

            override fun markAsReadClick(areBothSelected: Boolean, markAsUnread: Boolean) {
                // When both kinds of item are selected, the action is refused with a notice
                // instead of being applied.
                if (areBothSelected) {
                    getActionDeniedBSF().showActionDenied(
                        supportFragmentManager,
                        MultiSelectAction.MARK_UNREAD,
                        markAsUnread
                    )

                } else {
                    markAsReadUnreadMultipleLetter(markAsUnread)
                }
            }

            override fun addToFolderClick(areBothSelected: Boolean) {
                if (areBothSelected) {
                    getActionDeniedBSF()
                        .showActionDenied(supportFragmentManager, MultiSelectAction.ADD_TO_FOLDER)
                } else {
                    navigateToAddToFolder()
                }
            }

            override fun deleteClick() {

            }

            override fun moveClick() {
                navigateToMove()
            }

            override fun storageClick() {

            }


        })
        multiselectOptionsBottomSheet.show(supportFragmentManager, "multiselectOptionsBottomSheet")

    }

    private fun openSortingBSF() {
        // The reference is kept in sortingBSF so the sheet can be reached after it is shown.
        sortingBSF = SortingBottomSheetFragment.newInstance(binding.layoutSorting)
        sortingBSF?.show(supportFragmentManager, "sortingBSF")
    }

    private fun openTrustedDeleteActionBottomSheet() {
        val trustedUserDeleteActionBottomSheetFragment =
            TrustedUserDeleteActionBottomSheetFragment.newInstance("e_post")
        trustedUserDeleteActionBottomSheetFragment.setItemClickListener {
            trustedUserDeleteActionBottomSheetFragment.dismiss()
        }

        trustedUserDeleteActionBottomSheetFragment
            .show(
                supportFragmentManager,
                "trustedUserDeleteActionBottomSheetFragment"
            )
    }

    private fun redirectToFolder() {
        // Several folders or the current folder chosen: stay here and reload
        if(selectedFolderList.isNotEmpty()){
            if(selectedFolderList.size>1){
                refreshFullScreen()
                return
            }else if(selectedFolderList.first() == viewModel.currentFolderId){
                refreshFullScreen()
                return
            }
        }
        try {
            // An empty selection or an id not matched exactly once in objFolderList makes first()
            // or single() throw; the catch turns every such case into a reload of this screen.
            val data = objFolderList.single {
                it.id == selectedFolderList.first()
            }
            // Both are cleared before leaving so a return to this screen does not show stale
            // letters or a stale selection.
            archiveLettersAdapter.clear()
            selectedFolderList.clear()
            // Opens a new instance of this same activity for the chosen folder; this one stays on
            // the back stack.
            val intent = Intent(this, UnBrandedDetailsActivity::class.java).putExtra(
                "detailJson",
                Gson().toJson(data)
            ).putExtra("isFromLetterEdit", true)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } catch (e: Exception){
            e.printStackTrace()
            refreshFullScreen()
        }
    }

    private fun redirectToUnbrandedByGivenFolderId(
        folderId: String, folderList: List<ArchiveFolderData>,
        isFromStoredIn: Boolean = false
    ) {
        // Nothing happens before folderData is set or when the target is the folder already shown.
        if (this::folderData.isInitialized) {
            if (folderData.id != folderId) {
                // singleOrNull gives null for no match and for duplicate ids alike, so either case
                // falls through to the unbranded folder cache.
                val obj = folderList.singleOrNull {
                    it.id == folderId
                }
                val unbrandObj = LibConstants.archiveUnbrandedFolders[folderId]
                // Order of preference: the passed list (skipped when isFromStoredIn), then the
                // unbranded cache, then the id alone.
                if (obj != null && !isFromStoredIn) {
                    navigateToUnBrandActivity(Gson().toJson(obj)!!)
                } else if (unbrandObj != null) {
                    navigateToUnBrandActivity(Gson().toJson(unbrandObj)!!)
                } else {
                    navigateToUnBrandActivity(folderId = folderId)
                }

            }
        }
    }


    private fun refreshFullScreen(
        isRefreshLetterList: Boolean = true,
        isRefreshFolderList: Boolean = true
    ) {
        if (isRefreshLetterList) {
            archiveLettersAdapter.clear()
            // The letter reload always starts at page 0 with the page size in size (10 by
            // default), under the saved sort field and mode.
            viewModel.getArchiveLetterListByDirectory(
                isRefresh = isRefreshFolderList,
                tenantID = tenantID,
                directoryID = viewModel.currentFolderId ?: "",
                pageIndex = 0,
                pageSize = size,
                sortField = UserSharedPreference.getSortField(),
                sortOrge = UserSharedPreference.getSortMode()
            )
        }
        if (isRefreshFolderList) {
            // The selection is dropped because the folder list it refers to is being replaced.
            selectedFolderList.clear()
            viewModel.loadFolderList(
                tenantID = tenantID,
                directoryID = viewModel.currentFolderId ?: "",
                sortField = UserSharedPreference.getSortField(),
                sortOrge = UserSharedPreference.getSortMode()
            )
        }
    }
}
