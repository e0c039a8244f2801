package ch.klara.ehealth.core.data.network

import android.content.Context

/** The device's network, which the application component hands to the API clients it builds. */
class ConnectivityDataSource(val context: Context)
