/*
 * Shows the emoji reactions on one event as a row of per-emoji counts above a list of the users
 * who reacted. onCreate reads the event id from the "event_id" argument, onViewCreated subscribes
 * to that event's LiveData in RustManager, and each emission turns the event's reactions into an
 * emoji-to-users map. updateReactions refills the two shared lists from that map, then
 * buildEmojiList rebuilds both adapters from them. Tapping an emoji filters the shared reactions
 * list into the user list, and a null pick shows everyone. Failing to read the id or find the
 * LiveData dismisses the sheet, as does the host pausing.
 */
package com.valrelin.bottomsheet

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.LiveData
import ch.klara.rustX.libraries.matrix.api.core.EventId
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.UserReaction
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.adapter.EmojiReactionCountAdapter
import com.valrelin.adapter.UserReactionAdapter
import com.valrelin.data.model.EmojiReactionCountModel
import com.valrelin.utilities.utils.LibUtilities
import databinding.BottomSheetReactionListBinding
import timber.log.Timber

class ReactionListBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetReactionListBinding? = null
    private val binding get() = _binding!!

    private val reactions = arrayListOf<UserReaction>()
    private val reactionCounts = arrayListOf<EmojiReactionCountModel>()
    lateinit var roomId: String
    var eventId: EventId? = null

    private val screenHeight: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = (context as Activity).windowManager.currentWindowMetrics
            val insets =
                windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }

    /**
     * Example: {"A": [u1, u2], "B": [u3]} gives counts (A, 2), (B, 1) and the flat list [u1, u2,
     * u3], both in the map's iteration order.
     */
    private fun updateReactions(userReactions: Map<String, List<UserReaction>>) {
        Timber.d("userReactions: $userReactions")

        reactionCounts.clear()
        reactionCounts.addAll(
            userReactions.map { (emoji, reactions) ->
                EmojiReactionCountModel(
                    emoji,
                    reactions.count(),
                )
            }
        )

        reactions.clear()
        reactions.addAll(
            userReactions
                .map { it.value }
                .flatten()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // requireArguments() throws without arguments and !! throws without the key; either
            // lands in the catch, leaving eventId null.
            val evId = requireArguments().getString("event_id")!!
            eventId = EventId(evId)
        } catch (e: Throwable) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetReactionListBinding.inflate(inflater, container, false)

        with(LibUtilities) { setTransparentBackground() }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Closes the sheet whenever the host pauses, so it is never shown again after returning to
        // the screen.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEventReactions()

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun buildEmojiList() {
        // Runs on every emission, so any emoji filter the user had picked is replaced by the full
        // list.
        showAllReactions()
        val rvEmojiCount = binding.rvEmojiCount
        val adapter = EmojiReactionCountAdapter(object :
            EmojiReactionCountAdapter.OnReactionClickListener {
            override fun onReactionClick(reaction: EmojiReactionCountModel?) {
                if (reaction != null) {
                    val r = reactions.filter {
                        it.emoji == reaction.emoji
                    }
                    showUsers(r)
                } else {
                    // Show 'All' Reactions
                    showAllReactions()
                }
            }
        })

        // sortedByDescending is stable, so reversing first puts equal counts in reverse map order:
        // A=2, B=1, C=2 becomes C, A, B.
        adapter.addAll(reactionCounts.reversed().sortedByDescending { reactionCount ->
            reactionCount.count
        })
        rvEmojiCount.setAdapter(adapter)
    }

    private fun showAllReactions() {
        // Lets the container size itself to the full list; 300 ms later its height is pinned to
        // the measured list height, so a shorter filtered list shows inside the same fixed-height
        // area.
        binding.layoutUserList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        showUsers(reactions)
        binding.rvUsers.postDelayed({
            val height = binding.rvUsers.height
            binding.layoutUserList.layoutParams.height = height
        }, 300)
    }

    private fun observeEventReactions() {
        try {
            val observedEventItemLiveData: LiveData<EventItem> =
                RustManager.INSTANCE!!.observedMessage[eventId!!.value]!!

            observedEventItemLiveData.observe(this) { eventItem ->
                Timber.d("eventItem: $eventItem")
                val userReactions: MutableMap<String, List<UserReaction>> = mutableMapOf()
                for (reaction in eventItem.reactions) {
                    // Each sender's name comes from the current room members, falling back to the
                    // raw sender id when the member is unknown.
                    val reactedBy = reaction.senders.map { sender ->
                        UserReaction(
                            reaction.key,
                            RustManager.INSTANCE!!.currentRoomMembers[sender.senderId]?.displayName
                                ?: sender.senderId.value,
                            sender.senderId,
                            sender.timestamp,
                            reaction.addedByMe
                        )
                    }
                    // A reaction key that repeats in eventItem.reactions replaces the earlier
                    // entry's users.
                    userReactions[reaction.key] = reactedBy
                }

                updateReactions(userReactions)
                buildEmojiList()
            }
        } catch (e: Throwable) {
            Timber.e(e, "Error in observing reaction details")
            dismiss()
        }
    }

    /**
     * Builds a fresh adapter on every call, ordered by sender name, so the shown list always
     * matches the list passed in.
     */
    private fun showUsers(usersReacted: List<UserReaction>) {
        val rvEmojiCount = binding.rvUsers
        val adapter = UserReactionAdapter()

        adapter.addAll(usersReacted.sortedBy { reaction ->
            reaction.senderName
        })
        rvEmojiCount.setAdapter(adapter)
    }
}
