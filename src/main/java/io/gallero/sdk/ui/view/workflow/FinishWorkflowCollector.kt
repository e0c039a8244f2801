package io.gallero.sdk.ui.view.workflow

import kotlinx.coroutines.flow.FlowCollector

internal class  FinishWorkflowCollector(
    private val model: WorkflowCameraViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) = finishWorkflow(value)

    /**
     * Collects workflow results for each step (if there was any)
     * and finishes the workflow with them
     */
    suspend fun finishWorkflow(value: Unit) {
        val results = model.stepsCache.stepResults
        val workflow = model.workflow
        val steps = workflow.steps
        // Keeps the workflow's step order and skips steps without a cached result, e.g. steps A,
        // B, C with only A and C cached give A, C.
        val stepResults = steps.filter { results[it] != null }.map { results[it]!! }

        model.navigate(WorkflowScannerNavigationEvent.FinishWorkflow(workflow, stepResults))
    }

}
