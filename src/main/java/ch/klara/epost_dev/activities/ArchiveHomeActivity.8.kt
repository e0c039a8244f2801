package ch.klara.epost_dev.activities

import app.adapters.ArchiveFolderAdapter3
import app.adapters.LetterboxAdapter2
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import ch.klara.epost.R
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import app.databinding.ActivityArchiveHomeBinding
import app.dialogs.FolderOptionsSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.PortalLoginSheet
import app.dialogs.SortFilterDialog
import app.dialogs.TagFilterSheet
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popups.FolderPickerDialog
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import state.LibConstants
import unnamed.NetworkType
import archive.viewmodel.ArchiveViewModel

class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {

    private val binding by lazy { ActivityArchiveHomeBinding.inflate(layoutInflater) }
    private lateinit var addToFolderLauncher: ActivityResultLauncher<Intent>
    private lateinit var deleteLauncher: ActivityResultLauncher<Intent>

    private lateinit var viewModel: ArchiveViewModel
    private lateinit var folderAdapter: ArchiveFolderAdapter3
    private lateinit var archiveLettersAdapter: LetterboxAdapter2
    private var archiveHeaderView: SortFilterDialog? = null
    private lateinit var tenantID: String
    private var pageSize = 10
    private var filterByTagsBottomSheetFragment: TagFilterSheet? = null
    private var folderType: NetworkType = NetworkType.OTHER

    private var isSearchActive = false
    private var inMultiSelect = false

    private var isListScrolling = false
    private var pendingCount: Int? = 0
    private var headerLayout: RelativeLayout? = null
    private var folderData: ArchiveBrandedUnbrandedFolderData? = null
    private var pendingLetter: LetterboxModel? = null
    private var pendingLetter2: LetterboxModel? = null

    val lock = Any()

    private var brandedFolderActionsBSF: PortalLoginSheet? = null
    private lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog
    private lateinit var archiveFolderActionsBSF: FolderOptionsSheet
    private var awaitingFolderSheet = false
    private var awaitingLetterSheet = false
    private var hasPendingAction = false

    private fun markLetterAsPrivate(letterId: String) {
        val position = archiveLettersAdapter.positionOf(letterId)
        if (position < archiveLettersAdapter.items.size) {
            archiveLettersAdapter.items[position].securityClassCodes = arrayListOf("INDIVIDUAL_PRIVATE")
            archiveLettersAdapter.notifyItemChanged(position)
        }
    }

    private fun showFolderPicker(folders: List<ArchiveFolderData> = emptyList()) {
        FolderPickerDialog.show(this, pendingLetter2, folders, folderData) { folderId ->
            onFolderSelected(folderId, folders)
        }
    }

    private fun animateAnsweredLetter(layout: RelativeLayout, swipeLayout: SwipeLayout) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_smart_letter_answered)
        val deleteAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_smart_letter_answered_delete)
        animation.setAnimationListener(AnsweredAnimationListener(swipeLayout, this))
        layout.startAnimation(animation)
        swipeLayout.getChildAt(0).findViewById<CardView>(R.id.llDeleteLayout).startAnimation(deleteAnimation)
    }

    private fun refreshLetterItem(letterId: String) {
        val position = archiveLettersAdapter.positionOf(letterId)
        if (position < archiveLettersAdapter.items.size) {
            archiveLettersAdapter.items[position].securityClassCodes?.firstOrNull()
            archiveLettersAdapter.notifyItemChanged(position)
        }
    }

    private fun showBottomMenu() {
        binding.mylifeMenuShadow.visibility = View.VISIBLE
        binding.mylifeMenu.visibility = View.VISIBLE
        binding.layoutBottomMain.root.visibility = View.VISIBLE
        // Same parameters for all three views so the shadow, menu and bottom bar bounce in step.
        AppUiHelper.startBounceAnimation(this, binding.mylifeMenuShadow, R.anim.anim_menu_up, 0.1, 10.0)
        AppUiHelper.startBounceAnimation(this, binding.mylifeMenu, R.anim.anim_menu_up, 0.1, 10.0)
        AppUiHelper.startBounceAnimation(this, binding.layoutBottomMain.root, R.anim.anim_menu_up, 0.1, 10.0)
    }

    private fun showPendingActionsSheet(list: List<ArchiveFolderData>) {
        // The letter sheet takes priority. Each call updates at most one sheet and clears its
        // waiting flag, so a waiting sheet gets the folder list once. The isInitialized checks
        // prevent an UninitializedPropertyAccessException.
        if (awaitingLetterSheet && this::archiveLetterActionsBSF.isInitialized) {
            awaitingLetterSheet = false
            archiveLetterActionsBSF.updateFolderList(list)
            return
        }
        if (awaitingFolderSheet && this::archiveFolderActionsBSF.isInitialized) {
            awaitingFolderSheet = false
            archiveFolderActionsBSF.updateFolderList(list, hasPendingAction)
        }
    }

    private fun closeLetterSwipe(letterId: String) {
        // The open flag set below is cleared after 600 ms. Repeat calls for the same letter inside
        // that window do nothing while the check sees the flag.
        if (!isSwipeDeleteOpenLetter(letterId)) {
            setLetterSwipeOpen(letterId, true)
            val position = archiveLettersAdapter.positionOf(letterId)
            // RecyclerView returns null for a position with no bound view holder. The close
            // animation is then skipped, but the flag is still set and cleared.
            val itemView = binding.rvArchiveLetters.findViewHolderForAdapterPosition(position)?.itemView
            val swipeLayout = itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)
            if (swipeLayout != null && !swipeLayout.isClosed()) {
                swipeLayout.close(true)
            }
            Handler(Looper.getMainLooper()).postDelayed({ setLetterSwipeOpen(letterId, false) }, 600L)
        }
    }

    private fun resetMultiSelect() {
        if (inMultiSelect) {
            inMultiSelect = false
            refreshLetters()
        }
        // The shared selection is cleared even when multi-select was already off. The list is only
        // refreshed when the mode was actually on.
        LibConstants.multiLetterSelectedList.clear()
    }

    private fun handleLetterUpdate(letterbox: LetterboxModel) {
        // Refetch only letters still marked new that are not being deleted from the detail screen.
        val shouldRefresh = !isDeleteFromDetailLetter(letterbox.id.toString())
                && letterbox.isNewLetter
        if (shouldRefresh) {
            viewModel.fetchLetterInfo(false, letterbox.id.toString())
        }

        // Every update decrements the counter, whether or not the letter info was refetched. The
        // !! throws if pendingCount has been set to null, and nothing here stops the value from
        // going below zero.
        pendingCount = pendingCount!! - 1

        // singleOrNull gives null both when no entry matches and when more than one matches, so a
        // letter listed twice in selectedFolders takes the deletion path.
        val correspondingQueueElement = viewModel.selectedFolders.singleOrNull { it.second == letterbox.id.toString() }
        if (correspondingQueueElement == null) {
            scheduleLetterDeletion(letterbox)
        } else {
            // Drop any queued deletion for this letter before refreshing it
            synchronized(lock) {
                ArchiveViewModel.deleteQueue.removeIf { matchesLetterId(letterbox, it) }
            }
            viewModel.refreshLetter(letterbox, false)
        }
    }

    private fun scheduleDeferredLoad() {
        // A zero delay still defers revealContent until the current main-thread message, including
        // the rest of onCreate, has finished.
        Handler(Looper.getMainLooper()).postDelayed({ revealContent(this) }, 0L)
    }

    /**
     * Compares the first element against the letter id in string form. A queue entry holding a
     * non-string id never matches and is not removed.
     */
    private fun matchesLetterId(letterbox: LetterboxModel, objDelete: Pair<*, *>) = objDelete.first == letterbox.id.toString()

    private fun updateMenuVisibility() {
        if (inMultiSelect) {
            binding.menuMultiSelectLayout.root.visibility = View.VISIBLE
            binding.layoutMenuShowAllDocuments.root.visibility = View.GONE
            binding.layoutMenuList.root.visibility = View.GONE
        } else if (!isListScrolling) {
            binding.layoutMenuList.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.root.visibility = View.GONE
            binding.layoutMenuShowAllDocuments.root.visibility = View.GONE
        } else {
            binding.layoutMenuShowAllDocuments.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.root.visibility = View.GONE
            binding.layoutMenuList.root.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding.layoutMenuList.searchItem,
            binding.layoutMenuShowAllDocuments.searchItem -> openSearchLetters()

            binding.layoutMenuList.newArchiveItem,
            binding.layoutMenuShowAllDocuments.newArchiveItem -> openNewArchive()

            // All back-style items share the back callback, so leaving multi-select or search
            // behaves like the system back button.
            binding.layoutMenuShowAllDocuments.backItem,
            binding.menuMultiSelectLayout.closeItem,
            binding.multiSelectionHeaderLayout.multiSelectBack -> backPressCallback()?.handleOnBackPressed()

            // The keys of the shared selection map are sent as the letters to delete.
            binding.menuMultiSelectLayout.deleteItem -> viewModel.deleteMultipleLetters(
                DeleteMultipleLetterRequest(
                    LibConstants.multiLetterSelectedList.keys
                )
            )

            binding.menuMultiSelectLayout.downloadItem -> viewModel.fetchMultiLetterDownloadKey(
                MultiLetterDownloadKeyRequest(
                    networkLargeFileIds = AppUiHelper.getNetworkLargeFileIds(folderType)
                )
            )

            binding.menuMultiSelectLayout.markReadItem -> viewModel.markAsReadUnreadMultiple(
                MarkAsReadUnreadMultipleLetterRequest(LibConstants.hasNonNewLetters, LibConstants.multiLetterSelectedList.keys)
            )

            binding.menuMultiSelectLayout.moveItem -> launchMoveToFolder()
            binding.menuMultiSelectLayout.addToFolderItem -> launchAddToFolder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        filterByTagsBottomSheetFragment = TagFilterSheet("e_post", this)
        // clean up old
        LibConstants.folderIds.clear()
        LibConstants.sortKeys.clear()
        LibConstants.tagNames.clear()
        LibConstants.labelIds.clear()
        LibConstants.trashLoaded = false
        LibConstants.loggedIn = false
        if (LibConstants.isInboxLoaded) {
            AppUiHelper.deleteRecursively(this.filesDir)
        }

        addBackPressCallback {
            if (isBusy(this)) resetMultiSelect()
            if (isSelectionActive(this)) {
                setListScrolling(this, false)
                resetSearchState(this)
            } else {
                setLoadingState(false)
            }
        }
        // setup UI
        setupInitialState()
        setupMenuListeners()
        setupFolderRecycler()
        setupUnbrandedFolders()
        setupLettersRecycler()
        setupSearchBar()
        setupBottomSheets()

        loadArchiveData()
        // Throws if no tenant id is stored. It must be set before onResume reads tenantID, or the
        // lateinit access fails.
        tenantID = SecurePreferences2.tenantId!!
        observeViewModel()
        scheduleDeferredLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkTypeChanged(networkType: NetworkType) {
        // make UI adjustments for network change
        folderType = networkType
        // folderType is recorded even outside multi-select, but the download item is only updated
        // in that mode.
        if (!inMultiSelect) return
        val hasSelection = LibConstants.multiLetterSelectedList.isNotEmpty()

        binding.menuMultiSelectLayout.downloadItem.apply {
            // With nothing selected, the download item is dimmed to half opacity and disabled.
            alpha = if (hasSelection) 1f else 0.5f
            isEnabled = hasSelection
            visibility = if (AppUiHelper.hasDownloadableLetters(networkType)) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        setupHeaderClicks()
        refreshSelectionUi()
        LibConstants.dirty = false
        // A trash-load or login flag promotes to inboxLoaded. Both flags are reset further down,
        // so each one triggers this only once.
        if (LibConstants.isTrashLoaded || LibConstants.isLoggedIn)  LibConstants.inboxLoaded = true
        if (LibConstants.isInboxLoaded2) {
            viewModel.fetchLetters(false, tenantID, sortField = SecurePreferences2.sortField, ascending = SecurePreferences2.sortMode, refresh2 = true)
            updateEmptyState(LibConstants.folderIds, LibConstants.labelIds, LibConstants.tagNames, LibConstants.sortKeys)
            loadFilteredLetters()
        } else {
            if (LibConstants.isSyncEnabled) {
                updateEmptyState(LibConstants.folderIds, LibConstants.labelIds, LibConstants.tagNames, LibConstants.sortKeys)
                if (!isSearchActive) {
                    isSearchActive = false
                    loadFilteredLetters()
                }
                // One-shot flag: consumed here so the next resume does not reload again.
                LibConstants.syncEnabled = false
            }
        }
        if (LibConstants.isArchiveLoaded) {
            viewModel.searchFolders(refresh = false, tenantID = tenantID , sortField = SecurePreferences2.sortField, sortAsc = SecurePreferences2.sortMode)
            // One-shot flag: folders are searched once per time it is raised.
            LibConstants.archiveLoaded = false
        }
        LibConstants.trashLoaded = false
        LibConstants.loggedIn = false
        if (LibConstants.isInboxLoaded) {
            AppUiHelper.deleteRecursively(this.filesDir)
        }
    }

    override fun onDestroy() {
        // Clears the shared selection and load flags before super.onDestroy, so a later instance
        // does not inherit them.
        resetMultiSelect()

        LibConstants.inboxLoaded = false
        LibConstants.syncEnabled = false
        LibConstants.archiveLoaded = false
        super.onDestroy()
    }
}
