/*
 * Mirrors a native call-status record for JNA: a one-byte code then an error buffer, in that
 * order, plus checks that classify the code and a factory that builds a by-value instance.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

import com.sun.jna.Structure

@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0

    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * A code outside 0, 1 and 2 makes all three checks below return false.
     */
    fun isSuccess(): Boolean {
        return code.toInt() == 0
    }

    fun isError(): Boolean {
        return code.toInt() == 1
    }

    fun isPanic(): Boolean {
        return code.toInt() == 2
    }

    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    companion object {
        fun create(
            code: Byte,
            errorBuf: RustBuffer.ByValue,
        ): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }
}
