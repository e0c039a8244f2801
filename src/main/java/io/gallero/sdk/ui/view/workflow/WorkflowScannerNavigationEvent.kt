/*
 * Navigation events for the workflow screen: a beep request, or the end of the workflow with its
 * workflow and collected step results.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.utils.Event

sealed class WorkflowScannerNavigationEvent: Event {
    object PlayBeep: WorkflowScannerNavigationEvent()
    data class FinishWorkflow(val workflow: Workflow, val workflowResults: List<WorkflowStepResult>): WorkflowScannerNavigationEvent()
}
