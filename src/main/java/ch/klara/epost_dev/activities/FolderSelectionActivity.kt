/*
 * Lets the user pick destination folders for an archive, add-to-folder, move, upload or restore
 * action, sends the matching view-model request, and finishes with a result or navigates on.
 * Callers build the launch intent with newIntent, and readIntentExtras decodes it again, so the
 * two must agree on keys and on FolderAction ordinals. onCreate works out a SelectionType from the
 * passed letter or folder and the shared LibConstants selection maps, builds header rows and a
 * root entry, then loads folder pages as the user scrolls. The chosen folders live in
 * LibConstants.archiveSelectedFolderList, which is cleared on start and read when done is pressed.
 * View-model LiveData events drive the progress dialog and decide how the screen closes.
 */
package ch.klara.epost_dev.activities

import archive.viewmodel.ArchiveViewModel
import archive.viewmodel.ArchiveViewModelFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.ArchiveMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.TrashFolderData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.adapters.ArchiveFolderAdapter4
import app.adapters.ArchiveItemListener
import app.adapters.FolderAction
import ch.klara.epost_dev.utilities.dialog.ProgressDialogWithSuccess as LoadingDialog
import java.io.File
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import org.json.JSONArray
import org.json.JSONObject
import app.repository.KlaraRepository as ApiRepository
import app.state.AppLogger as AppUtility
import app.state.AppState
import com.valrelin.utilities.helper.LibConstants
import app.prefs.SecurePreferences2
import app.prefs.SecurePreferences
import app.databinding.FolderSelectionBinding
import app.security.JsonUtils
import app.security.AppUiHelper

/**
 * Every clickable view registers this activity as its listener, so all taps are routed through
 * onClick.
 */
class FolderSelectionActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView.
     */
    private val binding: FolderSelectionBinding by lazy { FolderSelectionBinding.inflate(layoutInflater) }
    /**
     * Created on first access through the factory, which receives a NetworkHelper and a repository
     * built from ApiClient.
     */
    private val viewModel: ArchiveViewModel by viewModels {
        ArchiveViewModelFactory(application, NetworkHelper(this),
            ApiRepository(ApiClient.createApiCalls(), "https://backend.example/"))
    }
    /**
     * Read lazily from SecurePreferences2 and passed as the tenant id to every view-model call;
     * the !! throws on first use if the preference is null.
     */
    private val apiBaseUrl by lazy { SecurePreferences2.tenantId!! }
    /**
     * Rebuilt from the ordinal passed in the intent; it must be set before the adapter and header
     * rows are created, because both branch on it.
     */
    lateinit var operation : FolderAction
    /**
     * Computed once in readIntentExtras, after letter and trashFolder are decoded, because
     * computeSelectionType reads both.
     */
    private lateinit var selectionType: SelectionType
    /**
     * Required extra; the !! in readIntentExtras throws if the caller left it out.
     */
    lateinit var fromFlag : String
    /**
     * Ids of folders the item already belongs to. filterFolders drops them from the paged list,
     * onCreate fetches them separately, and they are passed on as disabled ids for ADD_TO_FOLDER.
     */
    private val preSelectedIds = arrayListOf<String>()
    /**
     * Folder passed in by the caller for every operation except RESTORE. MOVE dereferences it with
     * !!, so a move needs it.
     */
    private var selectedFolder : ArchiveFolderData? = null
    private var letter: LetterboxModel? = null
    /**
     * Set only for RESTORE, either from the intent or from the shared trash-folder map in
     * multi-select.
     */
    private var trashFolder : TrashFolderData? = null
    private lateinit var adapter: ArchiveFolderAdapter4
    /**
     * Accumulates every non-empty list delivered to onFirstPageLoaded; entries are only ever
     * added.
     */
    private val loadedFolders = arrayListOf<ArchiveFolderData>()
    private val pendingFolders = arrayListOf<ArchiveFolderData>()
    /**
     * Raw count of folders received over all pages, taken before filtering, so the empty state is
     * shown only when the server never returned anything.
     */
    private var loadedCount = 0
    private val disabledFolders = arrayListOf<ArchiveFolderData>()
    /**
     * Comma-separated directory names built in processStoreMultiple and returned by
     * finishWithFolderNames.
     */
    private var selectedNames = ""
    /**
     * Only the request matching the operation is decoded; the other two stay null.
     */
    private var archiveRequest : ArchiveMultipleLetterRequest? = null
    private var addToFolderRequest : AddToFolderMultiLetter? = null
    private var moveRequest : MoveMultipleLettersAndFolders? = null
    private var isMultiSelect = false
    /**
     * Cleared before each page request and set again from the size of the returned page, so a
     * scroll can start only one request at a time and an empty page ends paging.
     */
    private var hasMorePages = true
    private var filePath : String? = null
    private var isFileFromOutside : Boolean = false
    /**
     * Created lazily and set to null on dismiss, so the next showProgress builds a fresh dialog.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Paging window: each page asks for pageSize folders starting at pageOffset, and the offset
     * grows by pageSize after each delivered page.
     */
    private var pageSize = 50
    private var pageOffset = 0

    /**
     * Handles the create-folder screen: the returned "detailJson" is decoded as branded/unbranded
     * folder data, converted, and handed to the adapter, then the done button is refreshed because
     * the selection may have changed.
     */
    private val createFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.getStringExtra("detailJson")?.let { json ->
                    adapter.updateItem(
                        JsonUtils.fromJson(json, ArchiveBrandedUnbrandedFolderData::class.java).toArchiveFolderData()
                    )
                    updateSelectButton()
                }
            }
        }

    /**
     * The sub-folder screen returns the picked folder as ArchiveFolderData JSON under
     * EXTRA_FOLDER; it is merged into the adapter the same way.
     */
    private val subFoldersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.getStringExtra(EXTRA_FOLDER)?.let { json ->
                    adapter.updateItem(JsonUtils.fromJson(json, ArchiveFolderData::class.java))
                    updateSelectButton()
                }
            }
        }

    /**
     * Same contract as subFoldersLauncher, for a folder picked in the search screen.
     */
    private val searchFoldersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.getStringExtra(EXTRA_FOLDER)?.let { json ->
                    adapter.updateItem(JsonUtils.fromJson(json, ArchiveFolderData::class.java))
                    updateSelectButton()
                }
            }
        }

    /**
     * Extra keys used by this screen, its callers and the sub-folder and search screens it
     * launches.
     */
    companion object {

        private const val KEY_FROM = "key_from"
        const val EXTRA_LETTER = "letter_json"
        const val EXTRA_FOLDER = "folder_json"
        const val EXTRA_SELECT_ALL_REQUEST ="select_all_request_object"
        const val EXTRA_SELECT_ALL_FOLDER_IDS_TO_EXCLUDE = "folder_ids_to_exclude"
        const val EXTRA_SELECT_ALL_FOLDER_IDS_TO_DISABLE = "folder_ids_to_disable"
        const val EXTRA_OPERATION = "folder_selection_operation"
        const val EXTRA_FILE_PATH = "file_uri"
        const val EXTRA_FILE_OUTSIDE ="is_file_from_outside"

        /**
         * Builds the launch intent. The operation travels as its ordinal. The folder is cast to
         * TrashFolderData for RESTORE and to ArchiveFolderData otherwise, so passing the wrong
         * type throws ClassCastException. A select-all request is accepted only for ARCHIVE,
         * ADD_TO_FOLDER and MOVE; any other operation with a request throws IllegalStateException.
         */
        fun newIntent(
            context: Context,
            from : String,
            operation : FolderAction,
            isMultiSelectOn : Boolean,
            letter : LetterboxModel? = null,
            folder : Any? = null,
            selectAllRequestObject : Any? = null,
            folderIDsToExclude : Array<String> = arrayOf(),
            folderIDsToDisable : Array<String> = arrayOf(),
            filePath : String? = null,
            isFileFromOutside : Boolean = false
        ): Intent {
            val intent = Intent(context, FolderSelectionActivity::class.java)
            intent.putExtra(KEY_FROM,from)
            intent.putExtra(EXTRA_OPERATION,operation.ordinal)
            intent.putExtra("is_multi_select",isMultiSelectOn)
            if (letter!=null) intent.putExtra(EXTRA_LETTER, JsonUtils.toJson(letter, LetterboxModel::class.java))
            folder?.let {
                if (operation == FolderAction.RESTORE) {
                    intent.putExtra(EXTRA_FOLDER, JsonUtils.toJson(folder as TrashFolderData, TrashFolderData::class.java))
                } else {
                    intent.putExtra(EXTRA_FOLDER, JsonUtils.toJson(folder as ArchiveFolderData,
                         ArchiveFolderData::class.java))
                }
            }
            // Both id arrays are always stored, as empty arrays when the caller passed none.
            intent.putExtra(EXTRA_SELECT_ALL_FOLDER_IDS_TO_EXCLUDE,folderIDsToExclude)

            intent.putExtra(EXTRA_SELECT_ALL_FOLDER_IDS_TO_DISABLE,folderIDsToDisable)

            if(selectAllRequestObject!=null) {
                val serialized = when (operation) {
                    FolderAction.ARCHIVE -> JsonUtils.toJson(
                        selectAllRequestObject as ArchiveMultipleLetterRequest,
                        ArchiveMultipleLetterRequest::class.java
                    )
                    FolderAction.ADD_TO_FOLDER -> JsonUtils.toJson(
                        selectAllRequestObject as AddToFolderMultiLetter,
                        AddToFolderMultiLetter::class.java
                    )
                    FolderAction.MOVE -> JsonUtils.toJson(
                        selectAllRequestObject as MoveMultipleLettersAndFolders,
                        MoveMultipleLettersAndFolders::class.java
                    )
                    else -> throw IllegalStateException("Operation not supported. Please update code to support")
                }
                intent.putExtra(EXTRA_SELECT_ALL_REQUEST, serialized)
            }
            if (filePath!=null) intent.putExtra(EXTRA_FILE_PATH,filePath)
                // Stored whether or not a file path was given; only the path itself is
                // conditional.
                intent.putExtra(EXTRA_FILE_OUTSIDE,isFileFromOutside)
            return intent
        }

    }

    /**
     * The order matters: readIntentExtras sets operation, selectionType and letter, which the
     * adapter, header rows and filters read, and the observers are registered before the first
     * fetches are started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The debug label is filled with the operation name in readIntentExtras but is always
        // hidden here.
        binding.tvDebugInfo.visibility = View.GONE
        readIntentExtras()
        setupViews()
        setupRecyclerView()
        addHeaderItems()
        ensureProgressDialog()
        observeViewModel()
        updateSelectButton()
        // Folders already holding the item are fetched by id, because filterFolders removes them
        // from the paged list.
        if (preSelectedIds.isNotEmpty()) {
            viewModel.fetchSelectedFolders(selectedFoldersRequest = SelectedFoldersRequest(preSelectedIds))
        }
        // First page: offset 0, 50 folders, with an empty string as the third argument.
        viewModel.fetchFolderPage(true, apiBaseUrl, "", pageOffset, pageSize)
    }

    /**
     * Clears the shared folder selection first, so folders picked on an earlier visit do not carry
     * over. If the operation extra is missing, index -1 into FolderAction.values() throws.
     */
    fun readIntentExtras() {
        LibConstants.archiveSelectedFolderList.clear()
        fromFlag = intent.getStringExtra(KEY_FROM)!!
        operation = FolderAction.values()[intent.getIntExtra(EXTRA_OPERATION,-1)]
        binding.tvDebugInfo.text = operation.name

        isMultiSelect = intent.getBooleanExtra("is_multi_select",false)

        if (intent.hasExtra(EXTRA_LETTER)) {
            letter = JsonUtils.fromJson(intent.getStringExtra(EXTRA_LETTER)!!,LetterboxModel::class.java)
        }

        // Decoded as the same type newIntent serialized: a trash folder for RESTORE and an archive
        // folder otherwise.
        if (intent.hasExtra(EXTRA_FOLDER)) {
            val folderJson = intent.getStringExtra(EXTRA_FOLDER)!!
            if(operation==FolderAction.RESTORE){
                trashFolder = JsonUtils.fromJson(folderJson, TrashFolderData::class.java)
            }else{
                selectedFolder = JsonUtils.fromJson(folderJson,ArchiveFolderData::class.java)
            }
        }
        // Only ARCHIVE, ADD_TO_FOLDER and MOVE may carry a request; any other operation with this
        // extra throws.
        if (intent.hasExtra(EXTRA_SELECT_ALL_REQUEST)) {
            val requestJson = intent.getStringExtra(EXTRA_SELECT_ALL_REQUEST)!!
         when(operation) {
             FolderAction.ARCHIVE-> {
                 archiveRequest = JsonUtils.fromJson(requestJson,ArchiveMultipleLetterRequest::class.java)
             }
             FolderAction.ADD_TO_FOLDER-> {
                 addToFolderRequest = JsonUtils.fromJson(requestJson,AddToFolderMultiLetter::class.java)
             }
             FolderAction.MOVE-> {
                 moveRequest = JsonUtils.fromJson(requestJson,MoveMultipleLettersAndFolders::class.java)
             }
             else -> throw IllegalStateException()
         }
        }
        filePath = intent.getStringExtra(EXTRA_FILE_PATH)
        isFileFromOutside = intent.getBooleanExtra(EXTRA_FILE_OUTSIDE,false)

        selectionType = computeSelectionType()
        // In multi-select with a single selected item, that item is taken from the shared maps.
        // The loops keep the last value seen, which is the only one when the map holds exactly one
        // entry.
        if(isMultiSelect) {
            if (selectionType == SelectionType.SINGLE_DOC) {
                for((_,v) in LibConstants.multiLetterSelectedList) {
                    if (v != null) {
                        letter = v
                    }
                }

            }
            if (selectionType== SelectionType.SINGLE_FOLDER) {
                for((_,v) in LibConstants.multiTrashFolderSelectedList) {
                    trashFolder = v
                }
            }
        }
        // Sets the search row's visibility, which depends on the operation and the shared letter
        // map.
        refreshSelectButton()
        // Runs after selectionType is known, because the ids it collects depend on it.
        populatePreSelectedFolderIds()
        when (fromFlag) {
            "from_letter_list_for_search" -> {}
            "from_archive_home" -> {}
            "from_unbranded_list" -> {}
        }
    }

    /**
     * A passed letter, or exactly one letter and no folders in the shared maps, gives SINGLE_DOC.
     * The folder count comes from the trash map for RESTORE. Examples with no letter and no trash
     * folder: 3 letters and 0 folders give MULTI_DOC; 0 and 1 give SINGLE_FOLDER; 0 and 2 give
     * MULTI_FOLDER; 2 and 1 give DOCS_AND_FOLDERS; 0 and 0 also fall through to DOCS_AND_FOLDERS.
     */
    fun computeSelectionType(): SelectionType {
        var mLetterSize =LibConstants.multiLetterSelectedList.size
        var mFolderSize =( if(operation== FolderAction.RESTORE) LibConstants.multiTrashFolderSelectedList else LibConstants.multiFolderSelectedList).size

        return if(letter== null && (mLetterSize!=1 || mFolderSize!=0)) {
            if(mLetterSize>=1 && mFolderSize==0){
                SelectionType.MULTI_DOC
            }else{
                if(trashFolder==null && (mLetterSize!=0 || mFolderSize!=1)) {
                    if(mLetterSize==0 && mFolderSize>=1) {
                        SelectionType.MULTI_FOLDER
                    }else{
                        SelectionType.DOCS_AND_FOLDERS
                    }
                }else {
                    SelectionType.SINGLE_FOLDER
                }
            }
        }else{
            SelectionType.SINGLE_DOC
        }
    }

    /**
     * The done button starts disabled and is enabled only by updateSelectButton once a folder is
     * selected. The "e_post" key selects the theme colour applied to the label and the back icon.
     */
    fun setupViews() {
        binding.bottomMain.profileButton.text = getProfileName()
        binding.layoutMenuArchive.backButton.setOnClickListener(this)
        binding.layoutMenuArchive.doneButton.setOnClickListener(this)
        binding.bottomMain.logoButton.setOnClickListener(this)
        binding.bottomMain.profileButton.setOnClickListener(this)
        binding.layoutMenuArchive.rlSearchView.setOnClickListener(this)
        binding.layoutMenuArchive.doneButton.isEnabled = false
        AppUiHelper.setTextColorPrimary(binding.bottomMain.labelText, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuArchive.backButton, "e_post", this)
        setupScrollListener()
    }

    /**
     * archiveFolders feeds onFirstPageLoaded, which marks adapter rows, and folderTree feeds the
     * paged onFoldersLoaded. toastMessage carries the string events handled in onUiEvent.
     */
    fun observeViewModel() {
        viewModel.title.observe(this, ::onMessageReceived)
        viewModel.pageCount.observe(this, ::onCodeReceived)
        viewModel.loading.observe(this, ::onLoadingChanged)
        viewModel.archiveFolders.observe(this, ::onFirstPageLoaded)
        viewModel.folderTree.observe(this, ::onFoldersLoaded)
        viewModel.toastMessage.observe(this, ::onUiEvent)
    }

    private fun ensureProgressDialog() {
        if (progressDialog == null) progressDialog = LoadingDialog(this)
    }

    /**
     * Needs fromFlag, operation and selectionType, which is why it runs after readIntentExtras.
     * Opening a row shows its sub folders, the add and move callbacks only refresh the done
     * button, and the restore callback opens the create-folder screen.
     */
    fun setupRecyclerView() {
        adapter = ArchiveFolderAdapter4(fromFlag, operation, isFolderSelectionEnabled())
            binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        adapter.listener = (object : ArchiveItemListener {

            override fun onOpen(item: ArchiveFolderData, position: Int) {
                openSubFolders(item)
            }
            override fun onAddToFolder(item: ArchiveFolderData, position: Int) {
                updateSelectButton()
            }
            override fun onRestore(item: ArchiveFolderData, position: Int) {
                openCreateFolder()
            }
            override fun onMove(item: ArchiveFolderData, position: Int) {
                updateSelectButton()
            }
        })
    }

    /**
     * Row order: the "selected folder" title (viewType 1), an optional branded-folder row
     * (viewType 2), the pre-chosen upload folder, the "select other folder" title, then the root
     * entry. Paged folders are appended after these, and onFoldersLoaded counts only viewType 0
     * rows as folders.
     */
    private fun addHeaderItems() {
        adapter.itemList.add(
            ArchiveFolderData(
                viewType = 1,
                viewTitle = getString(R.string.lbl_selected_folder),
                parentFolderIDS = arrayListOf()
            )
        )
        if (letter?.isBranded == true && letter?.hasBrandedFolder == true) {
            adapter.itemList.add(
                ArchiveFolderData(
                    id = letter?.id!!,
                    backgroundColor = letter?.backgroundColor,
                    viewType = 2,
                    brandedLogo = letter?.logoImage,
                    parentFolderIDS = arrayListOf()
                )
            )
        }
        // The upload target passed by the caller is shown as selected and recorded in the shared
        // map, so done is enabled without any tap.
        if (operation == FolderAction.UPLOAD_SCANNED_OR_FILE && selectedFolder != null) {
            selectedFolder!!.isFolderSelected = true
            adapter.itemList.add(selectedFolder!!)
            LibConstants.archiveSelectedFolderList[selectedFolder!!.id] = selectedFolder!!
        }
        adapter.itemList.add(
            ArchiveFolderData(
                viewType = 1,
                viewTitle = getString(R.string.lbl_select_other_folder),
                parentFolderIDS = arrayListOf()
            )
        )
        addDefaultFolderItem()
        // A full refresh is needed because itemList was edited directly instead of through the
        // adapter's insert helpers.
        adapter.notifyDataSetChanged()
    }

    /**
     * Decides whether the root entry starts selected. ARCHIVE adds it selected. MOVE adds it
     * unselected unless the current folder's id is "-1". UPLOAD adds it selected only when no
     * folder was passed. RESTORE selects it when the item sat at the top level: a stored letter
     * with no directory ids, or a trash folder whose parent list is empty. A null parent list does
     * not count as empty here.
     */
    private fun addDefaultFolderItem() {
        when (operation) {
            FolderAction.ARCHIVE -> adapter.addSelectedItem(AppUtility.createArchiveRootFolder(this, true))
            FolderAction.MOVE -> {
                if (selectedFolder == null || selectedFolder!!.id != "-1") {
                    adapter.itemList.add(AppUtility.createArchiveRootFolder(this))
                }
            }
            FolderAction.UPLOAD_SCANNED_OR_FILE -> {
                if (selectedFolder != null) {
                    adapter.insertItem(AppUtility.createArchiveRootFolder(this))
                } else {
                    adapter.addSelectedItem(AppUtility.createArchiveRootFolder(this, true))
                }
            }
            FolderAction.RESTORE -> {
                val restoresToArchiveRoot =
                    (selectionType == SelectionType.SINGLE_DOC && letter!!.isStored && letter!!.directoryIds.isNullOrEmpty()) ||
                        (selectionType == SelectionType.SINGLE_FOLDER && trashFolder!!.parentFolderIds?.isEmpty() == true)
                if (restoresToArchiveRoot) {
                    adapter.addSelectedItem(AppUtility.createArchiveRootFolder(this, true))
                } else {
                    adapter.insertItem(AppUtility.createArchiveRootFolder(this))
                }
            }
            else -> {}
        }
        // Brings the done button in line with the shared selection once the root row has been
        // added.
        updateSelectButton()
    }

    /**
     * Collects the folders the item already belongs to. ADD_TO_FOLDER with a single document reads
     * the passed letter, or in multi-select every letter in the shared map, turning null ids into
     * "". RESTORE reads the letter's non-null directory ids or the trash folder's parent ids.
     * Every other combination leaves the list empty.
     */
    fun populatePreSelectedFolderIds() {
        AppUtility.logDebug(this, "populatePreSelectFolderIDs: letter: $letter\nTrashFolder: $trashFolder")
         when (operation) {
            FolderAction.ADD_TO_FOLDER -> {
                when(selectionType){
                    SelectionType.SINGLE_DOC -> {
                        if(!isMultiSelect) {
                            addModelDirectoryIds()
                        } else {
                            LibConstants.multiLetterSelectedList.forEach { _, model ->
                                preSelectedIds.addAll(model?.directoryIds?.map { it ?: "" } ?: emptyList())
                            }
                        }
                    }
                    else->{}
                }
            }
            FolderAction.RESTORE -> {
                when(selectionType){
                    SelectionType.SINGLE_DOC -> {
                        letter?.directoryIds?.forEach {
                            if (it != null) preSelectedIds.add(it)
                        }
                    }
                    SelectionType.SINGLE_FOLDER -> {
                        preSelectedIds.addAll(trashFolder!!.parentFolderIds ?: emptyList())
                    }
                    else->{}
                }
            }
            else -> {}
        }
    }

    /**
     * A null list adds nothing, and null entries become "".
     */
    private fun addModelDirectoryIds() {
        val ids = letter!!.directoryIds
        preSelectedIds.addAll(ids?.map { it ?: "" } ?: emptyList())
    }

    private fun showListWithAnimation() {
        binding.rvList.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_profile_up)
        binding.rvList.startAnimation(animation)
    }

    private fun toggleEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.rvList.visibility = View.GONE
            binding.txtEmptyView.visibility = View.VISIBLE
        } else {
            binding.rvList.visibility = View.VISIBLE
            binding.txtEmptyView.visibility = View.GONE
        }
    }

    /**
     * The done button only reaches this branch when it is enabled, which requires at least one
     * selected folder; it then dispatches to the handler for the current operation.
     */
    override fun onClick(v: View?) {
        if (v!! == binding.layoutMenuArchive.backButton) {
            onBackPressed()
        } else if (v == binding.layoutMenuArchive.doneButton) {
            AppUtility.logDebug(this, "Operation: ${operation.name}, selectionType: $selectionType")
            AppUtility.logDebug(this, "Selected Folders: size: ${LibConstants.archiveSelectedFolderList.size}; \n${LibConstants.archiveSelectedFolderList}")
            when (operation) {
                FolderAction.ARCHIVE -> processArchive()
                FolderAction.ADD_TO_FOLDER -> processAddToFolder()
                FolderAction.MOVE -> processMove()
                FolderAction.UPLOAD_SCANNED_OR_FILE -> uploadScannedFile()
                FolderAction.RESTORE -> processRestore()
                else->{}
            }
        } else if (v == binding.bottomMain.logoButton) {
            navigateHome()
        } else if (v == binding.bottomMain.profileButton) {
            navigateToUserMenuScreenCommon()
        }  else if (v == binding.layoutMenuArchive.rlSearchView) {
            openSearchFolders()
        }
    }

    /**
     * The "return_created_folder" flag asks the create screen to send the new folder back, and
     * createFolderLauncher handles the reply.
     */
    private fun openCreateFolder() {
        val intent = Intent(this, CreateFolderActivity::class.java)
        intent.putExtra("key_action_flag", "return_created_folder")
        createFolderLauncher.launch(intent)
        this.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Passes the folder plus the operation and selection-type ordinals. For ADD_TO_FOLDER the
     * current folder is hidden ("" when there is none) and the pre-selected folders are shown
     * disabled. For MOVE the disabled branch dereferences selectedFolder with !!, so a document
     * move needs a current folder.
     */
    private fun openSubFolders(folder: ArchiveFolderData) {
        val intent = Intent(this, ArchiveSelectSubFoldersActivity::class.java)
        intent.putExtra("id", folder.id)
        intent.putExtra("title", folder.directory)
        intent.putExtra(EXTRA_OPERATION, operation.ordinal)
        intent.putExtra("selection_type", selectionType.ordinal)
        when (operation) {
            FolderAction.ADD_TO_FOLDER -> {
                intent.putExtra(EXTRA_SELECT_ALL_FOLDER_IDS_TO_EXCLUDE, arrayOf(selectedFolder?.id ?: ""))
                intent.putExtra(EXTRA_SELECT_ALL_FOLDER_IDS_TO_DISABLE, preSelectedIds.toTypedArray())
            }
            FolderAction.MOVE -> {
                // A document may not be moved into the folder it already sits in once that folder has sub folders
                if ((selectionType == SelectionType.SINGLE_DOC || selectionType == SelectionType.MULTI_DOC) &&
                    selectedFolder!!.hasSubFolders
                ) {
                    intent.putExtra(EXTRA_SELECT_ALL_FOLDER_IDS_TO_DISABLE, arrayOf(selectedFolder!!.id))
                } else {
                    intent.putExtra(EXTRA_SELECT_ALL_FOLDER_IDS_TO_EXCLUDE, arrayOf(selectedFolder?.id ?: ""))
                }
            }
            else -> {}
        }
        subFoldersLauncher.launch(intent)
        this.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * The search screen hides the current folder, every folder already picked (keys that are null
     * or empty are dropped) and, for ADD_TO_FOLDER, the pre-selected folders, which are also sent
     * as disabled. Example: current "A", picked "B", pre-selected "C" with ADD_TO_FOLDER gives
     * exclude [A, B, C] and disable [C].
     */
    private fun openSearchFolders() {
        val selectedFolderIds = arrayListOf<String?>()
        if (selectedFolder != null) {
            selectedFolderIds.add(selectedFolder!!.id)
        }
        selectedFolderIds.addAll(
            LibConstants.archiveSelectedFolderList.keys().toList()
                .map { it ?: "" }
                .filter { it.isNotEmpty() }
        )
        if (operation == FolderAction.ADD_TO_FOLDER) {
            selectedFolderIds.addAll(preSelectedIds)
        }
        AppUtility.logDebug(this, "foldersToExclude: $selectedFolderIds")
        val intent = Intent(this, SearchArchiveSelectFoldersActivity::class.java)
        intent.putExtra(EXTRA_SELECT_ALL_FOLDER_IDS_TO_EXCLUDE, selectedFolderIds.toTypedArray())
        if (operation == FolderAction.ADD_TO_FOLDER) {
            intent.putExtra(EXTRA_SELECT_ALL_FOLDER_IDS_TO_DISABLE, preSelectedIds.toTypedArray())
        }
        searchFoldersLauncher.launch(intent)
        this.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Used after a restore succeeds; the caller receives the "tag_archive" flag under
     * "key_action_flag".
     */
    private fun finishWithTagArchive() {
        dismissProgress()
        val result = Intent().apply { putExtra("key_action_flag", "tag_archive") }
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Used after move and add-to-folder succeed. No progress dialog is dismissed and no transition
     * is overridden.
     */
    private fun finishWithResultOk() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Single-select add-to-folder sends no request from this screen; it returns the letter as JSON
     * under the "letterId" key.
     */
    fun returnLetterResult() {
        val result = Intent().apply {
            putExtra("letterId", JsonUtils.toJson(letter!!,LetterboxModel::class.java))
        }
        setResult(RESULT_OK, result)
        finish()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Used after a multi-letter archive succeeds, returning the names built in
     * processStoreMultiple.
     */
    private fun finishWithFolderNames() {
        dismissProgress()
        val resultIntent = Intent().apply {
            putExtra("key_selected_folder_names", selectedNames)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
        this.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun finishWithArchiveResult() {
        dismissProgress()
        setResult(RESULT_OK, Intent())
        finish()
        this.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Clears the shared scanned pages before leaving, so the next scan starts empty.
     */
    private fun navigateAfterUpload() {
        dismissProgress()
        LibConstants.scannedBitmaps.clear()
        navigateHome()
    }

    /**
     * Without an outside file the user returns to the scanner. With an outside file and exactly
     * one chosen folder whose key is not "-1", that folder's detail screen opens; otherwise the
     * archive home opens. CLEAR_TOP is used in every case.
     */
    private fun navigateHome() {
        val intent: Intent
        if (isFileFromOutside) {
            if (LibConstants.archiveSelectedFolderList.isNotEmpty() &&
                LibConstants.archiveSelectedFolderList.size == 1 &&
                !LibConstants.archiveSelectedFolderList.containsKey("-1")
            ) {
                // Optional.toString() gives "Optional[<id>]", the wrapper is cut off to get the id
                val firstKey = LibConstants.archiveSelectedFolderList.keys.stream().findFirst().toString()
                // Example: "Optional[abc]" has 13 characters, and substring(9, 12) leaves "abc",
                // which is then used as the key into the same map.
                val folderId = firstKey.substring(9, firstKey.length - 1)
                val folder = LibConstants.archiveSelectedFolderList[folderId]!!
                intent = Intent(this, UnBrandedDetailsActivity::class.java)
                // Fields that ArchiveFolderData lacks are filled with "" or 0, and the folder is
                // always marked unbranded.
                val folderData = ArchiveBrandedUnbrandedFolderData(
                    id = folder.id,
                    directory = folder.directory,
                    isBranded = false,
                    updatedAt = folder.updatedAt,
                    backgroundColor = folder.backgroundColor,
                    logo = "",
                    noOfDoc = folder.noOfDoc,
                    titleColor = "",
                    parentFolderIDS = folder.parentFolderIDS,
                    businessId = "", brandedForegroundColor = "", folderFooterBackgroundColor = "",
                    folderFooterForegroundColor = "", formPrimaryColor = "", formSecondaryColor = "",
                    senderTenantId = "",
                    hasSubFolders = folder.hasSubFolders,
                    senderCompanyId = 0
                )
                // Uses the same "detailJson" key that createFolderLauncher reads.
                val folderJson = Gson().toJson(folderData)
                intent.putExtra("detailJson", folderJson)
                intent.putExtra(EXTRA_FILE_OUTSIDE, true)
            } else {
                intent = Intent(this, ArchiveHomeActivity::class.java)
            }
        } else {
            intent = Intent(this, DocScannerActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        this.startActivity(intent)
        this.finish()
        this.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Passes selectedFolder's id, the decoded move request and the multi-select flag. Success
     * arrives as "multi_select_move_letter_folder_success", and the !! throws when no folder was
     * passed.
     */
    private fun processMove() {
        AppUtility.logDebug(this, "processMoveDocFolderApi")
        viewModel.moveMultiSelected(selectedFolder!!.id,moveRequest,isMultiSelect)
    }

    /**
     * Collects every picked id except "-1". For example, {"-1", "F1"} gives ["F1"], and "-1" alone
     * gives an empty list. In multi-select only fetchFolderTree is called. Otherwise a single
     * document restores through archiveSelectedLetters, and any other selection type through
     * archiveSelectedFolders with the trash folder's id.
     */
    private fun processRestore() {
        AppUtility.logDebug(this, "processRestoreDocFolderApi")
        val selectedBrands = arrayListOf<String>()
        for((_,v) in LibConstants.archiveSelectedFolderList) {
        if(v?.id!! != "-1"){
            selectedBrands.add(v.id)
        }
        }
        if(isMultiSelect){
            viewModel.fetchFolderTree(tenantId = apiBaseUrl)
        }else{
        when(selectionType) {
            SelectionType.SINGLE_DOC -> viewModel.archiveSelectedLetters(tenantId = apiBaseUrl, letterId = letter!!.id.toString(), selectedFoldersList = selectedBrands)
            else -> {
                viewModel.archiveSelectedFolders(tenantId = apiBaseUrl, directoryId = trashFolder!!.id.toString(), selectedFoldersList = selectedBrands)
            }
        }
        }

    }

    /**
     * Multi-select sends the decoded request together with the current folder id, or "" when there
     * is none; single-select returns the letter instead of calling the view model.
     */
    private fun processAddToFolder() {
        AppUtility.logDebug(this, "processAddToFolderApi: ")
        when(isMultiSelect){
            true->viewModel.addToFolderMultiSelect(selectedFolder?.id.orEmpty(),addToFolderRequest)
            else-> {
                returnLetterResult()
            }
        }
    }

    /**
     * Multi-select archives through processStoreMultiple, and single-select stores the passed
     * letter through processStore.
     */
    private fun processArchive() {
        when(isMultiSelect) {
            true->processStoreMultiple()
            else-> processStore()
        }
    }

    /**
     * Builds a JSON metadata part and a file part and uploads them. For an outside file the title
     * is the file name cut before ".pdf": "Invoice 2.pdf" becomes title "Invoice 2" and fileName
     * "Invoice_2.pdf". Otherwise the letter's title is required. org.json's put with a null value
     * removes the key, so a null subtitle or reference date leaves that field out.
     */
    private fun uploadScannedFile() {
        val sourceFile = File(filePath!!)
        val metadata = JSONObject()
        val documentTitle: String =
            if (isFileFromOutside) (if (sourceFile.name.isNotEmpty()) sourceFile.name
                .substringBefore(".pdf") else getString(R.string.imported_doc)) else letter!!.title!!
        metadata.put("documentTitle", documentTitle)
        metadata.put("documentDescription", letter?.subtitle)
        metadata.put("senderName", SecurePreferences2.firstName + " " + SecurePreferences2.lastName)
        metadata.put("fileName", documentTitle.replace(" ", "_") + ".pdf")
        metadata.put("origin", "User uploaded")
        if (!isFileFromOutside) metadata.put("isGallero", true)
        metadata.put("documentReferenceDate", letter?.referenceDate)
        val documentTypes = arrayListOf<Any?>()
        // Only the letter's first type is sent.
        if (!letter?.types.isNullOrEmpty()) documentTypes.add(letter?.types!![0])
        metadata.put("documentTypes", JSONArray(documentTypes))
        if (!letter?.tags.isNullOrEmpty()) metadata.put("tags", JSONArray(letter?.tags))
        val parts = arrayListOf<MultipartBody.Part>()

        // Checked after the metadata is built but before the progress dialog is shown, so with
        // nothing selected the tap does nothing.
        if (LibConstants.archiveSelectedFolderList.isEmpty()) return
        // "-1" stands for storing the document without a folder
        if(LibConstants.archiveSelectedFolderList.containsKey("-1")) {
            metadata.put("isStored", true)
        }else{
        // Each selected folder becomes its own "folderIds" form field.
        for (selectedItems in LibConstants.archiveSelectedFolderList) {
            parts.add(
                MultipartBody.Part.createFormData("folderIds", selectedItems.value?.id!!)
            )
        }

        }
        // The file is sent under "files" with its own name, and the metadata as a text/plain body.
        // The outcome arrives as the "upload-invoice=success" or "upload-invoice=fail" event.
        val filePart = MultipartBody.Part.createFormData("files", sourceFile.name,
            sourceFile.asRequestBody("multipart/form-data".toMediaType()))
        val metadataBody = metadata.toString().toRequestBody("text/plain".toMediaType())
        showProgress()
        viewModel.uploadDocument(false, filePart, metadataBody, parts)
    }

    /**
     * Sends {"action":"STORE","destinationDirectoryIds":[...]} for the passed letter, with "-1"
     * removed from the ids. For example, picking "-1" and "F1" sends ["F1"], and picking only "-1"
     * sends [].
     */
    private fun processStore() {
        val selectedFolderIds = arrayListOf<String>()
        for (selectedItems in LibConstants.archiveSelectedFolderList) {
            selectedFolderIds.add(selectedItems.value?.id!!)
        }
        selectedFolderIds.remove("-1")
        val mReq = JSONObject()
        mReq.put("action","STORE")
        mReq.put("destinationDirectoryIds",JSONArray(selectedFolderIds))
        viewModel.updateLetterAction(requestJsonObject = mReq, objLetterboxModel = letter!!, action = "STORE")
    }

    /**
     * Names are joined before "-1" is removed. "A, B, " is trimmed to "A, B," and then loses the
     * final comma, giving "A, B"; with no picks the string stays empty. Each letter key in the
     * shared map gets an entry with empty source ids and the same destinations, and the keys are
     * also collected into directoryNames.
     */
    private fun processStoreMultiple() {
        val directoryNames= arrayListOf<String>()
        val selectedFolderIds = arrayListOf<String>()

        selectedNames = ""
        for((_,v) in LibConstants.archiveSelectedFolderList) {
            selectedFolderIds.add(v?.id!!)
            selectedNames += "${v.directory}, "
        }
        selectedNames = selectedNames.trim()
        if (selectedNames.lastIndex > 0) {
            selectedNames = selectedNames.dropLast(1)
        }
        selectedFolderIds.remove("-1")
        var modifications = JSONObject()
        for((k,_) in LibConstants.multiLetterSelectedList) {
            directoryNames.add(k!!)
            val modification = JSONObject()
            modification.put("sourceDirectoryIds",JSONArray())
            modification.put("destinationDirectoryIds", JSONArray(selectedFolderIds))
            modifications.put(k, modification)
        }
        var mRequest = JSONObject()
        mRequest.put("action",  "STORE" )
        mRequest.put("modifications",modifications)
        // processArchive calls this only in multi-select, so whenever a request was passed in, its
        // destinations are overwritten and its Gson form replaces the modifications body.
        when(isMultiSelect) {
           true-> {
                    archiveRequest?.run {
                        this.destinationDirectoryIds = selectedFolderIds
                        mRequest = JSONObject(Gson().toJson(archiveRequest))
                    }
           }
           else-> {

               }
        }
        // Completion arrives as "archive_select_multi_letter_list_success" or "_fail".
        viewModel.callArchiveMultiSelect(mRequest, directoryNames)
   }

    private fun onCodeReceived(code: Int) {
        onPageCountChanged(code)
    }

    private fun onMessageReceived(message: String) {
        showMessage(message)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        when(isLoading){
            true-> showLoading()
            else-> hideLoading()
        }
    }
    /**
     * Non-empty results are kept, and the adapter marks the matching rows (RESTORE passes true),
     * after which the done button is refreshed. The list is revealed on the first delivery even
     * when it is empty.
     */
    private fun onFirstPageLoaded(folders: List<ArchiveFolderData>) {
        if (folders.isNotEmpty()) {
            loadedFolders.addAll(folders)
            adapter.markItems(folders, operation == FolderAction.RESTORE)
            updateSelectButton()
        }
        if (binding.rvList.visibility != View.VISIBLE) {
            showListWithAnimation()
        }
    }

    /**
     * Paged handler. The list is animated in only for the page at offset 0. An empty page with
     * nothing loaded before shows the empty state. Otherwise the raw count grows, the page is
     * filtered and appended, and the empty view shows only when no folder rows (viewType 0) exist
     * and no pages remain.
     */
    private fun onFoldersLoaded(folders: List<ArchiveFolderData>) {
        if (pageOffset == 0 && binding.rvList.visibility != View.VISIBLE) {
            showListWithAnimation()
        }
        hasMorePages = folders.isNotEmpty()
        if (folders.isEmpty() && loadedCount == 0) {
            toggleEmptyState(true)
        } else {
            loadedCount += folders.size
            val filteredFolders = filterFolders(folders)
            adapter.appendItems(filteredFolders)
            val isEmpty = adapter.itemList.filter { it.viewType == 0 }.isEmpty()
            toggleEmptyState(isEmpty && !hasMorePages)
            // Everything on this page was filtered out, so the next page is requested right away
            if (isEmpty && hasMorePages) {
                fetchFolders(true)
            }
        }
        // Advances on every delivery, empty or not: 0, then 50, then 100.
        pageOffset += pageSize
    }

    /**
     * Failures close the progress dialog. Archive, restore and upload successes show the success
     * image and leave after 1000 ms; move and add-to-folder finish at once. Restore success marks
     * the inbox, archive and trash loaded flags and the dirty flag in AppState, while archive
     * success sets only inboxLoaded and marks a new letter as read.
     */
    private fun onUiEvent(event: String?) {
        when (event) {
            "restore_multi_letter_folder_fail",
            "upload-invoice=fail",
            "archive_select_multi_letter_list_fail",
            "send_archive_multi_letter_fail" -> dismissProgress()
            "archive_select_multi_letter_list_success" -> {
                progressDialog?.displaySuccessImageInProgressDialog()
                AppUtility.runDelayed(this, 1000L) { finishWithFolderNames() }
            }
            "restore_multi_letter_folder_success" -> {
                trackEvent("LETTERBOX_ARCHIVE_TRIGGER")
                AppState.inboxLoaded = true
                AppState.archiveLoaded = true
                AppState.trashLoaded = true
                AppState.dirty = true
                progressDialog?.displaySuccessImageInProgressDialog()
                AppUtility.runDelayed(this, 1000L) { finishWithTagArchive() }
            }
            "display_loader_with_success" -> showProgress()
            "multi_select_move_letter_folder_success" -> {
                AppUtility.logDebug(this, "notifyUI: Move success: ")
                finishWithResultOk()
            }
            "upload-invoice=success" -> {
                progressDialog?.displaySuccessImageInProgressDialog()
                AppUtility.runDelayed(this, 1000L) { navigateAfterUpload() }
            }
            "send_archive_multi_letter_success" -> {
                trackEvent("LETTERBOX_ARCHIVE_TRIGGER")
                if (letter?.isNewLetter == true) {
                    viewModel.setLetterFlagAsRead(false, letter?.id!!)
                }
                AppState.inboxLoaded = true
                progressDialog?.displaySuccessImageInProgressDialog()
                AppUtility.runDelayed(this, 1000L) { finishWithArchiveResult() }
            }
            "multi_select_add_to_folder_success" -> {
                AppUtility.logDebug(this, "notifyUI: AddToFolder success: ")
                finishWithResultOk()
            }
        }
    }

    /**
     * Drops pre-selected ids, then rows whose id already appears in the adapter, such as the root
     * entry or the pre-chosen upload folder, and finally applies the operation's own filter.
     */
    fun filterFolders(apiList: List<ArchiveFolderData>): List<ArchiveFolderData> {
        val notPreSelected = apiList.filterNot { preSelectedIds.contains(it.id) }
        var filteredFolders = AppUtility.removeDuplicates(notPreSelected, adapter.itemList) { first, second ->
            if (first.id != second.id) 1 else 0
        }
        filteredFolders = when (operation) {
            FolderAction.ADD_TO_FOLDER -> filterForAddToFolder(filteredFolders)
            FolderAction.MOVE -> filterForMove(filteredFolders)
            FolderAction.UPLOAD_SCANNED_OR_FILE -> filterForUpload(filteredFolders)
            FolderAction.RESTORE -> filterForRestore(filteredFolders)
            else -> filteredFolders
        }
        return filteredFolders
    }

    fun filterForAddToFolder(apiList: List<ArchiveFolderData>): List<ArchiveFolderData> {
        var filteredFolders = apiList
        selectedFolder?.let { folder ->
            filteredFolders = apiList.filter { it.id != folder.id }
        }
        return filteredFolders
    }

    /**
     * The current folder stays when it has sub folders, but is mutated to disabled; without sub
     * folders it is removed. When folders rather than documents are moved, the current folder is
     * removed in either case, as is every folder that is itself in the shared move selection.
     * Example: documents moved out of F with sub folders show F disabled.
     */
    fun filterForMove(apiList: List<ArchiveFolderData>): List<ArchiveFolderData> {
        var filteredFolders = apiList
        val currentFolder = apiList.firstOrNull { it.id == selectedFolder!!.id }
        if (currentFolder != null) {
            if (currentFolder.hasSubFolders) {
                currentFolder.isFolderDisabled = true
            } else {
                filteredFolders = apiList.filter { it.id != selectedFolder!!.id }
            }
            if (selectionType != SelectionType.SINGLE_DOC && selectionType != SelectionType.MULTI_DOC) {
                filteredFolders = filteredFolders.filter { it.id != selectedFolder!!.id }
            }
        }
        if (selectionType != SelectionType.SINGLE_DOC && selectionType != SelectionType.MULTI_DOC) {
            filteredFolders = filteredFolders.filter { !LibConstants.multiFolderSelectedList.containsKey(it.id) }
        }
        return filteredFolders
    }

    /**
     * Restore keeps every folder that survived the shared filtering.
     */
    fun filterForRestore(apiList: List<ArchiveFolderData>): List<ArchiveFolderData> {
        return apiList
    }

    /**
     * Same rule as add-to-folder: only the passed folder is removed.
     */
    fun filterForUpload(apiList: List<ArchiveFolderData>): List<ArchiveFolderData> {
        var filteredFolders = apiList
        selectedFolder?.let { folder ->
            filteredFolders = apiList.filter { it.id != folder.id }
        }
        return filteredFolders
    }

    /**
     * Fires only when the scroll reaches the exact bottom, scrollY equal to content height minus
     * view height: content 3000 in an 1800-high view triggers at 1200.
     */
    private fun setupScrollListener() {
        binding.nsMainScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val childHeight: Int = v.getChildAt(0).measuredHeight
            val nestedScrollViewHeight: Int = v.measuredHeight
            if (scrollY == childHeight - nestedScrollViewHeight) {
                if(hasMorePages) {
                    fetchFolders()
                }
            }
        })

    }

    /**
     * Clearing hasMorePages first stops further scroll events from starting a second request until
     * onFoldersLoaded sets it again.
     */
    private fun fetchFolders(isInitialLoad: Boolean = false) {
        hasMorePages = false
        viewModel.fetchFolderPage(isInitialLoad, apiBaseUrl, "", pageOffset, pageSize)
    }

    /**
     * Controls whether the adapter lets rows be picked. MOVE and RESTORE of documents return
     * false, and any operation not listed throws, so selectionType must already be computed when
     * this runs.
     */
    private fun isFolderSelectionEnabled(): Boolean =
        when (operation) {
            FolderAction.ARCHIVE,
            FolderAction.ADD_TO_FOLDER,
            FolderAction.UPLOAD_SCANNED_OR_FILE -> true

            FolderAction.MOVE,
            FolderAction.RESTORE -> when (selectionType) {
                SelectionType.SINGLE_DOC,
                SelectionType.MULTI_DOC            -> false
                else                    -> true
            }

          else -> throw RuntimeException("Implementation Pending")
        }

    /**
     * Enables done only while the shared selection is non-empty, dimming it to 40% opacity
     * otherwise.
     */
    private fun updateSelectButton() {
        if (LibConstants.archiveSelectedFolderList.isEmpty()) {
            binding.layoutMenuArchive.doneButton.alpha = 0.4f
            binding.layoutMenuArchive.doneButton.isEnabled = false
        } else {
            binding.layoutMenuArchive.doneButton.alpha = 1f
            binding.layoutMenuArchive.doneButton.isEnabled = true
        }
    }

    /**
     * Sets the search row's visibility. ADD_TO_FOLDER shows it in single-select or when exactly
     * one letter is selected, MOVE always hides it, and every other operation shows it.
     */
    fun refreshSelectButton() {
        binding.layoutMenuArchive.rlSearchView.visibility =  when (operation) {
            FolderAction.ADD_TO_FOLDER -> if(LibConstants.multiLetterSelectedList.size==1 || !isMultiSelect) View.VISIBLE else View.GONE
            FolderAction.MOVE -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * The dialog cannot be cancelled by the user, and show is skipped if it is already visible.
     */
    private fun showProgress() {
        if (progressDialog == null) progressDialog = LoadingDialog(this)
        progressDialog?.setCancelable(false)
        if(progressDialog != null && !progressDialog!!.isShowing) progressDialog!!.show()
    }

    /**
     * Errors while dismissing are only logged, and the reference is always cleared so that a later
     * showProgress creates a new dialog.
     */
    private fun dismissProgress() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            AppUtility.logError(this, "Error : ", e)
        } finally {
            progressDialog = null
        }
    }

}
