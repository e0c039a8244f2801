/*
 * Holds the base URLs, API versions, environment ID and SwissID environment for the app's backends
 * as one Serializable value.
 */
package ch.klara.ehealth.core.config

import java.io.Serializable

class BackendEnvironment(
    val RM_TUB_BASE_URL: String,
    val SWISS_POST_BASE_URL: String,
    val EPR_BASE_URL: String,
    val RM_TUB_VERSION: String,
    val SWISS_POST_API_VERSION: String,
    val EPR_ENVIRONMENT_ID: String,
    val swissIdEnvironment: SwissIdEnvironment
) : Serializable
