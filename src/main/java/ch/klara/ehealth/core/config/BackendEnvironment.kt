package ch.klara.ehealth.core.config

import java.io.Serializable

/**
 * Holds base URLs and API versions for the mock, Swiss Post and real backends.
 */
class BackendEnvironment(
    val mockBaseUrl: String,
    val swissPostBaseUrl: String,
    val realBaseUrl: String,
    private val mockApiVersion: String,
    val swissPostApiVersion: String,
    private val realApiVersion: String,
    val swissIdEnvironment: SwissIdEnvironment
) : Serializable
