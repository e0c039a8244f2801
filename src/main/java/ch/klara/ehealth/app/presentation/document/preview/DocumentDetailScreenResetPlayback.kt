/*
 * Suspend action that passes 0L to playbackPosition.m each time it runs.
 */
package ch.klara.ehealth.app.presentation.document.preview

import kotlinx.coroutines.CoroutineScope

internal class DocumentDetailScreenResetPlayback : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        playbackPosition.m(0L)
    }
}
