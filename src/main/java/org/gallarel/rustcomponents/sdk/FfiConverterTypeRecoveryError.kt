package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeRecoveryError : FfiConverterRustBuffer<RecoveryException> {
    override fun read(buf: ByteBuffer): RecoveryException {
        // Tags 1 to 3 select the variant and must match the numbers written below. Any other tag
        // is rejected.
        return when (buf.getInt()) {
            1 -> RecoveryException.BackupExistsOnServer()
            2 -> RecoveryException.Client(
                FfiConverterTypeClientError.read(buf),
            )
            3 -> RecoveryException.SecretStorage(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant begins with the 4-byte Int tag. Only variants carrying a field add that
     * field's encoded size.
     */
    override fun allocationSize(value: RecoveryException) = when (value) {
        is RecoveryException.BackupExistsOnServer -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            )
        is RecoveryException.Client -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterTypeClientError.allocationSize(value.`source`)
            )
        is RecoveryException.SecretStorage -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterString.allocationSize(value.`errorMessage`)
            )
    }

    override fun write(value: RecoveryException, buf: ByteBuffer) {
        when (value) {
            is RecoveryException.BackupExistsOnServer -> {
                buf.putInt(1)
                Unit
            }
            is RecoveryException.Client -> {
                buf.putInt(2)
                // The source payload directly follows the tag, so the reader must consume the tag
                // first to land on it.
                FfiConverterTypeClientError.write(value.`source`, buf)
                Unit
            }
            is RecoveryException.SecretStorage -> {
                buf.putInt(3)
                FfiConverterString.write(value.`errorMessage`, buf)
                Unit
            }
        }
    }
}
