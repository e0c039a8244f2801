/*
 * Shows a confirmation step inside an address-verification bottom sheet. It renders the sheet's
 * pending address as a card and picks the title and the visibility of the details text from the
 * sheet's use case. onAttach captures the parent sheet, and every later step reads the address,
 * the original address, the use case, the gender and the hashed token from it. A save is sent
 * through addAddress; a success event dismisses the sheet, sets flags in LibConstants and restarts
 * the task at UserProfileHomeActivity.
 */
package ch.klara.epost_dev.fragment.address_verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.bottomsheet.AddressVerificationBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentAddressVerificationCorrectBinding
import com.valrelin.customUI.ActionPopUp
import com.valrelin.data.model.UserAddressData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.viewmodel.UserProfileMgmtViewModel
import common.ApiCallsProvider
import app.apierror.NetworkHelper

/**
 * Acts as its own click listener, and onClick dispatches on the clicked view; only txtEdit is
 * registered.
 */
class AddressVerificationCorrectFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentAddressVerificationCorrectBinding? = null
    /**
     * Throws if read while _binding is null, so it is usable only from onCreateView onward.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: UserProfileMgmtViewModel
    private var baseActivity: BaseActivity? = null
    private var useCase = ""
    /**
     * Set in onAttach; any access before attachment throws UninitializedPropertyAccessException.
     */
    private lateinit var bsf: AddressVerificationBottomSheetFragment
    /**
     * Holds the same object as bsf.userAddress, so changes made here, such as the gender, also
     * change the sheet's address.
     */
    private lateinit var address: UserAddressData
    private var isFromEdit = false

    companion object {
        const val ARG_IS_FROM_EDIT = "isFromEdit"
        /**
         * Puts the flag in the arguments bundle, so it is restored when the framework recreates
         * the fragment.
         */
        fun newInstance(isFromEdit: Boolean = false): AddressVerificationCorrectFragment {
            return AddressVerificationCorrectFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the fragment is not hosted as a child of that sheet, for example when
        // parentFragment is null.
        bsf = parentFragment as? AddressVerificationBottomSheetFragment
            ?: throw IllegalStateException("Parent fragment must be AddressVerificationBottomSheetFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        arguments?.let {
            // Without arguments, or without the key, getBoolean returns false and the
            // confirm-new-address behaviour applies.
            isFromEdit = it.getBoolean(ARG_IS_FROM_EDIT)
        }
        _binding = FragmentAddressVerificationCorrectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the host is not a BaseActivity; the progress calls below are then skipped.
        baseActivity = requireActivity() as? BaseActivity
        // The order matters: viewModel must exist before it is observed, and initViews assigns
        // address before setAddressCardData reads it.
        setupViewModel()
        observeViewModel()
        initViews()
        setAddressCardData()
    }


    private fun initViews() {
        address = bsf.userAddress
        useCase = bsf.useCase
        binding.txtEdit.setOnClickListener(this)
        address.gender = bsf.selectedGender

        // An unknown use case leaves the layout's default title and details visibility. Only
        // ScannedVerifiedAddress outside edit mode shows txtDetails; every other listed branch
        // hides it.
        when (bsf.useCase) {
            "ScannedUnverifiedAddress" -> {
                binding.txtDetails.visibility = View.GONE
                if (isFromEdit) {
                    binding.txtTitle.text = getString(R.string.lbl_is_it_correct)
                } else {
                    binding.txtTitle.text = getString(R.string.lbl_is_address_correct)
                }
            }

            "ScannedVerifiedAddress" -> {
                if (isFromEdit) {
                    binding.txtTitle.text = getString(R.string.lbl_is_it_correct)
                    binding.txtDetails.visibility = View.GONE
                } else {
                    binding.txtTitle.text = getString(R.string.lbl_is_address_correct)
                    binding.txtDetails.visibility = View.VISIBLE
                }
            }

            "ScannedQRAgainForSameAddress" -> {
                binding.txtDetails.visibility = View.GONE
                if (isFromEdit) {
                    binding.txtTitle.text = getString(R.string.lbl_is_it_correct)
                } else {
                    binding.txtTitle.text = getString(R.string.lbl_is_this_address_correct)
                }
            }
        }

    }


    private fun observeViewModel() {
        // Both error streams show the same bottom popup; the second resolves a string resource
        // first.
        viewModel.errorMessage().observe(viewLifecycleOwner) { message ->
            ActionPopUp(
                requireContext(),
                "ERROR",
                popup_type_bottom = binding.errorBottomLayout, message = message
            )
        }

        viewModel.errorResId().observe(viewLifecycleOwner) { resId ->
            ActionPopUp(
                requireContext(),
                "ERROR",
                popup_type_bottom = binding.errorBottomLayout, message = getString(resId)
            )
        }

        viewModel.loading().observe(viewLifecycleOwner) { loading ->
            if (loading) {
                baseActivity?.showProgressDialog()
            } else {
                baseActivity?.dismissProgressDialog()
            }
        }

        viewModel.event().observe(viewLifecycleOwner) { event ->
            when (event) {
                "add_address_success", "edit_address_success" -> {
                    // A status of null also differs from NOT_VERIFIED, so it triggers the hash
                    // update too.
                    bsf.dismiss()
                    //update token
                    if (address.addressVerificationStatus != "NOT_VERIFIED") viewModel.updateQRHash(
                        bsf.hashedToken
                    )

                    // Edit mode always sets the flag. Otherwise, for example, a new VERIFIED
                    // address gives false, and checkForOpenDigitalPostBSF below becomes true.
                    if (isFromEdit) {
                        LibConstants.instance.hasUnreadLetters = true
                    } else {
                        LibConstants.instance.hasUnreadLetters =
                            address.addressVerificationStatus == "NOT_VERIFIED"
                    }
                    LibConstants.instance.drawerOpen = true

                    //navigate to digital post home
                    val checkForOpenDigitalPostBSF = !LibConstants.instance.hasUnreadLetters
                    val intent =
                        Intent(requireActivity(), UserProfileHomeActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            putExtra("notification_from", true)
                            putExtra(
                                "key_check_for_open_digital_post_bsf",
                                checkForOpenDigitalPostBSF
                            )
                        }
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.fade_in_splash, R.anim.fade_out_splash
                    )
                    // Together with the clear flags, this finishes the activities of this
                    // affinity, so back does not return to the verification flow.
                    requireActivity().finishAffinity()
                }
            }
        }
    }

    private fun setAddressCardData() {
        // A null or empty description hides the line instead of showing a blank one.
        if (address.description.isNullOrEmpty()) {
            binding.txtDescription.visibility = View.GONE
        } else {
            binding.txtDescription.visibility = View.VISIBLE
            binding.txtDescription.text = address.description
        }

        //when address is verified few changes needs to be done before deciding verification
        if (isFromEdit && !isOriginalAddressSame()) {
            binding.ivVerified.visibility = View.GONE
        } else if (address.addressVerificationStatus == "NOT_VERIFIED") binding.ivVerified.visibility =
            View.GONE
        else binding.ivVerified.visibility = View.VISIBLE

        // For HOME, street "Main", house number "5", no suffix, zip "1000" and city "Town" give
        // "<first> <last>\nMain 5\n1000 Town". A missing suffix drops its whole line.
        if (address.type == "HOME") {
            binding.txtAddress.text =
                "${address.firstName} ${address.lastName}\n"+
                        "${if (address.addressSuffix.isNullOrEmpty()) "" else "${address.addressSuffix}\n"}"+
                        "${address.street}${if (address.houseNumber.isNullOrEmpty()) "" else " ${address.houseNumber}"}\n${address.zipCode} ${address.city}"
        } else {
            // The box number gets a leading space; an empty box number still leaves an empty
            // middle line.
            binding.txtAddress.text =
                "${address.firstName} ${address.lastName}\n${if (address.postOfficeBoxNumber.isNullOrEmpty()) "" else " ${address.postOfficeBoxNumber}"}\n${address.postOfficeZipCode} ${address.postOfficeTownName}"
        }
    }

    private fun setupViewModel() {
        // Built with its constructor rather than a ViewModelProvider, so each view creation gets a
        // new instance that is not kept across recreation.
        viewModel = UserProfileMgmtViewModel(
            requireActivity().application,
            NetworkHelper(requireActivity()),
            KlaraRepository(
                ApiCallsProvider.instance.apiCalls(),
                "https://app.mailservice.example/"
            )
        )
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.txtEdit -> {
                // Inserts the edit step at index 2 of the sheet's pages and shows the sheet's step
                // indicator.
                bsf.addFragmentToPosition(
                    2,
                    AddressVerificationEditFragment()
                )
                bsf.makeIndicatorVisible(true)
            }
        }
    }

    /**
     * Needs viewModel, so it works only after onViewCreated. The result comes back through the
     * event observer, not through a return value.
     */
    fun addAddress() {
        val userAddress = bsf.userAddress

        //update address  verification source to Qr code
        if (userAddress.addressVerificationStatus == "VERIFIED") {
            // Mutates the sheet's address in place; the next line sends that same object.
            userAddress.verificationSource = "QR_CODE"
        }
        viewModel.addAddress(bsf.userAddress)
    }

    /**
     * Maps null to "", so a null field and an empty field count as equal.
     */
    fun emptyNullStringCheck(value: String?): String {
        return if (value.isNullOrEmpty()) "" else value
    }

    /**
     * Compares eleven text fields after normalising them, so a null street and "" match; gender
     * and type are not compared. It is true only if the original is also VERIFIED.
     */
    fun isOriginalAddressSame(): Boolean {
        val originalAddress = bsf.originalAddress
        return (emptyNullStringCheck(address.description) == emptyNullStringCheck(originalAddress.description)
                && emptyNullStringCheck(address.firstName) == emptyNullStringCheck(originalAddress.firstName)
                && emptyNullStringCheck(address.lastName) == emptyNullStringCheck(originalAddress.lastName)
                && emptyNullStringCheck(address.street) == emptyNullStringCheck(originalAddress.street)
                && emptyNullStringCheck(address.houseNumber) == emptyNullStringCheck(originalAddress.houseNumber)
                && emptyNullStringCheck(address.addressSuffix) == emptyNullStringCheck(originalAddress.addressSuffix)
                && emptyNullStringCheck(address.zipCode) == emptyNullStringCheck(originalAddress.zipCode)
                && emptyNullStringCheck(address.city) == emptyNullStringCheck(originalAddress.city)
                && emptyNullStringCheck(address.postOfficeBoxNumber) == emptyNullStringCheck(originalAddress.postOfficeBoxNumber)
                && emptyNullStringCheck(address.postOfficeZipCode) == emptyNullStringCheck(originalAddress.postOfficeZipCode)
                && emptyNullStringCheck(address.postOfficeTownName) == emptyNullStringCheck(originalAddress.postOfficeTownName)

                && originalAddress.addressVerificationStatus == "VERIFIED")
    }
}
