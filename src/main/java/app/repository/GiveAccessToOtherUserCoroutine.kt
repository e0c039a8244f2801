/*
 * Sends an update-access call when the user already exists and a give-access call otherwise,
 * returning that call's result unchanged.
 */
package app.repository

import com.valrelin.data.model.GiveAccessToOtherUser
import eg.e0_2
import li.t_2

suspend fun AppRepository.giveAccessToOtherUserCoroutine(
    isExistingUser: Boolean,
    userEmail: String,
    giveAccessToOtherUser: GiveAccessToOtherUser
): t_2<e0_2> {

    return if (isExistingUser) {
        apiCalls.updateUserAccess(userEmail, giveAccessToOtherUser)
    } else {
        apiCalls.giveUserAccess(userEmail, giveAccessToOtherUser)
    }
}
