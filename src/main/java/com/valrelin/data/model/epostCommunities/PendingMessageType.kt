/*
 * A fixed set of pending message kinds, TXT, DOC and MEDIA, declared in that ordinal order.
 */
package com.valrelin.data.model.epostCommunities

enum class PendingMessageType {
    TXT,
    DOC,
    MEDIA
}
