/*
 * Lifts the Pointer returned on completion into a Timeline using FfiConverterTypeTimeline.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object RoomTimelineFocusedOnEvent6 : (Pointer) -> Timeline {
    override fun invoke(it: Pointer) = FfiConverterTypeTimeline.lift(it)
}
