/*
 * Runs an address-verification bottom sheet as a ViewPager2 whose page list grows and shrinks. It
 * starts with one initial page. Next adds a correct-address page at position 1, and a third page
 * at position 2 is treated as an edit form. onClick branches on the page count and the current
 * position to do one of three things: advance a page, hand off to the correct page's addAddress,
 * or validate the edit page and apply its address. Applying drops the edit page and rebuilds page
 * 1. Arguments must come from newInstance, because onCreateView decodes them and onViewCreated
 * then snapshots originalAddress.
 */
package ch.klara.epost_dev.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ch.klara.epost_dev.R
import ch.klara.epost_dev.adapters.FormerAddressAdapter
import ch.klara.epost_dev.databinding.BottomSheetAddressVerificationBinding
import ch.klara.epost_dev.fragment.address_verification.AddressVerificationCorrectFragment
import ch.klara.epost_dev.fragment.address_verification.AddressVerificationEditFragment
import ch.klara.epost_dev.fragment.address_verification.AddressVerificationInitialFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.valrelin.data.model.UserAddressData
import com.valrelin.utilities.utils.LibUtilities

class AddressVerificationBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var _binding: BottomSheetAddressVerificationBinding? = null
    /**
     * Throws if read before onCreateView has set _binding; nothing in this class clears it again.
     */
    private val binding get() = _binding!!

    /**
     * Working address: setUserAddress replaces the reference after a validated edit, while
     * originalAddress keeps the one from onViewCreated, so the skip path can tell by identity
     * whether an edit was applied.
     */
    private lateinit var address: UserAddressData
    lateinit var hashedToken: String
        private set
    lateinit var useCase: String
        private set
    lateinit var originalAddress: UserAddressData

    /**
     * The getter folds an empty string into null, so readers only ever see null or a non-empty
     * gender.
     */
    var selectedGender: String? = null
        get() = if (field.isNullOrEmpty()) {
            null
        } else {
            field
        }

    var formerAddressAdapter: FormerAddressAdapter? = null
    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onCancelClicked()
    }

    /**
     * Page list handed to the adapter in setupViewPager; onClick reads its size and indexes it by
     * currentItem to decide what Next and Skip do.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf(
        AddressVerificationInitialFragment()
    )

    /**
     * Relabels both buttons per page; position 1 depends on the page count, e.g. with two pages it
     * shows Finish / Go back, with three Continue / Go back.
     */
    private var viewPagerCustomCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> updateButtonText(getString(R.string.lbl_continue), getString(R.string.btn_cancel))
                1 -> manageBtnTextWhenGenderisAvailable()
                2 -> updateButtonText(getString(R.string.lbl_continue), getString(R.string.lbl_go_back))
                3 -> updateButtonText(getString(R.string.btn_finish), getString(R.string.btn_cancel))
            }
        }
    }

    companion object {
        const val ARG_USE_CASE = "useCase"
        const val ARG_TOKEN = "hashedToken"
        const val ARG_ADDRESS = "address"

        /**
         * The address travels as a Gson JSON string because the Bundle has no slot for the object
         * itself; onCreateView decodes it back.
         */
        fun newInstance(
            useCase: String,
            hashedToken: String,
            address: UserAddressData
        ) =
            AddressVerificationBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USE_CASE, useCase)
                    putString(ARG_TOKEN, hashedToken)
                    putString(ARG_ADDRESS, Gson().toJson(address))
                }
            }
    }

    private fun addressVerificationCorrectFragment(isFromEdit: Boolean = false): AddressVerificationCorrectFragment {
        return AddressVerificationCorrectFragment.newInstance(isFromEdit)
    }

    /**
     * Same Next logic as onClick. In addition, when the edit page reports a changed salutation,
     * selectedGender is re-synced from the updated address.
     */
    private fun manageBtnNextWhenGenderIsAvailable() {

        val currentFragment = fragments[binding.vpFragments.currentItem]

        when (fragments.size) {

            1 -> {
                addFragmentToPosition(1, addressVerificationCorrectFragment())
            }

            2 -> {
                if (binding.vpFragments.currentItem == 1) {
                    (currentFragment as AddressVerificationCorrectFragment).addAddress()
                } else {
                    binding.vpFragments.currentItem++
                }
            }

            3 -> {
                if (binding.vpFragments.currentItem == 2) {
                    val editFragment = currentFragment as AddressVerificationEditFragment

                    if (editFragment.validateForm()) {
                        removeFragmentFromPosition(2)
                        makeIndicatorVisible(false)

                        setUserAddress(editFragment.getUpdatedAddress())

                        if (editFragment.isSalutationChanged()) {
                            // An empty or null gender on the updated address clears selectedGender
                            // rather than keeping the old value.
                            address.gender.let {
                                if (!it.isNullOrEmpty()) {
                                    selectedGender = address.gender!!
                                } else {
                                    selectedGender = null
                                }
                            }
                        }

                        refreshFragment(1, addressVerificationCorrectFragment(true))
                    }
                } else {
                    binding.vpFragments.currentItem++
                }
            }
        }
    }

    /**
     * Same Skip logic as onClick, except page 1 is always rebuilt with isFromEdit false and no
     * cancel callback is fired.
     */
    private fun manageBtnSkipWhenGenderIsAvailable() {

        when (fragments.size) {
            1 -> {
                dismiss()
            }

            2 -> {
                if (binding.vpFragments.currentItem == 1) {
                    binding.vpFragments.currentItem--
                } else {
                    dismiss()
                }
            }

            3 -> {
                if (binding.vpFragments.currentItem == 1) {
                    binding.vpFragments.currentItem--
                } else if (binding.vpFragments.currentItem == 2) {
                    removeFragmentFromPosition(2)
                    makeIndicatorVisible(false)
                    refreshFragment(1, addressVerificationCorrectFragment())
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * With two pages, page 1 is the last step, so Next reads Finish; with a third page after it,
     * Next reads Continue.
     */
    private fun manageBtnTextWhenGenderisAvailable() {
        if (fragments.size == 2) {
            updateButtonText(getString(R.string.btn_finish), getString(R.string.lbl_go_back))
        } else {
            updateButtonText(getString(R.string.lbl_continue), getString(R.string.lbl_go_back))
        }
    }

    private fun refreshFragment(position: Int, fragment: Fragment) {
        formerAddressAdapter!!.refreshFragment(position, fragment)
    }

    /**
     * Stepping currentItem back keeps the pager on a valid page: on page 2 of 3, removal leaves
     * two pages with page 1 shown. The indicator is rebound to the new count.
     */
    private fun removeFragmentFromPosition(position: Int) {
        formerAddressAdapter!!.removeFragment(position)
        binding.vpFragments.currentItem--
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    private fun setUserAddress(address: UserAddressData) {
        this.address = address
    }

    fun getUserAddress(): UserAddressData {
        return address
    }

    /**
     * The adapter is built on childFragmentManager and this fragment's lifecycle, so the pages
     * live as children of the sheet.
     */
    private fun setupViewPager() {
        formerAddressAdapter = FormerAddressAdapter(
            childFragmentManager,
            fragments,
            lifecycle
        )
        binding.vpFragments.adapter = formerAddressAdapter

        binding.vpFragments.registerOnPageChangeCallback(viewPagerCustomCallBack)
        binding.circleIndicator.setViewPager(binding.vpFragments)

    }

    /**
     * After inserting, the pager jumps straight to the new page and the indicator is rebound so
     * its dot count matches.
     */
    fun addFragmentToPosition(position: Int, fragment: Fragment) {
        formerAddressAdapter!!.addFragment(position, fragment)
        binding.vpFragments.currentItem = position
        binding.circleIndicator.setViewPager(binding.vpFragments)
    }

    /**
     * Disabling also blocks swiping, so a disabled Next cannot be bypassed by paging.
     */
    fun enableContinueButton(btnStatus: Boolean) {
        binding.btnNext.isEnabled = btnStatus
        binding.vpFragments.isUserInputEnabled = btnStatus
    }

    fun makeIndicatorVisible(visible: Boolean) {
        if (visible) {
            binding.circleIndicator.visibility = View.VISIBLE
        } else {
            binding.circleIndicator.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.btnNext) {
            // Looked up before any branch runs, so it always refers to the page shown when Next
            // was pressed.
            val currentFragment = fragments[binding.vpFragments.currentItem]

            when (fragments.size) {

                // One page: add the correct-address page at 1 and move to it.
                1 -> {
                    addFragmentToPosition(1, addressVerificationCorrectFragment())
                }

                // On the correct page the step is delegated to its addAddress; from page 0 it just
                // advances.
                2 -> {
                    if (binding.vpFragments.currentItem == 1) {
                        (currentFragment as AddressVerificationCorrectFragment).addAddress()
                    } else {
                        binding.vpFragments.currentItem++
                    }
                }

                3 -> {
                    // Nothing happens unless validateForm passes. The order matters: removal first
                    // moves the pager back to 1, then the indicator is hidden, the updated address
                    // is stored, and page 1 is rebuilt with isFromEdit true.
                    if (binding.vpFragments.currentItem == 2) {
                        val editFragment = currentFragment as AddressVerificationEditFragment

                        if (editFragment.validateForm()) {
                            removeFragmentFromPosition(2)
                            makeIndicatorVisible(false)

                            setUserAddress(editFragment.getUpdatedAddress())
                            refreshFragment(1, addressVerificationCorrectFragment(true))

                        }
                    } else {
                        // From page 0 or 1 of three, Next only advances.
                        binding.vpFragments.currentItem++
                    }
                }
            }
        } else if (view == binding.btnSkip) {
            // The cancel callback fires only on page 0. It runs before the when below, which then
            // dismisses the sheet for every page count on page 0.
            if (binding.vpFragments.currentItem == 0) {
                itemClickListener?.onCancelClicked()
            }

            when (fragments.size) {
                1 -> {
                    dismiss()
                }

                // Page 1 of two goes back one page; page 0 dismisses.
                2 -> {
                    if (binding.vpFragments.currentItem == 1) {
                        binding.vpFragments.currentItem--
                    } else {
                        dismiss()
                    }
                }

                3 -> {
                    // Page 1 of three goes back; page 2 is the edit page, handled below.
                    if (binding.vpFragments.currentItem == 1) {
                        binding.vpFragments.currentItem--
                    } else if (binding.vpFragments.currentItem == 2) {
                        removeFragmentFromPosition(2)
                        makeIndicatorVisible(false)
                        // Leaving the edit page drops it and rebuilds page 1 with isFromEdit =
                        // true only when an edited address was applied before.
                        refreshFragment(1, addressVerificationCorrectFragment(address !== originalAddress))
                    } else {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing use case or token become empty strings. With no arguments at all, address stays
        // uninitialised and onViewCreated throws when reading it.
        arguments?.let {
            useCase = it.getString(ARG_USE_CASE) ?: ""
            hashedToken = it.getString(ARG_TOKEN) ?: ""
            address = Gson().fromJson(it.getString(ARG_ADDRESS), UserAddressData::class.java)
        }

        _binding = BottomSheetAddressVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LibUtilities.setupBottomSheetDialog(
            this@AddressVerificationBottomSheetFragment,
            0,
            activity = requireActivity()
        )

        // The indicator starts hidden, and makeIndicatorVisible is the only way this class shows
        // it again.
        binding.circleIndicator.visibility = View.GONE

        // Must run before any click, since addFragmentToPosition, refreshFragment and
        // removeFragmentFromPosition all dereference formerAddressAdapter with !!.
        setupViewPager()

        binding.btnSkip.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)

        // Seeds selectedGender from the incoming address only when it has a non-empty gender.
        if (!address.gender.isNullOrEmpty()) {
            selectedGender = address.gender!!
        }

        // Holds the same reference as address, so the identity test in onClick is false until
        // setUserAddress swaps in an edited address.
        originalAddress = address
    }

    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * The skip label goes to txtSkip, not to the btnSkip view that receives the click.
     */
    fun updateButtonText(next: String, skip: String) {
        binding.btnNext.text = next
        binding.txtSkip.text = skip
    }

}
