/*
 * Shows the members of one chat room as a grouped list: the current user first, then joined
 * admins, then other joined members, then invited members under their own heading. The view model
 * is built lazily from the "chat_room_id" intent extra. onCreate sets up the bottom menu and the
 * list before initViewModel attaches observers. Each members state the view model emits is rebuilt
 * into a flat list of title and member rows and submitted to the adapter. The same observers
 * handle the leave-room result and the loading dialog.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityChatMemberListBinding
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import ch.klara.rustX.libraries.matrix.api.room.RoomMember
import ch.klara.rustX.libraries.matrix.api.room.RoomMembershipState
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoomMembersState
import ch.klara.rustX.libraries.matrix.api.room.roomMembers
import com.valrelin.adapter.epostCommunities.RoomMemberAdapter
import com.valrelin.adapter.epostCommunities.RoomMemberItemViewType
import com.valrelin.data.model.RoomMemberItem
import app.repository.KlaraRepository
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.RoomViewModel
import com.valrelin.viewmodel.RoomViewModelFactory
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import timber.log.Timber

class ChatMemberListActivity : BaseActivity() {
    private val binding by lazy { ActivityChatMemberListBinding.inflate(layoutInflater) }
    private  val CurrentrustManager by lazy { app.rustManager }
    /**
     * Reading this creates the view model on first access, so it has the same need for the intent
     * extra.
     */
    private  val roomId by lazy { viewModel.roomId }
    /**
     * The factory lambda runs only on the first access of viewModel; if the "chat_room_id" extra
     * is missing, roomId!! throws a NullPointerException.
     */
    private val viewModel: RoomViewModel by viewModels {
        val api = ApiClient.createApiCalls()
        val repository = KlaraRepository(api, "https://app.example/")
        val roomId = intent.getStringExtra("chat_room_id")
        val chatRoomId = RoomId(roomId!!)
        RoomViewModelFactory(
            application,
            NetworkHelper(this),
            repository,
            chatRoomId
        )
    }
    /**
     * Stays null until roomInfoLiveData first emits.
     */
    private var room: MatrixRoom? = null
    /**
     * Must be assigned by initRecyclerViewList before loadMemberListData runs; onCreate calls it
     * before initViewModel.
     */
    private lateinit var memberListAdapter: RoomMemberAdapter

    private fun initRecyclerViewList() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        memberListAdapter = RoomMemberAdapter(this)
        binding.rvList.adapter = memberListAdapter
    }

    private fun loadMemberListData(roomMembers: List<RoomMember>) {
        val memberListData = kotlin.collections.ArrayList<RoomMemberItem>()

        // If the current user is not among the members, this default item is still added as the
        // second row.
        var selfInfo: RoomMemberItem = RoomMemberItem()
        val joinAdminMembers: kotlin.collections.ArrayList<RoomMemberItem> =
            kotlin.collections.ArrayList()
        val joinMembers: kotlin.collections.ArrayList<RoomMemberItem> =
            kotlin.collections.ArrayList()
        val invitedMembers: kotlin.collections.ArrayList<RoomMemberItem> =
            kotlin.collections.ArrayList()
        // Sorts case-insensitively by display name, with null names first; each group keeps this
        // order because members are appended in sorted order.
        val roomMembersWithSorting = roomMembers.sortedBy { it.displayName?.uppercase() }
        for (roomMember in roomMembersWithSorting) {
            // Matching the current user first keeps them out of every other group; a null userId
            // throws here.
            if(roomMember.userId == CurrentrustManager.userId!!){
                selfInfo = RoomMemberItem(RoomMemberItemViewType.MEMBER, roomMember)
                continue
            }
            // Admins are tested before plain joins, so a joined admin lands only in
            // joinAdminMembers; any membership other than JOIN or INVITE is dropped.
            if(roomMember.membership == RoomMembershipState.JOIN && roomMember.role == RoomMember.Role.ADMIN){
                joinAdminMembers.add(
                    RoomMemberItem(
                        RoomMemberItemViewType.MEMBER, roomMember
                    )
                )
                continue
            }
            if(roomMember.membership == RoomMembershipState.JOIN
            ){
                joinMembers.add(
                    RoomMemberItem(
                        RoomMemberItemViewType.MEMBER, roomMember
                    )
                )
                continue
            }
            if(roomMember.membership == RoomMembershipState.INVITE){
                invitedMembers.add(RoomMemberItem(RoomMemberItemViewType.MEMBER, roomMember))
                continue
            }
        }
        // The count always includes the current user and excludes invitees; for example, 2 admins,
        // 3 joined and 4 invited give "6 " plus the plural label for 6.
        val totalMembersCount = 1 + joinAdminMembers.size + joinMembers.size
        val numberOfMembersText =
            totalMembersCount.toString() + " " + resources.getQuantityString(R.plurals.lbl_number_of_members,totalMembersCount)

        // Final order is the count title, self, admins, joined, then an optional invited title and
        // the invitees.
        memberListData.add(
            RoomMemberItem(RoomMemberItemViewType.TITLE, null, numberOfMembersText))
        memberListData.add(selfInfo)
        memberListData.addAll(joinAdminMembers)
        memberListData.addAll(joinMembers)
        // The invited heading is added only when at least one invitee exists.
        if (invitedMembers.isNotEmpty()) {
            val invited = getString(R.string.lbl_invited)
            memberListData.add(
                RoomMemberItem(RoomMemberItemViewType.TITLE, null, invited))
            memberListData.addAll(invitedMembers)
        }
        memberListAdapter.submitList(memberListData)
    }

    private fun manageBottomMenu() {
        setBottomMenuProfileName()
        binding.layoutBottomMain.tvLabel.text =
            getString(R.string.communities_title)
        binding.layoutBottomMain.btnProfile.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
        binding.layoutBottomMain.btnKlara.setOnClickListener {
            navigateToNavigationScreenCommon()
        }
        binding.layoutMenuList.btnBack.setOnClickListener {
            backPressListener?.handleOnBackPressed()
        }

        LibUtilities.setColorFilterByApp(
            binding.layoutMenuList.btnBack,
            "e_post", this
        )
    }

    private fun setBottomMenuProfileName() {
        val profileName = getProfileName()
        binding.layoutBottomMain.btnProfile.text = profileName
    }
    fun initViewModel() {
        // initialize runs before the observers are attached.
        viewModel.initialize(CurrentrustManager)

        observeViewModel()
    }
    fun observeViewModel(){
        viewModel.roomInfoLiveData.observe(this) {
            // A null emission throws here.
            room = it!!
        }
        // Each result is paired with a second value that is unused here; success opens the
        // conversation hub and failure shows a generic error toast.
        viewModel.leaveRoomResult.observe(this) { (result, metaChange) ->
            if (result.isSuccess) {
                Timber.d("leave room successfully")
                navigateToConversationHub()
            } else if (result.isFailure) {
                val errorMessage = getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
                showToast(errorMessage)            }
        }
        viewModel.roomMembersLiveData.observe(this) { roomMembers ->
          loadMemberListData((roomMembers as MatrixRoomMembersState).roomMembers())}
        viewModel.loaderLiveData.observe(this) { isLoading ->
            if (isLoading!!)
                showProgressDialog()
            else
                dismissProgressDialog()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back closes the screen with a fade instead of the default transition.
        setOnBackPressOperation {
            finishAfterTransition()
            // Fade out instead of the default transition
            overridePendingTransition(
                R.anim.fade_in_splash,
                R.anim.fade_out_splash
            )
        }
        // The bottom menu and list must exist before initViewModel, since observers may deliver
        // data at once.
        manageBottomMenu()
        initRecyclerViewList()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the profile name each time the screen returns to the foreground, not only in
        // onCreate.
        setBottomMenuProfileName()
    }
}
