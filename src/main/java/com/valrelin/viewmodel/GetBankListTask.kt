/*
 * Loads the bank list and keeps only banks with visibleSharingbank set, then reports success or
 * failure through onResult.
 */
package com.valrelin.viewmodel

import network.ApiErrorHandler
import network.NetworkResult

suspend fun LetterBoxViewModel.getBankListTask(showLoading: Boolean, onResult: (isSuccess: Boolean) -> Unit) {
    if (showLoading) progressLive.m(true)
    when (val res = repository.getBankList()) {
        is NetworkResult.Success -> {
            bankIdLive.m(res.data.filter { (it.visibleSharingbank) })
            onResult(true)
        }
        is NetworkResult.Error -> {
            ApiErrorHandler(res, context, errorLive = errorLive)
            onResult(false)
        }
    }
    // Runs after either branch, so the progress flag set at the start is cleared when showLoading
    // is true.
    if (showLoading) progressLive.m(false)
}
