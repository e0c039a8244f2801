/*
 * Leaves the view model's room and publishes the result paired with the room id, raising and
 * clearing the loading flag around the call when asked.
 */
package com.valrelin.viewmodel

import ch.klara.rustX.libraries.matrix.api.core.RoomId

internal suspend fun RoomViewModel.leaveChatRoom(showLoader: Boolean, roomId: RoomId) {
    if (showLoader) this.loadingLiveData.value = true

    val result = this.room.leave()

    this.timelineItemsLiveData.value = result to roomId

    if (showLoader) this.loadingLiveData.value = false
}
