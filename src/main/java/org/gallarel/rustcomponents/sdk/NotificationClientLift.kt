/*
 * Converts the Pointer that a completed future yields into a NotificationClient through
 * FfiConverterTypeNotificationClient.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object NotificationClientLift : Lambda<NotificationClient>(1), Function1<Pointer, NotificationClient> {
    override fun invoke(it: Pointer) = FfiConverterTypeNotificationClient.lift(it)
}
