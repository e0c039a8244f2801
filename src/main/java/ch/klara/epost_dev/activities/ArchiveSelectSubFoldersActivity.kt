/*
 * Shows one level of the archive folder tree so the user can pick a folder, opening a new copy of
 * itself for each deeper level and passing the chosen folder back up. onCreate builds the view
 * model and its observers, reads restrictions and modes from the intent, requests the first page
 * of children of the given folder id, and wires the list adapter whose callbacks either return a
 * folder or open a deeper level. Pages arrive through the view model's folderTree LiveData and are
 * marked, filtered and appended; reaching the bottom of the scroll view requests the next page. A
 * pick at any depth is returned as JSON under folder_json, and each parent level that gets an OK
 * result finishes with it too, so the whole stack of levels closes.
 */
package ch.klara.epost_dev.activities

import app.adapters.FolderAction
import app.adapters.FolderListAdapter
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import ch.klara.epost.R
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.MultiSelectionType
import com.valrelin.networkServices.ApiCalls
import app.databinding.ArchiveSelectSubFoldersBinding
import decoration.SpacingItemDecoration
import androidx.activity.result.contract.ActivityResultContracts
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.JsonUtils
import app.state.AppLogger
import app.state.AppState
import archive.viewmodel.ArchiveViewModel

class ArchiveSelectSubFoldersActivity : BaseActivity(), View.OnClickListener {

    /**
     * Handlers take the activity explicitly and, being in the companion, can reach its private
     * fields and methods; each LiveData observer and launcher callback only forwards to one of
     * them.
     */
    companion object {

        /**
         * Picking a row ends this level at once with that folder as the result.
         */
        fun onFolderSelected(
            activity: ArchiveSelectSubFoldersActivity,
            item: ArchiveFolderData
        ) {
            activity.returnResult(item)
        }

        /**
         * Opening a row starts another level for that folder instead of returning.
         */
        fun onSubFolderRequested(
            activity: ArchiveSelectSubFoldersActivity,
            item: ArchiveFolderData
        ) {
            activity.openSubFolder(item)
        }

        private fun observeMessage(activity: ArchiveSelectSubFoldersActivity, msg: String) {
            activity.showMessage(msg)
        }

        private fun observeResultCode(activity: ArchiveSelectSubFoldersActivity, code: Int) {
            activity.onPageCountChanged(code)
        }

        private fun observeLoading(activity: ArchiveSelectSubFoldersActivity, loading: Boolean) {
            if (loading) activity.showLoading()
            else activity.hideLoading()
        }

        /**
         * Runs once per page emitted by folderTree and appends to the adapter, so earlier pages
         * stay in the list.
         */
        private fun observeFolders(
            activity: ArchiveSelectSubFoldersActivity,
            dataList: List<ArchiveFolderData>
        ) {
            // Only the first page (offset 0) reveals and animates the scroll view; later pages
            // just append.
            if (activity.loadOffset == 0) {
                activity.showListAnimated()
            }

            // Marcar como seleccionadas las carpetas ya elegidas o deshabilitadas
            dataList.forEach {
                it.isFolderSelected = AppState.getArchiveFolders().containsKey(it.id) ||
                        activity.disabledFolderIds.contains(it.id)
            }

            // Both flags only decide whether the folder given as move_current_folder_id is hidden
            // from the list.
            val isDefaultMultiselectionCase =
                activity.multiSelectionType != null && activity.multiSelectionType != MultiSelectionType.ONLY_DOC

            val isOnlyDocCaseAfterDocMoveOrFolderHaveSubFolders =
                activity.multiSelectionType != null &&
                        activity.multiSelectionType == MultiSelectionType.ONLY_DOC &&
                        !activity.currentFolderHasSubfolders

            // Example: with ONLY_DOC and currentFolderHasSubfolders true, neither flag holds, so
            // the current folder stays listed and only excluded ids are dropped; with no
            // multiselection type the current folder also stays.
            val filteredFolders = if (isDefaultMultiselectionCase ||
                isOnlyDocCaseAfterDocMoveOrFolderHaveSubFolders
            ) {
                dataList.filter { it.id != activity.currentFolderId && !activity.excludedFolderIds.contains(it.id) }
            } else {
                dataList.filter { !activity.excludedFolderIds.contains(it.id) }
            }

            // The card colour is taken from the first unfiltered item, and only when something is
            // left to show.
            if (filteredFolders.isNotEmpty()) {
                activity.binding.cvListBackground.setCardBackgroundColor(
                    LibUtilities.parseColorSafe(
                        LibUtilities.contrastHexColor(
                            dataList[0].backgroundColor
                        )
                    )
                )
                activity.archiveSelectSubFolderAdapter.addAll(filteredFolders)
            }
            // Paging stops after the first empty page; a non-empty page reopens loading that
            // onScrollReachedEnd had closed.
            activity.canLoadMore = dataList.isNotEmpty()
        }

        /**
         * A deeper level only returns OK when something was picked there, so this level forwards
         * it and finishes as well; a cancelled child leaves this level open.
         */
        private fun handleSubFolderResult(activity: ArchiveSelectSubFoldersActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val folderJson = data?.getStringExtra("folder_json")
                val selected = if (data != null    && folderJson != null) {
                    JsonUtils.fromJson(folderJson, ArchiveFolderData::class.java)
                } else {
                    null
                }

                // An OK result without folder_json still closes this level, with OK and no data.
                activity.returnResult(selected)
            }
        }

        /**
         * Same handling as a sub-level result, so a folder picked in search closes this level with
         * it.
         */
        private fun handleSearchResult(activity: ArchiveSelectSubFoldersActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val folderJson = data?.getStringExtra("folder_json")
                val selected = if (data != null    && folderJson != null) {
                    JsonUtils.fromJson(folderJson, ArchiveFolderData::class.java)
                } else {
                    null
                }
                activity.returnResult(selected)
            }
        }

        private fun onScrollReachedEnd(
            activity: ArchiveSelectSubFoldersActivity,
            v: androidx.core.widget.NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            // True only at the exact bottom: with content 2000 px tall and a viewport of 800 px,
            // it fires at scrollY 1200.
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                if (activity.canLoadMore) {
                    // Cleared before the request so further scroll events at the bottom do not
                    // fetch the same page again until observeFolders sets it back.
                    activity.canLoadMore = false
                    // The value sent as page is an item offset: 0, then 10, 20 and so on with
                    // pageSize 10.
                    activity.loadOffset += activity.pageSize
                    activity.viewModel.fetchFolderPage(
                        reload = false,
                        tenantId = activity.tenantId,
                        parentId = activity.parentFolderId,
                        page = activity.loadOffset,
                        pageSize = activity.pageSize
                    )
                }
            }
        }
    }

    private val binding by lazy { ArchiveSelectSubFoldersBinding.inflate(layoutInflater) }
    private lateinit var viewModel: ArchiveViewModel
    private lateinit var tenantId: String
    private lateinit var archiveSelectSubFolderAdapter: FolderListAdapter
    /**
     * Gates fetching of the next page; see onScrollReachedEnd and observeFolders.
     */
    private var canLoadMore = true
    private var loadOffset = 0
    private var pageSize = 10
    private var parentFolderId: String = ""
    private var currentFolderHasSubfolders: Boolean = false
    private var currentFolderId: String = ""
    /**
     * Ids dropped from the list entirely; forwarded to every deeper level and to search.
     */
    private val excludedFolderIds = ArrayList<String>()
    /**
     * Ids still listed but marked selected; forwarded to every deeper level and to search.
     */
    private val disabledFolderIds = ArrayList<String>()
    private var folderSelectionOperation: FolderAction? = null
    private var multiSelectionType: MultiSelectionType? = null
    private var selectionType: SelectionType? = null
    /**
     * Both launchers are registered at construction, as the Activity Result API requires before
     * the activity is started.
     */
    private val subFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSubFolderResult(this, result)
        }
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSearchResult(this, result)
        }
    private var folderData: ArchiveFolderData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters below: the view model must exist before setupListeners fetches the first
        // page, and setupRecyclerView needs the modes setupListeners reads from the intent;
        // observers only get values once the activity is started, after the adapter exists.
        setContentView(binding.root)
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // A tenant id must already be stored, otherwise the !! throws here.
        tenantId = SecurePreferences2.getTenantId()!!
        initViewModel()
        observeViewModel()
        setupListeners()
        setupRecyclerView()
    }

    //Set onclick listeners and read the intent data
    private fun setupListeners() {

        binding.layoutBottomMain.profileButton.text = this.getTitleText()

        binding.layoutMenuArchive.ivBack.setOnClickListener(this)
        binding.layoutMenuArchive.ivAction.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutMenuArchive.rlSearchView.setOnClickListener(this)
        binding.layoutMenuArchive.ivAction.visibility = View.GONE

        AppUiHelper.setIconTint(binding.layoutMenuArchive.ivIcon, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuArchive.ivBack, "e_post", this)

        // Restriction arrays are absent on the top level, leaving both lists empty.
        intent.getStringArrayExtra("folder_ids_to_exclude")?.let { excludedFolderIds.addAll(it) }
        intent.getStringArrayExtra("folder_ids_to_disable")?.let { disabledFolderIds.addAll(it) }
        currentFolderId = intent.getStringExtra("move_current_folder_id") ?: ""

        currentFolderHasSubfolders =
            intent.getBooleanExtra("move_current_folder_has_subfolders", false)

        // The code is the ordinal that openSubFolder writes; -1 means no multiselection mode.
        val multiSelectionTypeCode = this.intent.getIntExtra("multiselection_type", -1)
        multiSelectionType = if (multiSelectionTypeCode != -1) {
            MultiSelectionType.entries[multiSelectionTypeCode]
        } else {
            null
        }

        // A missing "folder_selection_operation" gives index -1 and throws. Each read has its own
        // try, so a missing operation does not leave selectionType null.
        try {
            folderSelectionOperation =
                enumValues<FolderAction>()[this.intent.getIntExtra(
                    "folder_selection_operation",
                    -1
                )]
        } catch (e: Exception) {
            AppLogger.logError(
                this,
                "Error provide operation and selectionType in intent"
            )
        }
        try {
            selectionType =
                enumValues<SelectionType>()[this.intent.getIntExtra(
                    "selection_type",
                    -1
                )]
        } catch (e: Exception) {
            AppLogger.logError(
                this,
                "Error provide operation and selectionType in intent"
            )
        }

        // Search is hidden in any multiselection mode and when moving folders.
        if (multiSelectionType != null || folderSelectionOperation == FolderAction.MOVE) {
            AppLogger.hideView(binding.layoutMenuArchive.rlSearchView)
        }

        this.intent.let {
            if (it.hasExtra("folder_json")) {
                folderData = JsonUtils.fromJson(
                    it.getStringExtra("folder_json")!!, ArchiveFolderData::class.java
                )
            }
        }

        // Without an id extra nothing is fetched, so the list is never filled.
        if (intent.hasExtra("id")) {
            parentFolderId = intent.extras?.getString("id")!!

            if (intent.hasExtra("title")) {
                binding.tvTitle.text = intent.extras?.getString("title")!!
            }

            // First page, loadOffset 0, with reload true.
            viewModel.fetchFolderPage(
                reload = true,
                tenantId = tenantId,
                parentId = parentFolderId,
                page = loadOffset,
                pageSize = pageSize
            )
        }
    }

    private fun setupScrollListener() {
        binding.nsMainScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollReachedEnd(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    private fun setupRecyclerView() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val sizingItemDecoration = SpacingItemDecoration(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
            ).toInt()
        )

        binding.rvList.addItemDecoration(sizingItemDecoration)

        // openSubFolder does not forward this extra, so deeper levels always use the default true.
        val showPrivateFolderIcon = intent.getBooleanExtra("show_private_folder_icon", true)

        archiveSelectSubFolderAdapter = FolderListAdapter(
            this,
            multiSelectionType,
            currentFolderId,
            currentFolderHasSubfolders,
            showPrivateFolderIcon
        )
        binding.rvList.adapter = archiveSelectSubFolderAdapter
        archiveSelectSubFolderAdapter.setOnFolderActionListener(object :
            FolderListAdapter.OnFolderActionListener {
            override fun onFolderSelected(item: ArchiveFolderData, position: Int) {
                onFolderSelected(this@ArchiveSelectSubFoldersActivity, item)
            }

            override fun onFolderOpened(item: ArchiveFolderData, position: Int) {
                onSubFolderRequested(this@ArchiveSelectSubFoldersActivity, item)
            }
        })

        // Set up last, once the adapter it feeds pages into exists.
        setupScrollListener()
    }

    /**
     * title goes to showMessage and pageCount to onPageCountChanged; only folderTree fills the
     * list.
     */
    private fun observeViewModel() {
        viewModel.title.observe(this) { observeMessage(this, it) }
        viewModel.pageCount.observe(this) { observeResultCode(this, it) }
        viewModel.loading.observe(this) { observeLoading(this, it) }
        viewModel.folderTree.observe(this) { observeFolders(this, it) }
    }

    private fun initViewModel() {
        val app: Application = this.application
        val networkHelper = NetworkHelper(this)
        val backendApi: ApiCalls = ApiClient.createApiCalls()
        val repository = ApiRepository(backendApi, "https://app.example/")
        viewModel = ArchiveViewModel(app, networkHelper, repository = repository)
    }

    private fun showListAnimated() {
        binding.nsMainScroll.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_profile_up)
        binding.nsMainScroll.startAnimation(animation)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.layoutMenuArchive.ivBack -> {
                // Routes through the same handler as system back, so both close with the fade
                // transition.
                this.backPressedHandler()?.handleOnBackPressed()
            }

            binding.layoutMenuArchive.rlSearchView -> {
                openSearch()
            }

            binding.layoutBottomMain.logoButton -> {
                navigateToNavigationScreenCommon()
            }

            binding.layoutBottomMain.profileButton -> {
                navigateToUserMenuScreenCommon()
            }
        }
    }

    /**
     * Search gets the same exclusion and disable lists so its results follow the same rules.
     */
    private fun openSearch() {
        val intent = Intent(this, SearchArchiveSelectFoldersActivity::class.java)
        intent.putExtra("folder_ids_to_disable", disabledFolderIds.toTypedArray())
        intent.putExtra("folder_ids_to_exclude", excludedFolderIds.toTypedArray())
        searchLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    private fun openSubFolder(item: ArchiveFolderData) {
        val intent = Intent(this, ArchiveSelectSubFoldersActivity::class.java)
        intent.putExtra("id", item.id)
        intent.putExtra("title", item.directory)

        // Move-related extras are only written in a multiselection mode; otherwise the child falls
        // back to an empty current id and false.
        multiSelectionType?.let {
            intent.putExtra("move_current_folder_id", currentFolderId)
            intent.putExtra("move_current_folder_has_subfolders", currentFolderHasSubfolders)
            intent.putExtra("multiselection_type", it.ordinal)
        }

        folderSelectionOperation?.let {
            intent.putExtra("folder_selection_operation", it.ordinal)
        }

        selectionType?.let {
            intent.putExtra("selection_type", it.ordinal)
        }

        // Restrictions are passed on unchanged so they hold at every depth.
        intent.putExtra("folder_ids_to_exclude", excludedFolderIds.toTypedArray())
        intent.putExtra("folder_ids_to_disable", disabledFolderIds.toTypedArray())
        subFolderLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Writes folder_json as JSON, the key handleSubFolderResult and handleSearchResult read at the
     * parent level.
     */
    private fun returnResult(selected: ArchiveFolderData?) {
        if (selected != null) {
            val returnIntent = Intent()
            returnIntent.putExtra(
                "folder_json",
                JsonUtils.toJson(selected, ArchiveFolderData::class.java)
            )
            setResult(RESULT_OK, returnIntent)
        } else {
            setResult(RESULT_OK)
        }
        // Finishing here is what lets every parent level receive OK and close in turn.
        finish()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }
}
