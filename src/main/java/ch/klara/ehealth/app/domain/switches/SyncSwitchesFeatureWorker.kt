/*
 * WorkManager job that reads feature switches once on the IO dispatcher and passes a successful
 * result to the shared DocumentListAction instance. Every other outcome, including thrown
 * exceptions, ends as failure, so WorkManager does not retry it.
 */
package ch.klara.ehealth.app.domain.switches

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import ch.klara.ehealth.app.data.repository.nonepr.switches.FeatureSwitchSwitchRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber

class SyncSwitchesFeatureWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        Timber.i("SyncSwitchesFeatureWorker")
        try {
            // first() takes only the flow's first emission; a null repository instance leaves
            // result null, which is not a Success.
            val result = FeatureSwitchSwitchRepositoryImpl.getInstance()?.getSwitchesFeatures()?.first()
            if (result is Resource.Success) {
                DocumentListAction.getInstance()?.update(result.data)
                return@withContext ListenableWorker.Result.success()
            }

            Timber.i("SyncSwitchesFeatureWorker failed: $result")
            ListenableWorker.Result.failure()
        } catch (e: Exception) {
            ListenableWorker.Result.failure()
        }
    }
}
