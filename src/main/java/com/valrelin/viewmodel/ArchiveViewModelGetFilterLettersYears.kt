/*
 * Fetches the letter years offered for filtering, stores them in user preferences as one
 * comma-separated string, and reports success through statusData as get_year_list_success.
 */
package com.valrelin.viewmodel

import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.getFilterLettersYears(showLoading: Boolean) {
    if (showLoading)
        docLoadingData.value = true
    ResultDispatcher.dispatch(
    when (val result = repository.getFilterLetterYears()) {
        is ApiResult.Success -> {
            // [2021, 2022] gives "2021, 2022"; a bracket inside an element is stripped too, and an
            // empty list stores an empty string.
            val year = if (result.data.isNotEmpty()) result.data.toString().replace("[", "").replace("]", "") else ""
            UserSharedPreference.setYearList( "" + year)
            statusData.value = "get_year_list_success"
            docLoadingData.value = false
        }

        is ApiResult.Failure -> {
            docLoadingData.value = false
            ErrorHandler(result, context, statusData = statusData)
        }
    })
}
