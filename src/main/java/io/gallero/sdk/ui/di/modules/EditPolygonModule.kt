/*
 * Wires the polygon editing screen around one Page given at construction. Two plain factory
 * methods build CropAndRotateUseCase from the page processor, and DetectPolygonOnPageUseCase from
 * the contour detector and page image manager. provideEditPolygonViewModel combines those two use
 * cases with the dispatchers and the stored page.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import app.page.Page
import app.page.PageImageManager
import document.processing.PageProcessor
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase

/**
 * The page to edit; every view model built by this module instance receives this same Page.
 */
class EditPolygonModule(val page: Page) {

    fun provideCropAndRotateUseCase(pageProcessor: PageProcessor) =
        CropAndRotateUseCase(pageProcessor)

    /**
     * pageFileStorage is a PageImageManager, the type that SDKUIComponent.pageFileStorage()
     * returns.
     */
    fun provideDetectPolygonOnPageUseCase(contourDetector: ContourDetector, pageFileStorage: PageImageManager) =
        DetectPolygonOnPageUseCase(contourDetector, pageFileStorage)

    @PerFragment
    @ViewModelKey(EditPolygonViewModel::class)
    fun provideEditPolygonViewModel(
        cropAndRotateUseCase: CropAndRotateUseCase,
        detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel =
        EditPolygonViewModel(
            page,
            cropAndRotateUseCase,
            detectPolygonOnPageUseCase,
            dispatchersProvider
        )
}
