package com.valrelin.adapter.epostCommunities

/** A row of the member list: a section title or a member. */
enum class RoomMemberItemViewType {
    TITLE,
    MEMBER,
}
