/*
 * Declares room-list operations: entries and loadingState register a listener and return a
 * TaskHandle or result object, and room looks up one RoomListItem by id.
 */
package org.gallarel.rustcomponents.sdk

interface RoomListInterface {
    
    fun `entries`(`listener`: RoomListEntriesListener): TaskHandle
    
    fun `entriesWithDynamicAdapters`(`pageSize`: kotlin.UInt, `listener`: RoomListEntriesListener): RoomListEntriesWithDynamicAdaptersResult
    
    fun `loadingState`(`listener`: RoomListLoadingStateListener): RoomListLoadingStateResult
    
    fun `room`(`roomId`: kotlin.String): RoomListItem
    
    companion object
}
