/*
 * Backs the letter-box screens by turning each user action into one repository request and
 * publishing the outcome as a MutableLiveData value or a toast key for the screens to observe.
 * Nearly every public method follows the same path: check networkHelper, launch a coroutine, raise
 * loading, call the repository, branch on Result2.Success or Result2.Error, pass errors to
 * ApiErrorHandler with toastMessage, then lower loading. Several methods leave the loading flag
 * alone, and fetchAiStatus runs in its own supervisor scope with no network check. State shared
 * across calls lives in the companion object: refreshJob holds the last PDF download job, and
 * selectedDeleteObject records letter ids whose deletion has started or succeeded, readable from
 * any instance.
 */
package archive.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.apierror.ApiErrorHandler
import app.apierror.NetworkHelper
import app.apierror.Result2
import app.apierror.exhaustive
import app.repository.KlaraRepository
import app.security.AppUiHelper
import app.prefs.SecurePreferences2
import app.state.ResultState
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.BankIDsResponse
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.BankRedirectionDataModel
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import com.valrelin.data.model.PaymentCustomRequestModelQR
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.UserFeedbackRequestData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Every request method except fetchAiStatus asks networkHelper first. When no network is reported,
 * the method only sets a toast key and starts no coroutine, so observers get no null or empty
 * value in that case.
 */
class LetterBoxViewModel(
    application: Application,
    private val networkHelper: NetworkHelper,
    internal val repository: KlaraRepository
) : BaseViewModel(application) {

    var selectedLetterbox: LetterboxModel? = null
    var selectedIndex: Int? = null
    var secondLetterbox: LetterboxModel? = null
    var secondIndex: Int? = null
    /**
     * Filled only by getUserProfile on success; a failed call leaves the previous profile in
     * place.
     */
    var userProfile: UserProfileData? = null
    /**
     * Written by loadLetterBoxCardList with a whole page and by getLetterDetailData with a single
     * letter wrapped as a response. getLetterDetailData with refresh also sets it to null before
     * and after a failed request, so observers must accept null.
     */
    val letterBoxResponseLiveData = MutableLiveData<LetterBoxResponse?>()
    /**
     * loadLetterboxDetail emits the passed model here, with its referenceLink filled in when a
     * detail fetch supplied one. On a failed fetch it can arrive twice.
     */
    val letterboxLiveData = MutableLiveData<LetterboxModel?>()
    /**
     * Receives the letter the server returns after userSignDocument succeeds.
     */
    val letterboxUpdateLiveData = MutableLiveData<LetterboxModel?>()
    val physicalLetterPriceLiveData = MutableLiveData<PhysicalLetterPriceData?>()
    /**
     * Set to null at the start of each loadLetterboxFolders call, so observers see null first and
     * then the account list or null again.
     */
    val paymentAccountListLiveData = MutableLiveData<PaymentAccountListModel?>()
    /**
     * loadLetterboxes sets an empty list at the start and on failure, and replaces it only with a
     * non-empty list from the server.
     */
    val bankListLiveData = MutableLiveData<List<BankListModel>>()
    /**
     * getPdfDoc sets an open stream here, or null when the request fails or the body is null. The
     * private setter keeps the LiveData object fixed, while its value can still be set.
     */
    var pdfStreamLiveData = MutableLiveData<InputStream?>()
        private set
    val letterboxSelectLiveData = MutableLiveData<LetterboxModel>()
    /**
     * Receives the model whose reminder deleteReminderOnServer removed.
     */
    val reminderDeletedLiveData = MutableLiveData<LetterboxModel>()
    /**
     * Receives a letter id when deleting its reminder fails with the error id
     * "document.is.deleted".
     */
    val deletedIdLiveData = MutableLiveData<String>()
    val letterboxSignLiveData = MutableLiveData<LetterboxModel>()
    val letterboxMarkLiveData = MutableLiveData<LetterboxModel>()
    val bankErrorLiveData = MutableLiveData<String?>()
    val paymentLiveData = MutableLiveData<String?>()
    /**
     * getBankProviderIDs sets the CS value of the response here on success and an empty string on
     * failure. Observers can therefore tell a failed lookup ("") apart from the initial null.
     */
    val bankIdLiveData = MutableLiveData<String?>()
    /**
     * The payment methods set this to the formatted server message on a 409, or to an empty string
     * on "payment.fail".
     */
    val paymentErrorLiveData = MutableLiveData<String?>()
    val bankRedirectLiveData = MutableLiveData<BankRedirectionDataModel?>()
    /**
     * Holds the whole response body of getMultiLetterDownloadKey, read as one string.
     */
    val downloadKeyLiveData = MutableLiveData<String?>()
    val isSuccessLiveData = MutableLiveData<Boolean>()
    val archiveFolderLiveData = MutableLiveData<ArchiveFolderData>()
    val archiveFoldersLiveData = MutableLiveData<List<ArchiveFolderData>>()
    var pendingOperations = ArrayList<Pair<Int, String?>>() // Pair of id and status
        private set
    /**
     * undoRemoveDocument acts only on a folder whose id has an entry here, and removes that entry
     * once the request answers. The list object cannot be replaced from outside, but its contents
     * can be changed through the getter.
     */
    var pendingFolderOperations = ArrayList<Pair<ArchiveFolderData, String?>>() // Pair of folder and status
        private set
    val archiveFoldersUpdateLiveData = MutableLiveData<List<ArchiveFolderData>>()
    private val statusMap: MutableMap<String, LetterboxModel> = LinkedHashMap()
    val letterboxListLiveData = MutableLiveData<List<LetterboxModel>>()

    // Scope with a supervisor job, used for the AI status requests
    private val viewModelScope = CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))
    /**
     * fetchAiStatus writes the server's list here, or an empty list when the request fails.
     */
    val letterboxListLiveData2 = MutableLiveData<List<LetterboxModel>>()

    /** Success of folder updates, as a ResultState name. */
    val skeletonToastMessage = MutableLiveData<String>()

    /**
     * The repository answers each call with one Result2; these two let the calls below keep the
     * catch/collect form they are written in (an error is already a Result2.Error).
     */
    private inline fun <T> Result2<T>.catch(onError: (Throwable) -> Unit): Result2<T> = this

    /**
     * Calls action once with the same Result2, so each collect block below runs exactly once per
     * request.
     */
    private inline fun <T> Result2<T>.collect(action: (Result2<T>) -> Unit) = action(this)

    /** The archive request for one letter: the action and the folders it concerns. */
    private fun archiveAction(action: String, key: String, folderIds: List<String?>): JSONObject =
        JSONObject().put("action", action).put(key, org.json.JSONArray(folderIds))

    /**
     * Members here are shared by every LetterBoxViewModel in the process, not reset with each
     * instance.
     */
    companion object {
        // getPdfDoc stores its job here, which lets a caller cancel the last PDF download. A new
        // call overwrites the reference and does not cancel the previous job.
        var refreshJob: Job? = null
            private set
        // Entries go in as (letter id, "STARTED"). They become (id, "SUCCESS") when the request
        // succeeds and are removed when it fails. Both deleteMultipleLetters and
        // deleteReminderOnServer write here.
        val selectedDeleteObject = ArrayList<Pair<String, String>>() // Pair of id and status
    }

    /**
     * Requests the bank redirect data for a payment with the given bank, platform extension and
     * name, and publishes it through bankRedirectLiveData.
     */
    fun getBankPaymentRedirectData(bankIDResponse: String, platformExtension: String, bankName: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.getBankPaymentRedirectData(bankIDResponse, platformExtension, bankName)) {
                    is Result2.Success -> {
                        // The data may be null, and it is set as is, so observers can receive null
                        // on a success.
                        bankRedirectLiveData.value = response.data
                    }

                    is Result2.Error -> {
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Fetches the bank provider ids and publishes only their CS value.
     */
    fun getBankProviderIDs() {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.getBankProviderIDs()) {
                    is Result2.Success -> {
                        // The success data must be a BankIDsResponse for this cast to hold.
                        bankIdLiveData.value = (response.data as BankIDsResponse).CS
                    }

                    is Result2.Error -> {
                        bankIdLiveData.value = ""
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Sends a bank alias status, with a null aliasStatus sent as an empty string, and reports the
     * outcome only through toast keys.
     */
    fun getBankUserAliasStatus(bankID: String, aliasStatus: String?) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.setBankUserAliasStatus(bankID, aliasStatus.orEmpty())) {
                    is Result2.Success -> {
                        toastMessage.value = "bank_user_status_success"
                    }

                    is Result2.Error -> {
                        // Both the failure key and ApiErrorHandler receive toastMessage, so
                        // observers may get two toast values in a row.
                        toastMessage.value = "bank_user_status_failure"
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Posts the user's answer to a smart letter as the given JSON. Only a toast key signals
     * success.
     */
    fun smartLetterResponse(letterId: String, res: JSONObject) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.sendSmartLetterResponse(letterId, res)) {
                    is Result2.Success -> {
                        toastMessage.value = "send_smart_letter_response"
                    }

                    is Result2.Error -> {
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Makes sure the model has a referenceLink before it is shown, fetching the letter detail only
     * when needed, and always ends by emitting the model through letterboxLiveData.
     */
    fun loadLetterboxDetail(objLetterboxModel: LetterboxModel, refresh: Boolean = true) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            // A fresh lock object per call; the same object guards the postValue in the error
            // branch.
            val lock = Any()
            launch {

                // The document link is the model's referenceLink. The detail is fetched only when the model has no content URL and refresh is
                // true. Otherwise the model itself is the result, so no request is made.
                val urlResult = async {
                    if (objLetterboxModel.referenceLink.isNullOrEmpty() && refresh) {
                        when (val letterboxDetailResponse = repository.getLetterDetailData(SecurePreferences2.getTenantId().orEmpty(), objLetterboxModel.id.orEmpty(), false)) {
                            is Result2.Success -> {
                                val response = letterboxDetailResponse.data

                                // Example: valid "0" gives toIntOrNull() == 0, so null is returned
                                // and the model keeps its empty link. Valid "1", null or
                                // non-numeric text skip this branch and return the fetched detail.
                                if (response?.valid?.toIntOrNull() == 0 && objLetterboxModel.referenceLink.isNullOrEmpty()) {
                                    return@async null

                                } else {
                                    if (response != null) {
                                        // isInvalid is set on the fetched detail object; only its
                                        // referenceLink is copied back to the model below.
                                        return@async response.apply {
                                            isInvalid = response.valid?.toIntOrNull() == 0
                                        }
                                    } else {
                                        return@async null
                                    }
                                }
                            }

                            is Result2.Error -> {
                                // On error the unchanged model is posted at once. Because await
                                // then gives null, the block below sets the same model again.
                                synchronized(lock) {
                                    letterboxLiveData.postValue(objLetterboxModel)
                                }
                                return@async null
                            }
                        }

                    } else {
                        return@async objLetterboxModel
                    }
                }
                // Runs on the main thread so the LiveData can be set with value and the model is
                // changed only after the fetch has finished.
                withContext(Dispatchers.Main) {
                    objLetterboxModel.referenceLink =
                        urlResult.await()?.referenceLink ?: objLetterboxModel.referenceLink
                    letterboxLiveData.value = objLetterboxModel
                }
            }
        }
    }

    /**
     * Sends profile changes as a patch. The caller learns the outcome only through isSuccess; no
     * toast is set.
     */
    fun updateUserProfileWithPatchAPI(
        requestDataList: List<UserProfilePatchRequestData>,
        isSuccess: (Boolean) -> Unit
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                // toMutableList hands the repository its own mutable copy of the caller's list.
                when (repository.updateUserProfileWithPatchAPI(requestDataList.toMutableList())) {
                    is Result2.Success -> {
                        // The callback runs before loading is lowered, so it sees loading still
                        // true.
                        isSuccess.invoke(true)
                    }

                    is Result2.Error -> {
                        isSuccess.invoke(false)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }


    /**
     * Signs a document for the given address and publishes the returned letter through
     * letterboxUpdateLiveData.
     */
    fun userSignDocument(documentID: String, addressID: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val letterboxResponse = repository.userSignDocument(documentID, addressID)) {
                    is Result2.Success -> {
                        letterboxUpdateLiveData.value = letterboxResponse.data
                    }

                    is Result2.Error -> {
                        ApiErrorHandler(letterboxResponse, pageCount, notifyUi = toastMessage)
                    }
                }
                loading.value = false
            }
        }
    }

    /**
     * Loads one page of the tenant's letters, with page and size passed straight through. The
     * loading flag is not touched.
     */
    fun loadLetterBoxCardList(refresh: Boolean, tenantId: String, page: Int, size: Int) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.postValue("get_letter_box_card_list_no_internet")
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                repository.getLetterBoxCardList(tenantId, page, size)
                    .catch {
                    }
                    .collect {
                        when (it) {
                            is Result2.Success -> {
                                // The letters of the page reach the screen through
                                // letterBoxResponseLiveData; an empty body only gives a toast.
                                val data = it.data
                                if (data == null) {
                                    toastMessage.value = "get_letter_box_card_list_success"
                                } else {
                                    letterBoxResponseLiveData.value = data
                                }
                            }

                            is Result2.Error -> {
                                ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                            }

                        }
                    }
            }
        }
    }

    /**
     * Fetches one letter. With refresh it clears the shown response and loading follows
     * showLoading. Without refresh the old response stays on screen until the new one replaces it,
     * and loading is left alone.
     */
    fun getLetterDetailData(
        refresh: Boolean = true,
        tenantId: String,
        letterId: String,
        showLoading: Boolean = true
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                if (refresh) {
                    loading.value = showLoading
                    letterBoxResponseLiveData.value = null
                }
                repository.getLetterDetailData(tenantId, letterId, false).catch {
                    if (refresh) {
                        loading.value = false
                        letterBoxResponseLiveData.value = null
                    }
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            // One letter comes back; it is handed on as a response of one.
                            letterBoxResponseLiveData.value = LetterBoxResponse(letters = listOfNotNull(it.data))
                            if (refresh) {
                                loading.value = false
                            }
                        }

                        is Result2.Error -> {
                            if (refresh) {
                                loading.value = false
                                letterBoxResponseLiveData.value = null
                            }
                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server for a key covering several letters and publishes it through
     * downloadKeyLiveData.
     */
    fun getMultiLetterDownloadKey(multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.getMultiLetterDownloadKey(multiLetterDownloadKeyRequest)) {
                    is Result2.Success -> {
                        downloadKeyLiveData.value =
                            (response.data as ResponseBody).string()
                    }

                    is Result2.Error -> {
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }
                loading.value = false
            }
        }
    }

    /**
     * Downloads the PDF at referenceLink and hands the open byte stream to pdfStreamLiveData.
     * Reading and closing it is left to the observer.
     */
    fun getPdfDoc(referenceLink: String, refresh: Boolean) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            refreshJob = launch {

                var inputStream: InputStream? = null

                when (val response = repository.getPDFDoc(referenceLink)) {
                    is Result2.Success -> {
                        inputStream = response.data?.byteStream()

                    }

                    is Result2.Error -> {
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }
                // Set after the when, so a failure also publishes null and observers can stop
                // waiting.
                pdfStreamLiveData.value = inputStream
            }
        }
    }

    /**
     * Despite its name, this loads the tenant's payment account list into
     * paymentAccountListLiveData.
     */
    fun loadLetterboxFolders(
        tenantId: String, refresh: Boolean = true
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                paymentAccountListLiveData.value = null
                repository.getPaymentAccountList(tenantId).catch {
                    if (refresh) {
                        loading.value = false
                        paymentAccountListLiveData.value = null
                    }
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            paymentAccountListLiveData.value = it.data
                        }

                        is Result2.Error -> {
                            // The list is cleared before ApiErrorHandler runs, so an error never
                            // leaves an earlier account list visible.
                            paymentAccountListLiveData.value = null

                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                        }
                    }
                }
            }
        }
    }


    /**
     * Fetches the price of sending the document as a physical letter for the tenant.
     */
    fun getPhysicalLetterPrice(tenantID: String, document_id: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val letterboxResponse = repository.getPhysicalLetterPrice(tenantID, document_id)) {
                    is Result2.Success -> {
                        physicalLetterPriceLiveData.value = letterboxResponse.data
                    }

                    is Result2.Error -> {
                        ApiErrorHandler(letterboxResponse, pageCount, notifyUi = toastMessage)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Sends the chosen folder selection. Success is signalled through skeletonToastMessage, while
     * failure goes to toastMessage via ApiErrorHandler.
     */
    fun updateSelectedFolders(refresh: Boolean, selectedFoldersRequest: SelectedFoldersRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                repository.getSelectedDirectories(selectedFoldersRequest).catch {
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            skeletonToastMessage.value = ResultState.SUCCESS.toString()
                        }

                        is Result2.Error -> {
                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the bank auth code for the refresh token. Both outcomes are reported only as toast
     * keys, and errors bypass ApiErrorHandler.
     */
    fun applyBankPaymentRefreshTokenAuthCode(bankIDResponse: String, authCode: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.applyBankPaymentRefreshTokenAuthCode(bankIDResponse, authCode)) {
                    is Result2.Success -> {
                        toastMessage.value = "bank_auth_code_success"
                    }

                    is Result2.Error -> {
                        toastMessage.value = "bank_auth_code_success_failure"
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Copies one letter into every given folder with a single COPY request listing all folder ids.
     */
    fun copyDocument(
        folders: List<ArchiveFolderData>, letterId: String, refresh: Boolean = true
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                repository.callArchiveSingleLetter(archiveAction("COPY", "destinationDirectoryIds", folders.map { it.id }), letterId).catch {
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            toastMessage.value = "copied_successfully"
                        }

                        is Result2.Error -> {
                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the letters in the request. When a model is passed, it also tracks the deletion in
     * selectedDeleteObject so other screens can tell the letter is being or has been deleted.
     */
    fun deleteMultipleLetters(
        objDeleteMultipleLetterRequest: DeleteMultipleLetterRequest,
        refresh: Boolean = true,
        model: LetterboxModel? = null
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            // Without a model, nothing is tracked and only the toast reports the outcome.
            val isModelAvailable: Boolean = model != null
            val lock = Any()
            if (isModelAvailable) {
                synchronized(lock) {
                    // Added before the request starts, so the entry is visible while the deletion
                    // is in flight. letterIds must not be empty here, and the entry is later found
                    // by model.id. Updates and removal therefore match only when the first letter
                    // id equals model.id.
                    selectedDeleteObject.add(
                        Pair(
                            objDeleteMultipleLetterRequest.letterIds?.first()
                                .toString(), ResultState.STARTED.toString()
                        )
                    )
                }
            }
            launch {
                repository.callDeleteMultiSelectLetter(objDeleteMultipleLetterRequest).catch {
                    if (isModelAvailable) {
                        synchronized(lock) {
                            selectedDeleteObject.removeIf { it.first == model?.id.toString() }
                        }
                    }
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            toastMessage.value = "success_full_deleted_selected_letters"
                            if (isModelAvailable) {
                                synchronized(lock) {
                                    val index = selectedDeleteObject.indexOfFirst {
                                        it.first == model?.id.toString()
                                    }
                                    // A missing entry is skipped, so a success never adds a new
                                    // entry.
                                    if (index != -1) {
                                        selectedDeleteObject[index] = Pair(
                                            selectedDeleteObject[index].first,
                                            ResultState.SUCCESS.toString()
                                        )
                                    }
                                }
                            }
                        }

                        is Result2.Error -> {
                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                            if (isModelAvailable) {

                                synchronized(lock) {
                                    // A failure drops the entry entirely instead of marking it,
                                    // which makes the letter count as not deleted.
                                    selectedDeleteObject.removeIf { it.first == model?.id.toString() }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes one letter out of one folder with a REMOVE request naming it as the source. Success is
     * reported through skeletonToastMessage.
     */
    fun removeDocument(folder: ArchiveFolderData, letterId: String, refresh: Boolean = true) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                repository.callArchiveSingleLetter(archiveAction("REMOVE", "sourceDirectoryIds", listOf(folder.id)), letterId).catch {
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            skeletonToastMessage.value = ResultState.SUCCESS.toString()
                        }

                        is Result2.Error -> {
                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the user profile into userProfile, then reports through both a toast key and the
     * isSuccess callback.
     */
    fun getUserProfile(
        tenantId: String, isSuccess: (Boolean) -> Unit
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val userProfileData = repository.getUserProfile(tenantId)) {
                    is Result2.Success -> {
                        userProfile = userProfileData.data
                        toastMessage.value = "get_user_profile_success"
                        isSuccess.invoke(true)
                    }

                    is Result2.Error -> {
                        toastMessage.value = "get_user_profile_fail"
                        ApiErrorHandler(userProfileData, pageCount, notifyUi = toastMessage)
                        isSuccess.invoke(false)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Puts a letter back into a folder it was removed from by issuing a COPY to that folder, and
     * records the outcome on folder.status.
     */
    fun undoRemoveDocument(folder: ArchiveFolderData, letterId: String, refresh: Boolean = true) {
        val objIndex = pendingFolderOperations.indexOfFirst { it.first.id == folder.id }
        // Returns silently when the folder has no pending entry. This check comes before the
        // network check, so the user sees no toast in that case.
        if (objIndex == -1) return
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                repository.callArchiveSingleLetter(archiveAction("COPY", "destinationDirectoryIds", listOf(folder.id)), letterId).catch {
                    folder.status = ResultState.ERROR
                }.collect { result ->
                    when (result) {
                        is Result2.Success -> {
                            // Status is written on the caller's folder object, so anyone holding
                            // that object sees UNDO or ERROR.
                            folder.status = ResultState.UNDO
                        }

                        is Result2.Error -> {
                            folder.status = ResultState.ERROR
                            ApiErrorHandler(result, pageCount, notifyUi = toastMessage)
                        }
                    }
                    // The index is looked up again rather than reusing objIndex, because the list
                    // may have changed while the request ran. The entry is removed on success and
                    // on failure alike.
                    pendingFolderOperations.indexOfFirst { it.first.id == folder.id }
                        .takeIf { it != -1 }?.let { pendingFolderOperations.removeAt(it) }
                }
            }
        }
    }

    /**
     * Creates a reminder for the letter at the given date text. Both outcomes are toast keys only,
     * and errors bypass ApiErrorHandler.
     */
    fun createReminderOnServer(
        letterId: String, formattedDateAndTime: String
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {

            launch {
                loading.value = true
                when (val response = repository.createReminderOnServer(letterId, formattedDateAndTime)) {
                    is Result2.Success -> {

                        toastMessage.value = "create_reminder_success"
                    }

                    is Result2.Error -> {
                        toastMessage.value = "create_reminder_failure"
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Marks several letters read or unread in one request, as described by the request object.
     */
    fun markAsReadUnreadMultipleLetter(markAsReadUnreadMultipleLetterRequest: MarkAsReadUnreadMultipleLetterRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.markAsReadUnreadMultipleLetter(markAsReadUnreadMultipleLetterRequest)) {
                    is Result2.Success -> {
                        toastMessage.value =
                            "success_full_read_unread_multiple_letters"
                    }

                    is Result2.Error -> {
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }
                loading.value = false
            }
        }
    }

    /**
     * Deletes the reminder of the given letter and tracks it in selectedDeleteObject the same way
     * deleteMultipleLetters does. Tracking here always happens and uses the model's own id.
     */
    fun deleteReminderOnServer(
        objLetterboxModel: LetterboxModel
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {

            val lock = Any()
            synchronized(lock) {
                selectedDeleteObject.add(
                    Pair(
                        objLetterboxModel.id.toString(), ResultState.STARTED.toString()
                    )
                )
            }

            launch {
                loading.value = true
                when (val response = repository.deleteReminderOnServer(objLetterboxModel.id.toString())) {
                    is Result2.Success -> {
                        synchronized(lock) {
                            val index = selectedDeleteObject.indexOfFirst {
                                it.first == objLetterboxModel.id.toString()
                            }
                            if (index != -1) {
                                // copy keeps the id and changes only the status to SUCCESS.
                                selectedDeleteObject[index] =
                                    selectedDeleteObject[index].copy(second = ResultState.SUCCESS.toString())
                            }
                        }
                        reminderDeletedLiveData.value = objLetterboxModel
                        toastMessage.value = "delete_reminder_success"
                    }

                    is Result2.Error -> {
                        // A letter that is already deleted is announced through deletedIdLiveData.
                        // With any error, the tracking entry is removed.
                        if (response.errorId == "document.is.deleted") {
                            selectedDeleteObject.removeIf { it.first == objLetterboxModel.id.toString() }
                            deletedIdLiveData.value = objLetterboxModel.id.toString()
                        } else {
                            selectedDeleteObject.removeIf { it.first == objLetterboxModel.id.toString() }
                        }
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }
                loading.value = false
            }
        }
    }

    /**
     * Orders a physical copy of the document to be sent to the address.
     */
    fun orderPhysicalLetter(tenantID: String, document_id: String, addressId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val letterboxResponse = repository.orderPhysicalLetter(tenantID, document_id, addressId)) {
                    is Result2.Success -> {
                        toastMessage.value = "order_physical_letter_success"
                    }

                    is Result2.Error -> {
                        // Two 400 errors have their own toast keys: an invalid postcode and an
                        // existing order. Any other error goes to ApiErrorHandler.
                        if (letterboxResponse.code == 400 && letterboxResponse.errorId == "invalid.postcode") {
                            toastMessage.value =
                                "order_physical_letter_invalid_postcode"

                        } else if (letterboxResponse.code == 400 && letterboxResponse.errorId == "physical.letter.already.ordered") {
                            toastMessage.value =
                                "already_ordered_physical_letter"
                        } else {
                            ApiErrorHandler(
                                letterboxResponse,
                                pageCount,
                                notifyUi = toastMessage
                            )
                        }
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Changes the reminder date of the letter. Both outcomes are toast keys only, and errors
     * bypass ApiErrorHandler.
     */
    fun editReminderOnServer(
        letterId: String, formattedDateAndTime: String
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {

            launch {
                loading.value = true
                when (val response = repository.editReminderOnServer(letterId, formattedDateAndTime)) {
                    is Result2.Success -> {
                        toastMessage.value = "edit_reminder_success"
                    }

                    is Result2.Error -> {
                        toastMessage.value = "edit_reminder_failure"
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Sends user feedback and reports only through the isSuccess callback, which runs before
     * loading is lowered.
     */
    fun saveUserFeedback(
        userFeedbackRequest: UserFeedbackRequestData, isSuccess: (Boolean) -> Unit
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (repository.saveUserFeedback(userFeedbackRequest)) {
                    is Result2.Success -> {
                        isSuccess.invoke(true)
                    }

                    is Result2.Error -> {
                        isSuccess.invoke(false)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Requests the AI status of the given letters in viewModelScope, so a failure in one such
     * request does not cancel the others. For example, a list of three models where one has a null
     * id sends two ids.
     */
    fun fetchAiStatus(list: List<LetterboxModel>, screen: String) {
        viewModelScope.launch {
            repository.fetchAiStatus(list.mapNotNull { it.id }).catch {
                letterboxListLiveData2.value = emptyList()
            }.collect {
                when (it) {
                    is Result2.Error -> {
                        letterboxListLiveData2.value = emptyList()
                        ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                    }

                    is Result2.Success -> {
                        letterboxListLiveData2.value = it.data
                    }
                }
            }
        }
    }

    /**
     * Updates the letter on the server with the values in letterboxModel.
     */
    fun setLetter(tenantID: String, document_id: String, letterboxModel: LetterboxModel) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.setLetter(tenantID, document_id, letterboxModel)) {
                    is Result2.Success -> {
                        toastMessage.value = "update_letter_success"
                    }

                    is Result2.Error -> {
                        toastMessage.value = "update_letter_fail"
                        ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Marks the letter as read on the server. The loading flag is not raised here.
     */
    fun setLetterFlagAsRead(refresh: Boolean, letterId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                repository.setLetterFlagAsRead(letterId).catch {
                    loading.value = false
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            toastMessage.value = "mark_letter_seen_success"
                        }

                        is Result2.Error -> {
                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the letter as unread with the given request body. The loading flag is not raised here.
     */
    fun markLetterAsUnread(
        refresh: Boolean = true, letterId: String, markUnreadLetterRequest: MarkUnreadLetterRequest
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                repository.setMarkUnreadLetter(letterId, markUnreadLetterRequest).catch {
                    loading.value = false
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            toastMessage.value = "mark_letter_unread_success"
                        }

                        is Result2.Error -> {
                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Despite its name, this loads the bank list into bankListLiveData and reports through
     * isSuccess. The callback is invoked before the list is published.
     */
    fun loadLetterboxes(refresh: Boolean = true, isSuccess: (Boolean) -> Unit) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                // Reset first so observers never keep an old bank list. A successful but empty
                // answer leaves this empty list in place.
                bankListLiveData.value = emptyList()

                repository.getBankList().catch {
                    if (refresh)
                        loading.value = false
                    bankListLiveData.value = emptyList()
                }.collect {
                    when (it) {
                        is Result2.Success -> {
                            isSuccess.invoke(true)
                            if (it.data.isNotEmpty()) {
                                bankListLiveData.value = it.data
                            }
                            // Loading is lowered on success although this method never raises it.
                            loading.value = false
                        }

                        is Result2.Error -> {
                            isSuccess.invoke(false)
                            bankListLiveData.value = emptyList()
                            ApiErrorHandler(it, pageCount, notifyUi = toastMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts an IBAN payment. A success sets the "payment" toast key, while failures are routed by
     * status code and error id.
     */
    fun setPaymentIBAN(tenantID: String, paymentCustomRequestModel: PaymentCustomRequestModelIBAN) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.setPaymentIBAN(tenantID, paymentCustomRequestModel)) {
                    is Result2.Success -> {
                        toastMessage.value = "payment"
                    }

                    is Result2.Error -> {
                        // Checked in order: any 409 shows the formatted server message,
                        // "payment.fail" with any code gives an empty payment error, a 400 with an
                        // expired bank token gets its own toast, and anything else gives
                        // "payment_fail" plus ApiErrorHandler.
                        if (response.code == 409) {
                            val formattedMessage = AppUiHelper.formatJsonResponse(response.msg)
                            paymentErrorLiveData.value = formattedMessage
                        } else {
                            if (response.errorId == "payment.fail") {
                                paymentErrorLiveData.value = ""
                            } else if (response.code == 400 && response.errorId == "bank.payment.refresh.token.expired") {
                                toastMessage.value =
                                    "payment_account_token_expired"
                            } else {
                                toastMessage.value = "payment_fail"
                                ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                            }
                        }
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Starts a payment from QR data with the same error routing as setPaymentIBAN: a 409 first,
     * then "payment.fail", then an expired bank token on a 400, then the generic failure.
     */
    fun setPaymentQR(tenantID: String, paymentCustomRequestModel: PaymentCustomRequestModelQR) {
        if (!networkHelper.isNetworkAvailable()) {
            toastMessage.value = "no-internet-connection"
        } else {
            launch {
                loading.value = true
                when (val response = repository.setPaymentQR(tenantID, paymentCustomRequestModel)) {
                    is Result2.Success -> {
                        toastMessage.value = "payment"
                    }

                    is Result2.Error -> {
                        if (response.code == 409) {
                            val formattedMessage = AppUiHelper.formatJsonResponse(response.msg)
                            paymentErrorLiveData.value = formattedMessage
                        } else {
                            if (response.errorId == "payment.fail") {
                                paymentErrorLiveData.value = ""
                            } else if (response.code == 400 && response.errorId == "bank.payment.refresh.token.expired") {
                                toastMessage.value =
                                    "payment_account_token_expired"
                            } else {
                                toastMessage.value = "payment_fail"
                                ApiErrorHandler(response, pageCount, notifyUi = toastMessage)
                            }
                        }
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

}
