/*
 * Serializes a NoticeMessageContent as its body string followed by its optional formatted body;
 * read, write and allocationSize must visit the two fields in this same order.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeNoticeMessageContent: FfiConverterRustBuffer<NoticeMessageContent> {
    override fun read(buf: ByteBuffer): NoticeMessageContent {
        return NoticeMessageContent(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeFormattedBody.read(buf),
        )
    }

    /**
     * The sum of both fields' encoded sizes, matching exactly the bytes that write emits.
     */
    override fun allocationSize(value: NoticeMessageContent) = (
            FfiConverterString.allocationSize(value.body)
                    + FfiConverterOptionalTypeFormattedBody.allocationSize(value.formatted)
            )

    override fun write(value: NoticeMessageContent, buf: ByteBuffer) {
        FfiConverterString.write(value.body, buf)
        FfiConverterOptionalTypeFormattedBody.write(value.formatted, buf)
    }
}
