package ch.klara.epost_dev.activities

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import com.google.gson.Gson
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.adapter.FolderSelectionOperation
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.DeleteLetterStatus
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.ArchiveViewModel

/**
 * Lists the letters of one unbranded folder with load-more paging, swipe delete with undo, and
 * multi-select.
 */
class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityUnbrandedDetailsBinding
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter
    lateinit var viewModel: ArchiveViewModel
    lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    private var isMultiSelectModeOn = false

    private var position: Int = 0
    private var isLoadMore = true
    private var swipeLayoutAnswered: SwipeLayout? = null
    private var cvFrontAnswered: RelativeLayout? = null
    private var selectedDocumentForCopy: LetterboxModel? = null

    /**
     * Page size used for each load-more request.
     */
    private var size = 10
    private lateinit var tenantID: String
    val lock = Any()

    /**
     * Launchers are registered when the activity is created, because registerForActivityResult
     * must be called before the activity starts.
     */
    private val launchCopySelectFolders: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val launchLetterDetailEnd: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private fun initLetterListRecyclerView() {
        binding.rvUnbrandList.layoutManager = LinearLayoutManager(this)
        // The list sits inside nsMainScroll, so scrolling and load-more are driven by the outer
        // view's listener.
        binding.rvUnbrandList.isNestedScrollingEnabled = false
        archiveLettersAdapter =
            ArchiveLettersAdapter(
                context = this,
                isCardViewMode = LibUtilities.isNarrowScreen(this),
                selectedTabTag = "e_post",
                comeFromTabTag = "from_unbranded_list",
                isFromYearList = false,
                folderId = folderData.id
            )
        binding.rvUnbrandList.adapter = archiveLettersAdapter

        archiveLettersAdapter.setItemClickListener(object : ArchiveLettersAdapter.ItemClickListener {
            override fun itemAddToFolder(itemData: LetterboxModel, position: Int) {
                selectedDocumentForCopy = itemData
                val intent = FolderSelectionActivity.getIntentForCaller(
                    this@UnBrandedDetailsActivity,
                    "from_letter_list",
                    FolderSelectionOperation.ADD_TO_FOLDER,
                    false,
                   itemData
                )
                launchCopySelectFolders.launch(intent)
                this@UnBrandedDetailsActivity.overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }

            override fun itemClick(
                itemData: LetterboxModel,
                position: Int,
                swipe_layout: SwipeLayout,
                rl_front: RelativeLayout
            ) {
                viewModel.setCurrentLetter(itemData)
                viewModel.setCurrentPage(position)
                cvFrontAnswered = rl_front
                swipeLayoutAnswered = swipe_layout
                val gson = Gson()
                val s1 = gson.toJson(itemData)
                val intent = Intent(
                    this@UnBrandedDetailsActivity,
                    LetterDetailEndActivity::class.java
                )
                intent.putExtra("detailJson", s1)
                intent.putExtra("nameText", profileName)
                intent.putExtra("directoryID", folderData.id)
                intent.putExtra("directoryType", folderData.isBranded)
                intent.putExtra("isFromFolder", true)
                intent.putExtra("key_from", "from_archive_feature")
                launchLetterDetailEnd.launch(intent)
                this@UnBrandedDetailsActivity.overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }

            override fun itemDeleted(itemData: LetterboxModel, position: Int) {
                if (isSwipeDeleteOpen(itemData.id.toString())) {
                    return
                }

                // Both branches send the same delete request; only a letter with more than one
                // directory id is swiped right first.
                if (itemData.directoryIds?.size!! > 1) {
                    swipeRight(itemData.id.toString())
                    viewModel.deleteMultipleLetterFolder(
                        DeleteMultipleLetterRequest(
                            mutableSetOf(itemData.id.toString())
                        ), isBottomSheet = false, letterBoxModel =  itemData)

                } else {
                    viewModel.deleteMultipleLetterFolder(
                        DeleteMultipleLetterRequest(
                            mutableSetOf(itemData.id.toString())
                        ), isBottomSheet = false, letterBoxModel =  itemData)
                }
            }

            override fun itemLongClick(itemData: LetterboxModel, position: Int) {
                isMultiSelectModeOn = true
                updateUIForMultiSelectMode()
            }

            override fun moreOptionClick(itemData: LetterboxModel, position: Int) {
                viewModel.setCurrentLetter(itemData)
                viewModel.setCurrentPage(position)
                openArchiveLetterActionsBottomSheet(itemData, position)

            }

            override fun multiItemSelectionClick(itemData: LetterboxModel, position: Int) {
                // While a sync is running, only the document count and its visibility are
                // refreshed, not the header and menu.
                if (LibConstants.SyncState2.instance.isInProgress) {
                    updateChatDocCountAndVisibility()
                } else {
                    updateHeaderAndMenuUIForMultiSelection()
                }
            }

            override fun onFolderClicked(
                folderId: String,
                folderList: List<ArchiveFolderData>
            ) {
                redirectToUnbrandedByGivenFolderId(
                    folderId = folderId,
                    folderList = folderList,
                    isFromStoredIn = true
                )
            }

            override fun undoDelete(itemData: LetterboxModel, position: Int) {
                if (viewModel.monthList.isNotEmpty()) {
                    // The isNotEmpty check matters because all() is true on an empty list, which
                    // would block every first undo.
                    if (viewModel.monthList.all { it.second == itemData.id.toString() }) {
                        return
                    }
                }
                viewModel.setCurrentLetter(itemData)
                viewModel.setCurrentPage(position)
                val targetLetterId = itemData.id.toString()
                // singleOrNull gives null when there is no status for this id, or more than one,
                // and then nothing is recorded or restored.
                val deleteStatus = ArchiveViewModel.getDeleteLetterStatusList()
                    .filter { it.first == targetLetterId }
                    .singleOrNull()

                deleteStatus?.let { status ->
                    synchronized(lock) {
                        // The pair is recorded even when the status isn't SUCCESS, so a repeat
                        // undo for the same sole letter returns early at the check above.
                        viewModel.monthList.add(
                            Pair(position, itemData.id.toString())
                        )
                    }

                    // Only a delete that finished successfully has its card restored.
                    if (status.second == DeleteLetterStatus.SUCCESS.toString()) {
                        viewModel.undoLetterBoxCard(itemData, false)
                    }
                }
            }

        })
        initLoadMoreListener()
    }


    private fun initLoadMoreListener() {
        // Requests the next page once the scroll view reaches its bottom
        binding.nsMainScroll.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            val v = v.getChildAt(0).measuredHeight - v.measuredHeight
            // The bottom is reached when scrollY equals the child's height minus the viewport's
            // height; for a 2400px child in a 1600px view, that is at 800.
            if (scrollY == v) {
                if (isLoadMore) {
                    // Cleared before the request so further scroll events at the bottom don't send
                    // the same page request again.
                    isLoadMore = false
                    // Paging is offset-based: with 20 letters already shown, skip is 20 and take
                    // is 10, asking for letters 21 to 30.
                    viewModel.getArchiveLetterListByDirectory(
                        isForFolder = false,
                        tenantId = tenantID,
                        folderId = folderData.id,
                        skip = archiveLettersAdapter.itemCount,
                        take = size,
                        sortingField = UserSharedPreference.sortField,
                        sortingOrder = UserSharedPreference.sortMode
                    )
                }
            }
        }
    }



}
