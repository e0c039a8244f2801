package archive.viewmodel

import com.valrelin.data.model.LetterboxModel
import kotlinx.coroutines.CoroutineScope
import app.aistatus.AiStatusHelper
import app.state.AppLogger

/**
 * Fetches AI statuses for every eligible letter into [letterMapLive] and
 * posts the pending letters to [pendingLetters]; any exception is logged.
 */
suspend fun ArchiveViewModel.fetchAiStatusCoroutine(
    letterboxes: List<LetterboxModel>,
    coroutineScope: CoroutineScope,
) {
    try {
        val ids = letterboxes
            .filter { AiStatusHelper.isAiEligible(it) }
            .map { it.id!! }
        AiStatusHelper.fetchStatus("ArchiveHome", ids, letterMapLive, letterMap)
        // Pending letters are taken from all letterboxes, not only the eligible ones.
        val pending = letterboxes.filter { AiStatusHelper.isAiPending(it) }
        pendingLetters.value = pending
    } catch (e: Exception) {
        AppLogger.log(coroutineScope, "Exception: $e")
    }
}
