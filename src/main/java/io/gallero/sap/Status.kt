/*
 * Defines the status codes with their numeric values, and turns a raw code back into its Status
 * through a table built when the companion object first initializes.
 */
package io.gallero.sap

import android.util.SparseArray

/**
 * SAP status codes
 */
enum class Status(val code: Int) {
    StatusOkay(0x00),
    StatusTrial(0x01),
    StatusFailureNotSet(0x0A),
    StatusFailureCorrupted(0x0B),
    StatusFailureWrongOS(0x0C),
    StatusFailureAppIDMismatch(0x0D),
    StatusFailureExpired(0x0E);

    companion object {
        private val code2Type: SparseArray<Status> = SparseArray()

        init {
            values().forEach({ type -> code2Type.put(type.code, type) })
        }

        @JvmStatic
        fun getByCode(code : Int) : Status {
            return code2Type.get(code) ?: throw IllegalStateException("No Status for code: $code")
        }
    }
}
