package archive.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive
import kotlinx.coroutines.launch

/**
 * Every request runs in viewModelScope, which uses the main dispatcher, so LiveData values can be
 * set directly with .value. The jobs are cancelled when the ViewModel is cleared. When status is
 * false, no loading indicator is raised for the call.
 */
class ArchiveViewModel : BaseViewModel() {




    /**
     * On success, folderId is posted to deleteMessage. On failure, the error goes to
     * ApiErrorHandler with pageCount and toastMessage.
     */
    fun setDocumentPublic(status: Boolean, folderId: String, documentId: String) {
        viewModelScope.launch {

            if (status)
                loading.value = true

            val response = repository.setDocumentPublic(folderId, documentId)
            // loading is cleared as soon as the request returns, whatever status was.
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
                    ApiErrorHandler(response, pageCount, toastMessage = toastMessage)
                }
            }
        }
    }

    fun getArchiveFoldersListWithPaging(status: Boolean, search: String, pageSize: Int, page: Int, letterType: String) {
        viewModelScope.launch {
            if (status)
                loading.value = true


            // Reading .exhaustive makes this when an expression, so the compiler rejects it unless
            // every Result case is handled.
            when (val response = repository.getArchiveFoldersListWithPaging(search, letterType, pageSize, page)) {
                is Result.Success -> {

                    if (status)
                        loading.value = false
                    (folderTree as MutableLiveData).value = response.data
                }
                is Result.Error -> {

                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, toastMessage = toastMessage)
                }
            }.exhaustive
        }
    }

    /**
     * On success, folderId is posted to markMessage.
     */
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
                    ApiErrorHandler(response, pageCount, toastMessage = toastMessage)
                }
            }
        }
    }

    /**
     * This call drives refreshState rather than loading, so it toggles the refresh indicator
     * instead.
     */
    fun getArchiveLetterList(status: Boolean, pageSize: Int, page: Int, folderId: String, letterSubject: String) {
        viewModelScope.launch {

            if (status)
                refreshState.value = true
            when (val response = repository.getArchiveLetterList(pageSize, page, folderId, letterSubject)) {
                is Result.Success -> {
                    if (status)
                        refreshState.value = false
                    (searchResult as MutableLiveData).value = response.data
                }
                is Result.Error -> {
                    if (status)
                        refreshState.value = false
                    ApiErrorHandler(response, pageCount, toastMessage = toastMessage)
                }
            }
        }
    }

    /**
     * On success, folderId is posted to toastMessage2.
     */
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
                    ApiErrorHandler(response, pageCount, toastMessage = toastMessage)
                }
            }
        }
    }

    fun getArchiveLetterListByDirectory(status: Boolean, search: String, folderId: String, pageSize: Int, page: Int, letterType: String, currentDirectory: String) {
        viewModelScope.launch {
            if (status)
                loading.value = true
            when (val response = repository.getArchiveLetterListByDirectory(search, folderId, pageSize, page, letterType, currentDirectory)) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    (letterBoxResponse as MutableLiveData).value = response.data
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, toastMessage = toastMessage)
                }
            }.exhaustive
        }
    }

    /**
     * On success, observers of downloadLink receive the letterId.
     */
    fun setLetterFlagAsRead(status: Boolean, letterId: String) {
        viewModelScope.launch {
            if (status)
                loading.value = true
            when (val response = repository.setLetterFlagAsRead(letterId)) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    downloadLink.value = letterId
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, toastMessage = toastMessage)
                }
            }.exhaustive
        }

    }

    /**
     * On success, the response data replaces folderData. Like the other casts, this requires a
     * MutableLiveData backing.
     */
    fun getBrandedFolderData(status: Boolean, folderId: String) {
        viewModelScope.launch {

            if (status)
                loading.value = true
            when (val response = repository.getBrandedFolderData(folderId)) {
                is Result.Success -> {
                    if (status)
                        loading.value = false
                    (folderData as MutableLiveData).value = response.data
                }
                is Result.Error -> {
                    if (status)
                        loading.value = false
                    ApiErrorHandler(response, pageCount, toastMessage = toastMessage)
                }
            }.exhaustive
        }
    }
}
