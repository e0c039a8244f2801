package ch.klara.ehealth.core.analytics

import analytics.AnalyticsEvents
import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events to Firebase Analytics, as the ePost part does. */
class FirebaseAnalyticService(private val context: Context) : AnalyticService {
    override fun sendEvent(event: AnalyticsEvents) = when (event) {
        is AnalyticsEvents.WizardEvent -> FirebaseAnalytics.getInstance(context)
            .logEvent(event.eventName, bundleOf(*event.params.orEmpty().map { it.key to it.value?.toString() }.toTypedArray()))
    }
}
