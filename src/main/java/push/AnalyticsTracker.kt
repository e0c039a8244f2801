package push

/**
 * Plain events and transactions take the same five fields.
 */
interface AnalyticsTracker {
    fun logEvent(category: String, action: String, label: String, extra: String, value: Double)
    fun logTransaction(category: String, action: String, label: String, extra: String, value: Double)
}
