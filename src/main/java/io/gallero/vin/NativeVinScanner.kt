/*
 * Wraps a native VIN scanner handle managed by SelfDisposable. The ctor, configureNative and dtor
 * overrides create, configure and release the native instance. The configuration lives on the
 * Kotlin side and is resent to native code on each assignment. scanNv21 forwards NV21 camera
 * bytes, the frame size, the orientation and an optional finder rectangle to native code through
 * runDisposing.
 */
package io.gallero.vin

import android.graphics.Rect
import io.gallero.core.SelfDisposable

class NativeVinScanner : SelfDisposable() {
    companion object {
        const val DEFAULT_OCR_RESOLUTION_LIMIT = 0
        /**
         * Defaults need two frames with an equal recognition result, out of at most three
         * accumulated frames.
         */
        const val DEFAULT_MINIMUM_REQUIRED_FRAME_COUNT = 2
        const val DEFAULT_MAXIMUM_ACCUMULATED_FRAME_COUNT = 3
    }

    var configuration: NativeVinScannerConfig = NativeVinScannerConfig(
        DEFAULT_MINIMUM_REQUIRED_FRAME_COUNT,
        DEFAULT_MAXIMUM_ACCUMULATED_FRAME_COUNT,
        DEFAULT_OCR_RESOLUTION_LIMIT
    )
        set(config) {
            // The field is stored first, so configureNative reads the new value for any native
            // instance created later.
            field = config
            runDisposing { nativeImplPtr -> jniSetConfiguration(nativeImplPtr, config) }
        }

    override fun ctor(): Long = nativeCtor()
    override fun configureNative(nativeImplPtr: Long) {
        jniSetConfiguration(nativeImplPtr, configuration)
    }
    override external fun dtor(nativeImplPtr: Long)

    private external fun nativeCtor(): Long
    private external fun jniSetConfiguration(nativeImplPtr: Long, config: NativeVinScannerConfig)
    private external fun jniScanNv21(
        nativeImplPtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): NativeVinScanResult

    /**
     * When the caller omits them, orientation is 0 and finderRect is null, and both are passed
     * unchanged to native code.
     */
    fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int = 0,
        finderRect: Rect? = null
    ) : NativeVinScanResult =
        runDisposing { nativeImplPtr -> jniScanNv21(nativeImplPtr, nv21, width, height, orientation, finderRect) }
}
