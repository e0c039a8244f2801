/*
 * Handles room member state updates. A ready state publishes the member list, stores the
 * joined-member count and indexes the members by user id in the shared map; other states are only
 * logged.
 */
package com.valrelin.viewmodel

import ch.klara.rustX.libraries.matrix.api.room.MatrixRoomMembersState
import ch.klara.rustX.libraries.matrix.api.room.RoomMembershipState

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class RoomMembersCollector(val model: RoomViewModel) : FlowCollector<MatrixRoomMembersState> {
    override suspend fun emit(value: MatrixRoomMembersState) {
        onRoomMembersState(value)
    }
    private suspend fun onRoomMembersState(state: MatrixRoomMembersState) {
        Timber.d("roomMembers flow collect: $state")
        if (state is MatrixRoomMembersState.Ready) {
            model.eventLiveData.value = state.roomMembers
            model.joinedMemberCount = state.roomMembers.count { it.membership == RoomMembershipState.JOIN }
            val memberList = state.roomMembers
            // Entries are added or overwritten by user id but never removed here, so members
            // missing from later states stay in the map.
            memberList.forEach { roomMember ->
                model.rustManager.currentRoomMembers[roomMember.userId] = roomMember
            }
        }
    }

}
