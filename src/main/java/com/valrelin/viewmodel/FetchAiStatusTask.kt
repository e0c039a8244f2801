/*
 * Asks AiStatusManager for the status of the letters that need it. Then it passes the letters that
 * are still loading to loadingLive.m. Any exception is only logged.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.aiStatus.AiStatusManager
import com.valrelin.utilities.helper.Extensions

import kotlin.Exception

import kotlinx.coroutines.CoroutineScope

// The scope of the launching coroutine is the receiver of the exception log.
suspend fun LetterBoxViewModel.fetchAiStatusTask(scope: CoroutineScope, list: List<LetterboxModel>, executionId: String) {
    try {
        // Each filtered entry's id is force-unwrapped, so a null id throws here, goes to the catch
        // and skips loadingLive.
        AiStatusManager.fetchStatus(
            executionId = executionId,
            entryIds = list.filter { AiStatusManager.shouldFetchStatus(it) }.map { it.id!! },
            feedbackLive = feedbackLive,
            checkLetterForFeedback = checkLetterForFeedback
        )
        loadingLive.m(list.filter { AiStatusManager.isLoading(it) })
    } catch (e: Exception) {
        with(Extensions) { scope.logVerbose("Exception: $e") }
    }
}
