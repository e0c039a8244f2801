/*
 * Shows the user's joined chat rooms in a paged list, with a count badge and a placeholder for the
 * loading and empty states. onCreate inflates the layout, wires the click and scroll handlers,
 * then gives the RustManager to the view model and starts observing its LiveData. Each
 * conversationListState emission picks which views are visible. A Loaded state also fills the
 * adapter, records roomCount and clears isMoreLoading, which loadMore sets when a scroll gets
 * close to the end of the list. Room ids returned by the invitation list or the room-creation
 * screen, or taken from a tapped row, open RoomTimelineActivity.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.epostCommunities.RoomTimelineActivity
import ch.klara.epost_dev.adapters.ConversationsListAdapter
import ch.klara.epost_dev.databinding.ActivityChatRoomsListBinding
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import com.bumptech.glide.Glide
import com.selrenia.matrixclient.data.ConversationListState
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.bottomsheet.ConversationHubBSF
import app.repository.KlaraRepository
import com.valrelin.viewmodel.CommunitiesViewModel
import com.valrelin.viewmodel.RoomViewModelFactory
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import timber.log.Timber

class ChatRoomsListActivity : BaseActivity(), ConversationsListAdapter.ConversationHubListener,
    ConversationHubBSF.DocumentListAction {

    /**
     * Size of the last Loaded room list, which the scroll handler uses to spot the end of the
     * list.
     */
    private var roomCount: Int = 0
    /**
     * Set by loadMore and cleared only when a Loaded state arrives, so scrolling while a request
     * is pending does not call loadMoreRooms again.
     */
    private var isMoreLoading = false
    /**
     * The viewModels delegate builds the view model through the factory on first access, which is
     * in initViewModel.
     */
    private val viewModel: CommunitiesViewModel by viewModels {
        RoomViewModelFactory(
            application,
            NetworkHelper(this@ChatRoomsListActivity),
            KlaraRepository(
                ApiClient.createApiCalls(), "https://app.example/"
            )
        )
    }

    private val rustManager: RustManager by lazy { this@ChatRoomsListActivity.app.rustManager }

    /**
     * The adapter gets this activity as its listener, so row taps come back to
     * onConversationClick.
     */
    private val adapter = ConversationsListAdapter(this)

    /**
     * The cast expects the RecyclerView's layout manager to be a LinearLayoutManager; any other
     * type throws on the first scroll event.
     */
    private val layoutManager: LinearLayoutManager by lazy { binding.rvConversation.layoutManager as LinearLayoutManager }

    /**
     * Inflated lazily; setContentView in onCreate is the first access.
     */
    private val binding: ActivityChatRoomsListBinding by lazy {
        ActivityChatRoomsListBinding.inflate(layoutInflater)
    }
    /**
     * One bottom sheet instance is reused for every open, which is why
     * openConversationHubBottomSheet checks isAdded.
     */
    private val conversationHubBSF by lazy { ConversationHubBSF() }

    /**
     * Registered as a property so it exists before the activity starts; on RESULT_OK the
     * "chat_room_id" extra must be present, or the !! below throws.
     */
    private val launchChatCurrentInvitations =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val extras = it.data
                val roomId = extras?.getStringExtra(
                    "chat_room_id"
                )
                navigateToChat(roomId!!)
            }
        }

    /**
     * Same handling as the invitation launcher, for the result of CreateRoomActivity.
     */
    private val launchChatCreateRoom =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val extras = it.data
                val roomId = extras?.getStringExtra(
                    "chat_room_id"
                )
                navigateToChat(roomId!!)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnLoaderCancel { onBackPressed() }
        setOnBackPressOperation { navigateToNavigationScreenCommon(false) }
        setContentView(binding.root)
        initUiElements()
        // Runs after initUiElements, so the adapter and views are in place before the first
        // LiveData value is delivered.
        initViewModel()
    }

    private fun initUiElements() {
        // With no item animator, resubmitted lists update without change animations.
        binding.rvConversation.itemAnimator = null
        binding.rvConversation.adapter = adapter
        binding.layoutBottomMain.btnProfile.text = this.getProfileName()
        binding.layoutBottomMain.tvLabel.text = getString(R.string.communities_title)
        binding.layoutBottomMain.btnProfile.setOnClickListener { navigateToUserMenuScreenCommon() }
        binding.layoutBottomMain.btnKlara.setOnClickListener { navigateToNavigationScreenCommon() }
        binding.layoutMenuList.btnBack.setOnClickListener { backPressListener?.handleOnBackPressed() }
        binding.llInvitationCount.setOnClickListener {
            // A badge reading "0" means there is nothing to open, so the tap is ignored.
            if (binding.tvCount.text.toString() != "0")
                navigateToChatInvitationListActivity()
        }

        binding.layoutMenuList.btnConversationHub.setOnClickListener {
            openConversationHubBottomSheet()
        }
        // load the next rooms when the list is scrolled close to its end
        binding.rvConversation.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
            if (!isMoreLoading) {
                // With 20 loaded rooms, loading starts once position 18 is the last one visible
                // (18 > 17).
                if (lastVisibleItemPosition > (roomCount - 3)) {
                    loadMore()
                }
            }
        })
        binding.btnStartConversation.setOnClickListener {
            this@ChatRoomsListActivity.openConversationHubBottomSheet()
        }
    }

    private fun loadMore() {
        Timber.d("loadMore on scroll")
        // Repeats the guard because loadMore can be called apart from the scroll check.
        if (isMoreLoading) return
        isMoreLoading = true
        Timber.d("loading more rooms...")
        viewModel.loadMoreRooms()
    }

    private fun navigateToChat(roomId: String) {
        val intent = Intent(this, RoomTimelineActivity::class.java)
        intent.putExtra("chat_room_id", roomId)
        startActivity(intent)
        overridePendingTransition(
            ch.klara.epost_dev.R.anim.fade_in_splash,
            ch.klara.epost_dev.R.anim.fade_out_splash
        )
    }

    private fun navigateToChatInvitationListActivity() {
        val intent = Intent(this, ChatInvitationListActivity::class.java)
        launchChatCurrentInvitations.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openConversationHubBottomSheet() {
        // A tap while the sheet is already attached would add the same fragment instance twice, so
        // it returns early.
        if (conversationHubBSF.isAdded) return
        conversationHubBSF.setListener(this)
        // showNow commits synchronously, so isAdded is already true for a quick second tap.
        conversationHubBSF.showNow(supportFragmentManager, "conversationHubBSF")
    }

    /**
     * Loading shows the placeholder with the GIF loader and loading texts, Empty shows it with the
     * start button and no-conversation texts, and Loaded shows only the list.
     */
    private fun showPlaceholderScreen(type: ConversationListState) {
        binding.svEmpty.visibility = if (type is ConversationListState.Empty ||
            type is ConversationListState.Loading
        ) View.VISIBLE else View.GONE

        binding.rvConversation.visibility = if (type is ConversationListState.Loaded)
            View.VISIBLE else View.GONE

        binding.ivEmptyLoader.visibility = if (type is ConversationListState.Loading)
            View.VISIBLE else View.GONE

        binding.btnStartConversation.visibility = if (type is ConversationListState.Empty)
            View.VISIBLE else View.GONE

        Glide.with(this@ChatRoomsListActivity)
            .asGif().load(R.drawable.loading).into(binding.ivEmptyLoader)

        // Every state except Loading, including Loaded, gets the no-conversation texts, which stay
        // hidden while svEmpty is gone.
        val (title, subtitle) = if (type is ConversationListState.Loading) {
            getString(R.string.lbl_loading_your_conversations) to getString(R.string.lbl_we_re_preparing_your_conversations_for_you)
        } else {
            getString(R.string.lbl_you_have_no_conversation) to getString(R.string.lbl_it_is_time_to_start_a_conversation_)
        }

        binding.lblEmptyTitle.text = title
        binding.lblEmptySubTitle.text = subtitle
    }

    override fun onStartNewConversationClick() {
        val intent = Intent(this, CreateRoomActivity::class.java)
        launchChatCreateRoom.launch(intent)
    }

    fun initViewModel() {
        // The RustManager must be set before observing so the view model has it when it produces
        // values.
        viewModel.setRustManager(rustManager)
        observeViewModel()
    }

    fun observeViewModel() {
        Timber.d("")
        viewModel.sessionStateLiveData.observe(this) { }
        viewModel.addContactResult.observe(this) { }
        viewModel.roomSummaries.observe(this) {
            // The badge shows the size of roomSummaries, and the container is hidden when that
            // list is empty.
            binding.tvCount.setBadgeCount(it.size)
            binding.llInvitationCount.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.loaderLiveData.observe(this) {
            if (it) {
                showProgressDialog(true)
            } else {
                dismissProgressDialog()
            }
        }
        viewModel.errorMessageLiveData.observe(this) {

        }
        viewModel.conversationListState.observe(this) {
            showPlaceholderScreen(it)

            if (it is ConversationListState.Loaded) {
                roomCount = it.joinedRooms.size
                // Clearing the guard here lets the next scroll near the end request another page.
                isMoreLoading = false
                // Newest first by origin server timestamp; rooms with no last message compare as
                // null and sort to the end.
                adapter.submitList(it.joinedRooms.sortedByDescending { summary ->
                    summary.lastMessage?.originServerTs
                })
            }
        }
    }

    override fun onConversationClick(roomSummary: RoomSummary) {
        // Passes the room id's string value as the "chat_room_id" extra.
        navigateToChat(roomSummary.roomId.value)
    }

}
