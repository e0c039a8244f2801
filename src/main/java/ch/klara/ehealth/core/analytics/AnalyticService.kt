package ch.klara.ehealth.core.analytics

import analytics.AnalyticsEvents

/** Where the eHealth screens report what the user did. */
interface AnalyticService {
    fun sendEvent(event: AnalyticsEvents)
}
