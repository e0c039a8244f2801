/*
 * Wraps a native check recognizer that ctor creates and dtor releases through a Long handle. Both
 * public methods are synchronized on the instance. Each takes the handle that runDisposing passes
 * in and hands it to a native recognize call, together with an NV21 frame, its size and its
 * orientation.
 */
package io.gallero.check

import android.graphics.Rect
import io.gallero.check.model.Result
import io.gallero.core.SelfDisposable

class CheckRecognizer : SelfDisposable() {

    override external fun ctor(): Long

    override external fun dtor(coreInstancePtr: Long)

    @Synchronized
    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): Result? {
        return this.runDisposing {
            recognize(it, nv21, width, height, orientation)
        }
    }

    @Synchronized
    fun recognizeInFinder(nv21: ByteArray, width: Int, height: Int,
                          orientation: Int, finderRect: Rect): Result? {
        return this.runDisposing {
            // The Rect becomes origin plus size: Rect(100, 200, 500, 400) gives left 100, top 200,
            // width 400, height 200.
            recognizeInArea(it, nv21, width, height, orientation,
                    finderRect.left, finderRect.top, finderRect.width(), finderRect.height())
        }
    }

    private external fun recognize(coreInstancePtr: Long, nv21: ByteArray,
                                   width: Int, height: Int,
                                   orientation: Int): Result?

    private external fun recognizeInArea(coreInstancePtr: Long, nv21: ByteArray,
                                         width: Int, height: Int,
                                         orientation: Int,
                                         areaLeft: Int, areaTop: Int,
                                         areaWidth: Int, areaHeight: Int): Result?
}
