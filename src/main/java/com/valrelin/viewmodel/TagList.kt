/*
 * Loads the tags for a folder filter and saves them in UserSharedPreference as one comma-separated
 * string, not in a view-model field.
 */
package com.valrelin.viewmodel

import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.getTagList(showLoading: Boolean,filterFoldersId:String){
    if (showLoading)loadingData.value = true
    ResultDispatcher(when (val result = repository.fetchTagList(filterFoldersId)) {
        is ApiResult.Success -> {
            loadingData.value = false
            val list = result.data
           // For a list of a and b, toString gives [a, b], and removing the brackets leaves a, b;
           // an empty list gives an empty string.
           var listString:String = if (list.isEmpty()) "" else list.toString().replace("[", "").replace("]", "")
            UserSharedPreference.setTagList(""+listString)
            // Success is reported through errorData as a fixed key, so observers of errorData
            // receive it along with failures.
            errorData.value = "get_tag_list_success"
        }
        is ApiResult.Failure -> { loadingData.value = false;ErrorHandler(result, context, errorData = errorData) }
    })
}
