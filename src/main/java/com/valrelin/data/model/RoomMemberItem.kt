/*
 * Mutable item that pairs a RoomMemberItemViewType, MEMBER by default, with an optional RoomMember
 * and title text.
 */
package com.valrelin.data.model

import ch.klara.rustX.libraries.matrix.api.room.RoomMember
import com.valrelin.adapter.epostCommunities.RoomMemberItemViewType

data class RoomMemberItem(
    var displayViewType: RoomMemberItemViewType = RoomMemberItemViewType.MEMBER,
    var roomMember: RoomMember? = null,
    var titleText: String? = null,
)
