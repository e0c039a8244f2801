/*
 * Shows a bottom sheet listing who has read a chat message, newest reader first, with a total
 * count. onCreateView reads the sheet height from the arguments. onViewCreated then calls init,
 * which finds the message's LiveData by event id in RustManager and observes it. Each emission
 * turns the event's read receipts into ReadReceipt rows off the main thread, then replaces the
 * list shared with the adapter on the main thread. The close button slides and fades the sheet out
 * before dismissing, and dismissal is passed on to the host, which must implement
 * DialogInterface.OnDismissListener.
 */
package com.valrelin.bottomsheet.epostCommunities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import ch.klara.rustX.libraries.matrix.api.room.RoomMember
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.ReadReceipt
import com.selrenia.matrixclient.domain.RustManager
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.dateFormatterHH_MM
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.getRelativeDisplayDate
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.toLocalDateTime
import com.valrelin.adapter.epostCommunities.ReadInfoAdapter
import com.valrelin.utilities.utils.LibUtilities
import databinding.ReadInfoBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R
import timber.log.Timber

class MessageReadInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Fallback height, replaced in onCreateView whenever arguments exist; Bundle.getInt gives 0
     * there if the key is absent.
     */
    private var infoHeight = 500
    /**
     * Inflated once on first use; onCreateView returns its root, so every later binding access
     * reaches the same views.
     */
    private val binding by lazy { ReadInfoBottomSheetBinding.inflate(layoutInflater) }
    private var observeJob: Job? = null
    private var matrixRoom: MatrixRoom? = null
    private var roomMembers: List<RoomMember> = emptyList()
    private var messageLiveData: LiveData<EventItem>? = null
    private lateinit var readInfoAdapter: ReadInfoAdapter
    /**
     * The adapter holds this same instance, so updates clear and refill it in place rather than
     * replacing it.
     */
    private val readReceipts = ArrayList<ReadReceipt>()

    lateinit var dismissListener: DialogInterface.OnDismissListener

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement OnDismissListener.
        dismissListener = context as DialogInterface.OnDismissListener
    }

    private fun init(){
        try{
            // Both ids must be in the arguments; a missing one throws and ends in the catch below.
            val chatRoomId = requireNotNull(arguments?.getString("chat_room_id"))
            val eventId = requireNotNull(arguments?.getString("event_id"))
            // The !! operators throw when RustManager has no instance or no LiveData for this
            // event; the catch turns that into a toast and a dismiss.
            messageLiveData = RustManager.INSTANCE!!.observedMessage[eventId]!!
            observeMessageLiveData(messageLiveData!!)
        }catch (ex: Throwable){
            Timber.e(ex)
            // A duration of 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(context,getString(R.string.messageUnavailable),0).show()
            dismiss()
        }
    }

    private fun observeMessageLiveData(messageLD: LiveData<EventItem>) {
        // Tied to the view lifecycle, so emissions stop once the view is destroyed; each emission
        // starts its own coroutine.
        messageLD.observe(viewLifecycleOwner) { eventItem ->
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // A receipt whose user is not in currentRoomMembers, or has no display name,
                    // throws and drops the whole update, leaving the previous list on screen.
                    val memberSnapshot = eventItem.epostReadReceipts
                        .map { ref ->
                            val member = requireNotNull(RustManager.INSTANCE!!.currentRoomMembers[ref.userId])
                            ReadReceipt(
                                userName = requireNotNull(member.displayName),
                                userId = ref.userId,
                                timestamp = ref.timestamp,
                                displayDate = ref.timestamp.getRelativeDisplayDate(getString(R.string.today), getString(R.string.yesterday)),
                                displayTime = dateFormatterHH_MM.format(ref.timestamp.toLocalDateTime())
                            )
                        }.sortedWith(ReadReceiptComparator())
                    Timber.d("final readReceipts: $memberSnapshot")
                    // The text view and adapter are touched only on the main thread.
                    withContext(Dispatchers.Main){
                        readReceipts.clear()
                        readReceipts.addAll(memberSnapshot)
                        binding.readCountTextView.text ="${memberSnapshot.size}"
                        readInfoAdapter.notifyDataSetChanged()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to fetch user profiles")
                }
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        binding.closeButton.setOnClickListener { animateDismiss() }
        with(LibUtilities) {
            setTransparentBackground(infoHeight, requireActivity(), false, false, false, false, false, true)
        }
        // init runs first, but every list update reaches this adapter through a main-thread
        // dispatch made later.
        readInfoAdapter = ReadInfoAdapter(readReceipts)
        binding.readInfoRecyclerView.adapter = readInfoAdapter
    }

    private class ReadReceiptComparator : Comparator<ReadReceipt> {
        override fun compare(a: ReadReceipt, b: ReadReceipt): Int {
            // Arguments are swapped to sort descending; with a.timestamp 100 and b.timestamp 200
            // the result is positive, so the 200 receipt comes first.
            return compareValues(b.timestamp, a.timestamp) // desc
        }
    }

    private fun animateDismiss() {
        // The sheet slides down by its own height while fading, so it ends fully off screen.
        val height = binding.root.height
        // Without a dialog window the method returns and the sheet stays open.
        val sheetView = dialog?.window?.decorView ?: return

        val translationY = ObjectAnimator.ofFloat(sheetView, "translationY", 0f, height.toFloat())
        val fadeOut = ObjectAnimator.ofFloat(sheetView, "alpha", 1f, 0f)

        AnimatorSet().apply {
            playTogether(translationY, fadeOut)
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Dismissal waits for the 300 ms animation to end.
                    dismiss()
                }
            })
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            infoHeight = it.getInt(ARG_MESSAGE_INFO_HEIGHT) }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded only while the fragment is not marked as removing, its state is not saved, and
        // a listener was attached; listener exceptions are logged rather than rethrown.
        if (!isRemoving && !isStateSaved && ::dismissListener.isInitialized){
            try {
                dismissListener.onDismiss(dialog)
            } catch (e: Throwable) {
                Timber.e(e, "")
            }
        }
    }

    companion object {
        const val ARG_MESSAGE_INFO_HEIGHT = "messageInfoHeight"
        /**
         * Only the height is set here; the caller must add chat_room_id and event_id to the
         * arguments, or init dismisses the sheet.
         */
        fun newInstance(messageInfoHeight: Int): MessageReadInfoBottomSheet {
            val fragment = MessageReadInfoBottomSheet()
            val args = Bundle().apply {
                putInt(ARG_MESSAGE_INFO_HEIGHT, messageInfoHeight)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
