/*
 * Supplies the activity's default view-model factory each time it is invoked, as a plain function
 * value.
 */
package ch.klara.epost_dev.activities.epostCommunities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity:ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
