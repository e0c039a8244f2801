/*
 * Shows one chat room's details: its image, name, ID and joined member count, with actions to list
 * members, copy the ID and leave. The room ID comes from the chat_room_id intent extra and reaches
 * a RoomViewModel built by a factory. onCreate shows that ID, then initializes the view model with
 * the app's RustManager and subscribes to its room info, leave result and loading flag. Each room
 * info emission replaces the stored room and redraws the screen. The direct-chat flag it sets
 * picks the leave label and the leave sheet variant.
 */
package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityRoomDetailsBinding
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.bottomsheet.LeaveRoomBottomSheet
import app.repository.KlaraRepository
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.utils.ChatUtils
import com.valrelin.viewmodel.RoomViewModel
import com.valrelin.viewmodel.RoomViewModelFactory
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import timber.log.Timber

class RoomDetailsActivity : BaseActivity() {

    /**
     * Stays false until the first room info arrives, so a leave sheet opened before then is built
     * for a group.
     */
    private var isDirectChat: Boolean = false
    /**
     * Built lazily on first access, which reads the chat_room_id extra; the activity must be
     * started with that extra, since it is dereferenced with !!.
     */
    private val viewModel: RoomViewModel by viewModels {
        RoomViewModelFactory(
            application,
            NetworkHelper(this),
            KlaraRepository(
                ApiClient.createApiCalls(),
                "https://app.example/"
            ),
            RoomId(
                intent.getStringExtra("chat_room_id")!!
            )
        )
    }
    private val binding by lazy { ActivityRoomDetailsBinding.inflate(layoutInflater) }
    private val rustManager: RustManager by lazy { app.rustManager }
    /**
     * Read from the view model, so the first access also creates the view model.
     */
    private val roomId by lazy { viewModel.roomId }
    /**
     * Assigned only in the room info observer, and updateUI is only called right after that
     * assignment, so it is never read uninitialized.
     */
    private lateinit var room: MatrixRoom
    private var membersCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Back closes the screen with the same fade pair used when opening the member list.
        setOnBackPressOperation {
            finishAfterTransition()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // Shows the ID from the intent before any room info has loaded.
        binding.tvRoomId.text = roomId.value

        // initViewModel() already registers the observers
        initViewModel()
        manageBottomMenu()
        actionListener()
    }

    private fun actionListener() {
        binding.layoutMembers.root.setOnClickListener {
            navigateToRoomMemberListScreen()
        }

        binding.llLeave.setOnClickListener {
            showExitConfirmation()
        }

        binding.llRoomId.setOnLongClickListener {
            with(Extensions) { copyToClipboard(roomId.value) }
            // Returning true marks the long press as consumed.
            true
        }
    }

    /*** bottom menu manage ***/
    private fun manageBottomMenu() {
        binding.layoutBottomMain.btnProfile.text = getProfileName()
        binding.layoutBottomMain.tvLabel.text = getString(R.string.communities_title)

        binding.layoutBottomMain.btnProfile.setOnClickListener { navigateToUserMenuScreenCommon() }
        binding.layoutBottomMain.btnKlara.setOnClickListener { navigateToNavigationScreenCommon() }

        // Sends the on-screen back button through the same handler as a system back press, when
        // one is set.
        binding.layoutMenuList.btnBack.setOnClickListener { backPressListener?.handleOnBackPressed() }
    }

    private fun navigateToRoomMemberListScreen() {
        val intent = Intent(this, ChatMemberListActivity::class.java)
        intent.putExtra("chat_room_id", roomId.value)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun showExitConfirmation() {
        // The sheet variant follows the current direct-chat flag; confirming asks the view model
        // to leave, and the outcome comes back through leaveRoomResult.
        LeaveRoomBottomSheet.newInstance(isDirectChat).apply {
            setExitClickListener(object : LeaveRoomBottomSheet.ExitClickListener {
                override fun onExitClick() {
                    viewModel.leaveChatRoom(roomId = roomId.value)
                }
            })
        }.run { show(supportFragmentManager, "confirmLeaveBsf") }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        membersCount = this.room.joinedMemberCount.toInt()
        // A room counts as direct when flagged so or when at most two members have joined, e.g. a
        // group with 2 joined members shows the exit chat label.
        isDirectChat = this.room.isDirect
                || this.membersCount <= 2

        ChatUtils.loadRoomImage(
            binding.roomImageLayout,
            isDirectChat,
            this.room.displayName,
            this.room.avatarUrl,
            50f,
            resources.getDimensionPixelSize(R.dimen.margin_120)
        )

        binding.lblLeave.text = getString(
            if (this.isDirectChat) {
                R.string.lbl_exit_chat
            } else {
                R.string.lbl_exit_group
            }
        )
        binding.tvRoomName.text = this.room.displayName
        // The quantity string picks the label form for the count, and the count is appended in
        // brackets, e.g. 5 gives the label for 5 followed by (5).
        binding.layoutMembers.tvName.text = "${
            resources.getQuantityString(R.plurals.lbl_number_of_members, this.membersCount)
        } (${this.membersCount})"
    }

    fun initViewModel() {
        // The view model is initialized before the observers are attached; they are bound to this
        // activity's lifecycle.
        this.viewModel.initialize(this.rustManager)
        observeViewModel()
    }

    fun observeViewModel() {
        this.viewModel.roomInfoLiveData.observe(this) {
            this.room = it
            updateUI()
        }
        // Only the Result in the first component is checked; success opens the conversation hub,
        // failure shows a try-again toast.
        this.viewModel.leaveRoomResult.observe(this) {
            val (value, exception) = it
            if (value.isSuccess) {
                Timber.d("leave room successfully")
                navigateToConversationHub()
            } else if (value.isFailure) {
                val message = getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
                showToast(message)
            }
        }
        // True shows the progress dialog, false dismisses it.
        this.viewModel.loaderLiveData.observe(this) { startLoading ->
            if (startLoading) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
    }
}
