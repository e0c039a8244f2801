package ch.klara.epost_dev.activities

import app.adapters.ArchiveFolderAdapter3
import app.adapters.FolderAction
import app.adapters.LetterboxAdapter2
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import app.dialogs.AppInfoSheet
import app.dialogs.FolderOptionsSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.PortalLoginSheet
import app.dialogs.SortFilterDialog
import app.dialogs.TagFilterSheet
import app.history.UndoBar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import app.prefs.SecurePreferences2
import app.state.AppLogger
import app.state.AppState
import app.state.ResultState
import unnamed.NetworkType
import archive.viewmodel.ArchiveViewModel

class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: ArchiveViewModel

    private lateinit var tenantID: String

    private lateinit var archiveLettersAdapter: LetterboxAdapter2

    private lateinit var archiveHeaderView: SortFilterDialog

    private lateinit var filterByTagsBottomSheetFragment: TagFilterSheet

    private lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog

    private lateinit var folderOptionsSheet: FolderOptionsSheet

    private var hasPendingAction: Boolean = false

    private var pendingLetter: LetterboxModel? = null

    private var inMultiSelect: Boolean = false

    private var selectedFolderIds: ArrayList<String> = arrayListOf()

    private var folderList: ArrayList<ArchiveFolderData> = arrayListOf()

    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(3)

    private var folderType: NetworkType = NetworkType.OTHER

    private lateinit var swipeLayoutAnswered: SwipeLayout

    private lateinit var cvFrontAnswered: RelativeLayout

    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditResult2(it) }

    private val addToFolderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onMoveResult(it) }

    val lock = Any()

    private var pageSize = 10

    private var awaitingFolderSheet = false
    private var awaitingLetterSheet = false

    private lateinit var brandedFolderActionsBSF: PortalLoginSheet

    private lateinit var folderAdapter: ArchiveFolderAdapter3

    private var isLoading = false

    private fun refreshAnsweredCard() {
        animateLetterDelete(cvFrontAnswered, swipeLayoutAnswered)
    }

    private fun showBrandedFolderActions(data: ArchiveBrandedUnbrandedFolderData) {
        brandedFolderActionsBSF = PortalLoginSheet(data, "e_post", false)
        brandedFolderActionsBSF.setItemClickListener(object :
            PortalLoginSheet.PortalLoginSheetListener {
            override fun onOpenRequested(itemData: ArchiveBrandedUnbrandedFolderData) {
                // Requests a download key for this folder's sender only.
                viewModel.fetchMultiLetterDownloadKey(
                    MultiLetterDownloadKeyRequest(senderTenantIdSet = setOf(itemData.senderTenantId))
                )
            }

            override fun onCloseRequested() {
            }
        })

        // Show the sheet
        brandedFolderActionsBSF.show(
            supportFragmentManager,
            "brandedFolderActionsBottomSheetFragment"
        )
    }

    private fun onEditResult2(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val message = data?.getStringExtra("key_action_flag")
            // A tag edit invalidates the current filtered list, so it is reloaded.
            if (message == "tag_edit") {
                loadFilteredLetters()
            }

            // Folders are refreshed only once the inbox has been loaded.
            if (AppState.isInboxLoaded2) {
                viewModel.refreshFolders(
                    false,
                    tenantID,
                    sortField = SecurePreferences2.sortField,
                    sortMode = SecurePreferences2.sortMode,
                    fromEdit = true
                )
                loadFilteredLetters()
            }
        }
    }

    private fun showFilterByTags() {
        filterByTagsBottomSheetFragment.setSelectionListener(object :
            TagFilterSheet.TagSelectionListener {
            override fun onApplied(
                selectedTagListLocal: ArrayList<String>,
                selectedLabelIdList: ArrayList<String>?,
                selectedDocTypeList: ArrayList<String>?,
                selectedMonthList: ArrayList<String>?
            ) {
                forwardFolderLists(
                    selectedTagListLocal,
                    selectedLabelIdList,
                    selectedDocTypeList,
                    selectedMonthList
                )
                forwardUpdateFolderLists(
                    selectedTagListLocal,
                    selectedLabelIdList,
                    selectedDocTypeList,
                    selectedMonthList
                )
                loadFilteredLetters()
            }

            override fun onCancelled() {
            }
        })

        filterByTagsBottomSheetFragment.show(supportFragmentManager, "filterByTagsBottomSheetFragment")
    }

    private fun onMoveResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            try {
                UndoBar(
                    this@ArchiveHomeActivity,
                    "MOVE",
                    viewBinding.infoLayout
                )
                // Leaves multi-select before the reload so the lists are rebuilt outside selection
                // mode.
                if (inMultiSelect) {
                    backPressedCallback?.handleOnBackPressed()
                }
                reloadAll()
            } catch (e: Exception) {
                with(AppLogger) { logError("Exception: Move OnActivity Result OK", e) }
            }
        }
    }

    private fun showSortingSheet() {
        archiveHeaderView = SortFilterDialog(viewBinding.layoutSorting)
        archiveHeaderView.show(supportFragmentManager, "sortingBSF")
    }

    private fun launchAddToFolder() {
        // A letter is passed only when AppState.letterboxes holds exactly one entry; otherwise
        // letter is null and pendingLetter keeps its previous value.
        val multiSelectLetter = AppState.letterboxes.takeIf { it.size == 1 }?.values?.firstOrNull()
        multiSelectLetter?.let { pendingLetter = multiSelectLetter }
        val intent = FolderSelectionActivity.createIntent(
            context = this,
            from = "from_archive_home",
            action = FolderAction.ADD_TO_FOLDER,
            isMulti = inMultiSelect,
            letter = multiSelectLetter,
            pendingAction = with(AppLogger) { track() }
        )
        // Launched through loginLauncher, so the result is handled by onEditResult2, not
        // onMoveResult.
        loginLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun showTrustedUserDeleteSheet() {
        val deleteSheet = AppInfoSheet("e_post")
        deleteSheet.setListener(DismissListener(deleteSheet))
        deleteSheet.show(supportFragmentManager, "trustedUserDeleteActionBottomSheetFragment")
    }

    private fun refreshSelection() {
        // Taken for zero or one selection. With zero, selectedFolderIds[0] throws; single throws
        // when no folder or several folders match. All of these are caught and fall through to the
        // full refresh below, so only an exact single match opens the detail screen.
        if (selectedFolderIds.size <= 1) {
            try {
                val data =
                    folderList.single { it.id == selectedFolderIds[0] }
                archiveLettersAdapter.clear()
                selectedFolderIds.clear()
                val intent = Intent(this, UnBrandedDetailsActivity::class.java)
                intent.putExtra("detailJson", Gson().toJson(data))
                intent.putExtra("isFromLetterEdit", true)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                // Skips the refresh calls, since the detail screen is opened instead.
                return
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
        archiveLettersAdapter.clear()
        selectedFolderIds.clear()
        viewModel.searchFolders(
            false,
            tenantID,
            sortField = SecurePreferences2.sortField,
            sortMode = SecurePreferences2.sortMode
        )
        viewModel.refreshFolders(
            false,
            tenantID,
            sortField = SecurePreferences2.sortField,
            sortMode = SecurePreferences2.sortMode,
            fromEdit = true
        )
        // Page 0 with pageSize restarts paging from the beginning.
        viewModel.fetchFolders(
            shouldItShow = false,
            pageNumber = 0,
            pageSize = pageSize,
            sortField = SecurePreferences2.sortField,
            sortMode = SecurePreferences2.sortMode
        )
    }

    private fun openBrandedDetails(data: ArchiveBrandedUnbrandedFolderData) {
        val detailJson = Gson().toJson(data)
        val intent = Intent(this, BrandedDetailsActivity::class.java)
        intent.putExtra("detailJson", detailJson)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openFolderDetail(
        folderId: String,
        folders: List<ArchiveFolderData>,
        forceBranded: Boolean = false
    ) {
        val selectedFolder =
            folders.singleOrNull { it.id == folderId }

        val unBrandedFolder =
            AppState.unbrandedArchiveFolders[folderId]

        // Order matters: a folder found in the given list wins unless forceBranded is set;
        // otherwise the cached unbranded folder is sent as JSON, and when none is cached only the
        // id is passed. singleOrNull also yields null when the id occurs more than once.
        when {
            selectedFolder != null && !forceBranded -> {
                openDetailScreen(detailJson = Gson().toJson(selectedFolder))
            }

            unBrandedFolder == null -> {
                openDetailScreen(folderId = folderId)
            }

            else -> {
                openDetailScreen(detailJson = Gson().toJson(unBrandedFolder))
            }
        }
    }

    private fun openFolderList(actionFlag: String, selectedFolderId: String = "") {
        val intent = Intent(this, BrandedUnbrandedFolderListActivity::class.java).apply {
            putExtra("key_action_flag", actionFlag)
            if (selectedFolderId.isNotEmpty())
                putExtra("selectedFolderId", selectedFolderId)
        }
        startActivity(intent)
        // Opening with a preselected folder uses no transition animation; the plain list uses the
        // fade.
        if (selectedFolderId.isNotEmpty()) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    private fun reloadAll() {
        viewModel.searchFolders(
            false,
            tenantID,
            sortField = SecurePreferences2.sortField,
            sortMode = SecurePreferences2.sortMode
        )
        viewModel.refreshFolders(
            false,
            tenantID,
            sortField = SecurePreferences2.sortField,
            sortMode = SecurePreferences2.sortMode,
            fromEdit = true
        )
        loadFilteredLetters()
    }

    private fun launchMoveToFolder() {
        val intent = FolderSelectionActivity.createIntent(
            context = this,
            from = "from_archive_home",
            action = FolderAction.MOVE,
            isMulti = inMultiSelect,
            letter = null,
            pendingAction = with(AppLogger) { track() }
        )
        addToFolderLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun loadFilteredLetters() {
        archiveLettersAdapter.clear()
        // Sync is switched off before either fetch is issued; the adapter is emptied first so old
        // rows never mix with the new first page.
        AppState.syncEnabled = false
        val people = AppState.folderIds
        val labels = AppState.labelIds
        val types = AppState.tagNames
        val months = AppState.sortKeys
        // With no filter of any kind selected, the plain paged folder fetch is used instead of the
        // filtered query.
        if (
            people.isEmpty() &&
            labels.isEmpty() &&
            types.isEmpty() &&
            months.isEmpty()
        ) {
            viewModel.fetchFolders(
                shouldItShow = false,
                pageNumber = 0,
                pageSize = pageSize,
                sortField = SecurePreferences2.sortField,
                sortMode = SecurePreferences2.sortMode
            )
        } else {
            val downloadedList = resources.getStringArray(R.array.month_array).toList()
            var filteredMonthList = ""
            // Each selected month is matched against the localized month_array and sent as its
            // 1-based position, zero-padded; e.g. the third entry becomes "&months=03". Labels
            // with no match in the array are dropped, so the months filter can end up empty even
            // though months was not.
            for (item in months.toList()) {
                for ((index, month) in downloadedList.withIndex()) {
                    if (item == month) {
                        filteredMonthList =
                            filteredMonthList + "&months=" + String.format("%02d", index + 1)
                    }
                }
            }

            // Every fragment starts with '&', so these strings are appended as-is to an existing
            // query. AppState.folderIds go out as "tags", labelIds as "years" and tagNames as
            // "types"; e.g. folderIds [a, b] gives "&tags=a&tags=b".
            val folderIdsQueryString: String = people.joinToString("") { id -> "&tags=$id" }
            val labelIdsQueryString: String = labels.joinToString("") { id -> "&years=$id" }
            val tagNamesQueryString: String = types.joinToString("") { name -> "&types=$name" }

            viewModel.fetchFilteredLetters(
                shouldItShow = false,
                folderIds = folderIdsQueryString,
                labelIds = labelIdsQueryString,
                months = filteredMonthList,
                tagNames = tagNamesQueryString,
                sortField = SecurePreferences2.sortField,
                sortMode = SecurePreferences2.sortMode,
                pageNumber = 0,
                pageSize = pageSize,
                isForPullToRefresh = true,
                isForLoadMore = false,
                isFromSearch = false
            )
        }
    }

    private fun openNewArchive() {
        val intent = Intent(this, NewArchiveActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun scheduleLetterDeletion(letter: LetterboxModel) {
        // Stays 0 unless the swipe is shown, so deletion is scheduled immediately when no SUCCESS
        // message exists for this letter or when the undo bar is used.
        var delay = 0L
        ArchiveViewModel.messageLive.firstOrNull {
            it.first == letter.id.toString() && it.second == ResultState.SUCCESS.toString()
        }?.let {
            // Position is read now, before the undo bar can be dismissed, so the stored pair keeps
            // the row index from this moment.
            val position = archiveLettersAdapter.indexOfLetter(letter.id.toString())

            if (!isDeleteFromDetailLetter(letter.id.toString())) {
                openSwipeForLetter(letter.id.toString())
                // Seconds; gives the opened swipe time to be seen before the letter is deleted.
                delay = 3
            } else {
                UndoBar(
                    this, "DELETE", viewBinding.infoLayout,
                    isDeleteAction = true,
                    onDismissed = {
                        if (it) {
                            // Additions to selectedFolders go through the shared lock field so
                            // other code synchronizing on it sees a consistent list.
                            synchronized(lock) {
                                viewModel.selectedFolders.add(
                                    Pair(
                                        position,
                                        letter.id.toString()
                                    )
                                )
                            }
                            // Throws if movedLetter is null when the undo bar is dismissed with
                            // true.
                            viewModel.deleteLetter(viewModel.movedLetter!!)
                            forwardRefreshItem(viewModel.movedLetter!!.id.toString(), true)
                        }
                    })
            }
        }
        // The deletion task is always scheduled, whichever branch ran, and executes on a scheduler
        // thread rather than the main thread.
        scheduler.schedule(
            { deleteLetterAndRefresh(letter) },
            delay,
            TimeUnit.SECONDS
        )
    }

}
