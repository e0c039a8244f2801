/*
 * Builds the two generic document view models, camera and field list, around a
 * GenericDocumentScanningSession created from the recognizer. The camera view model gets the
 * session and the recognizer. The field list view model gets the session and the repository that
 * provideGenericDocumentResultRepository picks by accepted type GenericDocument. The recognizer
 * itself is also re-provided unchanged.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import genericdocument.GenericDocumentRecognizer
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel

class GenericDocumentModule() {

    /**
     * Both view model providers below take a GenericDocumentScanningSession, which comes from this
     * one PerFragment provider.
     */
    @PerFragment
    @JvmName("provideGenericDocumentSession\$rtu_ui_bundle_release")
    internal fun provideGenericDocumentSession(genericDocumentRecognizer: GenericDocumentRecognizer): GenericDocumentScanningSession =
        GenericDocumentScanningSession(genericDocumentRecognizer)

    @PerFragment
    @ViewModelKey(GenericDocumentCameraViewModel::class)
    fun provideGenericDocumentCameraViewModel(
        scanningSession: GenericDocumentScanningSession,
        genericDocumentRecognizer: GenericDocumentRecognizer
    ): ViewModel =
        GenericDocumentCameraViewModel(
            scanningSession,
            genericDocumentRecognizer
        )

    /**
     * Unlike CheckModule, the repository is passed on still typed as ResultRepository<Any>,
     * without a narrowing cast.
     */
    @PerFragment
    @ViewModelKey(GenericDocumentFieldListViewModel::class)
    fun provideGenericDocumentFieldListViewModel(
        scanningSession: GenericDocumentScanningSession,
        resultRepository: ResultRepository<Any>
    ): ViewModel =
        GenericDocumentFieldListViewModel(
            scanningSession,
            resultRepository
        )


    @PerFragment
    @JvmName("provideGenericDocumentResultRepository\$rtu_ui_bundle_release")
    internal fun provideGenericDocumentResultRepository(repositories: Set<@JvmSuppressWildcards ResultRepository<Any>>): ResultRepository<Any> {
        // Throws NoSuchElementException when no repository accepts GenericDocument; with several
        // matches, the set's iteration order decides which is returned.
        return repositories.first {
            it.getAcceptedType() == GenericDocument::class.java
        }
    }

    /**
     * Returns the given recognizer as is, only attaching the PerFragment annotation to its
     * provision.
     */
    @PerFragment
    @JvmName("provideGenericDocumentRecognizer\$rtu_ui_bundle_release")
    internal fun provideGenericDocumentRecognizer(genericDocumentRecognizer: GenericDocumentRecognizer) = genericDocumentRecognizer
}
