/*
 * Passes a Logger, or null, to native code through JNI.
 */
package io.gallero.common.util

import io.gallero.sdk.util.log.Logger

object NativeLogger {

    @JvmStatic
    external fun setNativeLogger(logger: Logger?)

}
