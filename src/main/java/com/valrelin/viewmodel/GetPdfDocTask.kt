/*
 * Downloads a PDF and gives its bytes as separate streams to the optional viewport callback, with
 * currentIndex, and to pdfLive. On failure it posts a fixed error key. In both branches it then
 * cancels the job returned by LetterBoxViewModel.getCurrentJob, if there is one.
 */
package com.valrelin.viewmodel

import java.io.ByteArrayInputStream
import java.io.InputStream

import network.ApiErrorHandler
import network.NetworkResult
import network.exhaustive

suspend fun LetterBoxViewModel.getPdfDocTask(
    showLoading: Boolean,
    fileUrl: String,
    viewPortCallBack: ((Int, InputStream) -> Unit)?,
    currentIndex: Int,
) {
    if (showLoading) progressLive.m(true)
    when (val res = repository.getPdfDocument(fileUrl)) {
        is NetworkResult.Success -> {
            // The body is read once; the callback and pdfLive each get their own stream over it.
            val pdfBytes = res.data.bytes()
            viewPortCallBack?.invoke(currentIndex, ByteArrayInputStream(pdfBytes))
            pdfLive.m(ByteArrayInputStream(pdfBytes))

            // Cancellation runs only after both streams have been handed out.
            LetterBoxViewModel.getCurrentJob()?.cancel()
        }

        is NetworkResult.Error -> {
            errorLive.m("get_pdf_fail")
            ApiErrorHandler(res, context, errorLive = errorLive)

            // The error path cancels the job the same way, after the error has been posted.
            LetterBoxViewModel.getCurrentJob()?.cancel()
        }
    }.exhaustive
    if (showLoading) progressLive.m(false)
}
