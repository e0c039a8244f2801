/*
 * Lets the user pick one or more archive folders as destinations and then either uploads a file
 * with JSON metadata or sends a STORE action for a letter. Chosen folders live in the shared map
 * LibConstants.archiveSelectedFolderList, keyed by folder id, where "-1" stands for the archive
 * root. The adapter rows, the done button, the result callbacks from the sub-folder, search and
 * create-folder screens, and the upload step all read or change that map. Folder pages arrive
 * through the view model's folderTree LiveData as the list is scrolled. String codes on the title
 * LiveData decide when to show the progress dialog and where to go after a send.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FolderListAdapter2
import ch.klara.epost.R
import app.databinding.ArchiveSelectFoldersBinding
import app.state.AppLogger
import app.state.AppState
import com.valrelin.utilities.helper.LibConstants
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository as ApiRepository
import archive.viewmodel.ArchiveViewModel
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ch.klara.epost_dev.utilities.dialog.ProgressDialogWithSuccess as LoadingDialog
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Setup in onCreate must finish before any upload. Selection state is held outside this class and
 * is cleared in onDestroy, so it does not carry over to the next time this screen opens.
 */
class ArchiveSelectFoldersActivity : BaseActivity(), View.OnClickListener {


    private val binding by lazy { ArchiveSelectFoldersBinding.inflate(layoutInflater) }
    private lateinit var viewModel: ArchiveViewModel
    /**
     * Read from the intent in onCreate. It selects how the document title is built, whether
     * isGallero is sent, and which screen opens after an upload.
     */
    private var isFileFromOutside = false
    /**
     * Read from the intent before populateFolderList, which uses it to decide whether the archive
     * root row starts in the selected section (false) or in the other-folders section, unselected
     * (true).
     */
    private var isUploadFromSubfolder = false
    private lateinit var tenantID: String
    private lateinit var archiveSelectFoldersAdapter: FolderListAdapter2
    /**
     * Stops a second page request while one is in flight. The scroll listener sets it to false,
     * and it becomes true again only when folderTree emits a non-empty page.
     */
    private var canLoadMore = true
    /**
     * Sent to fetchFolderPage as the start position. It grows by the number of folders received,
     * not by one per page, so it works as an item offset.
     */
    private var page = 0
    private var pageSize = 10
    /**
     * The key_from extra. It decides whether submitUpload uploads a file or sends a STORE action.
     */
    private var sourceFrom = ""
    private var letterbox: LetterboxModel? = null

    /**
     * Set to null by dismissLoadingDialog after every dismiss, so showLoadingDialog may have to
     * create a new one.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Callback for the sub-folder screen. On RESULT_OK it drops the root selection, then refreshes
     * the done button and the order of selected rows to match the shared map.
     */
    private val folderDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                clearRootSelection()
                updateSubmitButton()
                archiveSelectFoldersAdapter.reorderSelectedFolders()
            }
        }

    /**
     * Callback for CreateFolderActivity. It expects a detailJson extra describing the new folder
     * and selects that folder straight away.
     */
    private val createFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data: Intent? = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                if (data.hasExtra("detailJson")) {
                    // The hasExtra check above makes the extra present, but the !! still throws if
                    // its value is not a string.
                    val folderObj: String = data.extras?.getString("detailJson")!!
                    val newDetailedFolderData: ArchiveBrandedUnbrandedFolderData =
                        Gson().fromJson(
                            folderObj, ArchiveBrandedUnbrandedFolderData::class.java
                        )

                    // Copies the branded or unbranded folder fields into the list model and marks
                    // it selected, so reorderSelectedFolders treats it as a chosen destination.
                    val folderData = ArchiveFolderData(
                        id = newDetailedFolderData.id,
                        directory = newDetailedFolderData.directory,
                        updatedAt = newDetailedFolderData.updatedAt,
                        backgroundColor = newDetailedFolderData.backgroundColor,
                        noOfDoc = newDetailedFolderData.noOfDoc,
                        hasSubFolders = newDetailedFolderData.hasSubFolders,
                        parentFolderIDS = newDetailedFolderData.parentFolderIDS,
                        isFolderSelected = true
                    )

                    // The root is unselected before the new folder goes into the map. Either the
                    // root or specific folders are chosen, never both, on this path.
                    clearRootSelection()
                    LibConstants.archiveSelectedFolderList.put(newDetailedFolderData.id, folderData)
                    updateSubmitButton()
                    archiveSelectFoldersAdapter.reorderSelectedFolders()

                    showEmptyState(false)
                    // Moves the paging offset forward by one for the folder just added, so the
                    // next fetchFolderPage call starts one item further on.
                    page++
                }
            }
        }

    /**
     * Callback for the search screen. On RESULT_OK it re-syncs like the sub-folder callback and
     * also forces the list to be visible.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                clearRootSelection()
                updateSubmitButton()
                archiveSelectFoldersAdapter.reorderSelectedFolders()

                showEmptyState(false)
            }
        }

    /**
     * Builds the view model by hand from a network helper, the API calls and a repository with a
     * fixed base URL. It must run before observeViewModel and before any fetch.
     */
    private fun initViewModel() {
        val app = this.application
        val helper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        val repository = ApiRepository(apiCalls, "https://app.service.example/")
        viewModel = ArchiveViewModel(app, helper, repository)
    }

    /**
     * Wires every click to onClick. The done button starts disabled until updateSubmitButton finds
     * a selection. The source tag and letterbox are read from the intent here.
     */
    private fun setupViews() {
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutMenuArchive.backButton.setOnClickListener(this)
        binding.layoutMenuArchive.doneButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.btnAddFolder.setOnClickListener(this)
        binding.layoutMenuArchive.rlSearchView.setOnClickListener(this)
        binding.layoutMenuArchive.doneButton.isEnabled = false
        AppUiHelper.setIconTint(binding.layoutMenuArchive.menuIcon, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuArchive.backButton, "e_post", this)

        if (intent.hasExtra("key_from")) {
            sourceFrom = intent.extras?.getString("key_from")!!
        }

        if (intent.hasExtra("detailJson")) {
            val data = intent.extras?.getString("detailJson")!!
            // Null when no detailJson was passed. Later code treats a missing letterbox as no
            // subtitle, types or tags, or as an empty LetterboxModel in the STORE branch.
            letterbox = Gson().fromJson(data, LetterboxModel::class.java)
        }
    }

    /**
     * The adapter's callbacks connect row events to this screen. A toggle refreshes the button, an
     * open goes to sub-folders, and a title link creates a folder. onBeforeFolderSelected
     * re-clicks the rows that are already selected, and onFolderSelectedWithRoot drops the root
     * selection.
     */
    private fun setupAdapter() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        archiveSelectFoldersAdapter = FolderListAdapter2(this)
        binding.rvList.adapter = archiveSelectFoldersAdapter

        archiveSelectFoldersAdapter.setOnItemClickListener(object :
            FolderListAdapter2.FolderClickListener {
            override fun onFolderToggled(
                folder: ArchiveFolderData, position: Int
            ) {
                updateSubmitButton()
            }

            override fun onOpenFolderClick(
                folder: ArchiveFolderData, position: Int
            ) {
                openSubFolderScreen(folder)
            }

            override fun onTitleLinkClick(
                folder: ArchiveFolderData, position: Int
            ) {
                launchCreateFolder()
            }

            override fun onBeforeFolderSelected(
                folder: ArchiveFolderData, position: Int
            ) {
                clickSelectedFolders()
            }

            override fun onFolderSelectedWithRoot(
                folder: ArchiveFolderData, position: Int
            ) {
                clearRootSelection()
            }
        })

        // Paging is driven by the outer NestedScrollView, not by the RecyclerView.
        setupScrollListener()
    }


    private fun setupScrollListener() {
        // The check needs an exact match. For example, with content 2400 px tall and a viewport of
        // 1600 px, it fires only when scrollY is exactly 800. canLoadMore is reset first so
        // further scroll events at the bottom do not request the same page again.
        binding.nsMainScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            // Load the next page once the bottom of the list is reached
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight && canLoadMore) {
                canLoadMore = false
                viewModel.fetchFolderPage(false, tenantID, "", page, pageSize)
            }
        })
    }

    /**
     * Creates the dialog up front, so the success-image call in the title observer has a dialog to
     * act on even if one was never shown.
     */
    private fun ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
    }

    /**
     * Registered in onCreate before the adapter exists. LiveData only delivers values once the
     * activity is started, which is after onCreate has set up the adapter.
     */
    private fun observeViewModel() {
        viewModel.toastMessage.observe(this) { showMessage(it) }

        viewModel.pageCount.observe(this) { messageRes ->
            onPageCountChanged(messageRes)
        }

        viewModel.loading.observe(this) { isLoadingState ->
            if (isLoadingState) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        // On the first page (page 0) the list is revealed with an animation. The empty view
        // appears only when the page is empty and the adapter has no folder rows (viewType 0),
        // which include the archive root row.
        viewModel.folderTree.observe(this) { folderList ->
            if (page == 0) showFolderList()

            val removableItems = archiveSelectFoldersAdapter.getItems()
                .filter { it.viewType == 0 }
            val itemsToRemove = removableItems.size

            if (folderList.isEmpty() && itemsToRemove <= 0) {
                showEmptyState(true)
            } else {
                archiveSelectFoldersAdapter.addItems(folderList)
                showEmptyState(false)
            }

            // For example, receiving 10 folders from offset 0 sets page to 10 and keeps paging on.
            // An empty page sets canLoadMore to false, which ends paging.
            page += folderList.size
            canLoadMore = folderList.isNotEmpty()
        }

        // Dispatches on result codes sent as strings. Failures only close the dialog. Successes
        // show the success image, then wait 1000 ms on the main looper before navigating or
        // finishing, so the image stays visible.
        viewModel.title.observe(this) { actionResult ->
            when (actionResult) {
                "upload-invoice=fail" -> dismissLoadingDialog()
                "upload-invoice=success" -> {
                    loadingDialog?.displaySuccessImageInProgressDialog()
                    Handler(Looper.getMainLooper()).postDelayed({
                        navigateAfterUpload()
                    }, 1000)
                }

                "send_archive_multi_letter_success" -> {
                    trackEvent("LETTERBOX_ARCHIVE_TRIGGER")
                    // Only a letter flagged as new triggers fetchLetterInfo.
                    if (letterbox != null && letterbox?.isNewLetter == true) {
                        viewModel.fetchLetterInfo(false, letterbox?.id!!)
                    }
                    // Sets the shared syncEnabled flag before this screen finishes.
                    AppState.syncEnabled = true
                    loadingDialog?.displaySuccessImageInProgressDialog()
                    Handler(Looper.getMainLooper()).postDelayed({ finishWithTag() }, 1000)
                }

                "send_archive_multi_letter_fail" -> dismissLoadingDialog()
                "display_loader_with_success" -> showLoadingDialog()
            }
        }
    }

    /**
     * Switches between the list and the empty view, so exactly one of them is visible after each
     * call.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            binding.rvList.visibility = View.GONE
            binding.llEmptyView.visibility = View.VISIBLE
        } else {
            binding.rvList.visibility = View.VISIBLE
            binding.llEmptyView.visibility = View.GONE
        }
    }

    private fun showFolderList() {
        binding.rvList.visibility = View.VISIBLE
        binding.rvList.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.anim_profile_up
            )
        )

        // When the screen was opened for a sub-folder upload, the first page also refreshes the
        // done button and the order of selected rows.
        if (isUploadFromSubfolder) {
            updateSubmitButton()
            archiveSelectFoldersAdapter.reorderSelectedFolders()
            showEmptyState(false)
        }
    }

    /**
     * Reuses or creates the dialog and makes it non-cancelable. The isShowing check avoids calling
     * show twice.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.setCancelable(false)
        if (loadingDialog?.isShowing != true) {
            loadingDialog?.show()
        }
    }

    /**
     * Any exception from dismiss is logged and not rethrown. The finally block always clears the
     * reference, even when the dialog was not showing.
     */
    private fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog?.isShowing!! == true) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            AppLogger.logError(this, "Error : ", e)
        } finally {
            loadingDialog = null
        }
    }


    /**
     * Builds the fixed top of the list in order. First comes the selected-folder header (viewType
     * 1), then a branded folder row (viewType 2) if the letterbox is branded and has one, then the
     * archive root if it starts selected, then the other-folders header. If the root does not
     * start selected, it comes last.
     */
    private fun populateFolderList() {
        archiveSelectFoldersAdapter.addOrUpdateItem(
            ArchiveFolderData(
                viewTitle = getString(R.string.lbl_selected_folder),
                viewType = 1,
                parentFolderIDS = ArrayList()
            )
        )

        if (letterbox?.isBranded == true) {
            if (letterbox?.hasBrandedFolder == true) {
                // The branded row takes the letterbox id as its id. The !! calls throw if that id
                // is null.
                archiveSelectFoldersAdapter.addOrUpdateItem(
                    ArchiveFolderData(
                        id = letterbox!!.id!!,
                        backgroundColor = letterbox!!.backgroundColor,
                        viewType = 2,
                        brandedLogo = letterbox!!.logoImage,
                        parentFolderIDS = ArrayList()
                    )
                )
            }
        }

        if (!isUploadFromSubfolder) {
            addArchiveRootItem(isSelected = true)
        }

        archiveSelectFoldersAdapter.addOrUpdateItem(
            ArchiveFolderData(
                viewTitle = getString(R.string.lbl_select_other_folder),
                viewType = 1,
                parentFolderIDS = ArrayList()
            )
        )

        if (isUploadFromSubfolder) {
            addArchiveRootItem(isSelected = false)
        }
    }

    /**
     * The root row has the id "-1". When it is selected, it is also written to the shared map, so
     * the done button becomes enabled and submitUpload sees a destination.
     */
    private fun addArchiveRootItem(isSelected: Boolean) {
        val folderData = ArchiveFolderData(
            id = "-1",
            directory = getString(R.string.lbl_archive),
            backgroundColor = "#ffffff",
            viewType = 0,
            isFolderSelected = isSelected,
            parentFolderIDS = ArrayList()
        )
        archiveSelectFoldersAdapter.addOrUpdateItem(folderData)

        if (isSelected) {
            LibConstants.archiveSelectedFolderList[folderData.id] = folderData
        }
    }

    /**
     * Two paths. For the archive or branded/unbranded-folder sources, it uploads the file at
     * file_url as multipart with JSON metadata. Any other source sends a STORE action for the
     * letterbox to every selected folder id.
     */
    private fun submitUpload() {
        if (sourceFrom == "from_archive_feature" || sourceFrom == "from_branded_unbranded_folder_activity") {
            val file = File(intent.getStringExtra("file_url")!!)
            // For an outside file named "My scan.pdf", the title is "My scan". substringBefore
            // returns the whole name when it has no ".pdf". An empty name falls back to the
            // imported_doc string. Otherwise the letterbox title is required.
            val documentTitle = if (isFileFromOutside) {
                if (file.name.isNotEmpty()) file.name.substringBefore(".pdf")
                else getString(R.string.imported_doc)
            } else {
                letterbox?.title!!
            }
            val metaJson = JSONObject().apply {
                put("documentTitle", documentTitle)
                put("documentDescription", letterbox?.subtitle)
                put("senderName", SecurePreferences2.firstName + " " + SecurePreferences2.lastName)
                // Spaces become underscores. For example, "My scan" gives "My_scan.pdf".
                put("fileName", documentTitle.replace(" ", "_") + ".pdf")
                put("origin", "User uploaded")
                if (!isFileFromOutside) put("isGallero", true)
                put("documentReferenceDate", letterbox?.referenceDate)
                // Only the first letterbox type is sent. With no types, documentTypes is an empty
                // array.
                put("documentTypes", JSONArray(ArrayList<Any?>().apply {
                    if (letterbox?.types != null && letterbox?.types!!.isNotEmpty()) {
                        add(letterbox?.types!![0])
                    }
                }))
                if (letterbox?.tags != null && letterbox?.tags!!.isNotEmpty()) {
                    put("tags", JSONArray(letterbox?.tags))
                }
            }

            val folderListForAdapter = ArrayList<MultipartBody.Part>()
            // With nothing selected, the method returns before the dialog is shown or anything is
            // sent.
            if (LibConstants.archiveSelectedFolderList.isEmpty()) return

            // If the root "-1" is selected, the metadata gets isStored true and no folderIds parts
            // are added. Otherwise each selected folder adds one "folderIds" form part.
            if (LibConstants.archiveSelectedFolderList.containsKey("-1")) {
                metaJson.put("isStored", true)
            } else {
                LibConstants.archiveSelectedFolderList.forEach { entry ->
                    folderListForAdapter.add(
                        MultipartBody.Part.createFormData(
                            "folderIds", entry.value?.id!!
                        )
                    )
                }
            }

            showLoadingDialog()
            viewModel.uploadDocument(
                false, multipartBody = MultipartBody.Part.createFormData(
                    "files", file.name, file.asRequestBody("multipart/form-data".toMediaType())
                ), metadata = metaJson.toString().toRequestBody("text/plain".toMediaType()),
                folderIds = folderListForAdapter
            )

        } else {
            // Every key in the selection map, including "-1" when the root is chosen, goes into
            // destinationDirectoryIds.
            val metaJson = JSONObject().apply {
                put("action", "STORE")
                put("destinationDirectoryIds", JSONArray(ArrayList<String>().apply {
                    LibConstants.archiveSelectedFolderList.forEach {
                        add(it.value?.id!!)
                    }
                }))
            }
            viewModel.updateLetterAction(
                requestJsonObject = metaJson,
                objLetterboxModel = letterbox ?: LetterboxModel(),
                action = "STORE"
            )
        }
    }

    /**
     * An empty selection dims the done button to 0.4 alpha and disables it. Row 0, the
     * selected-folder header, is redrawn after each change.
     */
    private fun updateSubmitButton() {
        if (LibConstants.archiveSelectedFolderList.isEmpty()) {
            binding.layoutMenuArchive.doneButton.alpha = 0.4f
            binding.layoutMenuArchive.doneButton.isEnabled = false
        } else {
            binding.layoutMenuArchive.doneButton.alpha = 1f
            binding.layoutMenuArchive.doneButton.isEnabled = true
        }
        archiveSelectFoldersAdapter.notifyItemChanged(0)
    }

    /**
     * Runs only while the root "-1" is selected. It finds the root row, clears its selected flag,
     * moves it to the adapter's first folder position, and removes "-1" from the map. The loop
     * stops at the first match.
     */
    fun clearRootSelection() {
        if (LibConstants.archiveSelectedFolderList.containsKey("-1")) {
            for (i in 0 until archiveSelectFoldersAdapter.getItems().size) {
                val folder = archiveSelectFoldersAdapter.getItems()[i]

                if (folder.viewType == 0 && folder.id == "-1") {
                    folder.isFolderSelected = false
                    val firstSectionPos =
                        archiveSelectFoldersAdapter.findFirstFolderPosition()
                    archiveSelectFoldersAdapter.moveItem(
                        i,
                        firstSectionPos,
                        folder
                    )
                    archiveSelectFoldersAdapter.notifyItemChanged(firstSectionPos)
                    LibConstants.archiveSelectedFolderList.remove(folder.id)
                    break
                }
            }
        }
    }

    /**
     * Always closes the dialog, clears the shared thumbnails and finishes. When the source is the
     * branded/unbranded-folder activity, it only marks inbox and trash as loaded and returns
     * RESULT_OK. Otherwise it opens a next screen with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private fun navigateAfterUpload() {
        dismissLoadingDialog()
        AppState.thumbnails.clear()
        if (intent.hasExtra("key_from") && intent.getStringExtra("key_from") == "from_branded_unbranded_folder_activity") {
            AppState.inboxLoaded = true
            AppState.trashLoaded = true
            setResult(RESULT_OK)
        } else {
            val intent = if (isFileFromOutside) {
                // The folder detail screen opens only for an outside file with exactly one
                // selected folder that is not the root. Any other selection goes to the archive
                // home screen.
                if (LibConstants.archiveSelectedFolderList.isNotEmpty() && LibConstants.archiveSelectedFolderList.size == 1 && !LibConstants.archiveSelectedFolderList.containsKey(
                        "-1"
                    )
                ) {
                    // The Optional's text is "Optional[<key>]"; strip the wrapper to get the key
                    val optionalText =
                        LibConstants.archiveSelectedFolderList.keys.stream().findFirst().toString()
                    // For example, the key "42" gives the text "Optional[42]", which is 12
                    // characters long, so substring(9, 11) returns "42".
                    val key = optionalText.substring(9, optionalText.length - 1)
                    val folder = LibConstants.archiveSelectedFolderList[key]!!

                    // Only the id, directory, timestamps, colour, document count, parent ids and
                    // sub-folder flag come from the selection. The other constructor arguments are
                    // empty or fixed.
                    Intent(this, UnBrandedDetailsActivity::class.java).apply {
                        putExtra(
                            "detailJson", Gson().toJson(
                                ArchiveBrandedUnbrandedFolderData(
                                    folder.id, folder.directory, false, folder.updatedAt,
                                    folder.backgroundColor, "", "", false, false, false,
                                    folder.noOfDoc, "", folder.parentFolderIDS,
                                    "", "", "", "", "", "", "", "", folder.hasSubFolders,
                                    "", "", "", "", "", "",
                                    "", "", "", "", "", "",
                                    1, ArrayList<String?>()
                                )
                            )
                        )
                        putExtra("is_file_from_outside", true)
                    }
                } else {
                    Intent(this, ArchiveHomeActivity::class.java)
                }
            } else {
                Intent(this, DocScannerActivity::class.java)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        finish()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Returns RESULT_OK with key_action_flag set to tag_archive to the caller, after closing the
     * dialog.
     */
    private fun finishWithTag() {
        dismissLoadingDialog()
        val intent = Intent()
        intent.putExtra("key_action_flag", "tag_archive")
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Passes the folder's id and name. The result comes back through folderDetailLauncher.
     */
    private fun openSubFolderScreen(folder: ArchiveFolderData) {
        val destinationIntent = Intent(this, ArchiveSelectSubFoldersActivity::class.java)
        destinationIntent.putExtra("id", folder.id)
        destinationIntent.putExtra("title", folder.directory)

        folderDetailLauncher.launch(destinationIntent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * The return_created_folder flag goes with the intent, and createFolderLauncher reads
     * detailJson from the result.
     */
    private fun launchCreateFolder() {
        val intent = Intent(this, CreateFolderActivity::class.java)
        intent.putExtra("key_action_flag", "return_created_folder")

        createFolderLauncher.launch(intent)

        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Views are matched by identity against the binding. A click on any other view does nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.layoutMenuArchive.backButton -> {
                val globalClicks = onBackPressedDispatcher
                globalClicks.onBackPressed()
            }

            binding.layoutMenuArchive.doneButton -> {
                submitUpload()
            }

            binding.layoutBottomMain.logoButton -> {
                navigateToNavigationScreenCommon()
            }

            binding.layoutBottomMain.profileButton -> {
                navigateToUserMenuScreenCommon()
            }

            binding.btnAddFolder -> {
                launchCreateFolder()
            }

            binding.layoutMenuArchive.rlSearchView -> {
                launchSearch()
            }
        }
    }

    private fun launchSearch() {
        val intent = Intent(this, SearchArchiveSelectFoldersActivity::class.java)
        searchLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    /**
     * Order matters here. The tenant id and intent flags must be read before populateFolderList
     * and the first fetch. The adapter must exist before the list is populated. updateSubmitButton
     * then reflects a root that was selected up front.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        // Throws if no tenant id is stored.
        tenantID = SecurePreferences2.tenantId!!

        if (intent.hasExtra("is_file_from_outside")) {
            isFileFromOutside = intent.extras!!.getBoolean("is_file_from_outside")
        }
        if (intent.hasExtra("is_upload_from_subfolder")) {
            isUploadFromSubfolder = intent.extras!!.getBoolean("is_upload_from_subfolder")
        }

        initViewModel()
        observeViewModel()
        setupViews()
        ensureLoadingDialog()
        setupAdapter()
        populateFolderList()
        updateSubmitButton()

        // The first fetch starts at offset 0. Its first argument differs from the scroll-triggered
        // calls, which pass false.
        viewModel.fetchFolderPage(true, tenantID, "", page, pageSize)
    }

    /**
     * Clears the shared selection so it does not carry over into the next time this screen is
     * used.
     */
    override fun onDestroy() {
        super.onDestroy()
        LibConstants.archiveSelectedFolderList.clear()
    }

    /**
     * Copies the keys first, then clicks the card view of the first adapter row that matches each
     * selected id. Only rows that currently have a view holder can be clicked. Selected folders
     * that are scrolled off-screen are skipped.
     */
    private fun clickSelectedFolders() {
        val listOfIDs: MutableList<String> = ArrayList()
        for ((key, _) in LibConstants.archiveSelectedFolderList) {
            // A null key becomes an empty string, which matches a row only if that row's id is
            // also empty.
            listOfIDs.add(key ?: "")
        }

        for (ids in listOfIDs) {
            var view: View? = null
            for (i in 0 until archiveSelectFoldersAdapter.itemCount) {
                if (archiveSelectFoldersAdapter.getItems()[i].id == ids) {
                    val viewHolder = binding.rvList.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null) {
                        view = viewHolder.itemView
                        if (view != null) view = view.findViewById<RelativeLayout>(R.id.cardDualLayoutOne)
                    }
                    break
                }
            }
            if (view != null) view.performClick()
        }
    }
}
