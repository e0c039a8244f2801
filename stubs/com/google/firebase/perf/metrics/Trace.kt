// Stand-in for Firebase Performance's Trace (see FirebasePerformance.kt): records its metrics,
// attributes and running state in memory.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    val metrics = mutableMapOf<String, Long>()
    val attributes = mutableMapOf<String, String>()
    var isRunning = false
        private set

    fun start() {
        isRunning = true
    }

    fun stop() {
        isRunning = false
    }

    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }
}
