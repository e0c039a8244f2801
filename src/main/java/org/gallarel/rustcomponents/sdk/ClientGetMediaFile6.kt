/*
 * Lifts the Pointer returned by a completed future into a MediaFileHandle through its FFI
 * converter.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object ClientGetMediaFile6: Function1<Pointer, MediaFileHandle> {
    override fun invoke(it: Pointer): MediaFileHandle = FfiConverterTypeMediaFileHandle.lift(it)
}
