package com.valrelin.data.model

import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary

/** The rows of the archive sidebar's chat sections: headers, joined rooms and a sender's channels. */
sealed class SenderRooms {
    data class Header(val title: String) : SenderRooms()

    data class SectionHeader(val title: String) : SenderRooms()

    data class RoomItem(val summary: RoomSummary) : SenderRooms()

    /** A sender's channel as the backend lists it; "public" ones may be joined by anyone. */
    data class SenderRoom(val roomId: String, val name: String?, val joinRule: String?) : SenderRooms()
}
