/*
 * Shows the user's pending chat-room invitations and lets them accept or decline each one through
 * CommunitiesViewModel. onCreate sets up the layout, bottom menu and list adapter, then hands the
 * view model the rust manager and observes its LiveData. Loading state toggles a progress dialog,
 * room summaries fill the list and clear matching notifications, and a successful join opens the
 * room timeline. An empty list triggers the back handling, so the screen closes itself once no
 * invitations remain.
 */
package ch.klara.epost_dev.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.epostCommunities.RoomTimelineActivity
import ch.klara.epost_dev.adapters.ChatCurrentInvitationListAdapter
import ch.klara.epost_dev.databinding.ActivityChatInvitationListBinding
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import app.repository.KlaraRepository
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.utilities.utils.NotificationHelper
import com.valrelin.viewmodel.CommunitiesViewModel
import com.valrelin.viewmodel.RoomViewModelFactory
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import timber.log.Timber

class ChatInvitationListActivity : BaseActivity() {

    private lateinit var binding: ActivityChatInvitationListBinding

    /**
     * The factory is used on first access of viewModel; if the store already holds a
     * CommunitiesViewModel, for example after rotation, that instance is returned instead of a new
     * one.
     */
    private val viewModel: CommunitiesViewModel by viewModels {
        val application = application
        RoomViewModelFactory(application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), "https://app.example/"))
    }

    private lateinit var invitationListAdapter: ChatCurrentInvitationListAdapter
    /**
     * Lazy, so the system service is only looked up when the first room list arrives.
     */
    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChatInvitationListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This lambda is the back behaviour reached both by system back and by backPressListener
        // calls below.
        setOnBackPressOperation {
            val extras = intent.extras
            // Only when launched with the extra equal to "matrix_invite_screen" does back open the
            // conversation hub first. Otherwise it just finishes with the fade animation.
            if (extras != null && extras.getString("noti_screen_to_navigate") == "matrix_invite_screen") {
                navigateToConversationHub()
            }

            finishAfterTransition()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        manageBottomMenu()
        // Must run before initViewModel, because the observers call the lateinit adapter and would
        // throw if it were not yet assigned.
        initRecyclerViewList()
        initViewModel()
    }


    override fun onResume() {
        super.onResume()
        // Refresh the profile name shown in the bottom menu.
        setBottomMenuProfileName()
    }

    private fun initRecyclerViewList() {
        binding.rvList.layoutManager = LinearLayoutManager(this)

        invitationListAdapter = ChatCurrentInvitationListAdapter()
        binding.rvList.adapter = invitationListAdapter

        invitationListAdapter.setOnItemClickListener(object : ChatCurrentInvitationListAdapter.ItemClickListener {
            // Accept and decline only start the request. The outcome comes back through
            // joinRoomResult and leaveRoomResult, and the position argument is unused.
            override fun acceptBtnClick(itemData: RoomSummary, position: Int) {
                viewModel.joinChatRoom(roomId = itemData.roomId.value)
            }

            override fun declinedBtnClick(itemData: RoomSummary, position: Int) {
                viewModel.leaveChatRoom(roomId = itemData.roomId.value)
            }
        })
    }

    private fun initViewModel() {
        // The manager is set before the observers are registered in observeViewModel.
        viewModel.setRustManager(app.rustManager)

        observeViewModel()
    }

    private fun manageBottomMenu() {
        setBottomMenuProfileName()
        binding.layoutBottomMain.tvLabel.text = getString(R.string.communities_title)

        binding.layoutMenuList.ivMenu.visibility = View.GONE

        binding.layoutBottomMain.btnProfile.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }

        binding.layoutBottomMain.btnKlara.setOnClickListener {
            navigateToNavigationScreenCommon()
        }

        binding.layoutMenuList.ivBack.setOnClickListener {
            // The back icon takes the same path as the back callback, including the
            // conversation-hub check.
            backPressListener?.handleOnBackPressed()
        }
        LibUtilities.setColorFilterByApp(binding.layoutMenuList.ivBack, "e_post", this)
    }

    /**
     * Finishing here removes the invitation list from the back stack once the chat opens.
     */
    private fun navigateToChat(roomId: String) {
        val intent = Intent(this, RoomTimelineActivity::class.java).apply {
            putExtra("chat_room_id", roomId)
        }
        startActivity(intent)
        finishAfterTransition()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun observeViewModel() {
        // ---------------------       LOADING EVENT        -------------------------- //
        viewModel.loaderLiveData.observe(this) { isLoading ->
            if (isLoading) showProgressDialog() else dismissProgressDialog()
        }

        // ---------------------           LIST UPDATE EVENT           -------------------------- //
        viewModel.roomSummaries.observe(this) { roomsList ->
            if (roomsList.isEmpty()) {
                // No invitations left, so the screen leaves through the back handling instead of
                // showing an empty list.
                backPressListener?.handleOnBackPressed()
            } else {
                invitationListAdapter.submitList(roomsList)
                // Clears notifications only for rooms in the current list, after the adapter has
                // received it.
                setNotificationAsRead(roomsList = roomsList)
            }
        }

        // ---------------------       ROOM INVITE JOIN EVENT        -------------------------- //
        viewModel.joinRoomResult.observe(this) { (result, roomId) ->

            if (result.isSuccess) {
                Timber.d("join room successfully")
                // The room id comes from the result pair, not from the clicked row.
                navigateToChat(roomId.value)
            } else if (result.isFailure) {
                showToast(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
            }
        }

        // ---------------------          -       ROOM LEAVE EVENT        -------------------------- //
        viewModel.leaveRoomResult.observe(this) { (result, _) ->

            if (result.isSuccess) {
                Timber.d("leave room successfully")
            } else if (result.isFailure) {
                showToast(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
            }
        }

        // ----------       UI EVENTS        ------------- //
        viewModel.statusLiveData.observe(this) { event ->
            when (event) {
                "no-internet-connection" -> showNoInternetDialog()
                "update_invitation_ui_list" -> {
                    // Redraws every row from the adapter's existing data without submitting a new
                    // list.
                    invitationListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    //////////////// COMMON CODE ////////////////
    private fun setBottomMenuProfileName() {
        binding.layoutBottomMain.btnProfile.text = getProfileName()
    }

    //////////////// INVITATION CODE ////////////////
    private fun setNotificationAsRead(roomsList: List<RoomSummary>) {
        // Cancels each notification whose id equals the hash code of the room's roomId object.
        // Notifications posted under any other id stay visible.
        roomsList.forEach { room ->
            notificationManager.cancel(room.roomId.hashCode())
        }

        // If at most one notification is still active after the cancels, the group summary is
        // removed too. For example, when only the summary itself remains, the count is 1 and it is
        // cancelled.
        if (notificationManager.activeNotifications.size <= 1)
            notificationManager.cancel(NotificationHelper.getSummaryNotificationId())
    }
}
