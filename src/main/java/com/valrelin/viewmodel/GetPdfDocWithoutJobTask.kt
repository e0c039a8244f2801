/*
 * Same download and delivery as getPdfDocTask, but it never touches the job from getCurrentJob, so
 * any running job keeps going.
 */
package com.valrelin.viewmodel

import java.io.ByteArrayInputStream
import java.io.InputStream

import network.ApiErrorHandler
import network.NetworkResult
import network.exhaustive

suspend fun LetterBoxViewModel.getPdfDocWithoutJobTask(
    showLoading: Boolean,
    fileUrl: String,
    viewPortCallBack: ((Int, InputStream) -> Unit)?,
    currentIndex: Int,
) {
    if (showLoading) progressLive.m(true)
    when (val res = repository.getPdfDocument(fileUrl)) {
        is NetworkResult.Success -> {
            // The body is read once into memory. Each consumer gets its own ByteArrayInputStream,
            // so reading one stream leaves the other at position zero.
            val bytes = res.data.bytes()
            viewPortCallBack?.invoke(currentIndex, ByteArrayInputStream(bytes))
            pdfLive.m(ByteArrayInputStream(bytes))
        }

        is NetworkResult.Error -> {
            // The fixed error key is posted before ApiErrorHandler runs.
            errorLive.m("get_pdf_fail")
            ApiErrorHandler(res, context, errorLive = errorLive)
        }
    }.exhaustive
    if (showLoading) progressLive.m(false)
}
