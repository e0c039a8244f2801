package ch.klara.epost_dev.activities

import android.content.Intent
import android.view.View
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import com.google.gson.Gson
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.adapter.ArchiveUnbrandedFolderAdapter
import com.valrelin.bottomsheet.ArchiveFolderActionsBottomSheet
import com.valrelin.bottomsheet.ArchiveLetterActionsBottomSheet
import com.valrelin.customUI.ActionPopUp
import com.valrelin.customUI.ActivityHistory
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.ArchiveViewModel

/**
 * Folder detail screen: shows one folder's subfolders and letters and reacts to every result the
 * ArchiveViewModel publishes.
 */
class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityUnbrandedDetailsBinding
    private lateinit var tenantID: String
    private lateinit var archiveUnbrandedFolderAdapter: ArchiveUnbrandedFolderAdapter
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter

    lateinit var viewModel: ArchiveViewModel

    private var isFromListBool = false

    private var isLoadMore = true
    private var size = 10
    lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    private lateinit var selectedFolderData: ArchiveBrandedUnbrandedFolderData
    private var selectedSubFolderItemData: ArchiveBrandedUnbrandedFolderData? = null
    private var selectedFolderDataForHistory: ArchiveBrandedUnbrandedFolderData? = null
    private var selectedLetterBoxModelForHistory: LetterboxModel? = null
    private var isDataForMoveFile = false
    private var isDataForMoveFolder = false
    private var isDataForMoveFolderForFirst = false
    private var isMultiSelectModeOn = false
    private var showFolderHistory = false
    var areAllLettersSelected = false

    private var objFolderName: ArrayList<String> = ArrayList<String>()

    lateinit var objLetter: LetterboxModel

    var isUndoClicked: Boolean = false
    /**
     * The first flag marks that subfolders have loaded and the second that letters have loaded.
     * Each observer sets only its own half.
     */
    private var isAPICalled: Pair<Boolean, Boolean> = Pair(false, false)
    lateinit var archiveLetterActionsBSF: ArchiveLetterActionsBottomSheet
    lateinit var archiveFolderActionsBSF: ArchiveFolderActionsBottomSheet

    private val lock = Any()

    /**
     * Every observer is bound to this activity's lifecycle, so no callback runs after the screen
     * is destroyed.
     */
    private fun observeViewModel() {
        viewModel.errorMessage.observe(this) {
            showToast(it)
            // A missing folder closes the screen. Text messages are matched by comparing the
            // resolved string, so a changed translation of this message stops the match.
            if (it == getString(R.string.msg_404_folder_id_is_not_found)) {
                finish()
            }
        }
        viewModel.errorMessageRes.observe(this) {
            this.showToast(it)
            if (it == R.string.msg_404_folder_id_is_not_found) {
                finish()
            }
        }
        viewModel.isLoading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                this.dismissProgressDialog()
            }
        }
        // Both loading flags drive the same progress dialog.
        viewModel.isArchiveLoading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                this.dismissProgressDialog()
            }
        }
        viewModel.folderDetail.observe(this) {
            // folderDetail is also used to fetch data for the history dialog. While
            // showFolderHistory is set, the result feeds that dialog instead of rebuilding the
            // screen. The flag is reset so the next result refreshes the view again.
            if (showFolderHistory) {
                showFolderHistory = false
                selectedLetterBoxModelForHistory = null
                selectedFolderDataForHistory = it
                val list = ActivityHistory.getFolderHistoryIds(folderData = it)
                // With no history ids there is nothing to resolve, so the dialog opens at once and
                // the progress dialog is closed here because no further request follows.
                if (list.size > 0) {
                    viewModel.getSelectedDirectories(
                        true, SelectedFoldersRequest(
                            list
                        )
                    )
                } else {
                    dismissProgressDialog()
                    showHistoryDialogWithCondition()
                }
            } else {
                folderData = it
                initView()
                refreshFullScreen()
            }
        }
        viewModel.letterDetail.observe(this) {
            selectedLetterBoxModelForHistory = it
            selectedFolderDataForHistory = null
            val list = ActivityHistory.getLetterHistoryIds(letterboxModel = it)
            if (list.size > 0) {
                // With no history ids there is nothing to resolve, so the dialog opens at once and
                // the progress dialog is closed here because no further request follows.
                viewModel.getSelectedDirectories(true, SelectedFoldersRequest(list))
            } else {
                dismissProgressDialog()
                showHistoryDialogWithCondition()
            }
        }
        viewModel.selectedDirectories.observe(this) {
            showHistoryDialogWithCondition(it)
        }
        viewModel.letterMarkedAsRead.observe(this) {
            val pos = archiveLettersAdapter.findPosition(it)
            // findPosition gives -1 for an unknown id. The size check also skips positions that no
            // longer exist after the list changed.
            if (pos != -1 && pos < archiveLettersAdapter.itemList.size) {
                (archiveLettersAdapter.itemList[pos] as LetterboxModel).isNewLetter = false
            }
        }
        viewModel.letterReadStatusToggled.observe(this) {
            val pos = archiveLettersAdapter.findPosition(it)
            if (pos != -1 && pos < archiveLettersAdapter.itemList.size) {
                (archiveLettersAdapter.itemList[pos] as LetterboxModel).isNewLetter =
                    !(archiveLettersAdapter.itemList[pos] as LetterboxModel).isNewLetter
                archiveLettersAdapter.notifyItemChanged(pos)
                LibConstants.isTrashLoaded = true
            }
        }
        viewModel.letterMarkedPrivate.observe(this) {
            val pos = archiveLettersAdapter.findPosition(it)
            if (pos != -1 && pos < archiveLettersAdapter.itemList.size) {
                (archiveLettersAdapter.itemList[pos] as LetterboxModel).setSecurityClassCodes(
                    arrayListOf<String>("INDIVIDUAL_PRIVATE")
                )
                archiveLettersAdapter.notifyItemChanged(pos)
            }
        }
        viewModel.letterUnmarkedPrivate.observe(this) {
            val pos = archiveLettersAdapter.findPosition(it)
            if (pos != -1 && pos < archiveLettersAdapter.itemList.size) {
                (archiveLettersAdapter.itemList[pos] as LetterboxModel).securityClassCodes?.removeFirst()
                archiveLettersAdapter.notifyItemChanged(pos)
            }
        }
        viewModel.letterBoxResponse.observe(this) {
            // A missing total count is stored as 0.
            folderData.noOfDoc = it.totalCountRecords ?: 0
            if (it.letters.isNotEmpty()) {
                // In select-all mode, each newly loaded page arrives already selected and is
                // recorded in letterboxModels so the selection also covers it. The whole range is
                // then redrawn.
                if (isMultiSelectModeOn && areAllLettersSelected) {
                    for (data in it.letters) {
                        data.isItemSelected = true
                        archiveLettersAdapter.add(data)
                        LibConstants.letterboxModels[data.id] = data
                    }
                    runOnUiThread {
                        archiveLettersAdapter.notifyItemRangeChanged(
                            0,
                            archiveLettersAdapter.itemList.size
                        )
                    }
                } else {
                    // Menus and content are shown only outside multi-select and while no sync is
                    // running.
                    if (!isMultiSelectModeOn && !LibConstants.SyncState.isInProgress()) {
                        binding.mylifeMenuShadow.visibility = View.VISIBLE
                        binding.mylifeMenu.visibility = View.VISIBLE
                        binding.layoutBottomMain.root.visibility = View.VISIBLE
                        binding.nsMainScroll.visibility = View.VISIBLE
                    }
                    archiveLettersAdapter.addAll(it.letters)
                }
                updateHeaderAndMenuUIForMultiSelection()
                isLoadMore = it.letters.isNotEmpty()
            }
            // The letters half is marked loaded even when the page was empty.
            isAPICalled = Pair(isAPICalled.first, true)
            binding.tvDocNum.text = getNumberOfFiles()
        }
        viewModel.folderUpdated.observe(this) {
            viewModel.getSubFolders(
                tenantId = tenantID,
                folderId = folderData.id,
                sortField = UserSharedPreference.sortField,
                sortMode = UserSharedPreference.sortMode
            )
            LibConstants.pendingNavigation = true
            // The adapter is emptied now so the refetched subfolders replace the old rows instead
            // of adding to them.
            archiveUnbrandedFolderAdapter.clear()
        }
        viewModel.folderDeleted.observe(this) {
            LibConstants.pendingNavigation = true
            finish()
        }
        viewModel.letterDeleted.observe(this) {
            val removeImmediately = isDeleteFromDetail(it.id.toString())
            if (!removeImmediately) {
                if (it.isNewLetter) {
                    viewModel.setLetterFlagAsRead(false, it.id.toString())
                }
            }

            // Month list pairs map a letter id, held in second, to its earlier position. The
            // delete is undone only when exactly one pair matches. Zero or several matches make
            // the letter leave the list.
            val stringPairs = viewModel.getMonthList()

            // Collect all matches
            val matches = stringPairs.filter { pair -> pair.second == it.id.toString() }

            // Only take the item if there's exactly one match
            val checkDuplicate = if (matches.size == 1) matches.first() else null

            if (checkDuplicate == null) {
                removeDeletedItemFromList(it.id.toString())
            } else {
                // The pending-deletion list is reached through ArchiveViewModel statically, so it
                // is changed only under the lock.
                synchronized(getLock()) {
                    ArchiveViewModel.getPendingDeletedLetters().removeIf { pair ->
                        pair.first == it.id.toString()
                    }
                }
                viewModel.undoLetterBoxCard(it, false)
            }
        }
        viewModel.letterRemoved.observe(this) {
            val pos = archiveLettersAdapter.findPosition(it)
            if (pos != -1) {
                if (pos < archiveLettersAdapter.itemList.size) {
                    archiveLettersAdapter.removeItem(pos)
                }
            }
        }
        viewModel.deletedItemId.observe(this) {
            removeDeletedItemFromList(it, true)
        }
        viewModel.letterDeleteUndone.observe(this) {
            logEvent("DOCUMENT_DELETE_UNDO")
            val removeImmediately = isDeleteFromDetail(it.id.toString())
            if (!removeImmediately) {
                // Restore order: replace the row if the letter is still listed, else reinsert at
                // its recorded position, else append. For example, a letter recorded at 3 in a
                // list now holding 5 rows goes back to index 3. A recorded 7 would be appended.
                val pos = archiveLettersAdapter.findPosition(it.id.toString())
                // Position the letter had before it was deleted, if exactly one entry is known
                val matches = viewModel.getMonthList().filter { pair -> pair.second == it.id }
                val previousPair = if (matches.size == 1) matches.first() else null
                val previousPos = previousPair?.first ?: -1
                if (pos >= 0 && pos < archiveLettersAdapter.itemCount) {
                    archiveLettersAdapter.setAtPosition(pos, it)
                } else if (previousPos >= 0 && previousPos < archiveLettersAdapter.itemCount) {
                    archiveLettersAdapter.addAtPosition(previousPos, it)
                } else {
                    archiveLettersAdapter.add(it)
                }
                synchronized(getLock()) {
                    // The month entry is removed after restoring so a later event cannot reuse the
                    // stale position.
                    viewModel.getMonthList().removeIf { pair -> pair.second == it.id }
                }
            } else {
                // Deletion from the detail view restores the view model's previous letter,
                // inserted at getTotalCount() only when that index is inside the current list.
                val pos = viewModel.getTotalCount()!!
                if (pos >= 0 && pos < archiveLettersAdapter.itemCount) {
                    archiveLettersAdapter.addAtPosition(
                        viewModel.getTotalCount()!!,
                        viewModel.getPreviousLetter()!!
                    )
                } else {
                    archiveLettersAdapter.add(viewModel.getPreviousLetter()!!)
                }

                // Clears the detail-deletion mark so later events for this letter take the list
                // path.
                setIsDeleteFromDetail(viewModel.getPreviousLetter()!!.id.toString(), false)
            }
            binding.tvDocNum.text = getNumberOfFiles()
            // After a restore the list holds at least one letter, so the empty view is hidden.
            binding.llEmptyView.visibility = View.GONE
            binding.layoutSorting.visibility = View.VISIBLE
        }
        viewModel.subFolders.observe(this) {
            // Results arriving before the folder adapter exists are not shown, but the load flag,
            // count and hasSubFolders are still updated.
            if (this::archiveUnbrandedFolderAdapter.isInitialized) {
                archiveUnbrandedFolderAdapter.clear()
                if (isMultiSelectModeOn && areAllLettersSelected) {
                    for (data in it) {
                        data.isItemSelected = true
                        archiveUnbrandedFolderAdapter.add(data)
                        LibConstants.folderList[data.id] = data
                    }
                    runOnUiThread {
                        archiveUnbrandedFolderAdapter.notifyItemRangeChanged(
                            0,
                            archiveUnbrandedFolderAdapter.itemList.size
                        )
                    }
                } else {
                    if (!isMultiSelectModeOn && !LibConstants.SyncState.isInProgress()) {
                        binding.mylifeMenuShadow.visibility = View.VISIBLE
                        binding.mylifeMenu.visibility = View.VISIBLE
                        binding.layoutBottomMain.root.visibility = View.VISIBLE
                        binding.nsMainScroll.visibility = View.VISIBLE
                    }
                    archiveUnbrandedFolderAdapter.addAll(it)
                }
                updateHeaderAndMenuUIForMultiSelection()
            }
            isAPICalled = Pair(true, isAPICalled.second)
            binding.tvDocNum.text = getNumberOfFiles()

            // An empty result marks the folder as having no subfolders.
            folderData.setHasSubFolders(it.isNotEmpty())
        }
        viewModel.letterDeleteConfirmed.observe(this) {
            // A confirmation removes the row only while the letter is still pending deletion.
            // Otherwise the event is ignored.
            val matches =
                ArchiveViewModel.getPendingDeletedLetters().filter { pair -> pair.first == it.id.toString() }

            val checkDuplicate = matches.firstOrNull()
            if (checkDuplicate != null) {
                synchronized(getLock()) {
                    ArchiveViewModel.getPendingDeletedLetters().removeIf { pair ->
                        pair.first == it.id.toString()
                    }
                }
                val pos = archiveLettersAdapter.findPosition(id = it.id.toString())
                if (pos != -1) {
                    if (pos < archiveLettersAdapter.itemList.size) {
                        archiveLettersAdapter.removeItem(pos)
                    }
                }
            }
        }
        viewModel.moveFolderList.observe(this) {
            // Each list goes to the sheet that asked for it, and the request flag is cleared so
            // one response serves one request. With neither flag set, the list is dropped.
            if (isDataForMoveFile && this::archiveLetterActionsBSF.isInitialized) {
                isDataForMoveFile = false
                archiveLetterActionsBSF.setMoveFolderList(it)
            } else if (isDataForMoveFolder && this::archiveFolderActionsBSF.isInitialized) {
                isDataForMoveFolder = false
                archiveFolderActionsBSF.setMoveFolderList(
                    it,
                    isDataForMoveFolderForFirst
                )
            }
        }
        viewModel.downloadedFile.observe(this) {
            LibUtilities.downloadFile(
                this,
                "https://app.example/",
                it,
                getString(R.string.app_name)
            )
            // After a download in multi-select mode, the back action is run to leave selection
            // mode.
            if (isMultiSelectModeOn) {
                this.getBackPressListener()?.handleOnBackPressed()
            }
        }
        viewModel.folderMarkedPrivate.observe(this) {
            viewModel.getSubFolders(
                tenantId = tenantID,
                folderId = folderData.id,
                sortField = UserSharedPreference.sortField,
                sortMode = UserSharedPreference.sortMode
            )
            LibConstants.pendingNavigation = true
            archiveUnbrandedFolderAdapter.clear()
            LibConstants.isArchiveVisible = true
            refreshFullScreen(isRefreshFolderList = false)
            // The private mark goes on the opened folder only when it was not entered from the
            // list and no subfolder is selected. Otherwise it goes on the selected subfolder. The
            // header icon exists only when not entered from the list.
            if (!isFromListBool() && selectedSubFolderItemData == null) {
                folderData.securityClassCodes?.add("INDIVIDUAL_PRIVATE")
            } else {
                selectedSubFolderItemData?.securityClassCodes?.add("INDIVIDUAL_PRIVATE")
            }
            if (!isFromListBool()) {
                binding.ivPrivateFolder.visibility = View.VISIBLE
            }
        }
        viewModel.folderUnmarkedPrivate.observe(this) {
            LibConstants.pendingNavigation = true
            archiveUnbrandedFolderAdapter.clear()
            viewModel.getSubFolders(
                tenantId = tenantID,
                folderId = folderData.id,
                sortField = UserSharedPreference.sortField,
                sortMode = UserSharedPreference.sortMode
            )
            if (!isFromListBool() && selectedSubFolderItemData == null) {
                folderData.securityClassCodes?.clear()
            } else {
                selectedSubFolderItemData?.securityClassCodes?.clear()
            }
            LibConstants.isArchiveVisible = true
            refreshFullScreen(isRefreshFolderList = false)
            folderData.securityClassCodes?.clear()
            if (!isFromListBool()) {
                binding.ivPrivateFolder.visibility = View.GONE
            }
        }
        viewModel.status.observe(this) {
            when (it) {
                "multi_select_delete_letter_folder_success" -> {
                    LibConstants.isTrashLoaded = true
                    LibConstants.isInboxLoaded = true
                    binding.tvDocNum.text = getNumberOfFiles()
                    ActionPopUp(
                        this,
                        "DELETE",
                        binding.infoLayout
                    )
                    var isFolderDelete = false
                    var isLetterDelete = false
                    // Which lists to refresh depends on whether any folders or letters were in the
                    // selection, read before the back action runs.
                    if (LibConstants.folderList.isNotEmpty()) {
                        isFolderDelete = true
                    }
                    if (LibConstants.letterboxModels.isNotEmpty()) {
                        isLetterDelete = true
                    }
                    this.getBackPressListener()?.handleOnBackPressed()
                    refreshFullScreen(
                        isRefreshLetterList = isLetterDelete,
                        isRefreshFolderList = isFolderDelete
                    )
                }

                "trusted_user_can_not_delete_folder" -> {
                    openTrustedDeleteActionBottomSheet()
                }

                "success_full_read_unread_multiple_letters" -> {
                    LibConstants.isTrashLoaded = true
                    LibConstants.isInboxLoaded = true
                    refreshFullScreen(isRefreshFolderList = false)
                    this.getBackPressListener()?.handleOnBackPressed()
                }

                "no-internet-connection" -> {
                    showNoInternetDialog()
                }

                "edit-folder-success" -> {
                    val gson = Gson()
                    val json: String = gson.toJson(selectedFolderData)
                    // Id "-1" returns to the archive home and clears the task. Any other id
                    // reopens this screen with the edited folder passed as JSON under
                    // "detailJson".
                    if (selectedFolderData.id == "-1") {
                        val intent =
                            Intent(
                                this,
                                ArchiveHomeActivity::class.java
                            )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        overridePendingTransition(
                            R.anim.fade_in_splash,
                            R.anim.fade_out_splash
                        )
                        finishAffinity()
                    } else {
                        val intent2 =
                            Intent(
                                this,
                                UnBrandedDetailsActivity::class.java
                            )
                        intent2.putExtra("detailJson", json)
                        LibConstants.isArchiveVisible = true
                        startActivity(
                            intent2
                        )
                        overridePendingTransition(
                            R.anim.fade_in_splash,
                            R.anim.fade_out_splash
                        )
                    }
                }

                "send_archive_multi_letter_success" -> {
                    LibConstants.isArchiveVisible = true
                    // A copy result caused by undo only refreshes and resets the flag. The
                    // confirmation popup appears just for the original copy.
                    if (isUndoClicked) {
                        isUndoClicked = false
                        refreshFullScreen()
                    } else {
                        ActionPopUp(
                            this,
                            "COPY",
                            binding.infoLayout,
                            objLetter,
                            objFolderName.joinToString(),
                            onClicked = {
                            }
                        )
                    }
                }
            }
        }
    }

}
