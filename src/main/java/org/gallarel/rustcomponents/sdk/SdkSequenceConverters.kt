/*
 * For each converter, read, write and allocationSize must agree. read has to consume exactly the
 * bytes write produced, because the next field starts wherever it stops. allocationSize gives the
 * room write needs: the framing bytes plus the inner converters' sizes. Element and value encoding
 * is left to the inner converter, so a map of lists or an optional object nests without extra
 * framing. The FfiConverterRustBuffer base turns these into the lift and lower calls the SDK
 * methods use, for example in TimelineItem.asEvent and TimelineListener.onUpdate.
 */
package org.gallarel.rustcomponents.sdk

// Converters of optional values, lists and string-keyed maps: a presence byte, or a 4-byte count
// followed by the items.

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.*
import uniffi.matrix_sdk_ui.*

object FfiConverterOptionalDouble : FfiConverterRustBuffer<kotlin.Double?> {
    // One presence byte is read first. A 0 returns null with nothing more consumed; any other
    // value is followed by an 8-byte double.
    override fun read(buf: ByteBuffer): kotlin.Double? = if (buf.get().toInt() == 0) null else FfiConverterDouble.read(buf)

    // Null needs 1 byte. A value such as 2.5 needs 1 + 8 = 9: the marker plus the double.
    override fun allocationSize(value: kotlin.Double?): ULong = if (value == null) 1UL else 1UL + FfiConverterDouble.allocationSize(value)

    override fun write(value: kotlin.Double?, buf: ByteBuffer) {
        if (value == null) {
            // For null only the 0 marker goes out, which matches read, since read stops after it.
            buf.put(0)
        } else {
            // write always uses 1, though read accepts any nonzero byte as present.
            buf.put(1)
            FfiConverterDouble.write(value, buf)
        }
    }
}
/**
 * Same presence-byte layout: everything after a 1 marker is FfiConverterTypeEventSendState's own
 * encoding.
 */
object FfiConverterOptionalTypeEventSendState : FfiConverterRustBuffer<EventSendState?> {
    override fun read(buf: ByteBuffer): EventSendState? = if (buf.get().toInt() == 0) null else FfiConverterTypeEventSendState.read(buf)

    /**
     * 1 byte for null, else 1 plus what the inner converter reserves for the state.
     */
    override fun allocationSize(value: EventSendState?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeEventSendState.allocationSize(value)

    override fun write(value: EventSendState?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The marker must come before the inner bytes, since read looks at it before handing
            // the buffer on.
            buf.put(1)
            FfiConverterTypeEventSendState.write(value, buf)
        }
    }
}
/**
 * Null and 0UL stay distinct: null is a single 0 byte, while 0UL is a 1 followed by eight zero
 * bytes.
 */
object FfiConverterOptionalULong : FfiConverterRustBuffer<kotlin.ULong?> {
    override fun read(buf: ByteBuffer): kotlin.ULong? = if (buf.get().toInt() == 0) null else FfiConverterULong.read(buf)

    /**
     * A present value reserves 9 bytes.
     */
    override fun allocationSize(value: kotlin.ULong?): ULong = if (value == null) 1UL else 1UL + FfiConverterULong.allocationSize(value)

    override fun write(value: kotlin.ULong?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterULong.write(value, buf)
        }
    }
}
/**
 * The buffer holds three states here: null as one 0 byte, and true or false as a 1 followed by the
 * inner boolean.
 */
object FfiConverterOptionalBoolean : FfiConverterRustBuffer<kotlin.Boolean?> {
    override fun read(buf: ByteBuffer): kotlin.Boolean? = if (buf.get().toInt() == 0) null else FfiConverterBoolean.read(buf)

    override fun allocationSize(value: kotlin.Boolean?): ULong = if (value == null) 1UL else 1UL + FfiConverterBoolean.allocationSize(value)

    override fun write(value: kotlin.Boolean?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterBoolean.write(value, buf)
        }
    }
}
/**
 * Optional ShieldState; EventTimelineItem.getShield declares the same nullable shape.
 */
object FfiConverterOptionalTypeShieldState : FfiConverterRustBuffer<ShieldState?> {
    /**
     * A 0 byte returns null; otherwise FfiConverterTypeShieldState reads the state that follows.
     */
    override fun read(buf: ByteBuffer): ShieldState? = if (buf.get().toInt() == 0) null else FfiConverterTypeShieldState.read(buf)

    override fun allocationSize(value: ShieldState?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeShieldState.allocationSize(value)

    override fun write(value: ShieldState?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeShieldState.write(value, buf)
        }
    }
}
/**
 * A null Duration and Duration.ZERO differ: the first is one 0 byte, the second a 1 and then the
 * inner encoding of zero.
 */
object FfiConverterOptionalDuration : FfiConverterRustBuffer<java.time.Duration?> {
    override fun read(buf: ByteBuffer): java.time.Duration? = if (buf.get().toInt() == 0) null else FfiConverterDuration.read(buf)

    /**
     * The present size is 1 plus whatever FfiConverterDuration reserves for the Duration.
     */
    override fun allocationSize(value: java.time.Duration?): ULong = if (value == null) 1UL else 1UL + FfiConverterDuration.allocationSize(value)

    override fun write(value: java.time.Duration?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterDuration.write(value, buf)
        }
    }
}
/**
 * Optional object: after a 1 marker the inner converter writes the handle, and read gives back a
 * TaskHandle that cancel can be called on.
 */
object FfiConverterOptionalTypeTaskHandle : FfiConverterRustBuffer<TaskHandle?> {
    override fun read(buf: ByteBuffer): TaskHandle? = if (buf.get().toInt() == 0) null else FfiConverterTypeTaskHandle.read(buf)

    override fun allocationSize(value: TaskHandle?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeTaskHandle.allocationSize(value)

    override fun write(value: TaskHandle?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTaskHandle.write(value, buf)
        }
    }
}
/**
 * Room.loadComposerDraft declares ComposerDraft?, the shape this encodes; a missing draft is a
 * single 0 byte.
 */
object FfiConverterOptionalTypeComposerDraft : FfiConverterRustBuffer<ComposerDraft?> {
    override fun read(buf: ByteBuffer): ComposerDraft? = if (buf.get().toInt() == 0) null else FfiConverterTypeComposerDraft.read(buf)

    override fun allocationSize(value: ComposerDraft?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeComposerDraft.allocationSize(value)

    override fun write(value: ComposerDraft?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeComposerDraft.write(value, buf)
        }
    }
}
/**
 * EventTimelineItem.origin returns the same nullable type. A 0 means no origin; a 1 is followed by
 * the inner value.
 */
object FfiConverterOptionalTypeEventItemOrigin : FfiConverterRustBuffer<EventItemOrigin?> {
    override fun read(buf: ByteBuffer): EventItemOrigin? = if (buf.get().toInt() == 0) null else FfiConverterTypeEventItemOrigin.read(buf)

    override fun allocationSize(value: EventItemOrigin?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeEventItemOrigin.allocationSize(value)

    override fun write(value: EventItemOrigin?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeEventItemOrigin.write(value, buf)
        }
    }
}
object FfiConverterMapStringLong : FfiConverterRustBuffer<Map<kotlin.String, kotlin.Long>> {
    override fun read(buf: ByteBuffer): Map<kotlin.String, kotlin.Long> {
        // The 4-byte count comes first and also serves as buildMap's initial capacity.
        val len = buf.getInt()
        return buildMap<kotlin.String, kotlin.Long>(len) {
            // Each entry is a key string then an 8-byte long, read in that order. A repeated key
            // keeps the later value, so the map can hold fewer entries than the count.
            repeat(len) {
                val k = FfiConverterString.read(buf)
                this[k] = FfiConverterLong.read(buf)
            }
        }
    }

    /**
     * 4 bytes for the count plus every key's and value's size; an empty map needs just 4.
     */
    override fun allocationSize(value: Map<kotlin.String, kotlin.Long>): ULong =
        4UL + value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterLong.allocationSize(v) }.sum()

    override fun write(value: Map<kotlin.String, kotlin.Long>, buf: ByteBuffer) {
        // The count is value.size, and forEach then writes exactly that many pairs in the map's
        // iteration order.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterLong.write(v, buf)
        }
    }
}
object FfiConverterMapStringString : FfiConverterRustBuffer<Map<kotlin.String, kotlin.String>> {
    override fun read(buf: ByteBuffer): Map<kotlin.String, kotlin.String> {
        val len = buf.getInt()
        return buildMap<kotlin.String, kotlin.String>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                // Keys and values both use FfiConverterString, so the bytes alternate key, value,
                // key, value.
                this[k] = FfiConverterString.read(buf)
            }
        }
    }

    /**
     * For n entries the size is 4 plus the sizes of all 2n strings.
     */
    override fun allocationSize(value: Map<kotlin.String, kotlin.String>): ULong =
        4UL + value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterString.allocationSize(v) }.sum()

    override fun write(value: Map<kotlin.String, kotlin.String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterString.write(v, buf)
        }
    }
}
/**
 * TimelineListener's onUpdate callback lifts its items through this converter.
 */
object FfiConverterSequenceTypeTimelineItem : FfiConverterRustBuffer<List<TimelineItem>> {
    /**
     * List calls the reader count times in index order, so items keep their written order. A
     * negative count makes List throw IllegalArgumentException.
     */
    override fun read(buf: ByteBuffer): List<TimelineItem> = List(buf.getInt()) { FfiConverterTypeTimelineItem.read(buf) }

    /**
     * An empty list is 4 bytes, holding a count of 0; each item adds its own size.
     */
    override fun allocationSize(value: List<TimelineItem>): ULong = 4UL + value.map { FfiConverterTypeTimelineItem.allocationSize(it) }.sum()

    override fun write(value: List<TimelineItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterTypeTimelineItem.write(it, buf) }
    }
}
/**
 * TimelineItem.asEvent lifts through this, so a 0 marker from native code is the null asEvent
 * returns.
 */
object FfiConverterOptionalTypeEventTimelineItem : FfiConverterRustBuffer<EventTimelineItem?> {
    override fun read(buf: ByteBuffer): EventTimelineItem? = if (buf.get().toInt() == 0) null else FfiConverterTypeEventTimelineItem.read(buf)

    override fun allocationSize(value: EventTimelineItem?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeEventTimelineItem.allocationSize(value)

    override fun write(value: EventTimelineItem?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeEventTimelineItem.write(value, buf)
        }
    }
}
/**
 * Optional ThumbnailInfo: a 0 for none, or a 1 followed by the info; the inner converter defines
 * the rest.
 */
object FfiConverterOptionalTypeThumbnailInfo : FfiConverterRustBuffer<ThumbnailInfo?> {
    override fun read(buf: ByteBuffer): ThumbnailInfo? = if (buf.get().toInt() == 0) null else FfiConverterTypeThumbnailInfo.read(buf)

    override fun allocationSize(value: ThumbnailInfo?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeThumbnailInfo.allocationSize(value)

    override fun write(value: ThumbnailInfo?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeThumbnailInfo.write(value, buf)
        }
    }
}
/**
 * Room.inviter returns RoomMember?, the shape this encodes; a missing member is one 0 byte.
 */
object FfiConverterOptionalTypeRoomMember : FfiConverterRustBuffer<RoomMember?> {
    override fun read(buf: ByteBuffer): RoomMember? = if (buf.get().toInt() == 0) null else FfiConverterTypeRoomMember.read(buf)

    override fun allocationSize(value: RoomMember?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeRoomMember.allocationSize(value)

    override fun write(value: RoomMember?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRoomMember.write(value, buf)
        }
    }
}
object FfiConverterSequenceUShort : FfiConverterRustBuffer<List<kotlin.UShort>> {
    /**
     * Each element is a 2-byte unsigned short, read in order.
     */
    override fun read(buf: ByteBuffer): List<kotlin.UShort> = List(buf.getInt()) { FfiConverterUShort.read(buf) }

    /**
     * [1, 2, 3] takes 4 + 3 × 2 = 10 bytes.
     */
    override fun allocationSize(value: List<kotlin.UShort>): ULong = 4UL + value.map { FfiConverterUShort.allocationSize(it) }.sum()

    override fun write(value: List<kotlin.UShort>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterUShort.write(it, buf) }
    }
}
/**
 * TimelineItemContent.asMessage lifts through this converter, so its null comes from a 0 marker.
 */
object FfiConverterOptionalTypeMessage : FfiConverterRustBuffer<Message?> {
    override fun read(buf: ByteBuffer): Message? = if (buf.get().toInt() == 0) null else FfiConverterTypeMessage.read(buf)

    override fun allocationSize(value: Message?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeMessage.allocationSize(value)

    override fun write(value: Message?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMessage.write(value, buf)
        }
    }
}
/**
 * 42L takes 9 bytes: the marker 1, then the eight-byte long. -1L and null stay apart because the
 * marker decides.
 */
object FfiConverterOptionalLong : FfiConverterRustBuffer<kotlin.Long?> {
    override fun read(buf: ByteBuffer): kotlin.Long? = if (buf.get().toInt() == 0) null else FfiConverterLong.read(buf)

    override fun allocationSize(value: kotlin.Long?): ULong = if (value == null) 1UL else 1UL + FfiConverterLong.allocationSize(value)

    override fun write(value: kotlin.Long?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterLong.write(value, buf)
        }
    }
}
/**
 * The attachment sends in TimelineInterface take formattedCaption as FormattedBody?, the shape
 * encoded here.
 */
object FfiConverterOptionalTypeFormattedBody : FfiConverterRustBuffer<FormattedBody?> {
    override fun read(buf: ByteBuffer): FormattedBody? = if (buf.get().toInt() == 0) null else FfiConverterTypeFormattedBody.read(buf)

    override fun allocationSize(value: FormattedBody?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeFormattedBody.allocationSize(value)

    override fun write(value: FormattedBody?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFormattedBody.write(value, buf)
        }
    }
}
/**
 * Optional MembershipChange; a present value is whatever FfiConverterTypeMembershipChange writes
 * after the 1.
 */
object FfiConverterOptionalTypeMembershipChange : FfiConverterRustBuffer<MembershipChange?> {
    override fun read(buf: ByteBuffer): MembershipChange? = if (buf.get().toInt() == 0) null else FfiConverterTypeMembershipChange.read(buf)

    override fun allocationSize(value: MembershipChange?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeMembershipChange.allocationSize(value)

    override fun write(value: MembershipChange?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMembershipChange.write(value, buf)
        }
    }
}
/**
 * The send calls take progressWatcher as ProgressWatcher?; a null watcher goes over as one 0 byte.
 */
object FfiConverterOptionalTypeProgressWatcher : FfiConverterRustBuffer<ProgressWatcher?> {
    override fun read(buf: ByteBuffer): ProgressWatcher? = if (buf.get().toInt() == 0) null else FfiConverterTypeProgressWatcher.read(buf)

    override fun allocationSize(value: ProgressWatcher?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeProgressWatcher.allocationSize(value)

    override fun write(value: ProgressWatcher?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeProgressWatcher.write(value, buf)
        }
    }
}
/**
 * EventTimelineItem.readReceipts returns Map<String, Receipt>, the shape this reads and writes.
 */
object FfiConverterMapStringTypeReceipt : FfiConverterRustBuffer<Map<kotlin.String, Receipt>> {
    override fun read(buf: ByteBuffer): Map<kotlin.String, Receipt> {
        val len = buf.getInt()
        return buildMap<kotlin.String, Receipt>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                // Each Receipt is read straight after its key, so the inner read must stop exactly
                // at the end of its receipt for the next key to line up.
                this[k] = FfiConverterTypeReceipt.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<kotlin.String, Receipt>): ULong =
        4UL + value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterTypeReceipt.allocationSize(v) }.sum()

    override fun write(value: Map<kotlin.String, Receipt>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Writes the size, then each key and receipt in the map's iteration order; read rebuilds a
        // map from that sequence.
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeReceipt.write(v, buf)
        }
    }
}
/**
 * A count of arrays comes first, then each array in FfiConverterByteArray's framing.
 */
object FfiConverterSequenceByteArray : FfiConverterRustBuffer<List<kotlin.ByteArray>> {
    override fun read(buf: ByteBuffer): List<kotlin.ByteArray> = List(buf.getInt()) { FfiConverterByteArray.read(buf) }

    /**
     * An empty list is 4 bytes; an empty array inside a list still costs whatever the inner
     * converter reserves for it.
     */
    override fun allocationSize(value: List<kotlin.ByteArray>): ULong = 4UL + value.map { FfiConverterByteArray.allocationSize(it) }.sum()

    override fun write(value: List<kotlin.ByteArray>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Each array carries its own framing, so arrays of different lengths can sit side by side.
        value.forEach { FfiConverterByteArray.write(it, buf) }
    }
}
/**
 * A present Int takes 5 bytes (the marker plus four) and null takes 1; 0 and null are told apart
 * by the marker alone.
 */
object FfiConverterOptionalInt : FfiConverterRustBuffer<kotlin.Int?> {
    override fun read(buf: ByteBuffer): kotlin.Int? = if (buf.get().toInt() == 0) null else FfiConverterInt.read(buf)

    override fun allocationSize(value: kotlin.Int?): ULong = if (value == null) 1UL else 1UL + FfiConverterInt.allocationSize(value)

    override fun write(value: kotlin.Int?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterInt.write(value, buf)
        }
    }
}
/**
 * A present UByte is 2 bytes; 255u is written as the marker 01 followed by FF.
 */
object FfiConverterOptionalUByte : FfiConverterRustBuffer<kotlin.UByte?> {
    override fun read(buf: ByteBuffer): kotlin.UByte? = if (buf.get().toInt() == 0) null else FfiConverterUByte.read(buf)

    override fun allocationSize(value: kotlin.UByte?): ULong = if (value == null) 1UL else 1UL + FfiConverterUByte.allocationSize(value)

    override fun write(value: kotlin.UByte?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUByte.write(value, buf)
        }
    }
}
/**
 * Each value is itself a count-prefixed list, so an entry is the key, a 4-byte count and that many
 * strings.
 */
object FfiConverterMapStringSequenceString : FfiConverterRustBuffer<Map<kotlin.String, List<kotlin.String>>> {
    override fun read(buf: ByteBuffer): Map<kotlin.String, List<kotlin.String>> {
        val len = buf.getInt()
        return buildMap<kotlin.String, List<kotlin.String>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                this[k] = FfiConverterSequenceString.read(buf)
            }
        }
    }

    /**
     * A map holding one key with an empty list needs 4 for the map count, the key's size, and 4
     * for the list's count.
     */
    override fun allocationSize(value: Map<kotlin.String, List<kotlin.String>>): ULong =
        4UL + value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterSequenceString.allocationSize(v) }.sum()

    override fun write(value: Map<kotlin.String, List<kotlin.String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            // The whole list, count included, follows its key before the next key is written.
            FfiConverterSequenceString.write(v, buf)
        }
    }
}
/**
 * A list of UserProfile: the 4-byte count, then each profile as its own converter writes it, in
 * list order.
 */
object FfiConverterSequenceTypeUserProfile : FfiConverterRustBuffer<List<UserProfile>> {
    override fun read(buf: ByteBuffer): List<UserProfile> = List(buf.getInt()) { FfiConverterTypeUserProfile.read(buf) }

    override fun allocationSize(value: List<UserProfile>): ULong = 4UL + value.map { FfiConverterTypeUserProfile.allocationSize(it) }.sum()

    override fun write(value: List<UserProfile>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // The count written is value.size, so an empty list writes only the four count bytes.
        value.forEach { FfiConverterTypeUserProfile.write(it, buf) }
    }
}
/**
 * TimelineItem.asVirtual lifts through this; a 0 marker is the null it returns.
 */
object FfiConverterOptionalTypeVirtualTimelineItem : FfiConverterRustBuffer<VirtualTimelineItem?> {
    override fun read(buf: ByteBuffer): VirtualTimelineItem? = if (buf.get().toInt() == 0) null else FfiConverterTypeVirtualTimelineItem.read(buf)

    override fun allocationSize(value: VirtualTimelineItem?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeVirtualTimelineItem.allocationSize(value)

    override fun write(value: VirtualTimelineItem?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeVirtualTimelineItem.write(value, buf)
        }
    }
}
/**
 * mediaSourceFromUrl lifts through FfiConverterTypeMediaSource, the converter this one wraps after
 * the marker.
 */
object FfiConverterOptionalTypeMediaSource : FfiConverterRustBuffer<MediaSource?> {
    override fun read(buf: ByteBuffer): MediaSource? = if (buf.get().toInt() == 0) null else FfiConverterTypeMediaSource.read(buf)

    /**
     * 1 byte for null, else 1 plus the inner converter's size for the source.
     */
    override fun allocationSize(value: MediaSource?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeMediaSource.allocationSize(value)

    override fun write(value: MediaSource?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMediaSource.write(value, buf)
        }
    }
}
/**
 * 1 byte for no FileInfo, or 1 plus the inner size when a FileInfo is present.
 */
object FfiConverterOptionalTypeFileInfo : FfiConverterRustBuffer<FileInfo?> {
    override fun read(buf: ByteBuffer): FileInfo? = if (buf.get().toInt() == 0) null else FfiConverterTypeFileInfo.read(buf)

    override fun allocationSize(value: FileInfo?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeFileInfo.allocationSize(value)

    override fun write(value: FileInfo?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFileInfo.write(value, buf)
        }
    }
}
/**
 * WidgetEventFilter values follow the count in order. read builds them with List, so the count
 * must not be negative.
 */
object FfiConverterSequenceTypeWidgetEventFilter : FfiConverterRustBuffer<List<WidgetEventFilter>> {
    override fun read(buf: ByteBuffer): List<WidgetEventFilter> = List(buf.getInt()) { FfiConverterTypeWidgetEventFilter.read(buf) }

    override fun allocationSize(value: List<WidgetEventFilter>): ULong = 4UL + value.map { FfiConverterTypeWidgetEventFilter.allocationSize(it) }.sum()

    override fun write(value: List<WidgetEventFilter>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // write puts the list's size first, so read knows how many filters to take before the next
        // field.
        value.forEach { FfiConverterTypeWidgetEventFilter.write(it, buf) }
    }
}
/**
 * Optional PowerLevels: a 0 alone, or a 1 and then the inner encoding.
 */
object FfiConverterOptionalTypePowerLevels : FfiConverterRustBuffer<PowerLevels?> {
    override fun read(buf: ByteBuffer): PowerLevels? = if (buf.get().toInt() == 0) null else FfiConverterTypePowerLevels.read(buf)

    override fun allocationSize(value: PowerLevels?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypePowerLevels.allocationSize(value)

    override fun write(value: PowerLevels?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePowerLevels.write(value, buf)
        }
    }
}
/**
 * A present UInt takes 5 bytes; 4_000_000_000u still fits, since the four bytes are read back as
 * unsigned.
 */
object FfiConverterOptionalUInt : FfiConverterRustBuffer<kotlin.UInt?> {
    override fun read(buf: ByteBuffer): kotlin.UInt? = if (buf.get().toInt() == 0) null else FfiConverterUInt.read(buf)

    override fun allocationSize(value: kotlin.UInt?): ULong = if (value == null) 1UL else 1UL + FfiConverterUInt.allocationSize(value)

    override fun write(value: kotlin.UInt?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The 1 marker comes first, then the four bytes of the value.
            buf.put(1)
            FfiConverterUInt.write(value, buf)
        }
    }
}
/**
 * Optional ClientDelegate: a 0 marker for none, otherwise the delegate as
 * FfiConverterTypeClientDelegate writes it.
 */
object FfiConverterOptionalTypeClientDelegate : FfiConverterRustBuffer<ClientDelegate?> {
    override fun read(buf: ByteBuffer): ClientDelegate? = if (buf.get().toInt() == 0) null else FfiConverterTypeClientDelegate.read(buf)

    override fun allocationSize(value: ClientDelegate?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeClientDelegate.allocationSize(value)

    override fun write(value: ClientDelegate?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeClientDelegate.write(value, buf)
        }
    }
}
/**
 * Room.updatePowerLevelsForUsers takes List<UserPowerLevelUpdate>, the shape written here as a
 * count followed by the updates.
 */
object FfiConverterSequenceTypeUserPowerLevelUpdate : FfiConverterRustBuffer<List<UserPowerLevelUpdate>> {
    override fun read(buf: ByteBuffer): List<UserPowerLevelUpdate> = List(buf.getInt()) { FfiConverterTypeUserPowerLevelUpdate.read(buf) }

    override fun allocationSize(value: List<UserPowerLevelUpdate>): ULong = 4UL + value.map { FfiConverterTypeUserPowerLevelUpdate.allocationSize(it) }.sum()

    override fun write(value: List<UserPowerLevelUpdate>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Updates are written in list order, and read rebuilds them in that same order.
        value.forEach { FfiConverterTypeUserPowerLevelUpdate.write(it, buf) }
    }
}
/**
 * Optional Room: a 0 byte for none, or a 1 followed by the room as its converter writes it.
 */
object FfiConverterOptionalTypeRoom : FfiConverterRustBuffer<Room?> {
    override fun read(buf: ByteBuffer): Room? = if (buf.get().toInt() == 0) null else FfiConverterTypeRoom.read(buf)

    override fun allocationSize(value: Room?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeRoom.allocationSize(value)

    override fun write(value: Room?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRoom.write(value, buf)
        }
    }
}
/**
 * Optional ResolvedRoomAlias; read returns null after a 0 byte without touching the bytes that
 * follow.
 */
object FfiConverterOptionalTypeResolvedRoomAlias : FfiConverterRustBuffer<ResolvedRoomAlias?> {
    override fun read(buf: ByteBuffer): ResolvedRoomAlias? = if (buf.get().toInt() == 0) null else FfiConverterTypeResolvedRoomAlias.read(buf)

    override fun allocationSize(value: ResolvedRoomAlias?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeResolvedRoomAlias.allocationSize(value)

    override fun write(value: ResolvedRoomAlias?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeResolvedRoomAlias.write(value, buf)
        }
    }
}
/**
 * Optional PublicRoomJoinRule, with the same one-byte marker in front of the inner value.
 */
object FfiConverterOptionalTypePublicRoomJoinRule : FfiConverterRustBuffer<PublicRoomJoinRule?> {
    override fun read(buf: ByteBuffer): PublicRoomJoinRule? = if (buf.get().toInt() == 0) null else FfiConverterTypePublicRoomJoinRule.read(buf)

    override fun allocationSize(value: PublicRoomJoinRule?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypePublicRoomJoinRule.allocationSize(value)

    override fun write(value: PublicRoomJoinRule?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePublicRoomJoinRule.write(value, buf)
        }
    }
}
/**
 * sendVideo takes a non-null VideoInfo; this optional form adds the marker byte in front of the
 * same encoding.
 */
object FfiConverterOptionalTypeVideoInfo : FfiConverterRustBuffer<VideoInfo?> {
    override fun read(buf: ByteBuffer): VideoInfo? = if (buf.get().toInt() == 0) null else FfiConverterTypeVideoInfo.read(buf)

    override fun allocationSize(value: VideoInfo?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeVideoInfo.allocationSize(value)

    override fun write(value: VideoInfo?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeVideoInfo.write(value, buf)
        }
    }
}
/**
 * Optional PushFormat: null costs one byte, and a value costs 1 plus its inner size.
 */
object FfiConverterOptionalTypePushFormat : FfiConverterRustBuffer<PushFormat?> {
    override fun read(buf: ByteBuffer): PushFormat? = if (buf.get().toInt() == 0) null else FfiConverterTypePushFormat.read(buf)

    override fun allocationSize(value: PushFormat?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypePushFormat.allocationSize(value)

    override fun write(value: PushFormat?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePushFormat.write(value, buf)
        }
    }
}
/**
 * Room.uploadAvatar takes mediaInfo as ImageInfo?, the shape this encodes; sendImage takes a
 * non-null ImageInfo instead.
 */
object FfiConverterOptionalTypeImageInfo : FfiConverterRustBuffer<ImageInfo?> {
    override fun read(buf: ByteBuffer): ImageInfo? = if (buf.get().toInt() == 0) null else FfiConverterTypeImageInfo.read(buf)

    override fun allocationSize(value: ImageInfo?): ULong = if (value == null) 1UL else 1UL + FfiConverterTypeImageInfo.allocationSize(value)

    override fun write(value: ImageInfo?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeImageInfo.write(value, buf)
        }
    }
}
