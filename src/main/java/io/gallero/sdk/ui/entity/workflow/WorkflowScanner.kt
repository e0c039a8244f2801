package io.gallero.sdk.ui.entity.workflow

import android.content.Context
import android.graphics.RectF
import io.gallero.sdk.camera.FrameHandler

/**
 * Scans for one [WorkflowStep]: on each camera frame and on the picture taken. Custom scanners
 * are built by reflection through this (Context, WorkflowStep) constructor.
 */
abstract class WorkflowScanner(protected val context: Context, protected val step: WorkflowStep) {
    abstract fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult?
    abstract fun scanOnCapturedImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): WorkflowStepResult?
}
