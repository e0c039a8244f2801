package ch.klara.epost_dev.activities

import android.view.View
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.adapter.FolderAdapter
import com.valrelin.bottomsheet.ActionDeniedBottomSheet
import com.valrelin.bottomsheet.MultiSelectAction
import com.valrelin.customUI.MultiSelectState
import com.valrelin.customUI.MultiSelectStateListener
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.FileCountFormatter
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.ArchiveViewModel
import unnamed.NetworkType

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var archiveUnbrandedFolderAdapter: FolderAdapter
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter
    private lateinit var binding: ActivityUnbrandedDetailsBinding
    lateinit var viewModel: ArchiveViewModel
    lateinit var folderData: ArchiveBrandedUnbrandedFolderData

    private var size = 10
    private var selectedCount = 0

    private val actionDeniedBSF: ActionDeniedBottomSheet by lazy {
        ActionDeniedBottomSheet.newInstance()
    }
    private var areAllLettersSelected = false
    private var isAPICalled: Pair<Boolean, Boolean> = (false to false)
    var networkType: NetworkType? = null

    /**
     * Exactly one of first or second is filled: first with the loaded letters kept for the network
     * plus the latest letter date in third when everything is selected, otherwise second with the
     * selected ids for the network.
     */
    fun getDataSendInDownloadSelectionModeAPI(): Triple<List<String>, Set<String>, String?> {
        var triple: Triple<List<String>, Set<String>, String?> = Triple(emptyList(), mutableSetOf(), null)

        if (areAllLettersSelected) {
            val filteredLetters = LibUtilities.filterLettersForNetwork(archiveLettersAdapter.itemList, networkType)
            triple = triple.copy(first = filteredLetters)
            triple = triple.copy(third = LibUtilities.getLatestLetterDate())
        } else {
            triple = triple.copy(second = LibUtilities.getLetterIdsForNetwork(networkType))
        }

        return triple
    }


    /**
     * With everything selected, first lists the ids of the loaded letters after dropping unknown
     * ones and third holds the latest letter date; otherwise second holds the keys of the selected
     * letters.
     */
    fun getDataSendInSelectionModeAPI(): Triple<List<String>, Set<String>, String?> {
        var triple: Triple<List<String>, Set<String>, String?> = Triple(emptyList(), mutableSetOf(), null)
        if (areAllLettersSelected) {
            val ids = LibUtilities.filterUnknownLetterIds(
                archiveLettersAdapter.itemList.mapNotNull { it.id }
            )
            triple = triple.copy(
                first = ids
            )
            triple = triple.copy(third = LibUtilities.getLatestLetterDate())
        } else {
            triple = triple.copy(second = LibConstants.letterboxModels.keys)
        }
        return triple
    }


    fun getGetExcludeFolderIds(): List<String> {
        return LibUtilities.filterUnknownFolderIds(
            archiveUnbrandedFolderAdapter.itemList.map { it.id }
        )
    }




    /**
     * Any nonzero deleted lowers the count by exactly one, and the count never drops below zero.
     */
    private fun getNumberOfFiles(deleted: Int = 0): String {
        var numberOfFiles: String = ""

        if (deleted != 0 && folderData.noOfDoc != 0) {
            folderData.noOfDoc = folderData.noOfDoc - 1
        }

        // Under ten, the loaded list is taken as the full count, e.g. noOfDoc 3 with 2 loaded
        // items becomes 2; ten or more keeps the stored count.
        if(folderData.noOfDoc < 10){
            if (::archiveLettersAdapter.isInitialized && archiveLettersAdapter.itemCount != folderData.noOfDoc) {
                folderData.noOfDoc = archiveLettersAdapter.itemCount
            }
        }
        val fileData = FileCountFormatter.formatCount(this,folderData.noOfDoc)
        numberOfFiles = fileData

        var folderNo = ""
        // A null list leaves the label empty; 0 gives nothing, 1 gives the singular label, and 2
        // gives "2" with the plural label.
        if (viewModel.brandedLetterListData.value?.size!=null){
            if (viewModel.brandedLetterListData.value?.size==0){
                folderNo = ""
            } else if (viewModel.brandedLetterListData.value?.size==1){
                folderNo = String.format("%d %s",viewModel.brandedLetterListData.value?.size,getString(R.string.lbl_folder))
            }else{
                folderNo = String.format("%d %s",viewModel.brandedLetterListData.value?.size,getString(R.string.lbl_folders))
            }
        }

        binding.llEmptyView.visibility= View.GONE

        // Both parts give "folders / files" with the separator shown; otherwise the separator is
        // hidden and the one non-empty part is used.
        if(folderNo.isNotEmpty() && numberOfFiles.isNotEmpty()){
            numberOfFiles ="$folderNo / $numberOfFiles"
            binding.viewSeparator.visibility= View.VISIBLE
        }else{
            if(numberOfFiles.isEmpty()){
                binding.viewSeparator.visibility= View.GONE
                if(folderNo.isNotEmpty()){
                    numberOfFiles = folderNo
                }else{
                    // The empty view appears only once both calls have finished, so it does not
                    // flash while data loads.
                    if(isAPICalled.second && isAPICalled.first){
                        binding.llEmptyView.visibility= View.VISIBLE
                    }
                    numberOfFiles =""
                }
            }else{
                binding.viewSeparator.visibility= View.GONE
            }
        }

        // Sorting stays untouched until both calls finish, then it is hidden exactly when the
        // empty view shows.
        if(isAPICalled.second && isAPICalled.first){
            binding.layoutSorting.visibility= if(binding.llEmptyView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        return numberOfFiles
    }


    /**
     * Total selection is the selected letters plus the selected folders.
     */
    private fun getSelectedItemCount(): Int {
        return LibConstants.letterboxModels.size + LibConstants.archiveBrandedFolders.size

    }

    private fun getSupportedActionsForMultiOptions(): Map<MultiSelectAction, Boolean> {
        val letters = LibConstants.letterboxModels
        val folders = LibConstants.archiveBrandedFolders
        val hasOnlyLetters = letters.isNotEmpty() && folders.isEmpty()

        // Download needs a nonzero selection and no letter too large for the current network; mark
        // unread needs at least one selected letter; move is always allowed.
        return mapOf(
            MultiSelectAction.DOWNLOAD    to (selectedCount != 0 && !LibUtilities.hasLetterTooLargeForNetwork(networkType)),
            MultiSelectAction.MOVE        to true,
            MultiSelectAction.MARK_UNREAD to (selectedCount != 0 && letters.isNotEmpty())
        )
    }

    private fun initBottomMenu() {
        binding.menuMultiSelectLayout.multiSelectView.setOnStateChangeListener(object : MultiSelectStateListener {
            override fun onStateChange(newState: MultiSelectState, oldState: MultiSelectState) {

                // Adapter notifications and view changes must run on the main thread.
                runOnUiThread {
                    // Set before the branches so the selection getters match the new state.
                    areAllLettersSelected = (newState == MultiSelectState.ALL)
                    when (newState) {
                        MultiSelectState.EMPTY -> {
                            LibConstants.letterboxModels.clear()
                            LibConstants.archiveBrandedFolders.clear()
                            archiveLettersAdapter.itemList.forEach { it.itemSelected = false }
                            archiveUnbrandedFolderAdapter.itemList.forEach { it.itemSelected = false }
                            archiveLettersAdapter.notifyItemRangeChanged(0, archiveLettersAdapter.itemList.size)
                            archiveUnbrandedFolderAdapter.notifyItemRangeChanged(0, archiveUnbrandedFolderAdapter.itemList.size)
                        }
                        MultiSelectState.ALL -> {
                            // Clearing first makes the maps hold exactly the loaded items, with
                            // nothing left from an earlier partial selection.
                            LibConstants.letterboxModels.clear()
                            LibConstants.archiveBrandedFolders.clear()
                            archiveLettersAdapter.itemList.forEach {
                                it.itemSelected = true
                                LibConstants.letterboxModels[it.id] = it
                            }
                            archiveLettersAdapter.notifyItemRangeChanged(0, archiveLettersAdapter.itemList.size)
                            archiveUnbrandedFolderAdapter.itemList.forEach {
                                it.itemSelected = true
                                LibConstants.archiveBrandedFolders[it.id] = it
                            }
                            archiveUnbrandedFolderAdapter.notifyItemRangeChanged(0, archiveUnbrandedFolderAdapter.itemList.size)
                        }
                        else -> {
                        }
                    }

                    // Other states leave the selection as it is and only refresh the header and
                    // menu.
                    updateHeaderAndMenuUIForMultiSelection()
                    // ensure the view reflects newState
                    binding.menuMultiSelectLayout.multiSelectView.setState(newState, animate = false)
                }
            }
        })
    }

}
