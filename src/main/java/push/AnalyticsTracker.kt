package push

/**
 * The FCM token calls: logEvent updates the registered device, logTransaction registers the
 * token. Both take the same five fields.
 */
interface AnalyticsTracker {
    fun logEvent(token: String, email: String, appName: String, fcmToken: String, notificationVersion: Double)
    fun logTransaction(token: String, email: String, appName: String, fcmToken: String, notificationVersion: Double)
}
