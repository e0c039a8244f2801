/*
 * Sends raw commands to an IsoDep tag. InternalPassportNfcScanner hands an instance to its native
 * constructor.
 */
package io.gallero.nfcscanner

import android.nfc.tech.IsoDep
import java.io.IOException

class NfcTagInterface(private val isoDepTag: IsoDep) {
    @Suppress("unused")
    @Throws(IOException::class)
    fun toHexString(bytes: ByteArray): String =
        bytes.joinToString(" ") { "0x${it.toInt().and(0xFF).toString(16).uppercase().padStart(2, '0')}" }

    @Suppress("unused")
    fun sendCommand(rawCommand: ByteArray): ByteArray {
        return if (isoDepTag.isConnected) {
            try {
                isoDepTag.transceive(rawCommand)
            } catch (e: IOException) {
                byteArrayOf(0, 0)
            }
        } else {
            byteArrayOf(0, 0)
        }
    }
}
