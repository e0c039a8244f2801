package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * A byte buffer owned by the foreign side, passed to Rust by value.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    /**
     * JvmField exposes a real public field, which JNA needs to map the struct.
     */
    @JvmField
    var len: Int = 0
    @JvmField
    var data: Pointer? = null

    /**
     * Passed to native calls as the struct itself, not a pointer.
     */
    class ByValue: ForeignBytes(), Structure.ByValue
}
