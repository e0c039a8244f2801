/*
 * Groups ten optional Long power-level values for room actions; each defaults to null, so a
 * no-argument instance carries none and callers set only what they need.
 */
package uniffi.matrix_sdk

data class RoomPowerLevelChanges (
    var `ban`: kotlin.Long? = null, 
    var `invite`: kotlin.Long? = null, 
    var `kick`: kotlin.Long? = null, 
    var `redact`: kotlin.Long? = null, 
    var `eventsDefault`: kotlin.Long? = null, 
    var `stateDefault`: kotlin.Long? = null, 
    var `usersDefault`: kotlin.Long? = null, 
    var `roomName`: kotlin.Long? = null, 
    var `roomAvatar`: kotlin.Long? = null, 
    var `roomTopic`: kotlin.Long? = null
) {
    companion object
}
