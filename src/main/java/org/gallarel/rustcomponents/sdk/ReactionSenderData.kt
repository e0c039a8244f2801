/*
 * Holds one reaction sender's id and an unsigned timestamp.
 */
package org.gallarel.rustcomponents.sdk

data class ReactionSenderData (
    var `senderId`: String, 
    var `timestamp`: ULong
) {
    
    companion object
}
