/*
 * Shows pending room invitations as a list; each row has the room image and name, a message naming
 * who sent the invitation, and accept and decline buttons. ListAdapter diffs each new list by room
 * id and content before it rebinds rows. Button taps go to the single ItemClickListener set
 * through setOnItemClickListener, along with the row's summary and the position it was bound at.
 */
package ch.klara.epost_dev.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import com.selrenia.matrixclient.domain.RustManager
import com.selrenia.matrixclient.util.MatrixClientUtils
import com.valrelin.utilities.utils.ChatUtils
import databinding.ChatCurrentInvitationItemBinding

class ChatCurrentInvitationListAdapter :
    ListAdapter<RoomSummary, ChatCurrentInvitationListAdapter.CurrentInvitationViewHolder>(
        object : DiffUtil.ItemCallback<RoomSummary>() {
            /**
             * Rows are matched by room id, so a new summary for the same room updates that row
             * instead of removing it and inserting another.
             */
            override fun areItemsTheSame(oldItem: RoomSummary, newItem: RoomSummary): Boolean {
                return oldItem.roomId == newItem.roomId
            }

            /**
             * RoomSummary's equals decides whether a matched row must be bound again.
             */
            override fun areContentsTheSame(oldItem: RoomSummary, newItem: RoomSummary): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    interface ItemClickListener {
        fun acceptBtnClick(itemData: RoomSummary, position: Int)
        fun declinedBtnClick(itemData: RoomSummary, position: Int)
    }

    // This stays null until setOnItemClickListener is called, and the safe calls in the button
    // handlers skip any tap made before then.
    private var itemClickListener: ItemClickListener? = null
    inner class CurrentInvitationViewHolder(val binding: ChatCurrentInvitationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CurrentInvitationViewHolder, position: Int) {
        val binding = holder.binding
        val roomSummary = getItem(position)
        val context = holder.itemView.context

        /**
         * True for a direct room. Otherwise it is true only when at most two members have joined,
         * so a non-direct room with 3 joined members gives false.
         */
        val isRoomGroup = if (roomSummary.isDirect) {
            roomSummary.isDirect
        } else {
            roomSummary.joinedMembersCount.toInt() <= 2
        }


        ChatUtils.bindRoomImage(
            binding.roomImageLayout,
            isRoomGroup,
            roomSummary
        )

        binding.tvRoomName.text = roomSummary.name

        // Falls back to the fetched profile name, then to the tenant id of the inviter
        val inviterName = if (roomSummary.inviter != null) {
            val inviter = roomSummary.inviter
            inviter!!.displayName
                ?: RustManager.INSTANCE!!.fetchedUserProfiles[inviter.userId]?.displayName
                ?: MatrixClientUtils.getTenantIdFromMatrixUserID(inviter.userId.value)
        } else {
            ""
        }
        /**
         * If there is no inviter, the message is formatted with an empty name.
         */
        binding.tvInviteMessage.text =
            context.getString(R.string.inviter_has_invite_you_to_join_the_conversation, inviterName)

        /**
         * The handler keeps the summary and position from this bind.
         */
        binding.btnAccept.setOnClickListener {
            itemClickListener?.acceptBtnClick(roomSummary, position)
        }

        binding.btnDecline.setOnClickListener {
            itemClickListener?.declinedBtnClick(roomSummary, position)
        }
    }

    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CurrentInvitationViewHolder {
        val binding = ChatCurrentInvitationItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CurrentInvitationViewHolder(binding)
    }

}
