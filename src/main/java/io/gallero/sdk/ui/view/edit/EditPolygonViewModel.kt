/*
 * Backs a screen for editing a page's crop polygon. On creation and on every detect request, it
 * runs polygon detection on the page on the IO dispatcher and pushes the resulting polygon, bitmap
 * and edge lines into state flows that the view observes. User edits, reset, rotation and
 * full-page selection write straight into those flows. Saving passes the current polygon and
 * rotation to the crop-and-rotate use case and navigates with its result. All work runs in
 * viewModelScope, and navigation goes through the delegated router.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.page.Page
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import imaging.Rotation
import geometry.PolygonUtil
import logging.LoggerFactory

class EditPolygonViewModel(
    private val page: Page,
    private val cropAndRotateUseCase: CropAndRotateUseCase,
    private val detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IEditPolygonView.ViewModel, Router by RouterImpl() {

    override val polygon: MutableStateFlow<List<PointF>> = MutableStateFlow(listOf())
    /**
     * A 1x1 placeholder, so the flow has a value before detection supplies the real page bitmap.
     */
    override val image: MutableStateFlow<Bitmap> =
        MutableStateFlow(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    override val horizontal: MutableStateFlow<List<Line2D>> = MutableStateFlow(listOf())
    override val vertical: MutableStateFlow<List<Line2D>> = MutableStateFlow(listOf())
    override val fullPolygonSelected: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val rotation: MutableStateFlow<Rotation> = MutableStateFlow(Rotation.ROTATION_0)

    /**
     * Stays true until the first non-null detection result is applied. After that, detection
     * results replace the page's stored polygon.
     */
    private var needDetect = true

    init {
        // Detection starts as soon as the view model is built, with no call from the view.
        detectOnPage()
    }

    private fun detectOnPage() {
        viewModelScope.launch {
            detectPolygonOnPageUseCase.detectPolygonOnPage(page)
                .flowOn(dispatchersProvider.io)
                .onEach {
                    // A null result is skipped, so every flow keeps its previous value.
                    it?.let {
                        // The page's own polygon is used only on the first detection, if it has one
                        val polygon =
                            if (page.polygon.isEmpty() || needDetect.not()) it.polygon else page.polygon
                        needDetect = false
                        this@EditPolygonViewModel.polygon.value = polygon
                        // List equality against the default polygon decides whether the full-page
                        // state is shown as selected.
                        fullPolygonSelected.value = polygon == PolygonUtil.defaultPolygon()
                        this@EditPolygonViewModel.image.value = it.bitmap
                        // The edge lines are only replaced when the result carries them; otherwise
                        // the earlier lines stay.
                        it.horizontal?.let { horizontal.value = it }
                        it.vertical?.let { vertical.value = it }
                    }
                }
                .catch {
                    // Detection errors are only logged, and the screen keeps its last state.
                    LoggerFactory.getLogger().logException(it)
                }
                .launchIn(this)
        }
    }

    override fun onCancelClick() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onDetectClick() {
        // Because needDetect is already false here, this replaces the polygon with the freshly
        // detected one.
        detectOnPage()
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
    }

    override fun onPolygonUpdated(polygon: List<PointF>) {
        this.polygon.value = polygon
    }

    override fun onResetClick() {
        // Only the polygon changes; fullPolygonSelected is left as it was.
        polygon.value = PolygonUtil.defaultPolygon()
    }

    override fun onRotateClick() {
        // Rotation is only recorded here and is applied to the page when saving.
        rotation.value = Rotation.next(rotation.value)
    }

    override fun onSaveClick() {
        viewModelScope.launch {
            // Polygon and rotation are read once, at the moment save is clicked.
            cropAndRotateUseCase.cropAndRotate(polygon.value, rotation.value, page)
                .onStart { isProcessing.value = true }
                .onCompletion { isProcessing.value = false }
                .flowOn(dispatchersProvider.io)
                .onEach {
                    // Navigation happens once for each result the use case emits.
                    navigate(EditPolygonNavigationEvent.Save(it))
                }
                .catch { 
                    // A failed save is only logged. onCompletion still clears isProcessing, but no
                    // navigation occurs.
                    LoggerFactory.getLogger().logException(it)
                }
                .launchIn(this)
        }
    }

    override fun onSelectedPolygonStateChanged(selected: Boolean) {
        // This sets only the flag and does not change the polygon itself.
        fullPolygonSelected.value = selected
    }
}
