/*
 * Builds the check camera view model. provideCheckRecognizerResultRepository picks, from the set
 * of all result repositories, the one whose accepted type is CheckRecognizerResult.
 * provideCheckCameraViewModel narrows that repository to CheckRecognizerResult and hands it over
 * with the recognizer, contour detector, image processor and dispatchers.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import app.check.frame.FrameCheckRecognizer
import check.CheckRecognizerResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.check.CheckCameraViewModel

class CheckModule() {

    @PerFragment
    @ViewModelKey(CheckCameraViewModel::class)
    fun provideCheckCameraViewModel(
        checkRecognizer: FrameCheckRecognizer,
        contourDetector: ContourDetector,
        imageProcessor: ImageProcessor,
        dispatchersProvider: IDispatchersProvider,
        checkRecognizerResultRepository: ResultRepository<Any>
    ): ViewModel {
        // Generic types are erased, so this cast checks nothing at runtime; the repository
        // arriving here is the one selected by accepted type CheckRecognizerResult.
        return CheckCameraViewModel(checkRecognizer, contourDetector, imageProcessor, dispatchersProvider, checkRecognizerResultRepository as ResultRepository<CheckRecognizerResult>)
    }

    @PerFragment
    @JvmName("provideCheckRecognizerResultRepository\$rtu_ui_bundle_release")
    internal fun provideCheckRecognizerResultRepository(repositories: Set<@JvmSuppressWildcards ResultRepository<Any>>): ResultRepository<Any> {
        // first returns the first match in the set's iteration order and throws
        // NoSuchElementException when no repository accepts CheckRecognizerResult.
        return repositories.first {
            it.getAcceptedType() == CheckRecognizerResult::class.java
        }
    }
}
