package io.gallero.sdk.ui.entity.workflow

/** A step result that failed its validation, with the text shown and how it is shown. */
class WorkflowStepError(val localizedDescription: String, val showMode: ShowMode = ShowMode.DIALOG) {
    enum class ShowMode { DIALOG, TOAST }
}
