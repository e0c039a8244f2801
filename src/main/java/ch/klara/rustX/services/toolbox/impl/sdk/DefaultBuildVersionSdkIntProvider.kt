/*
 * Reports the device's Android API level and compares it with a given level.
 */
package ch.klara.rustX.services.toolbox.impl.sdk

import android.os.Build

class DefaultBuildVersionSdkIntProvider {
    fun get(): Int = Build.VERSION.SDK_INT

    fun isAtLeast(version: Int): Boolean = get() >= version
}
