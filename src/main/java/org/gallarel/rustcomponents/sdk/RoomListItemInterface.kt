/*
 * Declares the view of one room-list entry: synchronous getters for id, names and flags, and
 * suspend calls for encryption, latest event, room info and timeline setup through initTimeline.
 */
package org.gallarel.rustcomponents.sdk

interface RoomListItemInterface {
    
    fun `avatarUrl`(): kotlin.String?
    
    fun `canonicalAlias`(): kotlin.String?
    
    fun `displayName`(): kotlin.String?
    
    fun `fullRoom`(): Room
    
    fun `id`(): kotlin.String
    
    suspend fun `initTimeline`(`eventTypeFilter`: TimelineEventTypeFilter?, `internalIdPrefix`: kotlin.String?)
    
    fun `isDirect`(): kotlin.Boolean
    
    suspend fun `isEncrypted`(): kotlin.Boolean
    
    fun `isTimelineInitialized`(): kotlin.Boolean
    
    suspend fun `latestEvent`(): EventTimelineItem?
    
    suspend fun `roomInfo`(): RoomInfo
    
    fun `subscribe`(`settings`: RoomSubscription?)
    
    companion object
}
