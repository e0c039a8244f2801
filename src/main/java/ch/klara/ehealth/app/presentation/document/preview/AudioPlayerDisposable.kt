/*
 * Ends an audio preview's effect. It releases the ExoPlayer's resources, then unregisters the
 * lifecycle observer so that no later events are written into the preview's state.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

internal class AudioPlayerDisposable(
  private val player: ExoPlayer,
  private val lifecycleOwner: LifecycleOwner,
  private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
  override fun dispose() {
    player.release()
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
