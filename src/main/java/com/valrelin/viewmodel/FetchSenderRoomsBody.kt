/*
 * Sets selectedRooms for a branded folder, taking them from ArchiveViewModel.cache when the entry
 * is fresh and otherwise from the repository. Either way it then launches a collector on
 * rustManager.joinedRooms in scope, which calls updateRoomSections on each emission.
 */
package com.valrelin.viewmodel

import common.onFailure
import common.onSuccess
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

internal suspend fun ArchiveViewModel.fetchSenderRoomsBody(folder : String){

    val cachedEntry = ArchiveViewModel.cache[folder]

    // The cache entry's first value is the rooms and its second is a millisecond timestamp; an age
    // of exactly 300,000 ms still counts as fresh, while 300,001 ms goes to the network.
    if (cachedEntry != null
            && (System.currentTimeMillis() - cachedEntry.second) <= 300_000 // 5 minutes
    ) {
        selectedRooms = cachedEntry.first
        Timber.d("Have cache of 5 minutes")
        // Each call launches a new collector; the return skips the network fetch.
        rustManager.joinedRooms
            .onEach {
                updateRoomSections(it)
            }
            .launchIn(scope)
        return
    }

    val tenantID = rustManager.epostUserInfo.tenantId
    // This code does not store the fetched rooms in the cache. On failure, selectedRooms stays as
    // it was and no collector is launched.
    repository.getBrandedFolderRooms(tenantId = tenantID, folderName = folder)
        .onSuccess { brandedSenderRoomsDTO ->
            selectedRooms = brandedSenderRoomsDTO.roomDetails
            rustManager.joinedRooms
                .onEach {
                    updateRoomSections(it)
                }
                .launchIn(scope)
        }
        .onFailure { error ->
            Timber.e("onFailure: fetchSenderRoom: $error")
        }
}
