/*
 * Writes a media source's bytes into the given file through the client's media loader, then
 * records the outcome on the event item: downloaded on success, not downloaded on a reported error
 * or a thrown exception. On success it also publishes the event id on the main thread.
 */
package com.valrelin.viewmodel

import android.annotation.SuppressLint

import ch.klara.rustX.libraries.matrix.api.media.MediaSource

import com.selrenia.matrixclient.data.model.EventItem

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

@SuppressLint("CheckResult")
internal suspend fun RoomViewModel.asyncDownloadMedia(
    downloadedFile: File,
    mediaSource: MediaSource,
    currentEventItem: EventItem,
) {
    try {
        downloadedFile.createNewFile()
        val loader = this.rustManager.matrixClient.mediaLoader
        val result = loader.loadMediaContent(mediaSource)
        if (result.isSuccess) {
            val bytes = result.getOrThrow()
            Timber.d("Media loaded")
            val fileOutputStream = FileOutputStream(downloadedFile)
            fileOutputStream.use { it.write(bytes) }

            currentEventItem.mediaDownloaded = true
            // LiveData values must be set on the main thread; a null eventId throws here, and the
            // catch below then resets mediaDownloaded to false.
            withContext(Dispatchers.Main) { this@asyncDownloadMedia.roomMembersLiveData.value =
                    currentEventItem.eventId!! }

        } else {
            val error = result.exceptionOrNull()
            if (error != null) {
                currentEventItem.mediaDownloaded = false
                Timber.e(error, "Failed to load media")
            }
        }
    } catch (e: Throwable) {
        // Rethrown so coroutine cancellation propagates instead of being logged as a failure.
        if (e is CancellationException) throw e
        currentEventItem.mediaDownloaded = false
        Timber.e(e, "Exception while async download")
    }
}
