/*
 * Shows the address-book contacts during room creation and keeps a second row of the contacts
 * picked so far. Contact data flows from the view model's contactsData into contactsAdapter.
 * Selection callbacks from both adapters update selectedContactsAdapter and the view model's
 * selection together, then call setSelectedContactsVisibility. That method switches between the
 * skip row and the selected row and enables the activity's done button. The view model belongs to
 * the activity, so it is created in onCreate before onViewCreated observes it, and its saved
 * selection refills the row whenever contacts arrive.
 */
package ch.klara.epost_dev.fragment.create_room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.CreateRoomActivity
import ch.klara.epost_dev.databinding.FragmentChooseContactsBinding

import com.valrelin.adapter.ContactsAdapter
import com.valrelin.adapter.SelectedContactsAdapter
import com.valrelin.bottomsheet.ConfirmationBottomSheet
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.CommunitiesViewModel
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import contacts.ContactEntry

import listener.ContactSelectionListener

import com.skydoves.balloon.overlay.BalloonOverlayRoundRect

class ChooseContactsFragment : Fragment(), ContactSelectionListener {

    /**
     * Holds only the latest long-press menu so dismissBalloon can close it; each long press
     * replaces it.
     */
    private var menuBalloon: Balloon? = null
    private lateinit var binding: FragmentChooseContactsBinding
    /**
     * Resolved on first use, after the fragment is attached; the cast throws if the host is any
     * other activity.
     */
    private val parentActivity: CreateRoomActivity by lazy { activity as CreateRoomActivity }
    /**
     * Built with the fragment itself, so both adapters report selection events back through the
     * ContactSelectionListener methods below.
     */
    private val contactsAdapter: ContactsAdapter = ContactsAdapter(this, "e_post")
    private val selectedContactsAdapter: SelectedContactsAdapter = SelectedContactsAdapter(this, "e_post")
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CommunitiesViewModel

    /**
     * Does nothing when no menu was built yet or the menu is already hidden.
     */
    private fun dismissBalloon() {
        menuBalloon?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun initUIElement() {
        binding.rvContacts.adapter = contactsAdapter
        binding.rvSelectedContacts.adapter = selectedContactsAdapter
        // With no item animator, chips added to or removed from the selected row appear without
        // animation.
        binding.rvSelectedContacts.itemAnimator = null
        binding.llSkip.setOnClickListener { parentActivity.navigateToSettingsFragment() }
        binding.btnAddNewContact.setOnClickListener { parentActivity.navigateToAddNewContactActivity() }
        binding.llShareLink.setOnClickListener { parentActivity.shareInviteLink() }
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so emissions stop once the binding's view is destroyed.
        viewModel.contactsData.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                binding.clEmptyContacts.visibility = View.VISIBLE
                binding.clWithContacts.visibility = View.GONE
            } else {
                contactsAdapter.submitList(list)
                // Rebuilds the selected row from the view model on every new list, for example
                // after returning from adding or editing a contact.
                updateSelectedContacts()
                binding.clWithContacts.visibility = View.VISIBLE
                binding.clEmptyContacts.visibility = View.GONE
            }
            // The share-link row is shown whether or not contacts exist.
            binding.llShareLink.visibility = View.VISIBLE
            setSelectedContactsVisibility()
        }
        viewModel.eventData().observe(viewLifecycleOwner) { state ->
            //if deleted contact successfully
            if (state == "contact_delete_successful")
                // Reloads contacts without a progress indicator; the new list then comes back
                // through the contactsData observer above.
                viewModel.getAddressBookContacts(isShowProgress = false)
        }
    }

    private fun setSelectedContactsVisibility() {
        // The skip row and the selected row are exact opposites: with 0 selected, skip shows and
        // the row hides; with 2 selected, the row shows.
        binding.llSkip.visibility = if (selectedContactsAdapter.itemCount == 0) View.VISIBLE else View.GONE
        binding.llSelectedContacts.visibility = if (binding.llSkip.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        val contacts = viewModel.contactsData.value
        // Done is enabled only when contacts exist and at least one is selected, e.g. 5 contacts
        // and 2 selected gives true, while 5 and 0 gives false.
        val isContactListAvailable = !contacts.isNullOrEmpty() && selectedContactsAdapter.itemCount != 0
        parentActivity.updateDoneBtnUI(isContactListAvailable)
    }

    private fun setTheme() {
        LibUtilities.setLinkTextColor(binding.lblChoosePeople, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.lblStartNewConversation, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.lblSkipMessage, "e_post", requireContext())
        LibUtilities.setColorFilterByApp(binding.ivRightArrow, "e_post", requireContext())
    }

    private fun setupViewModel() {
        // Scoped to the activity, so this fragment shares the instance and its selection with
        // anything else that asks the activity's provider for it.
        viewModel = ViewModelProvider(requireActivity()).get(CommunitiesViewModel::class.java)
    }

    private fun updateSelectedContacts() {
        // Clearing first stops repeated emissions from stacking duplicate chips.
        selectedContactsAdapter.clear()
        selectedContactsAdapter.addAll(viewModel.selectedUserList)
        setSelectedContactsVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChooseContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSelectedUserRemove(user: ContactEntry.ContactUser) {
        selectedContactsAdapter.remove(user)
        // Removing from the selected row also unticks the user in the main list; onUserRemove
        // below skips this step.
        contactsAdapter.deselect(user)
        viewModel.removeSelectedUser(user)
        setSelectedContactsVisibility()
    }

    override fun onUserInvite(user: ContactEntry.ContactUser) {
        parentActivity.callInviteUserAPI(user.id, user.name)
    }

    override fun onUserLongPress(user: ContactEntry.ContactUser, view: View) {
        // A new menu is built on every long press; tying it to viewLifecycleOwner lets the library
        // dismiss it with the view.
        menuBalloon =
            Balloon.Builder(requireContext()).apply {
                setLayout(R.layout.layout_contact_context_menu)
                    .setMarginRightResource(R.dimen.margin_2)
                    .setMarginLeftResource(R.dimen.margin_2)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                    .setCornerRadius(12f)
                    .setArrowColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .setArrowSize(16)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setDismissWhenTouchOutside(true)
                    .setBalloonAnimation(BalloonAnimation.CIRCULAR)
                    .setLifecycleOwner(viewLifecycleOwner)
                    .setDismissWhenOverlayClicked(true)
                    .setIsVisibleOverlay(true)
                    .setOverlayColorResource(R.color.white95)
                    .setOverlayShape(
                        BalloonOverlayRoundRect(
                            resources.getDimension(R.dimen.margin_16),
                            resources.getDimension(R.dimen.margin_16)
                        )
                    )
                    .setOverlayPadding(resources.getDimension(R.dimen.margin_16))
            }.build()
        menuBalloon?.let { balloon ->
            with(balloon.getContentView()) {
                // Both handlers capture the long-pressed user, so each menu acts only on that
                // contact.
                findViewById<LinearLayout>(R.id.llEdit).setOnClickListener {
                    parentActivity.navigateToEditContactActivity(user)
                    dismissBalloon()
                }
                findViewById<LinearLayout>(R.id.llDelete).setOnClickListener {
                    // The menu closes before the confirmation sheet opens. A positive answer
                    // requests the delete, and the success event reloads the list.
                    dismissBalloon()
                    val bottomSheet = ConfirmationBottomSheet.newInstance()
                    bottomSheet.listener = object : ConfirmationBottomSheet.Listener {
                        override fun positiveButtonClick() {
                            viewModel.deleteContactAddressBook(true, user.id)
                        }
                    }
                    // Uses the child manager, so the sheet belongs to this fragment.
                    bottomSheet.show(childFragmentManager, "deleteBottomSheet")
                }
            }
            // show the menu anchored to the long-pressed view with default offsets
            balloon.showAlignBottom(view)
        }
    }

    override fun onUserRemove(user: ContactEntry.ContactUser) {
        selectedContactsAdapter.remove(user)
        viewModel.removeSelectedUser(user)
        setSelectedContactsVisibility()
    }

    override fun onUserSelect(user: ContactEntry.ContactUser) {
        selectedContactsAdapter.add(user)
        viewModel.addSelectedUser(user)
        // itemCount - 1 is the index of the chip just added: with 3 chips the list scrolls to
        // position 2.
        binding.rvSelectedContacts.smoothScrollToPosition(selectedContactsAdapter.itemCount - 1)
        setSelectedContactsVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters and listeners are set before observing, so the first emission finds both lists
        // attached.
        setTheme()
        initUIElement()
        observeViewModel()
    }
}
