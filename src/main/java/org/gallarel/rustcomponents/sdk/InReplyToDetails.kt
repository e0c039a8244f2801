/*
 * Pairs a replied-to event's id with its details; destroy releases both fields, id first.
 */
package org.gallarel.rustcomponents.sdk

data class InReplyToDetails (
    var `eventId`: kotlin.String, 
    var `event`: RepliedToEventDetails
) : Disposable {
    override fun destroy() {
        Disposable.destroy(this.`eventId`)
        Disposable.destroy(this.`event`)
    }

    companion object
}
