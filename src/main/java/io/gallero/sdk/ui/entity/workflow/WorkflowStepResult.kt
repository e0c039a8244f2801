package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import app.page.Page

/** What one [WorkflowStep] produced: the step and the pages kept for it. */
abstract class WorkflowStepResult(open val step: WorkflowStep) : Parcelable {
    abstract var capturedPage: Page?
    abstract var videoFramePage: Page?
}
