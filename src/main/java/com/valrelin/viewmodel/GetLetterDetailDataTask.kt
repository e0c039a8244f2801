/*
 * Fetches letter detail for a roaster id, option and opened state, then hands the data to
 * paymentLive or the failure to ApiErrorHandler.
 */
package com.valrelin.viewmodel

import network.ApiErrorHandler
import network.NetworkResult
import network.exhaustive

suspend fun LetterBoxViewModel.getLetterDetailDataTask(
    showLoading: Boolean,
    roasterId: String,
    selectedOption: String,
    isLetterOpened: Boolean,
) {
    if (showLoading) progressLive.m(true)
    when (val result = repository.getLetterDetail(roasterId, selectedOption, isLetterOpened)) {
        is NetworkResult.Success -> paymentLive.m(result.data)
        is NetworkResult.Error -> ApiErrorHandler(result, context, errorLive = errorLive)
    }.exhaustive
    // Clears the progress flag after either branch when showLoading is set.
    if (showLoading) progressLive.m(false)
}
