/*
 * Lets the user choose destination folders for a letter or a folder and submits that choice
 * through ArchiveViewModel. The current selection is kept in the shared map
 * AppState.archiveFolders, keyed by folder id. onCreate reads the intent extras and builds the
 * adapter with its header rows, then asks for the first page of folders. The folderTree observer
 * appends each page and applies any preselection. The three child-activity launchers re-sync the
 * selection when a child returns. The Done button calls restoreSelectedFolders, and the
 * toastMessage observer closes the screen with RESULT_OK once the success event arrives. onDestroy
 * clears the shared selection map.
 */
package ch.klara.epost_dev.activities

import app.adapters.FolderListAdapter2
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.TrashFolderData
import app.databinding.RestoreFolderLetterBinding
import ch.klara.epost_dev.utilities.dialog.ProgressDialogWithSuccess as LoadingDialog
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState
import archive.viewmodel.ArchiveViewModel

class RestoreFolderLetterActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: RestoreFolderLetterBinding
    private lateinit var viewModel: ArchiveViewModel
    private lateinit var folderAdapter: FolderListAdapter2
    private var loadingDialog: LoadingDialog? = null
    private lateinit var tenantId: String
    /**
     * Stays empty unless the "key_from" extra is present. It is compared against
     * "from_letter_list", "from_branded_unbranded_folder_activity" and "from_trash_multiselect" to
     * choose how rows are seeded, how pages are merged and which call Done makes.
     */
    private var sourceFlow: String = ""
    private var letterboxModel: LetterboxModel? = null
    private var trashFolderData: TrashFolderData? = null
    /**
     * Folder ids read from the intent JSON. They decide where the root row is placed and which
     * fetched folders mergeSelectedFolders marks as selected.
     */
    private val parentFolderIds = ArrayList<String>()
    /**
     * Acts as a gate for scroll-triggered loading. It is cleared just before a request so repeated
     * bottom-of-scroll events cannot queue duplicate fetches, then reset in the folderTree
     * observer to whether the last page was non-empty.
     */
    private var hasMorePages = true
    /**
     * Despite its name, this counts loaded folders and is passed as the paging offset. The
     * folderTree observer adds each page's size to it, so two full pages of 10 give 20. A value of
     * 0 marks the first load.
     */
    private var pageNumber = 0
    private var pageSize = 10
    private var shouldRefresh = false
    /**
     * On RESULT_OK in the branded or trash flows, the entry stored under AppState.apiKey is taken
     * out of the map before clickSelectedFolderItems replays clicks, so that row is not clicked.
     * The entry is then put back before the rows are reordered and the Done state is refreshed.
     */
    private val subFoldersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            if (sourceFlow == "from_branded_unbranded_folder_activity" || sourceFlow == "from_trash_multiselect") {
                val archiveFoldersData: ArchiveFolderData? = AppState.archiveFolders[AppState.apiKey]
                AppState.archiveFolders.remove(AppState.apiKey)
                clickSelectedFolderItems()
                if (archiveFoldersData != null) {
                    AppState.archiveFolders[AppState.apiKey] = archiveFoldersData
                }
            }
            folderAdapter.reorderSelectedFolders()
            updateSaveButtonState()
        }
    }
    /**
     * Turns the returned "detailJson" into an already-selected ArchiveFolderData and stores it in
     * the selection map. Outside the letter-list flow, the currently selected rows are clicked
     * first.
     */
    private val createFolderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val bundle = result.data
            if (bundle?.hasExtra("detailJson") == true) {
                val detailJson = bundle.extras?.getString("detailJson")!!
                val detail: ArchiveBrandedUnbrandedFolderData = Gson().fromJson(detailJson, ArchiveBrandedUnbrandedFolderData::class.java)
                val folderData = ArchiveFolderData(id = detail.id, directory = detail.directory, updatedAt = detail.updatedAt, backgroundColor = detail.backgroundColor, noOfDoc = detail.noOfDoc, parentFolderIDS = detail.parentFolderIDS, hasSubFolders = detail.hasSubFolders, isFolderSelected = true)
                if (sourceFlow != "from_letter_list") clickSelectedFolderItems()
                AppState.archiveFolders[detail.id] = folderData
                updateSaveButtonState()
                folderAdapter.reorderSelectedFolders()
                toggleEmptyState(false)
                // Counts the newly created folder in the paging offset, so the next page request
                // starts one item further along.
                pageNumber++
            }
        }
    }

    /**
     * Mirrors subFoldersLauncher, and also makes sure the list is shown rather than the empty
     * view.
     */
    private val searchFoldersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            if (sourceFlow == "from_branded_unbranded_folder_activity" || sourceFlow == "from_trash_multiselect") {
                val archiveFoldersData: ArchiveFolderData? = AppState.archiveFolders[AppState.apiKey]
                AppState.archiveFolders.remove(AppState.apiKey)
                clickSelectedFolderItems()
                if (archiveFoldersData != null) {
                    AppState.archiveFolders[AppState.apiKey] = archiveFoldersData
                }
            }
            folderAdapter.reorderSelectedFolders()
            toggleEmptyState(false)
            updateSaveButtonState()
        }
    }

    /**
     * The order matters here: initViews must set sourceFlow and letterboxModel before
     * setupRecyclerView and updateSaveButtonState read them. The adapter must exist before
     * setupInitialItems adds rows. The first fetch uses offset 0 and pageSize 10.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RestoreFolderLetterBinding.inflate(layoutInflater)
        val bindingRoot = binding.root
        setContentView(bindingRoot)
        // The non-null assertion throws at startup if no tenant id is stored.
        tenantId = SecurePreferences2.tenantId!!
        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        initViews()
        initViewModel()
        observeViewModel()
        createLoadingDialog()
        setupRecyclerView()
        setupInitialItems()
        updateSaveButtonState()
        viewModel.fetchFolderPage(true, tenantId, "", pageNumber, pageSize)
    }

    private fun initViews() {
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutMenuArchive.backButton.setOnClickListener(this)
        binding.layoutMenuArchive.doneButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutMenuArchive.rlSearchView.setOnClickListener(this)
        // Done starts disabled; updateSaveButtonState sets its real state at the end of onCreate.
        binding.layoutMenuArchive.doneButton.isEnabled = false
        AppUiHelper.setIconTint(binding.layoutMenuArchive.menuIcon, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuArchive.backButton, "e_post", this)
        if (intent.hasExtra("key_from")) sourceFlow = intent.extras?.getString("key_from")!!
        if (intent.hasExtra("archiveJson")) {
            val json = intent.extras?.getString("archiveJson")!!
            val gson = Gson()
            // In the letter-list flow the JSON is a LetterboxModel and its directoryIds are used.
            // Every other flow parses a TrashFolderData and uses its parentFolderIds.
            val dirIds: List<String>? = if (sourceFlow == "from_letter_list") {
                letterboxModel = gson.fromJson(json, LetterboxModel::class.java)
                letterboxModel?.directoryIds
            } else {
                trashFolderData = gson.fromJson(json, TrashFolderData::class.java)
                trashFolderData?.parentFolderIds
            }
            parentFolderIds.addAll(dirIds!!)
        }
    }

    /**
     * The bottom is detected only when scrollY exactly equals the content height minus the
     * viewport height. For example, with content 2000 and a viewport of 800, loading fires at
     * scrollY 1200.
     */
    private fun setupScrollListener() {
        binding.nsMainScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                    if (hasMorePages) {
                        hasMorePages = false
                        viewModel.fetchFolderPage(false, tenantId, "", pageNumber, pageSize)
                    }
                }
            })
    }

    private fun createLoadingDialog() {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
    }

    private fun setupRecyclerView() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // True for the branded/unbranded flow, or whenever AppState.trashFolders already holds
        // entries. The adapter receives this flag at construction.
        val hasSelectedFolder = hasPreselectedFolders()
        folderAdapter = FolderListAdapter2(this, hasSelectedFolder)
        binding.rvList.adapter = folderAdapter
        folderAdapter.setOnItemClickListener(object : FolderListAdapter2.FolderClickListener {
            override fun onFolderToggled(folderData: ArchiveFolderData, position: Int) {
                updateSaveButtonState()
            }

            override fun onOpenFolderClick(folderData: ArchiveFolderData, position: Int) {
                navigateToSubFolders(folderData)
            }

            override fun onTitleLinkClick(folderData: ArchiveFolderData, position: Int) {
                navigateToCreateFolder()
            }

            override fun onBeforeFolderSelected(folderData: ArchiveFolderData, position: Int) {
                clickSelectedFolderItems()
            }

            override fun onFolderSelectedWithRoot(folderData: ArchiveFolderData, position: Int) {
                deselectRootFolder()
            }
        })
        setupScrollListener()
    }

    /**
     * For each key in the selection map, finds the first adapter row with that id and clicks its
     * cardDualLayoutOne view, so the adapter's own click handling runs. Rows without a bound view
     * holder return null from findViewHolderForAdapterPosition and are silently skipped.
     */
    private fun clickSelectedFolderItems() {
        AppState.archiveFolders.forEach { (key, value) ->
            for (i in 0 until folderAdapter.itemCount) {
                val item = folderAdapter.getItems()[i]
                if (item.id == key) {
                    val viewHolder = binding.rvList.findViewHolderForAdapterPosition(i)
                    val anchorView = viewHolder?.itemView?.findViewById<RelativeLayout>(R.id.cardDualLayoutOne)
                    anchorView?.performClick()
                    break
                }
            }
        }
    }

    private fun hasPreselectedFolders(): Boolean {
        return sourceFlow == "from_branded_unbranded_folder_activity" ||
                AppState.trashFolders.isNotEmpty()
    }

    private fun updateSaveButtonState() {
        // A branded letter in the letter-list flow keeps Done enabled even with nothing selected.
        // Otherwise Done is enabled only while the selection map is non-empty, and is shown at 0.4
        // alpha when disabled.
        if (sourceFlow == "from_letter_list" && letterboxModel!!.isBranded) {
            binding.layoutMenuArchive.doneButton.alpha = 1.0f
            binding.layoutMenuArchive.doneButton.isEnabled = true
        } else if (AppState.archiveFolders.isEmpty()){
            binding.layoutMenuArchive.doneButton.alpha = 0.4f
            binding.layoutMenuArchive.doneButton.isEnabled =  false
        } else {
            binding.layoutMenuArchive.doneButton.alpha = 1.0f
            binding.layoutMenuArchive.doneButton.isEnabled = true
        }
        // Rebinds position 0, which setupInitialItems fills with the "selected folder" header.
        folderAdapter.notifyItemChanged(0)
    }

    private fun toggleEmptyState(isEmpty: Boolean) {
        binding.rvList.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
        binding.txtEmptyView.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
    }

    private fun navigateToSubFolders(archiveFolder: ArchiveFolderData) {
        // Opens the sub-folder picker for the tapped folder; the result is handled by
        // subFoldersLauncher.
        val intent = Intent(this, ArchiveSelectSubFoldersActivity::class.java).apply {
            putExtra("id", archiveFolder.id)
            putExtra("title", archiveFolder.directory)
            putExtra("show_private_folder_icon", false)
        }
        subFoldersLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun navigateToCreateFolder() {
        // Asks CreateFolderActivity to hand back the folder it creates, which createFolderLauncher
        // then reads from "detailJson".
        val intent = Intent(this, CreateFolderActivity::class.java).apply {
            putExtra("key_action_flag", "return_created_folder")
        }
        createFolderLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun navigateToSearch() {
        val intent = Intent(this, SearchArchiveSelectFoldersActivity::class.java).apply {
            putExtra("show_private_folder_icon", false)
        }
        searchFoldersLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    private fun observeViewModel() {
        viewModel.title.observe(this) { message: String -> showMessage(message) }
        viewModel.pageCount.observe(this) { count: Int -> onPageCountChanged(count) }
        viewModel.loading.observe(this) { isAnimate: Boolean ->
            if (isAnimate) showProgress() else hideProgress()
        }
        // Each emission is one page. The animation plays only for the first page, while pageNumber
        // is still 0.
        viewModel.folderTree.observe(this) { archiveFolders: List<ArchiveFolderData> ->
            if (pageNumber == 0) {
                showListAnimation()
            }
            // Counts only folder rows (viewType 0) and excludes headers (1) and the branded row
            // (2). The empty view appears only in the letter-list flow, and only when both this
            // page and the adapter contain no folders.
            val folderItems = folderAdapter.getItems().filter { it.viewType == 0 }
            val folderItemCount = folderItems.size
            if (archiveFolders.isEmpty() && folderItemCount <= 0) {
                if (sourceFlow == "from_letter_list") {
                    toggleEmptyState(true)
                }
            } else {
                if (sourceFlow == "from_letter_list" || sourceFlow == "from_trash_multiselect") {
                    folderAdapter.addItems(archiveFolders)
                    if (pageNumber == 0) {
                        if (sourceFlow == "from_letter_list") {
                            // On the first page of the letter-list flow, the letter's current
                            // directories are requested. The reply arrives through the
                            // archiveFolders observer and is marked selected by
                            // addFoldersFromResult.
                            viewModel.fetchSelectedFolders(selectedFoldersRequest = SelectedFoldersRequest(letterboxModel?.directoryIds!!))
                        }
                    }
                } else {
                    // In the remaining flows, preselected ids are merged into the selection before
                    // the page is appended, so matching rows appear as selected.
                    mergeSelectedFolders(archiveFolders)
                    folderAdapter.addItems(archiveFolders)
                }
                toggleEmptyState(false)
            }
            pageNumber += archiveFolders.size
            // An empty page stops further scroll loading, because hasMorePages stays false from
            // then on.
            hasMorePages = archiveFolders.isNotEmpty()
        }
        viewModel.archiveFolders.observe(this) { allFoldersList: List<ArchiveFolderData> ->
            addFoldersFromResult(allFoldersList)
        }
        viewModel.toastMessage.observe(this) { event: String? ->
            when (event) {
                "display_loader_with_success" -> {
                    showLoadingDialog()
                }
                "restore_multi_letter_folder_success" -> {
                    trackEvent("LETTERBOX_ARCHIVE_TRIGGER")
                    // Sets the shared AppState flags before the delayed finish.
                    AppState.syncEnabled = true
                    AppState.inboxLoaded = true
                    AppState.trashLoaded = true
                    AppState.archiveLoaded = true
                    loadingDialog?.displaySuccessImageInProgressDialog()
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismissLoadingDialog()
                        val intent = Intent().apply {
                            putExtra("key_action_flag", "tag_archive")
                        }
                        setResult(RESULT_OK, intent)
                        finish()
                    }, 1000L)
                }

                "restore_multi_letter_folder_fail" -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Only folders present in the current page can be matched, so preselected ids that arrive on
     * later pages are picked up when those pages come in. A repeated id simply overwrites its own
     * map entry.
     */
    private fun mergeSelectedFolders(archiveFolders: List<ArchiveFolderData>) {
        for (id in parentFolderIds) {
            for (folder in archiveFolders) {
                if (id == folder.id) {
                    AppState.archiveFolders[folder.id] = folder
                    break
                }
            }
        }
        updateSaveButtonState()
        folderAdapter.reorderSelectedFolders()
    }

    private fun restoreSelectedFolders() {
        val ids = ArrayList<String>()
        // The root row's id "-1" is filtered out. If only the root is selected, the call therefore
        // goes out with an empty id list.
        for ((_, value) in AppState.archiveFolders) if (value?.id!! != "-1") ids.add(value.id)
        // Chooses the call by flow. An empty or unrecognised sourceFlow makes Done do nothing.
        when (sourceFlow) {
            "from_letter_list" -> viewModel.archiveSelectedLetters(tenantId = tenantId, letterId = letterboxModel?.id.toString(), selectedFoldersList = ids)
            "from_branded_unbranded_folder_activity" -> viewModel.archiveSelectedFolders(tenantId = tenantId, directoryId = trashFolderData?.id.toString(), selectedFoldersList = ids)
            "from_trash_multiselect" -> viewModel.fetchFolderTree(tenantId = tenantId)
        }
    }

    /**
     * Marks every returned folder as selected under its id, replacing any earlier entry with the
     * same id.
     */
    private fun addFoldersFromResult(allFoldersList: List<ArchiveFolderData>) {
        var size = allFoldersList.size
        for (i in 0 until size) AppState.archiveFolders[allFoldersList[i].id] = allFoldersList[i]
        updateSaveButtonState()
        folderAdapter.reorderSelectedFolders()
    }

    /**
     * Builds the rows in this order: the "selected" header, the branded row (only for a branded
     * letter that has a branded folder), a preselected root row, the "select other" header, then
     * an unselected root row.
     */
    private fun setupInitialItems() {
        val selectedFolderHeader = ArchiveFolderData(
            viewType = 1,
            viewTitle = getString(R.string.lbl_selected_folder),
            parentFolderIDS = ArrayList()
        )
        folderAdapter.addOrUpdateItem(selectedFolderHeader)
        if (letterboxModel != null && letterboxModel!!.isBranded && letterboxModel!!.hasBrandedFolder) {
            val brandedFolder = ArchiveFolderData(
                id = letterboxModel!!.id!!,
                viewType = 2,
                backgroundColor = letterboxModel!!.backgroundColor,
                brandedLogo = letterboxModel!!.logoImage,
                parentFolderIDS = ArrayList()
            )
            folderAdapter.addOrUpdateItem(brandedFolder)
        }
        // With no parent ids in the letter-list or branded flows, the root starts selected in the
        // top section. For example, a letter with empty directoryIds starts with "Archive" already
        // chosen and Done enabled.
        if (parentFolderIds.isEmpty() && (sourceFlow == "from_letter_list" || sourceFlow == "from_branded_unbranded_folder_activity")) addRootFolderItem(true)
        val header = ArchiveFolderData(
            viewType = 1,
            viewTitle = getString(R.string.lbl_select_other_folder),
            parentFolderIDS = ArrayList()
        )
        folderAdapter.addOrUpdateItem(header)
        // The trash flow, or any flow that has parent ids, gets the root as an ordinary unselected
        // row below the second header.
        if (sourceFlow == "from_trash_multiselect" || parentFolderIds.isNotEmpty()) addRootFolderItem(false)
    }

    /**
     * The "-1" id marks the root so that restoreSelectedFolders and deselectRootFolder can
     * recognise it. Only a selected root is added to the selection map, which is what enables
     * Done.
     */
    private fun addRootFolderItem(isSelected: Boolean) {
        val title = getString(R.string.lbl_archive)
        val folderItem = ArchiveFolderData(
            id = "-1",
            directory = title,
            backgroundColor = "#ffffff",
            viewType = 0,
            isFolderSelected = isSelected,
            parentFolderIDS = ArrayList()
        )
        folderAdapter.addOrUpdateItem(folderItem)
        if (isSelected) AppState.archiveFolders[folderItem.id] = folderItem
    }

    private fun showListAnimation() {
        binding.rvList.setVisibility(View.VISIBLE)
        val fadeInUpAnim = AnimationUtils.loadAnimation(this, R.anim.anim_profile_up)
        binding.rvList.startAnimation(fadeInUpAnim)
        if (shouldRefresh) {
            updateSaveButtonState()
            folderAdapter.reorderSelectedFolders()
            toggleEmptyState(false)
        }
    }

    /**
     * The dialog cannot be cancelled, and it is shown only if it is not already showing.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog?.setCancelable(false)
        if (!loadingDialog?.isShowing!!) loadingDialog?.show()
    }

    /**
     * The finally block nulls the reference even when dismiss throws, so the next
     * showLoadingDialog builds a fresh dialog.
     */
    private fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog?.isShowing!!) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            AppLogger.logError(this, "Error : ", e)
        } finally {
            loadingDialog = null
        }
    }

    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        val repo = ApiRepository(apiCalls, "https://app.service.example/")
        // The view model is built here from a NetworkHelper, the ApiClient calls and a repository
        // bound to a base URL.
        viewModel = ArchiveViewModel(application, networkHelper, repo)
    }

    // Moves the selected root "Archive" entry back into the unselected section
    fun deselectRootFolder() {
        // This does nothing unless the root id "-1" is in the selection map. Otherwise it moves
        // the first matching root row to the adapter's first-folder position, unmarks it, drops it
        // from the map, and stops after that row.
        if (AppState.archiveFolders.containsKey("-1")) {
            val size = folderAdapter.getItems().size
            for (i in 0 until size) {
                val item = folderAdapter.getItems()[i]
                if (item.viewType == 0 && item.id == "-1") {
                    item.isFolderSelected = false
                    val targetPosition = folderAdapter.findFirstFolderPosition()
                    folderAdapter.moveItem(i, targetPosition, item)
                    folderAdapter.notifyItemChanged(targetPosition)
                    AppState.archiveFolders.remove(item.id)
                    return
                }
            }
            return
        }
    }

    // Click Listener
    override fun onClick(v: View) {
        // The back button goes through the registered back handler, which finishes with the fade
        // transition set in onCreate.
        if (v == binding.layoutMenuArchive.backButton) backPressedHandler()?.handleOnBackPressed()
        else if (v == binding.layoutMenuArchive.doneButton) restoreSelectedFolders()
        else if (v == binding.layoutBottomMain.logoButton) navigateToNavigationScreenCommon()
        else if (v == binding.layoutBottomMain.profileButton) navigateToUserMenuScreenCommon()
        else if (v == binding.layoutMenuArchive.rlSearchView) navigateToSearch()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The selection map lives in AppState, so it is cleared here to stop the next opening of
        // this screen from starting with stale selections.
        AppState.archiveFolders.clear()
    }
}
