/*
 * Holds mutable room-creation settings that a caller fills in; unassigned options stay null, and
 * both flags default to false.
 */
package com.selrenia.matrixclient.data.model

import android.net.Uri
import ch.klara.rustX.libraries.matrix.api.core.UserId

class CreateRoomConfig {
    var roomName: String? = null
    var topic: String? = null
    var avatarUri: Uri? = null
    var isEncrypted = false
    var onlyAdminCanMessage = false
    var invites: List<UserId>? = null
}
