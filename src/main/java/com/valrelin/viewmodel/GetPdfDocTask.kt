package com.valrelin.viewmodel

import java.io.InputStream

import network.ApiErrorHandler
import network.NetworkResult
import network.exhaustive

/**
 * Unlike getPdfDocWithoutJobTask, this cancels the job from LetterBoxViewModel.getCurrentJob() on
 * both outcomes.
 */
suspend fun LetterBoxViewModel.getPdfDocTask(
    showLoading: Boolean,
    fileUrl: String,
    viewPortCallBack: ((Int, InputStream) -> Unit)?,
    currentIndex: Int,
) {
    if (showLoading) progressLive.m(true)
    when (val res = repository.getPdfDocument(fileUrl)) {
        is NetworkResult.Success -> {
            // byteStream() is requested separately for the callback and for pdfLive.
            viewPortCallBack?.invoke(currentIndex, res.data.byteStream())
            pdfLive.m(res.data.byteStream())

            // Cancellation happens only after the results are posted.
            LetterBoxViewModel.getCurrentJob()?.cancel()
        }

        is NetworkResult.Error -> {
            errorLive.m("get_pdf_fail")
            ApiErrorHandler(res, context, errorLive = errorLive)

            LetterBoxViewModel.getCurrentJob()?.cancel()
        }
    }.exhaustive
    if (showLoading) progressLive.m(false)
}
