package io.gallero.sdk.ui.entity.workflow

import io.gallero.sdk.core.contourdetector.PageAspectRatio
import kotlinx.parcelize.Parcelize

/** Step that scans a document page; the picture taken is kept. */
@Parcelize
data class ScanDocumentPageWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    override val wantsCapturedPage: Boolean = true,
    override val wantsVideoFramePage: Boolean = false,
    override val workflowStepValidation: WorkflowStep.WorkflowStepValidationHandler<ContourDetectorWorkflowStepResult> = WorkflowStep.WorkflowStepValidationHandler { null }
) : WorkflowStep(title, message, requiredAspectRatios, wantsCapturedPage, wantsVideoFramePage, workflowStepValidation)
