package ch.klara.epost_dev.activities

import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter3
import app.adapters.LetterboxAdapter2
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import app.databinding.ActivityArchiveHomeBinding
import app.dialogs.FolderOptionsSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.PortalLoginSheet
import app.dialogs.SortFilterDialog
import app.dialogs.TagFilterSheet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import app.prefs.SecurePreferences2
import app.state.AppLogger
import app.state.AppState
import unnamed.NetworkType
import app.security.AppUiHelper
import archive.viewmodel.ArchiveViewModel

class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {

    /**
     * The binding is inflated once, on first access, and every read of binding returns this same
     * instance.
     */
    private val archiveBinding by lazy { ActivityArchiveHomeBinding.inflate(layoutInflater) }
    private val binding: ActivityArchiveHomeBinding
        get() = archiveBinding

    private lateinit var brandedFolderActionsBSF: PortalLoginSheet
    private lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog
    private lateinit var filterByTagsBottomSheetFragment: TagFilterSheet
    private lateinit var folderActionsSheet: FolderOptionsSheet
    private lateinit var archiveHeaderView: SortFilterDialog
    private lateinit var archiveLettersAdapter: LetterboxAdapter2

    private lateinit var archiveUnbrandedFolderAdapter: ArchiveFolderAdapter2
    private lateinit var folderAdapter: ArchiveFolderAdapter3
    private lateinit var viewModel: ArchiveViewModel

    private var objLetter: LetterboxModel? = null
    private var pendingLetter: LetterboxModel? = null
    private var pendingLetter2: LetterboxModel? = null
    private var openSwipeLayout: SwipeLayout? = null
    private var selectedFolderIds: ArrayList<String> = arrayListOf()
    private var copyIds: ArrayList<String> = arrayListOf()
    private var pendingCount: Int? = 0
    private var inMultiSelect = false
    private var isFirstLoad = true
    private var pageSize = 10
    private var isLoading = false
    private var isSearchActive = false
    private var hasPendingAction = false
    private var isListScrolling = false

    private lateinit var headerContainer: RelativeLayout
    private lateinit var tenantID: String
    private var folderData: ArchiveBrandedUnbrandedFolderData? = null
    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(3)
    private var folderList: ArrayList<ArchiveFolderData> = arrayListOf<ArchiveFolderData>()
    private var selectedFolderData: ArchiveBrandedUnbrandedFolderData? = null

    private var folderType = NetworkType.OTHER
    private var awaitingLetterSheet = false
    private var awaitingFolderSheet = false
    /**
     * This lock guards the pending-delete lists held by the view model.
     */
    private val lock = Any()

    /**
     * The launchers are registered as property initializers because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLoginResult(this@ArchiveHomeActivity, result)
        }
    private val addToFolderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onMoveResult(this@ArchiveHomeActivity, result)
        }
    private val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditResult(this@ArchiveHomeActivity, result)
        }
    private val downloadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCopyFolderResult(this@ArchiveHomeActivity, result)
        }
    private val deleteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditResult2(this@ArchiveHomeActivity, result)
        }

    private fun setupHeaderClicks() {
        binding.layoutBottomMain.tvTitle.text = getScreenTitle()
        binding.layoutBottomMain.tvTitle.setOnClickListener { view -> onSearchClick(this@ArchiveHomeActivity, view) }
        binding.layoutBottomMain.ivHeaderAction.setOnClickListener { view ->
            onSecondaryHeaderClick(this@ArchiveHomeActivity, view)
        }
    }

    private fun onSearchClick(activity: ArchiveHomeActivity, view: View) {
        activity.openSearch()
    }

    private fun onSecondaryHeaderClick(activity: ArchiveHomeActivity, view: View) {
        activity.openHeaderMenu()
    }

    private fun undoDelete(activity: ArchiveHomeActivity, model: LetterboxModel) {
        activity.trackEvent("DOCUMENT_DELETE_UNDO")
        val fromDetail = activity.isDeleteFromDetailLetter(model.id.toString())

        if (!fromDetail) {
            // Try current position first
            val currentIndex = activity.archiveLettersAdapter.indexOfLetter(model.id.toString())

            // Fallback to the original position saved earlier
            val originalIndex = activity.viewModel.selectedFolders
                .filter { it.second == model.id.toString() }
                .singleOrNull()?.first ?: -1

            // Update in place if still listed, else insert at the saved position
            when {
                // A letter that is still listed is replaced in place, so undo never shows it
                // twice.
                currentIndex >= 0 && currentIndex < activity.archiveLettersAdapter.itemCount ->
                    activity.archiveLettersAdapter.updateItem(currentIndex, model)

                originalIndex >= 0 && originalIndex < activity.archiveLettersAdapter.itemCount ->
                    activity.archiveLettersAdapter.insertItem(originalIndex, model)

                else ->
                    // Fallback: add to end if indices are stale/out-of-bounds
                    activity.archiveLettersAdapter.addItem(model)
            }

            // Remove the "pending delete" marker for this id (synchronized)
            synchronized(activity.lock) {
                // Every saved entry for this id is dropped, not only the first.
                // removePendingDelete takes the same lock for messageLive.
                activity.viewModel.selectedFolders.removeIf { activity.matchesUndoEntry(model, it) }
            }

        } else {
            // Restore the letter kept by the view model at its saved position
            val idx = activity.viewModel.totalCount!!

            // An index equal to itemCount falls through to addItem, which appends, so the letter
            // still ends up last.
            if (idx >= 0 && idx < activity.archiveLettersAdapter.itemCount) {
                activity.archiveLettersAdapter.insertItem(
                    activity.viewModel.totalCount!!,
                    activity.viewModel.movedLetter!!
                )
            } else {
                activity.archiveLettersAdapter.addItem(activity.viewModel.movedLetter!!)
            }

            activity.updatePendingState(model.id.toString(), false)
        }

        // Keep pending counter in sync
        activity.pendingCount = activity.pendingCount!! + 1

        // If no pending entries remain, reload letters and folders
        if (activity.viewModel.selectedFolders.size == 0 &&
            ArchiveViewModel.messageLive.size == 0
        ) {
            activity.updatePendingCount(activity.pendingCount)
            activity.viewModel.fetchDirectoryPage(
                false, activity.tenantID,
                sortField = SecurePreferences2.getSortField(),
                sortMode = SecurePreferences2.getSortMode(),
                showLoader = true
            )
            activity.viewModel.searchFolders(
                false, activity.tenantID,
                SecurePreferences2.getSortField(), SecurePreferences2.getSortMode()
            )
        }
    }

    private fun removePendingDelete(activity: ArchiveHomeActivity, model: LetterboxModel) {
        // Only letters with a pending entry in messageLive are taken out of the adapter; an
        // unknown id changes nothing.
        val entryIndex = ArchiveViewModel.messageLive.find { it.first == model.id.toString() }

        if (entryIndex != null) {
            // The lookup above runs outside the lock, so the entry may already be gone when
            // removeIf runs; removeIf then removes nothing.
            synchronized(activity.lock) { ArchiveViewModel.messageLive.removeIf { matchesModelId(model, it) } }

            val currentIndex = activity.archiveLettersAdapter.indexOfLetter(model.id.toString())

            if (currentIndex != -1 && currentIndex < activity.archiveLettersAdapter.items.size) {
                activity.archiveLettersAdapter.removeItemAt(currentIndex)
            }
        }
    }

    /**
     * messageLive pairs hold the id first, while selectedFolders pairs hold it second, after the
     * saved index. The two matchers are not interchangeable.
     */
    private fun matchesModelId(model: LetterboxModel, it: Pair<String, String>) =
        it.first == model.id.toString()

    private fun matchesUndoEntry(model: LetterboxModel, objUndoObject: Pair<Int, String>) =
        objUndoObject.second == model.id.toString()

    private fun onRefreshRequested(activity: ArchiveHomeActivity, id: String) {
        activity.viewModel.fetchDirectoryPage(
            false, activity.tenantID,
            sortField = SecurePreferences2.getSortField(),
            sortMode = SecurePreferences2.getSortMode(),
            showLoader = true
        )
        activity.loadFilteredLetters()
    }

    private fun onReloadRequested(activity: ArchiveHomeActivity, id: String) {
        activity.viewModel.fetchDirectoryPage(
            false, activity.tenantID,
            sortField = SecurePreferences2.getSortField(),
            sortMode = SecurePreferences2.getSortMode(),
            showLoader = true
        )
        activity.loadFilteredLetters()
    }


    private fun onDownloadReady(activity: ArchiveHomeActivity, downloadKey: String) {
        val label = activity.getString(R.string.app_name)
        AppUiHelper.downloadFile(activity, "https://app.example/", downloadKey, label)

        // The back callback is used only in multi-select mode; the ?. skips the call when no
        // callback is set.
        if (activity.inMultiSelect) {
            activity.onBackPressedCallback?.b()
        }
    }

    private fun updateEmptyState(
        unseenSearch: ArrayList<String>?,
        seenSearch: ArrayList<String>?,
        unseenFiltered: ArrayList<String>?,
        seenFiltered: ArrayList<String>?
    ) {
        // A null list does not count as empty, so if any list is null the badge branch runs and
        // the null list adds 0. For example, sizes 2, 1, 0 and null give a badge of 3, while four
        // empty lists give the plain filter look.
        val isEmptyLists = unseenSearch?.isEmpty() == true &&
                seenSearch?.isEmpty() == true &&
                unseenFiltered?.isEmpty() == true &&
                seenFiltered?.isEmpty() == true

        if (isEmptyLists) {
            binding.hsTagsScroll.visibility = View.GONE
            binding.ivDocumentFilter.visibility = View.VISIBLE
            binding.tvBadgeCount.visibility = View.GONE
            binding.llFilterTag.background = ContextCompat.getDrawable(
                this, R.drawable.curve_border_edittext_radius_8_blank
            )
            binding.tvDocumentFilter.setTextColor(
                ContextCompat.getColor(this, R.color.app_text_color)
            )
        } else {
            binding.hsTagsScroll.visibility = View.VISIBLE
            binding.ivDocumentFilter.visibility = View.GONE
            binding.tvBadgeCount.visibility = View.VISIBLE

            val totalCount = (unseenSearch?.size ?: 0) +
                    (seenSearch?.size ?: 0) +
                    (unseenFiltered?.size ?: 0) +
                    (seenFiltered?.size ?: 0)
            binding.tvBadgeCount.text = totalCount.toString()

            binding.llFilterTag.background = ContextCompat.getDrawable(
                this, R.drawable.curve_border_edittext_radius_8_mylife_epost
            )

            AppUiHelper.setBackgroundTint(binding.tvBadgeCount, AppState.getAppName(), this)
            AppUiHelper.setTextColorByFlag(binding.tvBadgeCount, AppState.getAppName(), this)
            AppUiHelper.setTextColorAccent(binding.tvDocumentFilter, AppState.getAppName(), this)
        }
    }


    private fun revealContent(activity: ArchiveHomeActivity) {
        activity.binding.nsMainScroll.visibility = View.VISIBLE
        AppUiHelper.startCustomAnimation(
            activity,
            activity.binding.nsMainScroll,
            R.anim.list_animation_fall_down,
            0.1,
            10.0
        )
        activity.showMyLifeMenu()
    }

    // Removes the letter with the given id from the list
    private fun scrollToLetter(activity: ArchiveHomeActivity, letterId: String) {
        // Nothing happens when the id is not listed.
        val idx = activity.archiveLettersAdapter.indexOfLetter(letterId)
        if (idx != -1 && idx < activity.archiveLettersAdapter.items.size) {
            activity.archiveLettersAdapter.removeItemAt(idx)
        }
    }

    private fun setMultiSelectMode(position: Int = -1) {
        if (inMultiSelect) {
            // Assigning paintFlags replaces every existing flag, so underline is left as the only
            // one.
            binding.multiSelectionHeaderLayout.tvHeaderAction.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // The letterbox count both picks the plural form and fills the format argument.
            binding.multiSelectionHeaderLayout.tvSelectedCount.text = resources.getQuantityString(
                R.plurals.lbl_number_of_element_selected, AppState.getLetterboxes().size, AppState.getLetterboxes().size
            )
            binding.multiSelectionHeaderLayout.root.visibility = View.VISIBLE
        } else {
            binding.multiSelectionHeaderLayout.root.visibility = View.GONE
        }

        // Setting isListScrolling before updateLoadingState makes it show the shimmer and hide the
        // letter and folder lists.
        isListScrolling = true
        updateLoadingState()
        scrollListToPosition(position)
        archiveLettersAdapter.setSelectionMode(inMultiSelect)
        for (i in 0 until archiveLettersAdapter.items.size) {
            archiveLettersAdapter.items[i].setItemSelected(!inMultiSelect)
        }
        // The selection flags were changed in place without per-item notifications, so the whole
        // list has to be rebound.
        archiveLettersAdapter.notifyDataSetChanged()
    }

    private fun loadArchiveData() {
        viewModel.searchFolders(
            true, SecurePreferences2.getTenantId()!!,
            SecurePreferences2.getSortField(), SecurePreferences2.getSortMode()
        )
        viewModel.fetchDirectoryPage(
            true, SecurePreferences2.getTenantId()!!,
            sortField = SecurePreferences2.getSortField(),
            sortMode = SecurePreferences2.getSortMode(),
            showLoader = true
        )
        // This loads the first folder page: page 0 with pageSize items, 10 unless pageSize has
        // been changed.
        viewModel.fetchFolders(
            refresh = true,
            page = 0,
            size = pageSize,
            sortKey = SecurePreferences2.getSortField(),
            sortOrder = SecurePreferences2.getSortMode()
        )
    }

    /**
     * All of these views share this activity's onClick, which has to tell them apart by view.
     */
    private fun setupMenuListeners() {
        binding.layoutMenuShowAllDocuments.ivShowAllDocuments.setOnClickListener(this)
        binding.layoutMenuShowAllDocuments.llShowAllDocuments.setOnClickListener(this)
        binding.layoutMenuShowAllDocuments.ivMenuArrow.setOnClickListener(this)
        binding.layoutMenuActions.rlMenuAction.setOnClickListener(this)
        binding.layoutMenuActions.ivMenuAction.setOnClickListener(this)

        binding.multiSelectionHeaderLayout.tvHeaderAction.setOnClickListener(this)

        binding.menuMultiSelectLayout.ivShare.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivDownload.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivDelete.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivMarkRead.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivMarkUnread.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivMergePdf.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivAddToFolder.setOnClickListener(this)

        AppUiHelper.setIconTint(binding.layoutMenuShowAllDocuments.ivShowAllDocuments, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuShowAllDocuments.ivMenuArrow, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuActions.ivMenuAction, "e_post", this)

        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.ivShare, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.ivDownload, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.ivDelete, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.ivMarkRead, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.ivMarkUnread, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.ivMergePdf, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.ivAddToFolder, "e_post", this)
        AppLogger.styleIcon(binding.menuMultiSelectLayout.ivAddToFolder)
    }

    private fun updateLoadingState() {
        when {
            isListScrolling -> {
                binding.rlFilterLettersList.visibility = View.GONE
                binding.shimmerLayoutLetters.visibility = View.VISIBLE
                AppLogger.showShimmer(binding.shimmerLayoutUnbrandedFolder)
                AppLogger.showShimmer(binding.shimmerLayoutBrandedFolder)
                binding.groupMyCompanyFolders.visibility = View.GONE
                binding.groupMyFolders.visibility = View.GONE
            }

            else -> {
                binding.shimmerLayoutLetters.visibility = View.GONE
                binding.rlFilterLettersList.visibility = View.VISIBLE
                binding.groupMyCompanyFolders.visibility = View.VISIBLE
                binding.groupMyFolders.visibility = View.VISIBLE
            }
        }
        // This runs after either branch, so it sees the final visibility of the lists.
        updateBottomBarVisibility()
    }


}
