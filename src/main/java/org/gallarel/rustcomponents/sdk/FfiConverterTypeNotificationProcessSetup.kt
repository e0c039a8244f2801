/*
 * Encodes NotificationProcessSetup as a 4-byte int tag. Tag 1 stands for MultipleProcesses. Tag 2
 * stands for SingleProcess and is followed by its sync service. The tag numbers in read and write
 * must stay in step, and any other tag makes read throw.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeNotificationProcessSetup : FfiConverterRustBuffer<NotificationProcessSetup> {
    override fun read(buf: ByteBuffer): NotificationProcessSetup {
        return when(buf.getInt()) {
            // MultipleProcesses carries no data, so nothing follows its tag in the buffer.
            1 -> NotificationProcessSetup.MultipleProcesses
            2 -> NotificationProcessSetup.SingleProcess(
            FfiConverterTypeSyncService.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, MultipleProcesses takes exactly 4 bytes, while SingleProcess takes 4 bytes plus
     * the size the sync service converter reports.
     */
    override fun allocationSize(value: NotificationProcessSetup) = when(value) {
        is NotificationProcessSetup.MultipleProcesses -> {
            (
                4UL
                )
        }
        is NotificationProcessSetup.SingleProcess -> {
            (
                4UL
                + FfiConverterTypeSyncService.allocationSize(value.`syncService`)
            )
        }
    }

    override fun write(value: NotificationProcessSetup, buf: ByteBuffer) {
        when(value) {
            is NotificationProcessSetup.MultipleProcesses -> {
                buf.putInt(1)
                Unit
            }
            is NotificationProcessSetup.SingleProcess -> {
                buf.putInt(2)
                FfiConverterTypeSyncService.write(value.`syncService`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
