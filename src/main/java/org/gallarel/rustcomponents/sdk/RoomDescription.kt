/*
 * Holds one room's public details in mutable fields, where name, topic, alias, avatar URL and join
 * rule may be null and joinedMembers is unsigned.
 */
package org.gallarel.rustcomponents.sdk

data class RoomDescription(
    var roomId: kotlin.String,
    var name: kotlin.String?,
    var topic: kotlin.String?,
    var alias: kotlin.String?,
    var avatarUrl: kotlin.String?,
    var joinRule: org.gallarel.rustcomponents.sdk.PublicRoomJoinRule?,
    var isWorldReadable: kotlin.Boolean,
    var joinedMembers: kotlin.ULong,
) {
    companion object
}
