/*
 * Closed set of send states: NotSentYet carries nothing, SendingFailed an error text and
 * recoverability flag, Sent an event ID.
 */
package org.gallarel.rustcomponents.sdk

sealed class EventSendState {
    object NotSentYet : EventSendState()

    data class SendingFailed(val error: String, val isRecoverable: Boolean) : EventSendState() {

        companion object;
    }

    data class Sent(val eventId: String) : EventSendState() {

        companion object;
    }

    companion object

}
