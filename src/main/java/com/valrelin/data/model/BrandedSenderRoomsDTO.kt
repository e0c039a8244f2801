/*
 * Wraps the roomDetails JSON list of SenderRooms.SenderRoom entries.
 */
package com.valrelin.data.model

import com.valrelin.data.model.SenderRooms

data class BrandedSenderRoomsDTO(
    val roomDetails: List<SenderRooms.SenderRoom>
)
