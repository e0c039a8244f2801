/*
 * Shows one chat room's message timeline and the composer below it, built on a room view model
 * keyed by the room id in the launching intent. View-model LiveData streams feed the screen. Each
 * new timeline list is diffed against the adapter's previous items and dispatched as range
 * notifications. Room info, send permission, drafts, pending replies, loader state and upload
 * codes update the header and footer. User actions from the footer, the long-press context
 * balloon, reactions and the media or document pickers become view-model calls such as send,
 * reply, edit, delete, react and upload, while replyToEvent and eventIdToEdit decide what the send
 * button produces.
 */
package ch.klara.epost_dev.activities.epostCommunities

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.activities.ChatEditImageActivity
import ch.klara.epost_dev.activities.PdfActivity
import ch.klara.epost_dev.activities.PreviewDocumentActivity
import ch.klara.epost_dev.activities.RoomDetailsActivity
import ch.klara.epost_dev.databinding.ActivityCommunitiesChatBinding
import ch.klara.epost_dev.utilities.matisse.engine.glide.GlideZoomImageEngine
import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventReaction
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageMessageType
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.EventItemViewType
import com.selrenia.matrixclient.data.model.ReplyToItem
import com.valrelin.adapter.ChatDocumentAdapter
import com.valrelin.adapter.ChatDocumentAdapter.DocumentAdapterListener
import com.valrelin.adapter.EmojiReactionAdapter
import com.valrelin.adapter.epostCommunities.MessageContextMenuAdapter
import com.valrelin.adapter.epostCommunities.ReactionListener
import com.valrelin.adapter.epostCommunities.TimelineAdapter
import com.valrelin.adapter.epostCommunities.TimelineListener
import com.valrelin.bottomsheet.EmojiPickerBottomSheetFragment
import com.valrelin.bottomsheet.ReactionListBottomSheetFragment
import com.valrelin.bottomsheet.UploadMediaBottomSheetFragment
import com.valrelin.data.model.ChatPickedDocument
import com.valrelin.data.model.epostCommunities.MessageContextMenuAction
import com.valrelin.data.model.epostCommunities.PendingMessageType
import app.repository.KlaraRepository
import com.valrelin.utilities.animation.ControlFocusInsetsAnimationCallback
import com.valrelin.utilities.animation.KeyboardListener
import com.valrelin.utilities.animation.RootViewDeferringInsetsCallback
import com.valrelin.utilities.animation.TranslateDeferringInsetsAnimationCallback
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.helper.StringHelper
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.ChatUtils
import com.valrelin.utilities.utils.FileUtils
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.utilities.utils.NotificationHelper
import com.valrelin.viewmodel.RoomViewModel
import com.valrelin.viewmodel.RoomViewModelFactory
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import databinding.ReactionLayout
import com.valrelin.adapter.epostCommunities.TimelineDiffCallback
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseCapture
import github.leavesczy.matisse.MatisseCaptureContract
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MimeType
import io.gallero.sdk.GalleRoSdk
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import listeners.ScrollListener
import com.valrelin.data.model.epostCommunities.PendingMessage
import com.valrelin.data.model.epostCommunities.RoomMessageNotification
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import unnamed.NetworkType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Implements the timeline, click, keyboard, reaction, scroll and document callbacks itself, so the
 * adapters, listeners and bottom sheets created below report back to this activity.
 */
class RoomTimelineActivity : BaseActivity(), TimelineListener, View.OnClickListener, KeyboardListener, ReactionListener,
    ScrollListener, DocumentAdapterListener {
    private var redirectionDelay = 500L
    private var showBalloonDuration = 200L
    /**
     * Last network type delivered to onNetworkTypeChanged; OTHER until the first event arrives.
     */
    private var networkType: NetworkType = NetworkType.OTHER

    /** Message Action */
    private var replyToEvent: ReplyToItem? = null
    /**
     * Together with replyToEvent above, decides what handleSendClick sends: a non-null
     * replyToEvent sends a reply, otherwise a non-null eventIdToEdit edits that event, otherwise
     * plain text goes out. The reply and edit actions each clear the other's field when they
     * start.
     */
    private var eventIdToEdit: String? = null

    /** Message Status */
    private val mediaDownloadUpdateLock = Any()
    private val timelineProcessLock = Mutex()

    /** Recycler state */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Refreshed on every scroll and again just before the context menu opens;
     * showMessageOptionContextMenu uses the pair to tell whether the pressed row is on screen and
     * which child view holds it.
     */
    private var firstVisibleItemPosition = 0
    private var lastVisibleItemPosition = 0

    /** Recycler loading */
    private var isMoreLoading = false
    /**
     * Cleared while the context balloon is open and when the info screen starts, so inserted
     * messages do not scroll the list away; the balloon's dismiss listener and onResume set it
     * back to true. isMoreLoading above guards loadMore from the request until handleTimeline
     * receives the next list.
     */
    private var allowMessageAutoScroll = true
    /**
     * Header title shown in tvGroupName and passed as the title to the image edit screen; stays
     * empty when the room has no usable name.
     */
    private var groupName = ""
    /**
     * True from a drag until the list is idle again; the scroll-down button is shown or hidden
     * only during such user scrolls, not during programmatic ones.
     */
    private var isUserScrolling = false

    /** Footer keyboard status */
    private var isKeyboardOpenManually: Boolean? = null
    /**
     * isKeyboardOpenManually above holds the last state reported by isOpened; it is null until the
     * first report, and the back-press handler treats null like closed.
     */
    private var isChatReplyToMsgModeOn: Boolean = false
    /**
     * When true, onTextChanged returns at once, so the send button state is left untouched for
     * that text change.
     */
    private var isProgrammaticTextChange = false

    var isObserving = false

    /** Objects */
    internal val viewModel: RoomViewModel by viewModels {
        // The factory reads the chat_room_id extra on the first access of viewModel, which
        // onCreate reaches through setNotificationAsRead; a missing extra makes the non-null
        // assertion throw there.
        RoomViewModelFactory(
            application,
            NetworkHelper(this),
            KlaraRepository(ApiClient.createApiCalls(), "https://app.example/"),
            RoomId(intent.getStringExtra("chat_room_id")!!)
        )
    }
    internal val binding by lazy { ActivityCommunitiesChatBinding.inflate(layoutInflater) }
    internal val rustManager by lazy { app.rustManager }
    private val roomId by lazy { viewModel.roomId }

    /**
     * oldList holds a snapshot of the adapter's items taken in handleTimeline before uiList is
     * replaced. uiList is the list handed to TimelineAdapter, and every row position used in this
     * class refers to it.
     */
    private val oldList = ArrayList<EventItem>()
    private val uiList = ArrayList<EventItem>()

    private lateinit var room: MatrixRoom
    private lateinit var timelineAdapter: TimelineAdapter
    /**
     * Runs from onCreate after initViewModel has registered its observers; LiveData delivers only
     * once the activity is started, so the adapter, layout manager and listeners set here exist
     * before the first timeline list arrives.
     */
    private fun init() {
        visibleRoomId = viewModel.roomId
        showProgressDialog(true)
        galleroSDK = GalleRoSdk(this)

        /** BottomMain : FOOTER */
        binding.layoutBottomMain.btnProfile.text = getProfileName()
        binding.layoutBottomMain.tvLabel.text = getString(R.string.communities_title)
        binding.layoutBottomMain.btnProfile.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
        binding.layoutBottomMain.btnKlara.setOnClickListener {
            navigateToNavigationScreenCommon()
        }

        LibUtilities.setColorFilterByApp(binding.ivBack, "e_post", this)
        LibUtilities.setColorFilterByApp(binding.ivCamera, "e_post", this)
        LibUtilities.setColorFilterByApp(binding.ivMenu, "e_post", this)
        LibUtilities.setColorFilterByApp(binding.ivScrollDown, "e_post", this)

        // Starts with the send button in its small, disabled state until text is typed or a
        // document is picked.
        updateSendIconView()

        /** Recycler : TIMELINE */
        timelineAdapter = TimelineAdapter(this, rustManager, uiList, this)
        binding.rvCommunitiesChat.adapter = timelineAdapter
        binding.etWriteMessage.attachWithRecyclerView = binding.rvFormattingOption
        layoutManager = (binding.rvCommunitiesChat.layoutManager as LinearLayoutManager)
        // stackFromEnd anchors the content to the bottom, so a short conversation sits next to the
        // composer and the newest message is visible first.
        layoutManager.stackFromEnd = true
        addListeners()
        windowInsetAnimation()
        setKeyboardOpenOnInputTextSwipeUp()
    }

    /**
     * Registers the LiveData observers, starts the session state subscription, and while the
     * activity is started hides the adapter placeholder on each timeline emission.
     */
    fun initViewModel() {
        observeViewModel()
        lifecycleScope.launch { SessionStateSubscription(this@RoomTimelineActivity).run() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.timelineItemsLiveData.asFlow().collectLatest {
                    timelineAdapter.placeHolder(false)
                }
            }
        }
    }

    fun observeViewModel() {
        viewModel.roomInfoLiveData.observe(this) {
            // updateHeaderUI reads room, so it is assigned before the header is refreshed.
            room = it!!
            updateHeaderUI()
        }

        viewModel.canSendMessageLiveData.observe(this) { isAllowedToSendMsg -> updateFooterUIBasedOnPermission(isAllowedToSendMsg!!) }

        // Each emitted list replaces the whole timeline through handleTimeline, which diffs it
        // against the adapter's current items.
        viewModel.timelineItemsLiveData.observe(this) { list ->
            synchronized(timelineProcessLock) {
                handleTimeline(list!!)
            }
        }

        // Restores a saved text draft into the composer with the cursor at its end; other pending
        // types are ignored, and any failure is only logged.
        viewModel.pendingChatLiveData.observe(this) { pendingMessage ->
            try {
                when (pendingMessage.type) {
                    PendingMessageType.TXT -> {
                        binding.etWriteMessage.setText(pendingMessage.message)
                        binding.etWriteMessage.setSelection(pendingMessage.message.length)
                    }
                    else -> {}
                }
            } catch (error: Throwable) {
                Timber.e(error)
            }
        }

        // Restores a saved reply target: fills the reply preview and disables the menu button
        // while a reply is pending. The preview layout itself is made visible by enableReplyMode
        // or by openKeyboardFooter when the keyboard opens.
        viewModel.pendingReplyLiveData.observe(this) { replyToItem ->
            replyToEvent = replyToItem
            binding.chatReplyMsgLayout.apply {
                tvReplyMsgSenderName.text = if (replyToItem.senderId == rustManager.getUserId()) {
                    getString(R.string.you)
                } else {
                    replyToItem.senderName
                }
                tvMsgBody.text = replyToItem.txtMsg
                Extensions.hide(groupMediaIcons)
                ivCloseReplyView.setOnClickListener {
                    disableReplyMode()
                    Extensions.setViewEnabled(binding.ivMenu, true)
                }
            }
            Extensions.setViewEnabled(binding.ivMenu, false)
        }

        viewModel.errorMessageLiveData.observe(this) {

        }

        viewModel.loaderLiveData.observe(this) { isProgressRunning ->
            if (isProgressRunning!!) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }

        // Each emission names an event whose row must redraw, as the log text says after a media
        // download. The row is located by event id in uiList, and an event no longer in the list
        // is ignored.
        viewModel.eventLiveData.map { it.eventId }.observe(this) { eventId ->
            Timber.d("media download complete notify: ")
            synchronized(mediaDownloadUpdateLock) {
                val pos = uiList.indexOfFirst { it.eventId == eventId }
                if (pos != -1) {
                    Timber.d("media download complete notify pos: $pos")
                    runCatching {
                        timelineAdapter.notifyItemChanged(pos)
                    }.onFailure {
                        Timber.e(it, "")
                    }
                }
            }
        }

        // Upload progress uses negative codes: -3 shows a progress dialog, -2 hides it and shows
        // the retry toast, -1 hides it; any other value is ignored here. handleTimeline also
        // avoids dismissing the dialog while the value is -3.
        viewModel.uploadProgressLiveData.observe(this) { uploadProgress ->
            when (uploadProgress) {
                -3 -> showProgressDialog(true)
                -2 -> {
                    dismissProgressDialog()
                    showToast(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
                }
                -1 -> dismissProgressDialog()
            }
        }
    }

    private fun addListeners() {
        binding.clSend.setOnClickListener(this)
        binding.clScrollDown.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivMenu.setOnClickListener(this)
        binding.ivCamera.setOnClickListener(this)
        binding.clHeader.setOnClickListener(this)

        // Recyclerview state handle and loading more items on scroll
        binding.rvCommunitiesChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
                super.onScrollStateChanged(recyclerView, scrollState)
                when (scrollState) {
                    RecyclerView.SCROLL_STATE_IDLE -> isUserScrolling = false
                    RecyclerView.SCROLL_STATE_DRAGGING -> isUserScrolling = true
                }
            }

            // Keeps the visible range current. During a user scroll the scroll-down button shows
            // whenever the last adapter row is not visible and hides once it is.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager
                if (manager is LinearLayoutManager) {
                    firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    if (isUserScrolling) {
                        if (lastVisibleItemPosition != manager.itemCount - 1) {
                            if (binding.clScrollDown.visibility == View.GONE) {
                                binding.clScrollDown.visibility = View.VISIBLE
                            }
                        } else {
                            binding.clScrollDown.visibility = View.GONE
                        }
                    }

                    // Older history is requested when scrolling upwards (dy < 0) and the last
                    // visible position minus the number of attached children is below 3, which
                    // holds near the top of the loaded list. Example: last visible 12 with 10
                    // children gives 2, so loadMore runs; last visible 40 with 10 children gives
                    // 30 and nothing happens.
                    if (!isMoreLoading && lastVisibleItemPosition - manager.childCount < 3 && dy < 0) {
                        Timber.d("onscrolled: $firstVisibleItemPosition")
                        loadMore()
                    }
                }
            }
        })

        binding.etWriteMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            // Enables the send button for non-blank trimmed text and disables it otherwise.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (isProgrammaticTextChange) return
                val text = sequence.toString().trim()
                if (text.isNotBlank() && text.isNotEmpty()) {
                    // Enable the send button
                    updateSendIconView(false)
                } else {
                    // Disable the send button
                    updateSendIconView()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}

        })
    }

    private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    // set notification as read
    private fun setNotificationAsRead() {
        // Works on a copy of the stored list: finds the first notification entry for this room,
        // cancels its system notification, removes it and writes the list back. When that was the
        // last entry, the summary notification is cancelled too. With no entry for this room,
        // nothing is cancelled or written.
        val listOfNotificationMessage = arrayListOf<RoomMessageNotification>()
        listOfNotificationMessage.addAll(UserSharedPreference.roomMessageListForNotification)
        val info = listOfNotificationMessage.firstOrNull { it.roomId == roomId.value }
        info?.run {
            notificationManager.cancel(notificationId)
            listOfNotificationMessage.remove(this)
            if (listOfNotificationMessage.size == 0) {
                notificationManager.cancel(NotificationHelper.getSummaryNotificationId())
            }
            UserSharedPreference.roomMessageListForNotification = listOfNotificationMessage
        }
    }

    lateinit var galleroSDK: GalleRoSdk


    /** Message options */
    // Reaction, Copy, Info, Reply, Edit, Delete
    private lateinit var messageContextMenuBalloon: Balloon
    /**
     * Builds a new balloon on each call and stores it in messageContextMenuBalloon, which
     * dismissBalloon and the caller use afterwards. The dismiss listener undoes what opening the
     * menu changed: auto-scroll, the overlay view, the footer, the scroll-down button and the
     * pressed bubble's background.
     */
    private fun createMessageOptionsBalloon(
        message: EventItem,
        messageViewType: EventItemViewType,
        clickedView: View,
        readProgressBar: ProgressBar? = null,
        layoutReactions: ReactionLayout? = null
    ): Balloon {
        val builder = Balloon.Builder(this)
        builder.setLayout(R.layout.layout_chat_context_menu).setMarginRightResource(R.dimen.margin_2).setMarginBottomResource(R.dimen.margin_2)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.transparent)).setCornerRadius(12f)
            .setTextColor(ContextCompat.getColor(this, R.color.white))

            // Default padding of container
            .setPadding(16)

            // Position
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)

            // Dismiss balloon when tapped outside area of overlay
            .setDismissWhenTouchOutside(true)

            // Dismiss balloon when tapped anywhere on balloon
            .setDismissWhenClicked(true)

            // Balloon animation style
            .setBalloonAnimation(BalloonAnimation.CIRCULAR)
            .setLifecycleOwner(builder.lifecycleOwner)

            // Balloon is focusable
            .setFocusable(true)

            // Background overlay while balloon opened
            .setOverlayColorResource(R.color.white95).setOverlayShape(
                BalloonOverlayRoundRect(
                    resources.getDimension(R.dimen.margin_16),
                    resources.getDimension(R.dimen.margin_16)
                )
            ).setOnBalloonDismissListener {
                // Message list should follow new messages again
                allowMessageAutoScroll = true

                // Hide the overlay view shown while the menu was open
                binding.view.visibility = View.GONE

                // Show the footer
                binding.clDefaultFooter.visibility = View.VISIBLE

                // Restore the scroll down button if it was tagged as hidden
                if (binding.clScrollDown.tag == 1) {
                    // When the button's tag is 1, the tag is reset to 0 and the button is made
                    // visible again.
                    binding.clScrollDown.tag = 0
                    binding.clScrollDown.visibility = View.VISIBLE
                }

                // Sender bubbles lose their background again, receiver bubbles get the receiver
                // drawable back; other view types keep whatever they have.
                when (messageViewType) {
                    EventItemViewType.SENDER_TXT, EventItemViewType.SENDER_DOC, EventItemViewType.SENDER_MEDIA -> clickedView.background = null
                    EventItemViewType.RECEIVER_TXT, EventItemViewType.RECEIVER_DOC, EventItemViewType.RECEIVER_MEDIA -> clickedView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.draw_back_chat_receiver, null)
                    else -> {}
                }
            }
        messageContextMenuBalloon = builder.build()
        // A tap anywhere on the balloon's content closes it.
        messageContextMenuBalloon.getContentView().setOnClickListener {
            messageContextMenuBalloon.dismiss()
        }

        val rvOptions = messageContextMenuBalloon.getContentView().findViewById<View>(R.id.rvContextMenu) as RecyclerView
        val rvEmoji = messageContextMenuBalloon.getContentView().findViewById<View>(R.id.rvEmoji) as RecyclerView

        // Create list
        val messageContextMenuActionList = arrayListOf<MessageContextMenuAction>()
        // Action order follows insertion: COPY comes first, REPLY follows for messages with an
        // event id that are not images, and for sender rows INFO is inserted at index 1. Example:
        // a sent, non-local, non-deleted text yields COPY, INFO, REPLY, EDIT, DELETE; a received
        // image yields only COPY.
        messageContextMenuActionList.add(MessageContextMenuAction.COPY)

        if (message.eventId != null && message.eventMessageType !is ImageMessageType) {
            messageContextMenuActionList.add(MessageContextMenuAction.REPLY)
        }

        // Sender rows pass the full bubble width and receiver rows the width minus 150 pixels. Any
        // other view type throws; in this class the menu is opened only with SENDER_TXT or
        // RECEIVER_TXT.
        val menuWidth = when (messageViewType) {
            EventItemViewType.SENDER_TXT, EventItemViewType.SENDER_DOC, EventItemViewType.SENDER_MEDIA -> {
                val clickedViewWidth = clickedView.width
                // INFO :
                if (!message.isLocal && !message.isDeleted) {
                    messageContextMenuActionList.add(1, MessageContextMenuAction.INFO)
                }

                // EDIT is not offered for images; unlike INFO and DELETE it does not check
                // isDeleted.
                if (!message.isLocal && message.eventMessageType !is ImageMessageType) {
                    messageContextMenuActionList.add(MessageContextMenuAction.EDIT)
                }

                if (!message.isLocal && !message.isDeleted) {
                    messageContextMenuActionList.add(MessageContextMenuAction.DELETE)
                }
                clickedViewWidth
            }
            EventItemViewType.RECEIVER_TXT, EventItemViewType.RECEIVER_DOC, EventItemViewType.RECEIVER_MEDIA -> clickedView.width - 150
            else -> throw RuntimeException("Unsupported message for context menu")
        }

        rvOptions.adapter = MessageContextMenuAdapter(
            message,
            messageViewType,
            "e_post",
            messageContextMenuActionList,
            clickedView,
            menuWidth,
            this
        )

        rvEmoji.adapter = EmojiReactionAdapter(this, message)

        return messageContextMenuBalloon
    }


    /**
     * Covers both the balloon never having been built and a balloon that is already closed.
     */
    private fun dismissBalloon() {
        if (::messageContextMenuBalloon.isInitialized && messageContextMenuBalloon.isShowing) {
            messageContextMenuBalloon.dismiss()
        }
    }

    /**
     * Open full screen message information activity
     */
    private fun redirectToMessageInformationScreen(clickedView: View, eventId: String) {
        // The message is looked up in uiList by its event id string; if it is missing, the
        // non-null assertion throws, the catch logs it and no screen opens. observedMessage is
        // cleared first, so it holds only this message when the info screen starts, and
        // auto-scroll stays paused until onResume.
        try {
            // Keyed by event id so the info screen can observe the message
            rustManager.observedMessage.clear()
            rustManager.observedMessage[eventId] = MutableLiveData(uiList.firstOrNull { it.eventId?.value == eventId }!!)

            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, clickedView, "senderChat")
            Intent(this, MessageReadInfoActivity::class.java).also {
                it.putExtra("chat_room_id", roomId.value)
                it.putExtra("event_id", eventId)
                startActivity(it, options.toBundle())
                allowMessageAutoScroll = false
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Delegates to ConvertUriToBitmapAndNavigateToImageEditScreen; the caller runs it on
     * Dispatchers.Default and afterwards reads LibConstants.chatPickedImages for the result.
     */
    private suspend fun convertUrisToBitmaps(imageUris: List<Uri>) = ConvertUriToBitmapAndNavigateToImageEditScreen(imageUris, this).run()

    private val touchDownPoint = PointF()
    private val touchUpPoint = PointF()

    @SuppressLint("ClickableViewAccessibility")
    private fun setKeyboardOpenOnInputTextSwipeUp() {
        // An upward swipe on the composer opens the keyboard: ACTION_DOWN stores the start, and
        // ACTION_UP opens it when the finger ended more than 50 pixels higher. Example: down at
        // y=300 and up at y=220 gives 80, so the keyboard opens. Returning false leaves the normal
        // EditText touch handling in place.
        binding.etWriteMessage.setOnTouchListener { _: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownPoint.x = event.x
                    touchDownPoint.y = event.y
                }
                MotionEvent.ACTION_UP -> {
                    touchUpPoint.x = event.x
                    touchUpPoint.y = event.y
                    Timber.d("touchDownPoint: $touchDownPoint; touchUpPoint: $touchUpPoint")
                    if (touchDownPoint.y - touchUpPoint.y > 50f) {
                        LibUtilities.showKeyboardFor(binding.etWriteMessage)
                    }
                }
                else -> {}
            }
            false
        }
    }

    /**
     * The root's callback is registered both as animation callback and as insets listener for
     * system bars and IME. The footer uses DISPATCH_MODE_CONTINUE_ON_SUBTREE, so its child views
     * still receive the animation events, and the timeline list gets its own translate callback.
     */
    private fun windowInsetAnimation() {
        val deferringInsetsListener = RootViewDeferringInsetsCallback(
            WindowInsetsCompat.Type.systemBars(),
            WindowInsetsCompat.Type.ime(),
            this
        )
        ViewCompat.setWindowInsetsAnimationCallback(binding.root, deferringInsetsListener)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, deferringInsetsListener)
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.footerView,
            TranslateDeferringInsetsAnimationCallback(
                binding.footerView,
                WindowInsetsCompat.Type.systemBars(),
                WindowInsetsCompat.Type.ime(),
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
            )
        )
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.rvCommunitiesChat,
            TranslateDeferringInsetsAnimationCallback(
                binding.rvCommunitiesChat,
                WindowInsetsCompat.Type.systemBars(),
                WindowInsetsCompat.Type.ime()
            )
        )
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.etWriteMessage,
            ControlFocusInsetsAnimationCallback(binding.etWriteMessage)
        )
    }

    /* ---------------------------------------------------------------------------- */
    /* ------------------------ APPEARING & DISAPPEARING KEYBOARD ----------------- */
    /* ---------------------------------------------------------------------------- */

    private fun openKeyboardFooter() {
        // Switches the footer to its open-keyboard layout: bottom navigation hidden, send button
        // and drag handle shown, camera hidden, reply preview shown when a reply is pending, and
        // the composer anchored between the menu icon and the send button. A visible scroll-down
        // button becomes INVISIBLE rather than GONE, which is how closedKeyboardFooter knows to
        // show it again.
        LibUtilities.setViewMargins(binding.clDefaultFooter, 0, 0, 0, 0)
        LibUtilities.setViewMargins(
            binding.ivMenu,
            0,
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.margin_6)
        )
        LibUtilities.setViewMargins(
            binding.ivBack,
            resources.getDimensionPixelSize(R.dimen.margin_8),
            resources.getDimensionPixelSize(R.dimen.margin_8),
            resources.getDimensionPixelSize(R.dimen.margin_8),
            resources.getDimensionPixelSize(R.dimen.margin_8)
        )
        // The picked-document strip reappears only when documents are still picked in
        // LibConstants.chatPickedDocuments.
        if (binding.rvChatDoc.visibility != View.VISIBLE) {
            val isAnyDocumentSelected = LibConstants.chatPickedDocuments.size > 0
            if (isAnyDocumentSelected) {
                binding.rvChatDoc.visibility = View.VISIBLE
            }
        }
        binding.clSend.visibility = View.VISIBLE
        binding.ivDrag.visibility = View.VISIBLE
        binding.ivCamera.visibility = View.GONE
        binding.layoutBottomMain.root.visibility = View.GONE
        binding.ivMenu.visibility = View.VISIBLE
        if (replyToEvent != null) {
            binding.chatReplyMsgLayout.root.visibility = View.VISIBLE
        }
        ChatUtils.constrainBottomTo(binding.ivMenu, R.id.clWriteMessageContent)
        ChatUtils.constrainToBottomOf(binding.ivBack, R.id.clDefaultFooter)
        ChatUtils.constrainToBottomOf(binding.clSend, R.id.clWriteMessageContent)
        val layoutParams = binding.etWriteMessage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_6)

            // UNSET clears a constraint, so the closed-footer anchors are dropped before the
            // open-footer ones are set.
            topToTop = ConstraintLayout.LayoutParams.UNSET
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            endToStart = ConstraintLayout.LayoutParams.UNSET
            startToEnd = ConstraintLayout.LayoutParams.UNSET

            bottomToTop = R.id.sendIconBarrier
            startToStart = R.id.ivMenu

            endToEnd = R.id.clSend
        }
        binding.etWriteMessage.layoutParams = layoutParams
        binding.space.layoutParams.height = resources.getDimensionPixelSize(R.dimen.margin_2)
        binding.clDefaultFooter.setBackgroundResource(R.drawable.ic_chat_open_shadow)
        binding.clWriteMessageContent.setBackgroundResource(R.drawable.draw_back_chat_footer)

        if (binding.clScrollDown.visibility == View.VISIBLE) {
            binding.clScrollDown.visibility = View.INVISIBLE
        }
        binding.etWriteMessage.hint = ""
    }

    /**
     * Lays the footer out for a closed keyboard in one of three ways. An empty composer centers
     * the icons and shows the camera instead of send. Text on one line centers the menu icon and
     * composer around the send button. Text on several lines pins the icons to the bottom. With
     * text but no text layout yet, only the send-button part runs.
     */
    private fun closedKeyboardFooter() {
        LibUtilities.setViewMargins(
            binding.clDefaultFooter,
            resources.getDimensionPixelSize(R.dimen.margin_20),
            0,
            resources.getDimensionPixelSize(R.dimen.margin_20),
            resources.getDimensionPixelSize(R.dimen.margin_10)
        )
        if (binding.rvChatDoc.visibility == View.VISIBLE) {
            binding.rvChatDoc.visibility = View.GONE
        }

        binding.layoutBottomMain.root.visibility = View.VISIBLE
        binding.rvFormattingOption.visibility = View.GONE
        binding.space.layoutParams.height = resources.getDimensionPixelSize(R.dimen.margin_40)
        binding.ivDrag.visibility = View.GONE
        if (binding.clScrollDown.visibility == View.INVISIBLE) {
            binding.clScrollDown.visibility = View.VISIBLE
        }
        if (replyToEvent != null) {
            binding.chatReplyMsgLayout.root.visibility = View.GONE
        }
        val layoutParams = binding.etWriteMessage.layoutParams as ConstraintLayout.LayoutParams
        if (!binding.etWriteMessage.text.isNullOrEmpty()) {
            val layout = binding.etWriteMessage.layout
            if (layout != null) {
                if (layout.lineCount == 1) {
                    ChatUtils.centerVerticallyTo(binding.ivMenu, R.id.clSend)
                    LibUtilities.setViewMargins(binding.ivMenu, 0, 0, 0, 0)
                    layoutParams.bottomMargin = 0
                    layoutParams.topToTop = R.id.ivMenu
                    layoutParams.bottomToBottom = R.id.ivMenu
                    ChatUtils.centerVerticallyTo(binding.ivBack, R.id.clDefaultFooter)
                    LibUtilities.setViewMargins(binding.ivMenu, 0, 0, 0, 0)
                    LibUtilities.setViewMargins(
                        binding.ivBack,
                        resources.getDimensionPixelSize(R.dimen.margin_8),
                        resources.getDimensionPixelSize(R.dimen.margin_8),
                        resources.getDimensionPixelSize(R.dimen.margin_8),
                        0
                    )
                } else {
                    ChatUtils.constrainBottomTo(binding.ivMenu, R.id.clSend)
                    LibUtilities.setViewMargins(
                        binding.ivMenu,
                        0,
                        0,
                        0,
                        resources.getDimensionPixelSize(R.dimen.margin_6)
                    )
                    LibUtilities.setViewMargins(
                        binding.ivBack,
                        resources.getDimensionPixelSize(R.dimen.margin_8),
                        resources.getDimensionPixelSize(R.dimen.margin_8),
                        resources.getDimensionPixelSize(R.dimen.margin_8),
                        resources.getDimensionPixelSize(R.dimen.margin_8)
                    )
                    layoutParams.bottomMargin =
                        resources.getDimensionPixelSize(R.dimen.margin_6)
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.bottomToBottom = R.id.ivMenu
                    ChatUtils.constrainToBottomOf(binding.ivBack, R.id.clDefaultFooter)
                }
            }
            ChatUtils.constrainToBottomOf(binding.clSend, R.id.clWriteMessageContent)
            binding.clSend.visibility = View.VISIBLE
            binding.ivCamera.visibility = View.GONE
        } else {
            ChatUtils.centerVerticallyTo(binding.ivMenu, R.id.clWriteMessageContent)
            ChatUtils.centerTo(binding.clSend, R.id.clWriteMessageContent)
            ChatUtils.centerTo(binding.ivBack, R.id.clDefaultFooter)

            binding.clSend.visibility = View.GONE
            binding.ivCamera.visibility = View.VISIBLE
            layoutParams.bottomMargin =
                resources.getDimensionPixelSize(R.dimen.margin_6)
            layoutParams.topToTop = R.id.clWriteMessageContent
            layoutParams.bottomToBottom = R.id.clWriteMessageContent
        }
        // These anchors apply to all three cases and drop the open-footer anchors that
        // openKeyboardFooter set.
        layoutParams.endToStart = R.id.barrierIcon
        layoutParams.startToEnd = R.id.ivMenu
        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        binding.etWriteMessage.layoutParams = layoutParams
        binding.clWriteMessageContent.setBackgroundResource(R.drawable.draw_back_chat_default_footer)
        binding.clDefaultFooter.setBackgroundResource(R.drawable.ic_chat_shadow_footer)
        LibUtilities.setColorFilterByApp(binding.ivMenu, "e_post", this)
        binding.etWriteMessage.hint = getString(R.string.write_your_message)

        // Shows the bottom navigation again after 100 ms, unless the activity is finishing by
        // then.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (!isFinishing) {
                    binding.layoutBottomMain.root.visibility = View.VISIBLE
                }
            },
            100
        )
    }

    /**
     * On API 30 and above the platform insets controller shows the IME; older versions request
     * focus and use the helper.
     */
    private fun showKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.etWriteMessage.windowInsetsController?.show(WindowInsetsCompat.Type.ime())
        } else {
            binding.etWriteMessage.requestFocus()
            LibUtilities.showKeyboardFor(binding.etWriteMessage)
        }
    }

    private fun closeKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.etWriteMessage.windowInsetsController?.hide(WindowInsetsCompat.Type.ime())
        } else {
            LibUtilities.hideKeyboard(this, binding.etWriteMessage)
        }
    }

    // disable the message input
    private fun disableEditText(isKeyboardOpenManually: Boolean = false) {
        // This and enableEditText both put the send button into its enabled state and, unless the
        // keyboard was opened by the user, show the keyboard; they differ only in disabling or
        // enabling input.
        updateSendIconView(false)
        Extensions.disableInput(binding.etWriteMessage)
        if (!isKeyboardOpenManually) {
            showKeyboard()
        }
    }

    private fun enableEditText(isKeyboardOpenManually: Boolean = false) {
        updateSendIconView(false)
        Extensions.enableInput(binding.etWriteMessage)

        if (!isKeyboardOpenManually) {
            showKeyboard()
        }
    }

    /**
     * For Reply option
     * */
    private fun enableReplyMode(replyToItem: ReplyToItem) {
        // The keyboard is asked for before the preview is filled and shown, so
        // openKeyboardFooter's reply check also sees the pending reply.
        showKeyboard()
        bindReplyData(replyToItem)
        Extensions.show(binding.chatReplyMsgLayout.root)
    }

    /**
     * Shows "you" as sender when the reply targets the current user's own message. The close
     * button drops the reply and re-enables the menu button, which stays disabled while a reply is
     * pending.
     */
    private fun bindReplyData(replyToItem: ReplyToItem) {
        binding.chatReplyMsgLayout.apply {
            tvReplyMsgSenderName.text = if (replyToItem.senderId == rustManager.getUserId()) {
                getString(R.string.you)
            } else {
                replyToItem.senderName
            }
            tvMsgBody.text = replyToItem.txtMsg
            Extensions.hide(groupMediaIcons)
            ivCloseReplyView.setOnClickListener {
                Extensions.setViewEnabled(binding.ivMenu, true)
                disableReplyMode()
            }
        }
    }

    /**
     * Clears both the local reply target and the view model's saved pending reply, then blanks and
     * hides the preview; re-enabling the menu button is left to the callers.
     */
    private fun disableReplyMode() {
        replyToEvent = null
        viewModel.clearPendingReplies()
        binding.chatReplyMsgLayout.apply {
            tvReplyMsgSenderName.text = ""
            tvMsgBody.text = ""
            Extensions.hide(root)
        }
    }

    /**
     * Leaves edit mode by emptying the composer and forgetting the event id, so the next send
     * posts a new message.
     */
    private fun clearEditMode() {
        binding.etWriteMessage.text?.clear()
        eventIdToEdit = null
    }

    private fun navigateToRoomDetailsScreen(roomId: String) {
        val intent = Intent(this, RoomDetailsActivity::class.java)
        intent.putExtra("chat_room_id", roomId)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /* UI control */
    private fun updateHeaderUI() {
        // A missing name or the literal "Empty room" leaves the title blank. The room counts as
        // direct when flagged so or when at most 2 members joined; example: 2 joined members get
        // the direct-room image even if isDirect is false. The member text uses plural resources,
        // so 1 and 5 members pick different forms.
        val roomName = viewModel.getRoom().displayName
        groupName = if (!roomName.isNullOrEmpty() && roomName != "Empty room") {
            roomName
        } else {
            ""
        }
        binding.tvGroupName.text = groupName
        val joinedMemberCount = viewModel.getRoom().joinedMemberCount
        val memberCountText = "$joinedMemberCount " +
            resources.getQuantityString(R.plurals.lbl_number_of_members, joinedMemberCount.toInt())
        binding.tvMemberCount.text = memberCountText
        val isDirect = viewModel.getRoom().isDirect || joinedMemberCount <= 2L
        with(ChatUtils) {
            binding.roomImageLayout.setRoomImage(isDirect, room.displayName, room.avatarUrl)
        }
    }

    private fun updateFooterUIBasedOnPermission(isAllowedToSendMsg: Boolean) {
        Extensions.setViewEnabled(binding.etWriteMessage, isAllowedToSendMsg)
        Extensions.setViewEnabled(binding.ivCamera, isAllowedToSendMsg)
        Extensions.setViewEnabled(binding.clSend, isAllowedToSendMsg)
    }

    /**
     * isDisable true, the default, shrinks the button to the small size with margins and makes it
     * unclickable; false enables it at full size without margins. Enabling swaps the camera icon
     * for the send button only when the sanitized composer text is non-empty; with picked
     * documents and an empty composer the button is enabled without that swap.
     */
    private fun updateSendIconView(isDisable: Boolean = true) {
        val layoutParams = binding.clSend.layoutParams as ConstraintLayout.LayoutParams
        val viewSize = if (isDisable) {
            layoutParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.margin_6),
                resources.getDimensionPixelSize(R.dimen.margin_6),
                resources.getDimensionPixelSize(R.dimen.margin_12),
                resources.getDimensionPixelSize(R.dimen.margin_12)
            )
            binding.clSend.background = ContextCompat.getDrawable(this, R.drawable.ic_send_message_disable)
            binding.clSend.isClickable = false
            binding.clSend.isEnabled = false
            R.dimen.chat_send_icon_small_size
        } else {
            val messageText = with(StringHelper) { binding.etWriteMessage.text.toString().sanitize() }

            if (messageText.isNotEmpty()) {
                binding.clSend.visibility = View.VISIBLE
                binding.ivCamera.visibility = View.GONE
            }
            layoutParams.setMargins(0, 0, 0, 0)
            binding.clSend.background = ContextCompat.getDrawable(this, R.drawable.ic_send_message)
            binding.clSend.isClickable = true
            binding.clSend.isEnabled = true
            R.dimen.chat_send_icon_size
        }
        layoutParams.width = resources.getDimensionPixelSize(viewSize)
        layoutParams.height = resources.getDimensionPixelSize(viewSize)
        binding.clSend.layoutParams = layoutParams
    }


    /* --------------------- TIMELINE ------------------------- */

    private val listUpdateCallback = object : ListUpdateCallback {
        // Auto-scrolls when an insertion lands near the bottom: last visible position plus
        // inserted count must reach itemCount minus 2, and auto-scroll must be allowed. uiList
        // already holds the new list, so itemCount includes the inserted rows. Example: 50 rows,
        // last visible 46, 2 inserted gives 48 ≥ 48, so the list scrolls; with last visible 30 it
        // stays put.
        override fun onInserted(position: Int, count: Int) {
            timelineAdapter.notifyItemRangeInserted(position, count)
            if ((layoutManager.findLastVisibleItemPosition() + count) >= (layoutManager.itemCount - 2) && allowMessageAutoScroll) {
                scrollToBottom()
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            timelineAdapter.notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {}

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            timelineAdapter.notifyItemRangeChanged(position, count, payload)
        }
    }

    /**
     * Snapshots the adapter's items into oldList before uiList is overwritten, then lets DiffUtil
     * compare the two with TimelineDiffCallback and dispatch range notifications through
     * listUpdateCallback. Afterwards it hides the loader, clears the paging guard and, when fewer
     * than 10 items arrived, requests more at once; example: a list of 4 items calls loadMore
     * immediately.
     */
    private fun handleTimeline(list: List<EventItem>) {
        oldList.clear()
        oldList.addAll(timelineAdapter.getItems())

        uiList.clear()
        uiList.addAll(list)

        val diff = DiffUtil.calculateDiff(TimelineDiffCallback(oldList, uiList))
        diff.dispatchUpdatesTo(listUpdateCallback)

        // Loaders
        if (uiList.isNotEmpty()) {
            // While upload progress -3 is showing its progress dialog, a timeline update must not
            // dismiss it.
            if (viewModel.uploadProgressLiveData.value != -3) {
                dismissProgressDialog()
            }
        }

        // Cleared before the size check, so loadMore below is not blocked by the request that
        // produced this list.
        isMoreLoading = false
        if (list.size < 10) {
            loadMore()
        }
    }

    // LOAD MORE
    private fun loadMore() {
        // One page request at a time: isMoreLoading stays true until handleTimeline gets the next
        // list, so repeated scroll callbacks are ignored in between.
        Timber.d("loadMore")
        if (isMoreLoading) {
            return
        }
        isMoreLoading = true
        viewModel.loadMore()
    }

    /**
     * Hides the scroll-down button and posts the scroll so it runs after pending layout; an empty
     * list is skipped.
     */
    private fun scrollToBottom() {
        binding.clScrollDown.visibility = View.GONE
        binding.rvCommunitiesChat.post {
            if (layoutManager.itemCount == 0) {
                return@post
            }
            binding.rvCommunitiesChat.smoothScrollToPosition(layoutManager.itemCount)
        }
    }

    /**
     * Picked documents take precedence over text: only the first picked document is uploaded, all
     * picks are cleared and the document UI refreshed. Otherwise non-blank text becomes a reply,
     * an edit or a new message, in that order, and the composer is cleared. Replies and new
     * messages scroll to the bottom after 300 ms; edits do not. Errors are only logged.
     */
    private fun handleSendClick() {
        try {
            Extensions.setViewEnabled(binding.ivMenu, true)
            val typedText = binding.etWriteMessage.text?.toString() ?: return
            if (LibConstants.chatPickedDocuments.isNotEmpty()) {
                LibConstants.chatPickedDocuments.firstOrNull()?.let { doc ->
                    val imageUri = Uri.fromFile(doc.document)
                    // The MIME type comes from the file URI and no caption is sent with a
                    // document.
                    viewModel.uploadImage(imageUri, FileUtils.getMimeType(imageUri, this), null)
                    LibConstants.chatPickedDocuments.clear()
                    handleDocumentSelectionUI()
                }
            } else if (typedText.isNotBlank()) {
                if (replyToEvent != null) {
                    viewModel.replyToMessage(replyToEvent!!.eventId, typedText)
                    disableReplyMode()
                    Extensions.runWithDelay(this, 300L) { scrollToBottom() }
                } else if (eventIdToEdit != null) {
                    viewModel.editMessage(EventId(eventIdToEdit!!), typedText)
                    eventIdToEdit = null
                } else {
                    viewModel.sendTextMessage(typedText)
                    Extensions.runWithDelay(this, 300L) { scrollToBottom() }
                }
                binding.etWriteMessage.text?.clear()
            }
        } catch (e: Throwable) {
            Timber.e(e, "error on click send: ")
        }
    }

    /* --------------------------- BOTTOM SHEET ------------------------- */

    private fun openExtraOptionsBottomSheets() {
        // Each option records mediaType before launching, because
        // getImageUriToByteArrayWithOrientation reads it to choose where orientation comes from.
        // The gallery picker filters to images, and the document chooser accepts any MIME type
        // with a single selection.
        val bottomSheet = UploadMediaBottomSheetFragment()
        bottomSheet.setOnOptionSelectedListener(object : UploadMediaBottomSheetFragment.OnOptionSelected {
            override fun openCamera() {
                mediaType = ChatUtils.ChatMediaType.CAMERA
                takePictureLauncher.launch(MatisseCapture(MediaStoreCaptureStrategy()))
            }

            override fun openImageVideoGallery() {
                mediaType = ChatUtils.ChatMediaType.PHOTO
                val matisse = Matisse(
                    1,
                    DefaultMediaFilter(MimeType.ofImage()),
                    GlideZoomImageEngine(),
                    false,
                    null
                )

                mediaPickerLauncher.launch(matisse)
            }

            override fun openDocument() {
                try {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.type = "*/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    documentChooserLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        })

        bottomSheet.show(supportFragmentManager, "Upload Media BottomSheet")
    }

    /* ---------------------- REACTIONS ---------------------- */

    private fun onClickReaction(message: EventItem, emoji: String) {
        // Checks the message's reactions for this emoji among the user's own. If it is already
        // there, or the user has no reactions on the message yet, addReaction is called once with
        // the emoji. Otherwise each existing own reaction goes to addReaction right away and the
        // new emoji follows after 200 ms. Example: own reaction A, tap B: addReaction(A) now,
        // addReaction(B) 200 ms later.
        val shouldDelete = message.reactions.firstOrNull { it.key == emoji && it.addedByMe } != null
        val ownReactions = ArrayList<EventReaction>()

        message.reactions.forEach {
            if (it.addedByMe) {
                ownReactions.add(it)
            }
        }
        runBlocking {
            if (shouldDelete) {
                viewModel.addReaction(emoji, message.eventId!!)
            } else {
                if (ownReactions.isEmpty()) {
                    viewModel.addReaction(emoji, message.eventId!!)
                } else {
                    Extensions.runWithDelay(this@RoomTimelineActivity, 200L) { viewModel.addReaction(emoji, message.eventId!!) }
                    ownReactions.forEach { reaction ->
                        viewModel.addReaction(reaction.key, message.eventId!!)
                    }
                }
            }
        }
    }

    /* ---------------------- MESSAGE ACTION ---------------------- */

    /**
     * EDIT
     */
    private fun messageActionEdit(item: EventItem, clickedView: View) {
        // Entering edit mode drops any pending reply both locally and in the view model, stores
        // the event id to edit and loads the message's display text with the cursor at its end;
        // the keyboard opens after 500 ms. The menu button stays disabled while editing. A null
        // event id throws and is only logged.
        Timber.d("edit ")
        try {
            replyToEvent = null
            Extensions.setViewEnabled(binding.ivMenu, false)
            Extensions.hide(binding.chatReplyMsgLayout.root)
            viewModel.clearPendingReplies()
            eventIdToEdit = item.eventId!!.value
            binding.etWriteMessage.setText(item.displayText)
            binding.etWriteMessage.setSelection(binding.etWriteMessage.text.toString().length)
            Extensions.runWithDelay(this, 500L) { showKeyboard() }
        } catch (error: Throwable) {
            Timber.e(error, "message edit error")
        }
    }

    /** INFO */
    private fun messageActionInfo(clickedView: View, item: EventItem) {
        Timber.d("info $item")
        redirectToMessageInformationScreen(clickedView = clickedView, eventId = item.eventId!!.value)
    }

    /**
     * DELETE
     */
    private fun messageActionDelete(item: EventItem) {
        Timber.d("delete ")
        try {
            viewModel.deleteMessage(item.eventId!!)
        } catch (error: Throwable) {
            Timber.e(error, "message delete error")
        }
    }

    /**
     * REPLY
     */
    private fun messageActionReply(item: EventItem) {
        // Clears edit mode and builds the reply target from the event; the sender name falls back
        // to the sender id and then to an empty string. The target is saved in the view model
        // before the preview opens 500 ms later. A message without an event id is ignored; a null
        // sender id throws and shows the error toast.
        Timber.d("reply ")
        try {
            eventIdToEdit = null
            Extensions.setViewEnabled(binding.ivMenu, false)
            item.eventId?.let { eventId ->
                replyToEvent = ReplyToItem(
                    viewModel.roomId,
                    item.senderName ?: (item.senderId?.value ?: ""),
                    item.senderId!!, item.displayText.toString(), eventId
                )
                viewModel.savePendingReply(replyToEvent!!)
                Extensions.runWithDelay(this, 500L) {
                    enableReplyMode(replyToItem = replyToEvent!!)
                }
            }
        } catch (error: Throwable) {
            Timber.e(error)
            showToast(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
        }
    }

    /**
     * COPY
     */
    private fun messageActionCopy(item: EventItem) {
        Timber.d("copy ")
        with(Extensions) { copyToClipboard(item.displayText.toString(), getString(R.string.message_copied)) }
    }

    /**
     * FORWARD
     */
    private fun messageActionForward(item: EventItem) {
        Timber.d("forward ")
    }

    /**
     * Runs after the 180 ms delay set in onSenderItemClick; it does nothing when the activity is
     * finishing or the message is deleted or still local.
     */
    private fun onSenderItemClickDelayed(item: EventItem, view: View) {
        if (isFinishing) return

        if (!item.isDeleted && !item.isLocal) {
            try {
                redirectToMessageInformationScreen(view, item.eventId!!.value)
            } catch (e: Throwable) {
                Timber.e(e, "")
            }
        }
    }


    /* ------------------------------------ OVERRIDE ------------------------------------ */
    override fun onItemClick(item: EventItem, position: Int) {
        Timber.d("onItemClick: ")
        closeKeyboard()
    }

    /**
     * Hides the keyboard for whichever view holds focus, falling back to the composer when nothing
     * is focused.
     */
    override fun onClickUnusedSpace() {
        Timber.d("onClickUnusedSpace: ")
        if (currentFocus != null) {
            LibUtilities.hideKeyboard(this, currentFocus!!)
        } else {
            closeKeyboard()
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.clScrollDown -> scrollToBottom()
            // Before handing the press to the shared back handler, the menu button is disabled
            // when a reply with text is pending and enabled otherwise.
            binding.ivBack -> {
                if (replyToEvent != null && replyToEvent!!.txtMsg.isNotEmpty()) {
                    Extensions.setViewEnabled(binding.ivMenu, false)
                } else {
                    Extensions.setViewEnabled(binding.ivMenu, true)
                }
                backPressListener?.handleOnBackPressed()
            }
            binding.ivMenu -> openExtraOptionsBottomSheets()
            binding.ivCamera -> {
                mediaType = ChatUtils.ChatMediaType.CAMERA
                takePictureLauncher.launch(MatisseCapture(MediaStoreCaptureStrategy()))
            }
            binding.clHeader -> navigateToRoomDetailsScreen(roomId.value)
            binding.clSend -> handleSendClick()
        }
    }

    /**
     * Brings the pressed row into view before the menu opens. A row outside the visible range is
     * scrolled to the top. A visible row hanging below the bottom edge is scrolled up by its
     * overflow; example: list height 1000 and a row from 800 to 1200 scroll by 200. A row cut at
     * the top but ending inside is scrolled by its negative top. The balloon is then built, shown
     * above clickedView, and auto-scroll paused.
     */
    private fun showMessageOptionContextMenu(
        message: EventItem,
        messageViewType: EventItemViewType,
        itemPositionInRecyclerView: Int,
        clickedView: View,
        readProgressBar: ProgressBar? = null,
        layoutReactions: ReactionLayout? = null
    ) {
        binding.view.visibility = View.VISIBLE
        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        binding.rvCommunitiesChat.post {
            if (itemPositionInRecyclerView < firstVisibleItemPosition || itemPositionInRecyclerView > lastVisibleItemPosition) {
                layoutManager.scrollToPositionWithOffset(itemPositionInRecyclerView, 0)
            } else {
                // Child views are indexed from the first visible position, so the adapter position
                // minus that position picks the pressed row's view.
                val child = binding.rvCommunitiesChat.getChildAt(itemPositionInRecyclerView - firstVisibleItemPosition)
                val recyclerViewHeight = binding.rvCommunitiesChat.height
                if (child != null && child.bottom > recyclerViewHeight && child.top > 0) {
                    binding.rvCommunitiesChat.smoothScrollBy(0, child.bottom - recyclerViewHeight)
                } else if (child != null && child.top < 0 && child.bottom < recyclerViewHeight) {
                    binding.rvCommunitiesChat.smoothScrollBy(0, child.top)
                }
            }
            Extensions.runWithDelay(this, 0L) {
                createMessageOptionsBalloon(
                    message = message,
                    messageViewType = messageViewType,
                    clickedView = clickedView,
                    readProgressBar = readProgressBar,
                    layoutReactions = layoutReactions
                )
                messageContextMenuBalloon.showAlignTop(clickedView)
                allowMessageAutoScroll = false

            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            visibleRoomId = viewModel.roomId
        } catch (e: Throwable) {
            Timber.e(e, "")
        }
    }

    override fun onStop() {
        visibleRoomId = null
        super.onStop()
    }

    /*---------------------------- KEYBOARD LISTENER ----------------------------*/
    override fun isOpened(isOpen: Boolean) {
        // The stored state decides later what the back press does.
        isKeyboardOpenManually = isOpen
        if (isOpen) {
            openKeyboardFooter()
        } else {
            closedKeyboardFooter()
        }
    }
    /*---------------------------- END KEYBOARD LISTENER ----------------------------*/


    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before anything touches binding views; notifications for this
        // room are cleared, observers are registered in initViewModel, and init then builds the
        // adapter they update. Cancelling the loader cancels the view model's timeline job.
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setOnLoaderCancel {
            viewModel.timelineJob?.cancel()
        }
        setNotificationAsRead()
        initViewModel()
        init()

        // With the keyboard reported open, back only closes it and leaves edit mode if one is
        // active. Otherwise the screen finishes, first opening the conversation hub when the
        // noti_screen_to_navigate extra is matrix_chat_screen. A null keyboard state counts as
        // closed.
        setOnBackPressOperation {
            if (isKeyboardOpenManually == true) {
                closeKeyboard()
                if (eventIdToEdit != null) {
                    clearEditMode()
                    closeKeyboard()
                }
            } else {
                val screenToNavigate = intent.extras?.getString("noti_screen_to_navigate")
                if (screenToNavigate == "matrix_chat_screen") {
                    navigateToConversationHub()
                }
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkTypeChanged(networkType: NetworkType) {
        // Delivered on the main thread by the subscription's thread mode; it only records the
        // type.
        this.networkType = networkType
    }

    // Media
    private val singleMediaPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        // Handle the returned Uri
        uri?.run {
            Timber.d("Image picked: $uri")
            viewModel.uploadImage(uri, "image/jpg", "Media Upload test")
        }
    }
    private val pickMultipleMedia = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(5)
    ) { uris ->
        if (uris.isEmpty()) {
            Timber.d("PhotoPicker", "No media selected")
        }
    }
    /**
     * A captured photo goes through the same conversion and edit-screen path as gallery picks; a
     * null result does nothing.
     */
    private val takePictureLauncher = registerForActivityResult(MatisseCaptureContract()) { mediaResource ->
        if (mediaResource != null) {
            try {
                val uris = arrayListOf<Uri>()
                uris.add(mediaResource.uri)
                convertUriToBitmapAndNavigateToImageEditScreen(uris)
            } catch (error: Exception) {
                showToast("Issue in processing image..")
            }
        }
    }

    /**
     * Converts the picked images on a background thread and opens the image edit screen
     */
    private fun convertUriToBitmapAndNavigateToImageEditScreen(uris: List<Uri>) {
        // Shows a loader while the URIs are converted on Dispatchers.Default, then opens the image
        // edit screen when the conversion left images in LibConstants.chatPickedImages, otherwise
        // shows the generic error toast. Launched in lifecycleScope, so it is cancelled with the
        // activity.
        lifecycleScope.launch {
            showProgressDialog()
            withContext(Dispatchers.Default) {
                convertUrisToBitmaps(uris)
            }
            dismissProgressDialog()
            if (LibConstants.chatPickedImages.isNotEmpty()) {
                val intent = Intent(this@RoomTimelineActivity, ChatEditImageActivity::class.java) // Open image edit screen
                intent.putExtra("chat_room_title", groupName) // pass the title of the chat room
                chatEditImageActivityLauncher.launch(intent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            } else {
                showToast(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
            }
        }
    }

    /**
     * Source of the current image, CAMERA or PHOTO, set by the pickers before they launch;
     * getImageUriToByteArrayWithOrientation chooses MediaStore or EXIF orientation from it.
     */
    var mediaType: ChatUtils.ChatMediaType = ChatUtils.ChatMediaType.PHOTO

    private val chatEditImageActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> chatEditImageActivityLauncherResult(result) }
    /**
     * Null and empty results do nothing; otherwise every picked URI is converted and the edit
     * screen opens.
     */
    private val mediaPickerLauncher = registerForActivityResult(MatisseContract()) { result ->
        when {
            result == null -> {}
            result.isNotEmpty() -> {
                try {
                    val uris = arrayListOf<Uri>()
                    result.forEach {
                        uris.add(it.uri)
                    }
                    convertUriToBitmapAndNavigateToImageEditScreen(uris)
                } catch (error: Exception) {
                    showToast("Issue in processing image..")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only an OK result with exactly one edited image uploads: the bitmap is written as PNG to a
     * fixed file name in the cache directory, replacing any earlier one, and uploaded with its
     * caption. Failures, including a null bitmap, are only logged.
     */
    private fun chatEditImageActivityLauncherResult(result: ActivityResult) {
        Timber.d("edit image reuslt: $result")
        if (result.resultCode == RESULT_OK) {
            kotlin.runCatching {
                if (LibConstants.chatPickedImages.size == 1) {
                    binding.etWriteMessage.text?.clear()
                    val croppedImageBitmap = LibConstants.chatPickedImages[0]

                    val imageFile = File(cacheDir, "imageToUpload.png")
                    imageFile.createNewFile()
                    FileOutputStream(imageFile).use { outputStream ->
                        croppedImageBitmap.imageBitmap!!.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
                    }
                    viewModel.uploadImage(Uri.fromFile(imageFile), "image/*", croppedImageBitmap.caption)
                }

            }.onFailure {
                Timber.e(it, "")
            }
        }
    }

    /**
     * An OK result first clears earlier picks, so at most one document is held. The chosen content
     * is copied in full into the cache directory under its display name and then added. When the
     * name cannot be read or cacheFileFor rejects it, the picks stay empty and the UI is not
     * refreshed.
     */
    private val documentChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            LibConstants.chatPickedDocuments.clear()
            result.data?.data?.let { docUri ->
                val fileName = FileUtils.getFileName(docUri, this) ?: return@let
                val file = cacheFileFor(fileName) ?: return@let
                contentResolver?.openInputStream(docUri)?.use { ips ->
                    file.createNewFile()
                    FileOutputStream(file).use { output ->
                        output.write(ips.readBytes())
                    }
                }
                LibConstants.chatPickedDocuments.add(ChatPickedDocument(document = file))
                handleDocumentSelectionUI()
            }
        }
    }

    /**
     * Keeps only the last path segment of the name and resolves it inside the canonical cache
     * directory, returning null unless the result's parent is exactly that directory. Example:
     * "../a.pdf" becomes cacheDir/a.pdf, while ".." resolves to the cache directory's parent and
     * yields null.
     */
    private fun cacheFileFor(fileName: String): File? {
        val base = cacheDir.canonicalFile
        val file = File(base, File(fileName).name).canonicalFile
        return if (file.parentFile == base) file else null
    }

    /**
     * A non-blank composer is saved as a text draft unless it holds an edit in progress; otherwise
     * pending messages are cleared. The pendingChatLiveData observer puts such a draft back when
     * it is emitted.
     */
    override fun onDestroy() {
        val msgText = binding.etWriteMessage.text.toString()
        if (msgText.isNotBlank() && eventIdToEdit == null) {
            viewModel.savePendingMessage(PendingMessage(roomId.value, PendingMessageType.TXT, msgText))
        } else {
            viewModel.clearPendingMessages()
        }
        visibleRoomId = null
        super.onDestroy()
    }

    /**
     * Documents
     */

    private fun handleDocumentSelectionUI() {
        // Derives the footer from LibConstants.chatPickedDocuments. With documents, the composer
        // is cleared and disabled, the strip rebuilt, the open footer used and send enabled.
        // Without documents, the strip hides, keyboard and footer close, the composer is enabled
        // and send is disabled.
        val chatPickedDocuments = LibConstants.chatPickedDocuments
        binding.rvChatDoc.visibility = if (chatPickedDocuments.isNotEmpty()) View.VISIBLE else View.GONE

        if (chatPickedDocuments.isEmpty()) {
            closeKeyboard()
            closedKeyboardFooter()
        } else {
            binding.etWriteMessage.text?.clear()
            binding.rvChatDoc.adapter = ChatDocumentAdapter(this, "e_post").apply {
                addAll(chatPickedDocuments)
            }
            openKeyboardFooter()
        }

        updateSendIconView(chatPickedDocuments.isEmpty())
        Extensions.setViewEnabled(binding.etWriteMessage, chatPickedDocuments.isEmpty())
    }

    /**
     * Removing the last document returns the footer to text input through
     * handleDocumentSelectionUI.
     */
    override fun onDocumentCancel(document: ChatPickedDocument) {
        LibConstants.chatPickedDocuments.remove(document)
        handleDocumentSelectionUI()
    }

    private val previewDocumentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            handleDocumentSelectionUI()
        }
    }

    /**
     * Names containing .pdf, .html or .eml anywhere, so a.pdf.txt matches too, open the in-app
     * preview with only this document marked selected; an OK result refreshes the document UI.
     * Other files open through an external-app intent.
     */
    override fun onDocumentSelect(document: ChatPickedDocument) {
        with(document.document) {
            if (name.contains(".pdf") || name.contains(".html") || name.contains(".eml")) {
                LibConstants.chatPickedDocuments.forEach { it.isSelected = it.document == document.document }
                previewDocumentLauncher.launch(Intent(this@RoomTimelineActivity, PreviewDocumentActivity::class.java).apply { putExtra("chat_room_title", room.displayName) })
            } else {
                startActivity(FileUtils.getOpenFileIntent(this, this@RoomTimelineActivity, "ch.klara.epost"))
            }
        }
    }

    /**
     * Acts only while the message is still in uiList: closes the context balloon before opening
     * the picker.
     */
    override fun onMoreEmojiSelected(message: EventItem) {
        Timber.d("moreEmojiSelected: ")
        uiList.any { it.eventId == message.eventId }.let {
            if (it) {
                dismissBalloon()
                // open emoji picker
                openEmojiPickerBottomSheet(message = message)
            }
        }
    }

    private fun openPDFViewFullScreen(file: File) {
        val intent = Intent(this@RoomTimelineActivity, PdfActivity::class.java)
        intent.putExtra("key_from_screen", "from_chat_screen")
        intent.putExtra("key_file_path", file.absolutePath)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * The message is handed to the picker through a static setter before the fragment is created,
     * not through fragment arguments.
     */
    private fun openEmojiPickerBottomSheet(message: EventItem) {
        EmojiPickerBottomSheetFragment.setMessage(message)
        val fragment = EmojiPickerBottomSheetFragment()
        fragment.show(supportFragmentManager, "emojiPickerBottomSheetFragment")
    }

    /**
     * Reads the whole content into memory in 1024-byte chunks and looks up orientation by
     * mediaType: PHOTO reads MediaStore's ORIENTATION column, given in degrees, while other types
     * read the EXIF orientation tag, an EXIF code, through the file path. Bytes are null when the
     * stream cannot be opened or an IOException happens before reading ends; orientation stays 0
     * when nothing is found.
     */
    fun getImageUriToByteArrayWithOrientation(context: Context, imageUri: Uri): Pair<ByteArray?, Int> {
        var byteArray: ByteArray? = null
        var orientation = 0
        var inputStream: InputStream? = null
        var buffer: ByteArrayOutputStream? = null
        try {
            val contentResolver = context.contentResolver
            inputStream = contentResolver.openInputStream(imageUri)
            if (inputStream != null) {
                buffer = ByteArrayOutputStream()
                val bufferSize = 1024
                val data = ByteArray(bufferSize)
                var bytesRead: Int
                while ((inputStream.read(data).also { bytesRead = it }) != -1) {
                    buffer.write(data, 0, bytesRead)
                }
                byteArray = buffer.toByteArray()

                if (mediaType == ChatUtils.ChatMediaType.PHOTO) {
                    context.contentResolver.query(
                        imageUri,
                        arrayOf(MediaStore.Images.Media.ORIENTATION),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        cursor.moveToFirst()
                        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)
                        if (columnIndex != -1) {
                            orientation = cursor.getInt(columnIndex)
                        }
                    }
                } else {
                    // Camera captures: read the orientation from the EXIF data
                    getPath(context, imageUri)?.let {
                        orientation = ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                buffer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return Pair(byteArray, orientation)
    }

    /**
     * Returns the DATA column of the first row as a file path; null when the query yields no
     * cursor.
     */
    private fun getPath(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        return cursor?.use {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            it.moveToFirst()
            it.getString(columnIndex)
        }
    }

    /**
     * Returning from another screen, such as the message info screen, lets new messages scroll the
     * list again.
     */
    override fun onResume() {
        super.onResume()
        allowMessageAutoScroll = true
    }

    /**
     * -1 means no position was found, so no scroll happens.
     */
    override fun scrollTo(position: Int) {
        Timber.d("scrollTo: ")
        if (position != -1) {
            binding.rvCommunitiesChat.smoothScrollToPosition(position)
        }
    }

    /**
     * The menu is built with SENDER_TXT here whatever the message's content type;
     * onReceiverLongClick does the same with RECEIVER_TXT.
     */
    override fun onSenderLongClick(
        layoutReactions: ReactionLayout, readProgressBar: ProgressBar, message: EventItem, clickedView: View, position: Int
    ) {
        Timber.d("onSenderLongClick: ")
        showMessageOptionContextMenu(
            message = message,
            messageViewType = EventItemViewType.SENDER_TXT,
            itemPositionInRecyclerView = position,
            clickedView = clickedView,
            readProgressBar = readProgressBar,
            layoutReactions = layoutReactions
        )
    }

    override fun onReceiverLongClick(message: EventItem, clickedView: View, layoutReactions: ReactionLayout, position: Int) {
        Timber.d("onReceiverLongClick: ")
        showMessageOptionContextMenu(
            message = message,
            messageViewType = EventItemViewType.RECEIVER_TXT,
            itemPositionInRecyclerView = position,
            clickedView = clickedView,
            readProgressBar = null,
            layoutReactions = layoutReactions
        )
    }

    /**
     * Publishes the item as the only entry of observedMessage and passes its event id as the
     * event_id argument to the reaction list sheet; a null event id throws.
     */
    override fun onReactionStripClick(item: EventItem, isOwnMessage: Boolean, position: Int) {
        Timber.d("onReactionStripClick: ")
        rustManager.observedMessage.clear()
        rustManager.observedMessage[item.eventId!!.value] = MutableLiveData(item)

        val bottomSheet = ReactionListBottomSheetFragment()

        // Create a bundle to pass the event id
        val args = Bundle()
        args.putString("event_id", item.eventId!!.value)
        bottomSheet.arguments = args

        bottomSheet.show(supportFragmentManager, "ReactionBottomSheet")
    }

    /**
     * With the keyboard open, it is closed first and the scroll-down button hidden; the info
     * screen opens after 180 ms through onSenderItemClickDelayed.
     */
    override fun onSenderItemClick(item: EventItem, view: View, position: Int) {
        Timber.d("onSenderItemClick: ")
        if (KeyboardUtils.isKeyboardOpen(this)) {
            if (binding.clScrollDown.visibility == View.VISIBLE) {
                binding.clScrollDown.visibility = View.GONE
            }
            closeKeyboard()
        }
        Extensions.runWithDelay(this, 180L) {
            onSenderItemClickDelayed(item, view)
        }
    }

    override fun onEmojiSelected(message: EventItem, emoji: String) {
        Timber.d("emoji selected: $emoji")
        onClickReaction(message, emoji)
        dismissBalloon()
    }

    override fun onEmojiClick(item: EventItem, emoji: String, position: Int) {
        Timber.d("onEmojiClick: ")
        onClickReaction(item, emoji)
    }

    /**
     * Existing files open locally: pdf by extension in PdfActivity, anything else through an
     * external intent. A missing file is downloaded by the view model instead, and a later
     * eventLiveData emission can redraw its row.
     */
    override fun onMediaFileClick(item: EventItem, file: File) {
        when {
            file.exists() -> when {
                file.extension == "pdf" -> {
                    openPDFViewFullScreen(file)
                }
                else -> {
                    startActivity(FileUtils.getOpenFileIntent(file, this, "ch.klara.epost"))
                }
            }
            else -> {
                viewModel.downloadFileMessage(item)
            }
        }
    }

    /**
     * Dispatches the chosen action and then closes the balloon in every case, including actions
     * without a handler.
     */
    override fun onMessageContextMenuActionClick(action: MessageContextMenuAction, clickedView: View, item: EventItem, eventItemViewType: EventItemViewType) {
        when (action) {
            MessageContextMenuAction.INFO -> messageActionInfo(item = item, clickedView = clickedView)
            MessageContextMenuAction.COPY -> messageActionCopy(item = item)
            MessageContextMenuAction.EDIT -> messageActionEdit(item = item, clickedView = clickedView)
            MessageContextMenuAction.REPLY -> messageActionReply(item = item)
            MessageContextMenuAction.FORWARD -> messageActionForward(item = item)
            MessageContextMenuAction.DELETE -> messageActionDelete(item = item)
            else -> {}
        }
        dismissBalloon()
    }

    companion object {
        /**
         * Room currently shown by this screen, or null. Set in init and onStart, cleared in onStop
         * and onDestroy; the private setter lets only this class change it.
         */
        var visibleRoomId: RoomId? = null
            private set
    }
}
