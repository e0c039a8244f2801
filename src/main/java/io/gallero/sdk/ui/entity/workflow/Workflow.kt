package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The steps the workflow screen runs, in order. */
@Parcelize
class Workflow(val steps: List<WorkflowStep> = emptyList()) : Parcelable
