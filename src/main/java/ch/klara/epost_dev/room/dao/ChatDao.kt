/*
 * Room data access for the communities_chat table: it writes, reads and removes chat rows, and the
 * pending-status queries default to the PENDING status string.
 */
package ch.klara.epost_dev.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.valrelin.utilities.utils.ChatUtils

import model.ChatEntity

@Dao
interface ChatDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(chat: ChatEntity)

  @Query("select * from communities_chat")
  fun getAllChats(): List<ChatEntity>

  /**
   * If several rows are pending, Room returns only the first one it reads, and null when there is
   * none.
   */
  @Query("select * from communities_chat where status=:pendingStatus")
  fun getPendingChat(pendingStatus: String = ChatUtils.ChatStatus.PENDING.toString()): ChatEntity?

  @Update
  fun updateChatStatus(chat: ChatEntity)

  @Query("delete from communities_chat where status=:pendingStatus")
  fun deletePendingChat(pendingStatus: String = ChatUtils.ChatStatus.PENDING.toString())

}
