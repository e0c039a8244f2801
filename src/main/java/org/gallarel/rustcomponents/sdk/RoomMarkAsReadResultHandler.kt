/*
 * Result handler that accepts a Unit value and does nothing with it.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

internal object RoomMarkAsReadResultHandler : Lambda<Unit>(1), ((Unit) -> Unit) {
        override fun invoke(it: Unit) {
            return 
        }
    }
