/*
 * Fetches the letter types offered for filtering, stores them in user preferences as one
 * comma-separated string, and reports success through statusData as get_type_list_success.
 */
package com.valrelin.viewmodel

import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.getFilterLettersType(showLoading: Boolean) {
    if (showLoading)
        docLoadingData.value = true
    ResultDispatcher.dispatch(
    when (val result = repository.getFilterLetterTypes()) {
        is ApiResult.Success -> {
            // Strips the brackets from the list's toString, so [Memo, Notice] becomes "Memo,
            // Notice"; an empty list stores an empty string.
            val type = if (result.data.isNotEmpty()) result.data.toString().replace("[", "").replace("]", "")
            else ""
            UserSharedPreference.setTypeList( "" + type)
            statusData.value = "get_type_list_success"
            docLoadingData.value = false
        }

        is ApiResult.Failure -> {
            docLoadingData.value = false
            ErrorHandler(result, context, statusData = statusData)
        }
    })
}
