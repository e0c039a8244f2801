/*
 * Returns the activity's own view-model store, so view models are scoped to that activity.
 */
package ch.klara.epost_dev.activities.epostCommunities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStoreProvider(private val activity:ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
