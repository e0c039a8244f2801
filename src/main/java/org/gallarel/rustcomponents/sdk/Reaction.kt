/*
 * Groups the senders of one reaction under its key.
 */
package org.gallarel.rustcomponents.sdk

data class Reaction (
    var `key`: String, 
    var `senders`: List<ReactionSenderData>
) {
    
    companion object
}
