package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import java.io.Serializable

/**
 * One step of a [Workflow]: what the screen shows (title, message), which page aspect ratios its
 * finder asks for, whether it keeps a captured picture and/or a video frame as pages, and the
 * validation its result must pass (null = valid).
 */
abstract class WorkflowStep(
    open val title: String,
    open val message: String,
    open val requiredAspectRatios: List<PageAspectRatio>,
    open val wantsCapturedPage: Boolean,
    open val wantsVideoFramePage: Boolean,
    open val workflowStepValidation: WorkflowStepValidationHandler<WorkflowStepResult>
) : Parcelable {

    /** Checks a step's result; it is parcelled with its step, so it must be Serializable. */
    fun interface WorkflowStepValidationHandler<out T : WorkflowStepResult> : Serializable {
        operator fun invoke(result: @UnsafeVariance T?): WorkflowStepError?
    }
}
