package autosnap

import android.os.Handler
import android.os.Looper
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes a picture automatically once the detection (checked by runPredicates) has held for the
 * snapping delay, which the sensitivity sets: 1 snaps at once, 0 after MAX_DELAY_MS. It stays
 * paused after a snap until the camera's picture has been taken.
 */
abstract class BaseAutoSnapper<T>(private val cameraView: IGalleroCameraView) {

    var isEnabled = true
    val isResumed = AtomicBoolean(true)
    var autoSnapListener: AutoSnapListener? = null
    private var autoSnappingCallback: AutoSnappingCallback? = null
    private var shakeDetectionEnabled = true
    private var forceAutofocusBeforeSnap = false
    private var delayMs = MAX_DELAY_MS / 2
    private var holdingSince = 0L
    private val handler = Handler(Looper.getMainLooper())

    private val resumeAfterPicture = io.gallero.sdk.camera.PictureCallback { _, _ -> isResumed.set(true) }

    init {
        cameraView.addPictureCallback(resumeAfterPicture)
    }

    fun setSensitivity(sensitivity: Float) {
        delayMs = ((1f - sensitivity.coerceIn(0f, 1f)) * MAX_DELAY_MS).toLong()
    }

    fun setShakeDetectionEnabled(enabled: Boolean) {
        shakeDetectionEnabled = enabled
    }

    fun setAutoSnappingCallback(callback: AutoSnappingCallback?) {
        autoSnappingCallback = callback
    }

    fun setForceAutofocusBeforeSnap(force: Boolean) {
        forceAutofocusBeforeSnap = force
    }

    fun trySnap(param: T) {
        if (!isEnabled || !isResumed.get()) return
        if (runPredicates(param)) {
            isResumed.set(false)
            holdingSince = 0L
            resetPredicates()
            if (autoSnappingCallback?.onAutoSnapping() == true) {
                isResumed.set(true)
                return
            }
            handler.post { cameraView.takePicture(forceAutofocusBeforeSnap, true) }
        }
    }

    /** True once the detection has held for the snapping delay. */
    open fun runPredicates(param: T): Boolean {
        val now = System.currentTimeMillis()
        if (holdingSince == 0L) {
            holdingSince = now
            autoSnapListener?.onAutoSnappingIn(delayMs)
        }
        return now - holdingSince >= delayMs
    }

    open fun resetPredicates() {
        if (holdingSince != 0L) autoSnapListener?.onAutoSnappingCanceled()
        holdingSince = 0L
    }

    open fun detach() {
        cameraView.removePictureCallback(resumeAfterPicture)
    }

    private companion object {
        const val MAX_DELAY_MS = 3000L
    }
}
