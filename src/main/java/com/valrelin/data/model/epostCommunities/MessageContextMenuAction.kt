package com.valrelin.data.model.epostCommunities

/** What a long press on a message offers. */
enum class MessageContextMenuAction {
    COPY,
    INFO,
    REPLY,
    FORWARD,
    EDIT,
    DELETE,
}
