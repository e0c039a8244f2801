/*
 * Serializes WidgetCapabilities as three fields in order: the read filter sequence, the send
 * filter sequence, then the requiresClient boolean.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeWidgetCapabilities : FfiConverterRustBuffer<WidgetCapabilities> {
    override fun read(buf: ByteBuffer): WidgetCapabilities {
        // Both filter lists share one converter, so only their position tells read and send apart.
        // Swapping them here or in write would exchange the two lists without any error.
        return WidgetCapabilities(
            FfiConverterSequenceTypeWidgetEventFilter.read(buf),
            FfiConverterSequenceTypeWidgetEventFilter.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: WidgetCapabilities) = (
            FfiConverterSequenceTypeWidgetEventFilter.allocationSize(value.read)
            + FfiConverterSequenceTypeWidgetEventFilter.allocationSize(value.send)
            + FfiConverterBoolean.allocationSize(value.requiresClient)
    )

    override fun write(value: WidgetCapabilities, buf: ByteBuffer) {
        FfiConverterSequenceTypeWidgetEventFilter.write(value.read, buf)
        FfiConverterSequenceTypeWidgetEventFilter.write(value.send, buf)
        FfiConverterBoolean.write(value.requiresClient, buf)
    }
}
