/*
 * Row kinds for the timeline list: date header, room state, and sender or receiver text, media and
 * document.
 */
package com.selrenia.matrixclient.data.model

enum class EventItemViewType {
    HEADER,
    ROOM_STATE,
    SENDER_TXT,
    RECEIVER_TXT,
    SENDER_MEDIA,
    RECEIVER_MEDIA,
    SENDER_DOC,
    RECEIVER_DOC
}
