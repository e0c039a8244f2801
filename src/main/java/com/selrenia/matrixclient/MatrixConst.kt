/*
 * Fixed Matrix room IDs on one development server, held as compile-time constants.
 */
package com.selrenia.matrixclient

object MatrixConst {
    const val epostCommunityE2ERoomID = "!bRKJxsWuroSokApftU:dev.server.example"
    const val epostCommunityRoomID = "!kaNrQVDYzorQWxeTOX:dev.server.example"
    const val e2eSid = "!vghNCzbatRaSLCxHCo:dev.server.example"
    const val keysBackup1 = "!cvxSAyuQpiuQCBVUiP:dev.server.example"
    const val teamOptimusRoomID = "!mOLyTHuionmMThDSrA:dev.server.example"
    const val sdkTestRoomID = "!CGSEzlwjlimyVCpGJW:dev.server.example"
    const val sdkTestRoom2ID = "!fmvwsNEcjSVzozjdAE:dev.server.example"
    const val sdkTestEncrypted = "!YqffXMRmCTeezHgxol:dev.server.example"
    const val sdkTestEncrypted2 = "!lyzhvYRXsiJRqbnnFC:dev.server.example"
    /**
     * Same ID as epostCommunityRoomID, and encryptedRoom repeats epostCommunityE2ERoomID.
     */
    const val unEncryptedRoom = "!kaNrQVDYzorQWxeTOX:dev.server.example"
    const val encryptedRoom = "!bRKJxsWuroSokApftU:dev.server.example"
    /**
     * Arrays cannot be const, so this is a val, and any caller can still reassign its elements.
     */
    val myRooms = arrayOf(unEncryptedRoom, encryptedRoom)
}
