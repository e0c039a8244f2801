/*
 * Registers and removes an HTTP pusher; unsetting identifies it by the same pushKey and appId pair
 * that setting passes.
 */
package ch.klara.rustX.libraries.matrix.api.pusher

data class SetHttpPusherData(
    val pushKey: String,
    val appId: String,
    val url: String,
    val appDisplayName: String,
    val deviceDisplayName: String,
    val profileTag: String?,
    val lang: String,
    val defaultPayload: String,
)

interface PushersService {
    suspend fun setHttpPusher(setHttpPusherData: SetHttpPusherData): Result<Unit>
    suspend fun unsetHttpPusher(pushKey: String, appId: String): Result<Unit>
}
