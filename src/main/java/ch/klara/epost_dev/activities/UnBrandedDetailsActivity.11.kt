package ch.klara.epost_dev.activities

import android.os.Handler
import android.os.Looper
import android.view.View
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.customUI.ActionPopUp
import com.valrelin.customUI.ActivityHistory
import com.valrelin.customUI.SortingFilterLayout
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.DeleteLetterStatus
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.SortingUtils
import com.valrelin.viewmodel.ArchiveViewModel
import common.ApiCallsProvider
import app.apierror.NetworkHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityUnbrandedDetailsBinding

    lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter
    lateinit var viewModel: ArchiveViewModel

    private var selectedFolderDataForHistory: ArchiveBrandedUnbrandedFolderData? = null
    private var selectedLetterBoxModelForHistory: LetterboxModel? = null
    private lateinit var tenantID: String

    /**
     * Page size for directory letter requests.
     */
    private var size = 10
    private var popUpTitle: String = ""
    private var popUpMessage: String = ""

    /**
     * A single thread runs scheduled removals one at a time, in the order their delays expire.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Guards pendingDeleteLetters and the shared list of delete results.
     */
    val lock = Any()

    private fun removeDeletedItemFromList(
        letterId: String,
        isFromUpdateToDeleteMultipleAPICall: Boolean = false
    ) {
        val foundDeletedItem = ArchiveViewModel.getDeleteLetterFromPostAPIList().find {
            it.first == letterId && it.second == DeleteLetterStatus.SUCCESS.toString()
        }
        var delay = 0L
        if (foundDeletedItem != null) {
            val letterPosition = archiveLettersAdapter.findPosition(letterId)
            // Deletes started from the detail view or from a multi-delete call need confirmation
            // in a popup. Only a positive answer queues the letter and updates its state.
            if (isDeleteFromDetail(letterId) || isFromUpdateToDeleteMultipleAPICall) {
                val callback: (Boolean) -> Unit = { shouldExecute ->
                    if (shouldExecute) {
                        synchronized(lock) {
                            viewModel.pendingDeleteLetters.add(Pair(letterPosition, letterId))
                        }
                        viewModel.updateLetterState(viewModel.letterBoxModel!!)
                        setIsDeleteFromDetail(viewModel.letterBoxModel!!.id.toString(), true)
                    }
                }

                ActionPopUp(
                    this,
                    "DELETE",
                    binding.infoLayout,
                    isDecisionPopUp = true,
                    title = popUpTitle,
                    message = popUpMessage,
                    onResult = callback
                )
                // The title and message are cleared once passed on, so a later popup does not
                // reuse them.
                popUpTitle = ""
                popUpMessage = ""
            } else {
                swipeRight(letterId)
                // The swipe path waits 3 seconds before the scheduled removal; the popup path runs
                // it with no delay.
                delay = 3L
            }
        }
        executor.schedule(Runnable {
            // A non-empty pending list that holds only this letter means the popup path has queued
            // it, so the scheduled removal stops here.
            if (viewModel.pendingDeleteLetters.isNotEmpty() && viewModel.pendingDeleteLetters.all { it.second == letterId }) {
                return@Runnable
            }

            // Looked up again because the shared list may have changed during the delay.
            val foundDeletedItem = ArchiveViewModel.getDeleteLetterFromPostAPIList().find {
                it.first == letterId && it.second == DeleteLetterStatus.SUCCESS.toString()
            }
            if (foundDeletedItem != null) {
                var letterPosition = 0

                letterPosition = archiveLettersAdapter.findPosition(letterId)

                // Every entry for this letter is dropped, whatever its status, so it is not
                // handled twice.
                synchronized(lock) {
                    ArchiveViewModel.getDeleteLetterFromPostAPIList().removeIf { it.first == letterId }
                }
                logEvent("DOCUMENT_DELETE")
                LibConstants.drawerOpen = true
                setIsDeleteFromDetail(letterId, false)
                // The scheduled task runs off the main thread, so the adapter and views are only
                // touched here.
                runOnUiThread {
                    setIsSwipeDeleteOpen(letterId, false)
                    archiveLettersAdapter.removeItem(letterPosition)
                    binding.tvDocNum.text = getNumberOfFiles(1)

                    // Once the list is empty, the next page is requested with offset 0 and limit
                    // size.
                    if (archiveLettersAdapter.itemCount <= 0)
                        viewModel.getArchiveLetterListByDirectory(
                            showLoading = true,
                            tenantId = tenantID,
                            directoryId = folderData.id,
                            offset = archiveLettersAdapter.itemCount,
                            limit = size,
                            sortField = UserSharedPreference.sortField,
                            sortType = UserSharedPreference.sortMode
                        )
                    // Posted with no delay so it runs after the removal above. It refreshes the
                    // swipe state of letters still in the delete list; letters the adapter no
                    // longer holds (-1) are skipped.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ArchiveViewModel.getDeleteLetterFromPostAPIList().mapNotNull {
                            archiveLettersAdapter.findPosition(it.first).takeIf { position -> position != -1 }
                        }.forEach { position ->
                            val viewHolder =
                                binding.rvUnbrandList.f0(position)

                            val itemView = viewHolder?.itemView
                            val swipeLayout = itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)

                            swipeLayout?.updateSwipeState()

                        }
                    }, 0)
                }
            }
        }, delay, TimeUnit.SECONDS)
    }

    private fun setIsDeleteFromDetail(letterId: String, value : Boolean){

        // singleOrNull sets nothing when the id is missing or appears more than once.
        archiveLettersAdapter.itemList.singleOrNull { it.id == letterId }?.deleteFromDetail = value
    }

    private fun setIsSwipeDeleteOpen(letterId: String, value : Boolean){

        archiveLettersAdapter.itemList.singleOrNull { it.id == letterId }?.swipeDeleteOpen = value
    }

    private fun setSortingSelection() {

        // "asc" is used when no sort mode has been saved.
        binding.layoutSorting.setSelectedSortMode(UserSharedPreference.sortMode ?: "asc")
        binding.layoutSorting.setSelectedFilter(SortingUtils.getFilterForSortField(UserSharedPreference.sortField))
    }
    private fun setupSortingFilter() {

        setSortingSelection()

        binding.layoutSorting.setOnFilterClick {
            openSortingBSF()
        }

        binding.layoutSorting.setListener(object : SortingFilterLayout.SortingFilterListener {
            override fun onUpdate(stringRes: Int, sortMode: String) {
                val sortField = SortingUtils.getSortFieldName(stringRes)
                UserSharedPreference.sortMode = sortMode
                UserSharedPreference.sortField = sortField

                LibConstants.hasUnreadLetters = true
                LibConstants.trashFolders = true
                LibConstants.drawerOpen = true

                refreshFullScreen()
            }
        })
    }
    private fun setupViewModel() {

        val mainRepository = KlaraRepository(ApiCallsProvider.apiCalls, "https://app.example/")
        viewModel = ArchiveViewModel(application, NetworkHelper(this), mainRepository)

    }

    private fun showHistoryDialogWithCondition(folderList: List<ArchiveFolderData>) {

        ActivityHistory.createShowHistoryPopUp(this,
            selectedLetterBoxModelForHistory,
            folderList,
            selectedFolderDataForHistory,
            { folderId->
                redirectToUnbrandedByGivenFolderId(folderId, folderList)})
    }
}
