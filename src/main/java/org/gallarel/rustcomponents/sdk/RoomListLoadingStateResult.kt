/*
 * Pairs the current loading state with the TaskHandle of its stream. destroy releases both through
 * Disposable.destroy, state first and then stateStream.
 */
package org.gallarel.rustcomponents.sdk

data class RoomListLoadingStateResult (
    var `state`: RoomListLoadingState, 
    var `stateStream`: TaskHandle
): Disposable {
    companion object {}
    override fun destroy() {
        
            Disposable.destroy(
                `state`
                
            )
        Disposable.destroy(
                `stateStream`
                
            )
    }
}
