/*
 * Shows a paged list of archive folders where the user picks a destination for moving documents,
 * folders or both, then asks ArchiveViewModel to perform the move. onCreate reads the source
 * folder from the intent, builds FolderListAdapter3 with that context and requests the first page.
 * Folder pages and status strings come back through the view model's LiveData. The selection lives
 * in the shared AppState.archiveFolders map, which drives the done button and is cleared on entry
 * and in onDestroy. Child screens for sub folders, folder creation and search return through
 * activity result launchers, after which the selection and adapter are refreshed.
 */
package ch.klara.epost_dev.activities

import app.adapters.FolderListAdapter2
import app.adapters.FolderListAdapter3
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.MultiSelectionType
import app.databinding.MoveDocAndFolderBinding
import ch.klara.epost_dev.utilities.dialog.ProgressDialogWithSuccess as LoadingDialog
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState
import archive.viewmodel.ArchiveViewModel
import archive.viewmodel.ArchiveViewModelFactory

class MoveDocAndFolderActivity : BaseActivity(), View.OnClickListener
{

    //variables
    private lateinit var tenantID: String
    // Used as an item offset, not a page index: onFoldersLoaded adds pageSize after each page, so
    // requests go 0, 50, 100 and so on.
    private var pageNumber = 0
    private var pageSize = 50
    // Set to false by loadFolders before each request and set again from the page result, so the
    // scroll listener cannot start a second request while one is pending.
    private var canLoadMore = true
    // Running total of rows received from the server, before filtering; the empty state is shown
    // only while it is still 0.
    private var loadedItemCount = 0
    private var currentFolderId: String = ""
    private var previousScreenKey: String = ""
    private var currentFolderHasSubFolders: Boolean = false
    private lateinit var multiSelectionType: MultiSelectionType
    private lateinit var moveAdapter: FolderListAdapter3
    private var loadingDialog: LoadingDialog? = null
    private lateinit var from: String
    private var moveMultipleLettersAndFolders: MoveMultipleLettersAndFolders? = null
    //variables

    //viewModel
    private val viewModel: ArchiveViewModel by viewModels {
        // Runs only when viewModel is first read, which in onCreate is observeViewModel, so the
        // factory and repository are built after the layout is set.
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()

        val baseUrl = "https://app.example/"

        val apiRepository = ApiRepository(apiCalls, baseUrl)
        ArchiveViewModelFactory(this.application, networkHelper, apiRepository)
    }
    //viewModel

    //startActivityResult
    private val moveSubFoldersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSubFolderResult(result)
        }

    // Result launchers are registered as field initializers because registration has to happen
    // before the activity reaches the STARTED state.
    private val createFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCreateFolderResult(result)
        }

    private val searchFoldersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSearchResult(result)
        }
    //startActivityResult

    //binding
    private val binding: MoveDocAndFolderBinding by lazy {
        MoveDocAndFolderBinding.inflate(layoutInflater)
    }
    //binding

    //override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A tenant id must already be stored; if getTenantId returns null the !! throws and
        // onCreate stops here.
        tenantID = SecurePreferences2.getTenantId()!!
        setBackPressedHandler {
            finish()
        }
        // initViews has to come before setupAdapter, since the adapter is built from
        // multiSelectionType and currentFolderId, which initViews sets; multiSelectionType is
        // lateinit and would throw if read earlier.
        initViews()
        onInitialized()
        initLoadingDialog()
        setupAdapter()
        // Header rows go in after the adapter exists and before any folder page arrives, so they
        // stay ahead of the folder rows.
        addPlaceholderItems()
        observeViewModel()
        updateConfirmButton()
        // First request with offset 0; its result reaches onFoldersLoaded through the folderTree
        // observer registered just above.
        viewModel.fetchFolderPage(true, tenantID, "", pageNumber, pageSize)
    }

    override fun onDestroy() {
        // The selection map is shared app-wide, so it is emptied here to keep picks from leaking
        // into the next screen that reads it.
        AppState.archiveFolders.clear()
        super.onDestroy()
    }
    //override methods

    //methods
    fun onInitialized() {
    }

    private fun showListWithAnimation() {
        binding.rvList.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_profile_up)
        binding.rvList.startAnimation(animation)
    }

    // Drops the folder being moved; when only documents are moved, the current folder stays unless it has no sub folders.
    private fun filterFolders(apiPage: List<ArchiveFolderData>, multiSelectionType: MultiSelectionType): MutableList<ArchiveFolderData> {
        val folders = mutableListOf<ArchiveFolderData>()
        if (multiSelectionType != MultiSelectionType.ONLY_DOC) {
            // When folders can be moved, the list also leaves out any folder whose id is a key of
            // AppState.brandedArchiveFolders, besides the current folder.
            folders.addAll(apiPage.filter { it.id != currentFolderId }.filter { !AppState.brandedArchiveFolders.containsKey(it.id) })
        } else {
            AppLogger.logDebug(this@MoveDocAndFolderActivity, "CurrentFolderID: $currentFolderId")
            val currentFolderUpdatedPOJO = apiPage.filter { it.id == currentFolderId }
            AppLogger.logDebug(this@MoveDocAndFolderActivity, "currentFolderUpdatedPOJO: $currentFolderUpdatedPOJO")
            // The current folder is removed only if it appears in this very page and reports no
            // sub folders; if it is on another page, or has sub folders, the page is kept whole.
            if (currentFolderUpdatedPOJO.isNotEmpty() && !currentFolderUpdatedPOJO[0].hasSubFolders) {
                folders.addAll(apiPage.filter { it.id != currentFolderId })
            } else {
                folders.addAll(apiPage)
            }
        }
        return folders
    }
    private fun initViews() {
        val appState = AppState
        // Starts with an empty selection, which matches the done button being disabled a few lines
        // below.
        appState.archiveFolders.clear()
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutMenuArchive.backButton.setOnClickListener(this)
        binding.layoutMenuArchive.doneButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutMenuArchive.rlSearchView.setOnClickListener(this)
        binding.layoutMenuArchive.doneButton.isEnabled = false
        AppUiHelper.setIconTint(binding.layoutMenuArchive.menuIcon, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuArchive.backButton, "e_post", this)
        AppLogger.prepareView(binding.layoutMenuArchive.rlSearchView)
        // Order of checks matters: no letterboxes gives ONLY_FOLDER even when branded folders are
        // empty too; only with letterboxes present does an empty branded map give ONLY_DOC.
        multiSelectionType = when {
            appState.letterboxes.isEmpty() -> MultiSelectionType.ONLY_FOLDER
            appState.brandedArchiveFolders.isEmpty() -> MultiSelectionType.ONLY_DOC
            else -> MultiSelectionType.DOCS_AND_FOLDERS
        }
        try {
            // A missing key_from falls back to the archive home case, which parses archiveJson as
            // ArchiveFolderData.
            from = intent.getStringExtra("key_from") ?: "from_archive_home"
            val json = intent.extras?.getString("archiveJson") ?: ""
            Gson().run {
                when (from) {
                    "from_archive_home" -> fromJson(json, ArchiveFolderData::class.java).also {
                        currentFolderId = it.id
                        currentFolderHasSubFolders = it.hasSubFolders
                    }
                    "from_unbranded_list" -> fromJson(json, ArchiveBrandedUnbrandedFolderData::class.java).also {
                        currentFolderId = it.id
                        currentFolderHasSubFolders = it.hasSubFolders
                        if (intent.hasExtra("objMoveMultipleLetter")) {
                            val data = intent.extras?.getString("objMoveMultipleLetter")
                            // The multi-letter payload is read only for the unbranded list source;
                            // in every other case it stays null and is passed as null to
                            // moveMultiSelected.
                            moveMultipleLettersAndFolders = Gson().fromJson(data!!, MoveMultipleLettersAndFolders::class.java)
                        }
                    }
                    else -> {
                        currentFolderId = ""
                        currentFolderHasSubFolders = false
                    }
                }
            }
        } catch (e: Exception) {
            // A parse failure is only logged; fields not assigned before the exception keep their
            // defaults, an empty currentFolderId and no sub folders.
            AppLogger.logError(this@MoveDocAndFolderActivity, "exception: ", e)
        }
    }

    private fun setupScrollListener() {
        binding.nsMainScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                if (canLoadMore) {
                    loadFolders(false)
                }
            }
        })
    }

    private fun initLoadingDialog() {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
    }

    private fun setupAdapter() {
        moveAdapter = FolderListAdapter3(
            this,
            multiSelectionType != MultiSelectionType.ONLY_DOC,
            multiSelectionType,
            currentFolderId,
            currentFolderHasSubFolders
        )
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = moveAdapter

        moveAdapter.setItemClickListener(object : FolderListAdapter2.FolderClickListener {
            override fun onFolderToggled(archiveFolderData: ArchiveFolderData, position: Int) {
                updateConfirmButton()
            }
            override fun onOpenFolderClick(archiveFolderData: ArchiveFolderData, position: Int) {
                openSubFolders(archiveFolderData)
            }
            override fun onTitleLinkClick(archiveFolderData: ArchiveFolderData, position: Int) {
                openCreateFolder()
            }
            override fun onBeforeFolderSelected(archiveFolderData: ArchiveFolderData, position: Int) {
                // Runs before a new folder is selected, so any earlier picks are clicked off
                // first.
                clearSelections()
            }
            // Unselects the root "archive" entry by clicking its row.
            override fun onFolderSelectedWithRoot(archiveFolderData: ArchiveFolderData, position: Int) {
                val listener = this
                var rootIndex = -1
                moveAdapter.items.forEachIndexed { i, item ->
                    if (item.id == "-1") {
                        AppLogger.logInfo(listener, "unselectRoot: RootIndex: $i")
                        rootIndex = i
                    }
                }
                if (rootIndex != -1) {
                    // Only a laid-out row can be clicked; findViewHolderForAdapterPosition returns
                    // null for an off-screen row, and then nothing happens.
                    binding.rvList.findViewHolderForAdapterPosition(rootIndex)?.itemView?.findViewById<RelativeLayout>(R.id.cardDualLayoutOne)?.performClick()
                }
            }
        })
        setupScrollListener()
    }
    private fun onSubFolderResult(a: ActivityResult) {
        if (a.resultCode == RESULT_OK) {
            updateConfirmButton()
            if (previousScreenKey == "from_branded_unbranded_folder_activity") {
                val appState = AppState
                val currentFolderPOJO = appState.archiveFolders[appState.currentFolder]
                // Removes the entry under AppState.currentFolder and puts the same value back. If there
                // was no entry, it stays absent.
                appState.archiveFolders.remove(appState.currentFolder)
                if (currentFolderPOJO != null) {
                    appState.archiveFolders[appState.currentFolder] = currentFolderPOJO
                }
            }
            // Called on every RESULT_OK, after the done button has been updated from the map.
            moveAdapter.updateSelectedFolders()
        }
    }
    private fun onCreateFolderResult(a: ActivityResult) {
        val data = a.data
        if (a.resultCode == RESULT_OK && data != null && data.hasExtra("detailJson")) {
            val detailsJson = data.extras?.getString("detailJson")
            // The !! assumes detailJson holds a value, since hasExtra passing does not prove it is
            // a non-null string.
            val brandedUnbrandedPOJO = Gson().fromJson(detailsJson!!, ArchiveBrandedUnbrandedFolderData::class.java)
            val currentFolderPOJO = ArchiveFolderData(brandedUnbrandedPOJO.id, null, brandedUnbrandedPOJO.directory, brandedUnbrandedPOJO.updatedAt, brandedUnbrandedPOJO.backgroundColor, brandedUnbrandedPOJO.noOfDoc, brandedUnbrandedPOJO.hasSubFolders, parentFolderIDS = brandedUnbrandedPOJO.parentFolderIDS, isFolderSelected = true)
            if (multiSelectionType != MultiSelectionType.ONLY_DOC) {
                // Clearing happens before the new folder is put in the map, so clearSelections
                // does not click the new entry off; in ONLY_DOC mode earlier picks are kept.
                clearSelections()
            }
            AppState.archiveFolders[brandedUnbrandedPOJO.id] = currentFolderPOJO
            updateConfirmButton()
            moveAdapter.updateSelectedFolders()
            showEmptyState(false)
            pageNumber += 1
        }
    }
    private fun onSearchResult(a: ActivityResult) {
        if (a.resultCode == RESULT_OK) {
            updateConfirmButton()
            if (previousScreenKey == "from_branded_unbranded_folder_activity") {
                val appState = AppState
                val currentFolderPOJO = appState.archiveFolders[appState.currentFolder]
                appState.archiveFolders.remove(appState.currentFolder)
                // Called while the current folder's entry is out of the map, so its row is not
                // clicked off; the entry is then put back.
                clearSelections()
                if (currentFolderPOJO != null) {
                    appState.archiveFolders[appState.currentFolder] = currentFolderPOJO
                }
            }
            moveAdapter.updateSelectedFolders()
            showEmptyState(false)
        }
    }
    private fun loadFolders(isButtonEnabled: Boolean) {
        canLoadMore = false
        // Resets canLoadMore first; the scroll listener stays idle until onFoldersLoaded sets it
        // again from the returned page.
        viewModel.fetchFolderPage(isButtonEnabled, tenantID, "", pageNumber, pageSize)
    }
    private fun updateConfirmButton() {
        // The done button is enabled exactly when at least one entry is in the selection map; 0.4
        // alpha marks the disabled state.
        if (AppState.archiveFolders.isEmpty()) {
            binding.layoutMenuArchive.doneButton.alpha = 0.4f
            binding.layoutMenuArchive.doneButton.isEnabled = false
        } else {
            binding.layoutMenuArchive.doneButton.alpha = 1f
            binding.layoutMenuArchive.doneButton.isEnabled = true
        }
    }
    private fun showEmptyState(show: Boolean) {
        if (show) {
            binding.rvList.visibility = View.GONE
            binding.txtEmptyView.visibility = View.VISIBLE
        } else {
            binding.rvList.visibility = View.VISIBLE
            binding.txtEmptyView.visibility = View.GONE
        }
    }
    private fun openSubFolders(currentFolderPOJO: ArchiveFolderData) {
        val intent = Intent(this, ArchiveSelectSubFoldersActivity::class.java)
        intent.putExtra("id", currentFolderPOJO.id)
        intent.putExtra("title", currentFolderPOJO.directory)
        intent.putExtra("move_current_folder_id", currentFolderId)
        intent.putExtra("move_current_folder_has_subfolders", currentFolderHasSubFolders)
        // Selection type travels as its enum ordinal, so the receiving screen depends on the enum
        // keeping its order.
        intent.putExtra("multiselection_type", multiSelectionType.ordinal)
        moveSubFoldersLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }
    private fun openCreateFolder() {
        val intent = Intent(this, CreateFolderActivity::class.java)
        intent.putExtra("key_action_flag", "return_created_folder")
        createFolderLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }
    private fun openSearchFolders() {
        val intent = Intent(this, SearchArchiveSelectFoldersActivity::class.java)
        intent.putExtra("move_current_folder_id", currentFolderId)
        intent.putExtra("move_current_folder_has_subfolders", currentFolderHasSubFolders)
        intent.putExtra("multiselection_type", multiSelectionType.ordinal)
        searchFoldersLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }
    private fun observeViewModel() {
        // toastMessage has two observers: this one shows each value as a message, and the one
        // below checks it for status strings.
        viewModel.toastMessage.observe(this) { onMessageChanged(it) }
        viewModel.pageCount.observe(this) { onCountChanged(it) }
        viewModel.loading.observe(this) { onLoadingChanged(it) }
        viewModel.folderTree.observe(this) { onFoldersLoaded(it) }
        viewModel.toastMessage.observe(this) { onStatusChanged(it) }
    }
    private fun onMessageChanged(message: String) {
        showMessage(message)
    }
    private fun onCountChanged(count: Int) {
        onPageCountChanged(count)
    }
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }
    private fun onFoldersLoaded(data: List<ArchiveFolderData>) {
        if (pageNumber == 0) {
            showListWithAnimation()
        }
        // An empty page stops paging; any non-empty page allows one more request when the user
        // scrolls to the bottom.
        canLoadMore = data.isNotEmpty()
        val items = moveAdapter.items.filter { it.viewType == 0 }.size
        // Empty state only when the very first response is empty, for example an empty first page
        // with offset 0 shows the empty view and paging stops.
        if (data.isEmpty() && loadedItemCount == 0) {
            showEmptyState(true)
        } else {
            loadedItemCount += data.size
            // The root archive row, id "-1", is added once with the first page, unless the folder
            // being moved from is the root itself.
            if (pageNumber == 0 && currentFolderId != "-1") {
                val current = ArchiveFolderData(
                    id = "-1",
                    directory = getString(R.string.lbl_archive),
                    backgroundColor = "#ffffff",
                    viewType = 0,
                    parentFolderIDS = ArrayList()
                )
                moveAdapter.addOrUpdateItem(current)
            }
            val filteredData = filterFolders(data, multiSelectionType)
            moveAdapter.addItems(filteredData)
            // Headers use viewType 1, so only folder and root rows count here.
            val noFolders = moveAdapter.items.filter { it.viewType == 0 }.isEmpty()
            showEmptyState(noFolders && !canLoadMore)
            // Example: offset 0, 50 rows that all get filtered out and no root row: offset becomes
            // 50 and the next page is requested at once; the early return keeps the offset from
            // being added twice.
            if (noFolders && canLoadMore) { // If this page has no usable data, but more data might exist
                pageNumber += pageSize
                loadFolders(true)
                return
            }
        }
        pageNumber += pageSize
    }
    private fun onStatusChanged(status: String) {
        // Only these two strings are acted on; any other value is ignored here.
        if (status == "display_loader_with_success") {
            showSuccessDialog()
        } else if (status == "multi_select_move_letter_folder_success") {
            finishWithResult()
        }
    }
    private fun addPlaceholderItems() {
        moveAdapter.addOrUpdateItem(
            ArchiveFolderData(
                viewType = 1,
                viewTitle = getString(R.string.lbl_selected_folder),
                parentFolderIDS = ArrayList()
            )
        )
        moveAdapter.addOrUpdateItem(
            ArchiveFolderData(
                viewType = 1,
                viewTitle = getString(R.string.lbl_select_other_folder),
                parentFolderIDS = ArrayList()
            )
        )
    }
    private fun finishWithResult() {
        // Returns an empty intent, so the caller learns only that the move succeeded.
        setResult(RESULT_OK, Intent())
        finish()
    }
    private fun showSuccessDialog() {
        // Reuses the one dialog created in onCreate and shows it only if it is not already on
        // screen.
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog?.setCancelable(false)
        if (!loadingDialog?.isShowing!!) loadingDialog?.show()
    }
    private fun clearSelections() {
        val currentSelections = AppState.archiveFolders
        AppLogger.logInfo(this@MoveDocAndFolderActivity, "unselect: currentSelections: ${currentSelections}")
        try {
            // For each selected key, the first adapter row with that id is found, and it is
            // clicked only if the row is marked selected; rows not laid out are skipped because no
            // view holder is returned.
            currentSelections.forEach {
                for (i in 0 until moveAdapter.itemCount) {
                    if (moveAdapter.items[i].id == it.key) {
                        AppLogger.logInfo(this@MoveDocAndFolderActivity, "unselect: item: ${moveAdapter.items[i]}")
                        if (moveAdapter.items[i].isFolderSelected) {
                            binding.rvList.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<RelativeLayout>(R.id.cardDualLayoutOne)?.performClick()
                        }
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops the rest of the loop and is only logged.
            AppLogger.logError(this@MoveDocAndFolderActivity, "unselect all exception", e)
        }
    }
    //methods

    //onClick
    override fun onClick(view: View?) {
        // Views are matched by equality against the bound views; a view not listed here falls
        // through without action.
        when (view!!) {
            binding.layoutMenuArchive.backButton -> {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.layoutMenuArchive.doneButton -> {
                try {
                    // The move uses the source folder id, the multi-letter payload (null unless it
                    // came from the unbranded list) and a flag telling whether the screen was
                    // opened from that list.
                    viewModel.moveMultiSelected(currentFolderId, moveMultipleLettersAndFolders, (from == "from_unbranded_list"))
                } catch (e: Exception) {
                    // postValue delivers this text through toastMessage, so both of its observers
                    // receive it.
                    viewModel.toastMessage.postValue(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
                }
            }
            binding.layoutBottomMain.logoButton -> {
                navigateToNavigationScreenCommon()
            }
            binding.layoutBottomMain.profileButton -> {
                navigateToUserMenuScreenCommon()
            }
            binding.layoutMenuArchive.rlSearchView -> {
                openSearchFolders()
            }
        }
    }
    //onClick
}
