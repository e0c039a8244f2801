/*
 * Wraps the task handle for a room directory search's entry stream.
 */
package org.gallarel.rustcomponents.sdk

data class RoomDirectorySearchEntriesResult(
    var entriesStream: TaskHandle,
) : Disposable {
    override fun destroy() {
        // Cleanup goes entirely through Disposable.destroy on entriesStream.
        Disposable.destroy(entriesStream)
    }

    companion object
}
