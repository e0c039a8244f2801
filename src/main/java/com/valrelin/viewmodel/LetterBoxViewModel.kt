/*
 * Drives the letter box screens by turning user actions into KlaraRepository calls and publishing
 * the outcomes through LiveData. Most public methods follow one pattern. If NetworkHelper reports
 * no connection, they post an offline message and return without launching anything. Otherwise
 * they launch a coroutine that raises progressLive, awaits a single repository call, and maps
 * ApiResult.Success to a LiveData value, a messageLive token or a callback; most failures go to
 * ErrorHandler, and progressLive is lowered again. Delete and undo calls coordinate through
 * deleteStatusList in the companion object, which every instance shares. Folder removals are
 * recorded in archiveFolderList so a later undo can find them. fetchAiStatus is the only method
 * that skips the network check, and it runs on its own supervised scope.
 */
package com.valrelin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import com.valrelin.data.model.PaymentCustomRequestModelQR
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.UserFeedbackRequestData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.DeleteLetterStatus
import com.valrelin.utilities.utils.LibUtilities
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.exhaustive
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import or.ErrorCode
import q30.b_2

/**
 * NetworkHelper gates each request and KlaraRepository performs all remote work. messageLive,
 * progressLive, resourceStrings, launch and coroutineContext are used here but come from
 * BaseViewModel2, so the coroutine context every request runs in is decided there.
 */
class LetterBoxViewModel(
    application: Application,
    private val networkHelper: NetworkHelper,
    private val repository: KlaraRepository
) : BaseViewModel2(application) {
    /**
     * Receives the data of a successful getAiStatus call; failures of that call leave it
     * unchanged.
     */
    val aiStatusLive = MutableLiveData<Any?>()
    val downloadKeyLive = MutableLiveData<Any?>()
    val documentDownloadLive = MutableLiveData<Any?>()
    /**
     * Holds the cs field of the provider id response on success and an empty string on failure, so
     * an observer gets a value either way and can tell failure by emptiness.
     */
    val bankCsLive = MutableLiveData<String?>()
    /**
     * Written only by the two payment methods: a parsed server message on HTTP 409, or an empty
     * string when the error code is "payment.fail". Observers can separate the two cases by
     * whether the string is empty.
     */
    val paymentErrorLive = MutableLiveData<String?>()
    var selectedLetter: LetterboxModel? = null
    var selectedPosition: Int? = null
    var pendingLetter: LetterboxModel? = null
    var pendingPosition: Int? = null
    var selectedValue: String? = null
    var userProfile: UserProfileData? = null
    var bankProviderList = ArrayList<Pair<Int, String>>()
    var pendingLive = MutableLiveData<Any?>()
    val bankRedirectLive = MutableLiveData<Any?>()
    val cardListLive = MutableLiveData<Any?>()
    /**
     * Each entry pairs a folder with the letter id removed from it, appended only after a
     * successful removal. Undo looks entries up by folder id alone and takes the first match, so
     * removing the same folder twice leaves two entries that are consumed one per undo.
     */
    var archiveFolderList = ArrayList<Pair<ArchiveFolderData, String>>()
    val copiedDocumentLive = MutableLiveData<Any?>()
    val bankAccountsLive = MutableLiveData<Any?>()
    val bankIdLive = MutableLiveData<Any?>()
    val bankAliasLive = MutableLiveData<Any?>()
    val restoredDocumentLive = MutableLiveData<Any?>()
    val removedDocumentLive = MutableLiveData<Any?>()
    /**
     * Receives the whole letter model after its reminder was deleted, not just the id.
     */
    val reminderDeletedLive = MutableLiveData<LetterboxModel?>()
    /**
     * Receives the letter id when a reminder delete fails because the server reports the document
     * as already deleted.
     */
    val deletedDocumentIdLive = MutableLiveData<String?>()
    val letterReadLive = MutableLiveData<Any?>()
    val physicalPriceLive = MutableLiveData<Any?>()
    val archivedLetterLive = MutableLiveData<Any?>()
    val pdfLive = MutableLiveData<Any?>()
    val letterDetailLive = MutableLiveData<Any?>()
    val letterFlagLive = MutableLiveData<Any?>()
    val documentSignedLive = MutableLiveData<Any?>()
    val selectedFoldersLive = MutableLiveData<Any?>()
    /**
     * Filled by fetchAiStatus with each letter keyed by its id string. Entries are only added or
     * overwritten here, so the map grows with every distinct letter passed in.
     */
    private val letterCache = mutableMapOf<String, LetterboxModel>()
    val feedbackLive = MutableLiveData<Any?>()

    /**
     * Most string constants are tokens posted to messageLive for the screen to switch on. The
     * payment account ones are posted to bankAccountsLive instead. The two vars live in the
     * companion too, so their state is shared by all instances and outlives any one view model.
     */
    companion object {
        const val CARD_LIST_NO_INTERNET = "get_letter_box_card_list_no_internet"
        const val CARD_LIST_FAIL = "get_letter_box_card_list_fail"
        const val UPDATE_LETTER_SUCCESS = "update_letter_success"
        const val UPDATE_LETTER_FAIL = "update_letter_fail"
        const val ORDER_PHYSICAL_LETTER_SUCCESS = "order_physical_letter_success"
        const val ORDER_INVALID_POSTCODE = "order_physical_letter_invalid_postcode"
        const val ORDER_INVALID_ADDRESS = "order_physical_letter_invalid_address"
        const val ORDER_FS_OFF = "order_physical_letter_fs_off"
        const val PAYMENT_ACCOUNT_LIST_SUCCESS = "payment_account_list_success"
        const val PAYMENT_ACCOUNT_LIST_FAIL = "payment_account_list_fail"
        const val PAYMENT_ACCOUNT_TOKEN_EXPIRED = "payment_account_token_expired"
        const val BANK_ACCOUNT_REFRESH_TOKEN_EXPIRED = "bank_account_refresh_token_expired"
        const val PAYMENT = "payment"
        const val PAYMENT_FAIL = "payment_fail"
        const val PAYMENT_FAIL_SCREEN = "payment_fail_screen"
        const val USER_PROFILE_SUCCESS = "get_user_profile_success"
        const val USER_PROFILE_FAIL = "get_user_profile_fail"
        const val SEND_SMART_LETTER_RESPONSE = "send_smart_letter_response"
        const val PDF_FAIL = "get_pdf_fail"
        const val BANK_USER_STATUS_SUCCESS = "bank_user_status_success"
        const val BANK_USER_STATUS_FAILURE = "bank_user_status_failure"
        const val BANK_AUTH_CODE_SUCCESS = "bank_auth_code_success"
        const val BANK_AUTH_CODE_SUCCESS_FAILURE = "bank_auth_code_success_failure"
        const val ALREADY_ORDERED_PHYSICAL_LETTER = "already_ordered_physical_letter"
        const val CREATE_REMINDER_SUCCESS = "create_reminder_success"
        const val CREATE_REMINDER_FAILURE = "create_reminder_failure"
        const val DELETE_REMINDER_SUCCESS = "delete_reminder_success"
        const val EDIT_REMINDER_SUCCESS = "edit_reminder_success"
        const val EDIT_REMINDER_FAILURE = "edit_reminder_failure"
        const val MULTI_DELETE_SUCCESS = "multi_select_delete_letter_success"
        const val MARK_READ_UNREAD_SUCCESS = "success_full_read_unread_multiple_letters"
        // Overwritten by every getPDFDoc call, from any instance, so it refers only to the most
        // recent download; an earlier download keeps running but can no longer be reached through
        // this field.
        var currentJob: Job? = null
        // Pairs a letter id string with a DeleteLetterStatus name. A delete adds a STARTED entry
        // before its request, success rewrites the first matching entry to SUCCESS, failure
        // removes all entries for that id, and a successful undo also removes them.
        var deleteStatusList = ArrayList<Pair<String, String>>()
    }

    /**
     * The SupervisorJob is a child of the inherited Job, when the context has one. Cancelling the
     * view model's job still cancels these coroutines, but a failing fetchAiStatus coroutine does
     * not cancel its siblings or the parent.
     */
    private val scope = CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))
    /**
     * The request carries all letter ids and the target state. Success yields only the
     * MARK_READ_UNREAD_SUCCESS token and no letter data, so the screen has to update its own list.
     * Failures go to ErrorHandler without a token of their own.
     */
    fun markAsReadUnreadMultipleLetter(markAsReadUnreadMultipleLetterRequest: MarkAsReadUnreadMultipleLetterRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            // Progress is raised inside the coroutine, so when offline the early return above
            // leaves progressLive untouched.
            progressLive.value = true
            when (val msgData =
                repository.markAsReadUnreadMultipleLetters(markAsReadUnreadMultipleLetterRequest)) {
                is ApiResult.Success -> {
                    messageLive.value = MARK_READ_UNREAD_SUCCESS
                }

                is ApiResult.Failure -> ErrorHandler(
                    msgData,
                    resourceStrings,
                    messageLive = messageLive
                )
            }
            // Runs after whichever branch was taken, so the spinner is lowered on both success and
            // failure.
            progressLive.value = false
        }
    }

    /**
     * Failure branches are checked in order and the first match wins. Example: code 409 with error
     * code "bank.payment.refresh.token.expired" is reported as a parsed 409 message, not as an
     * expired token. Code 400 with "payment.fail" gives an empty paymentErrorLive. Only code 400
     * with the refresh token code yields PAYMENT_ACCOUNT_TOKEN_EXPIRED.
     */
    fun setPaymentQR(tenantID: String, paymentCustomRequestModel: PaymentCustomRequestModelQR) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val result = repository.setPaymentQR(tenantID, paymentCustomRequestModel)) {
                is ApiResult.Success -> {
                    messageLive.value = PAYMENT
                }

                is ApiResult.Failure -> when {
                    result.code == 409 -> {
                        // Only the 409 branch parses the error body; the other branches ignore it.
                        val errorMessage = LibUtilities.parseErrorMessage(result.errorBody)
                        paymentErrorLive.value = errorMessage
                    }

                    result.errorCode == "payment.fail" -> {
                        paymentErrorLive.value = ""
                    }

                    result.code == 400 && result.errorCode == "bank.payment.refresh.token.expired" -> {
                        messageLive.value = PAYMENT_ACCOUNT_TOKEN_EXPIRED
                    }

                    else -> {
                        // PAYMENT_FAIL is posted first, then ErrorHandler receives the same
                        // messageLive, so observers may see more than one value for a single
                        // failure.
                        messageLive.value = PAYMENT_FAIL
                        ErrorHandler(result, resourceStrings, messageLive = messageLive)
                    }
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Same failure mapping as setPaymentQR. Only the request model and the repository call differ,
     * so a change to one mapping normally belongs in both.
     */
    fun setPaymentIBAN(tenantID: String, paymentCustomRequestModel: PaymentCustomRequestModelIBAN) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val result = repository.setPaymentIBAN(tenantID, paymentCustomRequestModel)) {
                is ApiResult.Success -> {
                    messageLive.value = PAYMENT
                }

                is ApiResult.Failure -> when {
                    result.code == 409 -> {
                        val errorMessage = LibUtilities.parseErrorMessage(result.errorBody)
                        paymentErrorLive.value = errorMessage
                    }

                    result.errorCode == "payment.fail" -> {
                        paymentErrorLive.value = ""
                    }

                    result.code == 400 && result.errorCode == "bank.payment.refresh.token.expired" -> {
                        messageLive.value = PAYMENT_ACCOUNT_TOKEN_EXPIRED
                    }

                    else -> {
                        messageLive.value = PAYMENT_FAIL
                        ErrorHandler(result, resourceStrings, messageLive = messageLive)
                    }
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * The outcome reaches the caller only through isSuccess; failures are not passed to
     * ErrorHandler. When offline, the method returns without ever calling isSuccess, so the caller
     * must not wait for it in that case.
     */
    fun saveUserFeedback(
        userFeedbackRequest: UserFeedbackRequestData,
        isSuccess: (Boolean) -> Unit
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (repository.saveUserFeedback(userFeedbackRequest)) {
                is ApiResult.Success -> isSuccess(true)

                is ApiResult.Failure -> isSuccess(false)
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * isShowProgress only decides whether progress is raised; it is always lowered at the end,
     * which also hides a spinner started by another running call. As with saveUserFeedback,
     * isSuccess is never called when offline.
     */
    fun getBankList(isShowProgress: Boolean = true, isSuccess: (Boolean) -> Unit) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.getBankList()) {
                is ApiResult.Success -> {
                    // The bank list is published on bankIdLive, which callers observe in addition
                    // to the callback.
                    bankIdLive.value = result.data
                    isSuccess(true)
                }

                is ApiResult.Failure -> {
                    ErrorHandler(result, resourceStrings, messageLive = messageLive)
                    isSuccess(false)
                }
            }
            progressLive.value = false
        }
    }

    /**
     * Progress is never touched here. On failure, bankAccountsLive receives a String token instead
     * of account data, so observers of this Any? LiveData must check the type. isFromRemoveBank
     * only decides which of the two tokens is sent.
     */
    fun getPaymentAccountList(tenantId: String, isFromRemoveBank: Boolean = false) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            when (val result = repository.getPaymentAccountList(tenantId)) {
                is ApiResult.Success -> {
                    val accounts = result.data
                    bankAccountsLive.value = accounts
                }

                is ApiResult.Failure -> {
                    bankAccountsLive.value = if (isFromRemoveBank)
                        BANK_ACCOUNT_REFRESH_TOKEN_EXPIRED else PAYMENT_ACCOUNT_LIST_FAIL
                    ErrorHandler(result, resourceStrings, messageLive = messageLive)
                }
            }
        }
    }

    /**
     * The three strings are forwarded unchanged, and the successful response is published as is on
     * bankRedirectLive.
     */
    fun getBankPaymentRedirectData(
        bankIDResponse: String,
        platformExtension: String,
        bankName: String
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val result = repository.getBankPaymentRedirectData(bankIDResponse, platformExtension, bankName)) {
                is ApiResult.Success -> {
                    val data = result.data
                    bankRedirectLive.value = data
                }
                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Publishes only the cs field of the response; the rest of the response is not kept.
     */
    fun getBankProviderIDs() {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val result = repository.getBankProviderIDs()) {
                is ApiResult.Success -> {
                    bankCsLive.value = result.data.cs
                }
                is ApiResult.Failure -> {
                    bankCsLive.value = ""
                    ErrorHandler(result, resourceStrings, messageLive = messageLive)
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Both outcomes are reported only as tokens; the failure is not passed to ErrorHandler, so no
     * detailed error message is produced.
     */
    fun applyBankPaymentRefreshTokenAuthCode(bankIDResponse: String, authCode: String) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (repository.applyBankPaymentRefreshTokenAuthCode(bankIDResponse, authCode)) {
                is ApiResult.Success -> {
                    messageLive.value = BANK_AUTH_CODE_SUCCESS
                }

                is ApiResult.Failure -> {
                    messageLive.value = BANK_AUTH_CODE_SUCCESS_FAILURE
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Sends the whole model as the new letter state for document_id. UPDATE_LETTER_FAIL is posted
     * before ErrorHandler receives messageLive, as in the payment methods.
     */
    fun setLetter(tenantID: String, document_id: String, letterboxModel: LetterboxModel) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val result = repository.updateLetter(tenantID, document_id, letterboxModel)) {
                is ApiResult.Success -> {
                    messageLive.value = UPDATE_LETTER_SUCCESS
                }

                is ApiResult.Failure -> {
                    messageLive.value = UPDATE_LETTER_FAIL
                    ErrorHandler(result, resourceStrings, messageLive = messageLive)
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Sends status, which may be null, for bankID through setBankUserAliasStatus and reports the
     * result as a success or failure token.
     */
    fun getBankUserAliasStatus(bankID: String, status: String?) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val msgData = repository.setBankUserAliasStatus(bankID, status)) {
                is ApiResult.Success -> {
                    messageLive.value = BANK_USER_STATUS_SUCCESS
                }

                is ApiResult.Failure -> {
                    messageLive.value = BANK_USER_STATUS_FAILURE
                    ErrorHandler(msgData, resourceStrings, messageLive = messageLive)
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * The date string is passed through unformatted, so the caller must supply the format the
     * server expects. A failure yields only CREATE_REMINDER_FAILURE, without ErrorHandler.
     */
    fun createReminderOnServer(letterId: String, formattedDateAndTime: String) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (repository.createReminder(letterId, formattedDateAndTime)) {
                is ApiResult.Success -> {
                    messageLive.value = CREATE_REMINDER_SUCCESS
                }

                is ApiResult.Failure -> {
                    messageLive.value = CREATE_REMINDER_FAILURE
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Mirrors createReminderOnServer with the edit call and the EDIT_REMINDER tokens.
     */
    fun editReminderOnServer(letterId: String, formattedDateAndTime: String) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (repository.editReminder(letterId, formattedDateAndTime)) {
                is ApiResult.Success -> {
                    messageLive.value = EDIT_REMINDER_SUCCESS
                }

                is ApiResult.Failure -> {
                    messageLive.value = EDIT_REMINDER_FAILURE
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * The STARTED entry is added synchronously, before the coroutine starts, so the status exists
     * as soon as this method returns. Example for id 42: ("42", "STARTED") becomes ("42",
     * "SUCCESS") on success. On failure every entry for "42" is removed. A second delete of the
     * same id adds another entry, and success then updates only the first one.
     */
    fun deleteReminderOnServer(objLetterboxModel: LetterboxModel) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        val lock = Any()
        synchronized(lock) {
            deleteStatusList.add(
                Pair(
                    objLetterboxModel.id.toString(),
                    DeleteLetterStatus.STARTED.toString()
                )
            )
        }
        launch {
            progressLive.value = true
            when (val msgData =
                repository.deleteReminderOnServer(objLetterboxModel.id.toString())) {
                is ApiResult.Success -> {
                    synchronized(lock) {
                        val indexToUpdate =
                            deleteStatusList.indexOfFirst { it.first == objLetterboxModel.id.toString() }
                        if (indexToUpdate != -1) {
                            deleteStatusList[indexToUpdate] =
                                deleteStatusList[indexToUpdate].copy(second = DeleteLetterStatus.SUCCESS.toString())
                        }
                    }
                    // The model is posted before the success token, so an observer of
                    // reminderDeletedLive already has the letter when DELETE_REMINDER_SUCCESS
                    // arrives.
                    reminderDeletedLive.value = objLetterboxModel
                    messageLive.value = DELETE_REMINDER_SUCCESS
                }

                is ApiResult.Failure -> {
                    // Both failure paths drop the status entries. Only the already deleted case
                    // also publishes the id, so the screen can remove a letter the server no
                    // longer has.
                    if (msgData.errorCode == "document.is.deleted") {
                        deleteStatusList.removeIf { it.first == objLetterboxModel.id.toString() }
                        deletedDocumentIdLive.value = objLetterboxModel.id.toString()
                    } else {
                        deleteStatusList.removeIf { it.first == objLetterboxModel.id.toString() }
                    }
                    ErrorHandler(msgData, resourceStrings, messageLive = messageLive)
                }
            }
            progressLive.value = false
        }
    }

    /**
     * Only HTTP 400 combined with one of three known error codes maps to a specific token. Every
     * other failure, including those codes under a different status, goes to ErrorHandler.
     */
    fun orderPhysicalLetter(tenantID: String, document_id: String, addressId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val msgData = repository.orderPhysicalLetter(tenantID, document_id, addressId)) {
                is ApiResult.Success -> {
                    messageLive.value = ORDER_PHYSICAL_LETTER_SUCCESS
                }

                is ApiResult.Failure -> {
                    if (msgData.code == 400 && msgData.errorCode.orEmpty()
                            .isNotEmpty() && msgData.errorCode == "eirene.normalizeAddress.notFound"
                    ) {
                        messageLive.value = ORDER_INVALID_ADDRESS
                    } else if (msgData.code == 400 && msgData.errorCode == "invalid.postcode") {
                        messageLive.value = ORDER_INVALID_POSTCODE
                    } else if (msgData.code == 400 && msgData.errorCode == "physical.letter.already.ordered") {
                        messageLive.value = ALREADY_ORDERED_PHYSICAL_LETTER
                    } else
                        ErrorHandler(msgData, resourceStrings, messageLive = messageLive)
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * When offline, two values are sent. postValue is queued for the main thread while the direct
     * assignment takes effect at once, so on the main thread observers see
     * "no-internet-connection" first and CARD_LIST_NO_INTERNET last. The from and size values are
     * passed to the repository unchanged.
     */
    fun getLetterBoxCardList(isShowProgress: Boolean = true, tenantId: String, from: Int, size: Int) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.postValue(CARD_LIST_NO_INTERNET)
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.getLetterBoxCardList(tenantId, from, size)) {
                is ApiResult.Success -> cardListLive.value = result.data

                is ApiResult.Failure -> {
                    // CARD_LIST_FAIL is posted before ErrorHandler handles the failure, so the
                    // screen can react to the failed list load by itself.
                    messageLive.value = CARD_LIST_FAIL
                    ErrorHandler(result, resourceStrings, messageLive = messageLive)
                }
            }
            progressLive.value = false
        }
    }

    /**
     * historyEntry defaults to true and is forwarded unchanged with the letter id. The detail
     * response is published as is.
     */
    fun getLetterDetailData(
        isShowProgress: Boolean = true,
        tenantId: String,
        letterId: String,
        historyEntry: Boolean = true
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.getLetterDetailData(tenantId, letterId, historyEntry)) {
                is ApiResult.Success -> letterDetailLive.value = result.data

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    /**
     * downloadKeyLive receives the result of calling M on the response data, not the response
     * itself.
     */
    fun getMultiLetterDownloadKey(multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val msgData =
                repository.requestMultiLetterDownloadKey(multiLetterDownloadKeyRequest)) {
                is ApiResult.Success -> downloadKeyLive.value = msgData.data.M()
                is ApiResult.Failure -> ErrorHandler(msgData, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    /**
     * letterReadLive receives the id passed in, not server data, so the screen can mark that
     * letter without reloading it.
     */
    fun setLetterFlagAsRead(isShowProgress: Boolean = true, letterId: String) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.setLetterFlagAsRead(letterId)) {
                is ApiResult.Success -> letterReadLive.value = letterId

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    /**
     * Like setLetterFlagAsRead, but it sends the request body and publishes the id on
     * letterFlagLive.
     */
    fun setMarkUnReadLetters(
        isShowProgress: Boolean = true,
        letterId: String,
        markUnreadLetterRequest: MarkUnreadLetterRequest
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.setMarkUnReadLetters(letterId, markUnreadLetterRequest)) {
                is ApiResult.Success -> letterFlagLive.value = letterId

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    /**
     * res is forwarded as the request body. Success yields only the SEND_SMART_LETTER_RESPONSE
     * token.
     */
    fun smartLetterResponse(letterId: String, res: b_2) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val msgData = repository.sendSmartLetterResponse(letterId, res)) {
                is ApiResult.Success -> {
                    messageLive.value = SEND_SMART_LETTER_RESPONSE
                }

                is ApiResult.Failure -> ErrorHandler(msgData, resourceStrings, messageLive = messageLive)
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * With responseData set, the stream and the given position go to the caller, so several
     * downloads can be matched to their slots; otherwise the stream goes to pdfLive. A failure
     * yields only PDF_FAIL and no ErrorHandler call.
     */
    fun getPDFDoc(
        referenceLink: String,
        isShowProgress: Boolean = true,
        position: Int = 0,
        responseData: ((Int, InputStream) -> (Unit))? = null
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        // The job is kept so that a running download can be cancelled from outside
        currentJob = launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.getPDFDoc(referenceLink)) {
                is ApiResult.Success -> {
                    if (responseData != null) {
                        responseData(position, result.data)
                    } else {
                        pdfLive.value = result.data
                    }
                }

                is ApiResult.Failure -> messageLive.value = PDF_FAIL
            }
            progressLive.value = false
        }
    }

    /**
     * A new lock object is created for each call. On success, every status entry for the letter is
     * removed, whatever its state, and the model is published on pendingLive. A failure leaves
     * deleteStatusList as it was.
     */
    fun undoLetterBoxCard(objLetterboxModel: LetterboxModel, isShowProgress: Boolean = true) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        val lock = Any()
        launch {
            if (isShowProgress) progressLive.value = true
            val letterId = objLetterboxModel.id.toString()
            when (val result = repository.undoLetterBoxCard(letterId)) {
                is ApiResult.Success -> {
                    synchronized(lock) {
                        deleteStatusList.removeIf { it.first == letterId }
                    }
                    pendingLive.value = objLetterboxModel
                }

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    /**
     * Behaves like getPDFDoc, but it does not store the job and it publishes on
     * documentDownloadLive, so pdfLive observers never see these downloads.
     */
    fun getPDFDocWithoutJob(
        referenceLink: String,
        isShowProgress: Boolean = true,
        position: Int = 0,
        responseData: ((Int, InputStream) -> (Unit))? = null
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.getPDFDoc(referenceLink)) {
                is ApiResult.Success -> {
                    if (responseData != null) {
                        responseData(position, result.data)
                    } else {
                        documentDownloadLive.value = result.data
                    }
                }

                is ApiResult.Failure -> messageLive.value = PDF_FAIL
            }
            progressLive.value = false
        }
    }

    /**
     * The order is the field first, then the token, then the callback, so both the observer and
     * the callback can already read userProfile. As with the other callback methods, isSuccess is
     * not called when offline.
     */
    fun getUserProfile(tenantId: String, isSuccess: (Boolean) -> Unit) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val result = repository.getUserProfile(tenantId)) {
                is ApiResult.Success -> {
                    val userProfileResponse = result.data
                    userProfile = userProfileResponse
                    messageLive.value = USER_PROFILE_SUCCESS
                    isSuccess(true)

                }

                is ApiResult.Failure -> {
                    messageLive.value = USER_PROFILE_FAIL
                    ErrorHandler(result, resourceStrings, messageLive = messageLive)
                    isSuccess(false)
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Reports only through the callback and does not refresh userProfile, so the stored profile
     * stays as it was until getUserProfile runs again.
     */
    fun updateUserProfileWithPatchAPI(
        requestDataList: List<UserProfilePatchRequestData>,
        isSuccess: (Boolean) -> Unit
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (repository.patchUserProfile(requestDataList)) {
                is ApiResult.Success -> isSuccess(true)

                is ApiResult.Failure -> isSuccess(false)
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Called only from the success branch of getPhysicalLetterFreeOrderCount, which leaves
     * progress raised, so this method lowers it on every path, the offline one included. priceData
     * carries the free order count and the next free order date to merge into the price.
     */
    private fun getPhysicalLetterPrice(priceData: PhysicalLetterPriceData) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            progressLive.value = false
            return
        }
        launch {
            when (val msgData = repository.getPhysicalLetterPrice()) {
                is ApiResult.Success -> {
                    // apply changes the returned price object in place and returns it, so let
                    // publishes that same object with the free order fields overwritten.
                    msgData.data.apply {
                        nextFreeOrderDate = priceData.nextFreeOrderDate
                        numberOfFreeOrders = priceData.numberOfFreeOrders
                    }.let { physicalPriceLive.value = it }
                }

                is ApiResult.Failure -> when {
                    // Example: if the price request fails with numberOfFreeOrders 2, the free
                    // order data itself is published so the screen can still offer a free order.
                    // With 0, the failure goes to ErrorHandler.
                    priceData.numberOfFreeOrders > 0 -> {
                        physicalPriceLive.value = priceData
                    }
                    else -> ErrorHandler(msgData, resourceStrings, messageLive = messageLive)
                }
            }.exhaustive
            progressLive.value = false
        }
    }

    /**
     * Runs on the supervised scope, without a network check or progress changes. Letters are
     * cached before the request so they are available when the status arrives. Ids are sent as
     * strings together with screen. Failures are dropped silently.
     */
    fun fetchAiStatus(list: List<LetterboxModel>, screen: String) {
        scope.launch {
            list.forEach { letter -> letterCache[letter.id.toString()] = letter }
            val result = repository.getAiStatus(list.map { it.id.toString() }, screen)
            if (result is ApiResult.Success) aiStatusLive.value = result.data
        }
    }

    /**
     * The response is published as is on documentSignedLive. Failures go to ErrorHandler.
     */
    fun userSignDocument(documentID: String, addressID: String) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val msgData = repository.signDocument(documentID, addressID)) {
                is ApiResult.Success -> {
                    documentSignedLive.value = msgData.data
                }

                is ApiResult.Failure -> {
                    ErrorHandler(msgData, resourceStrings, messageLive = messageLive)
                }
            }
            progressLive.value = false
        }
    }

    /**
     * Step one of the physical letter price flow. On success progress stays raised while
     * getPhysicalLetterPrice starts its own request and lowers it. Both failure branches lower it
     * here. The feature switch error code maps to ORDER_FS_OFF, and every other failure goes to
     * ErrorHandler.
     */
    fun getPhysicalLetterFreeOrderCount() {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            progressLive.value = true
            when (val msgData = repository.getPhysicalLetterFreeOrderCount()) {
                is ApiResult.Success -> {
                    getPhysicalLetterPrice(msgData.data)
                }

                is ApiResult.Failure -> {
                    if (msgData.errorCode.orEmpty()
                            .isNotEmpty() && msgData.errorCode == "contingent.feature.switch.not.found"
                    ) {
                        messageLive.value = ORDER_FS_OFF
                        progressLive.value = false
                    } else {
                        ErrorHandler(msgData, resourceStrings, messageLive = messageLive)
                        progressLive.value = false
                    }
                }
            }.exhaustive
        }
    }

    /**
     * The request is forwarded unchanged and the response is published on selectedFoldersLive.
     */
    fun getSelectedDirectories(isShowProgress: Boolean = true, selectedFoldersRequest: SelectedFoldersRequest) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.getSelectedDirectories(selectedFoldersRequest)) {
                is ApiResult.Success -> selectedFoldersLive.value = result.data

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    /**
     * When offline, this method alone posts ErrorCode.Messages.noInternetConnection to
     * resourceStrings rather than the usual messageLive text. On success archivedLetterLive
     * receives the letter id, which is computed once before launch.
     */
    fun callArchiveSingleLetter(
        isShowProgress: Boolean = true,
        requestJsonObject: b_2,
        objLetterboxModel: LetterboxModel
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            resourceStrings.postValue(ErrorCode.Messages.noInternetConnection)
            return
        }
        val letterId = objLetterboxModel.id.toString()
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.archiveSingleLetter(letterId, requestJsonObject)) {
                is ApiResult.Success -> archivedLetterLive.value = letterId

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    /**
     * copiedDocumentLive receives the folders list passed in, not server data.
     */
    fun callCopyDocument(
        folders: List<ArchiveFolderData>,
        letterId: String,
        isShowProgress: Boolean = true
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.copyDocument(letterId, folders)) {
                is ApiResult.Success -> copiedDocumentLive.value = folders

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }


    /**
     * The removal is recorded only after success, so callUndoRemoveDocument can undo only removals
     * that succeeded; a failed removal leaves nothing to undo.
     */
    fun callRemoveDocument(
        folder: ArchiveFolderData,
        letterId: String,
        isShowProgress: Boolean = true
    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            when (val result = repository.removeDocument(folder, letterId)) {
                is ApiResult.Success -> {
                    archiveFolderList.add(Pair(folder, letterId))
                    removedDocumentLive.value = folder
                }

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    fun callUndoRemoveDocument(
        folder: ArchiveFolderData,
        letterId: String,
        isShowProgress: Boolean = true
    ) {
        // The undo is keyed by folder id only and returns silently when no matching removal was
        // recorded. This check runs before the network check, so an unknown folder never produces
        // a no-internet message. The record is looked up again after the request succeeds.
        val idx = archiveFolderList.indexOfFirst { it.first.id == folder.id }.takeIf { it != -1 }
            ?: return
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        launch {
            if (isShowProgress) progressLive.value = true
            // Undoing a removal means copying the letter into that folder again, through the same
            // repository call as callCopyDocument with a one-element list. On failure the record
            // stays, so the undo can be retried.
            when (val result = repository.copyDocument(letterId, listOf(folder))) {
                is ApiResult.Success -> {
                    archiveFolderList.indexOfFirst { it.first.id == folder.id }
                        .takeIf { it != -1 }?.let { archiveFolderList.removeAt(it) }
                    restoredDocumentLive.value = folder
                }

                is ApiResult.Failure -> ErrorHandler(result, resourceStrings, messageLive = messageLive)
            }
            progressLive.value = false
        }
    }

    /**
     * Single letter mode is chosen only by objLetterboxModel being non-null, but the tracked id
     * comes from the first of the request's letterIds. Example: with letterIds null, firstOrNull()
     * is null and toString() gives "null", so the entry is keyed "null". Multi-letter mode does no
     * status tracking, and both modes post MULTI_DELETE_SUCCESS.
     */
    fun callDeleteMultiSelectLetter(
        objDeleteMultipleLetterRequest: DeleteMultipleLetterRequest,
        isShowProgress: Boolean = true,
        objLetterboxModel: LetterboxModel? = null

    ) {
        if (!networkHelper.isNetworkAvailable()) {
            messageLive.value = "no-internet-connection"
            return
        }
        val isDeleteSingleLetter: Boolean = objLetterboxModel != null
        val lock = Any()
        if (objLetterboxModel != null) {
            synchronized(lock) {
                deleteStatusList.add(
                    Pair(
                        objDeleteMultipleLetterRequest.letterIds?.firstOrNull().toString(),
                        DeleteLetterStatus.STARTED.toString()
                    )
                )
            }
        }
        launch {
            if (isShowProgress) progressLive.value = true
            // The id is derived the same way as when it was added above, so the status lookup on
            // success or failure uses the same key.
            val letterId = objDeleteMultipleLetterRequest.letterIds?.firstOrNull().toString()
            when (val result = repository.deleteMultipleLetters(objDeleteMultipleLetterRequest)) {
                is ApiResult.Success -> {
                    if (isDeleteSingleLetter) {
                        synchronized(lock) {
                            val indexToUpdate = deleteStatusList.indexOfFirst { it.first == letterId }
                            if (indexToUpdate != -1) {
                                deleteStatusList[indexToUpdate] =
                                    deleteStatusList[indexToUpdate].copy(second = DeleteLetterStatus.SUCCESS.toString())
                            }
                        }
                    }
                    // Posted in both modes, after any status update, so observers that read
                    // deleteStatusList when this token arrives see SUCCESS.
                    messageLive.value = MULTI_DELETE_SUCCESS
                }

                is ApiResult.Failure -> {
                    if (isDeleteSingleLetter) {
                        synchronized(lock) {
                            deleteStatusList.removeIf { it.first == letterId }
                        }
                    }
                    ErrorHandler(result, resourceStrings, messageLive = messageLive)
                }
            }
            progressLive.value = false
        }
    }
}
