/*
 * Copies every lifecycle event it receives into the shared Compose state. Composables that read
 * that state then recompose and can react to each pause and resume.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class AudioLifecycleObserver(
  private val event: MutableState<Lifecycle.Event>,
) : LifecycleEventObserver {
  override fun onStateChanged(
    source: LifecycleOwner,
    event: Lifecycle.Event,
  ) {
    this.event.value = event
  }
}
