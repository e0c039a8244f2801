/*
 * Serializes OidcConfiguration to and from a byte buffer by handing each field to its own
 * converter in one fixed order. read builds the object positionally from the buffer,
 * allocationSize sums each field's encoded size, and write emits the fields in that same order. No
 * field tags are written, so all three must stay in step: reordering any one of them breaks
 * decoding.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeOidcConfiguration : FfiConverterRustBuffer<OidcConfiguration> {
    override fun read(buf: ByteBuffer): OidcConfiguration {
        // Arguments are positional, so this order must match both the constructor's parameter
        // order and write's order; the two required strings sit second and last.
        return OidcConfiguration(
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
            FfiConverterMapStringString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Each term must equal what the matching write call emits, or the total will not match the
     * bytes written.
     */
    override fun allocationSize(value: OidcConfiguration) = (
            FfiConverterOptionalString.allocationSize(value.clientName)
                    + FfiConverterString.allocationSize(value.redirectUri)
                    + FfiConverterOptionalString.allocationSize(value.clientUri)
                    + FfiConverterOptionalString.allocationSize(value.logoUri)
                    + FfiConverterOptionalString.allocationSize(value.tosUri)
                    + FfiConverterOptionalString.allocationSize(value.policyUri)
                    + FfiConverterOptionalSequenceString.allocationSize(value.contacts)
                    + FfiConverterMapStringString.allocationSize(value.staticRegistrations)
                    + FfiConverterString.allocationSize(value.dynamicRegistrationsFile)
            )

    override fun write(value: OidcConfiguration, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.clientName, buf)
        FfiConverterString.write(value.redirectUri, buf)
        FfiConverterOptionalString.write(value.clientUri, buf)
        FfiConverterOptionalString.write(value.logoUri, buf)
        FfiConverterOptionalString.write(value.tosUri, buf)
        FfiConverterOptionalString.write(value.policyUri, buf)
        FfiConverterOptionalSequenceString.write(value.contacts, buf)
        FfiConverterMapStringString.write(value.staticRegistrations, buf)
        FfiConverterString.write(value.dynamicRegistrationsFile, buf)
    }
}
