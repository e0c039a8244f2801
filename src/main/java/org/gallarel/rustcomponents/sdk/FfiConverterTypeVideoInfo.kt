/*
 * Serializes a VideoInfo as eight optional fields, one after another, in a fixed order: duration,
 * height, width, mimetype, size, thumbnailInfo, thumbnailSource and blurhash. Each field goes
 * through its own optional converter. read, allocationSize and write must all walk that same
 * order, because nothing in the buffer marks where one field ends and the next begins.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeVideoInfo : FfiConverterRustBuffer<VideoInfo> {
    override fun read(buf: ByteBuffer): VideoInfo {
        // Arguments are passed by position, so the VideoInfo constructor's parameter order must
        // match this wire order exactly. Swapping two arguments of the same converter type, such
        // as height and width, would still compile but would silently swap the values.
        return VideoInfo(
            FfiConverterOptionalDuration.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalTypeThumbnailInfo.read(buf),
            FfiConverterOptionalTypeMediaSource.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Adds up the size reported by each field's converter, covering the same eight fields that
     * write emits.
     */
    override fun allocationSize(value: VideoInfo) = (
            FfiConverterOptionalDuration.allocationSize(value.duration)
            + FfiConverterOptionalULong.allocationSize(value.height)
            + FfiConverterOptionalULong.allocationSize(value.width)
            + FfiConverterOptionalString.allocationSize(value.mimetype)
            + FfiConverterOptionalULong.allocationSize(value.size)
            + FfiConverterOptionalTypeThumbnailInfo.allocationSize(value.thumbnailInfo)
            + FfiConverterOptionalTypeMediaSource.allocationSize(value.thumbnailSource)
            + FfiConverterOptionalString.allocationSize(value.blurhash)
    )

    /**
     * Every field is written in sequence into the caller's buffer. Each converter advances the
     * buffer position, so reordering these calls would break read.
     */
    override fun write(value: VideoInfo, buf: ByteBuffer) {
        FfiConverterOptionalDuration.write(value.duration, buf)
        FfiConverterOptionalULong.write(value.height, buf)
        FfiConverterOptionalULong.write(value.width, buf)
        FfiConverterOptionalString.write(value.mimetype, buf)
        FfiConverterOptionalULong.write(value.size, buf)
        FfiConverterOptionalTypeThumbnailInfo.write(value.thumbnailInfo, buf)
        FfiConverterOptionalTypeMediaSource.write(value.thumbnailSource, buf)
        FfiConverterOptionalString.write(value.blurhash, buf)
    }
}
