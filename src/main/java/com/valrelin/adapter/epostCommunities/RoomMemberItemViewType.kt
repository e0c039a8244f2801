package com.valrelin.adapter.epostCommunities

/**
 * Row kinds for a list that mixes member entries with title rows.
 */
enum class RoomMemberItemViewType {
    MEMBER,
    TITLE
}
