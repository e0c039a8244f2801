/*
 * An enum of five sync states, with no data or behaviour of its own.
 */
package ch.klara.rustX.libraries.matrix.api.sync

enum class SyncState {
    Idle,
    Running,
    Error,
    Terminated,
    Offline,
}
