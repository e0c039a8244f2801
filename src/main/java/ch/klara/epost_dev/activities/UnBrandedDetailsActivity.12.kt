package ch.klara.epost_dev.activities

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import com.valrelin.adapter.ArchiveBrandedUnbrandedFolderAdapter
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.customUI.MultiSelectState
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityUnbrandedDetailsBinding

    private lateinit var archiveUnbrandedFolderAdapter: ArchiveBrandedUnbrandedFolderAdapter
    private lateinit var folderData: ArchiveBrandedUnbrandedFolderData

    private var size = 10

    private var areAllLettersSelected: Boolean = false

    private lateinit var archiveLettersAdapter: ArchiveLettersAdapter

    private var selectedCount: Int = 0

    private fun swipeLeft(letterId: String) {
        // A letter already flagged open is ignored, so repeated swipe events do not reopen it.
        if (isSwipeDeleteOpen(letterId)) return
        setIsSwipeDeleteOpen(letterId, true)
        val position = archiveLettersAdapter.findPosition(letterId)
        val viewHolder = binding.rvUnbrandList.f0(position)
        // With no view holder or no swipe layout, only the flag changes and nothing is animated.
        val swipeLayout = viewHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)
        if (swipeLayout != null && !swipeLayout.isOpen()) {
            swipeLayout.openLeft(true)
        }
    }

    private fun swipeRight(letterId: String) {

        // The flag is set before the view lookup, so a second swipe arriving during the animation
        // returns here.
        if (isSwipeDeleteOpen(letterId)) return

        setIsSwipeDeleteOpen(letterId, true)

        val position = archiveLettersAdapter.findPosition(letterId)
        val viewHolder = binding.rvUnbrandList.f0(position)
        val swipeLayout = viewHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)

        if (swipeLayout != null && !swipeLayout.isOpen()) {
            swipeLayout.openRight(true)
        }

        // Allow swiping this letter again after the animation
        Handler(Looper.getMainLooper()).postDelayed({
            setIsSwipeDeleteOpen(letterId, false)
        }, 600)
    }

    /**
     * Updates the chat document count display and button visibility
     */
    private fun updateChatDocCountAndVisibility() {
        // This local value counts letters only, not folders, and hides the field of the same name.
        val selectedCount = LibConstants.letterboxModels.size
        if (selectedCount > 0) {
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectCount.text =
                getString(R.string.number_selected, selectedCount)
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectCount.visibility = View.VISIBLE
            Extensions.setEnabledWithAlpha(binding.chatDocumentSelectBottomLayout.ivChatDocSelectActionDone, true)
        } else {
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectCount.visibility = View.GONE
            Extensions.setEnabledWithAlpha(binding.chatDocumentSelectBottomLayout.ivChatDocSelectActionDone, false)
        }
    }

    private fun updateHeaderAndMenuUIForMultiSelection() {
        // Views are updated here, so the work is posted to the main thread in case the caller is
        // on another thread.
        runOnUiThread {

            selectedCount = when {
                areAllLettersSelected -> {
                    val totalDocuments = folderData.noOfDoc + archiveUnbrandedFolderAdapter.itemList.size

                    val excludedFoldersCount = getGetExcludeFolderIds()?.size ?: 0
                    val selectedLettersCount = getDataSendInSelectionModeAPI().first.size

                    // In select-all mode the count is the total minus what was left out: 40
                    // documents plus 5 folders with 3 letters deselected and 2 folders excluded
                    // gives 45 - (3 + 2) = 40.
                    totalDocuments - (selectedLettersCount + excludedFoldersCount)
                }
                else -> {
                    // Outside select-all mode the count is just the explicitly selected letters
                    // plus selected folders.
                    LibConstants.letterboxModels.size + LibConstants.archiveBrandedFolders.size
                }
            }
            // Keeps the shared value in step with the count just computed.
            LibConstants.retryCount=selectedCount

            val isAnyItemSelected = selectedCount != 0

            // The plural form is chosen by selectedCount, and the same number fills the
            // placeholder.
            binding.multiSelectionHeaderLayout.tvSelectedCount.text =
                resources.getQuantityString(
                    R.plurals.lbl_number_of_element_selected,
                    selectedCount,
                    selectedCount
                )

            binding.layoutSorting.visibility = View.GONE

            binding.menuMultiSelectLayout.viewMultiSelectDelete.apply {
                // Half alpha dims the action while nothing is selected.
                alpha = if (isAnyItemSelected) 1.0f else 0.5f
                isEnabled = isAnyItemSelected
            }

            // Only enabled while letters are among the selected items
            Extensions.setEnabledWithAlpha(
                binding.menuMultiSelectLayout.ivMultiSelectMove,
                isAnyItemSelected && LibConstants.letterboxModels.isNotEmpty()
            )

            binding.menuMultiSelectLayout.viewMultiSelectShare.apply {
                alpha = if (isAnyItemSelected) 1.0f else 0.5f
                isEnabled = isAnyItemSelected
            }
            binding.menuMultiSelectLayout.viewMultiSelectDownload.apply {
                alpha = if (isAnyItemSelected) 1.0f else 0.5f
                isEnabled = isAnyItemSelected
            }

            val multiSelectionButton = binding.menuMultiSelectLayout.btnMultiSelect

            // Whether every letter and every folder is selected
            val isSelectedAll = archiveLettersAdapter.itemList.size == LibConstants.letterboxModels.size && archiveUnbrandedFolderAdapter.itemList.size == LibConstants.archiveBrandedFolders.size

            // ALL is kept only while everything is selected, PARTIAL moves to ALL or EMPTY as the
            // selection fills or empties, and any other state is recomputed from scratch.
            when (multiSelectionButton.getCurrentState()) {
                // If we were in the full selection state, only change to PARTIAL if not full
                MultiSelectState.ALL -> {
                    if (!isSelectedAll) {
                        // Set EMPTY when nothing is selected, otherwise PARTIAL
                        val newState = if (isAnyItemSelected) MultiSelectState.PARTIAL else MultiSelectState.EMPTY
                        multiSelectionButton.setState(newState, false)
                    }
                }
                // If we were in the partial selection state, only change to ALL if fully selected
                MultiSelectState.PARTIAL -> {
                    if (isSelectedAll) {
                        multiSelectionButton.setState(MultiSelectState.ALL, false)
                    } else if (!isAnyItemSelected) {
                        // If partially selected becomes 0, reset to EMPTY
                        multiSelectionButton.setState(MultiSelectState.EMPTY, false)
                    }
                }
                // For empty or other states, set based on selection status
                else -> {
                    if (isSelectedAll) {
                        // Reaching full selection from a non-full state also switches later counts
                        // to the subtract-from-total formula above.
                        areAllLettersSelected = true
                        multiSelectionButton.setState(MultiSelectState.ALL, false)
                    } else {
                        // If none are selected, set to EMPTY, otherwise set to PARTIAL
                        val newState = if (isAnyItemSelected) MultiSelectState.PARTIAL else MultiSelectState.EMPTY
                        multiSelectionButton.setState(newState, false)
                    }
                }
            }
        }
    }

    private fun updateUIForChatDocSelectMode() {
        if (LibConstants.SyncState2.isInProgress()) {
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectLink.paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectCount.paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
            // Padding values are in pixels; 200 is added to whatever bottom padding is currently
            // set.
            binding.rvUnbrandList.setPadding(
                binding.rvUnbrandList.paddingStart,   // Keep existing start padding
                binding.rvUnbrandList.paddingTop,     // Keep existing top padding
                binding.rvUnbrandList.paddingEnd, 
                binding.rvUnbrandList.paddingBottom + 200                 // Extra room at the bottom
            )
            updateChatDocCountAndVisibility()
            binding.chatDocumentSelectHeaderLayout.root.visibility = View.VISIBLE
            binding.chatDocumentSelectBottomLayout.root.visibility = View.VISIBLE

            binding.ivBrandMore.visibility = View.GONE
            binding.mylifeMenuShadow.visibility = View.GONE
            binding.mylifeMenu.visibility = View.GONE
            binding.layoutBottomMain.root.visibility = View.GONE
            binding.nsMainScroll.visibility = View.VISIBLE
        } else {
            binding.chatDocumentSelectHeaderLayout.root.visibility = View.GONE
            binding.chatDocumentSelectBottomLayout.root.visibility = View.GONE
        }

        // The adapter may not be set yet when this runs, and reading an unset lateinit property
        // throws.
        if (::archiveLettersAdapter.isInitialized) {
            archiveLettersAdapter.setSelectionMode(LibConstants.SyncState2.isInProgress())
        }
    }
}
