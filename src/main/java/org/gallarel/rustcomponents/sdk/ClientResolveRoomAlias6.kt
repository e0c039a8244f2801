/*
 * Converts a RustBuffer.ByValue into a ResolvedRoomAlias through
 * FfiConverterTypeResolvedRoomAlias.lift; both the Lambda type argument and the Function1 result
 * name ResolvedRoomAlias.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientResolveRoomAlias6 : Lambda<ResolvedRoomAlias>(1),
    Function1<RustBuffer.ByValue, ResolvedRoomAlias> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeResolvedRoomAlias.lift(it)
}
