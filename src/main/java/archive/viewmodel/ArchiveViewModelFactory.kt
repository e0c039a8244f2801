/*
 * Builds an ArchiveViewModel with the application, network helper and repository it holds, so that
 * view model can take constructor arguments.
 */
package archive.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.apierror.NetworkHelper
import app.repository.KlaraRepository

class ArchiveViewModelFactory(private val application: Application, private val networkHelper: NetworkHelper, private val repository: KlaraRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The classes are compared by equality, so subclasses and every other view model fall
        // through to the exception.
        if (modelClass == ArchiveViewModel::class.java) {
            return ArchiveViewModel(application,networkHelper,repository) as T
        }
        throw RuntimeException("Unsupported ViewModel")
    }
}
