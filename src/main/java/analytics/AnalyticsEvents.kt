package analytics

/** An analytics event: its name and parameters. */
sealed class AnalyticsEvents {
    data class WizardEvent(val eventName: String, val params: Map<String, Any?>?) : AnalyticsEvents()
}
