/*
 * Serializes the options for a virtual Element Call widget as twelve fields in a fixed order. The
 * order is elementCallUrl, widgetId, parentUrl, hideHeader, preload, fontScale, appPrompt,
 * skipLobby, confineToRoom, font, analyticsId and encryption. The first two strings and the final
 * encryption value are required. The fields in between are optional strings, booleans or a double,
 * each written through its matching optional converter. read, allocationSize and write must follow
 * this single order, since the buffer holds no field names or separators.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeVirtualElementCallWidgetOptions : FfiConverterRustBuffer<VirtualElementCallWidgetOptions> {
    /**
     * The values are passed to the constructor by position. Five of the fields are optional
     * booleans, so a misordered argument would still type-check but would assign the flag to the
     * wrong option.
     */
    override fun read(buf: ByteBuffer): VirtualElementCallWidgetOptions {
        return VirtualElementCallWidgetOptions(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalDouble.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeEncryptionSystem.read(buf),
        )
    }

    /**
     * Sums the size of every field's converter for the same twelve fields that write emits.
     */
    override fun allocationSize(value: VirtualElementCallWidgetOptions) = (
            FfiConverterString.allocationSize(value.elementCallUrl)
            + FfiConverterString.allocationSize(value.widgetId)
            + FfiConverterOptionalString.allocationSize(value.parentUrl)
            + FfiConverterOptionalBoolean.allocationSize(value.hideHeader)
            + FfiConverterOptionalBoolean.allocationSize(value.preload)
            + FfiConverterOptionalDouble.allocationSize(value.fontScale)
            + FfiConverterOptionalBoolean.allocationSize(value.appPrompt)
            + FfiConverterOptionalBoolean.allocationSize(value.skipLobby)
            + FfiConverterOptionalBoolean.allocationSize(value.confineToRoom)
            + FfiConverterOptionalString.allocationSize(value.font)
            + FfiConverterOptionalString.allocationSize(value.analyticsId)
            + FfiConverterTypeEncryptionSystem.allocationSize(value.encryption)
    )

    /**
     * Writes the fields into buf in wire order, and each call advances the buffer position for the
     * next one.
     */
    override fun write(value: VirtualElementCallWidgetOptions, buf: ByteBuffer) {
        FfiConverterString.write(value.elementCallUrl, buf)
        FfiConverterString.write(value.widgetId, buf)
        FfiConverterOptionalString.write(value.parentUrl, buf)
        FfiConverterOptionalBoolean.write(value.hideHeader, buf)
        FfiConverterOptionalBoolean.write(value.preload, buf)
        FfiConverterOptionalDouble.write(value.fontScale, buf)
        FfiConverterOptionalBoolean.write(value.appPrompt, buf)
        FfiConverterOptionalBoolean.write(value.skipLobby, buf)
        FfiConverterOptionalBoolean.write(value.confineToRoom, buf)
        FfiConverterOptionalString.write(value.font, buf)
        FfiConverterOptionalString.write(value.analyticsId, buf)
        FfiConverterTypeEncryptionSystem.write(value.encryption, buf)
    }
}
