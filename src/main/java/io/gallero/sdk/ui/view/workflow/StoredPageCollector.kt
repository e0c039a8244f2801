package io.gallero.sdk.ui.view.workflow

import app.page.Page
import io.gallero.sdk.ui.entity.workflow.BasicWorkflowStepResult
import kotlinx.coroutines.flow.FlowCollector

internal class StoredPageCollector(private val model: WorkflowCameraViewModel) : FlowCollector<Page> {

    override suspend fun emit(value: Page) = storePage(value)

    /**
     * Stores the taken page in the result cache,
     * ends picture processing and moves on to the next step or the result
     */
    suspend fun storePage(page: Page) {
        // An existing result keeps its data and only gets the page; without one, a basic result
        // holding just the step and page is stored.
        model.stepsCache.currentStepResult?.let {
            it.capturedPage = page
            model.stepsCache.stepResults[model.stepsCache.currentStep!!] = it
        } ?: model.stepsCache.stepResults.put(
            model.stepsCache.currentStep!!,
            BasicWorkflowStepResult(
                step = model.stepsCache.currentStep!!,
                capturedPage = page
            )
        )
        // The processing flag is cleared before moving on to the next step.
        model.pictureProcessing.value = false
        model.goToNextStepOrShowResult()
    }

}
