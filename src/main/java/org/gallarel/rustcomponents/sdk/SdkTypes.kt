/*
 * Converts the SDK's records, enums, tagged unions and errors to and from the byte layout carried
 * in a RustBuffer, and wraps native objects that are reached through JNA pointers. Record
 * converters walk their fields in declaration order and hand each one to a per-type converter.
 * Enum converters write the constant's ordinal plus one as a four-byte int. Union and error
 * converters write a four-byte variant tag, counted from 1, followed by that variant's fields.
 * allocationSize sizes the buffer, write fills it and read consumes it with no field names or
 * lengths to resynchronise on, so each converter depends on all three listing the same fields in
 * the same order. Pointer-backed classes share one lifecycle: a call counter that starts at one, a
 * destroy that drops that one, and a cleaner action that frees the native object once the count
 * reaches zero.
 */
package org.gallarel.rustcomponents.sdk

// The SDK types the bindings name but did not hold, written from their callers and converters: records,
// enums and tagged unions with their RustBuffer converters, errors with their error handlers, the
// objects behind pointers, and the callback interfaces passed as handles.

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.*
import uniffi.matrix_sdk_ui.*

object FfiConverterTypeFileInfo : FfiConverterRustBuffer<FileInfo> {
    // Reads mimetype, size, thumbnailInfo and thumbnailSource in that order and passes them to the
    // constructor by position. The buffer carries no field names, so this order has to match write
    // below and the FileInfo constructor. Swapping two fields of the same converter type would
    // compile and then silently misread.
    override fun read(buf: ByteBuffer): FileInfo = FileInfo(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalTypeThumbnailInfo.read(buf),
            FfiConverterOptionalTypeMediaSource.read(buf),
    )

    // Sums each field's encoded size so a buffer of exactly that length can be allocated before
    // write runs. A field written but not counted here would make write run past the end of that
    // buffer.
    override fun allocationSize(value: FileInfo) = (
            FfiConverterOptionalString.allocationSize(value.`mimetype`) +
            FfiConverterOptionalULong.allocationSize(value.`size`) +
            FfiConverterOptionalTypeThumbnailInfo.allocationSize(value.`thumbnailInfo`) +
            FfiConverterOptionalTypeMediaSource.allocationSize(value.`thumbnailSource`)
    )

    // Writes the four optional fields in the same order read consumes them. A null field still
    // goes through its optional converter, so a missing size is encoded rather than skipped.
    override fun write(value: FileInfo, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`mimetype`, buf)
        FfiConverterOptionalULong.write(value.`size`, buf)
        FfiConverterOptionalTypeThumbnailInfo.write(value.`thumbnailInfo`, buf)
        FfiConverterOptionalTypeMediaSource.write(value.`thumbnailSource`, buf)
    }
}

/**
 * Encodes file message content as body, optional formatted body, optional filename, the media
 * source and optional file info, in that order.
 */
object FfiConverterTypeFileMessageContent : FfiConverterRustBuffer<FileMessageContent> {
    /**
     * source goes through the MediaSource pointer converter, so each read builds a new MediaSource
     * wrapper that owns a native reference. That wrapper then lives inside the returned value and
     * must be destroyed or closed by whoever ends up holding it.
     */
    override fun read(buf: ByteBuffer): FileMessageContent = FileMessageContent(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeFormattedBody.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeMediaSource.read(buf),
            FfiConverterOptionalTypeFileInfo.read(buf),
    )

    /**
     * The MediaSource contributes a fixed 8 bytes, because its converter encodes only an address.
     * The strings and optional parts vary with their contents.
     */
    override fun allocationSize(value: FileMessageContent) = (
            FfiConverterString.allocationSize(value.`body`) +
            FfiConverterOptionalTypeFormattedBody.allocationSize(value.`formatted`) +
            FfiConverterOptionalString.allocationSize(value.`filename`) +
            FfiConverterTypeMediaSource.allocationSize(value.`source`) +
            FfiConverterOptionalTypeFileInfo.allocationSize(value.`info`)
    )

    /**
     * Writing source stores the address of a fresh clone. The value's own MediaSource wrapper
     * keeps its pointer and still needs its own destroy.
     */
    override fun write(value: FileMessageContent, buf: ByteBuffer) {
        FfiConverterString.write(value.`body`, buf)
        FfiConverterOptionalTypeFormattedBody.write(value.`formatted`, buf)
        FfiConverterOptionalString.write(value.`filename`, buf)
        FfiConverterTypeMediaSource.write(value.`source`, buf)
        FfiConverterOptionalTypeFileInfo.write(value.`info`, buf)
    }
}

/**
 * Uses the same field layout as the file and audio content converters, except that the last field
 * is ImageInfo. The bytes themselves carry no type marker, so only the converter the caller picks
 * decides how they are read.
 */
object FfiConverterTypeImageMessageContent : FfiConverterRustBuffer<ImageMessageContent> {
    /**
     * Reads body, formatted, filename, source and info in order. A MediaSource wrapper is created
     * for source on every read.
     */
    override fun read(buf: ByteBuffer): ImageMessageContent = ImageMessageContent(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeFormattedBody.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeMediaSource.read(buf),
            FfiConverterOptionalTypeImageInfo.read(buf),
    )

    /**
     * Adds the sizes of the five fields. The image info part includes the nested thumbnail info
     * and thumbnail source when they are present.
     */
    override fun allocationSize(value: ImageMessageContent) = (
            FfiConverterString.allocationSize(value.`body`) +
            FfiConverterOptionalTypeFormattedBody.allocationSize(value.`formatted`) +
            FfiConverterOptionalString.allocationSize(value.`filename`) +
            FfiConverterTypeMediaSource.allocationSize(value.`source`) +
            FfiConverterOptionalTypeImageInfo.allocationSize(value.`info`)
    )

    /**
     * Writes the fields in the same order that read expects. The media source is written as a
     * cloned address.
     */
    override fun write(value: ImageMessageContent, buf: ByteBuffer) {
        FfiConverterString.write(value.`body`, buf)
        FfiConverterOptionalTypeFormattedBody.write(value.`formatted`, buf)
        FfiConverterOptionalString.write(value.`filename`, buf)
        FfiConverterTypeMediaSource.write(value.`source`, buf)
        FfiConverterOptionalTypeImageInfo.write(value.`info`, buf)
    }
}

/**
 * Encodes a reply target as the replied-to event id followed by that event's details.
 */
object FfiConverterTypeInReplyToDetails : FfiConverterRustBuffer<InReplyToDetails> {
    /**
     * The event id comes first and the RepliedToEventDetails after it. Reordering these would make
     * the details converter start reading inside the id string.
     */
    override fun read(buf: ByteBuffer): InReplyToDetails = InReplyToDetails(
            FfiConverterString.read(buf),
            FfiConverterTypeRepliedToEventDetails.read(buf),
    )

    /**
     * Sums the id string size and the nested details size.
     */
    override fun allocationSize(value: InReplyToDetails) = (
            FfiConverterString.allocationSize(value.`eventId`) +
            FfiConverterTypeRepliedToEventDetails.allocationSize(value.`event`)
    )

    /**
     * Writes the id, then the details, in the order read consumes them.
     */
    override fun write(value: InReplyToDetails, buf: ByteBuffer) {
        FfiConverterString.write(value.`eventId`, buf)
        FfiConverterTypeRepliedToEventDetails.write(value.`event`, buf)
    }
}

/**
 * Encodes a location as two required strings (body, geoUri), then an optional description, an
 * optional zoom level and an optional asset type.
 */
object FfiConverterTypeLocationContent : FfiConverterRustBuffer<LocationContent> {
    /**
     * body and geoUri are both plain strings next to each other, so the compiler cannot catch them
     * being swapped. zoomLevel is read as an optional unsigned byte, and asset through the
     * four-byte AssetType enum wrapped as optional.
     */
    override fun read(buf: ByteBuffer): LocationContent = LocationContent(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUByte.read(buf),
            FfiConverterOptionalTypeAssetType.read(buf),
    )

    /**
     * Adds up the field sizes. An absent zoom level or asset still takes whatever its optional
     * converter uses to mark null.
     */
    override fun allocationSize(value: LocationContent) = (
            FfiConverterString.allocationSize(value.`body`) +
            FfiConverterString.allocationSize(value.`geoUri`) +
            FfiConverterOptionalString.allocationSize(value.`description`) +
            FfiConverterOptionalUByte.allocationSize(value.`zoomLevel`) +
            FfiConverterOptionalTypeAssetType.allocationSize(value.`asset`)
    )

    /**
     * Writes the fields in the same five-step order that read uses.
     */
    override fun write(value: LocationContent, buf: ByteBuffer) {
        FfiConverterString.write(value.`body`, buf)
        FfiConverterString.write(value.`geoUri`, buf)
        FfiConverterOptionalString.write(value.`description`, buf)
        FfiConverterOptionalUByte.write(value.`zoomLevel`, buf)
        FfiConverterOptionalTypeAssetType.write(value.`asset`, buf)
    }
}

/**
 * Encodes a saved composer draft as the plain text, optional HTML text and the draft kind.
 */
object FfiConverterTypeComposerDraft : FfiConverterRustBuffer<ComposerDraft> {
    /**
     * draftType is a tagged union read last. Its tag decides whether an event id follows: a reply
     * draft, for example, reads plainText, htmlText, then tag 2 and the replied-to event id.
     */
    override fun read(buf: ByteBuffer): ComposerDraft = ComposerDraft(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeComposerDraftType.read(buf),
    )

    /**
     * The draftType part is 4 bytes for a new-message draft, or 4 bytes plus the event id string
     * for a reply or edit.
     */
    override fun allocationSize(value: ComposerDraft) = (
            FfiConverterString.allocationSize(value.`plainText`) +
            FfiConverterOptionalString.allocationSize(value.`htmlText`) +
            FfiConverterTypeComposerDraftType.allocationSize(value.`draftType`)
    )

    /**
     * Writes the text fields first and the draft kind last, matching read.
     */
    override fun write(value: ComposerDraft, buf: ByteBuffer) {
        FfiConverterString.write(value.`plainText`, buf)
        FfiConverterOptionalString.write(value.`htmlText`, buf)
        FfiConverterTypeComposerDraftType.write(value.`draftType`, buf)
    }
}

/**
 * Encodes a public room directory entry as its id, four optional text fields, optional join rule,
 * world-readable flag and joined member count.
 */
object FfiConverterTypeRoomDescription : FfiConverterRustBuffer<RoomDescription> {
    /**
     * The four optional strings are read in the order name, topic, alias, avatarUrl. Because all
     * four share one converter, a reordering would put text into the wrong fields without any
     * error.
     */
    override fun read(buf: ByteBuffer): RoomDescription = RoomDescription(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypePublicRoomJoinRule.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
    )

    /**
     * joinRule is an optional four-byte enum. isWorldReadable and joinedMembers use their
     * fixed-size converters.
     */
    override fun allocationSize(value: RoomDescription) = (
            FfiConverterString.allocationSize(value.`roomId`) +
            FfiConverterOptionalString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`topic`) +
            FfiConverterOptionalString.allocationSize(value.`alias`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`) +
            FfiConverterOptionalTypePublicRoomJoinRule.allocationSize(value.`joinRule`) +
            FfiConverterBoolean.allocationSize(value.`isWorldReadable`) +
            FfiConverterULong.allocationSize(value.`joinedMembers`)
    )

    /**
     * Writes the fields in the same order read expects them.
     */
    override fun write(value: RoomDescription, buf: ByteBuffer) {
        FfiConverterString.write(value.`roomId`, buf)
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`topic`, buf)
        FfiConverterOptionalString.write(value.`alias`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
        FfiConverterOptionalTypePublicRoomJoinRule.write(value.`joinRule`, buf)
        FfiConverterBoolean.write(value.`isWorldReadable`, buf)
        FfiConverterULong.write(value.`joinedMembers`, buf)
    }
}

/**
 * Encodes a formatted body as its format followed by the formatted text.
 */
object FfiConverterTypeFormattedBody : FfiConverterRustBuffer<FormattedBody> {
    /**
     * The format is read first through the MessageFormat converter, because that converter has to
     * consume its own bytes before the body string can begin.
     */
    override fun read(buf: ByteBuffer): FormattedBody = FormattedBody(
            FfiConverterTypeMessageFormat.read(buf),
            FfiConverterString.read(buf),
    )

    /**
     * Sums the format's size and the body string's size.
     */
    override fun allocationSize(value: FormattedBody) = (
            FfiConverterTypeMessageFormat.allocationSize(value.`format`) +
            FfiConverterString.allocationSize(value.`body`)
    )

    /**
     * Writes the format, then the body, in the order read expects.
     */
    override fun write(value: FormattedBody, buf: ByteBuffer) {
        FfiConverterTypeMessageFormat.write(value.`format`, buf)
        FfiConverterString.write(value.`body`, buf)
    }
}

/**
 * Video message content with the same field shape as the image, audio and file content types. A
 * data-class copy() is shallow, so a copy shares the same MediaSource wrapper, and destroying it
 * through one copy affects the other.
 */
data class VideoMessageContent (
    var `body`: kotlin.String,
    var `formatted`: FormattedBody?,
    var `filename`: kotlin.String?,
    var `source`: MediaSource,
    var `info`: VideoInfo?
) {
    /**
     * An empty companion gives the type a receiver for extension functions, such as
     * VideoMessageContent.Companion.fromX(), declared elsewhere.
     */
    companion object
}

/**
 * Video metadata in which every field is nullable, so a partial description is valid. duration
 * uses java.time.Duration, while height, width and size are unsigned longs.
 */
data class VideoInfo (
    var `duration`: java.time.Duration?,
    var `height`: kotlin.ULong?,
    var `width`: kotlin.ULong?,
    var `mimetype`: kotlin.String?,
    var `size`: kotlin.ULong?,
    var `thumbnailInfo`: ThumbnailInfo?,
    var `thumbnailSource`: MediaSource?,
    var `blurhash`: kotlin.String?
) {
    /**
     * Empty companion, used as a receiver for extensions.
     */
    companion object
}

/**
 * Notice content holds just a body and an optional formatted body, the same shape as
 * TextMessageContent and EmoteMessageContent.
 */
data class NoticeMessageContent (
    var `body`: kotlin.String,
    var `formatted`: FormattedBody?
) {
    companion object
}

/**
 * One notification ready for display: the event, who sent it and the room. isNoisy and hasMention
 * are nullable Booleans, so each one has three states, and null is not the same as false.
 */
data class NotificationItem (
    var `event`: NotificationEvent,
    var `senderInfo`: NotificationSenderInfo,
    var `roomInfo`: NotificationRoomInfo,
    var `isNoisy`: kotlin.Boolean?,
    var `hasMention`: kotlin.Boolean?
) {
    companion object
}

/**
 * Holds the room's power level as a signed Int.
 */
data class NotificationPowerLevels (
    var `room`: kotlin.Int
) {
    companion object
}

/**
 * Room details for a notification. isEncrypted is nullable, meaning it may be unknown, while
 * isDirect is always set. joinedMembersCount is unsigned.
 */
data class NotificationRoomInfo (
    var `displayName`: kotlin.String,
    var `avatarUrl`: kotlin.String?,
    var `canonicalAlias`: kotlin.String?,
    var `joinedMembersCount`: kotlin.ULong,
    var `isEncrypted`: kotlin.Boolean?,
    var `isDirect`: kotlin.Boolean
) {
    companion object
}

/**
 * Sender details for a notification. isNameAmbiguous is always present, even when displayName is
 * null.
 */
data class NotificationSenderInfo (
    var `displayName`: kotlin.String?,
    var `avatarUrl`: kotlin.String?,
    var `isNameAmbiguous`: kotlin.Boolean
) {
    companion object
}

/**
 * OIDC client settings. redirectUri and dynamicRegistrationsFile are required strings, contacts
 * may be null or a list, and staticRegistrations is a map whose keys and values are both strings.
 */
data class OidcConfiguration (
    var `clientName`: kotlin.String?,
    var `redirectUri`: kotlin.String,
    var `clientUri`: kotlin.String?,
    var `logoUri`: kotlin.String?,
    var `tosUri`: kotlin.String?,
    var `policyUri`: kotlin.String?,
    var `contacts`: List<kotlin.String>?,
    var `staticRegistrations`: Map<kotlin.String, kotlin.String>,
    var `dynamicRegistrationsFile`: kotlin.String
) {
    companion object
}

/**
 * Widget options. Only elementCallUrl, widgetId and encryption are required; every other option is
 * nullable, so null is distinct from false or zero. encryption is the EncryptionSystem union whose
 * converter appears below.
 */
data class VirtualElementCallWidgetOptions (
    var `elementCallUrl`: kotlin.String,
    var `widgetId`: kotlin.String,
    var `parentUrl`: kotlin.String?,
    var `hideHeader`: kotlin.Boolean?,
    var `preload`: kotlin.Boolean?,
    var `fontScale`: kotlin.Double?,
    var `appPrompt`: kotlin.Boolean?,
    var `skipLobby`: kotlin.Boolean?,
    var `confineToRoom`: kotlin.Boolean?,
    var `font`: kotlin.String?,
    var `analyticsId`: kotlin.String?,
    var `encryption`: EncryptionSystem
) {
    companion object
}

/**
 * The event filters a widget may read and send, each given as a list of WidgetEventFilter, plus
 * whether the widget requires the client.
 */
data class WidgetCapabilities (
    var `read`: List<WidgetEventFilter>,
    var `send`: List<WidgetEventFilter>,
    var `requiresClient`: kotlin.Boolean
) {
    companion object
}

/**
 * A key and value string pair. RoomSubscription carries a list of these as its requiredState.
 */
data class RequiredState (
    var `key`: kotlin.String,
    var `value`: kotlin.String
) {
    companion object
}

/**
 * Result of resolving an alias: the room id plus a list of server names, which may be empty.
 */
data class ResolvedRoomAlias (
    var `roomId`: kotlin.String,
    var `servers`: List<kotlin.String>
) {
    companion object
}

/**
 * Text content holds a body and an optional formatted body.
 */
data class TextMessageContent (
    var `body`: kotlin.String,
    var `formatted`: FormattedBody?
) {
    companion object
}

/**
 * Encodes text content as the body string followed by an optional FormattedBody.
 */
object FfiConverterTypeTextMessageContent : FfiConverterRustBuffer<TextMessageContent> {
    /**
     * The body is read first, then the optional formatted body, whose format and body are read in
     * turn by FfiConverterTypeFormattedBody.
     */
    override fun read(buf: ByteBuffer): TextMessageContent = TextMessageContent(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeFormattedBody.read(buf),
    )

    /**
     * The size is the body string plus the optional formatted part.
     */
    override fun allocationSize(value: TextMessageContent) = (
            FfiConverterString.allocationSize(value.`body`) +
            FfiConverterOptionalTypeFormattedBody.allocationSize(value.`formatted`)
    )

    /**
     * Writes the body and then the optional formatted body, in the order read expects.
     */
    override fun write(value: TextMessageContent, buf: ByteBuffer) {
        FfiConverterString.write(value.`body`, buf)
        FfiConverterOptionalTypeFormattedBody.write(value.`formatted`, buf)
    }
}

/**
 * Emote content has the same two fields as text content.
 */
data class EmoteMessageContent (
    var `body`: kotlin.String,
    var `formatted`: FormattedBody?
) {
    companion object
}

/**
 * The byte layout is identical to the text content converter above. Bytes written by one would
 * read cleanly through the other, so the caller's choice of converter is what tells them apart.
 */
object FfiConverterTypeEmoteMessageContent : FfiConverterRustBuffer<EmoteMessageContent> {
    /**
     * Reads the body, then the optional formatted body.
     */
    override fun read(buf: ByteBuffer): EmoteMessageContent = EmoteMessageContent(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeFormattedBody.read(buf),
    )

    /**
     * Sums the size of the body string and the optional formatted part.
     */
    override fun allocationSize(value: EmoteMessageContent) = (
            FfiConverterString.allocationSize(value.`body`) +
            FfiConverterOptionalTypeFormattedBody.allocationSize(value.`formatted`)
    )

    /**
     * Writes the fields in the order that read expects.
     */
    override fun write(value: EmoteMessageContent, buf: ByteBuffer) {
        FfiConverterString.write(value.`body`, buf)
        FfiConverterOptionalTypeFormattedBody.write(value.`formatted`, buf)
    }
}

/**
 * Audio content has the same shape as the image and video content types, with AudioInfo as its
 * info.
 */
data class AudioMessageContent (
    var `body`: kotlin.String,
    var `formatted`: FormattedBody?,
    var `filename`: kotlin.String?,
    var `source`: MediaSource,
    var `info`: AudioInfo?
) {
    companion object
}

/**
 * Encodes audio content as body, optional formatted body, optional filename, media source and
 * optional audio info.
 */
object FfiConverterTypeAudioMessageContent : FfiConverterRustBuffer<AudioMessageContent> {
    /**
     * As with the other media content types, reading source creates a new MediaSource wrapper that
     * the resulting value owns.
     */
    override fun read(buf: ByteBuffer): AudioMessageContent = AudioMessageContent(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeFormattedBody.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeMediaSource.read(buf),
            FfiConverterOptionalTypeAudioInfo.read(buf),
    )

    /**
     * The media source accounts for 8 bytes and the rest varies with the strings and optional
     * parts.
     */
    override fun allocationSize(value: AudioMessageContent) = (
            FfiConverterString.allocationSize(value.`body`) +
            FfiConverterOptionalTypeFormattedBody.allocationSize(value.`formatted`) +
            FfiConverterOptionalString.allocationSize(value.`filename`) +
            FfiConverterTypeMediaSource.allocationSize(value.`source`) +
            FfiConverterOptionalTypeAudioInfo.allocationSize(value.`info`)
    )

    /**
     * Writes the fields in read order. The media source goes out as a cloned address.
     */
    override fun write(value: AudioMessageContent, buf: ByteBuffer) {
        FfiConverterString.write(value.`body`, buf)
        FfiConverterOptionalTypeFormattedBody.write(value.`formatted`, buf)
        FfiConverterOptionalString.write(value.`filename`, buf)
        FfiConverterTypeMediaSource.write(value.`source`, buf)
        FfiConverterOptionalTypeAudioInfo.write(value.`info`, buf)
    }
}

/**
 * Audio metadata; all three fields are nullable.
 */
data class AudioInfo (
    var `duration`: java.time.Duration?,
    var `size`: kotlin.ULong?,
    var `mimetype`: kotlin.String?
) {
    companion object
}

/**
 * Encodes audio info as an optional duration, an optional size and an optional mimetype.
 */
object FfiConverterTypeAudioInfo : FfiConverterRustBuffer<AudioInfo> {
    /**
     * duration is read through the optional java.time.Duration converter before size and mimetype.
     */
    override fun read(buf: ByteBuffer): AudioInfo = AudioInfo(
            FfiConverterOptionalDuration.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalString.read(buf),
    )

    /**
     * Sums the three optional field sizes.
     */
    override fun allocationSize(value: AudioInfo) = (
            FfiConverterOptionalDuration.allocationSize(value.`duration`) +
            FfiConverterOptionalULong.allocationSize(value.`size`) +
            FfiConverterOptionalString.allocationSize(value.`mimetype`)
    )

    /**
     * Writes duration, size and mimetype in that order.
     */
    override fun write(value: AudioInfo, buf: ByteBuffer) {
        FfiConverterOptionalDuration.write(value.`duration`, buf)
        FfiConverterOptionalULong.write(value.`size`, buf)
        FfiConverterOptionalString.write(value.`mimetype`, buf)
    }
}

/**
 * Image metadata. Every field is nullable, including the nested thumbnail info and thumbnail
 * source.
 */
data class ImageInfo (
    var `height`: kotlin.ULong?,
    var `width`: kotlin.ULong?,
    var `mimetype`: kotlin.String?,
    var `size`: kotlin.ULong?,
    var `thumbnailInfo`: ThumbnailInfo?,
    var `thumbnailSource`: MediaSource?,
    var `blurhash`: kotlin.String?
) {
    companion object
}

/**
 * Encodes image info as seven optional fields: height, width, mimetype, size, thumbnail info,
 * thumbnail source and blurhash.
 */
object FfiConverterTypeImageInfo : FfiConverterRustBuffer<ImageInfo> {
    /**
     * height, width and size all use the optional unsigned-long converter. If height and width
     * were swapped here and in write, the dimensions would be transposed with no error.
     */
    override fun read(buf: ByteBuffer): ImageInfo = ImageInfo(
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalTypeThumbnailInfo.read(buf),
            FfiConverterOptionalTypeMediaSource.read(buf),
            FfiConverterOptionalString.read(buf),
    )

    /**
     * Adds the seven optional field sizes. A present thumbnailSource adds the size of its pointer
     * encoding.
     */
    override fun allocationSize(value: ImageInfo) = (
            FfiConverterOptionalULong.allocationSize(value.`height`) +
            FfiConverterOptionalULong.allocationSize(value.`width`) +
            FfiConverterOptionalString.allocationSize(value.`mimetype`) +
            FfiConverterOptionalULong.allocationSize(value.`size`) +
            FfiConverterOptionalTypeThumbnailInfo.allocationSize(value.`thumbnailInfo`) +
            FfiConverterOptionalTypeMediaSource.allocationSize(value.`thumbnailSource`) +
            FfiConverterOptionalString.allocationSize(value.`blurhash`)
    )

    /**
     * Writes the seven fields in the same order that read uses.
     */
    override fun write(value: ImageInfo, buf: ByteBuffer) {
        FfiConverterOptionalULong.write(value.`height`, buf)
        FfiConverterOptionalULong.write(value.`width`, buf)
        FfiConverterOptionalString.write(value.`mimetype`, buf)
        FfiConverterOptionalULong.write(value.`size`, buf)
        FfiConverterOptionalTypeThumbnailInfo.write(value.`thumbnailInfo`, buf)
        FfiConverterOptionalTypeMediaSource.write(value.`thumbnailSource`, buf)
        FfiConverterOptionalString.write(value.`blurhash`, buf)
    }
}

/**
 * Thumbnail metadata: optional height, width, mimetype and size.
 */
data class ThumbnailInfo (
    var `height`: kotlin.ULong?,
    var `width`: kotlin.ULong?,
    var `mimetype`: kotlin.String?,
    var `size`: kotlin.ULong?
) {
    companion object
}

/**
 * Encodes thumbnail info as the same first four fields that ImageInfo starts with, in the same
 * order.
 */
object FfiConverterTypeThumbnailInfo : FfiConverterRustBuffer<ThumbnailInfo> {
    /**
     * Reads height, width, mimetype and size in that order. Three of them are optional unsigned
     * longs, so a misordering would not be caught.
     */
    override fun read(buf: ByteBuffer): ThumbnailInfo = ThumbnailInfo(
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
    )

    /**
     * Sums the four optional field sizes.
     */
    override fun allocationSize(value: ThumbnailInfo) = (
            FfiConverterOptionalULong.allocationSize(value.`height`) +
            FfiConverterOptionalULong.allocationSize(value.`width`) +
            FfiConverterOptionalString.allocationSize(value.`mimetype`) +
            FfiConverterOptionalULong.allocationSize(value.`size`)
    )

    /**
     * Writes the four fields in read order.
     */
    override fun write(value: ThumbnailInfo, buf: ByteBuffer) {
        FfiConverterOptionalULong.write(value.`height`, buf)
        FfiConverterOptionalULong.write(value.`width`, buf)
        FfiConverterOptionalString.write(value.`mimetype`, buf)
        FfiConverterOptionalULong.write(value.`size`, buf)
    }
}

/**
 * One poll option, given as an id and its display text.
 */
data class PollAnswer (
    var `id`: kotlin.String,
    var `text`: kotlin.String
) {
    companion object
}

/**
 * Encodes a poll answer as two strings: the id, then the text.
 */
object FfiConverterTypePollAnswer : FfiConverterRustBuffer<PollAnswer> {
    /**
     * Both fields are strings, so the order shown here is the only thing that tells the id from
     * the text.
     */
    override fun read(buf: ByteBuffer): PollAnswer = PollAnswer(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
    )

    /**
     * Sums the sizes of the two strings.
     */
    override fun allocationSize(value: PollAnswer) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`text`)
    )

    /**
     * Writes the id first and the text second.
     */
    override fun write(value: PollAnswer, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`text`, buf)
    }
}

/**
 * Passes RoomMember objects as raw native addresses instead of copying any data. lower and write
 * give the other side a clone, while lift and read adopt the address they receive into a new
 * wrapper.
 */
object FfiConverterTypeRoomMember : FfiConverter<RoomMember, Pointer> {
    /**
     * Returns a fresh clone from the wrapper's clone function, never the wrapper's own pointer, so
     * the wrapper stays usable and still needs its own destroy.
     */
    override fun lower(value: RoomMember): Pointer = value.uniffiClonePointer()

    /**
     * Wraps the given address in a new RoomMember. That wrapper registers a clean action that
     * frees this address, so the caller must not free it again.
     */
    override fun lift(value: Pointer): RoomMember = RoomMember(value)

    /**
     * Reads the 8-byte address and lifts it, so each read produces a new wrapper that owns one
     * native reference.
     */
    override fun read(buf: ByteBuffer): RoomMember = lift(Pointer(buf.getLong()))

    /**
     * Fixed at 8 bytes, the size of the long written by write and read by read.
     */
    override fun allocationSize(value: RoomMember) = 8UL

    /**
     * Writes the address of a fresh clone as a long. The value passed in keeps its own pointer.
     */
    override fun write(value: RoomMember, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * A room hero: a required user id plus an optional display name and avatar URL.
 */
data class RoomHero (
    var `userId`: kotlin.String,
    var `displayName`: kotlin.String?,
    var `avatarUrl`: kotlin.String?
) {
    companion object
}

/**
 * Encodes a room hero as the user id, then the optional display name, then the optional avatar
 * URL.
 */
object FfiConverterTypeRoomHero : FfiConverterRustBuffer<RoomHero> {
    /**
     * Reads the required id first and the two optional strings after it. displayName and avatarUrl
     * share one converter, so their order is fixed only by this code and write.
     */
    override fun read(buf: ByteBuffer): RoomHero = RoomHero(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
    )

    /**
     * Sums the user id's size and the two optional string sizes.
     */
    override fun allocationSize(value: RoomHero) = (
            FfiConverterString.allocationSize(value.`userId`) +
            FfiConverterOptionalString.allocationSize(value.`displayName`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`)
    )

    /**
     * Writes the three fields in read order.
     */
    override fun write(value: RoomHero, buf: ByteBuffer) {
        FfiConverterString.write(value.`userId`, buf)
        FfiConverterOptionalString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
    }
}

/**
 * Ready profile details: an optional name, whether that name is ambiguous, and an optional avatar
 * URL. ProfileDetails.Ready has the same three fields.
 */
data class ProfileDetailsReady (
    var `displayName`: kotlin.String?,
    var `displayNameAmbiguous`: kotlin.Boolean,
    var `avatarUrl`: kotlin.String?
) {
    companion object
}

/**
 * Encodes profile details as the optional name, the ambiguity flag and the optional avatar URL.
 */
object FfiConverterTypeProfileDetailsReady : FfiConverterRustBuffer<ProfileDetailsReady> {
    /**
     * Uses the same order as the Ready arm of the ProfileDetails converter below, without the
     * four-byte variant tag in front.
     */
    override fun read(buf: ByteBuffer): ProfileDetailsReady = ProfileDetailsReady(
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
    )

    /**
     * Sums the two optional string sizes and the Boolean flag.
     */
    override fun allocationSize(value: ProfileDetailsReady) = (
            FfiConverterOptionalString.allocationSize(value.`displayName`) +
            FfiConverterBoolean.allocationSize(value.`displayNameAmbiguous`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`)
    )

    /**
     * Writes the name, the flag and the avatar, in read order.
     */
    override fun write(value: ProfileDetailsReady, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`displayName`, buf)
        FfiConverterBoolean.write(value.`displayNameAmbiguous`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
    }
}

/**
 * A user profile has the same fields as RoomHero, in the same order.
 */
data class UserProfile (
    var `userId`: kotlin.String,
    var `displayName`: kotlin.String?,
    var `avatarUrl`: kotlin.String?
) {
    companion object
}

/**
 * Encodes a user profile with the same byte layout as the RoomHero converter.
 */
object FfiConverterTypeUserProfile : FfiConverterRustBuffer<UserProfile> {
    /**
     * Reads the user id, display name and avatar URL, in that order.
     */
    override fun read(buf: ByteBuffer): UserProfile = UserProfile(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
    )

    /**
     * Sums the three field sizes.
     */
    override fun allocationSize(value: UserProfile) = (
            FfiConverterString.allocationSize(value.`userId`) +
            FfiConverterOptionalString.allocationSize(value.`displayName`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`)
    )

    /**
     * Writes the three fields in read order.
     */
    override fun write(value: UserProfile, buf: ByteBuffer) {
        FfiConverterString.write(value.`userId`, buf)
        FfiConverterOptionalString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
    }
}

/**
 * A page of user search results. limited is a separate flag, so an empty results list does not by
 * itself tell whether more matches exist.
 */
data class SearchUsersResults (
    var `results`: List<UserProfile>,
    var `limited`: kotlin.Boolean
) {
    companion object
}

/**
 * Encodes search results as a sequence of user profiles followed by the limited flag.
 */
object FfiConverterTypeSearchUsersResults : FfiConverterRustBuffer<SearchUsersResults> {
    /**
     * The sequence converter reads every profile before the flag. The flag is only reached after
     * the last element has been consumed.
     */
    override fun read(buf: ByteBuffer): SearchUsersResults = SearchUsersResults(
            FfiConverterSequenceTypeUserProfile.read(buf),
            FfiConverterBoolean.read(buf),
    )

    /**
     * Adds the sequence size, which covers every profile, and the size of the Boolean.
     */
    override fun allocationSize(value: SearchUsersResults) = (
            FfiConverterSequenceTypeUserProfile.allocationSize(value.`results`) +
            FfiConverterBoolean.allocationSize(value.`limited`)
    )

    /**
     * Writes the results list, then the flag.
     */
    override fun write(value: SearchUsersResults, buf: ByteBuffer) {
        FfiConverterSequenceTypeUserProfile.write(value.`results`, buf)
        FfiConverterBoolean.write(value.`limited`, buf)
    }
}

/**
 * A login session. Four strings are required (accessToken, userId, deviceId, homeserverUrl) and
 * three are optional (refreshToken, oidcData, slidingSyncProxy).
 */
data class Session (
    var `accessToken`: kotlin.String,
    var `refreshToken`: kotlin.String?,
    var `userId`: kotlin.String,
    var `deviceId`: kotlin.String,
    var `homeserverUrl`: kotlin.String,
    var `oidcData`: kotlin.String?,
    var `slidingSyncProxy`: kotlin.String?
) {
    companion object
}

/**
 * Encodes a session as seven strings, some required and some optional, in declaration order.
 */
object FfiConverterTypeSession : FfiConverterRustBuffer<Session> {
    /**
     * Required and optional strings alternate here. A required string read where an optional one
     * was written would misread every byte that follows.
     */
    override fun read(buf: ByteBuffer): Session = Session(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
    )

    /**
     * Sums the seven string sizes, each through its own required or optional converter.
     */
    override fun allocationSize(value: Session) = (
            FfiConverterString.allocationSize(value.`accessToken`) +
            FfiConverterOptionalString.allocationSize(value.`refreshToken`) +
            FfiConverterString.allocationSize(value.`userId`) +
            FfiConverterString.allocationSize(value.`deviceId`) +
            FfiConverterString.allocationSize(value.`homeserverUrl`) +
            FfiConverterOptionalString.allocationSize(value.`oidcData`) +
            FfiConverterOptionalString.allocationSize(value.`slidingSyncProxy`)
    )

    /**
     * Writes the seven fields in the same order that read uses.
     */
    override fun write(value: Session, buf: ByteBuffer) {
        FfiConverterString.write(value.`accessToken`, buf)
        FfiConverterOptionalString.write(value.`refreshToken`, buf)
        FfiConverterString.write(value.`userId`, buf)
        FfiConverterString.write(value.`deviceId`, buf)
        FfiConverterString.write(value.`homeserverUrl`, buf)
        FfiConverterOptionalString.write(value.`oidcData`, buf)
        FfiConverterOptionalString.write(value.`slidingSyncProxy`, buf)
    }
}

/**
 * Identifies a pusher by its push key and app id.
 */
data class PusherIdentifiers (
    var `pushkey`: kotlin.String,
    var `appId`: kotlin.String
) {
    companion object
}

/**
 * Encodes pusher identifiers as the push key, then the app id.
 */
object FfiConverterTypePusherIdentifiers : FfiConverterRustBuffer<PusherIdentifiers> {
    /**
     * Both fields are plain strings, so this order is all that distinguishes them.
     */
    override fun read(buf: ByteBuffer): PusherIdentifiers = PusherIdentifiers(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
    )

    /**
     * Sums the sizes of the two strings.
     */
    override fun allocationSize(value: PusherIdentifiers) = (
            FfiConverterString.allocationSize(value.`pushkey`) +
            FfiConverterString.allocationSize(value.`appId`)
    )

    /**
     * Writes the push key first and the app id second.
     */
    override fun write(value: PusherIdentifiers, buf: ByteBuffer) {
        FfiConverterString.write(value.`pushkey`, buf)
        FfiConverterString.write(value.`appId`, buf)
    }
}

/**
 * Options for creating a room. invite is a nullable list, so null and emptyList() are distinct
 * values. powerLevelContentOverride is an optional PowerLevels record.
 */
data class CreateRoomParameters (
    var `name`: kotlin.String?,
    var `topic`: kotlin.String?,
    var `isEncrypted`: kotlin.Boolean,
    var `isDirect`: kotlin.Boolean,
    var `visibility`: RoomVisibility,
    var `preset`: RoomPreset,
    var `invite`: List<kotlin.String>?,
    var `avatar`: kotlin.String?,
    var `powerLevelContentOverride`: PowerLevels?
) {
    companion object
}

/**
 * Encodes room creation parameters as nine fields in declaration order.
 */
object FfiConverterTypeCreateRoomParameters : FfiConverterRustBuffer<CreateRoomParameters> {
    /**
     * Reads two optional strings, two Booleans, the visibility and preset enums (four bytes each),
     * an optional string list, an optional avatar string and optional power levels. isEncrypted
     * comes before isDirect, and swapping them would compile.
     */
    override fun read(buf: ByteBuffer): CreateRoomParameters = CreateRoomParameters(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeRoomVisibility.read(buf),
            FfiConverterTypeRoomPreset.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypePowerLevels.read(buf),
    )

    /**
     * The visibility and preset enums count 4 bytes each. The other fields vary with their
     * contents.
     */
    override fun allocationSize(value: CreateRoomParameters) = (
            FfiConverterOptionalString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`topic`) +
            FfiConverterBoolean.allocationSize(value.`isEncrypted`) +
            FfiConverterBoolean.allocationSize(value.`isDirect`) +
            FfiConverterTypeRoomVisibility.allocationSize(value.`visibility`) +
            FfiConverterTypeRoomPreset.allocationSize(value.`preset`) +
            FfiConverterOptionalSequenceString.allocationSize(value.`invite`) +
            FfiConverterOptionalString.allocationSize(value.`avatar`) +
            FfiConverterOptionalTypePowerLevels.allocationSize(value.`powerLevelContentOverride`)
    )

    /**
     * Writes the fields in the same order as read.
     */
    override fun write(value: CreateRoomParameters, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`topic`, buf)
        FfiConverterBoolean.write(value.`isEncrypted`, buf)
        FfiConverterBoolean.write(value.`isDirect`, buf)
        FfiConverterTypeRoomVisibility.write(value.`visibility`, buf)
        FfiConverterTypeRoomPreset.write(value.`preset`, buf)
        FfiConverterOptionalSequenceString.write(value.`invite`, buf)
        FfiConverterOptionalString.write(value.`avatar`, buf)
        FfiConverterOptionalTypePowerLevels.write(value.`powerLevelContentOverride`, buf)
    }
}

/**
 * Power level settings. The eight single levels are nullable Ints. users and events map a user id
 * or event type to a Long level.
 */
data class PowerLevels (
    var `usersDefault`: kotlin.Int?,
    var `eventsDefault`: kotlin.Int?,
    var `stateDefault`: kotlin.Int?,
    var `ban`: kotlin.Int?,
    var `kick`: kotlin.Int?,
    var `redact`: kotlin.Int?,
    var `invite`: kotlin.Int?,
    var `notifications`: kotlin.Int?,
    var `users`: Map<kotlin.String, kotlin.Long>,
    var `events`: Map<kotlin.String, kotlin.Long>
) {
    companion object
}

/**
 * Encodes power levels as eight optional Ints followed by two string-to-Long maps.
 */
object FfiConverterTypePowerLevels : FfiConverterRustBuffer<PowerLevels> {
    /**
     * The eight optional Ints share one converter and are matched to fields only by position:
     * usersDefault, eventsDefault, stateDefault, ban, kick, redact, invite, notifications. After
     * them come the users map, then the events map.
     */
    override fun read(buf: ByteBuffer): PowerLevels = PowerLevels(
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterMapStringLong.read(buf),
            FfiConverterMapStringLong.read(buf),
    )

    /**
     * Sums the eight optional Int sizes and both maps' sizes.
     */
    override fun allocationSize(value: PowerLevels) = (
            FfiConverterOptionalInt.allocationSize(value.`usersDefault`) +
            FfiConverterOptionalInt.allocationSize(value.`eventsDefault`) +
            FfiConverterOptionalInt.allocationSize(value.`stateDefault`) +
            FfiConverterOptionalInt.allocationSize(value.`ban`) +
            FfiConverterOptionalInt.allocationSize(value.`kick`) +
            FfiConverterOptionalInt.allocationSize(value.`redact`) +
            FfiConverterOptionalInt.allocationSize(value.`invite`) +
            FfiConverterOptionalInt.allocationSize(value.`notifications`) +
            FfiConverterMapStringLong.allocationSize(value.`users`) +
            FfiConverterMapStringLong.allocationSize(value.`events`)
    )

    /**
     * Writes the eight levels, then users, then events, matching read.
     */
    override fun write(value: PowerLevels, buf: ByteBuffer) {
        FfiConverterOptionalInt.write(value.`usersDefault`, buf)
        FfiConverterOptionalInt.write(value.`eventsDefault`, buf)
        FfiConverterOptionalInt.write(value.`stateDefault`, buf)
        FfiConverterOptionalInt.write(value.`ban`, buf)
        FfiConverterOptionalInt.write(value.`kick`, buf)
        FfiConverterOptionalInt.write(value.`redact`, buf)
        FfiConverterOptionalInt.write(value.`invite`, buf)
        FfiConverterOptionalInt.write(value.`notifications`, buf)
        FfiConverterMapStringLong.write(value.`users`, buf)
        FfiConverterMapStringLong.write(value.`events`, buf)
    }
}

/**
 * Sets a single user's power level, given as a signed Long.
 */
data class UserPowerLevelUpdate (
    var `userId`: kotlin.String,
    var `powerLevel`: kotlin.Long
) {
    companion object
}

/**
 * Encodes a power level update as the user id string followed by the level as a Long.
 */
object FfiConverterTypeUserPowerLevelUpdate : FfiConverterRustBuffer<UserPowerLevelUpdate> {
    /**
     * Reads the id, then the Long level.
     */
    override fun read(buf: ByteBuffer): UserPowerLevelUpdate = UserPowerLevelUpdate(
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
    )

    /**
     * Sums the size of the id string and the size of the Long.
     */
    override fun allocationSize(value: UserPowerLevelUpdate) = (
            FfiConverterString.allocationSize(value.`userId`) +
            FfiConverterLong.allocationSize(value.`powerLevel`)
    )

    /**
     * Writes the id and then the level.
     */
    override fun write(value: UserPowerLevelUpdate, buf: ByteBuffer) {
        FfiConverterString.write(value.`userId`, buf)
        FfiConverterLong.write(value.`powerLevel`, buf)
    }
}

/**
 * Room summary. latestEvent and inviter hold pointer-backed wrappers, so a RoomInfo that was read
 * owns native references. The counts are unsigned and userPowerLevels maps user ids to Long
 * levels.
 */
data class RoomInfo (
    var `id`: kotlin.String,
    var `displayName`: kotlin.String?,
    var `rawName`: kotlin.String?,
    var `topic`: kotlin.String?,
    var `avatarUrl`: kotlin.String?,
    var `latestEvent`: EventTimelineItem?,
    var `isDirect`: kotlin.Boolean,
    var `isPublic`: kotlin.Boolean,
    var `isSpace`: kotlin.Boolean,
    var `isTombstoned`: kotlin.Boolean,
    var `isFavourite`: kotlin.Boolean,
    var `canonicalAlias`: kotlin.String?,
    var `alternativeAliases`: List<kotlin.String>,
    var `membership`: Membership,
    var `inviter`: RoomMember?,
    var `heroes`: List<RoomHero>,
    var `activeMembersCount`: kotlin.ULong,
    var `invitedMembersCount`: kotlin.ULong,
    var `joinedMembersCount`: kotlin.ULong,
    var `userPowerLevels`: Map<kotlin.String, kotlin.Long>,
    var `highlightCount`: kotlin.ULong,
    var `notificationCount`: kotlin.ULong,
    var `numUnreadMessages`: kotlin.ULong,
    var `numUnreadNotifications`: kotlin.ULong,
    var `numUnreadMentions`: kotlin.ULong,
    var `isMarkedUnread`: kotlin.Boolean
) {
    /**
     * Empty companion, used as a receiver for extensions.
     */
    companion object
}

/**
 * Encodes a room summary as a flat run of its fields in declaration order, with no grouping or
 * tags between them.
 */
object FfiConverterTypeRoomInfo : FfiConverterRustBuffer<RoomInfo> {
    /**
     * Reads the id and four optional strings, the optional latest event, five flags, the optional
     * canonical alias, the alias list, the membership enum, the optional inviter, the heroes,
     * three member counts, the power level map, five unread counts and finally isMarkedUnread.
     * Runs of same-typed fields, such as the five flags and the five counts, are matched only by
     * position.
     */
    override fun read(buf: ByteBuffer): RoomInfo = RoomInfo(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeEventTimelineItem.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterTypeMembership.read(buf),
            FfiConverterOptionalTypeRoomMember.read(buf),
            FfiConverterSequenceTypeRoomHero.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterMapStringLong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
    )

    /**
     * The optional latest event and inviter count 8 bytes for their addresses when present. The
     * sequences and the map count every element.
     */
    override fun allocationSize(value: RoomInfo) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterOptionalString.allocationSize(value.`displayName`) +
            FfiConverterOptionalString.allocationSize(value.`rawName`) +
            FfiConverterOptionalString.allocationSize(value.`topic`) +
            FfiConverterOptionalString.allocationSize(value.`avatarUrl`) +
            FfiConverterOptionalTypeEventTimelineItem.allocationSize(value.`latestEvent`) +
            FfiConverterBoolean.allocationSize(value.`isDirect`) +
            FfiConverterBoolean.allocationSize(value.`isPublic`) +
            FfiConverterBoolean.allocationSize(value.`isSpace`) +
            FfiConverterBoolean.allocationSize(value.`isTombstoned`) +
            FfiConverterBoolean.allocationSize(value.`isFavourite`) +
            FfiConverterOptionalString.allocationSize(value.`canonicalAlias`) +
            FfiConverterSequenceString.allocationSize(value.`alternativeAliases`) +
            FfiConverterTypeMembership.allocationSize(value.`membership`) +
            FfiConverterOptionalTypeRoomMember.allocationSize(value.`inviter`) +
            FfiConverterSequenceTypeRoomHero.allocationSize(value.`heroes`) +
            FfiConverterULong.allocationSize(value.`activeMembersCount`) +
            FfiConverterULong.allocationSize(value.`invitedMembersCount`) +
            FfiConverterULong.allocationSize(value.`joinedMembersCount`) +
            FfiConverterMapStringLong.allocationSize(value.`userPowerLevels`) +
            FfiConverterULong.allocationSize(value.`highlightCount`) +
            FfiConverterULong.allocationSize(value.`notificationCount`) +
            FfiConverterULong.allocationSize(value.`numUnreadMessages`) +
            FfiConverterULong.allocationSize(value.`numUnreadNotifications`) +
            FfiConverterULong.allocationSize(value.`numUnreadMentions`) +
            FfiConverterBoolean.allocationSize(value.`isMarkedUnread`)
    )

    /**
     * Writes the fields in the same order that read consumes them. latestEvent and inviter go out
     * as cloned addresses, so the RoomInfo's own wrappers stay valid.
     */
    override fun write(value: RoomInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterOptionalString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`rawName`, buf)
        FfiConverterOptionalString.write(value.`topic`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
        FfiConverterOptionalTypeEventTimelineItem.write(value.`latestEvent`, buf)
        FfiConverterBoolean.write(value.`isDirect`, buf)
        FfiConverterBoolean.write(value.`isPublic`, buf)
        FfiConverterBoolean.write(value.`isSpace`, buf)
        FfiConverterBoolean.write(value.`isTombstoned`, buf)
        FfiConverterBoolean.write(value.`isFavourite`, buf)
        FfiConverterOptionalString.write(value.`canonicalAlias`, buf)
        FfiConverterSequenceString.write(value.`alternativeAliases`, buf)
        FfiConverterTypeMembership.write(value.`membership`, buf)
        FfiConverterOptionalTypeRoomMember.write(value.`inviter`, buf)
        FfiConverterSequenceTypeRoomHero.write(value.`heroes`, buf)
        FfiConverterULong.write(value.`activeMembersCount`, buf)
        FfiConverterULong.write(value.`invitedMembersCount`, buf)
        FfiConverterULong.write(value.`joinedMembersCount`, buf)
        FfiConverterMapStringLong.write(value.`userPowerLevels`, buf)
        FfiConverterULong.write(value.`highlightCount`, buf)
        FfiConverterULong.write(value.`notificationCount`, buf)
        FfiConverterULong.write(value.`numUnreadMessages`, buf)
        FfiConverterULong.write(value.`numUnreadNotifications`, buf)
        FfiConverterULong.write(value.`numUnreadMentions`, buf)
        FfiConverterBoolean.write(value.`isMarkedUnread`, buf)
    }
}

/**
 * Debug text for a timeline item: a required model string plus the optional original and
 * latest-edit JSON.
 */
data class EventTimelineItemDebugInfo (
    var `model`: kotlin.String,
    var `originalJson`: kotlin.String?,
    var `latestEditJson`: kotlin.String?
) {
    companion object
}

/**
 * Encodes debug info as the model string followed by two optional JSON strings.
 */
object FfiConverterTypeEventTimelineItemDebugInfo : FfiConverterRustBuffer<EventTimelineItemDebugInfo> {
    /**
     * Reads originalJson before latestEditJson. Both share one converter, so only this order tells
     * them apart.
     */
    override fun read(buf: ByteBuffer): EventTimelineItemDebugInfo = EventTimelineItemDebugInfo(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
    )

    /**
     * Sums the three string sizes.
     */
    override fun allocationSize(value: EventTimelineItemDebugInfo) = (
            FfiConverterString.allocationSize(value.`model`) +
            FfiConverterOptionalString.allocationSize(value.`originalJson`) +
            FfiConverterOptionalString.allocationSize(value.`latestEditJson`)
    )

    /**
     * Writes the three fields in read order.
     */
    override fun write(value: EventTimelineItemDebugInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.`model`, buf)
        FfiConverterOptionalString.write(value.`originalJson`, buf)
        FfiConverterOptionalString.write(value.`latestEditJson`, buf)
    }
}

/**
 * Subscription settings for a room. Both fields are nullable, so leaving one out is different from
 * giving an empty list or a zero limit.
 */
data class RoomSubscription (
    var `requiredState`: List<RequiredState>?,
    var `timelineLimit`: kotlin.UInt?
) {
    companion object
}

/**
 * Encodes a room subscription as an optional list of RequiredState pairs followed by an optional
 * UInt timeline limit.
 */
object FfiConverterTypeRoomSubscription : FfiConverterRustBuffer<RoomSubscription> {
    /**
     * The whole required-state list, including every key and value pair, is read before the
     * timeline limit.
     */
    override fun read(buf: ByteBuffer): RoomSubscription = RoomSubscription(
            FfiConverterOptionalSequenceTypeRequiredState.read(buf),
            FfiConverterOptionalUInt.read(buf),
    )

    /**
     * Sums the optional list size and the optional UInt size.
     */
    override fun allocationSize(value: RoomSubscription) = (
            FfiConverterOptionalSequenceTypeRequiredState.allocationSize(value.`requiredState`) +
            FfiConverterOptionalUInt.allocationSize(value.`timelineLimit`)
    )

    /**
     * Writes the list first and the limit second.
     */
    override fun write(value: RoomSubscription, buf: ByteBuffer) {
        FfiConverterOptionalSequenceTypeRequiredState.write(value.`requiredState`, buf)
        FfiConverterOptionalUInt.write(value.`timelineLimit`, buf)
    }
}

/**
 * Pairs a controller with the TaskHandle of the entries stream. Both are pointer-backed, so the
 * holder has two separate native references to release.
 */
data class RoomListEntriesWithDynamicAdaptersResult (
    var `controller`: RoomListDynamicEntriesController,
    var `entriesStream`: TaskHandle
) {
    companion object
}

/**
 * Encodes the pair as two 8-byte addresses, the controller followed by the task handle.
 */
object FfiConverterTypeRoomListEntriesWithDynamicAdaptersResult : FfiConverterRustBuffer<RoomListEntriesWithDynamicAdaptersResult> {
    /**
     * Each read builds two new wrappers, and each one owns the address it was given.
     */
    override fun read(buf: ByteBuffer): RoomListEntriesWithDynamicAdaptersResult = RoomListEntriesWithDynamicAdaptersResult(
            FfiConverterTypeRoomListDynamicEntriesController.read(buf),
            FfiConverterTypeTaskHandle.read(buf),
    )

    /**
     * Always 16 bytes, because both converters report 8 bytes each.
     */
    override fun allocationSize(value: RoomListEntriesWithDynamicAdaptersResult) = (
            FfiConverterTypeRoomListDynamicEntriesController.allocationSize(value.`controller`) +
            FfiConverterTypeTaskHandle.allocationSize(value.`entriesStream`)
    )

    /**
     * Writes the addresses of fresh clones of both objects. The value passed in keeps its own
     * wrappers.
     */
    override fun write(value: RoomListEntriesWithDynamicAdaptersResult, buf: ByteBuffer) {
        FfiConverterTypeRoomListDynamicEntriesController.write(value.`controller`, buf)
        FfiConverterTypeTaskHandle.write(value.`entriesStream`, buf)
    }
}

/**
 * Holds only the widget URL.
 */
data class ElementCallWellKnown (
    var `widgetUrl`: kotlin.String
) {
    companion object
}

/**
 * Encodes the record as its single widget URL string.
 */
object FfiConverterTypeElementCallWellKnown : FfiConverterRustBuffer<ElementCallWellKnown> {
    /**
     * Reads the one string field.
     */
    override fun read(buf: ByteBuffer): ElementCallWellKnown = ElementCallWellKnown(
            FfiConverterString.read(buf),
    )

    /**
     * The size is that of the one string.
     */
    override fun allocationSize(value: ElementCallWellKnown) = (
            FfiConverterString.allocationSize(value.`widgetUrl`)
    )

    /**
     * Writes the one string.
     */
    override fun write(value: ElementCallWellKnown, buf: ByteBuffer) {
        FfiConverterString.write(value.`widgetUrl`, buf)
    }
}

/**
 * Call notify kinds. MessageLikeEventContent.CallNotify carries one of these values.
 */
enum class NotifyType {
    RING,
    NOTIFY;

    companion object
}

/**
 * Message-like event types. FilterTimelineEventType.MessageLike holds one of these, so the order
 * of the constants matters for any converter that maps them by ordinal.
 */
enum class MessageLikeEventType {
    CALL_ANSWER,
    CALL_CANDIDATES,
    CALL_HANGUP,
    CALL_INVITE,
    KEY_VERIFICATION_ACCEPT,
    KEY_VERIFICATION_CANCEL,
    KEY_VERIFICATION_DONE,
    KEY_VERIFICATION_KEY,
    KEY_VERIFICATION_MAC,
    KEY_VERIFICATION_READY,
    KEY_VERIFICATION_START,
    POLL_END,
    POLL_RESPONSE,
    POLL_START,
    REACTION,
    ROOM_ENCRYPTED,
    ROOM_MESSAGE,
    ROOM_REDACTION,
    STICKER,
    UNSTABLE_POLL_END,
    UNSTABLE_POLL_RESPONSE,
    UNSTABLE_POLL_START;

    companion object
}

/**
 * Three-valued verification state, where UNKNOWN is a constant distinct from both VERIFIED and
 * UNVERIFIED.
 */
enum class VerificationState {
    UNKNOWN,
    VERIFIED,
    UNVERIFIED;

    companion object
}

/**
 * Account management page targets. Their converter below writes each ordinal plus one, so PROFILE
 * is 1 and SESSION_END is 4.
 */
enum class AccountManagementAction {
    PROFILE,
    SESSIONS_LIST,
    SESSION_VIEW,
    SESSION_END;

    companion object
}

/**
 * Encodes AccountManagementAction as a four-byte int equal to its ordinal plus one.
 */
object FfiConverterTypeAccountManagementAction : FfiConverterRustBuffer<AccountManagementAction> {
    /**
     * Subtracts one from the wire value to get the array index. For example, 3 gives index 2,
     * which is SESSION_VIEW. A 0 gives -1 and a 5 gives 4; both raise
     * ArrayIndexOutOfBoundsException, which is an IndexOutOfBoundsException, and the catch
     * rethrows it as RuntimeException. If fewer than four bytes remain, getInt throws
     * BufferUnderflowException, which this catch does not handle. values() returns a new array
     * copy on every call.
     */
    override fun read(buf: ByteBuffer) = try {
        AccountManagementAction.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes, the width of the int that write puts.
     */
    override fun allocationSize(value: AccountManagementAction) = 4UL

    /**
     * The ordinal is offset by one, so no constant is ever written as 0. Reordering or inserting
     * constants changes the number that existing values encode to.
     */
    override fun write(value: AccountManagementAction, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Asset types for a location. The converter maps SENDER to 1 and PIN to 2.
 */
enum class AssetType {
    SENDER,
    PIN;

    companion object
}

/**
 * Encodes AssetType as its ordinal plus one in a four-byte int.
 */
object FfiConverterTypeAssetType : FfiConverterRustBuffer<AssetType> {
    /**
     * Only 1 and 2 are valid; any other int becomes the RuntimeException below.
     */
    override fun read(buf: ByteBuffer) = try {
        AssetType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: AssetType) = 4UL

    /**
     * Writes 1 for SENDER and 2 for PIN.
     */
    override fun write(value: AssetType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Backup states in wire order. UNKNOWN encodes as 1, not 0.
 */
enum class BackupState {
    UNKNOWN,
    CREATING,
    ENABLING,
    RESUMING,
    ENABLED,
    DOWNLOADING,
    DISABLING;

    companion object
}

/**
 * Encodes BackupState as its ordinal plus one.
 */
object FfiConverterTypeBackupState : FfiConverterRustBuffer<BackupState> {
    /**
     * Valid wire values are 1 through 7. For example, 5 gives index 4, which is ENABLED, and 8
     * falls outside the array and is rethrown as RuntimeException.
     */
    override fun read(buf: ByteBuffer) = try {
        BackupState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: BackupState) = 4UL

    /**
     * For example, DISABLING has ordinal 6 and is written as 7.
     */
    override fun write(value: BackupState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Room membership in wire order: INVITED is 1, JOINED is 2 and LEFT is 3.
 */
enum class Membership {
    INVITED,
    JOINED,
    LEFT;

    companion object
}

/**
 * Encodes Membership as its ordinal plus one. RoomInfo uses it for its membership field.
 */
object FfiConverterTypeMembership : FfiConverterRustBuffer<Membership> {
    /**
     * Reading 2 gives JOINED. Reading 0 or 4 is out of range and throws.
     */
    override fun read(buf: ByteBuffer) = try {
        Membership.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: Membership) = 4UL

    /**
     * Writes ordinal + 1, so no constant is written as 0.
     */
    override fun write(value: Membership, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Member event states. The converter numbers them from BAN at 1 to LEAVE at 5.
 */
enum class MembershipState {
    BAN,
    INVITE,
    JOIN,
    KNOCK,
    LEAVE;

    companion object
}

/**
 * Encodes MembershipState as its ordinal plus one. It is used inside
 * StateEventContent.RoomMemberContent.
 */
object FfiConverterTypeMembershipState : FfiConverterRustBuffer<MembershipState> {
    /**
     * For example, 4 gives index 3, which is KNOCK. Values outside 1 through 5 throw.
     */
    override fun read(buf: ByteBuffer) = try {
        MembershipState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: MembershipState) = 4UL

    /**
     * For example, JOIN has ordinal 2 and is written as 3.
     */
    override fun write(value: MembershipState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Kinds of membership change. There are seventeen constants, so the converter accepts the values 1
 * through 17.
 */
enum class MembershipChange {
    NONE,
    ERROR,
    JOINED,
    LEFT,
    BANNED,
    UNBANNED,
    KICKED,
    INVITED,
    KICKED_AND_BANNED,
    INVITATION_ACCEPTED,
    INVITATION_REJECTED,
    INVITATION_REVOKED,
    KNOCKED,
    KNOCK_ACCEPTED,
    KNOCK_RETRACTED,
    KNOCK_DENIED,
    NOT_IMPLEMENTED;

    companion object
}

/**
 * Encodes MembershipChange as its ordinal plus one.
 */
object FfiConverterTypeMembershipChange : FfiConverterRustBuffer<MembershipChange> {
    /**
     * For example, 17 gives NOT_IMPLEMENTED, while 18 would ask for index 17, which is past the
     * end of the array, and be rethrown as RuntimeException.
     */
    override fun read(buf: ByteBuffer) = try {
        MembershipChange.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: MembershipChange) = 4UL

    /**
     * For example, NONE is written as 1 and KICKED_AND_BANNED, ordinal 8, as 9.
     */
    override fun write(value: MembershipChange, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Poll kinds: DISCLOSED is 1 and UNDISCLOSED is 2 on the wire.
 */
enum class PollKind {
    DISCLOSED,
    UNDISCLOSED;

    companion object
}

/**
 * Encodes PollKind as its ordinal plus one.
 */
object FfiConverterTypePollKind : FfiConverterRustBuffer<PollKind> {
    /**
     * Only 1 and 2 map to a constant; anything else throws.
     */
    override fun read(buf: ByteBuffer) = try {
        PollKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: PollKind) = 4UL

    /**
     * Writes 1 or 2.
     */
    override fun write(value: PollKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Single-constant enum, so the only value that can be encoded is 1.
 */
enum class PusherKindHttp {
    HTTP;

    companion object
}

/**
 * Encodes PusherKindHttp as a four-byte int.
 */
object FfiConverterTypePusherKindHttp : FfiConverterRustBuffer<PusherKindHttp> {
    /**
     * Only 1 is valid. A 0 gives index -1 and a 2 gives index 1, and both are out of range for a
     * one-element array.
     */
    override fun read(buf: ByteBuffer) = try {
        PusherKindHttp.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: PusherKindHttp) = 4UL

    /**
     * Always writes 1, because HTTP has ordinal 0.
     */
    override fun write(value: PusherKindHttp, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Join rules a public room can report: PUBLIC is 1 and KNOCK is 2.
 */
enum class PublicRoomJoinRule {
    PUBLIC,
    KNOCK;

    companion object
}

/**
 * Encodes PublicRoomJoinRule as its ordinal plus one. RoomDescription reads it as optional.
 */
object FfiConverterTypePublicRoomJoinRule : FfiConverterRustBuffer<PublicRoomJoinRule> {
    /**
     * Values other than 1 or 2 throw.
     */
    override fun read(buf: ByteBuffer) = try {
        PublicRoomJoinRule.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: PublicRoomJoinRule) = 4UL

    /**
     * Writes ordinal + 1.
     */
    override fun write(value: PublicRoomJoinRule, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Room visibility: PUBLIC is 1 and PRIVATE is 2. These are the same numbers PublicRoomJoinRule
 * uses, so the same bytes decode to different meanings depending on which converter reads them.
 */
enum class RoomVisibility {
    PUBLIC,
    PRIVATE;

    companion object
}

/**
 * Encodes RoomVisibility as its ordinal plus one, for CreateRoomParameters.
 */
object FfiConverterTypeRoomVisibility : FfiConverterRustBuffer<RoomVisibility> {
    /**
     * Only 1 and 2 are valid.
     */
    override fun read(buf: ByteBuffer) = try {
        RoomVisibility.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: RoomVisibility) = 4UL

    /**
     * Writes ordinal + 1.
     */
    override fun write(value: RoomVisibility, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Room creation presets, numbered 1 to 3 on the wire in the order declared.
 */
enum class RoomPreset {
    PRIVATE_CHAT,
    PUBLIC_CHAT,
    TRUSTED_PRIVATE_CHAT;

    companion object
}

/**
 * Encodes RoomPreset as its ordinal plus one.
 */
object FfiConverterTypeRoomPreset : FfiConverterRustBuffer<RoomPreset> {
    /**
     * For example, 3 gives TRUSTED_PRIVATE_CHAT and 4 throws.
     */
    override fun read(buf: ByteBuffer) = try {
        RoomPreset.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: RoomPreset) = 4UL

    /**
     * Writes ordinal + 1.
     */
    override fun write(value: RoomPreset, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Shield colours. NONE is last, so on the wire it is 3, not 0.
 */
enum class ShieldState {
    RED,
    GREY,
    NONE;

    companion object
}

/**
 * Encodes ShieldState as its ordinal plus one.
 */
object FfiConverterTypeShieldState : FfiConverterRustBuffer<ShieldState> {
    /**
     * A 0 on the wire does not decode to NONE; it is out of range and throws.
     */
    override fun read(buf: ByteBuffer) = try {
        ShieldState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: ShieldState) = 4UL

    /**
     * Writes 1 for RED, 2 for GREY and 3 for NONE.
     */
    override fun write(value: ShieldState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * State event types. FilterTimelineEventType.State carries one of these, and its converter encodes
 * the value through the converter below.
 */
enum class StateEventType {
    CALL_MEMBER,
    POLICY_RULE_ROOM,
    POLICY_RULE_SERVER,
    POLICY_RULE_USER,
    ROOM_ALIASES,
    ROOM_AVATAR,
    ROOM_CANONICAL_ALIAS,
    ROOM_CREATE,
    ROOM_ENCRYPTION,
    ROOM_GUEST_ACCESS,
    ROOM_HISTORY_VISIBILITY,
    ROOM_JOIN_RULES,
    ROOM_MEMBER_EVENT,
    ROOM_NAME,
    ROOM_PINNED_EVENTS,
    ROOM_POWER_LEVELS,
    ROOM_SERVER_ACL,
    ROOM_THIRD_PARTY_INVITE,
    ROOM_TOMBSTONE,
    ROOM_TOPIC,
    SPACE_CHILD,
    SPACE_PARENT;

    companion object
}

/**
 * Encodes StateEventType as its ordinal plus one.
 */
object FfiConverterTypeStateEventType : FfiConverterRustBuffer<StateEventType> {
    /**
     * For example, 14 gives index 13, which is ROOM_NAME. Valid values run from 1 to 22.
     */
    override fun read(buf: ByteBuffer) = try {
        StateEventType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: StateEventType) = 4UL

    /**
     * Appending new constants at the end keeps existing numbers; inserting them in the middle
     * shifts every constant after the insertion point.
     */
    override fun write(value: StateEventType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Single-constant enum; CALL is the only value.
 */
enum class RtcApplicationType {
    CALL;

    companion object
}

/**
 * Encodes RtcApplicationType as a four-byte int.
 */
object FfiConverterTypeRtcApplicationType : FfiConverterRustBuffer<RtcApplicationType> {
    /**
     * Only 1 decodes; any other value throws.
     */
    override fun read(buf: ByteBuffer) = try {
        RtcApplicationType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: RtcApplicationType) = 4UL

    /**
     * Always writes 1.
     */
    override fun write(value: RtcApplicationType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Encodes the EncryptionSystem union as a four-byte tag: 1 for Unencrypted, 2 for
 * PerParticipantKeys, and 3 for SharedSecret followed by its secret string.
 */
object FfiConverterTypeEncryptionSystem : FfiConverterRustBuffer<EncryptionSystem> {
    /**
     * Data-less variants return the shared object instance. Only tag 3 reads further bytes. An
     * unknown tag throws without consuming anything past the tag.
     */
    override fun read(buf: ByteBuffer): EncryptionSystem = when (buf.getInt()) {
        1 -> EncryptionSystem.Unencrypted
        2 -> EncryptionSystem.PerParticipantKeys
        3 -> EncryptionSystem.SharedSecret(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * The two data-less variants take just the 4-byte tag, while SharedSecret adds the size of the
     * secret string.
     */
    override fun allocationSize(value: EncryptionSystem): ULong = when (value) {
        is EncryptionSystem.Unencrypted -> 4UL
        is EncryptionSystem.PerParticipantKeys -> 4UL
        is EncryptionSystem.SharedSecret -> 4UL + FfiConverterString.allocationSize(value.`secret`)
    }

    /**
     * Writes the tag and then, for SharedSecret only, the secret. The tag numbers here must match
     * read exactly.
     */
    override fun write(value: EncryptionSystem, buf: ByteBuffer) {
        // The trailing .let { } turns this when into an expression, so the compiler requires every
        // subclass to be handled; a new variant without a branch fails to compile.
        when (value) {
            is EncryptionSystem.Unencrypted -> {
                buf.putInt(1)
            }
            is EncryptionSystem.PerParticipantKeys -> {
                buf.putInt(2)
            }
            is EncryptionSystem.SharedSecret -> {
                buf.putInt(3)
                FfiConverterString.write(value.`secret`, buf)
            }
        }.let { }
    }
}

/**
 * Encodes the FilterTimelineEventType union as a tag (1 for MessageLike, 2 for State) followed by
 * the nested event-type enum.
 */
object FfiConverterTypeFilterTimelineEventType : FfiConverterRustBuffer<FilterTimelineEventType> {
    /**
     * The nested enum is read by its own converter right after the tag. For example, the bytes 2
     * and then 14 decode to State(ROOM_NAME).
     */
    override fun read(buf: ByteBuffer): FilterTimelineEventType = when (buf.getInt()) {
        1 -> FilterTimelineEventType.MessageLike(
            FfiConverterTypeMessageLikeEventType.read(buf),
        )
        2 -> FilterTimelineEventType.State(
            FfiConverterTypeStateEventType.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each arm is the 4-byte tag plus the nested enum's size. For State, that is 4 + 4 = 8 bytes.
     */
    override fun allocationSize(value: FilterTimelineEventType): ULong = when (value) {
        is FilterTimelineEventType.MessageLike -> 4UL + FfiConverterTypeMessageLikeEventType.allocationSize(value.`eventType`)
        is FilterTimelineEventType.State -> 4UL + FfiConverterTypeStateEventType.allocationSize(value.`eventType`)
    }

    /**
     * Writes the tag, then the nested enum. The tags are in step with read.
     */
    override fun write(value: FilterTimelineEventType, buf: ByteBuffer) {
        when (value) {
            is FilterTimelineEventType.MessageLike -> {
                buf.putInt(1)
                FfiConverterTypeMessageLikeEventType.write(value.`eventType`, buf)
            }
            is FilterTimelineEventType.State -> {
                buf.putInt(2)
                FfiConverterTypeStateEventType.write(value.`eventType`, buf)
            }
        }.let { }
    }
}

/**
 * Encodes ComposerDraftType as a tag (1 NewMessage, 2 Reply, 3 Edit); Reply and Edit are followed
 * by an event id string.
 */
object FfiConverterTypeComposerDraftType : FfiConverterRustBuffer<ComposerDraftType> {
    /**
     * Reply and Edit read the same trailing string, so only the tag tells them apart.
     */
    override fun read(buf: ByteBuffer): ComposerDraftType = when (buf.getInt()) {
        1 -> ComposerDraftType.NewMessage
        2 -> ComposerDraftType.Reply(
            FfiConverterString.read(buf),
        )
        3 -> ComposerDraftType.Edit(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * NewMessage is the 4-byte tag alone; the other two variants add their event id's size.
     */
    override fun allocationSize(value: ComposerDraftType): ULong = when (value) {
        is ComposerDraftType.NewMessage -> 4UL
        is ComposerDraftType.Reply -> 4UL + FfiConverterString.allocationSize(value.`eventId`)
        is ComposerDraftType.Edit -> 4UL + FfiConverterString.allocationSize(value.`eventId`)
    }

    /**
     * Writes the tag and, for Reply or Edit, the event id.
     */
    override fun write(value: ComposerDraftType, buf: ByteBuffer) {
        when (value) {
            is ComposerDraftType.NewMessage -> {
                buf.putInt(1)
            }
            is ComposerDraftType.Reply -> {
                buf.putInt(2)
                FfiConverterString.write(value.`eventId`, buf)
            }
            is ComposerDraftType.Edit -> {
                buf.putInt(3)
                FfiConverterString.write(value.`eventId`, buf)
            }
        }.let { }
    }
}

/**
 * Encodes EventSendState as a tag: 1 NotSentYet, 2 SendingFailed with an error string and a
 * recoverable flag, 3 Sent with the event id.
 */
object FfiConverterTypeEventSendState : FfiConverterRustBuffer<EventSendState> {
    /**
     * SendingFailed reads the error string before the flag. For example, tag 2 followed by
     * "timeout" and true gives SendingFailed("timeout", true).
     */
    override fun read(buf: ByteBuffer): EventSendState = when (buf.getInt()) {
        1 -> EventSendState.NotSentYet
        2 -> EventSendState.SendingFailed(
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
        3 -> EventSendState.Sent(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * SendingFailed counts the tag, the error string and the Boolean. Sent counts the tag and the
     * id. NotSentYet is the tag alone.
     */
    override fun allocationSize(value: EventSendState): ULong = when (value) {
        is EventSendState.NotSentYet -> 4UL
        is EventSendState.SendingFailed -> 4UL + FfiConverterString.allocationSize(value.`error`) + FfiConverterBoolean.allocationSize(value.`isRecoverable`)
        is EventSendState.Sent -> 4UL + FfiConverterString.allocationSize(value.`eventId`)
    }

    /**
     * Writes the tag, then that variant's fields in the order read uses.
     */
    override fun write(value: EventSendState, buf: ByteBuffer) {
        when (value) {
            is EventSendState.NotSentYet -> {
                buf.putInt(1)
            }
            is EventSendState.SendingFailed -> {
                buf.putInt(2)
                FfiConverterString.write(value.`error`, buf)
                FfiConverterBoolean.write(value.`isRecoverable`, buf)
            }
            is EventSendState.Sent -> {
                buf.putInt(3)
                FfiConverterString.write(value.`eventId`, buf)
            }
        }.let { }
    }
}

/**
 * The format of a formatted body: Html as a singleton, or Unknown carrying the raw format name.
 */
sealed class MessageFormat {
    /**
     * Being an object, Html is a single shared instance, so == and is both hold for every Html
     * value.
     */
    object Html : MessageFormat()

    /**
     * Keeps a format string that is not Html as it is.
     */
    data class Unknown(
        val `format`: kotlin.String
    ) : MessageFormat() {
        companion object
    }

    companion object
}

/**
 * What a notification is about: a timeline event, or an invite that carries only the sender
 * string.
 */
sealed class NotificationEvent {
    /**
     * event is a pointer-backed TimelineEvent, so this variant owns a native reference through
     * that wrapper.
     */
    data class Timeline(
        val `event`: TimelineEvent
    ) : NotificationEvent() {
        companion object
    }

    data class Invite(
        val `sender`: kotlin.String
    ) : NotificationEvent() {
        companion object
    }

    companion object
}

/**
 * How notifications are processed: MultipleProcesses as a singleton, or SingleProcess carrying a
 * SyncService.
 */
sealed class NotificationProcessSetup {
    object MultipleProcesses : NotificationProcessSetup()

    /**
     * Equality of this data class compares syncService with SyncService's equals. The class shown
     * here does not override it, so two wrappers of the same native service compare unequal.
     */
    data class SingleProcess(
        val `syncService`: SyncService
    ) : NotificationProcessSetup() {
        companion object
    }

    companion object
}

/**
 * A timeline event type, either message-like or state, each with its own content union.
 */
sealed class TimelineEventType {
    data class MessageLike(
        val `content`: MessageLikeEventContent
    ) : TimelineEventType() {
        companion object
    }

    data class State(
        val `content`: StateEventContent
    ) : TimelineEventType() {
        companion object
    }

    companion object
}

/**
 * Timeline items that stand for no event: a day divider carrying a timestamp, or the read marker.
 */
sealed class VirtualTimelineItem {
    /**
     * ts is an unsigned long; how it maps to a day is left to whoever produced it.
     */
    data class DayDivider(
        val `ts`: kotlin.ULong
    ) : VirtualTimelineItem() {
        companion object
    }

    /**
     * A singleton, so every read marker is the same instance.
     */
    object ReadMarker : VirtualTimelineItem()

    companion object
}

/**
 * Message kinds, each wrapping its own content record; Other keeps unrecognised kinds as raw
 * strings.
 */
sealed class MessageType {
    data class Emote(
        val `content`: EmoteMessageContent
    ) : MessageType() {
        companion object
    }

    data class Image(
        val `content`: ImageMessageContent
    ) : MessageType() {
        companion object
    }

    data class Audio(
        val `content`: AudioMessageContent
    ) : MessageType() {
        companion object
    }

    data class Video(
        val `content`: VideoMessageContent
    ) : MessageType() {
        companion object
    }

    data class File(
        val `content`: FileMessageContent
    ) : MessageType() {
        companion object
    }

    data class Notice(
        val `content`: NoticeMessageContent
    ) : MessageType() {
        companion object
    }

    data class Text(
        val `content`: TextMessageContent
    ) : MessageType() {
        companion object
    }

    data class Location(
        val `content`: LocationContent
    ) : MessageType() {
        companion object
    }

    /**
     * Holds the msgtype and body as plain strings for kinds that have no dedicated variant.
     */
    data class Other(
        val `msgtype`: kotlin.String,
        val `body`: kotlin.String
    ) : MessageType() {
        companion object
    }

    companion object
}

/**
 * What a timeline item shows. The singletons (Message, RedactedMessage, CallInvite, CallNotify)
 * carry no data; the other variants carry their own details.
 */
sealed class TimelineItemContentKind {
    object Message : TimelineItemContentKind()

    object RedactedMessage : TimelineItemContentKind()

    /**
     * A sticker carries its ImageInfo and a pointer-backed MediaSource.
     */
    data class Sticker(
        val `body`: kotlin.String,
        val `info`: ImageInfo,
        val `source`: MediaSource
    ) : TimelineItemContentKind() {
        companion object
    }

    /**
     * A poll. votes maps each answer id to the list of voter ids. endTime is null until the poll
     * has an end time. maxSelections is unsigned.
     */
    data class Poll(
        val `question`: kotlin.String,
        val `kind`: PollKind,
        val `maxSelections`: kotlin.ULong,
        val `answers`: List<PollAnswer>,
        val `votes`: Map<kotlin.String, List<kotlin.String>>,
        val `endTime`: kotlin.ULong?,
        val `hasBeenEdited`: kotlin.Boolean
    ) : TimelineItemContentKind() {
        companion object
    }

    object CallInvite : TimelineItemContentKind()

    object CallNotify : TimelineItemContentKind()

    /**
     * Content that could not be decrypted, holding which scheme was used, as an EncryptedMessage.
     */
    data class UnableToDecrypt(
        val `msg`: EncryptedMessage
    ) : TimelineItemContentKind() {
        companion object
    }

    /**
     * A membership change. change is nullable, so a membership event may arrive with no classified
     * change.
     */
    data class RoomMembership(
        val `userId`: kotlin.String,
        val `userDisplayName`: kotlin.String?,
        val `change`: MembershipChange?
    ) : TimelineItemContentKind() {
        companion object
    }

    /**
     * Profile change details, given as current and previous values; each of the four is nullable.
     */
    data class ProfileChange(
        val `displayName`: kotlin.String?,
        val `prevDisplayName`: kotlin.String?,
        val `avatarUrl`: kotlin.String?,
        val `prevAvatarUrl`: kotlin.String?
    ) : TimelineItemContentKind() {
        companion object
    }

    /**
     * Any other state event, with its state key and the OtherState content.
     */
    data class State(
        val `stateKey`: kotlin.String,
        val `content`: OtherState
    ) : TimelineItemContentKind() {
        companion object
    }

    /**
     * An event whose content failed to parse, kept as its type and the error text.
     */
    data class FailedToParseMessageLike(
        val `eventType`: kotlin.String,
        val `error`: kotlin.String
    ) : TimelineItemContentKind() {
        companion object
    }

    /**
     * The state-event form of a parse failure, which also keeps the state key.
     */
    data class FailedToParseState(
        val `eventType`: kotlin.String,
        val `stateKey`: kotlin.String,
        val `error`: kotlin.String
    ) : TimelineItemContentKind() {
        companion object
    }

    companion object
}

/**
 * Content of message-like events. Most variants are data-less singletons; CallNotify, Poll,
 * ReactionContent and RoomMessage carry data.
 */
sealed class MessageLikeEventContent {
    object CallAnswer : MessageLikeEventContent()

    object CallInvite : MessageLikeEventContent()

    /**
     * Carries whether the call notification rings or only notifies.
     */
    data class CallNotify(
        val `notifyType`: NotifyType
    ) : MessageLikeEventContent() {
        companion object
    }

    object CallHangup : MessageLikeEventContent()

    object CallCandidates : MessageLikeEventContent()

    object KeyVerificationReady : MessageLikeEventContent()

    object KeyVerificationStart : MessageLikeEventContent()

    object KeyVerificationCancel : MessageLikeEventContent()

    object KeyVerificationAccept : MessageLikeEventContent()

    object KeyVerificationKey : MessageLikeEventContent()

    object KeyVerificationMac : MessageLikeEventContent()

    object KeyVerificationDone : MessageLikeEventContent()

    /**
     * Carries only the poll question; the answers are not part of this variant.
     */
    data class Poll(
        val `question`: kotlin.String
    ) : MessageLikeEventContent() {
        companion object
    }

    /**
     * Carries the id of the event that was reacted to.
     */
    data class ReactionContent(
        val `relatedEventId`: kotlin.String
    ) : MessageLikeEventContent() {
        companion object
    }

    object RoomEncrypted : MessageLikeEventContent()

    /**
     * Wraps the message kind and an optional id of the event being replied to.
     */
    data class RoomMessage(
        val `messageType`: MessageType,
        val `inReplyToEventId`: kotlin.String?
    ) : MessageLikeEventContent() {
        companion object
    }

    object RoomRedaction : MessageLikeEventContent()

    object Sticker : MessageLikeEventContent()

    companion object
}

/**
 * Profile loading state: Unavailable, Pending, Ready with the details, or Error with a message.
 */
sealed class ProfileDetails {
    object Unavailable : ProfileDetails()

    object Pending : ProfileDetails()

    /**
     * Holds the same three fields as ProfileDetailsReady, in the same order.
     */
    data class Ready(
        val `displayName`: kotlin.String?,
        val `displayNameAmbiguous`: kotlin.Boolean,
        val `avatarUrl`: kotlin.String?
    ) : ProfileDetails() {
        companion object
    }

    /**
     * Error carries a message string; this type is a plain sealed-class variant, not an exception.
     */
    data class Error(
        val `message`: kotlin.String
    ) : ProfileDetails() {
        companion object
    }

    companion object
}

/**
 * Encodes ProfileDetails as a tag from 1 to 4. Ready is followed by its three fields and Error by
 * its message.
 */
object FfiConverterTypeProfileDetails : FfiConverterRustBuffer<ProfileDetails> {
    /**
     * Tags 1 and 2 return the shared singletons and read nothing further. Tag 3 reads name, flag
     * and avatar, and tag 4 reads the message.
     */
    override fun read(buf: ByteBuffer): ProfileDetails = when (buf.getInt()) {
        1 -> ProfileDetails.Unavailable
        2 -> ProfileDetails.Pending
        3 -> ProfileDetails.Ready(
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
        )
        4 -> ProfileDetails.Error(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Unavailable and Pending are 4 bytes each; Ready adds its three fields and Error adds its
     * message.
     */
    override fun allocationSize(value: ProfileDetails): ULong = when (value) {
        is ProfileDetails.Unavailable -> 4UL
        is ProfileDetails.Pending -> 4UL
        is ProfileDetails.Ready -> 4UL + FfiConverterOptionalString.allocationSize(value.`displayName`) + FfiConverterBoolean.allocationSize(value.`displayNameAmbiguous`) + FfiConverterOptionalString.allocationSize(value.`avatarUrl`)
        is ProfileDetails.Error -> 4UL + FfiConverterString.allocationSize(value.`message`)
    }

    /**
     * Writes the tag and then the variant's fields, in step with read.
     */
    override fun write(value: ProfileDetails, buf: ByteBuffer) {
        when (value) {
            is ProfileDetails.Unavailable -> {
                buf.putInt(1)
            }
            is ProfileDetails.Pending -> {
                buf.putInt(2)
            }
            is ProfileDetails.Ready -> {
                buf.putInt(3)
                FfiConverterOptionalString.write(value.`displayName`, buf)
                FfiConverterBoolean.write(value.`displayNameAmbiguous`, buf)
                FfiConverterOptionalString.write(value.`avatarUrl`, buf)
            }
            is ProfileDetails.Error -> {
                buf.putInt(4)
                FfiConverterString.write(value.`message`, buf)
            }
        }.let { }
    }
}

/**
 * The encryption scheme of an undecryptable message, carrying the sender key for Olm, the session
 * id for Megolm, or nothing for Unknown.
 */
sealed class EncryptedMessage {
    data class OlmV1Curve25519AesSha2(
        val `senderKey`: kotlin.String
    ) : EncryptedMessage() {
        companion object
    }

    data class MegolmV1AesSha2(
        val `sessionId`: kotlin.String
    ) : EncryptedMessage() {
        companion object
    }

    object Unknown : EncryptedMessage()

    companion object
}

/**
 * Encodes EncryptedMessage as a tag: 1 Olm with a sender key, 2 Megolm with a session id, 3
 * Unknown.
 */
object FfiConverterTypeEncryptedMessage : FfiConverterRustBuffer<EncryptedMessage> {
    /**
     * Unknown is tag 3, the last tag, so a 0 on the wire is not Unknown; it throws.
     */
    override fun read(buf: ByteBuffer): EncryptedMessage = when (buf.getInt()) {
        1 -> EncryptedMessage.OlmV1Curve25519AesSha2(
            FfiConverterString.read(buf),
        )
        2 -> EncryptedMessage.MegolmV1AesSha2(
            FfiConverterString.read(buf),
        )
        3 -> EncryptedMessage.Unknown
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Unknown is the 4-byte tag alone; the other two variants add their string's size.
     */
    override fun allocationSize(value: EncryptedMessage): ULong = when (value) {
        is EncryptedMessage.OlmV1Curve25519AesSha2 -> 4UL + FfiConverterString.allocationSize(value.`senderKey`)
        is EncryptedMessage.MegolmV1AesSha2 -> 4UL + FfiConverterString.allocationSize(value.`sessionId`)
        is EncryptedMessage.Unknown -> 4UL
    }

    /**
     * Writes the tag and, for the two keyed variants, their string.
     */
    override fun write(value: EncryptedMessage, buf: ByteBuffer) {
        when (value) {
            is EncryptedMessage.OlmV1Curve25519AesSha2 -> {
                buf.putInt(1)
                FfiConverterString.write(value.`senderKey`, buf)
            }
            is EncryptedMessage.MegolmV1AesSha2 -> {
                buf.putInt(2)
                FfiConverterString.write(value.`sessionId`, buf)
            }
            is EncryptedMessage.Unknown -> {
                buf.putInt(3)
            }
        }.let { }
    }
}

/**
 * Other room state content. Most variants are singletons; RoomAvatar, RoomName and RoomTopic carry
 * optional strings, and Custom carries the event type.
 */
sealed class OtherState {
    object PolicyRuleRoom : OtherState()

    /**
     * url is nullable, so an avatar event can report that the avatar was removed.
     */
    data class RoomAvatar(
        val `url`: kotlin.String?
    ) : OtherState() {
        companion object
    }

    object RoomCreate : OtherState()

    object RoomEncryption : OtherState()

    object RoomJoinRules : OtherState()

    data class RoomName(
        val `name`: kotlin.String?
    ) : OtherState() {
        companion object
    }

    object RoomPinnedEvents : OtherState()

    object RoomPowerLevels : OtherState()

    data class RoomTopic(
        val `topic`: kotlin.String?
    ) : OtherState() {
        companion object
    }

    /**
     * Keeps the event type string of any state event that has no variant of its own.
     */
    data class Custom(
        val `eventType`: kotlin.String
    ) : OtherState() {
        companion object
    }

    companion object
}

/**
 * Encodes OtherState as a tag from 1 to 10 in declaration order; tags 2, 6, 9 and 10 are followed
 * by a string.
 */
object FfiConverterTypeOtherState : FfiConverterRustBuffer<OtherState> {
    /**
     * For example, tag 6 reads an optional string into RoomName, and tag 7 returns the
     * RoomPinnedEvents singleton without reading anything more.
     */
    override fun read(buf: ByteBuffer): OtherState = when (buf.getInt()) {
        1 -> OtherState.PolicyRuleRoom
        2 -> OtherState.RoomAvatar(
            FfiConverterOptionalString.read(buf),
        )
        3 -> OtherState.RoomCreate
        4 -> OtherState.RoomEncryption
        5 -> OtherState.RoomJoinRules
        6 -> OtherState.RoomName(
            FfiConverterOptionalString.read(buf),
        )
        7 -> OtherState.RoomPinnedEvents
        8 -> OtherState.RoomPowerLevels
        9 -> OtherState.RoomTopic(
            FfiConverterOptionalString.read(buf),
        )
        10 -> OtherState.Custom(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Singletons take 4 bytes each. RoomAvatar, RoomName and RoomTopic add an optional string, and
     * Custom adds a required one.
     */
    override fun allocationSize(value: OtherState): ULong = when (value) {
        is OtherState.PolicyRuleRoom -> 4UL
        is OtherState.RoomAvatar -> 4UL + FfiConverterOptionalString.allocationSize(value.`url`)
        is OtherState.RoomCreate -> 4UL
        is OtherState.RoomEncryption -> 4UL
        is OtherState.RoomJoinRules -> 4UL
        is OtherState.RoomName -> 4UL + FfiConverterOptionalString.allocationSize(value.`name`)
        is OtherState.RoomPinnedEvents -> 4UL
        is OtherState.RoomPowerLevels -> 4UL
        is OtherState.RoomTopic -> 4UL + FfiConverterOptionalString.allocationSize(value.`topic`)
        is OtherState.Custom -> 4UL + FfiConverterString.allocationSize(value.`eventType`)
    }

    /**
     * Writes the tag and the variant's string where it has one. Each tag number here must equal
     * the one that read maps back to the same variant.
     */
    override fun write(value: OtherState, buf: ByteBuffer) {
        when (value) {
            is OtherState.PolicyRuleRoom -> {
                buf.putInt(1)
            }
            is OtherState.RoomAvatar -> {
                buf.putInt(2)
                FfiConverterOptionalString.write(value.`url`, buf)
            }
            is OtherState.RoomCreate -> {
                buf.putInt(3)
            }
            is OtherState.RoomEncryption -> {
                buf.putInt(4)
            }
            is OtherState.RoomJoinRules -> {
                buf.putInt(5)
            }
            is OtherState.RoomName -> {
                buf.putInt(6)
                FfiConverterOptionalString.write(value.`name`, buf)
            }
            is OtherState.RoomPinnedEvents -> {
                buf.putInt(7)
            }
            is OtherState.RoomPowerLevels -> {
                buf.putInt(8)
            }
            is OtherState.RoomTopic -> {
                buf.putInt(9)
                FfiConverterOptionalString.write(value.`topic`, buf)
            }
            is OtherState.Custom -> {
                buf.putInt(10)
                FfiConverterString.write(value.`eventType`, buf)
            }
        }.let { }
    }
}

/**
 * State event content. Only RoomMemberContent carries data: the user id and the MembershipState.
 */
sealed class StateEventContent {
    object RoomAvatar : StateEventContent()

    object RoomCreate : StateEventContent()

    object RoomEncryption : StateEventContent()

    object RoomJoinRules : StateEventContent()

    data class RoomMemberContent(
        val `userId`: kotlin.String,
        val `membershipState`: MembershipState
    ) : StateEventContent() {
        companion object
    }

    object RoomName : StateEventContent()

    object RoomPowerLevels : StateEventContent()

    object RoomTopic : StateEventContent()

    companion object
}

/**
 * Encodes StateEventContent as a tag from 1 to 8; only tag 5 has fields after it.
 */
object FfiConverterTypeStateEventContent : FfiConverterRustBuffer<StateEventContent> {
    /**
     * Tag 5 reads the user id and then a four-byte MembershipState. For example, the bytes 5, then
     * the user id, then 3 decode to RoomMemberContent(user id, JOIN).
     */
    override fun read(buf: ByteBuffer): StateEventContent = when (buf.getInt()) {
        1 -> StateEventContent.RoomAvatar
        2 -> StateEventContent.RoomCreate
        3 -> StateEventContent.RoomEncryption
        4 -> StateEventContent.RoomJoinRules
        5 -> StateEventContent.RoomMemberContent(
            FfiConverterString.read(buf),
            FfiConverterTypeMembershipState.read(buf),
        )
        6 -> StateEventContent.RoomName
        7 -> StateEventContent.RoomPowerLevels
        8 -> StateEventContent.RoomTopic
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Every arm is the 4-byte tag alone except RoomMemberContent, which adds its string and its
     * 4-byte enum.
     */
    override fun allocationSize(value: StateEventContent): ULong = when (value) {
        is StateEventContent.RoomAvatar -> 4UL
        is StateEventContent.RoomCreate -> 4UL
        is StateEventContent.RoomEncryption -> 4UL
        is StateEventContent.RoomJoinRules -> 4UL
        is StateEventContent.RoomMemberContent -> 4UL + FfiConverterString.allocationSize(value.`userId`) + FfiConverterTypeMembershipState.allocationSize(value.`membershipState`)
        is StateEventContent.RoomName -> 4UL
        is StateEventContent.RoomPowerLevels -> 4UL
        is StateEventContent.RoomTopic -> 4UL
    }

    /**
     * Writes the tag and, for RoomMemberContent, its user id and membership state.
     */
    override fun write(value: StateEventContent, buf: ByteBuffer) {
        when (value) {
            is StateEventContent.RoomAvatar -> {
                buf.putInt(1)
            }
            is StateEventContent.RoomCreate -> {
                buf.putInt(2)
            }
            is StateEventContent.RoomEncryption -> {
                buf.putInt(3)
            }
            is StateEventContent.RoomJoinRules -> {
                buf.putInt(4)
            }
            is StateEventContent.RoomMemberContent -> {
                buf.putInt(5)
                FfiConverterString.write(value.`userId`, buf)
                FfiConverterTypeMembershipState.write(value.`membershipState`, buf)
            }
            is StateEventContent.RoomName -> {
                buf.putInt(6)
            }
            is StateEventContent.RoomPowerLevels -> {
                buf.putInt(7)
            }
            is StateEventContent.RoomTopic -> {
                buf.putInt(8)
            }
        }.let { }
    }
}

/**
 * Pusher kinds: Http carries its HttpPusherData, and Email is a singleton.
 */
sealed class PusherKind {
    data class Http(
        val `data`: HttpPusherData
    ) : PusherKind() {
        companion object
    }

    object Email : PusherKind()

    companion object
}

/**
 * Encodes PusherKind as tag 1 followed by the Http data, or tag 2 for Email.
 */
object FfiConverterTypePusherKind : FfiConverterRustBuffer<PusherKind> {
    override fun read(buf: ByteBuffer): PusherKind = when (buf.getInt()) {
        // The whole HttpPusherData record, which is the URL, the optional format and the optional
        // payload, is read right after tag 1.
        1 -> PusherKind.Http(
            FfiConverterTypeHttpPusherData.read(buf),
        )
        2 -> PusherKind.Email
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Http adds the record's size to the tag; Email is 4 bytes.
     */
    override fun allocationSize(value: PusherKind): ULong = when (value) {
        is PusherKind.Http -> 4UL + FfiConverterTypeHttpPusherData.allocationSize(value.`data`)
        is PusherKind.Email -> 4UL
    }

    /**
     * Writes the tag and the Http data where present.
     */
    override fun write(value: PusherKind, buf: ByteBuffer) {
        when (value) {
            is PusherKind.Http -> {
                buf.putInt(1)
                FfiConverterTypeHttpPusherData.write(value.`data`, buf)
            }
            is PusherKind.Email -> {
                buf.putInt(2)
            }
        }.let { }
    }
}

/**
 * Event filters a widget declares. Two of them match by event type, one matches room messages by
 * msgtype, and one matches state events by both type and state key.
 */
sealed class WidgetEventFilter {
    data class MessageLikeWithType(
        val `eventType`: kotlin.String
    ) : WidgetEventFilter() {
        companion object
    }

    data class RoomMessageWithMsgtype(
        val `msgtype`: kotlin.String
    ) : WidgetEventFilter() {
        companion object
    }

    data class StateWithType(
        val `eventType`: kotlin.String
    ) : WidgetEventFilter() {
        companion object
    }

    data class StateWithTypeAndStateKey(
        val `eventType`: kotlin.String,
        val `stateKey`: kotlin.String
    ) : WidgetEventFilter() {
        companion object
    }

    companion object
}

/**
 * Encodes WidgetEventFilter as a tag from 1 to 4 followed by one or two strings.
 */
object FfiConverterTypeWidgetEventFilter : FfiConverterRustBuffer<WidgetEventFilter> {
    override fun read(buf: ByteBuffer): WidgetEventFilter = when (buf.getInt()) {
        1 -> WidgetEventFilter.MessageLikeWithType(
            FfiConverterString.read(buf),
        )
        2 -> WidgetEventFilter.RoomMessageWithMsgtype(
            FfiConverterString.read(buf),
        )
        3 -> WidgetEventFilter.StateWithType(
            FfiConverterString.read(buf),
        )
        // Tag 4 reads the event type before the state key. Both are strings, so only this order
        // keeps them apart.
        4 -> WidgetEventFilter.StateWithTypeAndStateKey(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each arm is the tag plus its string or strings.
     */
    override fun allocationSize(value: WidgetEventFilter): ULong = when (value) {
        is WidgetEventFilter.MessageLikeWithType -> 4UL + FfiConverterString.allocationSize(value.`eventType`)
        is WidgetEventFilter.RoomMessageWithMsgtype -> 4UL + FfiConverterString.allocationSize(value.`msgtype`)
        is WidgetEventFilter.StateWithType -> 4UL + FfiConverterString.allocationSize(value.`eventType`)
        is WidgetEventFilter.StateWithTypeAndStateKey -> 4UL + FfiConverterString.allocationSize(value.`eventType`) + FfiConverterString.allocationSize(value.`stateKey`)
    }

    /**
     * Writes the tag and the strings in the order read expects.
     */
    override fun write(value: WidgetEventFilter, buf: ByteBuffer) {
        when (value) {
            is WidgetEventFilter.MessageLikeWithType -> {
                buf.putInt(1)
                FfiConverterString.write(value.`eventType`, buf)
            }
            is WidgetEventFilter.RoomMessageWithMsgtype -> {
                buf.putInt(2)
                FfiConverterString.write(value.`msgtype`, buf)
            }
            is WidgetEventFilter.StateWithType -> {
                buf.putInt(3)
                FfiConverterString.write(value.`eventType`, buf)
            }
            is WidgetEventFilter.StateWithTypeAndStateKey -> {
                buf.putInt(4)
                FfiConverterString.write(value.`eventType`, buf)
                FfiConverterString.write(value.`stateKey`, buf)
            }
        }.let { }
    }
}

/**
 * Room list filters. All and Any nest lists of filters of this same type, so a filter is a tree
 * whose leaves are the singleton and pattern variants.
 */
sealed class RoomListEntriesDynamicFilterKind {
    /**
     * All holds a list of child filters; combining them is done by whatever evaluates the tree,
     * not here.
     */
    data class All(
        val `filters`: List<RoomListEntriesDynamicFilterKind>
    ) : RoomListEntriesDynamicFilterKind() {
        companion object
    }

    /**
     * Any holds a list of child filters, in the same shape as All.
     */
    data class Any(
        val `filters`: List<RoomListEntriesDynamicFilterKind>
    ) : RoomListEntriesDynamicFilterKind() {
        companion object
    }

    object NonLeft : RoomListEntriesDynamicFilterKind()

    object Joined : RoomListEntriesDynamicFilterKind()

    object Unread : RoomListEntriesDynamicFilterKind()

    object Favourite : RoomListEntriesDynamicFilterKind()

    object Invite : RoomListEntriesDynamicFilterKind()

    data class Category(
        val `expect`: RoomListFilterCategory
    ) : RoomListEntriesDynamicFilterKind() {
        companion object
    }

    /**
     * None is a singleton filter variant, distinct from an empty All or Any list.
     */
    object None : RoomListEntriesDynamicFilterKind()

    data class NormalizedMatchRoomName(
        val `pattern`: kotlin.String
    ) : RoomListEntriesDynamicFilterKind() {
        companion object
    }

    data class FuzzyMatchRoomName(
        val `pattern`: kotlin.String
    ) : RoomListEntriesDynamicFilterKind() {
        companion object
    }

    companion object
}

/**
 * Encodes the filter tree as a tag from 1 to 11. All and Any are followed by a sequence of nested
 * filters, each of which carries its own tag.
 */
object FfiConverterTypeRoomListEntriesDynamicFilterKind : FfiConverterRustBuffer<RoomListEntriesDynamicFilterKind> {
    /**
     * All and Any read a sequence of this type, so decoding recurses once per level of nesting.
     * For example, Any([Unread, Favourite]) is tag 2, then the sequence, whose elements are tags 5
     * and 6.
     */
    override fun read(buf: ByteBuffer): RoomListEntriesDynamicFilterKind = when (buf.getInt()) {
        1 -> RoomListEntriesDynamicFilterKind.All(
            FfiConverterSequenceTypeRoomListEntriesDynamicFilterKind.read(buf),
        )
        2 -> RoomListEntriesDynamicFilterKind.Any(
            FfiConverterSequenceTypeRoomListEntriesDynamicFilterKind.read(buf),
        )
        3 -> RoomListEntriesDynamicFilterKind.NonLeft
        4 -> RoomListEntriesDynamicFilterKind.Joined
        5 -> RoomListEntriesDynamicFilterKind.Unread
        6 -> RoomListEntriesDynamicFilterKind.Favourite
        7 -> RoomListEntriesDynamicFilterKind.Invite
        8 -> RoomListEntriesDynamicFilterKind.Category(
            FfiConverterTypeRoomListFilterCategory.read(buf),
        )
        9 -> RoomListEntriesDynamicFilterKind.None
        10 -> RoomListEntriesDynamicFilterKind.NormalizedMatchRoomName(
            FfiConverterString.read(buf),
        )
        11 -> RoomListEntriesDynamicFilterKind.FuzzyMatchRoomName(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * For All and Any, the size includes every nested filter through the sequence converter. The
     * singletons are 4 bytes, and Category adds the four-byte category.
     */
    override fun allocationSize(value: RoomListEntriesDynamicFilterKind): ULong = when (value) {
        is RoomListEntriesDynamicFilterKind.All -> 4UL + FfiConverterSequenceTypeRoomListEntriesDynamicFilterKind.allocationSize(value.`filters`)
        is RoomListEntriesDynamicFilterKind.Any -> 4UL + FfiConverterSequenceTypeRoomListEntriesDynamicFilterKind.allocationSize(value.`filters`)
        is RoomListEntriesDynamicFilterKind.NonLeft -> 4UL
        is RoomListEntriesDynamicFilterKind.Joined -> 4UL
        is RoomListEntriesDynamicFilterKind.Unread -> 4UL
        is RoomListEntriesDynamicFilterKind.Favourite -> 4UL
        is RoomListEntriesDynamicFilterKind.Invite -> 4UL
        is RoomListEntriesDynamicFilterKind.Category -> 4UL + FfiConverterTypeRoomListFilterCategory.allocationSize(value.`expect`)
        is RoomListEntriesDynamicFilterKind.None -> 4UL
        is RoomListEntriesDynamicFilterKind.NormalizedMatchRoomName -> 4UL + FfiConverterString.allocationSize(value.`pattern`)
        is RoomListEntriesDynamicFilterKind.FuzzyMatchRoomName -> 4UL + FfiConverterString.allocationSize(value.`pattern`)
    }

    /**
     * Writes the tag, then that variant's payload; All and Any recurse through the sequence
     * converter.
     */
    override fun write(value: RoomListEntriesDynamicFilterKind, buf: ByteBuffer) {
        when (value) {
            is RoomListEntriesDynamicFilterKind.All -> {
                buf.putInt(1)
                FfiConverterSequenceTypeRoomListEntriesDynamicFilterKind.write(value.`filters`, buf)
            }
            is RoomListEntriesDynamicFilterKind.Any -> {
                buf.putInt(2)
                FfiConverterSequenceTypeRoomListEntriesDynamicFilterKind.write(value.`filters`, buf)
            }
            is RoomListEntriesDynamicFilterKind.NonLeft -> {
                buf.putInt(3)
            }
            is RoomListEntriesDynamicFilterKind.Joined -> {
                buf.putInt(4)
            }
            is RoomListEntriesDynamicFilterKind.Unread -> {
                buf.putInt(5)
            }
            is RoomListEntriesDynamicFilterKind.Favourite -> {
                buf.putInt(6)
            }
            is RoomListEntriesDynamicFilterKind.Invite -> {
                buf.putInt(7)
            }
            is RoomListEntriesDynamicFilterKind.Category -> {
                buf.putInt(8)
                FfiConverterTypeRoomListFilterCategory.write(value.`expect`, buf)
            }
            is RoomListEntriesDynamicFilterKind.None -> {
                buf.putInt(9)
            }
            is RoomListEntriesDynamicFilterKind.NormalizedMatchRoomName -> {
                buf.putInt(10)
                FfiConverterString.write(value.`pattern`, buf)
            }
            is RoomListEntriesDynamicFilterKind.FuzzyMatchRoomName -> {
                buf.putInt(11)
                FfiConverterString.write(value.`pattern`, buf)
            }
        }.let { }
    }
}

/**
 * Changes to apply to a room list, as list operations: append, clear, push and pop at either end,
 * insert, set, remove, truncate and reset.
 */
sealed class RoomListEntriesUpdate {
    data class Append(
        val `values`: List<RoomListItem>
    ) : RoomListEntriesUpdate() {
        companion object
    }

    object Clear : RoomListEntriesUpdate()

    data class PushFront(
        val `value`: RoomListItem
    ) : RoomListEntriesUpdate() {
        companion object
    }

    data class PushBack(
        val `value`: RoomListItem
    ) : RoomListEntriesUpdate() {
        companion object
    }

    object PopFront : RoomListEntriesUpdate()

    object PopBack : RoomListEntriesUpdate()

    /**
     * index is a UInt position in the list the update applies to.
     */
    data class Insert(
        val `index`: kotlin.UInt,
        val `value`: RoomListItem
    ) : RoomListEntriesUpdate() {
        companion object
    }

    /**
     * Inside this sealed class, the name Set refers to this variant and not to
     * kotlin.collections.Set, so code written here needs the full name to use the collection type.
     */
    data class Set(
        val `index`: kotlin.UInt,
        val `value`: RoomListItem
    ) : RoomListEntriesUpdate() {
        companion object
    }

    data class Remove(
        val `index`: kotlin.UInt
    ) : RoomListEntriesUpdate() {
        companion object
    }

    /**
     * length is the list size to truncate to, not an index.
     */
    data class Truncate(
        val `length`: kotlin.UInt
    ) : RoomListEntriesUpdate() {
        companion object
    }

    /**
     * Reset carries the complete new contents, unlike Append, which adds to the current ones.
     */
    data class Reset(
        val `values`: List<RoomListItem>
    ) : RoomListEntriesUpdate() {
        companion object
    }

    companion object
}

/**
 * Encodes RoomListEntriesUpdate as a tag from 1 to 11. RoomListItem values go as addresses, and
 * indices and lengths as UInt.
 */
object FfiConverterTypeRoomListEntriesUpdate : FfiConverterRustBuffer<RoomListEntriesUpdate> {
    /**
     * Every RoomListItem read creates a new wrapper that owns a native reference. An Append or
     * Reset with n items therefore creates n wrappers.
     */
    override fun read(buf: ByteBuffer): RoomListEntriesUpdate = when (buf.getInt()) {
        1 -> RoomListEntriesUpdate.Append(
            FfiConverterSequenceTypeRoomListItem.read(buf),
        )
        2 -> RoomListEntriesUpdate.Clear
        3 -> RoomListEntriesUpdate.PushFront(
            FfiConverterTypeRoomListItem.read(buf),
        )
        4 -> RoomListEntriesUpdate.PushBack(
            FfiConverterTypeRoomListItem.read(buf),
        )
        5 -> RoomListEntriesUpdate.PopFront
        6 -> RoomListEntriesUpdate.PopBack
        7 -> RoomListEntriesUpdate.Insert(
            FfiConverterUInt.read(buf),
            FfiConverterTypeRoomListItem.read(buf),
        )
        8 -> RoomListEntriesUpdate.Set(
            FfiConverterUInt.read(buf),
            FfiConverterTypeRoomListItem.read(buf),
        )
        9 -> RoomListEntriesUpdate.Remove(
            FfiConverterUInt.read(buf),
        )
        10 -> RoomListEntriesUpdate.Truncate(
            FfiConverterUInt.read(buf),
        )
        11 -> RoomListEntriesUpdate.Reset(
            FfiConverterSequenceTypeRoomListItem.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each item counts 8 bytes through the item converter, and each index or length adds a UInt.
     * The Append and Reset sizes grow with the number of items.
     */
    override fun allocationSize(value: RoomListEntriesUpdate): ULong = when (value) {
        is RoomListEntriesUpdate.Append -> 4UL + FfiConverterSequenceTypeRoomListItem.allocationSize(value.`values`)
        is RoomListEntriesUpdate.Clear -> 4UL
        is RoomListEntriesUpdate.PushFront -> 4UL + FfiConverterTypeRoomListItem.allocationSize(value.`value`)
        is RoomListEntriesUpdate.PushBack -> 4UL + FfiConverterTypeRoomListItem.allocationSize(value.`value`)
        is RoomListEntriesUpdate.PopFront -> 4UL
        is RoomListEntriesUpdate.PopBack -> 4UL
        is RoomListEntriesUpdate.Insert -> 4UL + FfiConverterUInt.allocationSize(value.`index`) + FfiConverterTypeRoomListItem.allocationSize(value.`value`)
        is RoomListEntriesUpdate.Set -> 4UL + FfiConverterUInt.allocationSize(value.`index`) + FfiConverterTypeRoomListItem.allocationSize(value.`value`)
        is RoomListEntriesUpdate.Remove -> 4UL + FfiConverterUInt.allocationSize(value.`index`)
        is RoomListEntriesUpdate.Truncate -> 4UL + FfiConverterUInt.allocationSize(value.`length`)
        is RoomListEntriesUpdate.Reset -> 4UL + FfiConverterSequenceTypeRoomListItem.allocationSize(value.`values`)
    }

    /**
     * Writes the tag and then the payload. Insert and Set write the index before the item, which
     * is the order read uses.
     */
    override fun write(value: RoomListEntriesUpdate, buf: ByteBuffer) {
        when (value) {
            is RoomListEntriesUpdate.Append -> {
                buf.putInt(1)
                FfiConverterSequenceTypeRoomListItem.write(value.`values`, buf)
            }
            is RoomListEntriesUpdate.Clear -> {
                buf.putInt(2)
            }
            is RoomListEntriesUpdate.PushFront -> {
                buf.putInt(3)
                FfiConverterTypeRoomListItem.write(value.`value`, buf)
            }
            is RoomListEntriesUpdate.PushBack -> {
                buf.putInt(4)
                FfiConverterTypeRoomListItem.write(value.`value`, buf)
            }
            is RoomListEntriesUpdate.PopFront -> {
                buf.putInt(5)
            }
            is RoomListEntriesUpdate.PopBack -> {
                buf.putInt(6)
            }
            is RoomListEntriesUpdate.Insert -> {
                buf.putInt(7)
                FfiConverterUInt.write(value.`index`, buf)
                FfiConverterTypeRoomListItem.write(value.`value`, buf)
            }
            is RoomListEntriesUpdate.Set -> {
                buf.putInt(8)
                FfiConverterUInt.write(value.`index`, buf)
                FfiConverterTypeRoomListItem.write(value.`value`, buf)
            }
            is RoomListEntriesUpdate.Remove -> {
                buf.putInt(9)
                FfiConverterUInt.write(value.`index`, buf)
            }
            is RoomListEntriesUpdate.Truncate -> {
                buf.putInt(10)
                FfiConverterUInt.write(value.`length`, buf)
            }
            is RoomListEntriesUpdate.Reset -> {
                buf.putInt(11)
                FfiConverterSequenceTypeRoomListItem.write(value.`values`, buf)
            }
        }.let { }
    }
}

/**
 * The same set of list operations as RoomListEntriesUpdate, applied to a list of RoomDescription
 * records.
 */
sealed class RoomDirectorySearchEntryUpdate {
    data class Append(
        val `values`: List<RoomDescription>
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    object Clear : RoomDirectorySearchEntryUpdate()

    data class PushFront(
        val `value`: RoomDescription
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    data class PushBack(
        val `value`: RoomDescription
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    object PopFront : RoomDirectorySearchEntryUpdate()

    object PopBack : RoomDirectorySearchEntryUpdate()

    data class Insert(
        val `index`: kotlin.UInt,
        val `value`: RoomDescription
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    data class Set(
        val `index`: kotlin.UInt,
        val `value`: RoomDescription
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    data class Remove(
        val `index`: kotlin.UInt
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    data class Truncate(
        val `length`: kotlin.UInt
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    data class Reset(
        val `values`: List<RoomDescription>
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    companion object
}

/**
 * Encodes RoomDirectorySearchEntryUpdate with the same tags as the room list updates, but carries
 * RoomDescription records instead of addresses.
 */
object FfiConverterTypeRoomDirectorySearchEntryUpdate : FfiConverterRustBuffer<RoomDirectorySearchEntryUpdate> {
    /**
     * Each RoomDescription is decoded in full, field by field, so no native references are created
     * here.
     */
    override fun read(buf: ByteBuffer): RoomDirectorySearchEntryUpdate = when (buf.getInt()) {
        1 -> RoomDirectorySearchEntryUpdate.Append(
            FfiConverterSequenceTypeRoomDescription.read(buf),
        )
        2 -> RoomDirectorySearchEntryUpdate.Clear
        3 -> RoomDirectorySearchEntryUpdate.PushFront(
            FfiConverterTypeRoomDescription.read(buf),
        )
        4 -> RoomDirectorySearchEntryUpdate.PushBack(
            FfiConverterTypeRoomDescription.read(buf),
        )
        5 -> RoomDirectorySearchEntryUpdate.PopFront
        6 -> RoomDirectorySearchEntryUpdate.PopBack
        7 -> RoomDirectorySearchEntryUpdate.Insert(
            FfiConverterUInt.read(buf),
            FfiConverterTypeRoomDescription.read(buf),
        )
        8 -> RoomDirectorySearchEntryUpdate.Set(
            FfiConverterUInt.read(buf),
            FfiConverterTypeRoomDescription.read(buf),
        )
        9 -> RoomDirectorySearchEntryUpdate.Remove(
            FfiConverterUInt.read(buf),
        )
        10 -> RoomDirectorySearchEntryUpdate.Truncate(
            FfiConverterUInt.read(buf),
        )
        11 -> RoomDirectorySearchEntryUpdate.Reset(
            FfiConverterSequenceTypeRoomDescription.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * The sizes grow with each description's strings, not with a fixed 8 bytes per item.
     */
    override fun allocationSize(value: RoomDirectorySearchEntryUpdate): ULong = when (value) {
        is RoomDirectorySearchEntryUpdate.Append -> 4UL + FfiConverterSequenceTypeRoomDescription.allocationSize(value.`values`)
        is RoomDirectorySearchEntryUpdate.Clear -> 4UL
        is RoomDirectorySearchEntryUpdate.PushFront -> 4UL + FfiConverterTypeRoomDescription.allocationSize(value.`value`)
        is RoomDirectorySearchEntryUpdate.PushBack -> 4UL + FfiConverterTypeRoomDescription.allocationSize(value.`value`)
        is RoomDirectorySearchEntryUpdate.PopFront -> 4UL
        is RoomDirectorySearchEntryUpdate.PopBack -> 4UL
        is RoomDirectorySearchEntryUpdate.Insert -> 4UL + FfiConverterUInt.allocationSize(value.`index`) + FfiConverterTypeRoomDescription.allocationSize(value.`value`)
        is RoomDirectorySearchEntryUpdate.Set -> 4UL + FfiConverterUInt.allocationSize(value.`index`) + FfiConverterTypeRoomDescription.allocationSize(value.`value`)
        is RoomDirectorySearchEntryUpdate.Remove -> 4UL + FfiConverterUInt.allocationSize(value.`index`)
        is RoomDirectorySearchEntryUpdate.Truncate -> 4UL + FfiConverterUInt.allocationSize(value.`length`)
        is RoomDirectorySearchEntryUpdate.Reset -> 4UL + FfiConverterSequenceTypeRoomDescription.allocationSize(value.`values`)
    }

    /**
     * Writes the tag and payload in the order read uses. Insert and Set put the index first.
     */
    override fun write(value: RoomDirectorySearchEntryUpdate, buf: ByteBuffer) {
        when (value) {
            is RoomDirectorySearchEntryUpdate.Append -> {
                buf.putInt(1)
                FfiConverterSequenceTypeRoomDescription.write(value.`values`, buf)
            }
            is RoomDirectorySearchEntryUpdate.Clear -> {
                buf.putInt(2)
            }
            is RoomDirectorySearchEntryUpdate.PushFront -> {
                buf.putInt(3)
                FfiConverterTypeRoomDescription.write(value.`value`, buf)
            }
            is RoomDirectorySearchEntryUpdate.PushBack -> {
                buf.putInt(4)
                FfiConverterTypeRoomDescription.write(value.`value`, buf)
            }
            is RoomDirectorySearchEntryUpdate.PopFront -> {
                buf.putInt(5)
            }
            is RoomDirectorySearchEntryUpdate.PopBack -> {
                buf.putInt(6)
            }
            is RoomDirectorySearchEntryUpdate.Insert -> {
                buf.putInt(7)
                FfiConverterUInt.write(value.`index`, buf)
                FfiConverterTypeRoomDescription.write(value.`value`, buf)
            }
            is RoomDirectorySearchEntryUpdate.Set -> {
                buf.putInt(8)
                FfiConverterUInt.write(value.`index`, buf)
                FfiConverterTypeRoomDescription.write(value.`value`, buf)
            }
            is RoomDirectorySearchEntryUpdate.Remove -> {
                buf.putInt(9)
                FfiConverterUInt.write(value.`index`, buf)
            }
            is RoomDirectorySearchEntryUpdate.Truncate -> {
                buf.putInt(10)
                FfiConverterUInt.write(value.`length`, buf)
            }
            is RoomDirectorySearchEntryUpdate.Reset -> {
                buf.putInt(11)
                FfiConverterSequenceTypeRoomDescription.write(value.`values`, buf)
            }
        }.let { }
    }
}

/**
 * HTTP pusher settings: the required URL, an optional push format and an optional default payload.
 */
data class HttpPusherData (
    var `url`: kotlin.String,
    var `format`: PushFormat?,
    var `defaultPayload`: kotlin.String?
) {
    companion object
}

/**
 * Encodes HTTP pusher data as the URL, then the optional format, then the optional payload.
 */
object FfiConverterTypeHttpPusherData : FfiConverterRustBuffer<HttpPusherData> {
    /**
     * format is read through the optional PushFormat converter, whose only valid value is 1.
     */
    override fun read(buf: ByteBuffer): HttpPusherData = HttpPusherData(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypePushFormat.read(buf),
            FfiConverterOptionalString.read(buf),
    )

    /**
     * Sums the three field sizes.
     */
    override fun allocationSize(value: HttpPusherData) = (
            FfiConverterString.allocationSize(value.`url`) +
            FfiConverterOptionalTypePushFormat.allocationSize(value.`format`) +
            FfiConverterOptionalString.allocationSize(value.`defaultPayload`)
    )

    /**
     * Writes the three fields in read order.
     */
    override fun write(value: HttpPusherData, buf: ByteBuffer) {
        FfiConverterString.write(value.`url`, buf)
        FfiConverterOptionalTypePushFormat.write(value.`format`, buf)
        FfiConverterOptionalString.write(value.`defaultPayload`, buf)
    }
}

/**
 * Push formats. There is a single constant, so it always encodes as 1.
 */
enum class PushFormat {
    EVENT_ID_ONLY;

    companion object
}

/**
 * Encodes PushFormat as a four-byte int.
 */
object FfiConverterTypePushFormat : FfiConverterRustBuffer<PushFormat> {
    /**
     * Any value other than 1 throws.
     */
    override fun read(buf: ByteBuffer) = try {
        PushFormat.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: PushFormat) = 4UL

    /**
     * Always writes 1.
     */
    override fun write(value: PushFormat, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Encodes the client error as a tag followed by its message. Only Generic exists, as tag 1.
 */
object FfiConverterTypeClientError : FfiConverterRustBuffer<ClientException> {
    /**
     * Any tag other than 1 throws RuntimeException instead of returning a ClientException.
     */
    override fun read(buf: ByteBuffer): ClientException = when (buf.getInt()) {
        1 -> ClientException.Generic(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * The size is the tag plus the message string.
     */
    override fun allocationSize(value: ClientException): ULong = when (value) {
        is ClientException.Generic -> 4UL + FfiConverterString.allocationSize(value.`msg`)
    }

    /**
     * Writes tag 1 and then the message.
     */
    override fun write(value: ClientException, buf: ByteBuffer) {
        when (value) {
            is ClientException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`msg`, buf)
            }
        }.let { }
    }
}

/**
 * Maps tags 1 through 7 to ClientBuildException variants, each built from one string.
 */
object FfiConverterTypeClientBuildError : FfiConverterRustBuffer<ClientBuildException> {
    /**
     * Every tag from 1 to 7 reads one string after it. Any other tag throws without reading
     * further.
     */
    override fun read(buf: ByteBuffer): ClientBuildException = when (buf.getInt()) {
        1 -> ClientBuildException.Generic(FfiConverterString.read(buf))
        2 -> ClientBuildException.Sdk(FfiConverterString.read(buf))
        3 -> ClientBuildException.WellKnownDeserializationException(FfiConverterString.read(buf))
        4 -> ClientBuildException.WellKnownLookupFailed(FfiConverterString.read(buf))
        5 -> ClientBuildException.SlidingSyncNotAvailable(FfiConverterString.read(buf))
        6 -> ClientBuildException.ServerUnreachable(FfiConverterString.read(buf))
        7 -> ClientBuildException.InvalidServerName(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: ClientBuildException): ULong = when (value) {
        is ClientBuildException.Generic -> 4UL
        is ClientBuildException.Sdk -> 4UL
        is ClientBuildException.WellKnownDeserializationException -> 4UL
        is ClientBuildException.WellKnownLookupFailed -> 4UL
        is ClientBuildException.SlidingSyncNotAvailable -> 4UL
        is ClientBuildException.ServerUnreachable -> 4UL
        is ClientBuildException.InvalidServerName -> 4UL
    }

    override fun write(value: ClientBuildException, buf: ByteBuffer) {
        when (value) {
            is ClientBuildException.Generic -> buf.putInt(1)
            is ClientBuildException.Sdk -> buf.putInt(2)
            is ClientBuildException.WellKnownDeserializationException -> buf.putInt(3)
            is ClientBuildException.WellKnownLookupFailed -> buf.putInt(4)
            is ClientBuildException.SlidingSyncNotAvailable -> buf.putInt(5)
            is ClientBuildException.ServerUnreachable -> buf.putInt(6)
            is ClientBuildException.InvalidServerName -> buf.putInt(7)
        }.let { }
    }
}

/**
 * Encodes the focus-event error as a tag: 1 EventNotFound with an event id, 2 InvalidEventId with
 * the id and the error text, 3 Other with a message.
 */
object FfiConverterTypeFocusEventError : FfiConverterRustBuffer<FocusEventException> {
    /**
     * For tag 2, the event id is read before the error text. Both are strings, so only this order
     * separates them.
     */
    override fun read(buf: ByteBuffer): FocusEventException = when (buf.getInt()) {
        1 -> FocusEventException.EventNotFound(
            FfiConverterString.read(buf),
        )
        2 -> FocusEventException.InvalidEventId(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
        3 -> FocusEventException.Other(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each arm is the tag plus its strings.
     */
    override fun allocationSize(value: FocusEventException): ULong = when (value) {
        is FocusEventException.EventNotFound -> 4UL + FfiConverterString.allocationSize(value.`eventId`)
        is FocusEventException.InvalidEventId -> 4UL + FfiConverterString.allocationSize(value.`eventId`) + FfiConverterString.allocationSize(value.`err`)
        is FocusEventException.Other -> 4UL + FfiConverterString.allocationSize(value.`msg`)
    }

    /**
     * Writes the tag, then the strings in the order read expects.
     */
    override fun write(value: FocusEventException, buf: ByteBuffer) {
        when (value) {
            is FocusEventException.EventNotFound -> {
                buf.putInt(1)
                FfiConverterString.write(value.`eventId`, buf)
            }
            is FocusEventException.InvalidEventId -> {
                buf.putInt(2)
                FfiConverterString.write(value.`eventId`, buf)
                FfiConverterString.write(value.`err`, buf)
            }
            is FocusEventException.Other -> {
                buf.putInt(3)
                FfiConverterString.write(value.`msg`, buf)
            }
        }.let { }
    }
}

/**
 * Maps tag 1 to QrCodeDecodeException.Crypto, built from one string; any other tag throws.
 */
object FfiConverterTypeQrCodeDecodeError : FfiConverterRustBuffer<QrCodeDecodeException> {
    /**
     * Reads one string after tag 1.
     */
    override fun read(buf: ByteBuffer): QrCodeDecodeException = when (buf.getInt()) {
        1 -> QrCodeDecodeException.Crypto(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: QrCodeDecodeException): ULong = when (value) {
        is QrCodeDecodeException.Crypto -> 4UL
    }

    override fun write(value: QrCodeDecodeException, buf: ByteBuffer) {
        when (value) {
            is QrCodeDecodeException.Crypto -> buf.putInt(1)
        }.let { }
    }
}

/**
 * Notification settings errors. Each variant's message getter builds its text from its own fields.
 */
sealed class NotificationSettingsException : kotlin.Exception() {
    /**
     * The message is "msg=" followed by the text; for example, Generic("x").message is "msg=x".
     */
    class Generic(val `msg`: kotlin.String) : NotificationSettingsException() {
        override val message
            get() = "msg=${ `msg` }"
    }

    class InvalidParameter(val `msg`: kotlin.String) : NotificationSettingsException() {
        override val message
            get() = "msg=${ `msg` }"
    }

    /**
     * The message takes the form roomId=..., naming the room id that was rejected.
     */
    class InvalidRoomId(val `roomId`: kotlin.String) : NotificationSettingsException() {
        override val message
            get() = "roomId=${ `roomId` }"
    }

    /**
     * The message takes the form ruleId=..., naming the push rule that was not found.
     */
    class RuleNotFound(val `ruleId`: kotlin.String) : NotificationSettingsException() {
        override val message
            get() = "ruleId=${ `ruleId` }"
    }

    /**
     * The variants with no fields report an empty message string rather than null, so callers can
     * tell them apart only by their class.
     */
    class UnableToAddPushRule() : NotificationSettingsException() {
        override val message
            get() = ""
    }

    class UnableToRemovePushRule() : NotificationSettingsException() {
        override val message
            get() = ""
    }

    class UnableToSavePushRules() : NotificationSettingsException() {
        override val message
            get() = ""
    }

    class UnableToUpdatePushRule() : NotificationSettingsException() {
        override val message
            get() = ""
    }

    /**
     * Turns the error buffer of a failed native call into one of these exceptions by passing it to
     * the NotificationSettings error converter.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<NotificationSettingsException> {
        override fun lift(error_buf: RustBuffer.ByValue): NotificationSettingsException = FfiConverterTypeNotificationSettingsError.lift(error_buf)
    }
}

/**
 * OIDC errors. Unlike the errors above, each variant passes its message to the Exception
 * constructor, so getMessage returns it directly.
 */
sealed class OidcException(message: String) : kotlin.Exception(message) {
    class NotSupported(message: String) : OidcException(message)

    class MetadataInvalid(message: String) : OidcException(message)

    class RegistrationsPathInvalid(message: String) : OidcException(message)

    class CallbackUrlInvalid(message: String) : OidcException(message)

    class Cancelled(message: String) : OidcException(message)

    class Generic(message: String) : OidcException(message)

    /**
     * Lifts the error buffer of a failed call through the OIDC error converter.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<OidcException> {
        override fun lift(error_buf: RustBuffer.ByValue): OidcException = FfiConverterTypeOidcError.lift(error_buf)
    }
}

/**
 * QR login errors. None of the variants carries data, and each reports an empty message.
 */
sealed class HumanQrLoginException : kotlin.Exception() {
    class Cancelled() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    class ConnectionInsecure() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    class Declined() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    class LinkingNotSupported() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    class Expired() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    class OtherDeviceNotSignedIn() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    class Unknown() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    class OidcMetadataInvalid() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    class SlidingSyncNotAvailable() : HumanQrLoginException() {
        override val message
            get() = ""
    }

    /**
     * Lifts the error buffer of a failed call through FfiConverterTypeHumanQrLoginError below.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<HumanQrLoginException> {
        override fun lift(error_buf: RustBuffer.ByValue): HumanQrLoginException = FfiConverterTypeHumanQrLoginError.lift(error_buf)
    }
}

/**
 * Encodes QR login errors as tags 1 to 9 in declaration order, with nothing after the tag.
 */
object FfiConverterTypeHumanQrLoginError : FfiConverterRustBuffer<HumanQrLoginException> {
    /**
     * Each read builds a new exception instance instead of reusing one, so each thrown error gets
     * its own stack trace.
     */
    override fun read(buf: ByteBuffer): HumanQrLoginException = when (buf.getInt()) {
        1 -> HumanQrLoginException.Cancelled()
        2 -> HumanQrLoginException.ConnectionInsecure()
        3 -> HumanQrLoginException.Declined()
        4 -> HumanQrLoginException.LinkingNotSupported()
        5 -> HumanQrLoginException.Expired()
        6 -> HumanQrLoginException.OtherDeviceNotSignedIn()
        7 -> HumanQrLoginException.Unknown()
        8 -> HumanQrLoginException.OidcMetadataInvalid()
        9 -> HumanQrLoginException.SlidingSyncNotAvailable()
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Every variant is the 4-byte tag alone.
     */
    override fun allocationSize(value: HumanQrLoginException): ULong = when (value) {
        is HumanQrLoginException.Cancelled -> 4UL
        is HumanQrLoginException.ConnectionInsecure -> 4UL
        is HumanQrLoginException.Declined -> 4UL
        is HumanQrLoginException.LinkingNotSupported -> 4UL
        is HumanQrLoginException.Expired -> 4UL
        is HumanQrLoginException.OtherDeviceNotSignedIn -> 4UL
        is HumanQrLoginException.Unknown -> 4UL
        is HumanQrLoginException.OidcMetadataInvalid -> 4UL
        is HumanQrLoginException.SlidingSyncNotAvailable -> 4UL
    }

    /**
     * Writes only the tag. The numbering must match read; for example, Expired is 5 in both.
     */
    override fun write(value: HumanQrLoginException, buf: ByteBuffer) {
        when (value) {
            is HumanQrLoginException.Cancelled -> {
                buf.putInt(1)
            }
            is HumanQrLoginException.ConnectionInsecure -> {
                buf.putInt(2)
            }
            is HumanQrLoginException.Declined -> {
                buf.putInt(3)
            }
            is HumanQrLoginException.LinkingNotSupported -> {
                buf.putInt(4)
            }
            is HumanQrLoginException.Expired -> {
                buf.putInt(5)
            }
            is HumanQrLoginException.OtherDeviceNotSignedIn -> {
                buf.putInt(6)
            }
            is HumanQrLoginException.Unknown -> {
                buf.putInt(7)
            }
            is HumanQrLoginException.OidcMetadataInvalid -> {
                buf.putInt(8)
            }
            is HumanQrLoginException.SlidingSyncNotAvailable -> {
                buf.putInt(9)
            }
        }.let { }
    }
}

/**
 * SSO errors. Each variant passes its message to the Exception constructor.
 */
sealed class SsoException(message: String) : kotlin.Exception(message) {
    class CallbackUrlInvalid(message: String) : SsoException(message)

    class LoginWithTokenFailed(message: String) : SsoException(message)

    class Generic(message: String) : SsoException(message)

    /**
     * Lifts the error buffer of a failed call through FfiConverterTypeSsoError below.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<SsoException> {
        override fun lift(error_buf: RustBuffer.ByValue): SsoException = FfiConverterTypeSsoError.lift(error_buf)
    }
}

/**
 * Maps tags 1 to 3 to SSO errors, each built from one message string.
 */
object FfiConverterTypeSsoError : FfiConverterRustBuffer<SsoException> {
    /**
     * Each valid tag reads one string. Tag 3 is Generic; anything outside 1 to 3 throws.
     */
    override fun read(buf: ByteBuffer): SsoException = when (buf.getInt()) {
        1 -> SsoException.CallbackUrlInvalid(FfiConverterString.read(buf))
        2 -> SsoException.LoginWithTokenFailed(FfiConverterString.read(buf))
        3 -> SsoException.Generic(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: SsoException): ULong = when (value) {
        is SsoException.CallbackUrlInvalid -> 4UL
        is SsoException.LoginWithTokenFailed -> 4UL
        is SsoException.Generic -> 4UL
    }

    override fun write(value: SsoException, buf: ByteBuffer) {
        when (value) {
            is SsoException.CallbackUrlInvalid -> buf.putInt(1)
            is SsoException.LoginWithTokenFailed -> buf.putInt(2)
            is SsoException.Generic -> buf.putInt(3)
        }.let { }
    }
}

/**
 * Steady-state backup errors. The three variants carry no data and report empty messages.
 */
sealed class SteadyStateException : kotlin.Exception() {
    class BackupDisabled() : SteadyStateException() {
        override val message
            get() = ""
    }

    class Connection() : SteadyStateException() {
        override val message
            get() = ""
    }

    class Lagged() : SteadyStateException() {
        override val message
            get() = ""
    }

    /**
     * Lifts the error buffer of a failed call through FfiConverterTypeSteadyStateError below.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<SteadyStateException> {
        override fun lift(error_buf: RustBuffer.ByValue): SteadyStateException = FfiConverterTypeSteadyStateError.lift(error_buf)
    }
}

/**
 * Encodes steady-state errors as the tags 1 to 3 alone.
 */
object FfiConverterTypeSteadyStateError : FfiConverterRustBuffer<SteadyStateException> {
    /**
     * Each read creates a new exception object for that tag.
     */
    override fun read(buf: ByteBuffer): SteadyStateException = when (buf.getInt()) {
        1 -> SteadyStateException.BackupDisabled()
        2 -> SteadyStateException.Connection()
        3 -> SteadyStateException.Lagged()
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Every variant is the 4-byte tag alone.
     */
    override fun allocationSize(value: SteadyStateException): ULong = when (value) {
        is SteadyStateException.BackupDisabled -> 4UL
        is SteadyStateException.Connection -> 4UL
        is SteadyStateException.Lagged -> 4UL
    }

    /**
     * Writes 1, 2 or 3 in the same order that read maps.
     */
    override fun write(value: SteadyStateException, buf: ByteBuffer) {
        when (value) {
            is SteadyStateException.BackupDisabled -> {
                buf.putInt(1)
            }
            is SteadyStateException.Connection -> {
                buf.putInt(2)
            }
            is SteadyStateException.Lagged -> {
                buf.putInt(3)
            }
        }.let { }
    }
}

/**
 * Encodes room list errors as tags 1 to 9. InputCannotBeApplied has no data; each of the others
 * carries one string, named error, roomName or listName depending on the variant.
 */
object FfiConverterTypeRoomListError : FfiConverterRustBuffer<RoomListException> {
    /**
     * Only tag 1 reads nothing after itself. Tags 2 to 9 each read exactly one string.
     */
    override fun read(buf: ByteBuffer): RoomListException = when (buf.getInt()) {
        1 -> RoomListException.InputCannotBeApplied()
        2 -> RoomListException.InvalidRoomId(
            FfiConverterString.read(buf),
        )
        3 -> RoomListException.RoomNotFound(
            FfiConverterString.read(buf),
        )
        4 -> RoomListException.TimelineAlreadyExists(
            FfiConverterString.read(buf),
        )
        5 -> RoomListException.TimelineNotInitialized(
            FfiConverterString.read(buf),
        )
        6 -> RoomListException.InitializingTimeline(
            FfiConverterString.read(buf),
        )
        7 -> RoomListException.EventCache(
            FfiConverterString.read(buf),
        )
        8 -> RoomListException.SlidingSync(
            FfiConverterString.read(buf),
        )
        9 -> RoomListException.UnknownList(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * InputCannotBeApplied is the tag alone; each of the others adds its string.
     */
    override fun allocationSize(value: RoomListException): ULong = when (value) {
        is RoomListException.InputCannotBeApplied -> 4UL
        is RoomListException.InvalidRoomId -> 4UL + FfiConverterString.allocationSize(value.`error`)
        is RoomListException.RoomNotFound -> 4UL + FfiConverterString.allocationSize(value.`roomName`)
        is RoomListException.TimelineAlreadyExists -> 4UL + FfiConverterString.allocationSize(value.`roomName`)
        is RoomListException.TimelineNotInitialized -> 4UL + FfiConverterString.allocationSize(value.`roomName`)
        is RoomListException.InitializingTimeline -> 4UL + FfiConverterString.allocationSize(value.`error`)
        is RoomListException.EventCache -> 4UL + FfiConverterString.allocationSize(value.`error`)
        is RoomListException.SlidingSync -> 4UL + FfiConverterString.allocationSize(value.`error`)
        is RoomListException.UnknownList -> 4UL + FfiConverterString.allocationSize(value.`listName`)
    }

    /**
     * Writes the tag and, where there is one, the string, in step with read.
     */
    override fun write(value: RoomListException, buf: ByteBuffer) {
        when (value) {
            is RoomListException.InputCannotBeApplied -> {
                buf.putInt(1)
            }
            is RoomListException.InvalidRoomId -> {
                buf.putInt(2)
                FfiConverterString.write(value.`error`, buf)
            }
            is RoomListException.RoomNotFound -> {
                buf.putInt(3)
                FfiConverterString.write(value.`roomName`, buf)
            }
            is RoomListException.TimelineAlreadyExists -> {
                buf.putInt(4)
                FfiConverterString.write(value.`roomName`, buf)
            }
            is RoomListException.TimelineNotInitialized -> {
                buf.putInt(5)
                FfiConverterString.write(value.`roomName`, buf)
            }
            is RoomListException.InitializingTimeline -> {
                buf.putInt(6)
                FfiConverterString.write(value.`error`, buf)
            }
            is RoomListException.EventCache -> {
                buf.putInt(7)
                FfiConverterString.write(value.`error`, buf)
            }
            is RoomListException.SlidingSync -> {
                buf.putInt(8)
                FfiConverterString.write(value.`error`, buf)
            }
            is RoomListException.UnknownList -> {
                buf.putInt(9)
                FfiConverterString.write(value.`listName`, buf)
            }
        }.let { }
    }
}

/**
 * Passes Client objects as raw 8-byte addresses. lower and write give the other side a clone,
 * while lift and read adopt the given address into a new wrapper.
 */
object FfiConverterTypeClient : FfiConverter<Client, Pointer> {
    /**
     * Hands out a clone, not the wrapper's own pointer.
     */
    override fun lower(value: Client): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Client = Client(value)

    /**
     * Reads an 8-byte address and wraps it.
     */
    override fun read(buf: ByteBuffer): Client = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: Client) = 8UL

    override fun write(value: Client, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves ClientBuilder objects across as addresses in the same way as the Client converter.
 */
object FfiConverterTypeClientBuilder : FfiConverter<ClientBuilder, Pointer> {
    override fun lower(value: ClientBuilder): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ClientBuilder = ClientBuilder(value)

    override fun read(buf: ByteBuffer): ClientBuilder = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: ClientBuilder) = 8UL

    override fun write(value: ClientBuilder, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves Encryption objects across as 8-byte addresses, cloning on the way out.
 */
object FfiConverterTypeEncryption : FfiConverter<Encryption, Pointer> {
    override fun lower(value: Encryption): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Encryption = Encryption(value)

    override fun read(buf: ByteBuffer): Encryption = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: Encryption) = 8UL

    override fun write(value: Encryption, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves EventTimelineItem objects across as addresses. RoomInfo's optional latestEvent goes
 * through this converter.
 */
object FfiConverterTypeEventTimelineItem : FfiConverter<EventTimelineItem, Pointer> {
    override fun lower(value: EventTimelineItem): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): EventTimelineItem = EventTimelineItem(value)

    override fun read(buf: ByteBuffer): EventTimelineItem = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: EventTimelineItem) = 8UL

    override fun write(value: EventTimelineItem, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves Room objects across as 8-byte addresses.
 */
object FfiConverterTypeRoom : FfiConverter<Room, Pointer> {
    override fun lower(value: Room): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Room = Room(value)

    override fun read(buf: ByteBuffer): Room = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: Room) = 8UL

    override fun write(value: Room, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves Timeline objects across as 8-byte addresses.
 */
object FfiConverterTypeTimeline : FfiConverter<Timeline, Pointer> {
    override fun lower(value: Timeline): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Timeline = Timeline(value)

    override fun read(buf: ByteBuffer): Timeline = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: Timeline) = 8UL

    override fun write(value: Timeline, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves TaskHandle objects across as addresses. A lifted handle registers a clean action that
 * frees the native task handle, as the TaskHandle class below shows.
 */
object FfiConverterTypeTaskHandle : FfiConverter<TaskHandle, Pointer> {
    /**
     * A clone leaves the caller's handle usable; the receiving side gets its own reference.
     */
    override fun lower(value: TaskHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TaskHandle = TaskHandle(value)

    override fun read(buf: ByteBuffer): TaskHandle = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: TaskHandle) = 8UL

    override fun write(value: TaskHandle, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves RoomListItem objects across as addresses. Each one read inside a RoomListEntriesUpdate
 * becomes a new wrapper.
 */
object FfiConverterTypeRoomListItem : FfiConverter<RoomListItem, Pointer> {
    override fun lower(value: RoomListItem): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomListItem = RoomListItem(value)

    override fun read(buf: ByteBuffer): RoomListItem = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomListItem) = 8UL

    override fun write(value: RoomListItem, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves SyncService objects across as addresses. This is what
 * NotificationProcessSetup.SingleProcess would carry.
 */
object FfiConverterTypeSyncService : FfiConverter<SyncService, Pointer> {
    override fun lower(value: SyncService): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SyncService = SyncService(value)

    override fun read(buf: ByteBuffer): SyncService = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SyncService) = 8UL

    override fun write(value: SyncService, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves SyncServiceBuilder objects across as 8-byte addresses.
 */
object FfiConverterTypeSyncServiceBuilder : FfiConverter<SyncServiceBuilder, Pointer> {
    override fun lower(value: SyncServiceBuilder): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SyncServiceBuilder = SyncServiceBuilder(value)

    override fun read(buf: ByteBuffer): SyncServiceBuilder = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SyncServiceBuilder) = 8UL

    override fun write(value: SyncServiceBuilder, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves SessionVerificationController objects across as 8-byte addresses.
 */
object FfiConverterTypeSessionVerificationController : FfiConverter<SessionVerificationController, Pointer> {
    override fun lower(value: SessionVerificationController): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SessionVerificationController = SessionVerificationController(value)

    override fun read(buf: ByteBuffer): SessionVerificationController = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SessionVerificationController) = 8UL

    override fun write(value: SessionVerificationController, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves RoomMembersIterator objects across as 8-byte addresses.
 */
object FfiConverterTypeRoomMembersIterator : FfiConverter<RoomMembersIterator, Pointer> {
    override fun lower(value: RoomMembersIterator): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomMembersIterator = RoomMembersIterator(value)

    override fun read(buf: ByteBuffer): RoomMembersIterator = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomMembersIterator) = 8UL

    override fun write(value: RoomMembersIterator, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves SendAttachmentJoinHandle objects across as 8-byte addresses.
 */
object FfiConverterTypeSendAttachmentJoinHandle : FfiConverter<SendAttachmentJoinHandle, Pointer> {
    override fun lower(value: SendAttachmentJoinHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SendAttachmentJoinHandle = SendAttachmentJoinHandle(value)

    override fun read(buf: ByteBuffer): SendAttachmentJoinHandle = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SendAttachmentJoinHandle) = 8UL

    override fun write(value: SendAttachmentJoinHandle, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves SendHandle objects across as 8-byte addresses.
 */
object FfiConverterTypeSendHandle : FfiConverter<SendHandle, Pointer> {
    override fun lower(value: SendHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SendHandle = SendHandle(value)

    override fun read(buf: ByteBuffer): SendHandle = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SendHandle) = 8UL

    override fun write(value: SendHandle, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves MediaFileHandle objects across as 8-byte addresses.
 */
object FfiConverterTypeMediaFileHandle : FfiConverter<MediaFileHandle, Pointer> {
    override fun lower(value: MediaFileHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): MediaFileHandle = MediaFileHandle(value)

    override fun read(buf: ByteBuffer): MediaFileHandle = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: MediaFileHandle) = 8UL

    override fun write(value: MediaFileHandle, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves RoomDirectorySearch objects across as 8-byte addresses.
 */
object FfiConverterTypeRoomDirectorySearch : FfiConverter<RoomDirectorySearch, Pointer> {
    override fun lower(value: RoomDirectorySearch): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomDirectorySearch = RoomDirectorySearch(value)

    override fun read(buf: ByteBuffer): RoomDirectorySearch = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomDirectorySearch) = 8UL

    override fun write(value: RoomDirectorySearch, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves SsoHandler objects across as 8-byte addresses.
 */
object FfiConverterTypeSsoHandler : FfiConverter<SsoHandler, Pointer> {
    override fun lower(value: SsoHandler): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SsoHandler = SsoHandler(value)

    override fun read(buf: ByteBuffer): SsoHandler = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SsoHandler) = 8UL

    override fun write(value: SsoHandler, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves RoomMessageEventContentWithoutRelation objects across as 8-byte addresses.
 */
object FfiConverterTypeRoomMessageEventContentWithoutRelation : FfiConverter<RoomMessageEventContentWithoutRelation, Pointer> {
    override fun lower(value: RoomMessageEventContentWithoutRelation): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomMessageEventContentWithoutRelation = RoomMessageEventContentWithoutRelation(value)

    override fun read(buf: ByteBuffer): RoomMessageEventContentWithoutRelation = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomMessageEventContentWithoutRelation) = 8UL

    override fun write(value: RoomMessageEventContentWithoutRelation, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves TimelineEvent objects across as addresses. NotificationEvent.Timeline holds one of these
 * wrappers.
 */
object FfiConverterTypeTimelineEvent : FfiConverter<TimelineEvent, Pointer> {
    override fun lower(value: TimelineEvent): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TimelineEvent = TimelineEvent(value)

    override fun read(buf: ByteBuffer): TimelineEvent = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: TimelineEvent) = 8UL

    override fun write(value: TimelineEvent, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves MediaSource objects across as addresses. Every media content record converter above uses
 * this one for its source field.
 */
object FfiConverterTypeMediaSource : FfiConverter<MediaSource, Pointer> {
    /**
     * Each lower makes a new clone, so writing the same record twice produces two native
     * references.
     */
    override fun lower(value: MediaSource): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): MediaSource = MediaSource(value)

    override fun read(buf: ByteBuffer): MediaSource = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: MediaSource) = 8UL

    override fun write(value: MediaSource, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves RoomPreview objects across as 8-byte addresses.
 */
object FfiConverterTypeRoomPreview : FfiConverter<RoomPreview, Pointer> {
    override fun lower(value: RoomPreview): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomPreview = RoomPreview(value)

    override fun read(buf: ByteBuffer): RoomPreview = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomPreview) = 8UL

    override fun write(value: RoomPreview, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves RoomPowerLevels objects across as 8-byte addresses.
 */
object FfiConverterTypeRoomPowerLevels : FfiConverter<RoomPowerLevels, Pointer> {
    override fun lower(value: RoomPowerLevels): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomPowerLevels = RoomPowerLevels(value)

    override fun read(buf: ByteBuffer): RoomPowerLevels = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomPowerLevels) = 8UL

    override fun write(value: RoomPowerLevels, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves QrCodeData objects across as 8-byte addresses.
 */
object FfiConverterTypeQrCodeData : FfiConverter<QrCodeData, Pointer> {
    override fun lower(value: QrCodeData): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): QrCodeData = QrCodeData(value)

    override fun read(buf: ByteBuffer): QrCodeData = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: QrCodeData) = 8UL

    override fun write(value: QrCodeData, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Moves RoomListDynamicEntriesController objects across as addresses. This is the controller half
 * of RoomListEntriesWithDynamicAdaptersResult.
 */
object FfiConverterTypeRoomListDynamicEntriesController : FfiConverter<RoomListDynamicEntriesController, Pointer> {
    override fun lower(value: RoomListDynamicEntriesController): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomListDynamicEntriesController = RoomListDynamicEntriesController(value)

    override fun read(buf: ByteBuffer): RoomListDynamicEntriesController = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomListDynamicEntriesController) = 8UL

    override fun write(value: RoomListDynamicEntriesController, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * Converts ClientDelegate implementations to handles through the shared callback-interface
 * converter, without overriding anything.
 */
object FfiConverterTypeClientDelegate : FfiConverterCallbackInterface<ClientDelegate>()

/**
 * Listener for backup state, passed to native code as a handle by the converter that follows it.
 */
interface BackupStateListener {
    companion object
}

/**
 * Converts BackupStateListener implementations to handles.
 */
object FfiConverterTypeBackupStateListener : FfiConverterCallbackInterface<BackupStateListener>()

/**
 * Listener for steady backup state, passed as a handle.
 */
interface BackupSteadyStateListener {
    companion object
}

/**
 * Converts BackupSteadyStateListener implementations to handles.
 */
object FfiConverterTypeBackupSteadyStateListener : FfiConverterCallbackInterface<BackupSteadyStateListener>()

/**
 * Session delegate, passed as a handle.
 */
interface ClientSessionDelegate {
    companion object
}

/**
 * Converts ClientSessionDelegate implementations to handles.
 */
object FfiConverterTypeClientSessionDelegate : FfiConverterCallbackInterface<ClientSessionDelegate>()

/**
 * Listener for recovery progress, passed as a handle.
 */
interface EnableRecoveryProgressListener {
    companion object
}

/**
 * Converts EnableRecoveryProgressListener implementations to handles.
 */
object FfiConverterTypeEnableRecoveryProgressListener : FfiConverterCallbackInterface<EnableRecoveryProgressListener>()

/**
 * Listener for ignored users, passed as a handle.
 */
interface IgnoredUsersListener {
    companion object
}

/**
 * Converts IgnoredUsersListener implementations to handles.
 */
object FfiConverterTypeIgnoredUsersListener : FfiConverterCallbackInterface<IgnoredUsersListener>()

/**
 * Notification settings delegate, passed as a handle.
 */
interface NotificationSettingsDelegate {
    companion object
}

/**
 * Converts NotificationSettingsDelegate implementations to handles.
 */
object FfiConverterTypeNotificationSettingsDelegate : FfiConverterCallbackInterface<NotificationSettingsDelegate>()

/**
 * Listener for pagination status, passed as a handle.
 */
interface PaginationStatusListener {
    companion object
}

/**
 * Converts PaginationStatusListener implementations to handles.
 */
object FfiConverterTypePaginationStatusListener : FfiConverterCallbackInterface<PaginationStatusListener>()

/**
 * Progress watcher, passed as a handle.
 */
interface ProgressWatcher {
    companion object
}

/**
 * Converts ProgressWatcher implementations to handles.
 */
object FfiConverterTypeProgressWatcher : FfiConverterCallbackInterface<ProgressWatcher>()

/**
 * Listener for QR login progress, passed as a handle.
 */
interface QrLoginProgressListener {
    companion object
}

/**
 * Converts QrLoginProgressListener implementations to handles.
 */
object FfiConverterTypeQrLoginProgressListener : FfiConverterCallbackInterface<QrLoginProgressListener>()

/**
 * Listener for recovery state, passed as a handle.
 */
interface RecoveryStateListener {
    companion object
}

/**
 * Converts RecoveryStateListener implementations to handles.
 */
object FfiConverterTypeRecoveryStateListener : FfiConverterCallbackInterface<RecoveryStateListener>()

/**
 * Listener for room directory search entries, passed as a handle. It would receive
 * RoomDirectorySearchEntryUpdate values.
 */
interface RoomDirectorySearchEntriesListener {
    companion object
}

/**
 * Converts RoomDirectorySearchEntriesListener implementations to handles.
 */
object FfiConverterTypeRoomDirectorySearchEntriesListener : FfiConverterCallbackInterface<RoomDirectorySearchEntriesListener>()

/**
 * Listener for room info, passed as a handle.
 */
interface RoomInfoListener {
    companion object
}

/**
 * Converts RoomInfoListener implementations to handles.
 */
object FfiConverterTypeRoomInfoListener : FfiConverterCallbackInterface<RoomInfoListener>()

/**
 * Listener for room list entries, passed as a handle.
 */
interface RoomListEntriesListener {
    companion object
}

/**
 * Converts RoomListEntriesListener implementations to handles.
 */
object FfiConverterTypeRoomListEntriesListener : FfiConverterCallbackInterface<RoomListEntriesListener>()

/**
 * Listener for room list loading state, passed as a handle.
 */
interface RoomListLoadingStateListener {
    companion object
}

/**
 * Converts RoomListLoadingStateListener implementations to handles.
 */
object FfiConverterTypeRoomListLoadingStateListener : FfiConverterCallbackInterface<RoomListLoadingStateListener>()

/**
 * Listener for room list service state, passed as a handle.
 */
interface RoomListServiceStateListener {
    companion object
}

/**
 * Converts RoomListServiceStateListener implementations to handles.
 */
object FfiConverterTypeRoomListServiceStateListener : FfiConverterCallbackInterface<RoomListServiceStateListener>()

/**
 * Listener for the room list sync indicator, passed as a handle.
 */
interface RoomListServiceSyncIndicatorListener {
    companion object
}

/**
 * Converts RoomListServiceSyncIndicatorListener implementations to handles.
 */
object FfiConverterTypeRoomListServiceSyncIndicatorListener : FfiConverterCallbackInterface<RoomListServiceSyncIndicatorListener>()

/**
 * The only callback converter here that overrides lower. It touches the TimelineListener callback
 * object before handing out a handle.
 */
object FfiConverterTypeTimelineListener : FfiConverterCallbackInterface<TimelineListener>() {
    /**
     * Returns the same handle as the base converter; the only extra step happens before that.
     */
    override fun lower(value: TimelineListener): Long {
        // The value is discarded, so this line is there only for the side effect of the access: it
        // initialises the uniffiCallbackInterfaceTimelineListener object, plus whatever reading
        // registered does, before any handle is passed on. Removing it would skip that
        // initialisation on this path.
        uniffiCallbackInterfaceTimelineListener.registered
        return super.lower(value)
    }
}

/**
 * Listener for verification state, passed as a handle.
 */
interface VerificationStateListener {
    companion object
}

/**
 * Converts VerificationStateListener implementations to handles.
 */
object FfiConverterTypeVerificationStateListener : FfiConverterCallbackInterface<VerificationStateListener>()

/**
 * Listener for typing notifications, passed as a handle.
 */
interface TypingNotificationsListener {
    companion object
}

/**
 * Converts TypingNotificationsListener implementations to handles.
 */
object FfiConverterTypeTypingNotificationsListener : FfiConverterCallbackInterface<TypingNotificationsListener>()

/**
 * Listener for send queue room errors, passed as a handle.
 */
interface SendQueueRoomErrorListener {
    companion object
}

/**
 * Converts SendQueueRoomErrorListener implementations to handles.
 */
object FfiConverterTypeSendQueueRoomErrorListener : FfiConverterCallbackInterface<SendQueueRoomErrorListener>()

/**
 * Homeserver login capabilities: the URL plus whether password and OIDC login are supported.
 */
data class HomeserverLoginDetails (
    var `url`: kotlin.String,
    var `supportsPasswordLogin`: kotlin.Boolean,
    var `supportsOidcLogin`: kotlin.Boolean
) {
    companion object
}

/**
 * Encodes login details as the URL followed by two Booleans.
 */
object FfiConverterTypeHomeserverLoginDetails : FfiConverterRustBuffer<HomeserverLoginDetails> {
    /**
     * supportsPasswordLogin is read before supportsOidcLogin. The two Booleans are told apart only
     * by their position.
     */
    override fun read(buf: ByteBuffer): HomeserverLoginDetails = HomeserverLoginDetails(
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
    )

    /**
     * Sums the size of the URL string and the two Booleans.
     */
    override fun allocationSize(value: HomeserverLoginDetails) = (
            FfiConverterString.allocationSize(value.`url`) +
            FfiConverterBoolean.allocationSize(value.`supportsPasswordLogin`) +
            FfiConverterBoolean.allocationSize(value.`supportsOidcLogin`)
    )

    /**
     * Writes the URL, then the password flag, then the OIDC flag.
     */
    override fun write(value: HomeserverLoginDetails, buf: ByteBuffer) {
        FfiConverterString.write(value.`url`, buf)
        FfiConverterBoolean.write(value.`supportsPasswordLogin`, buf)
        FfiConverterBoolean.write(value.`supportsOidcLogin`, buf)
    }
}

/**
 * Mentions in a message: the list of mentioned user ids and whether the whole room is mentioned.
 */
data class Mentions (
    var `userIds`: List<kotlin.String>,
    var `room`: kotlin.Boolean
) {
    companion object
}

/**
 * Encodes mentions as a string sequence followed by the room flag.
 */
object FfiConverterTypeMentions : FfiConverterRustBuffer<Mentions> {
    /**
     * Every user id is read before the flag. An empty list still has its length encoded by the
     * sequence converter.
     */
    override fun read(buf: ByteBuffer): Mentions = Mentions(
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
    )

    /**
     * Sums the sequence size and the size of the Boolean.
     */
    override fun allocationSize(value: Mentions) = (
            FfiConverterSequenceString.allocationSize(value.`userIds`) +
            FfiConverterBoolean.allocationSize(value.`room`)
    )

    /**
     * Writes the ids and then the flag.
     */
    override fun write(value: Mentions, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.`userIds`, buf)
        FfiConverterBoolean.write(value.`room`, buf)
    }
}

/**
 * A parsed Matrix identifier: a user, a room, a room alias, or an event located by room id or by
 * alias.
 */
sealed class MatrixId {
    data class User(
        val `id`: kotlin.String
    ) : MatrixId() {
        companion object
    }

    data class Room(
        val `id`: kotlin.String
    ) : MatrixId() {
        companion object
    }

    data class RoomAlias(
        val `alias`: kotlin.String
    ) : MatrixId() {
        companion object
    }

    /**
     * Holds the room id first and then the event id, the order the converter reads them in.
     */
    data class EventOnRoomId(
        val `roomId`: kotlin.String,
        val `eventId`: kotlin.String
    ) : MatrixId() {
        companion object
    }

    data class EventOnRoomAlias(
        val `alias`: kotlin.String,
        val `eventId`: kotlin.String
    ) : MatrixId() {
        companion object
    }

    companion object
}

/**
 * Encodes MatrixId as a tag from 1 to 5 followed by one or two strings.
 */
object FfiConverterTypeMatrixId : FfiConverterRustBuffer<MatrixId> {
    /**
     * Tags 4 and 5 each read two strings, the room id or alias first and the event id second. Tags
     * 1 to 3 read one string.
     */
    override fun read(buf: ByteBuffer): MatrixId = when (buf.getInt()) {
        1 -> MatrixId.User(
            FfiConverterString.read(buf),
        )
        2 -> MatrixId.Room(
            FfiConverterString.read(buf),
        )
        3 -> MatrixId.RoomAlias(
            FfiConverterString.read(buf),
        )
        4 -> MatrixId.EventOnRoomId(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
        5 -> MatrixId.EventOnRoomAlias(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each arm is the 4-byte tag plus its one or two strings.
     */
    override fun allocationSize(value: MatrixId): ULong = when (value) {
        is MatrixId.User -> 4UL + FfiConverterString.allocationSize(value.`id`)
        is MatrixId.Room -> 4UL + FfiConverterString.allocationSize(value.`id`)
        is MatrixId.RoomAlias -> 4UL + FfiConverterString.allocationSize(value.`alias`)
        is MatrixId.EventOnRoomId -> 4UL + FfiConverterString.allocationSize(value.`roomId`) + FfiConverterString.allocationSize(value.`eventId`)
        is MatrixId.EventOnRoomAlias -> 4UL + FfiConverterString.allocationSize(value.`alias`) + FfiConverterString.allocationSize(value.`eventId`)
    }

    /**
     * Writes the tag, then the strings in the same order read uses them.
     */
    override fun write(value: MatrixId, buf: ByteBuffer) {
        when (value) {
            is MatrixId.User -> {
                buf.putInt(1)
                FfiConverterString.write(value.`id`, buf)
            }
            is MatrixId.Room -> {
                buf.putInt(2)
                FfiConverterString.write(value.`id`, buf)
            }
            is MatrixId.RoomAlias -> {
                buf.putInt(3)
                FfiConverterString.write(value.`alias`, buf)
            }
            is MatrixId.EventOnRoomId -> {
                buf.putInt(4)
                FfiConverterString.write(value.`roomId`, buf)
                FfiConverterString.write(value.`eventId`, buf)
            }
            is MatrixId.EventOnRoomAlias -> {
                buf.putInt(5)
                FfiConverterString.write(value.`alias`, buf)
                FfiConverterString.write(value.`eventId`, buf)
            }
        }.let { }
    }
}

/**
 * Encodes RoomListFilterCategory as its ordinal plus one in a four-byte int.
 * RoomListEntriesDynamicFilterKind.Category uses it.
 */
object FfiConverterTypeRoomListFilterCategory : FfiConverterRustBuffer<RoomListFilterCategory> {
    /**
     * A value that is out of range, including 0, is rethrown as RuntimeException.
     */
    override fun read(buf: ByteBuffer) = try {
        RoomListFilterCategory.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Always 4 bytes.
     */
    override fun allocationSize(value: RoomListFilterCategory) = 4UL

    /**
     * Writes ordinal + 1.
     */
    override fun write(value: RoomListFilterCategory, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * A message: its body, its MessageType, an optional reply target id and whether it was edited.
 */
data class Message (
    var `body`: kotlin.String,
    var `msgtype`: MessageType,
    var `inReplyTo`: kotlin.String?,
    var `isEdited`: kotlin.Boolean
) {
    companion object
}

/**
 * Encodes a message as the body, the MessageType union, the optional reply id and the edited flag.
 */
object FfiConverterTypeMessage : FfiConverterRustBuffer<Message> {
    /**
     * msgtype sits between two strings. Its converter must consume exactly its own bytes, or
     * inReplyTo and isEdited will be read from the wrong offset.
     */
    override fun read(buf: ByteBuffer): Message = Message(
            FfiConverterString.read(buf),
            FfiConverterTypeMessageType.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
    )

    /**
     * Sums the four field sizes, including the full encoded MessageType.
     */
    override fun allocationSize(value: Message) = (
            FfiConverterString.allocationSize(value.`body`) +
            FfiConverterTypeMessageType.allocationSize(value.`msgtype`) +
            FfiConverterOptionalString.allocationSize(value.`inReplyTo`) +
            FfiConverterBoolean.allocationSize(value.`isEdited`)
    )

    /**
     * Writes the fields in read order.
     */
    override fun write(value: Message, buf: ByteBuffer) {
        FfiConverterString.write(value.`body`, buf)
        FfiConverterTypeMessageType.write(value.`msgtype`, buf)
        FfiConverterOptionalString.write(value.`inReplyTo`, buf)
        FfiConverterBoolean.write(value.`isEdited`, buf)
    }
}

/**
 * Wraps a native room member reached through a pointer. Its lifetime is governed by a call
 * counter, a destroy flag and a registered clean action that frees the pointer. The same pattern
 * repeats in every pointer-backed class below.
 */
open class RoomMember : Disposable, AutoCloseable {
    /**
     * Null only when the object was built from NoPointer. Such an instance cannot be cloned,
     * because uniffiClonePointer asserts non-null.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    /**
     * Guards destroy so that only its first call drops the counter; later calls do nothing.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 to stand for the object's own liveness. Each call in progress adds one and
     * removes it when done. When the counter reaches 0, the native object is freed.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Adopts the given pointer and registers the clean action at once, so the pointer is freed
     * even if destroy is never called, whenever the cleaner runs the action.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The action receives only the pointer, never this wrapper, so registering it does not
        // keep the wrapper reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Builds a wrapper with no native object. Its clean action does nothing because its pointer is
     * null.
     */
    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Frees the native object at once if no call is running. Otherwise it leaves the final free to
     * the last call to finish.
     */
    override fun destroy() {
        // The compare-and-set lets only the first destroy reach the decrement. For example, with
        // one call running the counter is 2; destroy lowers it to 1 and does not clean, and the
        // call's finally block later lowers it to 0 and cleans.
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    /**
     * Lets the wrapper be used in use { } blocks, which call destroy on exit.
     */
    override fun close() = destroy()

    /**
     * Runs the block with a cloned pointer while holding the counter up, so a concurrent destroy
     * cannot free the native object mid-call.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Retries until it increments a nonzero counter. The compare-and-set fails if another
        // thread changed the count between get and set.
        do {
            val c = callCounter.get()
            // Throws IllegalStateException once the count has reached 0, meaning the object was
            // already freed.
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        // The finally block runs even if the block throws, so the count always comes back down.
        try {
            // The block receives a fresh clone, not the stored pointer.
            return block(uniffiClonePointer())
        } finally {
            // If destroy ran during the call, this decrement is the one that reaches 0, so the
            // free happens here.
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Asks the native side for a clone of the pointer. On a NoPointer instance, pointer!! throws a
     * NullPointerException.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roommember(pointer!!, status)
    }

    /**
     * Frees the pointer when run. It is Runnable so the cleaner can invoke it.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer (the NoPointer case) skips the free call.
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roommember(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native notification client, with the same counter, destroy and clean-action lifecycle as
 * RoomMember.
 */
open class NotificationClient : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the object itself and is raised during each call.
     */
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Only the first destroy drops the count. The free happens now, or when the last running call
     * finishes.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Holds the count up while the block runs with a cloned pointer, and throws if the object is
     * already gone.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the notification client's clone function; a NoPointer instance fails here.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_notificationclient(pointer!!, status)
    }

    /**
     * Frees the notification client pointer when the cleaner or clean() runs it.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_notificationclient(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps native notification settings, with the shared pointer lifecycle.
 */
open class NotificationSettings : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * A second destroy is a no-op because of the wasDestroyed compare-and-set.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Raises the count before calling the block and lowers it afterwards, cleaning if that lowers
     * it to 0.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Returns a clone obtained from the notification settings clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_notificationsettings(pointer!!, status)
    }

    /**
     * Calls the notification settings free function with the stored pointer, if there is one.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_notificationsettings(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native timeline event type filter, with the shared pointer lifecycle.
 */
open class TimelineEventTypeFilter : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Frees immediately when no call holds the count above 1.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Refuses to start once the count is 0; otherwise the block runs on a clone.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the timeline event type filter clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_timelineeventtypefilter(pointer!!, status)
    }

    /**
     * Frees the filter's pointer; does nothing for a NoPointer instance.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timelineeventtypefilter(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native timeline item, with the shared pointer lifecycle.
 */
open class TimelineItem : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * The first destroy drops the wrapper's own count of 1; running calls keep the object alive
     * until they finish.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Wraps one native call in a count increment and decrement.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the timeline item clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_timelineitem(pointer!!, status)
    }

    /**
     * Frees the timeline item pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timelineitem(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps native timeline item content, with the shared pointer lifecycle.
 */
open class TimelineItemContent : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Only the first call passes the compare-and-set and decrements.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * The block always receives a clone, and the count always falls back in the finally block.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the timeline item content clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_timelineitemcontent(pointer!!, status)
    }

    /**
     * Frees the content pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timelineitemcontent(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native widget driver, with the shared pointer lifecycle.
 */
open class WidgetDriver : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Frees now if idle; otherwise the last call to finish frees it.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Retries the increment until it wins, and throws if the object was already destroyed.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the widget driver clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_widgetdriver(pointer!!, status)
    }

    /**
     * Frees the widget driver pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_widgetdriver(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native task handle. FfiConverterTypeTaskHandle creates these, for example for
 * entriesStream in RoomListEntriesWithDynamicAdaptersResult.
 */
open class TaskHandle : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Destroying the wrapper runs the clean action, which calls the task handle free function;
     * nothing shown here does more than that.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Holds the count while a call runs on a cloned handle pointer.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the task handle clone function. The converter's lower and write use this.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_taskhandle(pointer!!, status)
    }

    /**
     * Frees the task handle pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_taskhandle(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native room list item. The room list update converter creates one for every item it
 * reads.
 */
open class RoomListItem : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Each wrapper created from an update should be destroyed when no longer needed; otherwise it
     * is freed only when the cleaner runs its action.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Increments the count around a call on a cloned item pointer.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the room list item clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roomlistitem(pointer!!, status)
    }

    /**
     * Frees the item pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlistitem(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native sync service, with the shared pointer lifecycle.
 */
open class SyncService : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * The first destroy only; it frees the service pointer once no call is running.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Throws if called after the count has reached 0; otherwise runs the block with a clone.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the sync service clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_syncservice(pointer!!, status)
    }

    /**
     * Frees the sync service pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_syncservice(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native sync service builder, with the shared pointer lifecycle.
 */
open class SyncServiceBuilder : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Drops the wrapper's own count once; the free follows when the count reaches 0.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Runs one call with the count raised and a cloned pointer.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the sync service builder clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_syncservicebuilder(pointer!!, status)
    }

    /**
     * Frees the builder pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_syncservicebuilder(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native session verification controller, with the shared pointer lifecycle.
 */
open class SessionVerificationController : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Repeat calls are ignored, so the count cannot go below what running calls hold.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Raises the count for the duration of the block and cleans in finally if it reaches 0.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the verification controller clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_sessionverificationcontroller(pointer!!, status)
    }

    /**
     * Frees the controller pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_sessionverificationcontroller(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native room members iterator, with the shared pointer lifecycle.
 */
open class RoomMembersIterator : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Frees at once when no call is in progress.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Each call works on its own clone of the iterator pointer.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the room members iterator clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roommembersiterator(pointer!!, status)
    }

    /**
     * Frees the iterator pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roommembersiterator(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native attachment send join handle, with the shared pointer lifecycle.
 */
open class SendAttachmentJoinHandle : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * The first destroy drops the base count; the free waits for any running call.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Guards one call against a concurrent destroy by holding the count above 0.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the attachment join handle clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_sendattachmentjoinhandle(pointer!!, status)
    }

    /**
     * Frees the join handle pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_sendattachmentjoinhandle(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native send handle, with the shared pointer lifecycle.
 */
open class SendHandle : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Only the first destroy decrements; the free happens when the count reaches 0.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Fails with IllegalStateException after the object is freed; otherwise it runs on a clone.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the send handle clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_sendhandle(pointer!!, status)
    }

    /**
     * Frees the send handle pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_sendhandle(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native media file handle, with the shared pointer lifecycle.
 */
open class MediaFileHandle : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Frees now or after the last running call, never twice, because of the compare-and-set.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Raises the count, runs the block on a clone, then lowers the count.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the media file handle clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_mediafilehandle(pointer!!, status)
    }

    /**
     * Frees the media file handle pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_mediafilehandle(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native room directory search, with the shared pointer lifecycle.
 */
open class RoomDirectorySearch : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * The first destroy drops the wrapper's own count.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * The block sees a cloned pointer while the count is held up.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the room directory search clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roomdirectorysearch(pointer!!, status)
    }

    /**
     * Frees the search pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomdirectorysearch(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native SSO handler, with the shared pointer lifecycle.
 */
open class SsoHandler : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Frees the handler once the count reaches 0, and only through the first destroy.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Increment, run on a clone, decrement: the same guard as the other wrappers.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the SSO handler clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_ssohandler(pointer!!, status)
    }

    /**
     * Frees the SSO handler pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_ssohandler(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps native room message content that has no relation, with the shared pointer lifecycle.
 */
open class RoomMessageEventContentWithoutRelation : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * The first destroy drops the count; the free follows once no call holds it.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Keeps the content alive for the length of one call on a clone.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the message content clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roommessageeventcontentwithoutrelation(pointer!!, status)
    }

    /**
     * Frees the message content pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roommessageeventcontentwithoutrelation(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native timeline event. NotificationEvent.Timeline holds one.
 */
open class TimelineEvent : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Frees at once if no call is running, otherwise when the last call ends.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Throws once destroyed; otherwise the block runs on a cloned event pointer.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the timeline event clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_timelineevent(pointer!!, status)
    }

    /**
     * Frees the timeline event pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timelineevent(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native media source. Every media content record holds one, and copies of those records
 * share the same wrapper.
 */
open class MediaSource : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Destroying a MediaSource that a record still holds leaves that record pointing at a freed
     * wrapper, and calls through it then throw.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Holds the count up while a call runs on a cloned source pointer.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the media source clone function. The converter's lower and write call this.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_mediasource(pointer!!, status)
    }

    /**
     * Frees the media source pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_mediasource(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps a native room preview, with the shared pointer lifecycle.
 */
open class RoomPreview : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * The first destroy drops the count, freeing now or after running calls.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Raises the count around one call on a clone.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the room preview clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roompreview(pointer!!, status)
    }

    /**
     * Frees the room preview pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roompreview(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps native room power levels, with the shared pointer lifecycle.
 */
open class RoomPowerLevels : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Only the first destroy has any effect.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Guards a call with the counter and passes the block a clone.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the room power levels clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roompowerlevels(pointer!!, status)
    }

    /**
     * Frees the power levels pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roompowerlevels(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps native QR code data, with the shared pointer lifecycle.
 */
open class QrCodeData : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Drops the base count once; frees when the count reaches 0.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Refuses calls after the free and runs the others on a clone.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the QR code data clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_qrcodedata(pointer!!, status)
    }

    /**
     * Frees the QR code data pointer when run.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_qrcodedata(ptr, status) }
            }
        }
    }

    companion object
}

/**
 * Wraps the native dynamic room list controller that RoomListEntriesWithDynamicAdaptersResult
 * carries.
 */
open class RoomListDynamicEntriesController : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * The first destroy drops the count; the controller is freed now or when the last call ends.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    /**
     * Holds the count for one call on a cloned controller pointer.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            check(c != 0L) { "${javaClass.simpleName} object has already been destroyed" }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /**
     * Clones through the controller clone function.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roomlistdynamicentriescontroller(pointer!!, status)
    }

    /**
     * Frees the controller pointer when run; does nothing for a NoPointer instance.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlistdynamicentriescontroller(ptr, status) }
            }
        }
    }

    companion object
}
