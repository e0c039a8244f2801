/*
 * Defines the contract between a polygon-editing view and its view model: the view receives a
 * ViewModel through attachViewModel, observes its StateFlows for image, polygon, guide lines,
 * selection, processing and rotation, and sends user actions back through the on-callbacks.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF

import io.gallero.sdk.core.contourdetector.Line2D

import kotlinx.coroutines.flow.StateFlow

import imaging.Rotation as RotationState

interface IEditPolygonView {
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        val image: StateFlow<Bitmap?>
        val polygon: StateFlow<List<PointF>>
        val vertical: StateFlow<List<Line2D>>
        val horizontal: StateFlow<List<Line2D>>
        val fullPolygonSelected: StateFlow<Boolean>
        val isProcessing: StateFlow<Boolean>
        val rotation: StateFlow<RotationState>
        fun onLicenseInvalid()
        fun onCancelClick()
        fun onSaveClick()
        fun onResetClick()
        fun onDetectClick()
        fun onRotateClick()
        fun onSelectedPolygonStateChanged(isFullSelected: Boolean)
        // Hands the edited corner points back to the view model as a list.
        fun onPolygonUpdated(polygon: List<PointF>)
    }
}
