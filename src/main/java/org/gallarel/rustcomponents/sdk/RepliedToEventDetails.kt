/*
 * Describes the event that a reply points to: unavailable, pending, loaded with content and a
 * sender profile, or failed with a message. destroy dispatches on the case and calls
 * Disposable.destroy on each field of Ready and Error, while the two object cases have nothing to
 * release.
 */
package org.gallarel.rustcomponents.sdk

sealed class RepliedToEventDetails : Disposable {
    override fun destroy() {
        when(this) {
            is Ready -> {
                Disposable.destroy(this.content)
                Disposable.destroy(this.sender)
                Disposable.destroy(this.senderProfile)
            }
            is Unavailable -> {}
            is Pending -> {}
            is Error -> {
                Disposable.destroy(this.message)
            }
        }
    }

    
    object Unavailable: RepliedToEventDetails()
    
    object Pending: RepliedToEventDetails()
    
    data class Ready(
        val content: TimelineItemContent, 
        val sender: String, 
        val senderProfile: ProfileDetails) : RepliedToEventDetails() {
        companion object
    }
    
    data class Error(
        val message: String) : RepliedToEventDetails() {
        companion object
    }
    
    companion object
}
