/*
 * Connects the archive screens to KlaraRepository. Public functions start coroutines that call the
 * repository, or hand this ViewModel to helper objects such as the Fetch and Continuation classes.
 * Results land in MutableLiveData fields the UI observes. Many calls raise the inherited loading
 * flag around a request, post a string key to toastMessage on success, and pass failures to
 * ApiErrorHandler with pageCount and toastMessage. Multi-select moves and folder adds read the
 * current selection from LibConstants maps and build one LetterModification per selected letter. A
 * companion progressList, shared by every instance, records letters whose remove or trash request
 * has started.
 */
package archive.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.apierror.ApiErrorHandler
import app.apierror.NetworkHelper
import app.apierror.Result2
import app.apierror.exhaustive
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.res.StringRes
import app.state.AppLogger
import com.valrelin.utilities.helper.LibConstants
import app.state.ResultState
import app.state.StringUtils
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.LetterModification
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.SearchLetterResponse
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.TrashFolderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import androidx.lifecycle.viewModelScope
import app.apierror.Result2 as Result

/**
 * Holds the archive screens' LiveData and starts every archive request. Each public call checks
 * connectivity first and returns without launching anything when offline.
 *
 * Every request runs in viewModelScope, which uses the main dispatcher, so LiveData values can be
 * set directly with .value. The jobs are cancelled when the ViewModel is cleared. When status is
 * false, no loading indicator is raised for the call.
 */
class ArchiveViewModel(
    application: Application,
    private val networkHelper: NetworkHelper,
    internal val repository: KlaraRepository,
) : BaseViewModel(application) {

    /**
     * These lists are public, and the helper objects launched below receive the whole ViewModel
     * through this@ArchiveViewModel, so those helpers can write to these fields directly.
     */
    val brandedFolders = MutableLiveData<List<ArchiveBrandedUnbrandedFolderData>>()
    val unbrandedFolders = MutableLiveData<List<ArchiveBrandedUnbrandedFolderData>>()
    val folderList = MutableLiveData<List<ArchiveBrandedUnbrandedFolderData>>()
    /**
     * Set by getBrandedFolderData when the repository returns the branded folder for the id it was
     * given.
     */
    val folderData = MutableLiveData<ArchiveBrandedUnbrandedFolderData>()
    val folderDetail = MutableLiveData<ArchiveBrandedUnbrandedFolderData>()
    val trashFolders = MutableLiveData<List<TrashFolderData>>()
    val letterList = MutableLiveData<List<LetterboxModel>>()
    /**
     * Set by getArchiveLetterList when its paged letter request succeeds.
     */
    val searchResult = MutableLiveData<SearchLetterResponse>()
    /**
     * Set by getArchiveLetterListByDirectory with the page of letters returned for one directory.
     */
    val letterBoxResponse = MutableLiveData<LetterBoxResponse>()
    val letterboxList = MutableLiveData<List<LetterboxModel>>()

    val count = MutableLiveData<Int>()
    val unreadCount = MutableLiveData<Int>()
    val letterDetail = MutableLiveData<LetterboxModel>()
    val messageLive = MutableLiveData<String>()

    val downloadKey = MutableLiveData<String>()
    val letterUpdate = MutableLiveData<LetterboxModel>()
    val letterDelete = MutableLiveData<LetterboxModel>()

    private val sharedFolders = MutableLiveData<List<ArchiveBrandedUnbrandedFolderData>>()
    /**
     * Receives the letter id, not a link, once setLetterFlagAsRead succeeds.
     */
    val downloadLink = MutableLiveData<String>()
    /**
     * Receives the text of the response data from fetchMultiLetterDownloadKey.
     */
    val downloadUrl = MutableLiveData<String>()

    val loadingState = MutableLiveData<Boolean>()
    val successState = MutableLiveData<Boolean>()
    /**
     * Busy flag set only by getArchiveLetterList, which uses it instead of loading when status is
     * true.
     */
    val refreshState = MutableLiveData<Boolean>()

    /**
     * Filled by getArchiveFoldersListWithPaging with the folders the repository returns.
     */
    val folderTree = MutableLiveData<List<ArchiveFolderData>>()
    val archiveFolders = MutableLiveData<List<ArchiveFolderData>>()

    var selectedLetter: LetterboxModel? = null
    var pendingCount: Int? = null
    var currentFolderId: String? = null
    var securityCode: String? = null
    /**
     * Pairs of position and id. The private setter means outside code can change the list's
     * contents but cannot replace the list itself.
     */
    var selectedFolders = ArrayList<Pair<Int, String>>()
        private set
    var movedLetter: LetterboxModel? = null
    var totalCount: Int? = null
    /** The letter shown before the one opened last; put back in its list when its delete is undone. */
    var previousLetter: LetterboxModel? = null
    /** Pairs of list position and letter id whose delete waits for the user's answer in the pop-up. */
    val pendingDeleteLetters = ArrayList<Pair<Int, String>>()

    val uploadMessage = MutableLiveData<String>()
    val moveMessage = MutableLiveData<String>()
    /**
     * deleteMessage, markMessage and toastMessage2 each receive the first id argument of one
     * request on success: setDocumentPublic, setFolderPrivate and setFolderPublic, in that order.
     */
    val deleteMessage = MutableLiveData<String>()
    val markMessage = MutableLiveData<String>()
    val toastMessage2 = MutableLiveData<String>()
    val letterMapLive = MutableLiveData<List<LetterboxModel>>()

    internal val letterMap = mutableMapOf<String, LetterboxModel>()
    /**
     * Private scope used only by loadLetters. The SupervisorJob takes the inherited context's Job
     * as its parent, so cancelling that parent cancels this scope. A child that fails does not
     * cancel its siblings or the parent.
     */
    private val scope = CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))
    val pendingLetters = MutableLiveData<List<LetterboxModel>>()
    val letterLive = MutableLiveData<LetterboxModel>()

    /**
     * When offline, posts the no-internet key with postValue, which may be called from any thread.
     * When online, null search text and filter become empty strings. getArchiveLetterList launches
     * its own coroutine, so no launch is needed here.
     */
    fun fetchFolders(reload: Boolean = true, page: Int, pageSize: Int, searchText: String? = null, filter: String? = null) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // Positional trace: page fills getArchiveLetterList's pageSize slot and pageSize fills its
        // page slot. The repository gets them in that order, so page 2 with pageSize 20 arrives as
        // (2, 20, searchText, filter).
        getArchiveLetterList(reload, page, pageSize, searchText.orEmpty(), filter.orEmpty())
    }

    fun fetchSubFolders(reload: Boolean = true, tenantId: String, parentId: String = "", sortField: String? = null, sortMode: String? = null, withTrash: Boolean = false) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // Builds an UnbrandedFolderListFetch from this ViewModel and the arguments, with null sort
        // values turned into empty strings, and invokes the object inside the coroutine.
        launch { UnbrandedFolderListFetch(reload, this@ArchiveViewModel, tenantId, parentId, sortField.orEmpty(), sortMode.orEmpty(), withTrash)() }
    }

    fun fetchDirectoryPage(reload: Boolean, tenantId: String, directoryId: String, page: Int, pageSize: Int, searchText: String?, filter: String?) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // After passing through getArchiveLetterListByDirectory's slots, the arguments reach the
        // repository as (tenantId, directoryId, page, pageSize, searchText, filter). Null text and
        // filter are sent as empty strings.
        getArchiveLetterListByDirectory(reload, tenantId, directoryId, page, pageSize, searchText.orEmpty(), filter.orEmpty())
    }

    fun fetchFolderContents(reload: Boolean = false, tenantId: String, parentId: String = "") {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { getUnbrandedFolderListForMoveFolders(reload, tenantId, parentId) }
    }

    fun fetchSenderLetters(reload: Boolean, senderTenantId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // senderTenantId becomes getBrandedFolderData's folderId. That helper launches its own
        // coroutine and writes folderData.
        getBrandedFolderData(reload, senderTenantId)
    }

    fun searchFolders(reload: Boolean = true, tenantId: String, sortField: String? = null, sortOrder: String? = null) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // Calls execute on a BrandedFolderListContinuation, with a null sort field or order passed
        // as an empty string.
        launch { BrandedFolderListContinuation(reload, this@ArchiveViewModel, tenantId, sortField.orEmpty(), sortOrder.orEmpty()).execute() }
    }

    fun fetchSenderLetterPage(reload: Boolean, tenantId: String, senderTenantId: String, page: Int, pageSize: Int, searchText: String?, filter: String?) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { BrandedLetterListContinuation(reload, this@ArchiveViewModel, tenantId, senderTenantId, page, pageSize, searchText.orEmpty(), filter.orEmpty()).execute() }
    }

    fun markAsReadUnreadMultiple(markAsReadUnreadMultipleLetterRequest: MarkAsReadUnreadMultipleLetterRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // loading is posted true before the request and false after either outcome. Only the
        // success path posts the read/unread key.
        launch {
            loading.postValue(true)
            when (val result = repository.markAsReadUnreadMultipleLetter(markAsReadUnreadMultipleLetterRequest)) {
                is Result2.Success -> {
                    toastMessage.postValue("success_full_read_unread_multiple_letters")
                }

                is Result2.Error -> {
                    ApiErrorHandler(result, pageCount, false, toastMessage)
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Moves the letters and folders selected in the LibConstants maps. When folders is null, the
     * request body is built here from those maps. Otherwise the caller's body is sent with only
     * its destination list replaced.
     */
    fun moveMultiSelected(currentFolderId: String, folders: MoveMultipleLettersAndFolders?, returnOnly: Boolean) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch {
            loading.postValue(true)
            // Null keys become empty strings and are dropped together with the root id "-1". For
            // example, keys {null, "-1", "a7"} give ["a7"].
            val destIds = LibConstants.archiveSelectedFolderList.keys.map { it ?: "" }.filter { it != "" && it != "-1" }

            val body = if (folders == null) {
                // Same null-to-empty filter, so neither letterIds nor folderIds ever contains an
                // empty id.
                val letterIds = LibConstants.multiLetterSelectedList.keys.map { it ?: "" }.filter { it != "" }
                val folderIds = LibConstants.multiFolderSelectedList.keys.map { it ?: "" }.filter { it != "" }
                // The root is never sent as a source: currentFolderId "-1" gives an empty list,
                // and "f3" gives ["f3"].
                val sourceIds = listOf(currentFolderId).filter { it != "-1" }
                val letterModifications: MutableMap<String, LetterModification> = LinkedHashMap()
                AppLogger.log(this, "multiSelect move: letterMap: $letterModifications")
                // With destination folders chosen, every letter moves out of the current folder;
                // otherwise each letter keeps its existing folders.
                if (destIds.isNotEmpty()) {
                    LibConstants.multiLetterSelectedList.forEach { k, _ ->
                        if (!k.isNullOrBlank()) {
                            // With destinations chosen, every selected letter gets the current
                            // folder as its only source, or no source at the root ("-1").
                            letterModifications[k] = LetterModification(if (currentFolderId == "-1") emptyList() else listOf(with(StringUtils) { currentFolderId.stringOrDefault() }), destIds)
                        }
                    }
                } else {
                    LibConstants.multiLetterSelectedList.forEach { k, letter ->
                        if (!k.isNullOrBlank()) {
                            // A null letter, a null directoryIds list, and null or empty entries
                            // are all dropped. A letter with directoryIds [null, "d1"] gets
                            // sources ["d1"].
                            val top = letter?.directoryIds?.map { it ?: "" }?.filter { it != "" } ?: emptyList()
                            letterModifications[k] = LetterModification(top, destIds)
                        }
                    }
                }
                // userEmail!! throws inside the coroutine if no email is stored, before any
                // request goes out. An empty modification map is sent as null because of takeIf.
                MoveMultipleLettersAndFolders(
                    letterIds = letterIds,
                    customFolderIds = folderIds,
                    sourceDirectoryIds = sourceIds,
                    destinationDirectoryIds = destIds,
                    byUser = SecurePreferences2.userEmail!!,
                    lettersModifications = letterModifications.takeIf { it.isNotEmpty() },
                )
            } else {
                // The caller's object is changed in place, so afterwards its
                // destinationDirectoryIds hold the current folder selection.
                folders.destinationDirectoryIds = destIds
                folders
            }

            // Success posts the move key. Failure goes to ApiErrorHandler, and loading is cleared
            // after either branch.
            when (val result = repository.callMoveMultiSelectLetterAndFolders(body)) {
                is Result2.Success -> toastMessage.postValue("multi_select_move_letter_folder_success")
                is Result2.Error -> ApiErrorHandler(result, pageCount, false, toastMessage)
            }
            loading.postValue(false)
        }
    }

    fun archiveSelectedFolders(reload: Boolean = true, tenantId: String, directoryId: String, selectedFoldersList: ArrayList<String>) {
        if (!networkHelper.isNetworkAvailable()) {
            // Calls in this group report being offline by setting pageCount with setValue.
            // LiveData allows that only on the main thread, so these functions must be called from
            // it.
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        launch { restoreMultipleFolders(reload, tenantId, directoryId, selectedFoldersList) }
    }

    fun fetchArchiveRoot(reload: Boolean) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        launch { FilterLettersTypeContinuation(reload, this@ArchiveViewModel).execute() }
    }

    fun fetchLettersPage(reload: Boolean) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        launch { FilterLettersYearsContinuation(reload, this@ArchiveViewModel).execute() }
    }

    fun archiveSelectedLetters(reload: Boolean = true, tenantId: String, letterId: String, selectedFoldersList: ArrayList<String>) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        launch { restoreMultipleLetters(reload, tenantId, letterId, selectedFoldersList) }
    }

    fun fetchFolderTree(reload: Boolean = true, tenantId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        launch { restoreMultipleFoldersCoroutine(reload, tenantId) }
    }

    fun searchLetters(reload: Boolean, tenantId: String, searchText: String, page: Int, pageSize: Int) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        launch { searchSubFolderCoroutine(reload, tenantId, searchText, page, pageSize) }
    }

    /**
     * historyEntry defaults to true and is passed, with the ids, to LetterDetailContinuation,
     * whose execute runs inside the coroutine.
     */
    fun fetchLetterDetail(reload: Boolean = true, tenantId: String, letterId: String, historyEntry: Boolean = true) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { LetterDetailContinuation(reload, this@ArchiveViewModel, tenantId, letterId, historyEntry).execute() }
    }

    fun fetchLetterById(reload: Boolean = true, letterId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { setDocumentPrivateCoroutine(reload, letterId) }
    }

    fun verifySecurityCode(reload: Boolean = true, letterId: String, securityCode: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // setDocumentPublic takes letterId in its folderId slot and securityCode in its documentId
        // slot. On success, deleteMessage therefore receives the letterId.
        setDocumentPublic(reload, letterId, securityCode)
    }

    fun fetchMultiLetterDownloadKey(multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch {
            loading.postValue(true)
            when (val result = repository.getMultiLetterDownloadKey(multiLetterDownloadKeyRequest)) {
                is Result2.Success -> downloadUrl.postValue(result.data.string())
                is Result2.Error -> ApiErrorHandler(result, pageCount, false, toastMessage)
            }
            loading.postValue(false)
        }
    }

    fun fetchFolderById(reload: Boolean = true, folderID: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // setFolderPrivate launches its own coroutine. On success, markMessage receives folderID.
        setFolderPrivate(reload, folderID)
    }

    fun searchLetterList(
        reload: Boolean = true,
        searchText: String? = null,
        tags: String? = null,
        years: String? = null,
        months: String? = null,
        types: String? = null,
        sortField: String? = null,
        sortMode: String? = null,
        from: Int,
        size: Int,
        isStored: Boolean = false,
        includeDeleted: Boolean = true,
        isFromLetterBoxActivity: Boolean = false,
        isFromTrash: Boolean = false,
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // Every nullable filter and sort value becomes an empty string. from, size and the four
        // flags are passed to SearchLetterListFetch unchanged.
        launch { SearchLetterListFetch(reload, this@ArchiveViewModel, searchText.orEmpty(), tags.orEmpty(), years.orEmpty(), months.orEmpty(), types.orEmpty(), sortField.orEmpty(), sortMode.orEmpty(), from, size, isStored, includeDeleted, isFromLetterBoxActivity, isFromTrash)() }
    }

    fun fetchFolderInfo(reload: Boolean = true, folderID: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // setFolderPublic launches its own coroutine. On success, toastMessage2 receives folderID.
        setFolderPublic(reload, folderID)
    }

    fun fetchSelectedFolders(reload: Boolean = true, selectedFoldersRequest: SelectedFoldersRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        launch { SelectedDirectoriesFetch(reload, this@ArchiveViewModel, selectedFoldersRequest)() }
    }

    fun fetchLetterInfo(reload: Boolean, letterId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        // setLetterFlagAsRead launches its own coroutine. On success, downloadLink receives
        // letterId.
        setLetterFlagAsRead(reload, letterId)
    }

    fun markLetterUnread(reload: Boolean = true, letterId: String, markUnreadLetterRequest: MarkUnreadLetterRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { MarkUnreadLettersContinuation(reload, this@ArchiveViewModel, letterId, markUnreadLetterRequest).execute() }
    }

    /**
     * Adds the selected letters to the folders picked in LibConstants.archiveSelectedFolderList.
     * The per-letter modification map is always built, but it is only sent when letterData is
     * null, because a caller's letterData is used as given.
     */
    fun addToFolderMultiSelect(currentFolderId: String, letterData: AddToFolderMultiLetter?) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch {
            loading.postValue(true)
            // Same filter as in moveMultiSelected: null, empty and "-1" keys are left out of the
            // destinations.
            val destIds = LibConstants.archiveSelectedFolderList.keys.map { it ?: "" }.filter { it != "" && it != "-1" }

            val letterModifications: MutableMap<String, LetterModification> = LinkedHashMap()
            // Inside a folder the letters are linked from that folder ("-1" is the root);
            // otherwise each letter keeps its existing folders.
            if (currentFolderId.isNotEmpty()) {
                LibConstants.multiLetterSelectedList.forEach { k, _ ->
                    if (!k.isNullOrBlank()) {
                        // For example, currentFolderId "f3" gives sources ["f3"] and "-1" gives
                        // none. In both cases the destinations are destIds.
                        letterModifications[k] = LetterModification(if (currentFolderId == "-1") emptyList() else listOf(currentFolderId), destIds)
                    }
                }
            } else {
                LibConstants.multiLetterSelectedList.forEach { k, letter ->
                    if (!k.isNullOrBlank()) {
                        val top = letter?.directoryIds?.map { it ?: "" }?.filter { it != "" } ?: emptyList()
                        letterModifications[k] = LetterModification(top, destIds)
                    }
                }
            }
            // With the ?. call, a caller-supplied letterData is updated in place. When letterData
            // is null, nothing happens here and the object built below carries destIds instead.
            letterData?.destinationDirectoryIds = destIds
            AppLogger.log(this, "multiSelect move: letterMap: $letterModifications")

            // The fallback body needs a stored userEmail. If none is stored, !! throws inside the
            // coroutine before the request.
            val ld = letterData ?: AddToFolderMultiLetter(
                SecurePreferences2.userEmail!!,
                destIds,
                letterModifications,
            )

            when (val result = repository.callAddToFolderMultiSelectLetters(ld)) {
                is Result2.Success -> toastMessage.postValue("multi_select_add_to_folder_success")
                is Result2.Error -> ApiErrorHandler(result, pageCount, false, toastMessage)
            }
            loading.postValue(false)
        }
    }

    fun uploadDocument(reload: Boolean, multipartBody: MultipartBody.Part, metadata: RequestBody, folderIds: List<MultipartBody.Part>) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { archiveScannedDoc(reload, multipartBody, metadata, folderIds.toMutableList()) }
    }

    fun callArchiveMultiSelect(jsonObject: JSONObject, tmpSelectedLetterIdList: ArrayList<String>) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch {
            // No loading flag is set for this request; this key is posted to toastMessage before
            // the call instead.
            toastMessage.postValue("display_loader_with_success")

            when (val result = repository.callArchiveMultiSelectLetter(jsonObject)) {
                is Result2.Success -> {
                    // highlightLetterIds is read, extended with the ids just archived, and
                    // assigned back through the property so its setter receives the grown list.
                    val tmpList = SecurePreferences2.highlightLetterIds
                    tmpList.addAll(tmpSelectedLetterIdList)
                    SecurePreferences2.highlightLetterIds = tmpList

                    toastMessage.postValue("archive_select_multi_letter_list_success")
                }
                is Result2.Error -> {
                    // A failure runs ApiErrorHandler first and then posts the fail key to the same
                    // toastMessage.
                    ApiErrorHandler(result, pageCount, false, toastMessage)
                    toastMessage.postValue("archive_select_multi_letter_list_fail")
                }
            }
        }
    }

    /**
     * Only the REMOVE action records the letter as STARTED in the shared progressList before the
     * request. Any other action starts the request with no progress entry.
     */
    fun updateLetterAction(reload: Boolean = true, requestJsonObject: JSONObject, objLetterboxModel: LetterboxModel, action: String) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }

        // pair holds the letter id as text. It is handed, with lock and the letter, to
        // callArchiveSingleLetter.
        val pair = objLetterboxModel.id.toString()
        var lock = Any()
        if (action == "REMOVE") {
            synchronized(lock) {
                progressList.add(Pair(objLetterboxModel.id.toString(), ResultState.STARTED.toString()))
            }
        }

        launch { callArchiveSingleLetter(reload, action, requestJsonObject, pair, lock, objLetterboxModel) }
    }

    fun refreshLetter(objLetterboxModel: LetterboxModel, reload: Boolean = true) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        val lock = Any()
        launch { UndoLetterBoxContinuation(reload, this@ArchiveViewModel, objLetterboxModel, lock).execute() }
    }

    fun deleteMultipleLetters(objDeleteMultipleLetterRequest: DeleteMultipleLetterRequest, reload: Boolean = true) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { callDeleteMultiSelectLetter(reload, objDeleteMultipleLetterRequest) }
    }

    fun renameFolder(reload: Boolean = true, folderData: NewFolderModel, tenantId: String, folderId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { UpdateFolderContinuation(reload, this@ArchiveViewModel, folderId = folderId, model = folderData, userTenantId = tenantId).execute() }
    }

    fun createFolder(reload: Boolean = true, folderData: NewFolderModel, tenantId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { createFolderCoroutine(reload, tenantId, folderData) }
    }

    fun uploadInvoiceDoc(multipartBody: MultipartBody.Part, metadata: RequestBody) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch {
            loading.postValue(true)
            // Both branches clear loading before reporting, so no reset follows the when.
            when (val result = repository.uploadInvoiceDoc(multipartBody, metadata)) {
                is Result2.Success -> {
                    loading.postValue(false)
                    toastMessage.postValue("upload-invoice=success")
                }
                is Result2.Error -> {
                    loading.postValue(false)
                    ApiErrorHandler(result, pageCount, false, toastMessage)
                }
            }.exhaustive
        }
    }

    /**
     * API - DeleteMultipleLetter
     * Delete letter
     */

    fun deleteLetters(objDeleteMultipleLetterRequest: DeleteMultipleLetterRequest, parentDirectoryId: String = "", reload: Boolean = true, objLetterboxModel: LetterboxModel? = null, folderData: ArchiveBrandedUnbrandedFolderData? = null) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }

        var moveToTrash = false
        if (objLetterboxModel != null) {
            moveToTrash = true
        }

        var lock = Any()
        if (moveToTrash) {
            synchronized(lock) {
                progressList.add(Pair(with(StringUtils) { objLetterboxModel?.id.stringOrDefault() }, ResultState.STARTED.toString()))
            }
        }

        launch { deleteMultipleLettersCoroutine(reload, objDeleteMultipleLetterRequest, parentDirectoryId, moveToTrash, lock, objLetterboxModel, folderData) }
    }

    fun fetchTags(reload: Boolean, tenantId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        launch { TagListFetch(reload, this@ArchiveViewModel, tenantId)() }
    }

    /**
     * Unlike the other public calls, this one has no connectivity check. It runs in the private
     * supervisor scope and passes the launched coroutine's own scope to fetchAiStatusCoroutine.
     */
    fun loadLetters(list: List<LetterboxModel>) {
        scope.launch { fetchAiStatusCoroutine(list, this) }
    }

    fun fetchDirectoryLetters(reload: Boolean = true, directoryId: String, page: Int, pageSize: Int) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { TrashDocumentsFetch(reload, this@ArchiveViewModel, directoryId, page, pageSize)() }
    }

    fun fetchDirectoryFolders(directoryId: String, reload: Boolean = false) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { TrashFoldersFetch(reload, this@ArchiveViewModel, directoryId)() }
    }

    fun fetchFolderPage(reload: Boolean, tenantId: String, parentId: String, page: Int, pageSize: Int) {
        if (!networkHelper.isNetworkAvailable()) {
            pageCount.value = StringRes.Conect_To_Any_Network
            return
        }
        // After passing through getArchiveFoldersListWithPaging's slots, tenantId, parentId, page
        // and pageSize reach the repository in that order. For example, page 1 and pageSize 50
        // arrive as (tenantId, parentId, 1, 50).
        getArchiveFoldersListWithPaging(reload, tenantId, page, pageSize, parentId)
    }

    fun fetchDirectoryItems(reload: Boolean = false, directoryId: String = "", historyEntry: Boolean = false) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("no-internet-connection")
            return
        }
        launch { UnbrandedFolderDataFetch(reload, this@ArchiveViewModel, directoryId, historyEntry)() }
    }

    companion object {
        /**
         * Kept in the companion, so one list is shared by every ArchiveViewModel instance and
         * outlives any single one. The private setter stops other code from replacing it but not
         * from adding to it. Entries pair a letter id with a ResultState name.
         */
        var progressList = ArrayList<Pair<String, String>>()
            private set
    }

    // The requests below (the former .kt part) run the calls the public functions above name; their
    // parameters are handed to the repository in order, whatever their names say.

    fun setDocumentPublic(status: Boolean, folderId: String, documentId: String) {
        // Success posts the first id to deleteMessage, and failure goes to ApiErrorHandler.
        // Callers pass letterId and securityCode here.
        viewModelScope.launch {

            if (status)
                loading.value = true

            val response = repository.setDocumentPublic(folderId, documentId)
            // loading is cleared as soon as the repository returns, whatever status is. When
            // status is true, each branch clears it again.
            loading.value = false
            when (response) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    deleteMessage.value = folderId
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    // ApiErrorHandler gets pageCount and, by name, toastMessage as notifyUi; its
                    // remaining parameters keep their defaults.
                    ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                }
            }
        }
    }

    fun getArchiveFoldersListWithPaging(status: Boolean, search: String, pageSize: Int, page: Int, letterType: String) {
        viewModelScope.launch {
            if (status)
                loading.value = true


            // The repository takes search and letterType before pageSize and page, so the fourth
            // argument this function receives is sent second.
            when (val response = repository.getArchiveFoldersListWithPaging(search, letterType, pageSize, page)) {
                is Result.Success -> {

                    if (status)
                        loading.value = false
                    folderTree.value = response.data
                }
                is Result.Error -> {

                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                }
            }.exhaustive
        }
    }

    fun setFolderPrivate(status: Boolean, folderId: String) {
        viewModelScope.launch {

            if (status)
                loading.value = true

            val response = repository.setFolderPrivate(folderId)
            loading.value = false
            when (response) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    markMessage.value = folderId
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                }
            }
        }
    }

    fun getArchiveLetterList(status: Boolean, pageSize: Int, page: Int, folderId: String, letterSubject: String) {
        viewModelScope.launch {

            if (status)
                // This request shows progress through refreshState, not loading. The flag is reset
                // in both branches when status is true.
                refreshState.value = true
            when (val response = repository.getArchiveLetterList(pageSize, page, folderId, letterSubject)) {
                is Result.Success -> {
                    if (status)
                        refreshState.value = false
                    searchResult.value = response.data
                }
                is Result.Error -> {
                    if (status)
                        refreshState.value = false
                    ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                }
            }
        }
    }

    fun setFolderPublic(status: Boolean, folderId: String) {
        viewModelScope.launch {

            if (status)
                loading.value = true
            val response = repository.setFolderPublic(folderId)
            loading.value = false
            when (response) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    toastMessage2.value = folderId
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                }
            }
        }
    }

    fun getArchiveLetterListByDirectory(status: Boolean, search: String, folderId: String, pageSize: Int, page: Int, letterType: String, currentDirectory: String) {
        viewModelScope.launch {
            if (status)
                loading.value = true
            // Sent to the repository in declared order. From fetchDirectoryPage, that is tenantId,
            // directoryId, page, pageSize, searchText, filter.
            when (val response = repository.getArchiveLetterListByDirectory(search, folderId, pageSize, page, letterType, currentDirectory)) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    letterBoxResponse.value = response.data
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                }
            }.exhaustive
        }
    }

    fun setLetterFlagAsRead(status: Boolean, letterId: String) {
        viewModelScope.launch {
            if (status)
                loading.value = true
            when (val response = repository.setLetterFlagAsRead(letterId)) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    // downloadLink receives the letter id that was sent, not data from the
                    // response.
                    downloadLink.value = letterId
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                }
            }.exhaustive
        }

    }

    fun getBrandedFolderData(status: Boolean, folderId: String) {
        viewModelScope.launch {

            if (status)
                loading.value = true
            when (val response = repository.getBrandedFolderData(folderId)) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    // The branded folder returned for folderId replaces folderData. On failure,
                    // folderData keeps its previous value.
                    folderData.value = response.data
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                }
            }.exhaustive
        }
    }
}
