package address

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import ch.klara.epost.R
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.activities.showProgress
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import com.valrelin.data.model.UserAddressData
import app.databinding.AddressVerificationCorrectBinding
import app.history.UndoBar
import app.repository.KlaraRepository as ApiRepository
import app.state.AppState
import archive.viewmodel.UserProfileMgmtViewModel
import app.address.AddressWizardSheet

/**
 * Screen that shows the address held by the parent wizard sheet for confirmation; it lets the user
 * go back to the form, and once a save succeeds it restarts the profile home screen.
 */
class StepFragment() : Fragment(),
    View.OnClickListener {

    /**
     * The flags go into the arguments bundle rather than fields, so they are still there when the
     * system recreates the fragment through the no-argument constructor.
     */
    constructor(isFromEdit: Boolean, isSalutationChanged: Boolean = false) : this() {
        arguments = bundleOf("isFromEdit" to isFromEdit, "isSalutationChanged" to isSalutationChanged)
    }

    /**
     * Read from the arguments on each access; missing arguments or a missing key give false.
     */
    private val isFromEdit: Boolean
        get() = arguments?.getBoolean("isFromEdit") == true
    private val isSalutationChanged: Boolean
        get() = arguments?.getBoolean("isSalutationChanged") == true
    /**
     * Throws if the parent fragment is not an AddressWizardSheet, so this fragment must only be
     * hosted inside that sheet.
     */
    private val bsf: AddressWizardSheet
        get() = requireParentFragment() as AddressWizardSheet
    private val activity: BaseActivity
        get() = requireActivity() as BaseActivity

    private var _binding: AddressVerificationCorrectBinding? = null
    private lateinit var address: UserAddressData
    private var status = ""

    /**
     * Throws if used before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: UserProfileMgmtViewModel

    /**
     * Must run before bindAddressDetails, isAddressUnchanged or navigateAfterSave, because it
     * initializes the lateinit address. That property then refers to the same object as
     * bsf.address, so writing gender here also changes the sheet's address. Any use case not
     * listed leaves the title and details as the layout defines them.
     */
    private fun bindAddressState() {
        address = bsf.address
        status = bsf.useCase
        binding.txtEdit.setOnClickListener(this)
        address.gender = bsf.gender
        when (bsf.useCase) {
            "ScannedVerifiedAddress" -> {
                // For example, a scanned verified address in a new-address flow shows "is address
                // correct" with the details text visible; when editing, details are hidden.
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
                if (!isFromEdit) {
                    binding.txtTitle.text = getString(R.string.lbl_is_this_address_correct)
                } else {
                    binding.txtTitle.text = getString(R.string.lbl_is_it_correct)
                }
            }

            "ScannedUnverifiedAddress" -> {
                binding.txtDetails.visibility = View.GONE
                if (!isFromEdit) {
                    binding.txtTitle.text = getString(R.string.lbl_is_address_correct)
                } else {
                    binding.txtTitle.text = getString(R.string.lbl_is_it_correct)
                }
            }

        }
    }

    /**
     * Each LiveData is routed by what it carries: a text message or a string resource id becomes
     * an error bar, the loading flag toggles the activity's progress, and toastMessage drives
     * navigation after a save.
     */
    private fun observeViewModel() {
        // Observers use the fragment's view lifecycle as owner, so they stop when its view is
        // destroyed.
        viewModel.title.observe(viewLifecycleOwner) { msg -> showError(msg) }
        viewModel.pageCount.observe(viewLifecycleOwner) { resId -> showErrorMessage(resId) }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading -> setLoading(isLoading) }
        viewModel.toastMessage.observe(viewLifecycleOwner) { message -> navigateAfterSave(message) }

    }

    private fun showError(msg: String) {
        UndoBar(
            requireContext(),
            "ERROR",
            binding.errorBottomLayout,
            message = msg
        )
    }

    /**
     * Same error bar as showError, but resolves the text from a string resource id first.
     */
    private fun showErrorMessage(msg: Int) {
        UndoBar(
            requireContext(),
            "ERROR",
            binding.errorBottomLayout,
            message = getString(msg)
        )
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            activity.showProgress()
        } else {
            activity.hideProgress()
        }
    }

    /**
     * Messages other than the two success keys are ignored, so the screen stays open.
     */
    private fun navigateAfterSave(message: String) {

        if (message == "add_address_success" || message == "edit_address_success") {
            // Dismiss the bottom sheet
            bsf.dismiss()

            // The QR hash is only sent for addresses whose status is anything other than
            // NOT_VERIFIED.
            if (address.addressVerificationStatus != "NOT_VERIFIED") {
                viewModel.updateQrHash(bsf.hashedToken)
            }
            val appState = AppState.instance
            // An edit always marks the state initialized. A new address marks it initialized only
            // when it is NOT_VERIFIED: a new verified address gives false, so the flag passed to
            // home below becomes true.
            if (isFromEdit) {
                appState.isInitialized = true
            } else {
                appState.isInitialized =
                    address.addressVerificationStatus == "NOT_VERIFIED"

            }
            appState.locked = true
            val flagToOpenDigitalPostBsf = !appState.isInitialized
            // Return to the user profile home screen, clearing the back stack
            val intent =
                Intent(requireActivity(), UserProfileHomeActivity::class.java).apply {
                    // Clears the existing activities above any running home instance so the user
                    // cannot navigate back into the wizard.
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

                    putExtra("notification_from", true)
                    putExtra(
                        "key_check_for_open_digital_post_bsf",
                        flagToOpenDigitalPostBsf
                    )

                }

            startActivity(intent)

            requireActivity().overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
            // Closes this activity and those below it in the task with the same affinity, after
            // the fade transition is set.
            requireActivity().finishAffinity()


        }
    }

    /**
     * Builds the multi-line address label. A HOME address gives "first last", an optional suffix
     * line, "street houseNumber", then "zip city". Any other type gives the name line, the PO box
     * number preceded by a space, then "postZip town".
     */
    private fun bindAddressDetails() {
        val addressDescription = address.description
        if (addressDescription.isNullOrEmpty()) {
            binding.txtDescription.visibility = View.GONE
        } else {
            binding.txtDescription.visibility = View.VISIBLE
            binding.txtDescription.text = address.description
        }

        // While editing, the verified icon is hidden as soon as any compared field differs from
        // the original, even if the status is still verified.
        if (isFromEdit && !isAddressUnchanged()) {
            binding.ivVerified.visibility = View.GONE
        } else if (address.addressVerificationStatus != "NOT_VERIFIED") {
            binding.ivVerified.visibility = View.VISIBLE
        } else {
            binding.ivVerified.visibility = View.GONE
        }
        val sb = StringBuilder()
        val isHomeAddress = address.type == "HOME"
        sb.append(address.firstName).append(" ").append(address.lastName).append("\n")
        if (isHomeAddress) {
            sb.append(if (address.addressSuffix.isNullOrEmpty()) "" else "${address.addressSuffix}\n")
                .append(address.street).append("${if (address.houseNumber.isNullOrEmpty()) "" else " ${address.houseNumber}"}\n")
                .append(address.zipCode).append(" ").append(address.city)
        } else {
            sb.append("${if (address.postOfficeBoxNumber.isNullOrEmpty()) "" else " ${address.postOfficeBoxNumber}"}\n")
                .append(address.postOfficeZipCode).append(" ").append(address.postOfficeTownName)
        }
        binding.txtAddress.text = sb.toString()
    }

    /**
     * A new view model is built on every onViewCreated, not obtained from a provider, so its state
     * does not outlive the view.
     */
    private fun createViewModel() {
        val application = requireActivity().application
        val networkHelper = NetworkHelper(requireActivity())
        val apiService = ApiClient.createApiCalls()
        val repository = ApiRepository(apiService, "https://service.example/")
        viewModel = UserProfileMgmtViewModel(
            application,
            networkHelper,
            repository
        )
    }

    /**
     * Sends the sheet's current address; success or failure reaches this screen only through
     * whatever the view model posts to the observed LiveData.
     */
    fun submitAddress() {
        viewModel.addAddress(bsf.address)
    }

    /**
     * Makes null and empty strings compare as equal in isAddressUnchanged.
     */
    fun nullToEmpty(value: String?): String = value ?: ""

    // True when the edited address matches the original one field by field
    fun isAddressUnchanged(): Boolean {
        // Gender, type and verification status are not compared, so changing only those still
        // counts as unchanged.
        val current = address
        val original = bsf.originalAddress

        return nullToEmpty(current.description) == nullToEmpty(original.description) &&
                nullToEmpty(current.firstName) == nullToEmpty(original.firstName) &&
                nullToEmpty(current.lastName) == nullToEmpty(original.lastName) &&

                nullToEmpty(current.street) == nullToEmpty(original.street) &&
                nullToEmpty(current.houseNumber) == nullToEmpty(original.houseNumber) &&
                nullToEmpty(current.addressSuffix) == nullToEmpty(original.addressSuffix) &&
                nullToEmpty(current.zipCode) == nullToEmpty(original.zipCode) &&
                nullToEmpty(current.city) == nullToEmpty(original.city) &&

                // PO Box fields
                nullToEmpty(current.postOfficeBoxNumber) == nullToEmpty(original.postOfficeBoxNumber) &&
                nullToEmpty(current.postOfficeZipCode) == nullToEmpty(original.postOfficeZipCode) &&
                nullToEmpty(current.postOfficeTownName) == nullToEmpty(original.postOfficeTownName)
    }

    /**
     * Only the edit link is handled. A missing gender opens page 3 with a new form; otherwise the
     * form opens on page 2 and the pager is made visible.
     */
    override fun onClick(v: View?) {
        if (v == binding.txtEdit) {
            if (bsf.isGenderMissing) {
                bsf.showFragment(3, AddressFormFragment())
            } else {
                bsf.showFragment(2, AddressFormFragment())
                bsf.setPagerVisible(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = AddressVerificationCorrectBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view model must exist before observers attach, and bindAddressState
        // must set address before bindAddressDetails reads it.
        createViewModel()
        observeViewModel()
        bindAddressState()
        bindAddressDetails()
    }
}
