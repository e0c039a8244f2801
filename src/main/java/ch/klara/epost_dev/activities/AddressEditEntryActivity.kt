package ch.klara.epost_dev.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.databinding.AddressEditEntryBinding
import app.history.UndoBar
import app.security.AppUiHelper
import security.KeyboardVisibilityObserver
import app.prefs.SecurePreferences2
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository as ApiRepository
import archive.viewmodel.UserProfileMgmtViewModel
import com.google.gson.Gson
import com.valrelin.customUI.SegmentSelectionLayout
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon
import dc.c_2
import dc.f_2
import ch.klara.epost.R
import android.os.Bundle

class AddressEditEntryActivity : BaseActivity() {
    private val binding by lazy { AddressEditEntryBinding.inflate(layoutInflater) }

    private var actionPopUp: UndoBar?= null
    private lateinit var viewModel: UserProfileMgmtViewModel

    private var isEditMode = false
    private var addressId = ""
    private lateinit var userAddressData: UserAddressData
    private var addressType: String = "HOME"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AppUiHelper.setupRootView(binding.root)

        // userAddressData is set only in edit mode and only when the JSON extra is present.
        // populateEditFields and the edit branch of validateAndSubmit read it, so edit mode must
        // come with that extra.
        if (intent.hasExtra("is_address_in_edit_mode")) {
            isEditMode = intent.extras?.getBoolean("is_address_in_edit_mode")!!

            if (isEditMode && intent.hasExtra("user_profile_address_intent_data")) {
                val jsonString = intent.getStringExtra("user_profile_address_intent_data")
                userAddressData = Gson().fromJson(jsonString, UserAddressData::class.java)
            }
        }

        setOnBackPressedAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // populateViews runs before setupListeners and initViewModel, so filling the fields fires
        // no handlers and needs no view model. initViewModel must run before observeViewModel,
        // which reads the lateinit viewModel.
        populateViews()
        setupListeners()

        initViewModel()
        observeViewModel()

        AppUiHelper.setDoneAction(this@AddressEditEntryActivity, binding.etLocationName, binding.layoutMenuList.btnDone)
        // If nothing has focus after the fields are filled, the description field takes focus so
        // the keyboard has a target.
        if (currentFocus != null) {
            AppUiHelper.showKeyboard(currentFocus!!)
        } else {
            binding.etDescription.requestFocus()
            AppUiHelper.showKeyboard(binding.etDescription)
        }
    }

    /**
     * The activity finishes whenever it stops, so leaving the screen drops any unsaved input.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    private fun populateViews() {
        binding.layoutMenuList.btnDone.visibility = View.VISIBLE

        binding.layoutHeader.tvHeaderTitle.text = getString(R.string.title_profile)
        binding.layoutHeader.tvHeaderAction.text = getHeaderActionText()

        if (isEditMode) {
            // In edit mode the type selector is hidden, so the address type stays the one read
            // from the stored address.
            binding.layoutAddressTypeSelection.visibility = View.GONE
            binding.tvPageTitle.text = this.resources.getString(R.string.txt_edit_address_page_title)
            populateEditFields()
        } else {
            binding.layoutAddressTypeSelection.visibility = View.VISIBLE
            binding.tvPageTitle.text = this.resources.getString(R.string.txt_new_address_page_title)
            populateNewFields()
        }

        observeLoadingOverlay()

        AppUiHelper.setIconTint(binding.layoutMenuList.btnBack, "e_post", this)
    }

    private fun observeViewModel() {
        // These error bars are not stored in actionPopUp, so the hide() calls on segment change
        // and valid submit do not dismiss them.
        viewModel.title.observe(this) {
            UndoBar (
                context = this,
                action = "ERROR",
                viewBinding = binding.errorBottomLayout,
                message = it
            )
        }

        viewModel.pageCount.observe(this) {
            UndoBar (
                context = this,
                action = "ERROR",
                viewBinding = binding.errorBottomLayout,
                message = getString(it)
            )
        }

        viewModel.loading.observe(this) { loading ->
            if (loading) showLoading() else hideLoading()
        }

        viewModel.toastMessage.observe(this) { message ->
            message?.let {
                when (it)  {
                    "edit_address_success", "add_address_success" -> {
                        val resultIntent = Intent().apply {
                            putExtra("isEditAddress", isEditMode)
                            putExtra("addressType", addressType)
                        }

                        // Set result and finish
                        setResult(RESULT_OK, resultIntent)

                        finish() // close Activity
                        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    }

                    "no-internet-connection" -> showNoInternetConnection()
                }
            }
        }
    }

    private fun populateEditFields() {
        addressId = userAddressData.id.toString()

        if (userAddressData.description.isNullOrEmpty().not()) {
            binding.etDescription.text = userAddressData.description
        }

        setupGenderSpinner(R.array.gender_array)

        // A gender other than "male" or "female" leaves the spinner at its default position.
        if (userAddressData.gender.isNotEmpty()) {
            if (userAddressData.gender == "male")
                binding.spinnerSalutation.setSelection(0)
            else if (userAddressData.gender == "female")
                binding.spinnerSalutation.setSelection(1)
        }

        if (userAddressData.firstName.isNotEmpty()) {
            binding.etFirstName.text = userAddressData.firstName
        }
        if (userAddressData.lastName.isNotEmpty()) {
            binding.etLastName.text = userAddressData.lastName
        }

        // Any type other than "HOME" is shown and saved as a PO box.
        if (userAddressData.type == "HOME") {
            addressType = "HOME"
            binding.layoutHomeAddress.visibility = View.VISIBLE
            binding.layoutPoBox.visibility = View.GONE
            binding.etPoBoxNumber.visibility = View.GONE

            if (userAddressData.street.isNullOrEmpty().not()) {
                binding.etStreetName.text = userAddressData.street
            }
            if (userAddressData.houseNumber.isNullOrEmpty().not()) {
                binding.etHouseNumber.text = userAddressData.houseNumber
            }
            if (userAddressData.addressSuffix.isNullOrEmpty().not()) {
                binding.etAddressSuffix.text = userAddressData.addressSuffix
            }
            // The home and PO box addresses share etPostcode and etLocationName. Only the field
            // set for the current type is written.
            if (userAddressData.zipCode.isNullOrEmpty().not()) {
                binding.etPostcode.text = userAddressData.zipCode
            }
            if (userAddressData.city.isNullOrEmpty().not()) {
                binding.etLocationName.text = userAddressData.city
            }
        } else {
            addressType = "POBOX"
            binding.layoutHomeAddress.visibility = View.GONE
            binding.layoutPoBox.visibility = View.VISIBLE
            binding.etPoBoxNumber.visibility = View.VISIBLE

            if (userAddressData.postOfficeBoxNumber.isNullOrEmpty().not()) {
                binding.etPoBoxNumber.text = userAddressData.postOfficeBoxNumber
            }
            if (userAddressData.postOfficeZipCode.isNullOrEmpty().not()) {
                binding.etPostcode.text = userAddressData.postOfficeZipCode
            }
            if (userAddressData.postOfficeTownName.isNullOrEmpty().not()) {
                binding.etLocationName.text = userAddressData.postOfficeTownName
            }
        }
    }

    private fun populateNewFields() {
        val sPref = SecurePreferences2
        binding.etFirstName.text = sPref.getFirstName()
        binding.etLastName.text = sPref.getLastName()

        // With no stored salutation the list with a title row is used, so the user has to pick one
        // before submitting.
        if (sPref.getSalutation().isNullOrEmpty()) {
            setupGenderSpinner(R.array.gender_array_with_title)
            binding.spinnerSalutation.setSelection(0)
        } else {
            setupGenderSpinner(R.array.gender_array)
            if (sPref.getSalutation() == "male")
                binding.spinnerSalutation.setSelection(0)
            else if (sPref.getSalutation() == "female")
                binding.spinnerSalutation.setSelection(1)
        }
    }

    /**
     * The array resource decides the entry count, and validateAndSubmit reads that count to map
     * positions to genders.
     */
    private fun setupGenderSpinner(array: Int) {
        ArrayAdapter.createFromResource(this,
            array, R.layout.simple_spinner_item_klara).also { adapter ->
            adapter.setDropDownViewResource(R.layout.dropdown_spinner)
            binding.spinnerSalutation.adapter = adapter
        }
    }

    private fun setupListeners() {
        binding.layoutMenuList.btnBack.setOnClickListener {
            onBackPressedDispatcher?.onBackPressed()
        }

        binding.layoutMenuList.btnDone.setOnClickListener {
            validateAndSubmit()
        }

        binding.layoutHeader.tvHeaderAction.setOnClickListener {
            onHeaderActionClick()
        }
        binding.layoutHeader.ivHeaderIcon.setOnClickListener {
            onHeaderIconClick()
        }

        binding.layoutSegment.setSegmentOptions(object : SegmentSelectionLayout.SelectionListener {
            override fun onSelectionChanged(option: SegmentSelectionLayout.SelectionOption) {
                when (option) {
                    SegmentSelectionLayout.SelectionOption.OPTION_ONE -> {
                        addressType = "HOME"
                        binding.layoutHomeAddress.visibility = View.VISIBLE
                        binding.layoutPoBox.visibility = View.GONE
                        binding.etPoBoxNumber.visibility = View.GONE
                    }
                    SegmentSelectionLayout.SelectionOption.OPTION_TWO -> {
                        addressType = "POBOX"
                        binding.layoutHomeAddress.visibility = View.GONE
                        binding.layoutPoBox.visibility = View.VISIBLE
                        binding.etPoBoxNumber.visibility = View.VISIBLE
                    }
                    else -> {}
                }

                // Switching type clears the error labels and the validation bar, since a label for
                // the other type's fields may no longer apply.
                hideErrorFields()

                actionPopUp?.hide(binding.errorBottomLayout)
            }
        }, R.string.rb_lbl_home_address, R.string.rb_lbl_po_box)

        binding.ivFirstNameInfo.setOnClickListener {
            val balloon = createInfoBalloon(getString(R.string.lbl_first_name_info))
            balloon.w0(binding.ivFirstNameInfo)
        }
    }

    private fun observeLoadingOverlay() {
        // The footer and its shadow are hidden while the keyboard is shown and restored when it
        // closes. Visibility changes at once, and only alpha is animated over 100 ms.
        KeyboardVisibilityObserver.observe(this) { isKeyboardVisible ->
            val alpha: Float
            val visibility: Int
            val animator: ViewPropertyAnimator

            if (isKeyboardVisible) {
                binding.layoutFooter.visibility = View.GONE
                animator = binding.layoutFooter.animate()
                alpha = 0f
                visibility = View.GONE
            } else {
                binding.layoutFooter.visibility = View.VISIBLE
                animator = binding.layoutFooter.animate()
                alpha = 1f
                visibility = View.VISIBLE
            }
            
            animator.alpha(alpha).setDuration(100)
            binding.layoutFooterShadow.visibility = visibility
            binding.layoutFooterShadow.animate().alpha(alpha).setDuration(100)
        }
    }

    /**
     * Checks run in order and only the first failure is reported, so at most one error label and
     * one error bar show per tap.
     */
    private fun validateAndSubmit() {
        val validation = when {
            // The description is optional but is rejected when longer than 35 characters after
            // trimming.
            binding.etDescription.text.toString().trim().isNotEmpty() && binding.etDescription.text.toString().trim().length > 35 -> {
                getString(R.string.msg_please_enter_description_length) to binding.tvDescriptionError
            }

            // A three-entry adapter is the list with a title row at position 0, so position 0
            // there means no salutation was chosen. With the two-entry list position 0 is a real
            // choice and passes.
            binding.spinnerSalutation.selectedItemPosition == 0 && binding.spinnerSalutation.adapter.count == 3 -> {
                getString(R.string.msg_please_enter_salutation) to binding.tvSalutationError
            }

            TextUtils.isEmpty(binding.etFirstName.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_first_name) to binding.tvFirstNameError
            }

            TextUtils.isEmpty(binding.etLastName.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_last_name) to binding.tvLastNameError
            }

            // The street is required only for a home address. Postcode and location are checked
            // for both types because the same two fields feed zipCode/city and
            // postOfficeZipCode/postOfficeTownName. The PO box number is not checked.
            addressType == "HOME" && TextUtils.isEmpty(binding.etStreetName.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_street_name) to binding.tvStreetNameError
            }

            TextUtils.isEmpty(binding.etPostcode.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_postcode) to binding.tvPostcodeError
            }

            TextUtils.isEmpty(binding.etLocationName.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_location) to binding.tvLocationError
            }

            else -> "" to null
        }

        val errorMessage = validation.first
        val errorView = validation.second

        val showError = errorMessage.isNotEmpty()

        // Clear every label before showing the new one, so a label from an earlier failed check
        // does not linger.
        hideErrorFields()

        if (showError) {
            actionPopUp = UndoBar (
                context = this,
                action = "ERROR",
                viewBinding = binding.errorBottomLayout,
                message = errorMessage
            )
            errorView?.visibility = View.VISIBLE
        } else {
            actionPopUp?.hide(binding.errorBottomLayout)

            // Position to gender depends on the adapter. With three entries 1 is "male" and 2 is
            // "female". With two entries 0 is "male" and 1 is "female". Three entries at position
            // 0 gives "", which the salutation check has already rejected.
            val salutation = when (binding.spinnerSalutation.selectedItemPosition) {
                0 -> if (binding.spinnerSalutation.adapter.count != 3) "male" else ""
                1 ->
                    if (binding.spinnerSalutation.adapter.count == 3)
                        "male"
                    else "female"
                2 -> if (binding.spinnerSalutation.adapter.count == 3) "female" else ""
                else -> ""
            }

            val userAddressTemp: UserAddressData
            if (addressType == "HOME") {
                userAddressTemp = UserAddressData(
                    gender = salutation,
                    firstName = binding.etFirstName.text.toString().trim(),
                    lastName = binding.etLastName.text.toString().trim(),
                    street = binding.etStreetName.text.toString().trim(),
                    houseNumber = binding.etHouseNumber.text.toString().trim(),
                    zipCode = binding.etPostcode.text.toString().trim(),
                    city = binding.etLocationName.text.toString().trim(),
                    description = binding.etDescription.text.toString().trim(),
                    type = "HOME",
                    addressSuffix = binding.etAddressSuffix.text.toString().trim()
                )
            } else {
                userAddressTemp = UserAddressData(
                    gender = salutation,
                    firstName = binding.etFirstName.text.toString().trim(),
                    lastName = binding.etLastName.text.toString().trim(),
                    description = binding.etDescription.text.toString().trim(),
                    type = "POBOX",
                    postOfficeBoxNumber = binding.etPoBoxNumber.text.toString().trim(),
                    postOfficeTownName = binding.etLocationName.text.toString().trim(),
                    postOfficeZipCode = binding.etPostcode.text.toString().trim()
                )
            }

            // The form does not hold id, verification date, former address, parent id or the
            // former address list. In edit mode they are copied from the loaded address so the
            // update keeps them.
            val screenName: String = if (isEditMode) {
                userAddressTemp.id = addressId
                userAddressTemp.addressVerificationTriggerDate =
                    userAddressData.addressVerificationTriggerDate
                userAddressTemp.formerAddress = userAddressData.formerAddress
                userAddressTemp.parentAddressId = userAddressData.parentAddressId
                userAddressTemp.formerUserAddressList =
                    userAddressData.formerUserAddressList
                viewModel.updateAddress(userAddressTemp)

                "PROFILE_EDIT_ADDRESS"
            } else {
                viewModel.addAddress(userAddressTemp)

                "PROFILE_ADD_ADDRESS"
            }

            // Logged when the request is sent, not when it succeeds.
            logScreenView(screenName)
        }
    }

    private fun hideErrorFields() {
        binding.tvDescriptionError.visibility = View.GONE
        binding.tvSalutationError.visibility = View.GONE
        binding.tvFirstNameError.visibility = View.GONE
        binding.tvLastNameError.visibility = View.GONE
        binding.tvStreetNameError.visibility = View.GONE
        binding.tvPostcodeError.visibility = View.GONE
        binding.tvLocationError.visibility = View.GONE
    }

    private fun createInfoBalloon(msg: String): Balloon {
        return Balloon.Builder(this).apply {
            B1(0.6f)
            s1(10)
            h1(true)
            z1(18f)
            x1(msg)
            y1(ContextCompat.getColor(this@AddressEditEntryActivity, R.color.app_text_color))
            Z0(ContextCompat.getColor(this@AddressEditEntryActivity, R.color.white))
            W0(c_2.ALIGN_ANCHOR)
            b1(f_2.FADE)
            o1(this@AddressEditEntryActivity)
        }.build()
    }

    private fun initViewModel() {
        viewModel = UserProfileMgmtViewModel(
            application,
            NetworkHelper(this),
            ApiRepository(ApiClient.createApiCalls(), "https://app.example/")
        )
    }
}
