/*
 * Takes a Unit argument and returns at once without using it.
 */
package org.gallarel.rustcomponents.sdk

object NotificationSettingsRestoreDefaultRoomNotificationModeDone: (Unit) -> Unit {
     override fun invoke(it: Unit) {
        return  }
}
