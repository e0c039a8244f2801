/*
 * Receives backward pagination status updates from a timeline and logs each one. It clears the
 * view model's loading flag only when pagination has stopped and no more history remains; any
 * other status leaves the flag as it is.
 */
package com.valrelin.viewmodel

import ch.klara.rustX.libraries.matrix.api.timeline.Timeline

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class PaginationStatusCollector(val model: RoomViewModel)
    : FlowCollector<Timeline.PaginationStatus> {
    override suspend fun emit(value: Timeline.PaginationStatus) {
        onPaginationStatus(value)
    }
    private suspend fun onPaginationStatus(status: Timeline.PaginationStatus) {
        Timber.d("Backward pagination: $status")
        if (status.isPaginating || status.hasMoreToLoad){
            return
        }else{
            model.loadingLiveData.value = false
        }
    }

}
