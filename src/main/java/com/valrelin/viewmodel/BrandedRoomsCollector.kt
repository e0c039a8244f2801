/*
 * Rebuilds the sidebar on each emitted list of room summaries. Each room the Matrix client
 * resolves has its members refreshed and is kept if a member ID contains the base URL. Kept rooms
 * come from rustManager's joined rooms, a Communication header goes first, and the list is
 * published to loadingData.
 */
package com.valrelin.viewmodel

import ch.klara.rustX.libraries.matrix.api.room.roomMembers
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import com.valrelin.data.model.SenderRooms
import timber.log.Timber

/** Collects room summaries and fills the sidebar with the branded rooms. */
internal class BrandedRoomsCollector(
    private val viewModel: ArchiveViewModel
) : FlowCollector<List<RoomSummary>> {

    override suspend fun emit(value: List<RoomSummary>) {
        // Starts empty so each emission replaces the list instead of appending to it.
        viewModel.sidebarItems.clear()
        try {
            for (room in value) {
                val myRoom = (viewModel.rustManager).matrixClient.getRoom(room.roomId)
                if (myRoom != null) {
                    myRoom.updateMembers()
                    val members = myRoom.membersStateFlow.value.roomMembers()
                    if (members.isNotEmpty()) {
                        // A room is branded when one of its members belongs to the base URL's domain
                        for (i in members.indices) {
                            // A substring match; the break adds the room once even when several
                            // members match.
                            if (members[i].userId.contains(viewModel.baseUrl)) {
                                Timber.d("Adding room: ${myRoom.displayName}")
                                viewModel.sidebarItems.add(
                                    SenderRooms.RoomItem(viewModel.rustManager.joinedRooms.value.find { it.roomId == myRoom.roomId }!!)
                                )
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the collecting coroutine still stops.
            if (e is CancellationException) throw e
            Timber.e(e, "")
        }
        // With no rooms found, loadingData keeps its previous value.
        if (viewModel.sidebarItems.isNotEmpty()) {
            viewModel.sidebarItems.add(
                0,
                SenderRooms.SectionHeader("Communication")
            )
            viewModel.loadingData.value = viewModel.sidebarItems
        }
    }
}
