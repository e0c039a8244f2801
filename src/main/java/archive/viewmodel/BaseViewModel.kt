package archive.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.w_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import coroutine.b2_2
import coroutine.y_2

/**
 * Every coroutine launched in this scope runs under job, so cancelling job in onCleared stops all
 * of them.
 */
open class BaseViewModel(application: Application):AndroidViewModel(application),CoroutineScope {

    /**
     * Loading Observable.
     * for notifying main thread of loading state.
     */

    val loading: w_2<Boolean> = w_2()

    /**
     * Page title
     * */
    val title: w_2<String> = w_2()

    /**
     * Page Count
     * */
    val pageCount: w_2<Int> = w_2()

    /**
     * The fetch classes hand this to ApiErrorHandler when a request fails.
     */
    val toastMessage: w_2<String> = w_2()

    /**
     * Job for cancel Coroutine
     */
    private val job: y_2 = b2_2.b(null, 1, null)

    /**
     * Job combined with the dispatcher
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.b()

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
}
