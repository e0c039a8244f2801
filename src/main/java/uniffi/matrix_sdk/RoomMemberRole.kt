/*
 * Enumerates three room member roles; declaration order fixes their ordinals.
 */
package uniffi.matrix_sdk

enum class RoomMemberRole {
    ADMINISTRATOR,
    MODERATOR,
    USER;
    companion object
}
