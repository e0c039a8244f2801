package org.gallarel.rustcomponents.sdk

/**
 * List of all possible draft types for a composer in a room
 */

sealed class ComposerDraftType  {
    
    /**
     * The draft is for a new message
     */
    object NewMessage   : ComposerDraftType()
    
    /**
     * The draft is for a reply
     */
    data class Reply(
        /**
         * The id of the event being replied to
         */
        val eventId: kotlin.String
    ) : ComposerDraftType() {
        companion object
    }
    
    /**
     * The draft is for an edit
     */
    data class Edit(
        /**
         * The id of the event being edited
         */
        val eventId: kotlin.String
    ) : ComposerDraftType() {
        companion object
    }
    

    /**
     * The class is sealed, so a when over NewMessage, Reply and Edit is exhaustive without an else
     * branch. Adding a variant then breaks such whens at compile time.
     */
    companion object 
}
