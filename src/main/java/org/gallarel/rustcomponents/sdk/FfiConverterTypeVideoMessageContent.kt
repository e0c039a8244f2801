/*
 * Serializes a VideoMessageContent as five fields in a fixed order. body and source are always
 * present. formatted, filename and info are written through optional converters, and info carries
 * a nested VideoInfo.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeVideoMessageContent : FfiConverterRustBuffer<VideoMessageContent> {
    override fun read(buf: ByteBuffer): VideoMessageContent {
        // Arguments are positional, so this sequence must match both write and the constructor's
        // parameter order.
        return VideoMessageContent(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeFormattedBody.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeMediaSource.read(buf),
            FfiConverterOptionalTypeVideoInfo.read(buf),
        )
    }

    /**
     * The total covers the two required fields plus whatever size each optional converter reports
     * for its possibly-null value.
     */
    override fun allocationSize(value: VideoMessageContent) = (
            FfiConverterString.allocationSize(value.body)
            + FfiConverterOptionalTypeFormattedBody.allocationSize(value.formatted)
            + FfiConverterOptionalString.allocationSize(value.filename)
            + FfiConverterTypeMediaSource.allocationSize(value.source)
            + FfiConverterOptionalTypeVideoInfo.allocationSize(value.info)
    )

    override fun write(value: VideoMessageContent, buf: ByteBuffer) {
        FfiConverterString.write(value.body, buf)
        FfiConverterOptionalTypeFormattedBody.write(value.formatted, buf)
        FfiConverterOptionalString.write(value.filename, buf)
        FfiConverterTypeMediaSource.write(value.source, buf)
        FfiConverterOptionalTypeVideoInfo.write(value.info, buf)
    }
}
