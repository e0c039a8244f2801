/*
 * Turns upload byte counts into a whole percentage, logs it, and passes it to the view model's
 * uploadProgressLiveData.
 */
package com.valrelin.viewmodel

import ch.klara.rustX.libraries.matrix.api.core.ProgressCallback

import timber.log.Timber

class UploadProgressListener(private val viewModel: RoomViewModel) : ProgressCallback {
    override fun onProgress(current: Long, total: Long) {
        // Float division keeps fractions, so 512 of 2048 gives 25.0.
        val progress = (current / total.toFloat()) * 100
        Timber.d("progress: $progress")
        viewModel.uploadProgressLiveData.m(progress.toInt())
    }

}
