/*
 * Lets the user choose destination archive folders for one or more letters and then either sends a
 * STORE request or hands the letter back to the caller. Folder pages come from ArchiveViewModel's
 * folderTree into FolderListAdapter2. The current selection lives in the shared map
 * AppState.archiveFolders, keyed by folder id, which this activity, the adapter's clicks and the
 * child screens all read and write. onCreate must read the intent extras before it builds the
 * adapter, and must register the observers before the first fetch. Results from the create-folder,
 * subfolder and search screens re-sync the selection, and onDestroy empties the map.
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
import com.valrelin.data.model.ArchiveMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.TrashFolderData
import com.valrelin.networkServices.ApiCalls
import app.databinding.RestoreFolderLetterBinding
import ch.klara.epost_dev.utilities.dialog.ProgressDialogWithSuccess as LoadingDialog
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import org.json.JSONArray
import org.json.JSONObject
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.state.AppLogger
import app.state.AppState
import app.security.AppUiHelper
import archive.viewmodel.ArchiveViewModel

/**
 * Serves as the click listener for the header, footer and search views, so onClick compares the
 * clicked view against each binding view in turn.
 */
class CopySelectFoldersActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "from_letter_box" extra. Together with sourceKey "from_letter_list", it makes
     * addSpecialFolders add the archive root already selected.
     */
    private var fromLetterBox = false
    private lateinit var viewModel: ArchiveViewModel
    private var letterboxModel: LetterboxModel? = null
    private var trashFolder: TrashFolderData? = null
    private var loadingDialog: LoadingDialog? = null
    private lateinit var trashSelectFoldersAdapter: FolderListAdapter2
    /**
     * Comma-separated directory names built by submitModifications. On multi-letter success they
     * are returned to the caller under "key_selected_folder_names".
     */
    private var selectedFolderNames = ""
    /**
     * Parsed from the "objArchiveMultipleLetter" extra. When it is present in letter-list
     * multi-selection, it replaces the generated modifications payload.
     */
    private var archiveRequest: ArchiveMultipleLetterRequest? = null

    private lateinit var binding: RestoreFolderLetterBinding
    private lateinit var tenantID: String
    /**
     * Taken from the "key_from" extra. It decides the adapter constructor, how "archiveJson" is
     * parsed, what an empty list shows and whether the done button is always enabled.
     */
    private var sourceKey = ""

    /**
     * Set to false while a page request is in flight so the scroll listener cannot fire twice. It
     * becomes true again only if the last page returned at least one folder.
     */
    private var hasMorePages = true
    /**
     * Used as an item offset rather than a page number, because each result adds fetchedList.size.
     * For example, two pages of 10 items make the next request start at 20.
     */
    private var page = 0
    private var pageSize = 10

    private var reloadPending = false
    private var isMultiSelection = false
    private var isFromCopyDocument = false
    /**
     * Ids of folders the item already belongs to, taken from letterboxModel.directoryIds or
     * trashFolder.parentFolderIds. markPreselectedFolders uses them to pre-mark fetched rows.
     */
    private val parentFolderIds = ArrayList<String>()


    /**
     * Called for every page outside the letter-list path. Only folders on the current page that
     * match a preselected id go into the selection map, so an id first seen on a later page is
     * marked when that page arrives.
     */
    private fun markPreselectedFolders(fetchedList: List<ArchiveFolderData>) {
        for (selectedId in parentFolderIds) {
            for (i in fetchedList.indices) {
                if (selectedId == fetchedList[i].id) {
                    AppState.archiveFolders[fetchedList[i].id] = fetchedList[i]
                    break
                }
            }
        }
        trashSelectFoldersAdapter.reorderSelectedFolders()
        updateConfirmButton()
    }

    /**
     * Single-letter path. It sends every selected id except the root as destinationDirectoryIds.
     * The `!!` throws if the map holds a null value. A missing letterboxModel is replaced with an
     * empty LetterboxModel.
     */
    private fun submitStoreRequest() {
        val directoryIds = ArrayList<String>()
        for (entry in AppState.archiveFolders) {
            val folder = entry.value
            directoryIds.add(folder?.id!!)
        }
        // "-1" is the archive root entry, not a real directory
        directoryIds.remove("-1")
        val payload = JSONObject()
        payload.put("action", "STORE")
        payload.put("destinationDirectoryIds", JSONArray(directoryIds))
        viewModel.updateLetterAction(
            requestJsonObject = payload,
            objLetterboxModel = letterboxModel ?: LetterboxModel(),
            action = "STORE"
        )
    }

    /**
     * Multi-letter path. Each key in AppState.letterboxes gets its own entry with empty
     * sourceDirectoryIds and the same destination list. The outcome arrives through the
     * toastMessage observer.
     */
    private fun submitModifications() {
        val storeTargets = ArrayList<String>()
        val rootFolderIds = ArrayList<String>()
        selectedFolderNames = ""
        for (entry in AppState.archiveFolders) {
            val folder = entry.value
            rootFolderIds.add(folder?.id!!)

            // Names include the root entry even though its id is removed below. For example, root
            // plus "Tax" gives "Archive, Tax".
            selectedFolderNames += folder!!.directory + ", "
        }
        // drop the trailing separator
        selectedFolderNames = selectedFolderNames.trim().toString()
        // Trimming leaves the trailing comma, which is dropped here. For example, "Archive, Tax, "
        // becomes "Archive, Tax," and then "Archive, Tax". An empty selection has length 0, so the
        // check fails and nothing is dropped.
        if (selectedFolderNames.length - 1 > 0) {
            selectedFolderNames = selectedFolderNames.dropLast(1)
        }
        rootFolderIds.remove("-1")
        val modifications = JSONObject()
        for (entry in AppState.letterboxes) {
            val letterId = entry.key!!
            storeTargets.add(letterId)
            val moveOption = JSONObject()
            moveOption.put("sourceDirectoryIds", JSONArray())
            moveOption.put("destinationDirectoryIds", JSONArray(rootFolderIds))
            modifications.put(letterId, moveOption)
        }
        var payload = JSONObject()
        payload.put("action", "STORE")
        payload.put("modifications", modifications)
        // In this case the request from the intent is serialized by Gson with the chosen
        // destinations, and the modifications map built above is discarded. storeTargets is still
        // passed unchanged.
        if (isMultiSelection && sourceKey == "from_letter_list" && archiveRequest != null) {
            archiveRequest?.destinationDirectoryIds = rootFolderIds
            payload = JSONObject(Gson().toJson(archiveRequest))
        }
        viewModel.callArchiveMultiSelect(payload, storeTargets)
    }

    /**
     * Always nulls the field, even if dismiss throws, so the next showLoader or createDialog
     * builds a fresh dialog.
     */
    private fun dismissDialog() {
        try {
            if (loadingDialog != null && loadingDialog?.isShowing!!) {
                loadingDialog?.dismiss()
            }
        } catch (exception: Exception) {
            AppLogger.logError(this, "Error : ", exception)
        } finally {
            loadingDialog = null
        }
    }

    /**
     * Replays taps on the rows of the currently selected folders. The keys are copied into a list
     * before any click runs. findViewHolderForAdapterPosition returns null for rows that are not
     * laid out, so off-screen rows are skipped silently.
     */
    private fun clickSelectedRows() {
        val selectedIds = ArrayList<String>()
        for (entry in AppState.archiveFolders) {
            selectedIds.add(entry.key ?: "")
        }
        for (folderId in selectedIds) {
            for (i in 0 until trashSelectFoldersAdapter.itemCount) {
                if (trashSelectFoldersAdapter.getItems()[i].id == folderId) {
                    val viewHolder3 = binding.rvList.findViewHolderForAdapterPosition(i)
                    viewHolder3?.itemView?.findViewById<RelativeLayout>(R.id.cardDualLayoutOne)?.performClick()
                    break
                }
            }
        }
    }

    /**
     * On RESULT_OK with "detailJson", converts the returned folder into an already-selected
     * ArchiveFolderData and makes it the selection alongside the existing entries, minus the root.
     * `!!` throws if the extra exists but holds null.
     */
    private val createFolderLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data2 = result.data
            if (data2 != null && data2.hasExtra("detailJson")) {
                val json = data2.extras?.getString("detailJson")!!
                val unbrandedFolder =
                    Gson().fromJson(json, ArchiveBrandedUnbrandedFolderData::class.java)
                val folder1 = ArchiveFolderData(
                    id = unbrandedFolder.id,
                    directory = unbrandedFolder.directory,
                    updatedAt = unbrandedFolder.updatedAt,
                    backgroundColor = unbrandedFolder.backgroundColor,
                    noOfDoc = unbrandedFolder.noOfDoc,
                    hasSubFolders = unbrandedFolder.hasSubFolders,
                    isFolderSelected = true,
                    parentFolderIDS = unbrandedFolder.parentFolderIDS,
                )
                // Keeps the root and a real folder from being selected at the same time, because a
                // new folder always replaces a selected root.
                clearRootSelection()
                AppState.archiveFolders[unbrandedFolder.id] = folder1

                trashSelectFoldersAdapter.reorderSelectedFolders()
                updateConfirmButton()
                setEmptyStateVisible(false)
                // Moves the paging offset by one, since the created folder is now part of the
                // folder list.
                page++
            }
        }
    }


    /**
     * After subfolder selection, refreshes the done button. For the branded source it also takes
     * the entry keyed by AppState.apiKey out of the map, replays taps on the selected rows, then
     * puts that entry back. Finally it drops any root selection and re-sorts.
     */
    private val subFoldersLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            updateConfirmButton()
            if (sourceKey == "from_branded_unbranded_folder_activity") {
                val mainSelected =
                    AppState.archiveFolders[AppState.apiKey]
                AppState.archiveFolders.remove(AppState.apiKey)
                clickSelectedRows()
                if (mainSelected != null) {
                    AppState.archiveFolders[AppState.apiKey] = mainSelected
                }
            }
            clearRootSelection()
            trashSelectFoldersAdapter.reorderSelectedFolders()
        }
    }

    /**
     * Same handling as subFoldersLauncher, and it also forces the list back into view after
     * search.
     */
    private val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            updateConfirmButton()
            if (sourceKey == "from_branded_unbranded_folder_activity") {
                val mainSelected =
                    AppState.archiveFolders[AppState.apiKey]
                AppState.archiveFolders.remove(AppState.apiKey)
                clickSelectedRows()
                if (mainSelected != null) {
                    AppState.archiveFolders[AppState.apiKey] = mainSelected
                }
            }
            clearRootSelection()
            trashSelectFoldersAdapter.reorderSelectedFolders()
            setEmptyStateVisible(false)
        }
    }

    /**
     * Builds the pseudo-folder with id "-1" labelled with the archive string. Only a selected root
     * is also put into the selection map.
     */
    private fun addRootFolder(selected: Boolean) {
        val folder = ArchiveFolderData(
            id = "-1",
            directory = getString(R.string.lbl_archive),
            backgroundColor = "#ffffff",
            viewType = 0,
            isFolderSelected = selected,
            parentFolderIDS = ArrayList(),
        )
        trashSelectFoldersAdapter.addOrUpdateItem(folder)
        if (selected) {
            AppState.archiveFolders[folder.id] = folder
        }
    }

    /**
     * Receives the folder details requested by fetchSelectedFolders and marks them as selected.
     */
    private fun addSelectedFolders(selectedList: List<ArchiveFolderData>) {
        selectedList.forEach { selectedFolder ->
            AppState.archiveFolders[selectedFolder.id] = selectedFolder
        }
        trashSelectFoldersAdapter.reorderSelectedFolders()
        updateConfirmButton()
    }

    /**
     * Runs only for the first page. The re-sort branch runs only when reloadPending is true.
     */
    private fun animateListIn() {
        binding.rvList.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_profile_up)
        binding.rvList.startAnimation(animation)
        if (reloadPending) {
            trashSelectFoldersAdapter.reorderSelectedFolders()
            updateConfirmButton()
            setEmptyStateVisible(false)
        }
    }

    /**
     * Must run before setupAdapter, because sourceKey and isFromCopyDocument choose the adapter
     * configuration. The done button starts disabled until updateConfirmButton decides.
     */
    private fun setupViews() {
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutMenuArchive.backButton.setOnClickListener(this)
        binding.layoutMenuArchive.doneButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutMenuArchive.rlSearchView.setOnClickListener(this)

        binding.layoutMenuArchive.doneButton.isEnabled = false
        AppUiHelper.setIconTint(binding.layoutMenuArchive.menuIcon, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuArchive.backButton, "e_post", this)

        fromLetterBox = intent.getBooleanExtra("from_letter_box", false)

        if (intent.hasExtra("key_from")) {
            val key = intent.extras?.getString("key_from")!!
            sourceKey = key
        }

        if (intent.hasExtra("objArchiveMultipleLetter")) {
            val archiveJson = intent.extras?.getString("objArchiveMultipleLetter")!!
            archiveRequest = Gson().fromJson(
                archiveJson,
                ArchiveMultipleLetterRequest::class.java
            )
        }

        if (intent.hasExtra("archiveJson")) {
            val archiveJson = intent.extras?.getString("archiveJson")!!
            val gson =  Gson()
            // The same "archiveJson" extra holds a LetterboxModel for the letter-list source and a
            // TrashFolderData for every other source.
            if (sourceKey == "from_letter_list") {
                letterboxModel = gson.fromJson(
                    archiveJson,
                    LetterboxModel::class.java
                )
                // Throws if the letter has no directoryIds list. The trash branch below behaves
                // the same way for parentFolderIds.
                parentFolderIds.addAll(letterboxModel?.directoryIds!!)
            } else {
                trashFolder = gson.fromJson(
                    archiveJson,
                    TrashFolderData::class.java
                )

                parentFolderIds.addAll(trashFolder?.parentFolderIds!!)
            }

        }
        if (intent.hasExtra("key_is_multi_selection_on")) {
            isMultiSelection =
                intent.getBooleanExtra("key_is_multi_selection_on", false)
        }
        if (intent.hasExtra("is_from_copy_document")) {
            isFromCopyDocument =
                intent.getBooleanExtra("is_from_copy_document", false)
        }
    }

    private fun setupScrollListener() {
        // childBottom is the largest possible scroll offset. For example, 2000px of content in an
        // 800px viewport fires only at scrollY 1200. Because the check is for exact equality, a
        // fling that never lands exactly on that offset does not load.
        binding.nsMainScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val childBottom = (v.getChildAt(0).measuredHeight
                    - v.measuredHeight)

            // load the next page once the bottom is reached
            if (scrollY == childBottom && hasMorePages) {
                hasMorePages = false
                viewModel.fetchFolderPage(false, tenantID, "", page, pageSize)
            }
        })
    }

    private fun createDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
    }


    /**
     * The branded source uses the positional constructor and every other source uses named
     * arguments. The listener connects row events to the subfolder, create-folder and
     * root-deselection flows.
     */
    private fun setupAdapter() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        trashSelectFoldersAdapter = if (sourceKey == "from_branded_unbranded_folder_activity") {
            FolderListAdapter2(this, true, isFromCopyDocument, sourceKey, true)
        } else {
            FolderListAdapter2(
                this,
                isFromCopyDocument = isFromCopyDocument,
                fromFlag = sourceKey,
                showPrivateFolderStatus = true
            )
        }
        binding.rvList.adapter = trashSelectFoldersAdapter
        trashSelectFoldersAdapter.setOnItemClickListener(object : FolderListAdapter2.FolderClickListener {
            override fun onFolderToggled(
                archiveFolderData: ArchiveFolderData,
                adapterPosition: Int
            ) {
                updateConfirmButton()
            }

            override fun onOpenFolderClick(
                archiveFolderData: ArchiveFolderData,
                adapterPosition: Int
            ) {
                openSubFolders(archiveFolderData)
            }

            override fun onTitleLinkClick(
                archiveFolderData: ArchiveFolderData,
                adapterPosition: Int
            ) {
                openCreateFolder()
            }

            // Replays taps on the already selected rows before the new one is applied.
            override fun onBeforeFolderSelected(
                archiveFolderData: ArchiveFolderData,
                adapterPosition: Int
            ) {
                clickSelectedRows()
            }

            // Finds the root row's position with a loop that does not break, so the last match
            // wins, then simulates a tap on its card. A root row that is not currently bound gets
            // no tap.
            override fun onFolderSelectedWithRoot(
                archiveFolderData: ArchiveFolderData,
                adapterPosition: Int
            ) {

                var rootIndex = -1
                for ((index, folder) in trashSelectFoldersAdapter.getItems().withIndex()) {
                    if (folder.id == "-1") {
                        AppLogger.logInfo(
                            this,
                            "unselectRoot: RootIndex: $index"
                        )
                        rootIndex = index
                    }
                }

                if (rootIndex != -1) {
                    val viewHolder =
                        binding.rvList.findViewHolderForAdapterPosition(rootIndex)
                    viewHolder?.itemView?.findViewById<RelativeLayout>(R.id.cardDualLayoutOne)
                        ?.performClick()
                }
            }
        })
        setupScrollListener()
    }

    /**
     * A branded letter from the letter list can always be confirmed. Otherwise at least one map
     * value must have isFolderSelected true, so a map holding only unselected entries still
     * disables the button, which is also dimmed to 0.4 alpha.
     */
    private fun updateConfirmButton() {
        val bypassEnabled = sourceKey == "from_letter_list" &&
                letterboxModel?.isBranded == true

        if (bypassEnabled) {
            binding.layoutMenuArchive.doneButton.alpha = 1.0f
            binding.layoutMenuArchive.doneButton.isEnabled = true
        } else {
            val folders = AppState.archiveFolders

            val hasSelectedFolder = folders.any { it.value?.isFolderSelected == true }

            if (folders.isEmpty() || !hasSelectedFolder) {
                binding.layoutMenuArchive.doneButton.alpha = 0.4f
                binding.layoutMenuArchive.doneButton.isEnabled = false
            } else {
                binding.layoutMenuArchive.doneButton.alpha = 1.0f
                binding.layoutMenuArchive.doneButton.isEnabled = true
            }
        }

        // Refreshes only adapter position 0, whatever the selection change was.
        trashSelectFoldersAdapter.notifyItemChanged(0)
    }


    private fun setEmptyStateVisible(showEmpty: Boolean) {
        if (showEmpty) {
            binding.rvList.visibility = View.GONE
            binding.txtEmptyView.visibility = View.VISIBLE
        } else {
            binding.rvList.visibility = View.VISIBLE
            binding.txtEmptyView.visibility = View.GONE
        }
    }

    private fun openSubFolders(selectedFolder: ArchiveFolderData) {
        val intent = Intent(this, ArchiveSelectSubFoldersActivity::class.java)
        intent.putExtra("id", selectedFolder.id)
        intent.putExtra("title", selectedFolder.directory)
        subFoldersLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * The "return_created_folder" flag asks the child screen for the result that
     * createFolderLauncher reads from "detailJson".
     */
    private fun openCreateFolder() {
        val intent = Intent(this, CreateFolderActivity::class.java)
        intent.putExtra("key_action_flag", "return_created_folder")
        createFolderLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openSearch() {
        val intent = Intent(this, SearchArchiveSelectFoldersActivity::class.java)
        searchLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    private fun observeViewModel() {
        viewModel.title.observe(
            this,
            { title: String -> showMessage(title) })
        viewModel.pageCount.observe(
            this,
            { pageCount: Int -> onPageCountChanged(pageCount) })
        viewModel.loading.observe(
            this,
            { isLoading: Boolean -> if (isLoading) showProgress() else hideProgress() })

        // Handles every page. The first page animates the list in, later pages are appended, and
        // the paging state updates last.
        viewModel.folderTree.observe(this) { fetchedList ->
            if (page == 0) {
                animateListIn()
            }
            val adapterItems = trashSelectFoldersAdapter.getItems()
            // Counts only viewType 0 rows, which are folders including the root. Header rows (1)
            // and the branded row (2) are not counted.
            val folderCount = adapterItems.filter { it.viewType == 0 }.size
            // With no folders at all, the letter-list source shows the empty text and other
            // sources still offer the root.
            if (fetchedList.isEmpty() && folderCount <= 0) {
                if (sourceKey == "from_letter_list") {
                    setEmptyStateVisible(true)
                } else {
                    addRootFolder(false)
                }
            } else {
                if (sourceKey == "from_letter_list") {
                    trashSelectFoldersAdapter.addItems(fetchedList)
                    // On the first page only, asks for details of the letter's current folders.
                    // The results return through the archiveFolders observer. The `!!` throws if
                    // letterboxModel or its directoryIds is null.
                    if (page == 0 && letterboxModel!!.directoryIds!!.size > 0) {
                        viewModel.fetchSelectedFolders(
                            selectedFoldersRequest = SelectedFoldersRequest(letterboxModel!!.directoryIds!!)
                        )
                    }
                } else {
                    // Marks preselected folders before the page is added. The root row is re-added
                    // on every page.
                    markPreselectedFolders(fetchedList)
                    addRootFolder(false)
                    trashSelectFoldersAdapter.addItems(fetchedList)
                }
                setEmptyStateVisible(false)
            }
            page += fetchedList.size
            hasMorePages = fetchedList.isNotEmpty()
        }
        viewModel.archiveFolders.observe(this) { selectedList ->
            addSelectedFolders(selectedList)
        }
        // Routes view-model status strings. Each success finishes with RESULT_OK, while the
        // archive failures only close the loader and keep the screen open.
        viewModel.toastMessage.observe(this) { toastMessage ->
            when (toastMessage) {
                "archive_select_multi_letter_list_success" -> {
                    dismissDialog()
                    val resultIntent = Intent()
                    resultIntent.putExtra("key_selected_folder_names", selectedFolderNames)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                }

                "send_archive_multi_letter_success" -> {
                    // Reloads letter info only for a new letter, then sets the shared sync flag.
                    trackEvent("LETTERBOX_ARCHIVE_TRIGGER")
                    if (letterboxModel?.isNewLetter == true) {
                        viewModel.fetchLetterInfo(false, letterboxModel?.id!!)
                    }
                    AppState.syncEnabled = true
                    loadingDialog?.displaySuccessImageInProgressDialog()
                    // Shows the success image for 1000 ms before closing with RESULT_OK.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismissDialog()
                        val resultIntent = Intent()
                        setResult(RESULT_OK, resultIntent)
                        finish()
                        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    }, 1000)
                }

                "restore_multi_letter_folder_success" -> {
                    trackEvent("LETTERBOX_RESTORE_TRIGGER")
                    val state = AppState
                    // Sets the sync flag and the inbox, trash and archive loaded flags before
                    // returning with "key_action_flag" set to "tag_archive".
                    state.syncEnabled=true
                    state.inboxLoaded=true
                    state.trashLoaded=true
                    state.archiveLoaded=true
                    loadingDialog?.displaySuccessImageInProgressDialog()

                    Handler(Looper.getMainLooper()).postDelayed({
                        dismissDialog()
                        val resultIntent = Intent()
                        resultIntent.putExtra("key_action_flag", "tag_archive")
                        setResult(RESULT_OK, resultIntent)
                        finish()
                        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    }, 1000)
                }

                "send_archive_multi_letter_fail" -> dismissDialog()
                "archive_select_multi_letter_list_fail" -> dismissDialog()

                "restore_multi_letter_folder_fail" -> {
                    dismissDialog()
                    // A failed restore still closes with RESULT_OK and no extras.
                    setResult(RESULT_OK)
                    finish()
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                }

                "display_loader_with_success" -> showLoader()
            }
        }
    }

    /**
     * Sends no request. It returns the letter, serialized by Gson, under the "letterId" extra.
     */
    private fun returnLetterboxResult() {
        val json = Gson().toJson(letterboxModel).toString()
        val resultIntent = Intent()
        resultIntent.putExtra("letterId", json)
        setResult(RESULT_OK, resultIntent)
        finish()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Runs before the first fetch, so these rows are in the adapter before any server folder. The
     * order is the selected-folder header, the optional branded row, the optional root, then the
     * other-folders header.
     */
    private fun addSpecialFolders() {
        val selectedHeader = getString(R.string.lbl_selected_folder)
        val selectedHeaderItem = ArchiveFolderData(
            viewType = 1,
            viewTitle = selectedHeader,
            parentFolderIDS = ArrayList(),
        )
        trashSelectFoldersAdapter.addOrUpdateItem(selectedHeaderItem)
       // The branded row is shown for a single letter: either multi-selection is off or exactly
       // one letterbox is chosen. It also requires a branded letter that has a branded folder.
       if(!isMultiSelection || AppState.letterboxes.size==1) {
           if (letterboxModel?.isBranded == true && letterboxModel?.hasBrandedFolder == true) {
               val brandedFolder = ArchiveFolderData(
                   id = letterboxModel?.id!!,
                   backgroundColor = letterboxModel?.backgroundColor,
                   viewType = 2,
                   brandedLogo = letterboxModel?.logoImage,
                   parentFolderIDS = ArrayList(),
               )
               trashSelectFoldersAdapter.addOrUpdateItem(brandedFolder)
           }
       }
        if (sourceKey == "from_letter_list" && fromLetterBox) {
            addRootFolder(true)
        }
        val allFoldersHeader = getString(R.string.lbl_select_other_folder)
        val allFoldersHeaderItem = ArchiveFolderData(
            viewType = 1,
            viewTitle = allFoldersHeader,
            parentFolderIDS = ArrayList(),
        )
        trashSelectFoldersAdapter.addOrUpdateItem(allFoldersHeaderItem)
    }

    /**
     * Builds the view model by hand from a network helper, the API client and a repository with a
     * fixed base URL.
     */
    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val apiCalls: ApiCalls =
            ApiClient.createApiCalls()
        val repository = ApiRepository(apiCalls, "https://app.example/")
        viewModel = ArchiveViewModel(application, networkHelper, repository)
    }

    /**
     * The loader cannot be cancelled, so it stays until dismissDialog runs on a result.
     */
    private fun showLoader() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.setCancelable(false)
        if (!loadingDialog?.isShowing!!) {
            loadingDialog?.show()
        }
    }

    /**
     * If the root is selected, unselects it, moves its row to the first folder position, refreshes
     * that position and removes it from the map. Only the first root row found is changed.
     */
    private fun clearRootSelection() {
        if (AppState.archiveFolders.containsKey("-1")) {
            for (i in trashSelectFoldersAdapter.getItems().indices) {
                val folder = trashSelectFoldersAdapter.getItems()[i]
                if (folder.viewType == 0 && folder.id == "-1") {
                    folder.isFolderSelected = false
                    val newPosition = trashSelectFoldersAdapter.findFirstFolderPosition()
                    trashSelectFoldersAdapter.moveItem(i, newPosition, folder)
                    trashSelectFoldersAdapter.notifyItemChanged(newPosition)
                    AppState.archiveFolders.remove(folder.id)
                    break
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when {
            view == binding.layoutMenuArchive.backButton -> {
                backPressedHandler()?.handleOnBackPressed()
            }

            view == binding.layoutMenuArchive.doneButton -> {
                if (isMultiSelection) {
                    submitModifications()
                } else {
                    // STORE is sent only when "key_show_undo_archive" is present and explicitly
                    // false. If it is absent or true, the letter is returned to the caller
                    // instead.
                    if (intent.hasExtra("key_show_undo_archive") && !intent.getBooleanExtra("key_show_undo_archive", true)) {
                        submitStoreRequest()
                    } else {
                        returnLetterboxResult()
                    }
                }
            }

            view == binding.layoutBottomMain.logoButton -> {
                backPressedHandler()?.handleOnBackPressed()
            }

            view == binding.layoutBottomMain.profileButton -> {
                navigateToUserMenuScreenCommon()
            }

            view == binding.layoutMenuArchive.rlSearchView -> {
                openSearch()
            }
        }
    }

    /**
     * The call order matters: views and extras, then the view model, its observers, the dialog and
     * the adapter. The static rows and button state are set before the first page request at
     * offset 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RestoreFolderLetterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Throws if no tenant id is stored.
        tenantID = SecurePreferences2.getTenantId()!!
        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        setupViews()
        initViewModel()
        observeViewModel()
        createDialog()
        setupAdapter()
        addSpecialFolders()
        updateConfirmButton()
        viewModel.fetchFolderPage(true, tenantID, "", page, pageSize)
    }

    /**
     * Empties the shared selection so the next screen that uses the map starts with nothing
     * selected.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppState.archiveFolders.clear()
    }
}
