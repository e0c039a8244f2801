package org.gallarel.rustcomponents.sdk

/**
 * Draft of a composer in a room
 */
data class ComposerDraft (
    /// The draft's plain text content.
    var plainText: kotlin.String, 
    /// The draft's html formatted text content.
    var htmlText: kotlin.String?, 
    /// The type of the draft.
    var draftType: ComposerDraftType
) {
    /**
     * The fields are var, so mutating one changes hashCode while the instance sits in hashed
     * collections.
     */
    companion object
}
