/*
 * Fetches AI statuses for the eligible letters through AiStatusManager, which is handed
 * folderUpdateData and letterBoxMap. It then posts the letters that have an AI summary to
 * uploadStatusData. Any exception is only logged, and then nothing is posted.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.aiStatus.AiStatusManager
import com.valrelin.utilities.aiStatus.AiStatusManager.hasAiSummary
import com.valrelin.utilities.aiStatus.AiStatusManager.isEligible
import com.valrelin.utilities.helper.Extensions.logVerbose
import kotlinx.coroutines.CoroutineScope

internal suspend fun ArchiveViewModel.fetchAiStatusBody(scope: CoroutineScope, items: List<LetterboxModel>) {
    try {
        val hosts = items.filter { it.isEligible() }
        // The !! throws for an eligible letter without an id; the catch below absorbs it, and then
        // no statuses are fetched.
        val letterIds = hosts.map { it.id!! }
        // Fetch the AI statuses of the eligible letters
        AiStatusManager.fetchStatuses(
            "ArchiveHome",letterIds,folderUpdateData, letterBoxMap
        )

        // This filters the full input list, not just the eligible letters, after the suspending
        // fetch returns.
        val updatedItems = items.filter { it.hasAiSummary() }
        uploadStatusData.postValue(updatedItems)
    } catch (exp:Exception){
        scope.logVerbose("Exception: $exp")
    }
}
