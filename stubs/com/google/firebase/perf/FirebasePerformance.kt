// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): served only at
// 22.0.5, which needs firebase-common 22 while the app pins 21. Called members only; traces are
// kept in memory and sent nowhere.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(traceName: String): Trace = Trace(traceName)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
