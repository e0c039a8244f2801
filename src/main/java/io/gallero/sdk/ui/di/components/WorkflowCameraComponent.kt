package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment

/** Per-fragment scope; inject supplies the workflow camera fragment with its view model factory and camera settings. */
@PerFragment
interface WorkflowCameraComponent {
    fun inject(fragment: WorkflowCameraFragment)
    fun provideWorkflowScannersFactory(): WorkflowScannersFactory
}
