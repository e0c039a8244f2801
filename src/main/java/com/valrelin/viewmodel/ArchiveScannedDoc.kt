/*
 * Uploads a scanned document through the repository, optionally wrapped in the loader, and reports
 * the outcome on the status stream. On failure, the result also goes to ErrorHandler.
 */
package com.valrelin.viewmodel

import network.ApiResult
import network.ErrorHandler
import network.ResultDispatcher
import okhttp3.j_2
import okhttp3.l_2

suspend fun ArchiveViewModel.archiveScannedDoc(
    showLoader: Boolean,
    blobContext: j_2.c_2?,
    scannedLetterModel: l_2?,
    scannedLetterList: List<j_2.c_2>?
) {
    if (showLoader) {
        // The loader is only shown when asked for, and each branch below clears it under the same
        // condition.
        loaderData().m(true)
    }
    // The value of the when expression is handed on so every branch is covered
    ResultDispatcher.dispatch(
        when (val result = repository.archiveScannedDoc(
            blobContext,
            scannedLetterModel,
            scannedLetterList
        )) {
            is ApiResult.Success -> {
                // The loader is switched off before the status is posted, so observers of the
                // status never see it still running.
                if (showLoader) loaderData().m(false)
                statusData().m("upload-invoice=success")
            }

            is ApiResult.Failure -> {
                if (showLoader) loaderData().m(false)
                statusData().m("upload-invoice=fail")
                // ErrorHandler also receives the status stream, after the fail status has already
                // been posted.
                ErrorHandler(result, errorData(), statusLiveData = statusData())
            }
        }
    )
}
