package ch.klara.epost_dev.activities

import archive.viewmodel.ArchiveViewModel
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.SelectedFoldersRequest
import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter3
import app.adapters.LetterboxAdapter2
import app.dialogs.FolderOptionsSheet
import app.dialogs.LetterboxOptionsDialog
import app.history.FolderHelper
import tb.AiStatusHelper
import app.state.ResultState
import app.prefs.ArchiveSortOptions
import app.databinding.ActivityArchiveHomeBinding
import app.security.AppUiHelper

class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var archiveLettersAdapter: LetterboxAdapter2
    private var archiveUnbrandedFolderAdapter: ArchiveFolderAdapter2? = null
    private var folderAdapter: ArchiveFolderAdapter3? = null

    private lateinit var tenantID: String

    private var pendingLetter: LetterboxModel? = null
    private var selectedFolderData: ArchiveBrandedUnbrandedFolderData? = null

    private var archiveLetterActionsBSF: LetterboxOptionsDialog? = null
    private var folderActionsSheet: FolderOptionsSheet? = null

    private lateinit var shareLauncher: ActivityResultLauncher<Intent>
    private lateinit var deleteLauncher: ActivityResultLauncher<Intent>

    private val viewBinding by lazy { ActivityArchiveHomeBinding.inflate(layoutInflater) }

    /**
     * Guards removal from the shared ArchiveViewModel.deleteStatuses list.
     */
    private val lock = Any()

    private var inMultiSelect = false
    private var isLoading = false
    private var awaitingFolderSheet = false
    private var pendingCount: Int? = 0
    private var isListScrolling = false
    private var swipeParentLayout: RelativeLayout? = null
    private var openSwipeLayout: SwipeLayout? = null

    private var pageSize: Int = 10

    private lateinit var viewModel: ArchiveViewModel

    private var selectedFolderIds: ArrayList<String> = ArrayList()

    private var folderData: ArchiveBrandedUnbrandedFolderData? = null
    private var pendingLetter2: LetterboxModel? = null

    private var isSearchActive = false
    private var isFirstLoad = true

    private fun openSearchLetters() {
        startActivity(Intent(this, SearchArchiveLettersListActivity::class.java))
        // overridePendingTransition must follow startActivity directly to apply to that
        // transition.
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    // Removes a deleted letter from the list once its deletion has been reported as successful.
    private fun removeDeletedLetter(objLetterboxModel: LetterboxModel) {
        // A letter counts as deleted only if deleteStatuses holds an entry for its id whose state
        // string equals ResultState.SUCCESS. Its id is compared as a string on both lists.
        val isDeleted = (viewModel.deletingLetters.isEmpty() ||
                viewModel.deletingLetters.any { it.second != objLetterboxModel.id.toString() }) &&
                ArchiveViewModel.deleteStatuses.firstOrNull {
                    it.first == objLetterboxModel.id.toString() &&
                            it.second == ResultState.SUCCESS.toString()
                } != null
        if (isDeleted) {
            val position = archiveLettersAdapter.getPositionById(objLetterboxModel.id.toString())
            // deleteStatuses lives on the ArchiveViewModel companion, so it is shared by every
            // instance, and its entries are removed under lock.
            synchronized(lock) {
                ArchiveViewModel.deleteStatuses.removeIf { it.first == objLetterboxModel.id.toString() }
            }
            trackEvent("DOCUMENT_DELETE")
            // Folders and folder status are reloaded only after both deleteStatuses and
            // deletingLetters are empty. A batch delete then triggers one reload instead of one
            // per letter.
            if (ArchiveViewModel.deleteStatuses.size == 0) {
                if (viewModel.deletingLetters.size == 0) {
                    runOnUiThread { showRecordsCount(pendingCount) }
                    viewModel.loadFolders(
                        false,
                        tenantID,
                        sortField = ArchiveSortOptions.sortField,
                        sortOrder = ArchiveSortOptions.sortOrder,
                        showLoader = true
                    )
                    viewModel.loadFolderStatus(
                        false,
                        tenantID,
                        ArchiveSortOptions.sortField,
                        ArchiveSortOptions.sortOrder
                    )
                }
            }
            // runOnUiThread runs the block at once on the main thread, or posts it there
            // otherwise. Adapter and view changes must happen on the main thread.
            runOnUiThread {
                setLetterSelected(objLetterboxModel.id.toString(), false)
                setLetterMarked(objLetterboxModel.id.toString(), false)
                archiveLettersAdapter.notifyItemRemoved(position)
                // When the last visible letter is gone, the first page is fetched again: offset 0,
                // pageSize items (10).
                if (archiveLettersAdapter.itemCount <= 0) {
                    viewModel.fetchLetters(
                        true,
                        0,
                        pageSize,
                        ArchiveSortOptions.sortField,
                        ArchiveSortOptions.sortOrder
                    )
                }
                // Close the swipe rows of letters whose deletion is still pending
                Handler(Looper.getMainLooper()).postDelayed({
                    // Letters no longer in the adapter return -1 and are dropped here.
                    val positions = ArchiveViewModel.deleteStatuses.mapNotNull { (letterId, _) ->
                        archiveLettersAdapter.getPositionById(letterId).takeIf { it != -1 }
                    }
                    for (index in positions) {
                        val itemView =
                            viewBinding.rvLettersList.findViewHolderForAdapterPosition(index)?.itemView
                        // Rows scrolled off screen have no view holder and are skipped.
                        if (itemView != null) {
                            itemView.findViewById<SwipeLayout>(R.id.swipe_layout)?.close()
                        }
                    }
                }, 0L)
            }
        }
    }

    private fun openTrashDetails(data: String, position: Int) {
        val intent = Intent(this, TrashFoldersLettersActivity::class.java).apply {
            putExtra("detailJson", data)
            putExtra("position", position)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openUnbrandedDetails(detailJson: String = "", position: Int = -1, folderId: String = "") {
        val intent = Intent(this, UnBrandedDetailsActivity::class.java).apply {
            // A non-empty folderId takes precedence, and detailJson and position are then not
            // sent. A position of -1 leaves the extra out.
            if (folderId.isNotEmpty()) {
                putExtra("folderId", folderId)
            } else {
                putExtra("detailJson", detailJson)
                if (position != -1) putExtra("position", position)
            }
        }
        // Started through deleteLauncher, so the result returns to this activity, unlike
        // openTrashDetails, which uses startActivity.
        deleteLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Every observer is bound to this activity's lifecycle. Updates arrive only while it is
     * started, and the observers are removed on destroy.
     */
    private fun observeViewModel() {
        viewModel.title.observe(this) { onMessageReceived(it) }
        viewModel.pageCount.observe(this) { onCountChanged(it) }
        viewModel.loading.observe(this) { onLoadingChanged(it) }
        viewModel.folderData.observe(this) { onFolderDataChanged(it) }
        viewModel.letterLive.observe(this) { onLetterChanged(it) }
        viewModel.archiveFolders.observe(this) { onListChanged(it) }
        viewModel.loadingState.observe(this) { onLoadingStateChanged(it) }
        viewModel.successState.observe(this) { onSuccessStateChanged(it) }
        viewModel.refreshState.observe(this) { onRefreshStateChanged(it) }
        viewModel.brandedFolders.observe(this) { onBrandedFoldersChanged(it) }
        viewModel.unbrandedFolders.observe(this) { onUnbrandedFoldersChanged(it) }
        viewModel.searchResult.observe(this) { onSearchResult(it) }
        viewModel.count.observe(this) { onCountReceived(it) }
        viewModel.downloadLink.observe(this) { onDownloadLink(it) }
        viewModel.uploadMessage.observe(this) { onUploadMessage(it) }
        viewModel.moveMessage.observe(this) { onMoveMessage(it) }
        viewModel.deleteMessage.observe(this) { onDeleteMessage(it) }
        viewModel.folderList.observe(this) { onFolderListChanged(it) }
        viewModel.letterDetail.observe(this) { onLetterDetail(it) }
        viewModel.messageLive.observe(this) { onViewModelMessage(it) }
        viewModel.letterUpdate.observe(this) { onLetterUpdated(it) }
        viewModel.letterDelete.observe(this) { onLetterDeleted(it) }
        viewModel.downloadUrl.observe(this) { onDownloadUrl(it) }
        viewModel.markMessage.observe(this) { onMarkMessage(it) }
        viewModel.toastMessage2.observe(this) { onSecondToastMessage(it) }
        viewModel.toastMessage.observe(this) { onToastMessage(it) }
        viewModel.letterMapLive.observe(this) { onLetterMapChanged(it) }
        viewModel.pendingLetters.observe(this) { onPendingLettersChanged(it) }
        // The shared AiStatusHelper list is also tied to this lifecycle, so the observer is not
        // held after destroy.
        AiStatusHelper.aiStatusList.observe(this) { onAiStatusChanged(it) }
    }

    private fun onMessageReceived(msg: String) {
        showMessage(msg)
    }

    // Scrolls the main scroll view so that the list item at [position] comes to the top.
    private fun scrollToListPosition(position: Int) {
        // Positions 0 to 2 just scroll to the top. Negative positions do nothing.
        if (position > 2) {
            var totalHeight = 0
            // Sums the heights of the rows above position. Rows that are not laid out return null
            // and add 0, so the offset can be too small. For example, position 4 with laid-out
            // rows of 100 px each gives 400.
            for (index in 0 until position) {
                val view = viewBinding.rvLettersList.layoutManager?.findViewByPosition(index)
                totalHeight += view?.height ?: 0
            }
            // Posted so the scroll runs after any pending layout of the scroll view.
            viewBinding.nsMainScroll.post { viewBinding.nsMainScroll.smoothScrollTo(0, totalHeight) }
        } else if (position >= 0) {
            viewBinding.nsMainScroll.post { viewBinding.nsMainScroll.scrollTo(0, 0) }
        }
    }

    private fun onCountChanged(count: Int) {
        showMessageRes(count)
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    private fun onFolderDataChanged(allfolderData: ArchiveBrandedUnbrandedFolderData) {
        // Exactly one of folderData and pendingLetter2 is kept, and onLetterChanged does the
        // reverse. Whichever source arrived last wins.
        pendingLetter2 = null
        folderData = allfolderData

        val selectedFolderList = FolderHelper.getFolderIds(allfolderData)

        // With no folder ids, no request is sent, so the progress is hidden and the folders are
        // rendered at once.
        if (selectedFolderList.size>0) {
            viewModel.fetchSelectedFolders(
                reset = true,
                SelectedFoldersRequest(selectedFolderList)
            )
        } else {
            hideProgress()
            renderFolders()
        }
    }

    /**
     * Adds a closable chip to the tag group for each entry of [list].
     */
    private fun renderChips(list: ArrayList<String>?, listName: String, normal: Boolean = false) {
        // list must not be null, since the !! throws NullPointerException. An empty list adds no
        // chips.
        for (index in list?.indices!!) {
            // When normal is true, each value is mapped to its document type label. Otherwise the
            // raw string is shown.
            val chipText = if (normal) {
                AppUiHelper.getDocumentTypeLabel(this, list[index])
            } else {
                list[index]
            }
            val chip = Chip(viewBinding.tagGroup.context)
            val chipDrawable = ChipDrawable.createFromResource(
                viewBinding.tagGroup.context,
                R.xml.chip_with_right_cross_icon_klara
            )
            chip.setChipDrawable(chipDrawable)
            chip.textSize = 18f
            try {
                // Chips of "key_tag_list" get the base app colour, and every other list gets
                // neutral gray.
                if (listName == "key_tag_list") {
                    chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.base_app_color))
                } else {
                    chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.kuiColorNeutralGray))
                }
                chip.setTextColor(ContextCompat.getColor(this, R.color.base_app_text_color))
                chip.closeIconTint =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.base_app_text_color))
            } catch (errorBgClr: Exception) {
                // If setting any of the colours throws, the chip falls back to the base app
                // background.
                chip.chipBackgroundColor =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.base_app_color))
            }
            chip.text = chipText
            chip.isCloseIconVisible = true
            chip.setOnClickListener { }
            // listName is passed through so the close handler knows which list the chip came from.
            chip.setOnCloseIconClickListener { view -> onChipCloseClicked(chip, listName, view) }
            viewBinding.tagGroup.addView(chip)
        }
    }

    private fun onLetterChanged(letterWithFullFolderObject: LetterboxModel) {
        // Mirrors onFolderDataChanged with the letter as the source, clearing folderData.
        pendingLetter2 = letterWithFullFolderObject
        folderData = null

        val selectedFolderList = FolderHelper.getLetterFolderIds(letterWithFullFolderObject)

        if (selectedFolderList.size>0) {
            viewModel.fetchSelectedFolders(
                reset = true,
                SelectedFoldersRequest(selectedFolderList)
            )
        } else {
            hideProgress()
            renderFolders()
        }
    }

    private fun onListChanged(list: List<*>) {
        renderFolders(list)
    }
}
