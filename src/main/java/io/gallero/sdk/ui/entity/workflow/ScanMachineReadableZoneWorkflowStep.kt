package io.gallero.sdk.ui.entity.workflow

import io.gallero.sdk.core.contourdetector.PageAspectRatio
import kotlinx.parcelize.Parcelize

/** Step that scans a machine readable zone (MRZ). */
@Parcelize
data class ScanMachineReadableZoneWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    override val wantsCapturedPage: Boolean = false,
    override val wantsVideoFramePage: Boolean = false,
    override val workflowStepValidation: WorkflowStep.WorkflowStepValidationHandler<MachineReadableZoneWorkflowStepResult> = WorkflowStep.WorkflowStepValidationHandler { null }
) : WorkflowStep(title, message, requiredAspectRatios, wantsCapturedPage, wantsVideoFramePage, workflowStepValidation)
