package ch.klara.epost_dev.activities

import archive.viewmodel.ArchiveViewModel
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.NewFolderModel
import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter3
import app.adapters.LetterboxAdapter2
import app.dialogs.FolderOptionsSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.PortalLoginSheet
import app.dialogs.SortFilterDialog
import app.dialogs.TagFilterSheet
import lb.SpacingItemDecoration2
import unnamed.NetworkType
import app.state.AppLogger
import app.state.AppState
import app.state.StringUtils
import app.prefs.SecurePreferences

class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: ArchiveViewModel
    private lateinit var folderAdapter: ArchiveFolderAdapter3
    private lateinit var archiveUnbrandedFolderAdapter: ArchiveFolderAdapter2
    private lateinit var archiveLettersAdapter: LetterboxAdapter2
    private var archiveLetterActionsBSF: LetterboxOptionsDialog? = null
    private lateinit var archiveFolderActionsBSF: FolderOptionsSheet
    private var archiveHeaderView: SortFilterDialog? = null
    private var brandedFolderActionsBSF: PortalLoginSheet? = null
    private var filterByTagsBottomSheetFragment: TagFilterSheet? = null

    private var awaitingLetterSheet = false
    private var isFirstLoad = true

    private var isListScrolling = false

    private var headerLayout: RelativeLayout? = null

    private var isSearchActive = false

    private var arrangedFolderList: ArrayList<ArchiveFolderData> = arrayListOf()
    private var unbrandedFolders: ArrayList<ArchiveBrandedUnbrandedFolderData> = arrayListOf()
    private var brandedFolders: ArrayList<ArchiveBrandedUnbrandedFolderData> = arrayListOf()
    private var selectedFolderData: ArchiveBrandedUnbrandedFolderData? = null
    private var pageSize = 10
    private var folderList: ArrayList<ArchiveFolderData> = arrayListOf()

    private var folderType = NetworkType.OTHER

    private val listOfMonths = mutableListOf<String>()

    private var folderIdGlobal: String? = null
    private var fromEditFolderGlobal: Boolean = false

    private lateinit var addToFolderLauncher: ActivityResultLauncher<Intent>
    companion object {
        private fun handleScrollToEnd(activity: ArchiveHomeActivity, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val child = v.getChildAt(0)
            // Paging fires only when scrolled exactly to the bottom (scroll offset equals content
            // height minus viewport height) and while isFirstLoad is still true.
            if (scrollY == child.measuredHeight - v.measuredHeight && activity.isFirstLoad) {
                // An empty list never triggers a next-page request.
                if (activity.archiveLettersAdapter.itemCount > 0) {
                    // The flag is cleared before the request, so further bottom-reached events do
                    // nothing while it stays false.
                    activity.isFirstLoad = false
                    // Only when no folder, label, tag or month selection exists is the plain paged
                    // fetch used; any selection switches to the filtered request.
                    if (
                        AppState.folderIds.isEmpty() &&
                        AppState.labelIds.isEmpty() &&
                        AppState.tagNames.isEmpty() &&
                        AppState.sortKeys.isEmpty()
                    ) {
                        activity.viewModel.fetchFolders(
                            isDashboard = false,
                            lastFetchedItemPosition = activity.archiveLettersAdapter.itemCount,
                            pageSize = activity.pageSize,
                            sortBy = SecurePreferences.getSortField(),
                            direction = SecurePreferences.getSortMode()
                        )

                    } else {
                        // Each selected value becomes its own repeated query parameter. For
                        // example, ids "a" and "b" give "&tags=a&tags=b".
                        var filterTagsString = ""
                        AppState.folderIds.forEach {
                            filterTagsString += "&tags=$it"
                        }

                        var filterTagsString2 = ""

                        val keysArray =
                            activity.resources.getStringArray(R.array.month_array).toList()

                        // Keys are matched against the month_array resource by position. A key not
                        // found there adds nothing, and a key matching several entries adds one
                        // parameter per match.
                        AppState.sortKeys.forEach { key ->
                            for (index in keysArray.indices) {
                                if (key == keysArray[index]) {
                                    // Indices are zero-based, so 1 is added and the result is
                                    // padded to two digits. The third entry gives "&months=03".
                                    String.format("%02d", index + 1).also {
                                        filterTagsString2 += "&months=$it"
                                    }
                                }
                            }
                        }

                        var filterTagsString3 = ""
                        AppState.labelIds.forEach {
                            filterTagsString3 += "&years=$it"
                        }

                        var filterTagsString4 = ""
                        AppState.tagNames.forEach {
                            filterTagsString4 += "&types=$it"
                        }
                        // Arguments follow the order tags, years, months, types, which is not the
                        // order in which the strings were built above.
                        activity.viewModel.fetchFilteredLetters(
                            false,
                            null,
                            filterTagsString,
                            filterTagsString3,
                            filterTagsString2,
                            filterTagsString4,
                            SecurePreferences.getSortField(),
                            SecurePreferences.getSortMode(),
                            activity.archiveLettersAdapter.itemCount,
                            activity.pageSize,
                            true,
                            false,
                            false
                        )
                    }
                }
            }
        }

        private fun submitAiStoppedLetters(activity: ArchiveHomeActivity, it: List<LetterboxModel>) {
            AppLogger.logDebug(activity, "aiLettersToStopAnalysingObserver: ")
            activity.archiveLettersAdapter.updateLetters(it)
        }

        fun showFolder(activity: ArchiveHomeActivity, data: ArchiveBrandedUnbrandedFolderData) {
            activity.openBrandedDetails(data)
        }

        private fun updateLetters(activity: ArchiveHomeActivity, it: List<LetterboxModel>) {
            // Updates are ignored while the adapter holds no letters.
            if (activity.archiveLettersAdapter.items.isEmpty()) return
            activity.archiveLettersAdapter.updateLetters(it)
        }

        fun onFolderTagSelected(activity: ArchiveHomeActivity, new: String?, id: String) {
            activity.openFolderList(new, id)
        }

        fun refreshArchive(activity: ArchiveHomeActivity) {
            activity.launchMoveToFolder()
        }
    }

    private fun setupUnbrandedFolders() {
        binding.foldersRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // 24dp and 6dp are converted to pixels for the current density. At density 2.0 they give
        // 48 and 12; toInt truncates any fraction.
        val itemWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            resources.displayMetrics
        ).toInt()

        val verticalSpacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            resources.displayMetrics
        ).toInt()

        binding.foldersRecycler.addItemDecoration(
            SpacingItemDecoration2(itemWidth, verticalSpacing)
        )

        archiveUnbrandedFolderAdapter = ArchiveFolderAdapter2(this, 3)
        binding.foldersRecycler.adapter = archiveUnbrandedFolderAdapter

        archiveUnbrandedFolderAdapter.setItemClickListener(object :
            ArchiveFolderAdapter2.ArchiveItemActionListener {
            override fun onItemClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                val obj = Gson().toJson(itemData)
                // Ids that start with the tenant id go to dispatchItemAction, and all others go to
                // openFolderItem. The !! throws if no tenant id is stored.
                if (itemData.id.startsWith(SecurePreferences.getTenantId()!!)) dispatchItemAction(this@ArchiveHomeActivity, obj, position) else openFolderItem(this@ArchiveHomeActivity, obj, position)
            }

            override fun onItemLongClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                // The folder is put into shared state under its id before the list is opened,
                // replacing any earlier entry with the same id.
                AppState.brandedArchiveFolders[itemData.id] = itemData
                onFolderTagSelected(this@ArchiveHomeActivity,"tag_unbranded", itemData.id)

            }

            override fun onMoreOptionClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                onFolderSelected(this@ArchiveHomeActivity,itemData, position)
            }
        })
    }

    /**
     * singleOrNull gives null when no letter matches or when several do, so both cases return
     * false. The stored id is converted to a string before comparing.
     */
    private fun isDeleteFromDetailLetter(letterId: String): Boolean {
        return archiveLettersAdapter.items
            .singleOrNull { it.id.toString() == letterId }
            ?.isDeleteFromDetail ?: false
    }

    private fun showFolderActions(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
        // A new sheet replaces the field on every call, so onBack and onMoveFolder dismiss the
        // most recently shown one.
        archiveFolderActionsBSF = FolderOptionsSheet(detail = itemData, folderPosition = position, from = "e_post")
        archiveFolderActionsBSF.setItemClickListener(object : FolderOptionsSheet.FolderActionListener {

            override fun onItemDetails(itemData: ArchiveBrandedUnbrandedFolderData) {
                viewModel.fetchMultiLetterDownloadKey(
                    MultiLetterDownloadKeyRequest(
                        listOf(itemData.id)
                    )
                )
            }

            override fun onBack() {
                archiveFolderActionsBSF.dismiss()
            }

            override fun navigateToFolder(folderId: String, isEdit: Boolean) {
                setSelectionFlag(true)
                setEditFlag(isEdit)
                // Edit mode loads the whole directory, while a plain navigation scopes the request
                // to the given folder.
                if (isEdit) {
                    viewModel.fetchFolderDirectory(
                        tenantId = tenantID
                    )
                } else {
                    viewModel.fetchFolderDirectory(
                        tenantId = tenantID,
                        folderId = folderId
                    )
                }

            }

            override fun onProperties(itemData: ArchiveBrandedUnbrandedFolderData) {
                viewModel.fetchDirectoryItems(
                    showLoading = true,
                    folderId = StringUtils.orDefault(itemData.id),
                    showMetadata = true
                )
            }

            override fun onMarkAsPrivate(action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                viewModel.markFolderPrivate(
                    folderId = itemData.id
                )
            }

            override fun onUnmarkAsPrivate(
                action: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                viewModel.unmarkFolderPrivate(
                    folderId = itemData.id
                )
            }

            override fun onRename(action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                val gson = Gson()
                val obj = gson.toJson(itemData)
                val intent = Intent(this@ArchiveHomeActivity, CreateFolderActivity::class.java).apply {
                    putExtra("detailJson", obj) // Pass data using `putExtra`
                }
                startActivity(intent)
                overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }

            override fun onMoveFolder(selectedFolder: ArchiveBrandedUnbrandedFolderData, itemData: ArchiveBrandedUnbrandedFolderData) {
                selectedFolderData = selectedFolder
                val parentList = arrayListOf<String>()
                // An id of "-1" leaves the parent list empty, so the folder is sent with no
                // parent.
                if (selectedFolderData?.id != "-1") {
                    parentList.add(selectedFolderData!!.id)
                }
                // The moved folder keeps its own directory name but takes the background colour of
                // the selected target.
                val newFolderModel = NewFolderModel(
                    itemData.directory,
                    selectedFolderData!!.backgroundColor.toString(),
                    parentList
                )
                viewModel.updateFolder(
                    newFolderModel = newFolderModel,
                    tenantId = tenantID,
                    folderId = itemData.id
                )
                archiveFolderActionsBSF.dismiss()
            }

            override fun onDelete(action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                // Only the first parent id is sent, and an empty string is sent when the folder
                // has no parent.
                val parentFolder: String = if (itemData.parentFolderIDS.isNotEmpty()) {
                    itemData.parentFolderIDS.first() // Get the first element
                } else {
                    "" // Return an empty string if the list is empty
                }
                // The list position is recorded on the object handed to the delete request.
                itemData.position = position
                itemData.positionAvailable = true
                viewModel.deleteFolderItem(
                    deleteMultipleLetterRequest = DeleteMultipleLetterRequest(
                        null,
                        listOf(itemData.id)
                    ),
                    parentFolderId = parentFolder,
                    obj = itemData
                )

            }

        })
        archiveFolderActionsBSF.show(
            supportFragmentManager,
            "archiveFolderActionsBottomSheetFragment"
        )
    }

    /**
     * Unlike isDeleteFromDetailLetter, the id is compared without converting it to a string. Zero
     * or several matches still return false.
     */
    private fun isSwipeDeleteOpenLetter(letterId: String): Boolean {
        return archiveLettersAdapter.items
            .singleOrNull { it.id == letterId }
            ?.isSwipeDeleteOpen ?: false
    }

}
