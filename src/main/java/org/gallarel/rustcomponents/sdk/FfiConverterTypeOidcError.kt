package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * OIDC errors.
 */
object FfiConverterTypeOidcError : FfiConverterRustBuffer<OidcException> {
    /**
     * Every variant is read with a string message taken right after its tag.
     */
    override fun read(buf: ByteBuffer): OidcException {
        // Tags 1 through 6 map to the variants in the order listed. Any other value throws instead
        // of leaving the rest of the buffer misaligned.
        return when(buf.int) {
            1 -> OidcException.NotSupported(FfiConverterString.read(buf))
            2 -> OidcException.MetadataInvalid(FfiConverterString.read(buf))
            3 -> OidcException.RegistrationsPathInvalid(FfiConverterString.read(buf))
            4 -> OidcException.CallbackUrlInvalid(FfiConverterString.read(buf))
            5 -> OidcException.Cancelled(FfiConverterString.read(buf))
            6 -> OidcException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Counts only the 4-byte tag for every variant, matching what write emits below.
     */
    override fun allocationSize(value: OidcException) = when(value) {
        is OidcException.NotSupported -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is OidcException.MetadataInvalid -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is OidcException.RegistrationsPathInvalid -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is OidcException.CallbackUrlInvalid -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is OidcException.Cancelled -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is OidcException.Generic -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
    }

    /**
     * Writes just the tag for each variant. Its numbering must stay identical to read so both
     * sides pick the same variant.
     */
    override fun write(value: OidcException, buf: ByteBuffer) {
        when(value) {
            is OidcException.NotSupported -> {
                buf.putInt(1)
                Unit
            }
            is OidcException.MetadataInvalid -> {
                buf.putInt(2)
                Unit
            }
            is OidcException.RegistrationsPathInvalid -> {
                buf.putInt(3)
                Unit
            }
            is OidcException.CallbackUrlInvalid -> {
                buf.putInt(4)
                Unit
            }
            is OidcException.Cancelled -> {
                buf.putInt(5)
                Unit
            }
            is OidcException.Generic -> {
                buf.putInt(6)
                Unit
            }
        }
    }


}
