/*
 * Shows a bottom sheet form for entering a new home address, prefilled with the name and
 * salutation from SecurePreferences2, and submits it through UserProfileMgmtViewModel.addAddress
 * once the required fields pass validation. onViewCreated sets things up in a fixed order: it
 * styles the dialog, attaches the click handlers, builds the view model, starts the LiveData
 * observers and then fills the fields and the spinner. validateForm checks the inputs and, when
 * they pass, rebuilds the shared address field that the save click then sends. Error messages
 * appear in an UndoBar inside errorBottomLayout. A recognised success message notifies the
 * registered OnAddressSavedListener and closes the sheet.
 */
package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import archive.viewmodel.UserProfileMgmtViewModel
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.AddNewAddressBottomSheetBinding
import app.history.UndoBar
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as MainRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import ch.klara.epost.R
import ch.klara.epost_dev.activities.LetterDetailEndActivity
import ch.klara.epost_dev.activities.showLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon

/**
 * A sheet re-created by the system has lost its listener and closes itself.
 */
class AddressEditSheet : BottomSheetDialogFragment(),
    View.OnClickListener {
    /**
     * The loading observer calls showLoader and hideLoader through this getter, so the sheet must
     * be hosted by LetterDetailEndActivity; under any other host the cast throws.
     */
    private val activity: LetterDetailEndActivity
        get() = requireActivity() as LetterDetailEndActivity
    /**
     * Replaced by validateForm on every successful check and sent right after it, so the default
     * empty instance is never submitted.
     */
    private var address = UserAddressData()
    private var _binding: AddNewAddressBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding // Set in onCreateView
            : AddNewAddressBottomSheetBinding get() = _binding!!
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Kept only in memory and set through setOnAddressSavedListener; it is not written to the
     * saved state, so a restored instance starts without it.
     */
    private var savedListener: OnAddressSavedListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means this instance was restored. A listener set before onCreate lets
        // the sheet stay open; without one, saving could never notify anyone.
        if (savedInstanceState != null && savedListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated against the container but not attached, because the dialog
        // attaches the returned root itself.
        _binding = AddNewAddressBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only registers a show listener; the dialog is restyled when it appears.
        setupTransparentBackground(this)
        setupClickListeners()
        // This must run before observeViewModel and before any save click, because both read the
        // lateinit viewModel.
        initViewModel()
        observeViewModel()
        setupFirstNameInfo()
        // Besides filling the text fields, this installs the spinner adapter whose item count
        // validateForm relies on.
        populateFields()
        LibUtilities.hideKeyboardOnDone(
            requireContext(),
            binding.edtLocationName,
            binding.btnSaveAddress
        )
    }

    private fun setupTransparentBackground(sheet: BottomSheetDialogFragment) {
        val dialog = sheet.dialog
        // Each time the dialog is shown, the sheet's own background is cleared, the sheet is
        // expanded and the window background is set.
        dialog?.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet) // Get the BottomSheet View
            bottomSheet?.setBackgroundResource(android.R.color.transparent) // Set background to transparent

            // Expand the BottomSheet completely
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // STATE_EXPANDED opens the sheet at full height instead of its collapsed height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Set the dialog window background color
            sheet.dialog?.window?.setBackgroundDrawableResource(R.color.white95)
        }
    }

    private fun setupClickListeners() {
        binding.btnBackRelativeLayout.setOnClickListener { dismiss() }
        // When validation fails, nothing is sent; validateForm has already shown the error.
        binding.btnSaveAddress.setOnClickListener {
            if (validateForm()) {
                viewModel.addAddress(address = address)
            }
        }
    }

    /**
     * The view model is constructed directly rather than through a provider, so each view creation
     * gets a fresh instance that holds no earlier state.
     */
    private fun initViewModel() {
        val application = requireActivity().application
        val networkHelper = NetworkHelper(requireActivity())
        val api = ApiClient.createApiCalls()
        val repository = MainRepository(api, "https://app.postbox.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }

    /**
     * This builds the tooltip used for the first-name hint. Its width is 60 % of the screen, and
     * tying it to the activity's lifecycle dismisses it when the activity is destroyed.
     */
    private fun createErrorBalloon(msg: String): Balloon {
        return Balloon.Builder(requireActivity())
            .setWidthRatio(0.6f)
            .setPadding(10)
            .setIsVisibleArrow(true)
            .setCornerRadius(18f)
            .setText(msg)
            .setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color)) // Text
            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white)) // Background
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setBalloonAnimation(BalloonAnimation.FADE) // Fading animation
            .setLifecycleOwner(requireActivity())
            .build()
    }

    private fun observeViewModel() {
        // Both title (message text) and pageCount (a string resource id) feed the same error bar.
        viewModel.title.observe(viewLifecycleOwner, Observer { title ->
            UndoBar(requireContext(), "ERROR", binding.errorBottomLayout, message = title)
        })
        viewModel.pageCount.observe(viewLifecycleOwner, Observer { resId ->
            UndoBar(requireContext(), "ERROR", binding.errorBottomLayout, message = getString(resId))
        })
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer { loading ->
                if (loading) activity.showLoader()
                else activity.hideLoader()
            })
        // Observe toast messages for success events
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer { message ->
            if (message != null) {
                // Only these three messages count as success. Any other message is ignored and the
                // sheet stays open.
                when (message) {
                    "get_user_profile_success", "add_address_success", "edit_address_success" -> {
                        savedListener?.onAddressSaved()
                        dismiss()
                    }
                }
            }
        })
    }

    private fun validateForm(): Boolean {
        var errorMessage = ""
        var focusedView: View? = null

        // An adapter with three entries is the list with a title row, so position 0 means no
        // salutation has been chosen. With the other list, position 0 is a real choice. The checks
        // stop at the first failure, so if both names are empty, only the first-name error is
        // shown.
        if (binding.genderSpinner.selectedItemPosition == 0 && binding.genderSpinner.adapter.count == 3) {
            errorMessage = getString(R.string.msg_please_enter_salutation)
            focusedView = binding.viewGender
        } else if (binding.edtFirstName.text.toString().trim().isEmpty()) {
            errorMessage = getString(R.string.msg_please_enter_first_name)
            focusedView = binding.viewFirstName
        } else if (binding.edtLastName.text.toString().trim().isEmpty()) {
            errorMessage = getString(R.string.msg_please_enter_last_name)
            focusedView = binding.viewLastName
        } else if (binding.edtStreet.text.toString().trim().isEmpty()) {
            errorMessage = getString(R.string.msg_please_enter_street_name)
            focusedView = binding.viewStreet
        } else if (binding.edtPostCodeNumber.text.toString().trim().isEmpty()) {
            errorMessage = getString(R.string.msg_please_enter_postcode)
            focusedView = binding.viewPostCodeNumber
        } else if (binding.edtLocationName.text.toString().trim().isEmpty()) {
            errorMessage = getString(R.string.msg_please_enter_location)
            focusedView = binding.viewLocationName
        }

        // The form is valid only when no branch above has set a message.
        val valid = errorMessage.isEmpty()
        // This runs on both outcomes, so markers from an earlier attempt are cleared before the
        // current one is marked.
        hideFieldErrors()

        if (!valid) {
            UndoBar(requireContext(), "ERROR", binding.errorBottomLayout, message = errorMessage)
            focusedView?.visibility = View.VISIBLE
        } else {
            // Position maps to a value according to which list is loaded. For example, with the
            // three-entry titled list, position 2 gives "female"; with the other list, position 1
            // gives "female" and position 0 gives "male".
            val gender = when (binding.genderSpinner.selectedItemPosition) {
                0 -> if(binding.genderSpinner.adapter.count == 3) "" else "male"
                1 -> if(binding.genderSpinner.adapter.count == 3) "male" else "female"
                2 -> if(binding.genderSpinner.adapter.count == 3) "female" else ""
                else -> "" // Default empty
            }

            // id is null because this always creates a new address, and type is fixed to "HOME".
            // House number and address suffix are not validated and may be empty.
            address = UserAddressData(
                id = null,
                gender = gender,
                firstName = binding.edtFirstName.text.toString().trim(),
                lastName = binding.edtLastName.text.toString().trim(),
                street = binding.edtStreet.text.toString().trim(),
                houseNumber = binding.edtHouseNo.text.toString().trim(), // May be empty
                zipCode = binding.edtPostCodeNumber.text.toString().trim(),
                city = binding.edtLocationName.text.toString().trim(),
                type = "HOME",
                addressSuffix = binding.edtAdditionalAddress.text.toString().trim() // May be empty
            )
        }

        return valid
    }

    private fun setupFirstNameInfo() {
        binding.txtFirstNameLabel.setOnClickListener(this)
    }

    private fun populateFields() {
        binding.edtFirstName.setText(SecurePreferences2.firstName)
        binding.edtLastName.setText(SecurePreferences2.lastName)
        // Set gender spinner selection
        if (SecurePreferences2.salutation.isNullOrEmpty()) {
            setupGenderSpinner(R.array.gender_array_with_title)
            binding.genderSpinner.setSelection(0)
        } else {
            setupGenderSpinner(R.array.gender_array)

            when(SecurePreferences2.salutation) {
                "male" -> binding.genderSpinner.setSelection(0)
                "female" -> binding.genderSpinner.setSelection(1)
            }
        }
    }

    private fun setupGenderSpinner(arrayResId:Int) {
        val genderAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            arrayResId,
            R.layout.simple_spinner_item_klara
        )
        genderAdapter.setDropDownViewResource(R.layout.dropdown_spinner)
        binding.genderSpinner.adapter = genderAdapter
        // The selected row's text is recoloured on every selection. The view can be null, hence
        // the safe cast.
        binding.genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedTextView = view as? TextView
                selectedTextView?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.app_text_color
                    )
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * This hides the banner and every field marker; validateForm then re-shows at most one marker.
     */
    private fun hideFieldErrors() {
        hideErrorBanner()
        binding.viewGender.visibility = View.GONE
        binding.viewFirstName.visibility = View.GONE
        binding.viewLastName.visibility = View.GONE
        binding.viewStreet.visibility = View.GONE
        binding.viewPostCodeNumber.visibility = View.GONE
        binding.viewLocationName.visibility = View.GONE
    }

    private fun hideErrorBanner() {
        // The early return stops the slide-down animation from replaying on a banner that is
        // already hidden.
        if (binding.errorBottomLayout.root.visibility == View.GONE) {
            return
        }
        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_undo_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // The banner is set to GONE only after the animation ends, so it stays visible while
            // it slides out.
            override fun onAnimationEnd(animation: Animation?) {
                binding.errorBottomLayout.root.clearAnimation()
                binding.errorBottomLayout.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.errorBottomLayout.root.startAnimation(animation)
    }

    public interface OnAddressSavedListener {
        fun onAddressSaved()
    }

    /**
     * Call this before the sheet is shown. A restored sheet has no listener and dismisses itself
     * in onCreate.
     */
    fun setOnAddressSavedListener(itemClickListener: OnAddressSavedListener) {
        savedListener = itemClickListener
    }

    override fun onClick(v: View?) {
        // Only the first-name label is registered with this handler; clicks from any other view
        // are ignored.
        if (v == binding.txtFirstNameLabel) {
            val balloon = createErrorBalloon(getString(R.string.lbl_first_name_info))
            // Here 140 is passed as the horizontal offset from the label.
            balloon.showAlignBottom(binding.txtFirstNameLabel, 140)
        }
    }
}
