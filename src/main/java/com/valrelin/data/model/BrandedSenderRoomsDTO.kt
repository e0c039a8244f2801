package com.valrelin.data.model

import rooms.SenderRooms

/**
 * The list is non-null and has no default, so it must always be supplied.
 */
data class BrandedSenderRoomsDTO(
    val roomDetails: List<SenderRooms.SenderRoom>
)
