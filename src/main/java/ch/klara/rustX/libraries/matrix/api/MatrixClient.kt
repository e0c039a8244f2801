/*
 * Defines a signed-in chat session's operations: rooms, profiles, display name, media upload, room
 * creation, pushers and logout. Every suspend call except getRoom reports failure through Result;
 * getRoom returns a nullable room instead.
 */
package ch.klara.rustX.libraries.matrix.api

import ch.klara.rustX.libraries.matrix.api.core.ProgressCallback
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.createroom.CreateRoomParameters
import ch.klara.rustX.libraries.matrix.api.media.MatrixMediaLoader
import ch.klara.rustX.libraries.matrix.api.pusher.PushersService
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import ch.klara.rustX.libraries.matrix.api.user.MatrixUser

/** A signed-in chat session. */
interface MatrixClient {
    val sessionId: UserId
    val mediaLoader: MatrixMediaLoader

    suspend fun getRoom(roomId: RoomId): MatrixRoom?
    suspend fun joinRoom(roomId: RoomId): Result<RoomId>
    suspend fun getProfile(userId: UserId): Result<MatrixUser>
    suspend fun getUserProfile(): Result<MatrixUser>
    suspend fun setDisplayName(displayName: String): Result<Unit>
    suspend fun uploadMedia(mimeType: String, data: ByteArray, progressCallback: ProgressCallback?): Result<String>

    /** Creates the room; with onlyAdminCanMessage only admins may post in it. */
    suspend fun createRoomePostComms(createRoomParams: CreateRoomParameters, onlyAdminCanMessage: Boolean): Result<RoomId>
    /**
     * Compares against this session's user id; a null id never matches, because sessionId is not
     * null.
     */
    fun isMe(userId: UserId?): Boolean = userId == sessionId
    fun pushersService(): PushersService
    suspend fun logout(): Result<Unit>
}
