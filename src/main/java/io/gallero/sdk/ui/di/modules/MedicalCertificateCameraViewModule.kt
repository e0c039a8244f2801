/*
 * Supplies the medical certificate camera view model and the result repository it writes to, both
 * scoped per fragment. The repository method picks one entry from an injected set of repositories
 * by its accepted type. The view model method receives that repository as ResultRepository<Any>
 * and casts it to the certificate result type before passing it on.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import app.brariren.McRecognizer
import app.alrador.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel

class MedicalCertificateCameraViewModule {

    @PerFragment
    @JvmName("provideMedicalCertificateRecognizerResultRepository\$rtu_ui_bundle_release")
    internal fun provideMedicalCertificateRecognizerResultRepository(repositories: Set<@JvmSuppressWildcards ResultRepository<Any>>): ResultRepository<Any> {
        // If no repository in the set accepts MedicalCertificateRecognizerResult, first throws
        // NoSuchElementException; if several accept it, the first in set iteration order is used.
        return repositories.first {
            MedicalCertificateRecognizerResult::class.java == it.getAcceptedType()
        }
    }

    @PerFragment
    @ViewModelKey(MedicalCertificateCameraViewModel::class)
    fun provideMedicalCertificateRecognizerViewModel(medicalCertificateRecognizer: McRecognizer,
                                             dispatchersProvider: IDispatchersProvider,
                                             mcScannerResultRepository: ResultRepository<Any>): ViewModel {
        return MedicalCertificateCameraViewModel(medicalCertificateRecognizer, dispatchersProvider, mcScannerResultRepository as ResultRepository<MedicalCertificateRecognizerResult>)
    }
}
