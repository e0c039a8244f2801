package archive.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Every coroutine launched in this scope runs under job, so cancelling job in onCleared stops all
 * of them.
 */
open class BaseViewModel(application: Application):AndroidViewModel(application),CoroutineScope {

    /**
     * Loading Observable.
     * for notifying main thread of loading state.
     */

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Page title
     * */
    val title: MutableLiveData<String> = MutableLiveData()

    /**
     * Page Count
     * */
    val pageCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * The fetch classes hand this to ApiErrorHandler when a request fails.
     */
    val toastMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Job for cancel Coroutine
     */
    private val job: Job = Job()

    /**
     * Job combined with the dispatcher
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
}
