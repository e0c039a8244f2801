package com.valrelin.repository

import network.ApiResponse
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.networkServices.ApiCalls
import okhttp3.ResponseBody

class KlaraRepository(private val apiCalls: ApiCalls) {

    /**
     * isUpdate selects updateUserAccess, otherwise giveUserAccess; both receive the same userId
     * and request body.
     */
    suspend fun giveAccessToOtherUser(
        isUpdate: Boolean,
        userId: String,
        giveAccessToOtherUser: GiveAccessToOtherUser
    ): ApiResponse<ResponseBody> =
        if (isUpdate) apiCalls.updateUserAccess(userId, giveAccessToOtherUser) else apiCalls.giveUserAccess(
            userId,
            giveAccessToOtherUser
        )
}
