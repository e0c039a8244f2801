/*
 * Models the conversation list as loading, empty, or loaded with joined room summaries.
 */
package com.selrenia.matrixclient.data

import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary

sealed interface ConversationListState {
    data class Loaded(val joinedRooms: List<RoomSummary>) : ConversationListState
    data object Loading : ConversationListState
    data object Empty : ConversationListState
}
