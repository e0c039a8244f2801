/*
 * Backs the archive screens: most public methods check connectivity, launch a coroutine, call one
 * KlaraRepository operation and map the ApiResult onto LiveData as a progress flag, a payload or a
 * message key, routing failures to ErrorHandler. Offline, they post a no-internet message or set
 * errorData instead of calling the repository. Letter deletes and single-letter archive calls log
 * STARTED, SUCCESS or FAIL entries in the companion's deleteStatuses under a lock on the companion
 * object. Multi-select moves and add-to-folder requests are built from the LibConstants selection
 * maps. Sender rooms are fetched and cached, then matched by a single joinedRooms collector on
 * rustManager, which rebuilds sidebarItems and posts them to loadingData.
 */
package com.valrelin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterModification
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.RestoreMultipleLettersAndFolders
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.helper.DeleteLetterStatus
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.ResultDispatcher
import json.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.j_2
import okhttp3.l_2
import okhttp3.n_2
import resources.ErrorCode
import com.valrelin.data.model.SenderRooms
import timber.log.Timber

/**
 * Holds no remote logic itself: networkHelper decides whether a call is attempted, and every
 * network operation is delegated to repository, whose ApiResult each method maps onto the LiveData
 * fields below.
 */
class ArchiveViewModel(
    application: Application,
    private val networkHelper: NetworkHelper,
    private val repository: KlaraRepository
) : BaseViewModel(application) {

    /**
     * Every LiveData here is typed Any, so observers must cast the payload to the result type they
     * expect. Values are set with postValue from coroutines, so delivery happens on the main
     * thread, and a quick second post can replace a first one that was not yet delivered. Some
     * fields are fed by more than one method: folderListData by three loaders, and
     * archivedLetterData, unbrandedFolderListData and searchResultData by two each, so observers
     * see whichever result arrived last.
     */
    val folderListData = MutableLiveData<Any>()
    val brandedLetterListData = MutableLiveData<Any>()
    val unbrandedFolderListData = MutableLiveData<Any>()
    val tagListData = MutableLiveData<Any>()
    val yearListData = MutableLiveData<Any>()
    val typeListData = MutableLiveData<Any>()
    val trashDocumentsData = MutableLiveData<Any>()
    val letterListData = MutableLiveData<Any>()
    val archivedLetterData = MutableLiveData<Any>()
    val trashFoldersData = MutableLiveData<Any>()
    val brandedFolderData = MutableLiveData<Any>()
    /**
     * Must be assigned before fetchSenderRooms or getBrandedRoomsWithDomain runs, because both
     * read it and reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException. fetchSenderRooms compares the tenantId of its user
     * info with the stored preference, and the room collector listens to its joinedRooms.
     */
    lateinit var rustManager: RustManager
    val multiSelectData = MutableLiveData<Any>()
    val downloadKeyListData = MutableLiveData<Any>()
    val searchResultData = MutableLiveData<Any>()
    val letterDetailData = MutableLiveData<Any>()
    val moveFolderData = MutableLiveData<Any>()
    val restoreData = MutableLiveData<Any>()
    val docLoadingData = MutableLiveData<Any>()
    val sharedFoldersData = MutableLiveData<Any>()
    var monthList: ArrayList<Pair<Int, String>> = arrayListOf()
    val downloadKeyData = MutableLiveData<Any>()
    val flagStatusData = MutableLiveData<Any>()
    val uploadData = MutableLiveData<Any>()
    var previousLetter: LetterboxModel? = null
    val filterYearsData = MutableLiveData<Any>()
    val filterTypesData = MutableLiveData<Any>()
    val filterTagsData = MutableLiveData<Any>()
    val restoreFolderData = MutableLiveData<Any>()
    val folderCreateData = MutableLiveData<Any>()
    val folderUpdateData = MutableLiveData<Any>()
    val uploadStatusData = MutableLiveData<Any>()
    val downloadData = MutableLiveData<Any>()
    val loadingData = MutableLiveData<Any>()
    val archiveListData = MutableLiveData<Any>()
    val moveListData = MutableLiveData<Any>()
    val deleteData = MutableLiveData<Any>()
    /**
     * Host passed with every fetchSenderRooms request; it is fixed in this class and is not read
     * from any configuration.
     */
    private val baseUrl = "client-dev.archive-host.example"

    var totalCount: Int? = null
    var currentPage: Int? = null
    /**
     * Filled only by fetchAiStatus and keyed by each letter's id as a string. A later letter with
     * the same id replaces the earlier value but keeps the original insertion position, as
     * LinkedHashMap does.
     */
    private val letterBoxMap: MutableMap<String, LetterboxModel> = LinkedHashMap()
    var currentLetter: LetterboxModel? = null
    /**
     * The new SupervisorJob is a child of the Job from coroutineContext. Coroutines started on
     * scope are therefore cancelled with the base context, and one failing child does not cancel
     * its siblings.
     */
    private val scope = CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))
    /**
     * Handle of the current joinedRooms collector. getBrandedRoomsWithDomain cancels it before
     * replacing it, so at most one collector is active at a time.
     */
    private var roomsJob: Job? = null
    /**
     * Sidebar model rebuilt in place by buildRoomSections: it is cleared, then refilled with
     * optional headers and room entries. The same list instance is posted to loadingData after
     * each rebuild.
     */
    val sidebarItems = arrayListOf<SenderRooms>()
    /**
     * Rooms returned by the latest successful fetchSenderRooms. buildRoomSections matches them
     * against joined room summaries by room id, so they must be set before a collector emits for
     * the sidebar to contain anything.
     */
    var selectedRooms: List<SenderRooms.SenderRoom> = emptyList()
    var currentFolderId: String? = null
    var parentFolderId: String? = null

    companion object {
        /**
         * Message keys posted to messageData. Observers compare against these strings to tell
         * which operation finished, so changing a value changes what the screens react to.
         */
        const val MULTI_SELECT_DELETE_LETTER_SUCCESS = "multi_select_delete_letter_success"
        const val MULTI_SELECT_DELETE_LETTER_FOLDER_SUCCESS =
            "multi_select_delete_letter_folder_success"
        const val MULTI_SELECT_MOVE_LETTER_FOLDER_SUCCESS =
            "multi_select_move_letter_folder_success"
        const val MULTI_SELECT_ADD_TO_FOLDER_SUCCESS = "multi_select_add_to_folder_success"
        const val UPLOAD_INVOICE_SUCCESS = "upload-invoice=success"
        const val UPLOAD_INVOICE_DONE = "upload-invoice=success"
        const val UPLOAD_INVOICE_FAIL = "upload-invoice=fail"
        const val EDIT_FOLDER_SUCCESS = "edit-folder-success"
        const val CREATE_FOLDER_SUCCESS = "create-folder-success"
        const val DISPLAY_LOADER_WITH_SUCCESS = "display_loader_with_success"
        const val SEND_ARCHIVE_MULTI_LETTER_SUCCESS = "send_archive_multi_letter_success"
        const val SEND_ARCHIVE_MULTI_LETTER_FAIL = "send_archive_multi_letter_fail"
        const val TRUSTED_USER_CAN_NOT_DELETE_FOLDER = "trusted_user_can_not_delete_folder"
        const val GET_TAG_LIST_SUCCESS = "get_tag_list_success"
        const val GET_YEAR_LIST_SUCCESS = "get_year_list_success"
        const val GET_TYPE_LIST_SUCCESS = "get_type_list_success"
        const val RESTORE_MULTI_LETTER_FOLDER_SUCCESS = "restore_multi_letter_folder_success"
        const val RESTORE_MULTI_LETTER_FOLDER_FAIL = "restore_multi_letter_folder_fail"
        const val READ_UNREAD_MULTIPLE_LETTERS_SUCCESS =
            "success_full_read_unread_multiple_letters"
        const val ARCHIVE_SELECT_MULTI_LETTER_LIST_SUCCESS =
            "archive_select_multi_letter_list_success"
        const val ARCHIVE_SELECT_MULTI_LETTER_LIST_FAIL =
            "archive_select_multi_letter_list_fail"

        /**
         * Lives in the companion, so all instances share it. Maps a branded sender tenant id to
         * its last fetched room list and the System.currentTimeMillis time of that fetch; a
         * refetch for the same tenant overwrites the pair. Writes in this class lock on the map
         * itself.
         */
        val cacheMap: MutableMap<String, Pair<List<SenderRooms.SenderRoom>, Long>> = LinkedHashMap()
        /**
         * Shared log of delete progress as pairs of a normalized letter id and a
         * DeleteLetterStatus name. Entries are appended, not replaced, so one letter can show
         * STARTED followed by SUCCESS or FAIL; undoLetterBoxCard inserts at the front instead.
         * Every access in this class locks on the companion object.
         */
        var deleteStatuses: ArrayList<Pair<String, String>> = arrayListOf()
    }

    /**
     * Deletes letters or folders in one request. When objLetterboxModel is given, the call counts
     * as a letter delete and that letter's normalized id is tracked in deleteStatuses. Without a
     * model, only the progress and message LiveData change.
     */
    fun deleteMultipleLetterFolder(
        objDeleteMultipleLetterRequest: DeleteMultipleLetterRequest,
        parentDirectoryId: String = "",
        isShowProgress: Boolean = true,
        objLetterboxModel: LetterboxModel? = null,
        objArchiveBrandedUnbrandedFolderData: ArchiveBrandedUnbrandedFolderData? = null
    ) {
        // The connectivity check and the STARTED entry both run on the caller's thread, before any
        // coroutine starts.
        if (networkHelper.isNetworkAvailable()) {
            // A letter model marks this as a letter delete. Folder-only deletes pass none and skip
            // status tracking entirely.
            val isLetterDelete = objLetterboxModel != null
            // guards the shared delete status list
            val lock = Companion

            // STARTED is recorded before launch, so the entry already exists when this method
            // returns, ahead of the network result. The id is normalized through AddressHelper so
            // it matches the later SUCCESS or FAIL entry for the same letter.
            if (isLetterDelete) {
                synchronized(lock) {
                    deleteStatuses.add(
                        Pair(
                            AddressHelper.normalize(objLetterboxModel?.id),
                            DeleteLetterStatus.STARTED.toString()
                        )
                    )
                }
            }
            // The repository call runs inside launch; the caller returns right after the STARTED
            // entry is written.
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                // parentDirectoryId defaults to an empty string, which is passed through unchanged
                // to the repository.
                when (val result = repository.deleteMultipleLetterFolder(
                    objDeleteMultipleLetterRequest, parentDirectoryId
                )) {
                    is ApiResult.Success -> {
                        // Progress is cleared on this outcome even when isShowProgress is false,
                        // so a loader shown by another call can be hidden here.
                        progressData().postValue(false)
                        messageData().postValue(MULTI_SELECT_DELETE_LETTER_SUCCESS)
                        if (isLetterDelete) {
                            synchronized(lock) {
                                deleteStatuses.add(
                                    Pair(
                                        AddressHelper.normalize(objLetterboxModel?.id),
                                        DeleteLetterStatus.SUCCESS.toString()
                                    )
                                )
                            }
                        }
                    }

                    is ApiResult.Failure -> {
                        // A failed delete appends FAIL after the earlier STARTED entry for the
                        // same normalized id, so the pair of entries records both the attempt and
                        // its outcome.
                        if (isLetterDelete) {
                            synchronized(lock) {
                                deleteStatuses.add(
                                    Pair(
                                        AddressHelper.normalize(objLetterboxModel?.id),
                                        DeleteLetterStatus.FAIL.toString()
                                    )
                                )
                            }
                        }
                        progressData().postValue(false)
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            // Offline, nothing is sent and no status entry is written; observers receive only this
            // message key.
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * setFolderPrivate, setFolderPublic, setDocumentPrivate, setDocumentPublic,
     * setLetterFlagAsRead and setMarkUnReadLetters share one shape: a single repository call whose
     * success only clears progress and whose failure goes to ErrorHandler. None of them posts a
     * payload.
     */
    fun setFolderPrivate(isShowProgress: Boolean = true, folderID: String) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result = repository.setFolderPrivate(folderID)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    fun setFolderPublic(isShowProgress: Boolean = true, folderID: String) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result = repository.setFolderPublic(folderID)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    fun setDocumentPrivate(isShowProgress: Boolean = true, letterId: String) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result = repository.setDocumentPrivate(letterId)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * securityCode is forwarded together with letterId to the repository; this method neither
     * checks nor stores it.
     */
    fun setDocumentPublic(
        isShowProgress: Boolean = true,
        letterId: String,
        securityCode: String
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result = repository.setDocumentPublic(letterId, securityCode)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    fun setLetterFlagAsRead(isShowProgress: Boolean = true, letterId: String) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result = repository.setLetterFlagAsRead(letterId)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * letterId and the request body are sent together; the content of the request is built by the
     * caller.
     */
    fun setMarkUnReadLetters(
        isShowProgress: Boolean = true,
        letterId: String,
        markUnreadLetterRequest: MarkUnreadLetterRequest
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result =
                    repository.setMarkUnReadLetters(letterId, markUnreadLetterRequest)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Runs on scope without a connectivity check or any progress updates. On success it caches the
     * letters passed in, not the repository's result data, into letterBoxMap; failures reach
     * ErrorHandler with the flag false. getSearchLetterList calls this from inside its own
     * coroutine, and this launch does not make that caller wait.
     */
    fun fetchAiStatus(list: List<LetterboxModel>) {
        scope.launch {
            when (val result = repository.fetchAiStatus(list)) {
                is ApiResult.Success -> {
                    list.forEach { letter ->
                        letterBoxMap[letter.id.toString()] = letter
                    }
                }

                is ApiResult.Failure -> {
                    ErrorHandler(result, errorData(), false, messageData())
                }
            }
        }
    }

    /**
     * Fetches rooms for a branded sender tenant, caches them, and restarts the room collector so
     * the sidebar reflects the new list.
     */
    fun fetchSenderRooms(brandedSenderTenantId: String) {
        // Proceeds only when the tenantId in rustManager's user info equals
        // UserSharedPreference.tenantId; otherwise it logs and returns with no fetch, no cache
        // write and no sidebar change.
        if (rustManager.epostUserInfo.tenantId != UserSharedPreference.tenantId) {
            Timber.e("Not admin user, Skipping branded rooms")
            return
        }
        // Runs on Dispatchers.IO within scope, so a failure here does not cancel the other
        // children of scope.
        scope.launch(Dispatchers.IO) {
            when (val result = repository.fetchSenderRooms(brandedSenderTenantId, baseUrl)) {
                is ApiResult.Success -> {
                    // A null payload is treated as an empty room list, which still overwrites the
                    // cache entry and leaves the sidebar with no room matches.
                    val rooms = result.data ?: emptyList()
                    // The lock on cacheMap serializes writes from concurrent fetches, including
                    // those from other instances, because the map is shared through the companion.
                    synchronized(cacheMap) {
                        cacheMap[brandedSenderTenantId] = Pair(rooms, System.currentTimeMillis())
                    }
                    // selectedRooms is set before the collector restarts, so the first rebuild
                    // already matches against the new list.
                    selectedRooms = rooms
                    getBrandedRoomsWithDomain()
                }

                is ApiResult.Failure -> {}
            }
        }
    }

    /**
     * Loads all archive folders of a tenant into folderListData, the same LiveData written by the
     * paged and branded folder loaders.
     */
    fun getArchiveFoldersList(
        isShowProgress: Boolean = true,
        tenantId: String
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getArchiveFoldersList(tenantId)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        folderListData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Paged variant: from, size and isSortingRequired go to the repository unchanged, so this
     * method does no page arithmetic of its own.
     */
    fun getArchiveFoldersListWithPaging(
        isShowProgress: Boolean = true,
        tenantId: String,
        parentId: String,
        from: Int,
        size: Int,
        isSortingRequired: Boolean = false
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getArchiveFoldersListWithPaging(
                    tenantId,
                    parentId,
                    from,
                    size,
                    isSortingRequired
                )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        folderListData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            // The offline path sets errorData.value directly instead of posting. LiveData's
            // setValue must run on the main thread, so callers must be on it when offline.
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * On success the tags are posted first, then GET_TAG_LIST_SUCCESS on a separate LiveData, so
     * observers can react to completion apart from the payload.
     */
    fun getTagList(isShowProgress: Boolean = true, tenantId: String) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result = repository.getTagList(tenantId)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        tagListData.postValue(result.data)
                        messageData().postValue(GET_TAG_LIST_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * sortField and sortMode default to null and are forwarded as null when omitted; from and size
     * are passed unchanged.
     */
    fun getArchiveLetterList(
        isShowProgress: Boolean = true,
        from: Int,
        size: Int,
        sortField: String? = null,
        sortMode: String? = null
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.getArchiveLetterList(from, size, sortField, sortMode)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        archivedLetterData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Loads one page of trashed documents for a directory into trashDocumentsData.
     */
    fun getTrashDocumentsList(
        isShowProgress: Boolean = true,
        directoryId: String,
        from: Int,
        size: Int
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getTrashDocument(directoryId, from, size)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        trashDocumentsData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Reverses a letterbox card removal. Success inserts a SUCCESS entry for the letter at index 0
     * of deleteStatuses, ahead of older entries, rather than appending. Failure clears progress
     * and leaves deleteStatuses unchanged, and no STARTED entry is recorded on any path.
     */
    fun undoLetterBoxCard(
        objLetterboxModel: LetterboxModel,
        isShowProgress: Boolean = true
    ) {
        if (networkHelper.isNetworkAvailable()) {
            // guards the shared delete status list
            val lock = Companion

            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result =
                    repository.undoLetterBoxCard(objLetterboxModel.id.toString())) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        // The lock is the same companion object used by the delete paths, so this
                        // insert cannot interleave with their appends.
                        synchronized(lock) {
                            deleteStatuses.add(
                                index = 0,
                                element = Pair(
                                    AddressHelper.normalize(
                                        objLetterboxModel.id.toString()
                                    ),
                                    DeleteLetterStatus.SUCCESS.toString()
                                )
                            )
                        }
                    }

                    is ApiResult.Failure -> {
                        progressData().postValue(false)
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Writes to the same archivedLetterData as getArchiveLetterList, but scoped to one directory
     * of a tenant.
     */
    fun getArchiveLetterListByDirectory(
        isShowProgress: Boolean = true,
        tenantId: String,
        directoryId: String,
        from: Int,
        size: Int,
        sortField: String? = null,
        sortMode: String? = null
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.getArchiveLetterListByDirectory(
                        tenantId,
                        directoryId,
                        from,
                        size,
                        sortField,
                        sortMode
                    )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        archivedLetterData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Success posts the repository payload to folderUpdateData; no message key is posted, unlike
     * createFolder.
     */
    fun updateFolder(
        isShowProgress: Boolean = true,
        folderData: NewFolderModel,
        tenantId: String,
        folderId: String
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.updateFolder(
                    tenantId,
                    folderData, folderId
                )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        folderUpdateData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * isShowProgress defaults to false here, unlike most loaders, yet success still posts false to
     * progressData.
     */
    fun getTrashFoldersList(directoryId: String, isShowProgress: Boolean = false) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getTrashFoldersList(directoryId)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        trashFoldersData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Fetches the branded folder for one sender tenant into brandedFolderData; the loader is off
     * by default.
     */
    fun getBrandedFolderData(
        isShowProgress: Boolean = false,
        senderTenantId: String
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.fetchBrandedFolder(senderTenantId)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        brandedFolderData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Uploads an invoice. multipartBody and metadata are passed to the repository unchanged, and
     * the loader is always shown, since this method has no isShowProgress switch.
     */
    fun uploadInvoiceDoc(
        multipartBody: j_2.c_2,
        metadata: l_2
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                progressData().postValue(true)
                val result = repository.uploadInvoice(
                    multipartBody, metadata
                )
                // The when branch runs first, posting progress and the message or calling
                // ErrorHandler, and the value of that branch's last expression is what
                // ResultDispatcher.dispatch receives.
                ResultDispatcher.dispatch(
                    when (result) {
                        is ApiResult.Success -> {
                            progressData().postValue(false)
                            messageData().postValue(UPLOAD_INVOICE_SUCCESS)
                        }

                        is ApiResult.Failure -> {
                            progressData().postValue(false)
                            // The flag argument is omitted here, so ErrorHandler's default value
                            // applies.
                            ErrorHandler(result, errorData(), messageData = messageData())
                        }
                    }
                )
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * directoryId defaults to empty and historyEntry to false; both go straight to the repository.
     */
    fun getUnbrandedFolderData(
        isShowProgress: Boolean = false,
        directoryId: String = "", historyEntry: Boolean = false
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.getUnbrandedFolderData(directoryId, historyEntry)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        unbrandedFolderListData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * The branded folder list lands in folderListData, which it shares with the archive folder
     * loaders.
     */
    fun getBrandedFolderList(
        isShowProgress: Boolean = true,
        tenantId: String,
        sortField: String? = null,
        sortMode: String? = null
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getBrandedFolderList(
                    tenantId,
                    sortField,
                    sortMode
                )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        folderListData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Loads one page of a sender tenant's branded letters into brandedLetterListData, forwarding
     * from, size and the sort settings unchanged.
     */
    fun getBrandedLetterList(
        isShowProgress: Boolean = true,
        tenantId: String,
        senderTenantId: String,
        from: Int,
        size: Int,
        sortField: String? = null,
        sortMode: String? = null
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getBrandedLetterList(
                    tenantId,
                    senderTenantId,
                    from,
                    size,
                    sortField,
                    sortMode
                )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        brandedLetterListData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * parentId defaults to empty and withTrash to false; all arguments are forwarded to the
     * repository in the same order.
     */
    fun getUnbrandedFolderList(
        isShowProgress: Boolean = true,
        tenantId: String,
        parentId: String = "",
        sortField: String? = null,
        sortMode: String? = null,
        withTrash: Boolean = false
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.getUnbrandedFolderList(
                        tenantId,
                        parentId,
                        sortField,
                        sortMode,
                        withTrash
                    )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        // A null payload is skipped, so observers keep the previous folder list
                        // instead of receiving null; progress is still cleared.
                        if (result.data != null) {
                            unbrandedFolderListData.postValue(result.data)
                        }
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Each call cancels the previous collector and starts a new one on scope that runs for as
     * long as joinedRooms keeps emitting, so only one collector rebuilds sidebarItems.
     */
    fun getBrandedRoomsWithDomain() {
        // Cancel and reassign happen under one lock on this view model, so two concurrent callers,
        // such as fetchSenderRooms finishing on IO threads, cannot both leave a collector running.
        synchronized(this) {
            roomsJob?.cancel()
            roomsJob = scope.launch(Dispatchers.IO) {
                // Each emission is a full list of joined room summaries, and buildRoomSections
                // rebuilds the sidebar from scratch for every one.
                rustManager.joinedRooms
                    .collect { summaries ->
                        buildRoomSections(summaries)
                    }
            }
        }
    }

    /**
     * Folder list for choosing move targets. It posts to moveListData rather than
     * unbrandedFolderListData, so browsing targets does not replace the main folder view.
     */
    fun getUnbrandedFolderListForMoveFolders(
        isShowProgress: Boolean = false,
        tenantId: String,
        parentId: String = ""
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.getUnbrandedFolderListForMoveFolders(tenantId, parentId)) {

                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        // Null payloads are skipped here too, leaving the previous move list in
                        // place.
                        if (result.data != null) {
                            moveListData.postValue(result.data)
                        }
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Loads type filter options; GET_TYPE_LIST_SUCCESS follows the payload. Offline it sets
     * errorData directly, so it must be called on the main thread.
     */
    fun getFilterLettersType(isShowProgress: Boolean = true) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getFilterLettersType()) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        typeListData.postValue(result.data)
                        messageData().postValue(GET_TYPE_LIST_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }

            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * Same flow as the type filter, for years: the payload goes to yearListData and
     * GET_YEAR_LIST_SUCCESS follows it.
     */
    fun getFilterLettersYears(isShowProgress: Boolean = true) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getFilterLettersYears()) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        yearListData.postValue(result.data)
                        messageData().postValue(GET_YEAR_LIST_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }

            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * Progress is always shown and is cleared after the when on either outcome, because the final
     * post sits outside both branches.
     */
    fun markAsReadUnreadMultipleLetter(
        markAsReadUnreadMultipleLetterRequest: MarkAsReadUnreadMultipleLetterRequest
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                progressData().postValue(true)
                when (val result =
                    repository.markAsReadUnreadMultipleLetters(markAsReadUnreadMultipleLetterRequest)) {
                    is ApiResult.Success -> {
                        messageData().postValue(READ_UNREAD_MULTIPLE_LETTERS_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), messageData = messageData())
                    }
                }
                progressData().postValue(false)
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Moves the current multi-selection. Selected letters come from LibConstants.letterboxModels,
     * destination folders from LibConstants.archiveFolderCache keys and branded folders from
     * LibConstants.archiveBrandedFolders, so these maps must hold the selection before the call.
     */
    fun moveMultiSelectedLettersAndFolders(
        currentFolderId: String,
        folders: MoveMultipleLettersAndFolders? = null,
        fromSearch: Boolean = false
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                progressData().postValue(true)
                // Declared var because a search move with no destinations replaces it. A
                // currentFolderId of "" or "-1" yields no source; for example, "-1" gives an empty
                // list.
                var sourceDirectoryIds: List<String> =
                    if (currentFolderId.isNotEmpty() && currentFolderId != "-1") {
                        listOf(currentFolderId)
                    } else {
                        emptyList()
                    }
                // Null keys become "" and are dropped together with the "-1" key; for example,
                // keys "f1", "-1" and null give ["f1"].
                val destinationDirectoryIds = LibConstants.archiveFolderCache.keys.map { it ?: "" }
                    .filter { it != "" && it != "-1" }
                // Per-letter plan: each non-blank letter id maps to its own non-null directoryIds
                // as sources and to the shared destination list. For letter L1 with directoryIds
                // ["d1", null] and destinations ["f1"], the entry is L1 -> (["d1"], ["f1"]).
                val letterBox = LinkedHashMap<String, LetterModification>()
                for ((key, value) in LibConstants.letterboxModels) {
                    if (!key.isNullOrBlank()) {
                        val letterSourceIds = value?.directoryIds?.map { it ?: "" }
                            ?.filter { it != "" } ?: emptyList()
                        letterBox[key] = LetterModification(letterSourceIds, destinationDirectoryIds)
                    }
                }
                // A caller-supplied request is sent as given, except that its
                // destinationDirectoryIds is overwritten with the cached destinations; the
                // letterBox map only goes out when folders is null.
                val request = if (folders == null) {
                    val letterIds = LibConstants.letterboxModels.keys.map { it ?: "" }
                        .filter { it != "" }
                    val brandedFolderIds = LibConstants.archiveBrandedFolders.keys.map { it ?: "" }
                        .filter { it != "" }
                    // With at least one destination, every entry's source becomes the normalized
                    // current folder, replacing the per-letter directoryIds. With no destinations,
                    // entries keep their own sources and the top-level sourceDirectoryIds becomes
                    // all of them flattened, duplicates included: L1 with ["d1"] and L2 with
                    // ["d1", "d2"] give ["d1", "d1", "d2"].
                    if (fromSearch) {
                        if (destinationDirectoryIds.isNotEmpty()) {
                            // every selected letter is moved out of the current folder
                            for ((key, _) in LibConstants.letterboxModels) {
                                if (!key.isNullOrBlank()) {
                                    letterBox[key] = LetterModification(
                                        listOf(AddressHelper.normalize(currentFolderId)),
                                        destinationDirectoryIds
                                    )
                                }
                            }
                        } else {
                            sourceDirectoryIds = letterBox.values.flatMap { it.sourceDirectoryIds }
                        }
                    }
                    // UserSharedPreference.userEmail must be set before this call, because the !!
                    // operator throws if it is null. An empty letterBox is sent as null.
                    MoveMultipleLettersAndFolders(
                        letterIds,
                        brandedFolderIds,
                        sourceDirectoryIds,
                        destinationDirectoryIds,
                        UserSharedPreference.userEmail!!,
                        letterBox = letterBox.ifEmpty { null }
                    )
                } else {
                    folders.destinationDirectoryIds = destinationDirectoryIds
                    folders
                }
                when (val result = repository.moveMultipleLettersAndFolders(request)) {
                    is ApiResult.Success -> {
                        messageData().postValue(MULTI_SELECT_MOVE_LETTER_FOLDER_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), messageData = messageData())
                    }
                }
                // Progress is cleared after either outcome.
                progressData().postValue(false)
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Restores the selected folders from trash. On success it posts
     * RESTORE_MULTI_LETTER_FOLDER_SUCCESS, the same key the letter and mixed restore methods post,
     * so observers cannot tell them apart by message.
     */
    fun restoreMultipleFolders(
        isShowProgress: Boolean = true,
        tenantId: String,
        directoryId: String,
        selectedFoldersList: ArrayList<String>
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.restoreMultipleFolders(
                        tenantId,
                        directoryId,
                        selectedFoldersList
                    )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        messageData().postValue(RESTORE_MULTI_LETTER_FOLDER_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }

            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * historyEntry defaults to true here, unlike getUnbrandedFolderData, and is forwarded with
     * tenantId and letterId.
     */
    fun getLetterDetailData(
        isShowProgress: Boolean = true, tenantId: String, letterId: String,
        historyEntry: Boolean = true
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.fetchLetterDetail(tenantId, letterId, historyEntry)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        letterDetailData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Sends letterId and selectedFoldersList to restoreMultiLetters; success posts the shared
     * restore key.
     */
    fun restoreMultipleLetters(
        isShowProgress: Boolean = true,
        tenantId: String,
        letterId: String,
        selectedFoldersList: ArrayList<String>
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.restoreMultiLetters(tenantId, letterId, selectedFoldersList)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        messageData().postValue(RESTORE_MULTI_LETTER_FOLDER_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }

            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * Builds an add-to-folder request from the same LibConstants selection maps as the move path.
     * Destinations are filtered the same way, so null, empty and "-1" folder keys are dropped.
     */
    fun addToFolderMultiSelectLetters(
        currentFolderId: String,
        letter: AddToFolderMultiLetter? = null
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                progressData().postValue(true)
                val folderIds = LibConstants.archiveFolderCache.keys.map { it ?: "" }
                    .filter { it != "" && it != "-1" }
                val letterMap = LinkedHashMap<String, LetterModification>()
                // Any non-empty currentFolderId, "-1" included, becomes each letter's single
                // source after AddressHelper.normalize; an empty one gives no sources. For
                // example, with currentFolderId "d1" and folders ["f1"], letter L1 gets
                // normalize("d1") as its source and ["f1"] as its destination.
                if (currentFolderId.isNotEmpty()) {
                    LibConstants.letterboxModels.forEach { (k, _) ->
                        k?.takeIf { !it.isNullOrBlank() }?.let {
                            letterMap[it] = LetterModification(
                                sourceDirectoryIds = listOf(AddressHelper.normalize(currentFolderId)),
                                destinationDirectoryIds = folderIds
                            )
                        }
                    }

                } else {
                    LibConstants.letterboxModels.forEach { (k, _) ->
                        k?.takeIf { !it.isNullOrBlank() }?.let {
                            letterMap[it] = LetterModification(
                                sourceDirectoryIds = emptyList(),
                                destinationDirectoryIds = folderIds
                            )
                        }
                    }

                }
                // A caller-supplied letter is sent with its destinations overwritten, and
                // letterMap is then not sent. letterMap only fills the request built when letter
                // is null, which also needs userEmail to be set because of !!.
                letter?.destinationDirectoryIds = folderIds
                // Logs the whole per-letter map, including letter ids and folder ids.
                Extensions.logError(this, "multiSelect move: letterMap: $letterMap")
                when (val result = repository.addToFolderMultiSelect(letter
                    ?: AddToFolderMultiLetter(
                        from = UserSharedPreference.userEmail!!,
                        letterProperties = letterMap, destinationDirectoryIds = folderIds
                    ))) {
                    is ApiResult.Success -> {
                        messageData().postValue(MULTI_SELECT_ADD_TO_FOLDER_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), messageData = messageData())
                    }
                }
                // Cleared after either outcome.
                progressData().postValue(false)
            }

        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * objRestoreMultipleLettersAndFolders may be null and is forwarded unchanged; success posts
     * the shared restore key.
     */
    fun restoreMultipleLettersAndFolders(
        isShowProgress: Boolean = true,
        tenantId: String,
        objRestoreMultipleLettersAndFolders: RestoreMultipleLettersAndFolders? = null
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.restoreMultipleLettersAndFolders(
                        tenantId,
                        objRestoreMultipleLettersAndFolders
                    )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        messageData().postValue(RESTORE_MULTI_LETTER_FOLDER_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }

            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * folderIds has the same element type as multipartBody and is forwarded alongside it and
     * metadata; success posts the payload to uploadStatusData.
     */
    fun archiveScannedDoc(
        isShowProgress: Boolean,
        multipartBody: j_2.c_2,
        metadata: l_2,
        folderIds: List<j_2.c_2>
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress)
                    progressData().postValue(true)
                when (val result =
                    repository.archiveScannedDoc(multipartBody, metadata, folderIds)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        uploadStatusData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Archives several letters described by jsonObject. DISPLAY_LOADER_WITH_SUCCESS is posted on
     * messageData instead of using progressData, so the loader is driven by message observers.
     */
    fun callArchiveMultiSelectLetter(
        jsonObject: JsonObject,
        tmpSelectedLetterIdList: ArrayList<String>
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                messageData().postValue(DISPLAY_LOADER_WITH_SUCCESS)
                when (val result = repository.archiveMultiSelectLetters(jsonObject)) {
                    is ApiResult.Success -> {
                        // On success the selected ids are appended to the stored highlight list,
                        // and the list is then assigned back through the UserSharedPreference
                        // property.
                        val highlightLetterIds = UserSharedPreference.highlightLetterIds
                        highlightLetterIds.addAll(tmpSelectedLetterIdList)
                        UserSharedPreference.highlightLetterIds = highlightLetterIds
                        messageData().postValue(ARCHIVE_SELECT_MULTI_LETTER_LIST_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        // The fail key is posted after ErrorHandler runs, so
                        // ARCHIVE_SELECT_MULTI_LETTER_LIST_FAIL is posted whatever ErrorHandler
                        // reports.
                        ErrorHandler(result, errorData(), messageData = messageData())
                        messageData().postValue(ARCHIVE_SELECT_MULTI_LETTER_LIST_FAIL)
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Requests download keys for several letters; the loader is shown for the whole call and
     * cleared after either outcome.
     */
    fun getMultiLetterDownloadKey(multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                progressData().postValue(true)
                when (val result =
                    repository.requestMultiLetterDownloadKey(multiLetterDownloadKeyRequest)) {
                    is ApiResult.Success -> {
                        // The cast requires result.data to be an n_2 and throws ClassCastException
                        // otherwise; what M returns is posted to downloadKeyListData.
                        downloadKeyListData.postValue((result.data as n_2).M())
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), messageData = messageData())
                    }
                }

                progressData().postValue(false)
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Searches a tenant's folders and subfolders by text. It shares searchResultData with
     * getSearchLetterList, so the last search to finish wins.
     */
    fun searchArchiveFolderSubFolderList(
        isShowProgress: Boolean = true,
        tenantId: String,
        searchText: String,
        from: Int,
        size: Int
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.searchArchiveFolderSubFolderList(
                        tenantId,
                        searchText,
                        from,
                        size
                    )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        searchResultData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * Archives or removes a single letter depending on action. Only "REMOVE" records STARTED and
     * FAIL entries, but success records SUCCESS for any action and posts the model on deleteData.
     */
    fun callArchiveSingleLetter(
        isShowProgress: Boolean = true,
        requestJsonObject: JsonObject,
        objLetterboxModel: LetterboxModel,
        action: String
    ) {
        if (networkHelper.isNetworkAvailable()) {
            // The id is read once here, outside the coroutine, and that string is used for both
            // outcome entries.
            val old_letterId: String = objLetterboxModel.id.toString()
            // guards the shared delete status list
            val lock = Companion
            // The match is exact and case-sensitive: only "REMOVE" writes the STARTED entry.
            if (action == "REMOVE") {
                synchronized(
                    lock
                ) {
                    deleteStatuses.add(
                        Pair(
                            AddressHelper.normalize(objLetterboxModel.id.toString()),
                            DeleteLetterStatus.STARTED.toString()
                        )
                    )
                }
            }

            launch {

                if (isShowProgress)
                    progressData().postValue(true)
                when (val result =
                    repository.callArchiveSingleLetter(action, requestJsonObject)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        // Observers receive the same LetterboxModel instance that was passed in.
                        deleteData.postValue(objLetterboxModel)
                        synchronized(lock) {
                            deleteStatuses.add(
                                Pair(
                                    AddressHelper.normalize(old_letterId),
                                    DeleteLetterStatus.SUCCESS.toString()
                                )
                            )
                        }
                    }

                    is ApiResult.Failure -> {
                        progressData().postValue(false)
                        ErrorHandler(result, errorData(), true, messageData())

                        if (action == "REMOVE") {
                            synchronized(
                                lock
                            ) {
                                deleteStatuses.add(
                                    Pair(
                                        AddressHelper.normalize(old_letterId),
                                        DeleteLetterStatus.FAIL.toString()
                                    )
                                )
                            }
                        }
                    }
                }

            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * Deletes several letters without touching deleteStatuses, unlike deleteMultipleLetterFolder
     * with a letter; success posts the same MULTI_SELECT_DELETE_LETTER_SUCCESS key.
     */
    fun callDeleteMultiSelectLetter(
        objDeleteMultipleLetterRequest: DeleteMultipleLetterRequest,
        isShowProgress: Boolean = true
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {

                if (isShowProgress)
                    progressData().postValue(true)
                when (val result =
                    repository.deleteMultipleLetters(objDeleteMultipleLetterRequest)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        messageData().postValue(MULTI_SELECT_DELETE_LETTER_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        progressData().postValue(false)
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }

            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }


    /**
     * Search with optional filters. Each null filter is forwarded as null, except searchText,
     * which becomes "" when null. includeDeleted defaults to true and isStored to false.
     */
    fun getSearchLetterList(
        isShowProgress: Boolean = true,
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
        isFromTrash: Boolean = false
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.getSearchLetterList(
                        searchText ?: "",
                        tags,
                        years,
                        months,
                        types,
                        sortField,
                        sortMode,
                        from,
                        size,
                        isStored,
                        includeDeleted
                    )) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        // Only when both flags are true are the letters of result.data.rootFolder
                        // passed to fetchAiStatus, and a null anywhere in that chain skips the
                        // call. fetchAiStatus starts its own coroutine, so the search result is
                        // posted without waiting for it.
                        if (isFromLetterBoxActivity && isFromTrash) {
                            result.data?.rootFolder?.letters?.map { it.letterboxModel }
                                ?.let { fetchAiStatus(it) }
                        }
                        searchResultData.postValue(result.data)
                    }

                    is ApiResult.Failure -> {
                        progressData().postValue(false)
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Moves a caller-built request through the search move call. Unlike
     * moveMultiSelectedLettersAndFolders, it reads nothing from LibConstants and sends the request
     * unchanged.
     */
    fun callMoveMultiSelectLetter(objMoveMultipleLettersAndFolders: MoveMultipleLettersAndFolders) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                progressData().postValue(true)
                when (val result =
                    repository.moveMultipleLettersFromSearch(objMoveMultipleLettersAndFolders)) {
                    is ApiResult.Success -> {
                        messageData().postValue(MULTI_SELECT_MOVE_LETTER_FOLDER_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), messageData = messageData())
                    }
                }
                progressData().postValue(false)
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Success posts the new folder payload first, then CREATE_FOLDER_SUCCESS.
     */
    fun createFolder(
        isShowProgress: Boolean = true,
        folderData: NewFolderModel,
        tenantId: String
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result =
                    repository.createFolder(tenantId, folderData)) {
                    is ApiResult.Success -> {
                        progressData().postValue(false)
                        folderCreateData.postValue(result.data)
                        messageData().postValue(CREATE_FOLDER_SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), true, messageData())
                    }
                }
            }
        } else {
            messageData().postValue("no-internet-connection")
        }
    }

    /**
     * Fetches directories for selectedFoldersRequest; on success only the progress flag changes.
     */
    fun getSelectedDirectories(
        isShowProgress: Boolean = true,
        selectedFoldersRequest: SelectedFoldersRequest
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) {
                    progressData().postValue(true)
                }
                when (val result = repository.getSelectedDirectories(selectedFoldersRequest)) {
                    is ApiResult.Success -> {

                        progressData().postValue(false)
                    }

                    is ApiResult.Failure -> {
                        ErrorHandler(result, errorData(), false, messageData())
                    }
                }

            }
        } else {
            errorData().value = ErrorCode.StringIds.noInternetConnection
        }
    }

    /**
     * Rebuilds sidebarItems from one emission of joined room summaries. Joined rooms are summaries
     * whose roomId matches a selected room; invited rooms are selected rooms with no joined match
     * and a joinRule of exactly "public". For example, with A and B public, C private, and
     * summaries A and X: joined is [A] and invited is [B], giving Header Communication, RoomItem
     * A, Header Channels to explore (1), then B.
     */
    private fun buildRoomSections(roomSummaries: List<RoomSummary>) {
        // Clearing first means each emission replaces the previous sections; if both groups are
        // empty, an empty list is posted.
        sidebarItems.clear()
        val joinedRooms = roomSummaries.filter { joined ->
            selectedRooms.any { invited -> joined.roomId.value == invited.roomId }
        }
        // Matching compares roomId.value on summaries with roomId on selected rooms, so both must
        // use the same string form.
        val invitedRooms = selectedRooms.filter { invited ->
            joinedRooms.none { joined -> invited.roomId == joined.roomId.value }
        }.filter { it.joinRule == "public" }
        Timber.d("Joined rooms: $joinedRooms")
        Timber.d("Invited rooms: $invitedRooms")

        // A header is added only when its group has entries, so an empty group produces no
        // heading.
        if (joinedRooms.isNotEmpty()) {
            sidebarItems.add(SenderRooms.Header("Communication"))
            sidebarItems.addAll(joinedRooms.map { SenderRooms.RoomItem(it) })
        }

        if (invitedRooms.isNotEmpty()) {
            // The header carries the invited count; for example, three public rooms not yet joined
            // show (3).
            sidebarItems.add(SenderRooms.Header("Channels to explore (${invitedRooms.size})"))
            sidebarItems.addAll(invitedRooms)
        }

        // This runs inside the IO collector, so postValue is used to deliver the list on the main
        // thread.
        loadingData.postValue(sidebarItems)
    }
}
