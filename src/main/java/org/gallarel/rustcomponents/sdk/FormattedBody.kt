package org.gallarel.rustcomponents.sdk

/**
 * Helper struct for the `formatted` field in [`RoomMessageEventContent`].
 */

data class FormattedBody (
    /**
     * The format used in the `formatted_body`.
     */
    var `format`: MessageFormat, 
    /**
     * The formatted version of the `body`.
     */
    var `body`: kotlin.String
) {
    
    /**
     * Empty companion so extension functions can be attached to FormattedBody.
     */
    companion object
}
