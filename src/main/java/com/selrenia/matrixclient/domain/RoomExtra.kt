/*
 * Carries a room's nullable joined-member count, which defaults to 0, not null, when omitted.
 */
package com.selrenia.matrixclient.domain

data class RoomExtra constructor(
    val joinedMemberCount : Int? = 0
)
