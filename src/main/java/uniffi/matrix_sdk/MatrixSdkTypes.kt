/*
 * Declares two SDK types, an OIDC authorization record and a backup download strategy enum. It
 * also gives converters for these and for three more types it only converts, moving them through a
 * byte buffer shared with native code. Each converter's read decodes from the buffer's current
 * position, write encodes at it, and allocationSize reports the bytes write needs. Records are
 * encoded as their fields one after another, and enums as a four-byte int equal to ordinal plus
 * one. The error type is encoded as a four-byte tag, which read follows with a string message.
 * read and write must visit fields in the same order or every later value shifts.
 */
package uniffi.matrix_sdk

// Types of the SDK's matrix_sdk crate that the bindings name, with their converters.

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.gallarel.rustcomponents.sdk.*

data class OidcAuthorizationData (
    var `url`: kotlin.String,
    var `state`: kotlin.String
) {
    // The empty companion gives other code a receiver for declaring extension functions on
    // OidcAuthorizationData.Companion.
    companion object
}

object FfiConverterTypeOidcAuthorizationData : FfiConverterRustBuffer<OidcAuthorizationData> {
    /**
     * Reads url then state, matching write's order; each string is consumed from the buffer in
     * turn.
     */
    override fun read(buf: ByteBuffer): OidcAuthorizationData = OidcAuthorizationData(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
    )

    override fun allocationSize(value: OidcAuthorizationData) = (
            FfiConverterString.allocationSize(value.`url`) +
            FfiConverterString.allocationSize(value.`state`)
    )

    override fun write(value: OidcAuthorizationData, buf: ByteBuffer) {
        FfiConverterString.write(value.`url`, buf)
        FfiConverterString.write(value.`state`, buf)
    }
}

object FfiConverterTypeRoomMemberRole : FfiConverterRustBuffer<RoomMemberRole> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values start at 1, so 1 yields the first constant. A 0 gives index -1, which the
        // catch below turns into a RuntimeException.
        RoomMemberRole.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Every value takes exactly one four-byte int, whatever the constant.
     */
    override fun allocationSize(value: RoomMemberRole) = 4UL

    override fun write(value: RoomMemberRole, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Wire values follow declaration order: ONE_SHOT is 1, AFTER_DECRYPTION_FAILURE is 2 and MANUAL is
 * 3, so reordering the constants changes what is sent and received.
 */
enum class BackupDownloadStrategy {
    ONE_SHOT,
    AFTER_DECRYPTION_FAILURE,
    MANUAL;

    companion object
}

object FfiConverterTypeBackupDownloadStrategy : FfiConverterRustBuffer<BackupDownloadStrategy> {
    override fun read(buf: ByteBuffer) = try {
        // The int minus one indexes values(), so 2 gives AFTER_DECRYPTION_FAILURE.
        BackupDownloadStrategy.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: BackupDownloadStrategy) = 4UL

    override fun write(value: BackupDownloadStrategy, buf: ByteBuffer) {
        // MANUAL has ordinal 2 and is written as 3.
        buf.putInt(value.ordinal + 1)
    }
}

object FfiConverterTypeQRCodeLoginError : FfiConverterRustBuffer<QrCodeLoginException> {
    /**
     * The four-byte tag picks the subclass, and each subclass then reads a string message; tags
     * outside 1 to 9 throw.
     */
    override fun read(buf: ByteBuffer): QrCodeLoginException = when (buf.getInt()) {
        1 -> QrCodeLoginException.CrossProcessRefreshLock(FfiConverterString.read(buf))
        2 -> QrCodeLoginException.DeviceKeyUpload(FfiConverterString.read(buf))
        3 -> QrCodeLoginException.LoginFailure(FfiConverterString.read(buf))
        4 -> QrCodeLoginException.Oidc(FfiConverterString.read(buf))
        5 -> QrCodeLoginException.SecretImport(FfiConverterString.read(buf))
        6 -> QrCodeLoginException.SecureChannel(FfiConverterString.read(buf))
        7 -> QrCodeLoginException.SessionTokens(FfiConverterString.read(buf))
        8 -> QrCodeLoginException.UnexpectedMessage(FfiConverterString.read(buf))
        9 -> QrCodeLoginException.UserIdDiscovery(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Counts the four-byte tag for each subclass.
     */
    override fun allocationSize(value: QrCodeLoginException): ULong = when (value) {
        is QrCodeLoginException.CrossProcessRefreshLock -> 4UL
        is QrCodeLoginException.DeviceKeyUpload -> 4UL
        is QrCodeLoginException.LoginFailure -> 4UL
        is QrCodeLoginException.Oidc -> 4UL
        is QrCodeLoginException.SecretImport -> 4UL
        is QrCodeLoginException.SecureChannel -> 4UL
        is QrCodeLoginException.SessionTokens -> 4UL
        is QrCodeLoginException.UnexpectedMessage -> 4UL
        is QrCodeLoginException.UserIdDiscovery -> 4UL
    }

    override fun write(value: QrCodeLoginException, buf: ByteBuffer) {
        // Writes the tag. The trailing let makes when an expression, so the compiler demands a
        // branch for every subclass.
        when (value) {
            is QrCodeLoginException.CrossProcessRefreshLock -> buf.putInt(1)
            is QrCodeLoginException.DeviceKeyUpload -> buf.putInt(2)
            is QrCodeLoginException.LoginFailure -> buf.putInt(3)
            is QrCodeLoginException.Oidc -> buf.putInt(4)
            is QrCodeLoginException.SecretImport -> buf.putInt(5)
            is QrCodeLoginException.SecureChannel -> buf.putInt(6)
            is QrCodeLoginException.SessionTokens -> buf.putInt(7)
            is QrCodeLoginException.UnexpectedMessage -> buf.putInt(8)
            is QrCodeLoginException.UserIdDiscovery -> buf.putInt(9)
        }.let { }
    }
}

object FfiConverterTypeRoomPowerLevelChanges : FfiConverterRustBuffer<RoomPowerLevelChanges> {
    /**
     * Reads ten optional longs by position, so their order must match the constructor's parameters
     * and write's order, from ban through roomTopic.
     */
    override fun read(buf: ByteBuffer): RoomPowerLevelChanges = RoomPowerLevelChanges(
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
    )

    override fun allocationSize(value: RoomPowerLevelChanges) = (
            FfiConverterOptionalLong.allocationSize(value.`ban`) +
            FfiConverterOptionalLong.allocationSize(value.`invite`) +
            FfiConverterOptionalLong.allocationSize(value.`kick`) +
            FfiConverterOptionalLong.allocationSize(value.`redact`) +
            FfiConverterOptionalLong.allocationSize(value.`eventsDefault`) +
            FfiConverterOptionalLong.allocationSize(value.`stateDefault`) +
            FfiConverterOptionalLong.allocationSize(value.`usersDefault`) +
            FfiConverterOptionalLong.allocationSize(value.`roomName`) +
            FfiConverterOptionalLong.allocationSize(value.`roomAvatar`) +
            FfiConverterOptionalLong.allocationSize(value.`roomTopic`)
    )

    override fun write(value: RoomPowerLevelChanges, buf: ByteBuffer) {
        FfiConverterOptionalLong.write(value.`ban`, buf)
        FfiConverterOptionalLong.write(value.`invite`, buf)
        FfiConverterOptionalLong.write(value.`kick`, buf)
        FfiConverterOptionalLong.write(value.`redact`, buf)
        FfiConverterOptionalLong.write(value.`eventsDefault`, buf)
        FfiConverterOptionalLong.write(value.`stateDefault`, buf)
        FfiConverterOptionalLong.write(value.`usersDefault`, buf)
        FfiConverterOptionalLong.write(value.`roomName`, buf)
        FfiConverterOptionalLong.write(value.`roomAvatar`, buf)
        FfiConverterOptionalLong.write(value.`roomTopic`, buf)
    }
}
