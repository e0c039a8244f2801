/*
 * Shows one grid of archive folders, either company (branded) folders or the user's own
 * (unbranded) folders, depending on the "key_action_flag" intent extra, and lets the user open,
 * sort, multi-select, delete, download, move and edit them. onCreate wires the views and an
 * ArchiveViewModel, then loadFolderListForFlag asks the view model for the list. Results come back
 * through the LiveData observers registered in observeViewModel, which fill the adapters and react
 * to operation outcomes. Refreshing is coordinated through flags on the shared AppState object
 * (dirty, sortChanged, brandedRefreshNeeded, unbrandedRefreshNeeded), which onResume and the
 * success handlers read and set. AppState.brandedArchiveFolders holds the current multi-selection
 * keyed by folder id. The view model must exist before observeViewModel runs, and tenantId and
 * actionFlag must be set before onResume reads them.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.customUI.SortingFilterLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.SelectedFoldersRequest
import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter3
import app.adapters.FolderAction
import app.dialogs.AppInfoSheet
import app.dialogs.FolderOptionsSheet
import app.dialogs.PortalLoginSheet
import app.dialogs.SortFilterDialog
import app.history.HistoryFormatter
import app.history.UndoBar
import app.security.AppUiHelper
import app.security.FolderDisplayHelper
import app.security.JsonUtils
import com.valrelin.utilities.utils.LibUtilities
import app.databinding.ActivityBrandedUnbrandedFolderListBinding
import decoration.SpacingItemDecoration
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ArchiveRepository
import app.state.AppLogger
import app.state.AppState
import archive.viewmodel.ArchiveViewModel
import java.util.ArrayList

/**
 * Implements View.OnClickListener so that every header, menu and multi-select button shares the
 * single onClick, which dispatches by view identity.
 */
class BrandedUnbrandedFolderListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so every later view
     * lookup uses that same inflated tree.
     */
    private val binding by lazy { ActivityBrandedUnbrandedFolderListBinding.inflate(layoutInflater) }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the FolderSelectionActivity result is routed to onMoveResult.
     */
    private val moveResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onMoveResult(it) }
    /**
     * True while the multi-select header and menu are shown; back presses then leave selection
     * mode instead of finishing the activity.
     */
    private var selectionMode = false
    private lateinit var brandedFolderActionsSheet: PortalLoginSheet
    private lateinit var archiveFolderActionsSheet: FolderOptionsSheet
    private lateinit var brandedAdapter: ArchiveFolderAdapter3
    private lateinit var unbrandedAdapter: ArchiveFolderAdapter2
    /**
     * Starts at 4 and is overwritten in setupClickListeners (5 on tablets) before either adapter
     * is built; the grid layout managers still use 2 columns regardless of this value.
     */
    private var spanCount = 4
    private lateinit var sortingBottomSheet: SortFilterDialog
    /**
     * Remembers whether the last getChildFolders request came from a move, so updateActionSheet
     * can pass that mode back to the sheet when the folder list arrives.
     */
    private var moveRequested = false
    /**
     * Set only by onMoveFolder and read by the "edit-folder-success" branch of handleFolderAction,
     * so a move has to happen before that status is handled.
     */
    private lateinit var selectedFolderData: ArchiveBrandedUnbrandedFolderData
    /**
     * Folder id from the "selectedFolderId" extra that should start selected; refreshSelectionUi
     * applies it once and then resets it to empty.
     */
    private var pendingSelectedFolderId = ""
    /**
     * Last folder received through folderData; it is handed to the history sheet opened by
     * showMoveTargetPicker.
     */
    private var pendingFolderData: ArchiveBrandedUnbrandedFolderData? = null
    private lateinit var tenantId: String
    private lateinit var actionFlag: String

    private lateinit var viewModel: ArchiveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // In selection mode a back press only leaves that mode; otherwise the activity finishes
        // with the fade animation.
        setBackPressedHandler {
            if (selectionMode) exitSelectionMode() else {
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        }
        // Click listeners must run first because they set spanCount, which setupBrandedList and
        // setupUnbrandedList read when loadFolderListForFlag builds an adapter further down.
        setupClickListeners()
        setupSortingFilter()
        initViewModel()
        observeViewModel()
        // The !! throws a NullPointerException if no tenant id is stored, so this screen assumes a
        // tenant is already known.
        tenantId = SecurePreferences2.getTenantId()!!
        // Launching with a preselected folder starts the screen directly in selection mode.
        if (intent.hasExtra("selectedFolderId")) {
            selectionMode = true
            pendingSelectedFolderId = intent.extras?.getString("selectedFolderId")!!
        }
        // Without this extra no list is loaded and actionFlag stays uninitialized, which onResume
        // would then fail on when it reads it.
        if (intent.hasExtra("key_action_flag")) {
            actionFlag = intent.extras?.getString("key_action_flag")!!
            loadFolderListForFlag()
        }
    }

    /**
     * Picks title, adapter and request from actionFlag; any value other than "tag_branded" or
     * "tag_unbranded" changes nothing.
     */
    private fun loadFolderListForFlag() {
        if (actionFlag == "tag_branded") {
            binding.tvTitleLabel.text = getString(R.string.lbl_my_companies)
            setupBrandedList()
            // The create button (imageOne opens NewArchiveActivity in onClick) is hidden for
            // company folders and shown for the user's own folders.
            binding.layoutMenuList.imageOne.visibility = View.INVISIBLE
            viewModel.searchFolders(
                tenantId = tenantId,
                sortField = SecurePreferences2.getSortFilter(),
                sortOrder = SecurePreferences2.getSortMode()
            )
        } else if (actionFlag == "tag_unbranded") {
            binding.tvTitleLabel.text = getString(R.string.lbl_my_folders)
            binding.layoutMenuList.imageOne.visibility = View.VISIBLE
            setupUnbrandedList()
            // The unbranded request asks for a full reload and includes trash entries, using the
            // sort field and mode stored in SecurePreferences2.
            viewModel.fetchSubFolders(
                reload = true,
                tenantId = tenantId,
                sortField = SecurePreferences2.getSortFilter(),
                sortMode = SecurePreferences2.getSortMode(),
                withTrash = true
            )
        }
    }

    /**
     * Builds the repository and view model directly with their constructors, so each activity
     * instance gets its own ArchiveViewModel rather than one kept in a ViewModelStore.
     */
    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val repo = ArchiveRepository(
            ApiClient.createApiCalls(),
            "https://app.archive.example/"
        )

        viewModel = ArchiveViewModel(
            application, networkHelper,
            repo
        )
    }

    /**
     * All observers are tied to this activity's lifecycle. toastMessage has two observers: one
     * shows the text and the other treats the same value as a status code in handleFolderAction.
     */
    private fun observeViewModel() {
        viewModel.toastMessage.observe(this) { showMessage(it) }
        viewModel.pageCount.observe(this) { onPageCountChanged(it) }
        viewModel.loading.observe(this, ::onLoadingChanged)
        viewModel.refreshState.observe(this, ::onRefreshingChanged)
        viewModel.successState.observe(this, ::onProcessingChanged)
        viewModel.folderData.observe(this, ::handleFolderData)
        viewModel.archiveFolders.observe(this, ::onFolderListChanged)
        viewModel.brandedFolders.observe(this, ::updateBrandedAdapter)
        viewModel.unbrandedFolders.observe(this, ::updateUnbrandedAdapter)
        viewModel.count.observe(this, ::handleFolderAdded)
        viewModel.toastMessage2.observe(this, ::onMoveSucceeded)
        viewModel.downloadLink.observe(this, ::onFolderOperationSucceeded)
        viewModel.toastMessage.observe(this, ::handleFolderAction)
        viewModel.folderList.observe(this, ::updateActionSheet)
        viewModel.downloadUrl.observe(this, ::shareDownloadLink)
    }

    /**
     * Collects the directory ids of the folder, drops every "-1" entry and, if ids remain, fetches
     * those folders; they arrive through archiveFolders and reach showMoveTargetPicker via
     * onFolderListChanged. Example: ids ["-1", "a"] fetch ["a"], while ["-1"] alone leaves
     * nothing, so the loader is hidden here and the sheet opens at once with an empty list.
     */
    private fun handleFolderData(folderData: ArchiveBrandedUnbrandedFolderData) {
        pendingFolderData = folderData
        val directories = HistoryFormatter.collectFolderDirectoryIds(folderData).apply {
            removeIf { it == "-1" }
        }
        if (directories.isNotEmpty()) viewModel.fetchSelectedFolders(
            true,
            SelectedFoldersRequest(directories)
        )
        else {
            hideLoader()
            showMoveTargetPicker(emptyList())
        }
    }

    /**
     * Resolves a folder id picked in the history sheet: first from the fetched list, then from the
     * AppState.unbrandedArchiveFolders cache, and otherwise by passing only the id to the details
     * screen.
     */
    private inner class FolderIdSelectionCallback(
        private val folders: List<ArchiveFolderData>,
        private val activity: BrandedUnbrandedFolderListActivity
    ) {
        fun openFolderById(folderId: String) {
            // singleOrNull also yields null when the id occurs more than once, so duplicates fall
            // through to the cache lookup.
            val selectedFolder = folders.singleOrNull { it.id == folderId }
            // The nullable cast gives null when the cache has no entry for this id.
            val data = AppState.unbrandedArchiveFolders[folderId] as ArchiveBrandedUnbrandedFolderData?
            val detailJson = when {
                selectedFolder != null -> Gson().toJson(selectedFolder)
                data != null -> Gson().toJson(data)
                else -> {
                    // Folder neither in the list nor in the cache, navigate with folderId
                    activity.openUnbrandedDetails(folderId = folderId)
                    return
                }
            }
            activity.openUnbrandedDetails(detailJson)
        }
    }

    /**
     * Opens the HistoryFormatter sheet with the given folders and pendingFolderData; choosing a
     * folder id calls openFolderById on a callback that holds the same folder list.
     */
    private fun showMoveTargetPicker(folders: List<ArchiveFolderData>) {
        HistoryFormatter.showHistorySheet(
            this, null, folders,
            pendingFolderData,
            FolderIdSelectionCallback(folders, this)::openFolderById
        )
    }

    private fun showEmptyState() {
        binding.llEmptyView.root.visibility = View.VISIBLE
    }

    /**
     * Switches between the sorting bar and bottom bar and the multi-select header and menu, pushes
     * the mode to the adapter, clears every item's selection flag, re-selects the pending folder
     * once, and redraws the whole list. It uses unbrandedAdapter, so that adapter must already be
     * built.
     */
    private fun refreshSelectionUi() {
        binding.menuMultiSelectLayout.indicatorFour.visibility = View.GONE
        if (selectionMode) {
            // The count comes from the shared AppState selection map, not from the adapter items,
            // and that map is not cleared here.
            val size = AppState.brandedArchiveFolders.size
            binding.multiSelectionHeaderLayout.titleView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            binding.multiSelectionHeaderLayout.subtitleView.text =
                resources.getQuantityString(R.plurals.lbl_number_of_element_selected, size, size)
            binding.layoutSorting.visibility = View.GONE
            binding.multiSelectionHeaderLayout.root.visibility = View.VISIBLE
            binding.layoutBottomMain.root.visibility = View.GONE
            binding.menuMultiSelectLayout.root.visibility = View.VISIBLE
        } else {
            binding.layoutSorting.visibility = View.VISIBLE
            binding.multiSelectionHeaderLayout.root.visibility = View.GONE
            binding.layoutBottomMain.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.root.visibility = View.GONE
        }
        unbrandedAdapter.setSelectionMode(selectionMode)
        // Only the items' flags are reset; the AppState selection map is emptied separately in
        // exitSelectionMode.
        unbrandedAdapter.items.forEach { it.isItemSelected = false }
        if (pendingSelectedFolderId.isNotEmpty()) {
            // singleOrNull leaves nothing selected if the pending id is missing or appears more
            // than once, and the id is cleared either way.
            unbrandedAdapter.items.singleOrNull { it.id == pendingSelectedFolderId }?.isItemSelected =
                true
            pendingSelectedFolderId = ""
        }
        unbrandedAdapter.notifyDataSetChanged()
    }
    /**
     * Entered by a long press on an unbranded item.
     */
    private fun enterSelectionMode() {
        selectionMode = true; refreshSelectionUi()
    }
    /**
     * The shared selection map is cleared even when selection mode was already off, so no stale
     * ids stay behind for the delete, download or move actions.
     */
    private fun exitSelectionMode() {
        if (selectionMode) {
            selectionMode = false; refreshSelectionUi()
        }; AppState.brandedArchiveFolders.clear()
    }
    /**
     * Re-binds the header and sort controls, then turns any global change flag into an unbranded
     * refresh. The unbranded reload returns early, so the branded check below only runs when no
     * unbranded refresh was made.
     */
    override fun onResume() {
        super.onResume(); bindHeaderActions(); restoreSortingState()
        if (AppState.dirty || AppState.isLetterListChanged()
            || AppState.sortChanged
        ) {
            AppState.unbrandedRefreshNeeded = true
        }
        if (AppState.unbrandedRefreshNeeded) {
            // This reload passes false as its first argument, unlike the initial load in
            // loadFolderListForFlag.
            if (actionFlag == "tag_unbranded") {
                viewModel.fetchSubFolders(
                    false,
                    tenantId,
                    sortField = SecurePreferences2.getSortFilter(),
                    sortMode = SecurePreferences2.getSortMode(),
                    withTrash = true
                )
                return
            }
        }
        if (AppState.brandedRefreshNeeded) {
            if (actionFlag == "tag_branded") {
                viewModel.searchFolders(
                    false,
                    tenantId,
                    SecurePreferences2.getSortFilter(),
                    SecurePreferences2.getSortMode()
                )
            }
        }
    }
    /**
     * Runs on every resume, so the header title and its two click handlers are set again each time
     * the screen comes back.
     */
    private fun bindHeaderActions() {
        binding.infoLayout.labelOne.text = getScreenTitle(); binding.infoLayout.labelOne.setOnClickListener { onHeaderBackClicked() }
        binding.infoLayout.imageOne.setOnClickListener { onHeaderHelpClicked() }
    }
    private fun onHeaderBackClicked() {
        navigateToUserMenuScreenCommon()
    }
    private fun onHeaderHelpClicked() {
        showTrustedUserDeleteSheet()
    }
    /**
     * Leaving selection mode here also empties the shared AppState selection map when the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy(); exitSelectionMode()
    }
    /**
     * The title view, indicatorOne and logoButton all go through the back handler, so they leave
     * selection mode if it is on and otherwise finish the activity.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.multiSelectionHeaderLayout.titleView -> backPressedHandler()?.handleOnBackPressed()
            binding.menuMultiSelectLayout.indicatorOne, binding.layoutBottomMain.logoButton -> backPressedHandler()?.handleOnBackPressed()
            binding.layoutMenuList.imageTwo -> openSearch()
            binding.layoutMenuList.imageOne -> startActivity(
                Intent(
                    this,
                    NewArchiveActivity::class.java
                ).apply { putExtra("key_from", "from_branded_unbranded_folder_activity") }).also {
                    overridePendingTransition(
                        R.anim.fade_in_splash,
                        R.anim.fade_out_splash
                    )
                }

            // Asks for a download key covering every selected folder id; shareDownloadLink, which
            // observes downloadUrl, turns a key into a zip download.
            binding.menuMultiSelectLayout.indicatorThree -> viewModel.fetchMultiLetterDownloadKey(
                MultiLetterDownloadKeyRequest(customFolderIds = AppState.brandedArchiveFolders.keys)
            )

            // Deletes all selected folders; the "multi_select_delete_letter_folder_success" status
            // is handled in handleFolderAction.
            binding.menuMultiSelectLayout.indicatorTwo -> viewModel.deleteLetters(
                DeleteMultipleLetterRequest(customFolderIds = AppState.brandedArchiveFolders.keys)
            )

            binding.menuMultiSelectLayout.indicatorFive -> openFolderSelection()
        }
    }
    /**
     * A sort change is saved to SecurePreferences2, marks sortChanged and both refresh flags, and
     * reloads the current list right away.
     */
    private fun setupSortingFilter() {
        restoreSortingState()
        binding.layoutSorting.setOnFilterClick { showSortingSheet() }
        binding.layoutSorting.listener = (object : SortingFilterLayout.OnSortChangeListener {
            override fun onSortChanged(filterType: Int, sortMode: String) {
                // Maps the numeric filter type from the sorting layout to the field name that is
                // stored and sent with the requests.
                val sortKey = FolderDisplayHelper.getSortFieldName(filterType)
                SecurePreferences2.setSortMode(sortMode)
                SecurePreferences2.setSortFilter(sortKey)
                AppState.sortChanged = true
                AppState.brandedRefreshNeeded = true
                AppState.unbrandedRefreshNeeded = true
                loadFolderListForFlag()
            }
        })
    }
    private fun restoreSortingState() {
        // Falls back to "asc" when no sort mode is stored; the filter is mapped back from the
        // stored field name to its resource.
        binding.layoutSorting.selectedSortMode = SecurePreferences2.getSortMode()?:"asc"
        binding.layoutSorting.selectedFilter = FolderDisplayHelper.getSortFieldRes(SecurePreferences2.getSortFilter())
    }
    private fun showSortingSheet() {
        // A new dialog is created each time and bound to layoutSorting, so the chosen option goes
        // back through that layout's listener.
        sortingBottomSheet = SortFilterDialog(binding.layoutSorting)
        sortingBottomSheet.show(supportFragmentManager, "sortingBSF")
    }
    private fun showTrustedUserDeleteSheet() {
        // Also shown for the "trusted_user_can_not_delete_folder" status and by the header's
        // imageOne; the listener only dismisses the sheet.
        val sheet = AppInfoSheet("e_post")
        sheet.setListener(TrustedUserDeleteDismissListener(sheet))
        sheet.show(supportFragmentManager, "trustedUserDeleteActionBottomSheetFragment")
    }


    private fun setupClickListeners() {
        binding.layoutMenuList.imageOne.setOnClickListener(this)
        binding.llEmptyView.textView.text = resources.getString(R.string.no_folders_yet)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutMenuList.imageTwo.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorOne.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorTwo.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorThree.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorFive.setOnClickListener(this)
        binding.multiSelectionHeaderLayout.titleView.setOnClickListener(this)
        // Must run before either adapter is built, because both adapters receive spanCount in
        // their constructors.
        spanCount = if (AppUiHelper.isTablet(this)) 5 else 4
        AppUiHelper.setIconTint(binding.layoutBottomMain.logoButton, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuList.imageTwo, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorOne, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorTwo, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorThree, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorFive, "e_post", this)
        // indicatorSix is tinted but then left half transparent and disabled, and no click
        // listener is registered for it.
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorSix, "e_post", this)
        AppLogger.applyPressEffect(binding.menuMultiSelectLayout.indicatorFive)
        binding.menuMultiSelectLayout.indicatorSix.run {
            AppLogger.applyPressEffect(this); alpha = 0.5f; isEnabled = false
        }
    }
    /**
     * Two-column grid for company folders. The spacing decoration is added only when none exists,
     * so repeated setup does not stack gaps, and an existing adapter is reused.
     */
    private fun setupBrandedList() {
        binding.rvBrandedFolderList.layoutManager = GridLayoutManager(this, 2)
        // Converts 15 dp to pixels for the current screen; at density 2.0 this gives 30 px.
        val sp15 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f, resources.displayMetrics
        ).toInt()
        if (binding.rvBrandedFolderList.itemDecorationCount == 0)
            binding.rvBrandedFolderList.addItemDecoration(SpacingItemDecoration(sp15))
        if (!::brandedAdapter.isInitialized) brandedAdapter = ArchiveFolderAdapter3(this, spanCount)
        binding.rvBrandedFolderList.adapter = brandedAdapter
        brandedAdapter.setItemClickListener(object : ArchiveFolderAdapter3.ArchiveFolderClickListener {
            override fun onFolderClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                openBrandedDetails(itemData)
            }

            override fun onMoreOptionClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                showBrandedFolderActions(itemData)
            }

        })

    }

    /**
     * Uses the same RecyclerView as the branded list, but unlike setupBrandedList it always
     * creates a new adapter, replacing any earlier one and its items.
     */
    private fun setupUnbrandedList() {
        binding.rvBrandedFolderList.layoutManager = GridLayoutManager(this, 2)
        val sp15 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f, resources.displayMetrics
        ).toInt()
        if (binding.rvBrandedFolderList.itemDecorationCount == 0)
            binding.rvBrandedFolderList.addItemDecoration(SpacingItemDecoration(sp15))
        unbrandedAdapter = ArchiveFolderAdapter2(this, spanCount)
        binding.rvBrandedFolderList.adapter = unbrandedAdapter

        unbrandedAdapter.apply {
            setItemClickListener(object : ArchiveFolderAdapter2.ArchiveItemActionListener {
                override fun onMoreOptionClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                    showArchiveFolderActions(itemData, position)
                }

                // A long press only switches on selection mode; refreshSelectionUi then clears the
                // selection flags of every item.
                override fun onItemLongClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                    enterSelectionMode()
                }

                override fun onItemClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                    val detailJson = Gson().toJson(itemData)
                    val itemDataId = itemData.id
                    // An item whose id starts with the tenant id opens the trash screen. With
                    // tenant "T", id "T-1" goes to trash, while "F-1" opens the normal details.
                    val trashCheck = SecurePreferences2.getTenantId()!!
                    if (itemDataId.startsWith(trashCheck)) {
                        this@BrandedUnbrandedFolderListActivity.openTrashFolders(detailJson, position)
                    } else {
                        openUnbrandedDetails(detailJson, position)
                    }
                }

                // Recomputes the header count from the shared selection map and enables the four
                // action buttons only when at least one folder is selected, dimming them to half
                // alpha otherwise.
                override fun onItemSelected(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                    binding.multiSelectionHeaderLayout.subtitleView.text =
                        resources.getQuantityString(
                            R.plurals.lbl_number_of_element_selected,
                            AppState.brandedArchiveFolders.size,
                            AppState.brandedArchiveFolders.size
                        )

                    val hasSelection = AppState.brandedArchiveFolders.isNotEmpty()
                    binding.menuMultiSelectLayout.apply {
                        indicatorTwo.run { alpha = if (hasSelection) 1f else 0.5f; isEnabled = hasSelection }
                        indicatorThree.run { alpha = if (hasSelection) 1f else 0.5f; isEnabled = hasSelection }
                        indicatorFour.run { alpha = if (hasSelection) 1f else 0.5f; isEnabled = hasSelection }
                        indicatorFive.run {
                            alpha = if (hasSelection) 1f else 0.5f; isEnabled =
                            hasSelection
                        }
                    }
                }
            })
        }
    }

    /**
     * Passes the whole folder as Gson JSON under "detailJson" to the company details screen.
     */
    private fun openBrandedDetails(folderData: ArchiveBrandedUnbrandedFolderData) {
        val gsonObj = Gson().toJson(folderData)
        Intent(this, BrandedDetailsActivity::class.java).apply {
            putExtra("detailJson", gsonObj)
        }.also {
            startActivity(it)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    /**
     * Creates a new sheet each time; its open action requests a download key for the folder's
     * senderTenantId as a branded folder id, and its close action does nothing.
     */
    private fun showBrandedFolderActions(itemData: ArchiveBrandedUnbrandedFolderData) {
        brandedFolderActionsSheet = PortalLoginSheet(itemData, "e_post", false)
        brandedFolderActionsSheet.setItemClickListener(object :
            PortalLoginSheet.PortalLoginSheetListener {

            override fun onOpenRequested(item: ArchiveBrandedUnbrandedFolderData) {
                viewModel.fetchMultiLetterDownloadKey(
                    MultiLetterDownloadKeyRequest(brandedFolderIds = setOf(item.senderTenantId))
                )
            }

            override fun onCloseRequested() {}
        })

        brandedFolderActionsSheet.show(
            supportFragmentManager,
            "brandedFolderActionsBottomSheetFragment"
        )
    }

    /**
     * Shared by every FolderOptionsSheet made in showArchiveFolderActions. Several callbacks
     * dismiss archiveFolderActionsSheet, which is assigned before this listener is attached.
     */
    private val itemListener = object : FolderOptionsSheet.FolderActionListener {
        override fun onProperties(item: ArchiveBrandedUnbrandedFolderData) {
            viewModel.fetchFolderById(folderID = item.id)
        }

        // selectedFolder is the chosen parent and itemData the folder being moved. The move is
        // sent as renameFolder on itemData with its current directory, the parent's colour and
        // parentFolderIds = [selectedFolder.id]; for example, moving B under A sends folderId B
        // with parents [A]. The target is stored first so that "edit-folder-success" can open it.
        override fun onMoveFolder(selectedFolder: ArchiveBrandedUnbrandedFolderData, itemData: ArchiveBrandedUnbrandedFolderData) {
            logEvent("STORAGE_MOVE_FOLDER_TRIGGER")
            handleFolderSelectedForMove(selectedFolder)
            val folderList = ArrayList<String>().apply { add(selectedFolder.id) }
            val model = NewFolderModel(directory = itemData.directory, backgroundColor = selectedFolder.backgroundColor.toString(), parentFolderIds = folderList)
            viewModel.renameFolder(
                folderData = model,
                tenantId = tenantId,
                folderId = itemData.id
            )
            archiveFolderActionsSheet.dismiss()
        }

        override fun onDelete(
            entityType: String,
            pressedItem: ArchiveBrandedUnbrandedFolderData, position: Int,
        ) {
            // Uses the first parent id, or an empty string for a folder with no parents.
            val parentFolderId = if (pressedItem.parentFolderIDS.isEmpty()) ""
            else pressedItem.parentFolderIDS.first()
            // The row position and the isPositionAvailable flag are stored on the item that goes
            // to deleteLetters along with the request.
            pressedItem.position = position
            pressedItem.isPositionAvailable = true
            viewModel.deleteLetters(
                DeleteMultipleLetterRequest(customFolderIds = setOf(
                    pressedItem.id
                )), parentFolderId, folderData = pressedItem
            )
        }

        override fun onRename(
            entityType: String,
            selectedItem: ArchiveBrandedUnbrandedFolderData,
            position: Int,
        ) {
            // Renaming opens CreateFolderActivity with the folder as JSON; the result is not
            // awaited here.
            val objJson = Gson().toJson(selectedItem)
            Intent(this@BrandedUnbrandedFolderListActivity, CreateFolderActivity::class.java)
                .apply { putExtra("detailJson", objJson) }.also {
                    startActivity(it)
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                }
        }
        override fun onUnmarkAsPrivate(
            entityType: String,
            pressedItem: ArchiveBrandedUnbrandedFolderData, position: Int,
        ) {
            // Unmarking private calls setFolderPublic, passing true together with the folder id.
            viewModel.setFolderPublic(true, pressedItem.id)
        }

        override fun onMarkAsPrivate(
            entityType: String, pressedItem: ArchiveBrandedUnbrandedFolderData, position: Int,
        ) {
            viewModel.setFolderPrivate(true, pressedItem.id)
        }

        override fun onBack() {
            archiveFolderActionsSheet.dismiss()
        }

        override fun onItemDetails(pressedItem: ArchiveBrandedUnbrandedFolderData) {
            viewModel.fetchMultiLetterDownloadKey(
                MultiLetterDownloadKeyRequest(
                    customFolderIds = setOf(
                        pressedItem.id
                    )
                )
            )
        }

        // A move request fetches folders without a parent id, while other requests fetch the
        // children of folderId; the list returns through folderList into updateActionSheet,
        // together with the stored moveRequested.
        override fun getChildFolders(folderId: String, isMoveRequested: Boolean) {
            this@BrandedUnbrandedFolderListActivity.moveRequested = isMoveRequested
            if (isMoveRequested) {
                viewModel.fetchFolderContents(tenantId = tenantId)
            } else {
                viewModel.fetchFolderContents(
                    tenantId = tenantId,
                    parentId = folderId
                )
            }
        }

    }


    private fun handleFolderSelectedForMove(folder: ArchiveBrandedUnbrandedFolderData) {
        selectedFolderData = folder
    }

    /**
     * Replaces the field with a new sheet each time, so updateActionSheet and the listener's
     * dismiss calls always target the most recently opened sheet.
     */
    private fun showArchiveFolderActions(
        item: ArchiveBrandedUnbrandedFolderData,
        position: Int,
    ) {
        archiveFolderActionsSheet =
            FolderOptionsSheet(
                itemData = item, position = position, appFlag = "e_post"
            )
        archiveFolderActionsSheet.setItemClickListener(itemListener)
        archiveFolderActionsSheet.show(supportFragmentManager, "archiveFolderActionsBottomSheetFragment")
    }

    /**
     * Starts folder selection for a MOVE, passing the current selection mode and the archive
     * folders both as an argument and as the "folder_json" extra; the result arrives in
     * onMoveResult through moveResultLauncher.
     */
    private fun openFolderSelection() {
        FolderSelectionActivity.newIntent(
            this,
            "from_archive_home",
            FolderAction.MOVE,
            selectionMode,
            null,
            AppLogger.getArchiveFolders(this)
        ).also { intent ->
            intent.putExtra(
                "folder_json",
                Gson().toJson(AppLogger.getArchiveFolders(this))
            )
            moveResultLauncher.launch(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    /**
     * Acts only on RESULT_OK: it shows an undo bar, leaves selection mode, flags an unbranded
     * refresh and reloads; any exception in these steps is logged and not rethrown.
     */
    private fun onMoveResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                UndoBar(
                    this, "MOVE", binding.infoLayout
                )
                // Selection mode is on when the move was started, so this normally only leaves
                // that mode; with it off, the same call would finish the activity.
                backPressedHandler()?.handleOnBackPressed()
                AppState.unbrandedRefreshNeeded = true
                viewModel.fetchSubFolders(
                    true,
                    tenantId,
                    sortField = SecurePreferences2.getSortFilter(),
                    sortMode = SecurePreferences2.getSortMode(),
                    withTrash = true
                )
            } catch (e: Exception) {
                AppLogger.logException(this, "Exception: Move OnActivity Result OK", e)
            }
        }
    }
    private fun openSearch() {
        Intent(this, SearchArchiveLettersListActivity::class.java).also {
            startActivity(it)
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
        }
    }
    /**
     * Opens the trash screen with the folder JSON and its adapter position.
     */
    private fun openTrashFolders(detailJson: String, position: Int){
        Intent(this, TrashFoldersLettersActivity::class.java).apply {
            putExtra("detailJson", detailJson)
            putExtra("position", position)
        }.also {
            startActivity(it)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }
    /**
     * Not private because FolderIdSelectionCallback calls it. A non-empty folderId takes
     * precedence and sends only the id; otherwise the JSON is sent, with the position added only
     * when it is not -1.
     */
    fun openUnbrandedDetails(
        detailJson: String = "",
        position: Int = -1,
        folderId: String = ""
    ) {
        Intent(this, UnBrandedDetailsActivity::class.java).also { intent ->
            if (folderId.isNotEmpty()) {
                intent.putExtra("folderId", folderId)
            } else {
                intent.putExtra("detailJson", detailJson)
                if (position != -1) intent.putExtra("position", position)
            }
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }
    /**
     * Every list from archiveFolders opens the history sheet with it.
     */
    private fun onFolderListChanged(folders: List<ArchiveFolderData>) {
        showMoveTargetPicker(folders)
    }

    /**
     * Lists that arrive before the branded adapter exists are ignored, apart from making the
     * scroll view visible.
     */
    private fun updateBrandedAdapter(folders: List<ArchiveBrandedUnbrandedFolderData>) {
        binding.nsMainScroll.visibility = View.VISIBLE
        if (::brandedAdapter.isInitialized) {
            brandedAdapter.clear()
            brandedAdapter.addAll(folders)
        }
    }

    /**
     * Existing rows are cleared only when an unbranded refresh is flagged; otherwise the new
     * folders are appended. An empty list only shows the empty view and leaves the adapter and
     * cache unchanged. A non-empty list replaces the id cache, builds the adapter if needed, adds
     * the rows and redraws the selection state.
     */
    private fun updateUnbrandedAdapter(folders: List<ArchiveBrandedUnbrandedFolderData>) {
        binding.nsMainScroll.visibility = View.VISIBLE
        if (AppState.unbrandedRefreshNeeded && ::unbrandedAdapter.isInitialized)
            unbrandedAdapter.clear()
        if (folders.isEmpty()) {
            showEmptyState()
        } else {
            AppState.unbrandedArchiveFolders.clear()
            folders.forEach { item ->
                AppState.unbrandedArchiveFolders.put(item.id, item)
            }
            if (!::unbrandedAdapter.isInitialized) setupUnbrandedList()
            unbrandedAdapter.addAll(folders)
            refreshSelectionUi()
        }
    }

    /**
     * Removes the row at the position emitted by count and flags an unbranded refresh; once the
     * adapter has no items, the empty view is shown.
     */
    private fun handleFolderAdded(position: Int) {
        AppState.unbrandedRefreshNeeded = true
        unbrandedAdapter.removeItemAt(position)
        if (unbrandedAdapter.itemCount == 0) {
            binding.llEmptyView.root.visibility = View.VISIBLE
            Toast.makeText(
                this@BrandedUnbrandedFolderListActivity,
                "add folder functionality?",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Marks the data as changed and reloads the user's folders, including trash, with the stored
     * sort.
     */
    private fun onMoveSucceeded(message: String) {
        AppState.unbrandedRefreshNeeded = true; AppState.dirty = true
        viewModel.fetchSubFolders(
            false,
            tenantId,
            sortField = SecurePreferences2.getSortFilter(),
            sortMode = SecurePreferences2.getSortMode(),
            withTrash = true
        )
    }

    /**
     * Same reload as onMoveSucceeded, driven by downloadLink; the message itself is not used.
     */
    private fun onFolderOperationSucceeded(message: String) {
        AppState.unbrandedRefreshNeeded = true; AppState.dirty = true
        viewModel.fetchSubFolders(
            false,
            tenantId,
            sortField = SecurePreferences2.getSortFilter(),
            sortMode = SecurePreferences2.getSortMode(),
            withTrash = true
        )
    }

    /**
     * Interprets the toastMessage value as a status code; null or unknown values are ignored.
     */
    private fun handleFolderAction(status: String?) {
        status?.let {
            when (it) {
                "multi_select_delete_letter_folder_success" -> {
                    // After a bulk delete: flag the change, offer undo, leave selection mode, then
                    // reload the folder list.
                    AppState.unbrandedRefreshNeeded = true; AppState.dirty = true
                    UndoBar(this, "DELETE", binding.infoLayout)
                    backPressedHandler()?.handleOnBackPressed()
                    viewModel.fetchSubFolders(
                        false,
                        tenantId,
                        sortField = SecurePreferences2.getSortFilter(),
                        sortMode = SecurePreferences2.getSortMode(),
                        withTrash = true
                    )
                }

                "trusted_user_can_not_delete_folder" -> showTrustedUserDeleteSheet()
                "no-internet-connection" -> showNoInternetMessage()
                "edit-folder-success" -> {
                    val detailJson = Gson().toJson(selectedFolderData)
                    val folderId = selectedFolderData.id
                    // When the move target id is "-1", the app restarts at ArchiveHomeActivity
                    // with the task cleared and returns; otherwise the details of the target
                    // folder are opened.
                    if(folderId.equals("-1")) {
                        Intent(this, ArchiveHomeActivity::class.java).apply {
                            addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        }.also {
                            startActivity(it)
                            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                            finishAffinity()
                            return
                        }
                    }
                    Intent(this, UnBrandedDetailsActivity::class.java).apply {
                        putExtra("detailJson", detailJson)
                    }.also {
                        AppState.dirty = true
                        startActivity(it)
                        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    }


                }
            }
        }

    }

    /**
     * The folder list is dropped if no folder options sheet has been opened yet.
     */
    private fun updateActionSheet(archiveFolders: List<ArchiveBrandedUnbrandedFolderData>) {
        if (::archiveFolderActionsSheet.isInitialized) {
            archiveFolderActionsSheet.populateFolders(archiveFolders, moveRequested)
        }
    }

    /**
     * Hands the key, the server base address and the app name to LibUtilities.downloadZip.
     */
    private fun shareDownloadLink(downloadKey: String) {
        LibUtilities.downloadZip(this,
            "https://app.archive.example/",downloadKey,getString(R.string.app_name))
    }
    /**
     * The loading, refreshing and processing flags all drive the same loader, so whichever emits
     * last decides whether it is shown.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) showLoader() else hideLoader()
    }

    private fun onRefreshingChanged(isRefreshing: Boolean) {
        if (isRefreshing) showLoader() else hideLoader()
    }

    private fun onProcessingChanged(isProcessing: Boolean) {
        if (isProcessing) showLoader() else hideLoader()
    }



    /**
     * Close handler for the info sheet; it only dismisses the sheet it was created with.
     */
    private inner class TrustedUserDeleteDismissListener(
        private val sheet: AppInfoSheet
    ) : AppInfoSheet.DismissListener {
        override fun onClose() {
            sheet.dismiss()
        }
    }
}
