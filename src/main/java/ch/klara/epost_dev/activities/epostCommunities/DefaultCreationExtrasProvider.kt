/*
 * Supplies view-model creation extras from the given producer when there is one. Otherwise it
 * falls back to the activity's default extras.
 */
package ch.klara.epost_dev.activities.epostCommunities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,private val activity:ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
