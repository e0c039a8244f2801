/*
 * Builds the cropping editor from its inflated layout and wires it to a view model in both
 * directions. Clicks and polygon drags become view model calls, while the view model's flows drive
 * the bitmap, the polygon, the guide lines, the rotation, the detect/reset toggle and the progress
 * state. attachViewModel needs the view to sit in a hierarchy that has a view tree lifecycle
 * owner, because every flow is collected in that owner's lifecycle scope. swapButtons only moves
 * the existing child views between the two bars.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.EditPolygonImageView
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkEditPolygonViewBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The cropping screen's editor: the page image with its draggable polygon and magnifier, cancel
 * and done on top, detect/reset and rotate below, driven by the edit-polygon view model.
 */
class EditPolygonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), IEditPolygonView {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout as soon as the object is constructed.
     */
    val binding = GalleroSdkEditPolygonViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The magnifier is tied to the image view once, at construction, before any bitmap or
        // polygon arrives.
        binding.magnifier.setupMagnifier(binding.image)
    }

    /** Moves the top bar's buttons to the bottom bar and the other way round. */
    fun swapButtons() {
        // Both child lists are copied before either bar is emptied, because a view must have no
        // parent before addView. Calling this twice puts every button back in its original bar and
        // order.
        val top = binding.topBar.children.toList()
        val bottom = binding.bottomBar.children.toList()
        binding.topBar.removeAllViews()
        binding.bottomBar.removeAllViews()
        bottom.forEach { binding.topBar.addView(it) }
        top.forEach { binding.bottomBar.addView(it) }
    }

    override fun attachViewModel(viewModel: IEditPolygonView.ViewModel) {
        binding.cancel.setOnClickListener { viewModel.onCancelClick() }
        binding.done.setOnClickListener { viewModel.onSaveClick() }
        binding.detect.setOnClickListener { viewModel.onDetectClick() }
        binding.reset.setOnClickListener { viewModel.onResetClick() }
        binding.rotate.setOnClickListener { viewModel.onRotateClick() }
        binding.image.setEditPolygonDragListener(object : EditPolygonImageView.EditPolygonDragListener {
            override fun onPolygonSelectedStateChanged(isSelected: Boolean) =
                viewModel.onSelectedPolygonStateChanged(isSelected)
        })
        binding.image.setEditPolygonDragStateListener(object : EditPolygonImageView.EditPolygonDragStateListener {
            override fun onPolygonDragStateChanged(isDragging: Boolean) {
                // The polygon is reported only when the drag state turns to not dragging, not on
                // every move.
                if (!isDragging) viewModel.onPolygonUpdated(binding.image.polygon)
            }
        })
        // Without a lifecycle owner the method returns here: the listeners above stay in place,
        // but no view model state is ever shown.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        // A null image is skipped, so the last bitmap stays on screen.
        viewModel.image.onEach { it?.let(binding.image::setImageBitmap) }.launchIn(scope)
        viewModel.polygon.onEach { binding.image.polygon = it }.launchIn(scope)
        // combine emits only after both flows have produced a value, then again whenever either
        // one changes, so both line sets are always redrawn together.
        combine(viewModel.horizontal, viewModel.vertical) { horizontal, vertical ->
            binding.image.setLines(horizontal, vertical)
        }.launchIn(scope)
        viewModel.rotation.onEach {
            // The same angle goes to the image, animated, and to the magnifier, so the magnified
            // area matches the rotated image.
            binding.image.setRotationAnimated(it.degrees.toFloat())
            binding.magnifier.setImageRotation(it.degrees.toFloat())
        }.launchIn(scope)
        // Detect while a part of the page is selected, reset while the whole page is.
        viewModel.fullPolygonSelected.onEach {
            // When both buttons are disabled, their visibility is left as it was.
            if (binding.detect.isEnabled || binding.reset.isEnabled) {
                binding.detect.isVisible = !it
                binding.reset.isVisible = it
            }
        }.launchIn(scope)
        viewModel.isProcessing.onEach {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
            // Done stays disabled while processing runs, so it cannot be clicked again until
            // isProcessing turns false.
            binding.done.isEnabled = !it
        }.launchIn(scope)
    }
}
