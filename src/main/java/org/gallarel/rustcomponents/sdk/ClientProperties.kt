package org.gallarel.rustcomponents.sdk

/**
 * Additional properties for a client.
 */
data class ClientProperties (
    /// The client ID to associate with the requests.
    var clientId: kotlin.String, 
    /// An optional language tag for the preferred language, e.g. `en-US`.
    var languageTag: kotlin.String?, 
    /// An optional preferred theme.
    var theme: kotlin.String?
) {
    /**
     * The fields are var, so reassigning one changes equals and hashCode and breaks hashed
     * collections that hold the instance.
     */
    companion object
}
