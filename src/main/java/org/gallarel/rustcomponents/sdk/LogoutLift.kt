/*
 * Decodes the RustBuffer.ByValue from a completed future into a nullable String through
 * FfiConverterOptionalString.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object LogoutLift : Lambda<String?>(1), Function1<RustBuffer.ByValue, String?> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterOptionalString.lift(it)
}
