package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.room.CurrentUserMembership
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import com.selrenia.matrixclient.data.SessionState

internal suspend fun RustManager.handleRoomSummaries(rooms: List<RoomSummary>) {
    // Runs only while the state differs from INITIAL_SYNC_DONE, so backup restore is triggered by
    // the first summary batch and not by later ones.
    if (sessionState.value != SessionState.INITIAL_SYNC_DONE) {
        sessionState.emit(SessionState.INITIAL_SYNC_DONE)
        processBackupRestore()
    }
    roomSummary.emit(rooms)
    val joinedRoomsSummary: List<RoomSummary> =
        rooms.filter { it.currentUserMembership == CurrentUserMembership.JOINED }
    joinedRooms.emit(joinedRoomsSummary)
    val invitedRoomsSummary = rooms.filter { it.currentUserMembership == CurrentUserMembership.INVITED }
    invitedRooms.emit(invitedRoomsSummary)
    // Pending invites plus unread notifications of joined rooms
    var conversationHubCountTemp = invitedRoomsSummary.size
    // For example, 2 invites plus joined rooms with 3 and 1 unread notifications gives 6.
    joinedRoomsSummary.forEach {
        conversationHubCountTemp += it.numUnreadNotifications
    }
    conversationHubCount.emit(conversationHubCountTemp)
}
