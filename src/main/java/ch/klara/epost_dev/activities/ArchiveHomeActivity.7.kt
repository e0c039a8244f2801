package ch.klara.epost_dev.activities

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.google.android.material.chip.Chip
import com.valrelin.customUI.SortingFilterLayout
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.SearchLetterResponse
import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter3
import app.adapters.LetterboxAdapter2
import app.dialogs.SortFilterDialog
import app.dialogs.TagFilterSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.FolderOptionsSheet
import app.dialogs.PortalLoginSheet
import app.history.UndoBar
import archive.viewmodel.ArchiveViewModel
import app.apierror.NetworkHelper
import app.apierror.ApiClient
import app.repository.KlaraRepository as ApiRepository
import app.state.AppLogger
import state.FolderSelectionStore
import app.security.AppUiHelper
import app.security.FolderDisplayHelper
import app.prefs.SecurePreferences2
import java.util.ArrayList

class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: ArchiveViewModel
    private var archiveHeaderView: SortFilterDialog? = null
    private lateinit var archiveBrandedFolderAdapter: ArchiveFolderAdapter3
    private var pendingCount: Int? = 0
    private var headerLayout: RelativeLayout? = null
    private var swipeLayout: SwipeLayout? = null

    private lateinit var archiveLettersAdapter: LetterboxAdapter2

    private lateinit var archiveUnbrandedFolderAdapter: ArchiveFolderAdapter2
    private var filterByTagsBottomSheetFragment: TagFilterSheet? = null
    private var folderActionsSheet: FolderOptionsSheet? = null
    private lateinit var tenantID: String

    private var isLoading = false
    private var isFirstLoad = true

    // ---------------------------------------
    // Move-to-folder launcher
    // ---------------------------------------
    private val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Any exception from building the message, reloading or clearing the selection is
            // logged and swallowed, so a failure here never ends the activity.
            try {
                // Collect the destination directories for the toast message
                val folderNames = mutableListOf<String>()
                // Names are read before clearAll below empties the store; entries with a null
                // folder or directory are left out of the message.
                FolderSelectionStore.archiveFolderMap().forEach { _, folder ->
                    folder?.directory?.let { folderNames.add(it) }
                }

                UndoBar(
                    this,
                    "COPY",
                    binding.i,
                    message = folderNames.joinToString()
                )

                // The back callback is removed only in multi-select mode.
                if (inMultiSelect) getBackCallback()?.remove()
                reloadAll()
                // Cleared last, after the message is built and the reload has been started.
                FolderSelectionStore.clearAll()

            } catch (ex: Exception) {
                AppLogger.logError(this, "Exception: Move OnActivity Result OK", ex)
            }
        }
    }

    private fun updateUnbrandedShimmer(isLoading: Boolean) {
        if (isLoading) {
            AppLogger.showShimmer(binding.F)
        } else {
            AppLogger.hideShimmer(binding.F)
        }
    }

    private fun updateBrandedShimmer(isLoading: Boolean) {
        if (isLoading) {
            AppLogger.showShimmer(binding.D)
        } else {
            AppLogger.hideShimmer(binding.D)
        }
    }

    private fun updateLettersShimmer(isLoading: Boolean) {
        if (isLoading) {
            AppLogger.showShimmer(binding.E)
        } else {
            AppLogger.hideShimmer(binding.E)
        }
    }

    private var isListScrolling = false

    /**
     * With no tag, month, type or year filter, the label counts documents, otherwise results. For
     * example, 3 with a tag filter gives "3 " plus lbl_results. A null count is printed as "null".
     */
    private fun updateResultCount(count: Int?) {
        val showingDocuments =
            FolderSelectionStore.selectedTags.isEmpty() &&
                    FolderSelectionStore.selectedMonths.isEmpty() &&
                    FolderSelectionStore.selectedTypes.isEmpty() &&
                    FolderSelectionStore.selectedYears.isEmpty()

        binding.K.text = when {
            count == 1 && showingDocuments ->
                "$count ${getString(R.string.lbl_document)}"

            count == 1 ->
                "$count ${getString(R.string.lbl_result)}"

            showingDocuments ->
                "$count ${getString(R.string.lbl_documents)}"

            else ->
                "$count ${getString(R.string.lbl_results)}"
        }

        // Unfiltered: a count of zero hides both e and f; otherwise isListScrolling picks which
        // one shows. It returns early, so h and S are left as they were.
        if (showingDocuments) {
            if (count == 0) {
                binding.e.visibility = View.GONE
                binding.f.visibility = View.GONE
                return
            }

            if (isListScrolling) {
                binding.e.visibility = View.GONE
                binding.f.visibility = View.VISIBLE
            } else {
                binding.f.visibility = View.GONE
                binding.e.visibility = View.VISIBLE
            }
            return
        }

        binding.e.visibility = View.VISIBLE
        binding.h.visibility = View.VISIBLE

        // S shows only when a filter is active and nothing matched.
        if (count == 0) binding.S.visibility = View.VISIBLE
        else binding.S.visibility = View.GONE
    }


    private var pageSize = 10
    private var awaitingFolderSheet = false

    private var brandedFolderActionsBSF: PortalLoginSheet? = null
    private var archiveLetterActionsBSF: LetterboxOptionsDialog? = null


    private fun restoreSortingState() {
        // Sort mode falls back to "asc" when none is saved; the saved field is passed on as
        // stored.
        val sortMode = SecurePreferences2.getSortMode() ?: "asc"
        binding.o.setSelectedSortMode(sortMode)

        val sortField = SecurePreferences2.getSortField()
        val selectedRes = FolderDisplayHelper.getSortFieldRes(sortField)
        binding.o.setSelectedFilter(selectedRes)
    }

    private fun setupSortingLayout() {
        binding.o.setOnFilterClick {
            this.showSortingFor()
        }

        binding.o.setListener(object : SortingFilterLayout.OnSortChangeListener {
            override fun onSortChanged(filterRes: Int, sortMode: String) {
                val sortField = FolderDisplayHelper.getSortFieldName(filterRes)

                // Both values are saved before reloadListFor runs, so any read of the saved sort
                // during the reload gets the new choice.
                SecurePreferences2.apply {
                    setSortMode(sortMode)
                    setSortField(sortField)
                }

                this@ArchiveHomeActivity.reloadListFor()
            }
        })
    }

    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        val repo = ApiRepository(apiCalls, "https://app.example/")
        viewModel = ArchiveViewModel(application, networkHelper, repo)
    }

    private fun setupClickListeners() {
        binding.M.setOnClickListener {
            showTagFilter("tag_branded")
        }

        binding.R.setOnClickListener {
            showTagFilter("tag_unbranded")
        }

        binding.P.setOnClickListener {
            isListScrolling = true
            updateLoadingState()
        }

        binding.q.setOnClickListener {
            // Saved folder ids are loaded before the trash folders are fetched.
            loadSavedFolderIds()

            viewModel.fetchTrashFolders(
                isMinimized = true,
                tenantID = tenantID
            )
        }
    }

    private fun onLetterNewToggled(letterId: String) {
        val position = archiveLettersAdapter.indexOfLetter(letterId)
        // Only the upper bound is checked before the row is read; the flag is flipped and just
        // that row is redrawn.
        if (position < archiveLettersAdapter.items.size) {
            (archiveLettersAdapter.items[position] as LetterboxModel).apply {

                isNewLetter = !(archiveLettersAdapter.items[position] as LetterboxModel).isNewLetter
                archiveLettersAdapter.notifyItemChanged(position)
            }
        }

    }

    private fun onLetterReadChanged(letterId: String) {
        val position = archiveLettersAdapter.indexOfLetter(letterId)
        if (position < archiveLettersAdapter.items.size) {
            (archiveLettersAdapter.items[position] as LetterboxModel).apply {

                // Only the model flag is cleared; no adapter notify is made here.
                isNewLetter = false

            }
        }

    }

    private fun onUnbrandedFoldersChanged(folders: List<ArchiveBrandedUnbrandedFolderData>) {
        if (FolderSelectionStore.isDirty) {

            archiveUnbrandedFolderAdapter.clear()
        }

        if (folders.isEmpty()) {
            archiveUnbrandedFolderAdapter.clear()
            binding.g.visibility = View.GONE
            setShowAllEnabled(
                view = binding.R,
                isEnabled = false
            )
        } else {
            // ✅ Update folder map
            FolderSelectionStore.folderMap.clear()
            folders.forEach { folder ->
                FolderSelectionStore.folderMap[folder.id] = folder
            }

            binding.g.visibility = View.VISIBLE
            binding.o.visibility = View.VISIBLE
            setShowAllEnabled(
                view = binding.R,
                isEnabled = true
            )

            archiveUnbrandedFolderAdapter.clear()

            // More than six folders: show the first five plus the last one
            if (folders.size > 6) {
                // For example, 9 folders show indices 0 to 4 and 8. Exactly 6 folders show all of
                // them, so at most six rows appear.
                archiveUnbrandedFolderAdapter.addAll(folders.take(5))
                archiveUnbrandedFolderAdapter.apply { addItem(folders[folders.size - 1]) }
            } else {
                archiveUnbrandedFolderAdapter.addAll(folders)
            }
        }

        // Reset on every call, whether the list was empty or not.
        FolderSelectionStore.isDirty = false
    }


    private fun onBrandedFoldersChanged(folders: List<ArchiveBrandedUnbrandedFolderData>) {
        if (folders.isEmpty()) {
            binding.d.visibility = View.GONE
            setShowAllEnabled(binding.M, false)

        } else {
            binding.d.visibility = View.VISIBLE
            binding.o.visibility = View.VISIBLE
            setShowAllEnabled(binding.M, true)

            archiveBrandedFolderAdapter.clear()
            // Branded folders are capped at the first six, with no last-item rule.
            archiveBrandedFolderAdapter.addAll(folders.take(6))

        }
    }

    // -------------------------------------------------------------------------
    // LETTERS
    // -------------------------------------------------------------------------

    private fun onLettersLoaded(letters: SearchLetterResponse) {
        // This branch runs only when the page is empty and nothing is loaded yet. A null letters
        // list falls through to the else branch.
        if (letters.letters?.isEmpty() == true && archiveLettersAdapter.itemCount <= 0) {
            setShowAllEnabled(binding.P, false)
            binding.e.visibility = View.GONE
            pendingCount = letters.totalRecordCount
            updateResultCount(pendingCount)
            isFirstLoad = letters.letters?.isNotEmpty() == true
            return
        } else {
            binding.o.visibility = View.VISIBLE

            setShowAllEnabled(binding.P, true)
        }

        // Letters already in the selection map are marked selected before being added, so a
        // selection stays visible across pages.
        letters.letters?.let {
            val items = mutableListOf<LetterboxModel>()
            it.forEach { letter ->
                if (FolderSelectionStore.selectedLetterMap().containsKey(letter.id)) {
                    items.add(letter)
                }
            }
            items.forEach { it.itemSelected = true }
        }

        archiveLettersAdapter.addAll(letters.letters)
        binding.S.visibility = View.GONE

        binding.e.visibility = View.VISIBLE
        pendingCount = letters.totalRecordCount

        updateResultCount(pendingCount)

        // remove the loaded letters from the processed ids
        letters.letters?.let {
            val readList =
                LetterDetailEndActivity.processedLetterIds
            // Throws if any loaded letter has a null id.
            val readLetterIds = it.map { it.id!! }.toSet()
            readList.removeAll(readLetterIds)
        }
        if (letters.letters != null)
            // The view model gets a new list holding every adapter item, not just this page.
            viewModel.loadLetters(ArrayList(archiveLettersAdapter.items))

        // Stays true only when this page held at least one letter.
        isFirstLoad = letters.letters?.isNotEmpty() == true

    }

    /**
     * Clickability and text colour always change together.
     */
    private fun setShowAllEnabled(view: TextView, isEnabled: Boolean) {
        if (isEnabled) {
            view.isClickable = true
            view.setTextColor(ContextCompat.getColor(this, R.color.kuiColorPostBlack))
        } else {
            view.isClickable = false
            view.setTextColor(ContextCompat.getColor(this, R.color.kuiColorNeutralGray))
        }
    }

    /**
     * Folders are refreshed with the saved sort and fromFilter set, then letters are reloaded with
     * the current filters.
     */
    private fun onFilterCountChanged(count: Int?) {
        viewModel.refreshFolders(
            isMinimized = false,
            tenantID = tenantID,
            sortField = SecurePreferences2.getSortField(),
            sortMode = SecurePreferences2.getSortMode(),
            fromFilter = true
        )
        loadFilteredLetters()
    }

    private fun renderFilterChips(
        tagChips: ArrayList<String>,
        yearChips: ArrayList<String>,
        typeIdList: ArrayList<String>,
        monthChips: ArrayList<String>
    ) {

        // Cleared first so chips don't pile up across calls. Types are rendered last and are the
        // only list passed true.
        binding.G.removeAllViews()
        renderChips(tagChips, "key_tag_list")
        renderChips(yearChips, "key_year_list")
        renderChips(monthChips, "key_month_list")
        renderChips(typeIdList, "key_type_list", true)
    }

    private fun onFilterChipClosed(chip: Chip, listName: String) {
        binding.G.removeView(chip)
        if (listName == "key_year_list") {
            FolderSelectionStore.selectedYears.remove(chip.text.toString())
        }
        if (listName == "key_tag_list") {
            FolderSelectionStore.selectedTags.remove(chip.text.toString())
        }
        if (listName == "key_type_list") {
            // type chips show a label; the filter list holds the type id
            val typeId = AppUiHelper.getTypeId(this, chip.text.toString())
            FolderSelectionStore.selectedTypes.remove(typeId)
        }
        if (listName == "key_month_list") {
            FolderSelectionStore.selectedMonths.remove(chip.text.toString())
        }
        // Chips are rebuilt from the store after the removal, then the letters are refetched.
        refreshFilterChips(
            FolderSelectionStore.selectedTags,
            FolderSelectionStore.selectedYears,
            FolderSelectionStore.selectedTypes,
            FolderSelectionStore.selectedMonths
        )
        loadFilteredLetters()
    }

    /**
     * singleOrNull leaves the flag unset when no letter or more than one letter has the id. A null
     * id compares as "null" here.
     */
    private fun setLetterDeleteFromDetail(id: String, value: Boolean) {
        (archiveLettersAdapter.items as List<LetterboxModel>).singleOrNull { it.id.toString() == id }?.deleteFromDetail = value
    }

    private fun setLetterSwipeDeleteOpen(id: String, value: Boolean) {
        (archiveLettersAdapter.items as List<LetterboxModel>).singleOrNull { it.id == id }?.swipeDeleteOpen = value
    }

    private var inMultiSelect = false
}
