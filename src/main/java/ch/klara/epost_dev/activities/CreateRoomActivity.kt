/*
 * Runs a two-page room-creation flow in a ViewPager2 with swiping turned off, so only the toolbar
 * arrows, back handling and calls to the public methods change the page. Page 0 lists contacts to
 * choose and page 1 holds room settings, and each page change swaps the toolbar icons and
 * re-evaluates the right arrow. onCreate sets the layout, back handling, tint and pager, then
 * wires the view model and its observers before the first contact load. Results from the contact
 * screen reload contacts and show a match popup, while view-model LiveData drives error popups,
 * the loader and the jump to the new room's timeline.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.epostCommunities.RoomTimelineActivity
import ch.klara.epost_dev.databinding.ActivityCreateRoomBinding
import ch.klara.epost_dev.fragment.create_room.ChooseContactsFragment
import ch.klara.epost_dev.fragment.create_room.CreateRoomSettingsFragment
import com.selrenia.matrixclient.domain.RustManager
import app.adapters.TitledFragmentAdapter
import com.valrelin.customUI.ActionPopUp
import com.valrelin.data.model.AddressBookContact
import com.valrelin.data.model.MatchTypes
import app.repository.KlaraRepository
import com.valrelin.utilities.helper.Extensions.setEnabledWithAlpha
import app.security.JsonUtils
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.CommunitiesViewModel
import com.valrelin.viewmodel.RoomViewModelFactory
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import contacts.ContactEntry

class CreateRoomActivity : BaseActivity() {
    /**
     * Holds only the most recently built popup, and each new popup overwrites this reference.
     */
    private var actionPopUp: ActionPopUp? = null
    private val binding by lazy { ActivityCreateRoomBinding.inflate(layoutInflater) }
    /**
     * Built on first access through the factory, and the repository's base URL is fixed here.
     */
    private val viewModel: CommunitiesViewModel by viewModels {
        RoomViewModelFactory(
            application,
            networkHelper = NetworkHelper(this),
            repository = KlaraRepository(apiCalls = ApiClient.createApiCalls(), baseUrl = "https://app.example/")
        )
    }
    /**
     * Read from the application on first use and handed to the view model in initViewModel.
     */
    private val rustManager: RustManager by lazy { app.rustManager }

    // Contact add activity launched
    private val launchAddNewContact: ActivityResultLauncher<Intent> = BaseActivity@registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Reloads contacts with false, where onCreate uses true, so an added or edited contact
            // shows up, then shows a popup only if the result carries a "detailJson" extra.
            viewModel.getAddressBookContacts(false)
            result.data?.getStringExtra("detailJson")?.let { detailJson ->
                displayContactAddedPopup(JsonUtils.fromJson(detailJson, AddressBookContact::class.java))
            }
        }
    }

    private fun closeScreen() {
        // Ends the activity with its transition, then overrides the exit animation with fades.
        finishAfterTransition()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Chooses the popup by comparing the match string with the MatchTypes names. If the type is
     * UNIQUE or NO and contactType is anything other than INDIVIDUAL or COMPANY, `else -> return`
     * leaves before any popup is built.
     */
    private fun displayContactAddedPopup(contactData: AddressBookContact) {
        if (contactData.match == MatchTypes.UNIQUE.toString()) {
            actionPopUp = ActionPopUp(
                this@CreateRoomActivity, "CONTACT_UNIQUE_MATCH", binding.errorBottomLayout, message = when (contactData.contactType) {
                    "INDIVIDUAL" -> getString(R.string.this_user_is_on_ePost)
                    "COMPANY" -> getString(R.string.this_company_is_on_ePost)
                    else -> return
                }
            )
        } else if (contactData.match == MatchTypes.NO.toString()) {
            // The invite button is offered only when the contact has a non-blank email.
            actionPopUp = ActionPopUp(
                this@CreateRoomActivity, "CONTACT_NO_UNIQUE_MATCH", binding.errorBottomLayout, showBottomButton = !contactData.email.isNullOrBlank(), message = when (contactData.contactType) {
                    "INDIVIDUAL" -> getString(R.string.this_user_is_not_registered_with_ePost)
                    "COMPANY" -> getString(R.string.this_company_is_not_registered_with_ePost)
                    else -> return
                }, onPopUpDismissed = { isInviteUserBtnClicked ->
                    if (isInviteUserBtnClicked) {
                        // Invites only when the dismiss callback reports that the invite button
                        // was tapped.
                        callInviteUserAPI(contactData.id, contactData.email)
                    }
                }
            )
        } else if (contactData.match == MatchTypes.MULTIPLE.toString()) {
            // A MULTIPLE match shows a popup only for companies, and individuals get nothing.
            when (contactData.contactType) {
                "COMPANY" -> {
                    actionPopUp = ActionPopUp(
                        this@CreateRoomActivity, "CONTACT_UNIQUE_MATCH", binding.errorBottomLayout, message = getString(R.string.there_are_several_accounts_with_this_company_address)
                    )
                }
            }
        }
    }

    private fun initUIElement() {
        // Page order is fixed, with index 0 for contacts and index 1 for settings, and the back
        // handling, arrow and updateDoneBtnUI checks all rely on these indices. The title list is
        // empty.
        val adapter = TitledFragmentAdapter(fragmentActivity = this, arrayListOf(), fragmentList = arrayListOf(ChooseContactsFragment(), CreateRoomSettingsFragment()))
        binding.viewpager.adapter = adapter
        binding.viewpager.isUserInputEnabled = false


        // Sets the add-contact icon for the page showing at setup, and the callback below keeps it
        // in step on later page changes.
        if (binding.viewpager.currentItem == 0) {
            binding.layoutMenu.ivAddContact.visibility = View.VISIBLE
        } else {
            binding.layoutMenu.ivAddContact.visibility = View.GONE
        }

        binding.layoutBottomMain.btnProfile.text = getProfileName()
        binding.layoutBottomMain.tvLabel.text = getString(R.string.communities_title)

        binding.layoutBottomMain.btnProfile.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
        binding.layoutBottomMain.btnKlara.setOnClickListener {
            navigateToNavigationScreenCommon()
        }

        binding.layoutMenu.ivArrowLeft.setOnClickListener {
            // Delegates to backPressListener only when it is non-null.
            backPressListener?.handleOnBackPressed()
        }

        binding.layoutMenu.ivAddContact.setOnClickListener {
            navigateToAddNewContactActivity()
        }

        binding.layoutMenu.ivArrowRight.setOnClickListener {
            // With two pages, itemCount - 1 is 1, so on the settings page the right arrow creates
            // the room and otherwise moves to page 1. A null adapter also goes to page 1.
            val itemCount = binding.viewpager.adapter?.itemCount
            if (itemCount != null && binding.viewpager.currentItem == itemCount - 1) {
                viewModel.createRoom(true)
            } else {
                binding.viewpager.setCurrentItem(1, true)
            }
        }

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Called without an argument, so page 0 re-enables the arrow and page 1 enables it
                // only if a room name is set.
                updateDoneBtnUI()
                when (position) {
                    0 -> {
                        binding.layoutMenu.ivArrowLeft.setImageResource(R.drawable.ic_black_cross)
                        binding.layoutMenu.ivArrowRight.setImageResource(R.drawable.ic_right_arrow_bold)
                        binding.layoutMenu.ivAddContact.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.layoutMenu.ivArrowLeft.setImageResource(R.drawable.ic_left_arrow)
                        binding.layoutMenu.ivArrowRight.setImageResource(R.drawable.ic_tick_black)
                        binding.layoutMenu.ivAddContact.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun initViewModel() {
        // Runs before the observers are attached and before the first contact load in onCreate.
        viewModel.setRustManager(rustManager)

        observeLiveData()
    }

    private fun navigateToChat(roomId: String) {
        Intent(this, RoomTimelineActivity::class.java).apply {
            putExtra("chat_room_id", roomId)
            startActivity(this)
        }
        // Finishes this screen after starting the timeline, so the creation flow is not left
        // behind it.
        finish()
        overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
    }

    private fun observeLiveData() {
        // Each observer is tied to this activity's lifecycle, and the `!!` on emitted values means
        // a posted null would throw.
        viewModel.errorMessageLiveData.observe(this, Observer { message ->
            actionPopUp = ActionPopUp(
                this@CreateRoomActivity, "ERROR", binding.errorBottomLayout, message = message!!
            )
        })

        viewModel.errorIdLiveData.observe(this, Observer { errorResId ->
            actionPopUp = ActionPopUp(
                this@CreateRoomActivity, "ERROR", binding.errorBottomLayout, message = getString(errorResId!!)
            )
        })

        viewModel.createdRoomId.observe(this, Observer { createdRoomId ->
            navigateToChat(createdRoomId!!.value)
        })

        viewModel.loaderLiveData.observe(this, Observer { isLoading ->
            if (isLoading!!) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        })

        // Only two status strings are acted on, and any other value is ignored.
        viewModel.statusLiveData.observe(this, Observer { statusEvent ->
            when(statusEvent) {
                "no-internet-connection" -> showNoInternetDialog()
                "invite_user_success" -> { // User has been invited successfully
                    viewModel.getAddressBookContacts(false)
                }
            }
        })
    }

    private fun setTheme() {
        // Tints both toolbar arrows with the "e_post" setting.
        LibUtilities.setColorFilterByApp(
            binding.layoutMenu.ivArrowLeft,
            "e_post",
            this
        )
        LibUtilities.setColorFilterByApp(
            binding.layoutMenu.ivArrowRight,
            "e_post",
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setOnBackPressOperation {
            // From page 0 back closes the screen with fades, and from page 1 it returns to page 0.
            if (binding.viewpager.currentItem == 0) {
                closeScreen()
            } else {
                binding.viewpager.setCurrentItem(0, true)
            }
        }
        // Theme and pager come before the view model wiring, and the initial load with true comes
        // last, once the observers exist.
        setTheme()
        initUIElement()
        initViewModel()
        viewModel.getAddressBookContacts(true)
    }

    /**
     * On page 0 the arrow is enabled unless a caller passes false. On page 1 the argument is
     * ignored and only createRoomConfig.roomName counts, so updateDoneBtnUI(false) with roomName
     * "Team" still enables it.
     */
    fun updateDoneBtnUI(isBtnEnabled: Boolean? = null) {
        if (binding.viewpager.currentItem == 0) {
            if (isBtnEnabled == null) {
                binding.layoutMenu.ivArrowRight.setEnabledWithAlpha(true)
            } else {
                binding.layoutMenu.ivArrowRight.setEnabledWithAlpha(isBtnEnabled)
            }
        }else if (binding.viewpager.currentItem == 1) {
            binding.layoutMenu.ivArrowRight.setEnabledWithAlpha(viewModel.createRoomConfig.roomName.isNullOrBlank().not())
        }
    }

    fun callInviteUserAPI(contactId: String?, email: String?) {
        // Both values are required, and the call is skipped silently if either is null.
        if (contactId == null) {
            return
        }
        if (email == null) {
            return
        }
        viewModel.callInviteUserAPI(contactId = contactId, email = email)
    }

    fun navigateToAddNewContactActivity() {
        Intent(this, AddNewContactAddressBookActivity::class.java).apply {
            // Goes through the launcher so the result comes back to the callback above.
            launchAddNewContact.launch(this)
        }
        overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
    }

    fun navigateToEditContactActivity(user: ContactEntry.ContactUser) {
        val intent = Intent(this, AddNewContactAddressBookActivity::class.java)
        // The contact is passed as JSON under "is_edit_contact_json", and the shared launcher
        // means an edit also triggers the reload and popup.
        intent.putExtra("is_edit_contact_json", JsonUtils.toJson(user, ContactEntry.ContactUser::class.java))
        launchAddNewContact.launch(intent)
        overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
    }

    fun navigateToSettingsFragment() {
        // Smooth-scrolls to page 1, and onPageSelected then updates the icons and the arrow state.
        binding.viewpager.setCurrentItem(1, true)
    }

    fun shareInviteLink() {
        // The share text comes from a string resource and is sent through a share intent built by
        // LibUtilities.
        var shareMessage = getString(R.string.txt_chat_invitation_message)
        startActivity(LibUtilities.createShareIntent(shareMessage))
        overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
    }
}
