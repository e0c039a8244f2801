package compat

import platform.PlatformFactory
import random.ThreadLocalRandomSource
import view.PlatformView

/**
 * Picks the view implementation by Android SDK level, falling back to the parent factory on older
 * devices.
 */
class SdkAwareFactory : PlatformFactory() {

    private fun isAtLeast(version: Int): Boolean {
        val current = SdkVersion.sdkInt
        // On JVM/desktop there is no Android SDK, so treat as supported (modern).
        return current == null || current >= version
    }

    override fun createView(): PlatformView {
        // API 24 and above, or no detectable SDK, gets ThreadLocalRandomSource.
        return if (isAtLeast(24)) ThreadLocalRandomSource() else super.createView()
    }

    // Resolves Android SDK_INT reflectively; null when unavailable or not positive.
    private object SdkVersion {
        /**
         * Evaluated once, on first access to SdkVersion; any reflection failure yields null.
         */
        val sdkInt: Int? = try {
            val c = Class.forName("android.os.Build\$VERSION")
            (c.getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
        } catch (_: Throwable) { null }
    }
}
