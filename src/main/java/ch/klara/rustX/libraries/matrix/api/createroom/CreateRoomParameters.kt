/*
 * Holds room creation settings. Name, encryption, visibility and preset must be given; topic,
 * invite list and avatar default to null, and isDirect defaults to false.
 */
package ch.klara.rustX.libraries.matrix.api.createroom

import ch.klara.rustX.libraries.matrix.api.core.UserId

data class CreateRoomParameters(
    val name: String?,
    val topic: String? = null,
    val isEncrypted: Boolean,
    val isDirect: Boolean = false,
    val visibility: RoomVisibility,
    val preset: RoomPreset,
    val invite: List<UserId>? = null,
    val avatar: String? = null,
)

enum class RoomVisibility {
    PUBLIC,
    PRIVATE,
}

enum class RoomPreset {
    PRIVATE_CHAT,
    PUBLIC_CHAT,
    TRUSTED_PRIVATE_CHAT,
}
