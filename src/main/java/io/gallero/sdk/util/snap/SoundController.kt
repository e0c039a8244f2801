package io.gallero.sdk.util.snap

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Plays a screen's success beep (a system tone) and tells the listener once it has sounded; with
 * beeping off the listener is told at once. Frees the tone when its owner is destroyed.
 */
class SoundController(@Suppress("UNUSED_PARAMETER") context: Context) : DefaultLifecycleObserver {
    private var beepEnabled = false
    private var onBeepComplete: (() -> Unit)? = null
    private var toneGenerator: ToneGenerator? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setBeepEnabled(enabled: Boolean) {
        beepEnabled = enabled
    }

    fun setOnBeepCompleteListener(listener: () -> Unit) {
        onBeepComplete = listener
    }

    fun beep() {
        if (!beepEnabled) return onBeepComplete?.invoke() ?: Unit
        val tones = toneGenerator ?: runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 100) }.getOrNull()
        toneGenerator = tones
        tones?.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS)
        handler.postDelayed({ onBeepComplete?.invoke() }, BEEP_MS.toLong())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        toneGenerator?.release()
        toneGenerator = null
    }

    private companion object {
        const val BEEP_MS = 150
    }
}
