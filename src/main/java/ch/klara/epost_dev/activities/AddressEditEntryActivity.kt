/*
 * Activity for creating or editing one user address, either a home address or a PO box. onCreate
 * reads an edit flag and a JSON-encoded address from the intent, fills the form, wires listeners,
 * then builds and observes the view model. The submit icon runs validateAndSubmit, which checks
 * fields in a fixed order and either flags the first failure or sends a UserAddressData to the
 * view model. The view model's success message ends the screen with RESULT_OK. addressType is
 * shared state: populateEditFields and the segment listener set it, and validation and submission
 * read it to choose between street fields and PO box fields.
 */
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
import com.valrelin.utilities.utils.LibUtilities
import util.KeyboardVisibilityHelper
import app.prefs.SecurePreferences2
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository as ApiRepository
import archive.viewmodel.UserProfileMgmtViewModel
import com.google.gson.Gson
import com.valrelin.customUI.SegmentSelectionLayout
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import ch.klara.epost.R
import android.os.Bundle

class AddressEditEntryActivity : BaseActivity() {
    private val binding by lazy { AddressEditEntryBinding.inflate(layoutInflater) }

    /**
     * Holds only the UndoBar created by validateAndSubmit. The error bars created in
     * observeViewModel are not stored, so animateOut here hides only a validation error.
     */
    private var actionPopUp: UndoBar?= null
    private lateinit var viewModel: UserProfileMgmtViewModel

    private var isEditMode = false
    private var addressId = ""
    /**
     * Assigned only when the edit flag is true and the JSON extra is present. populateEditFields
     * and edit-mode submission read it, so edit mode needs that extra.
     */
    private lateinit var userAddressData: UserAddressData
    /**
     * Holds either "HOME" or "POBOX". A new address stays HOME until the segment control picks the
     * second option.
     */
    private var addressType: String = "HOME"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AppUiHelper.attachKeyboardHider(binding.root)

        if (intent.hasExtra("is_address_in_edit_mode")) {
            // The !! holds because hasExtra has just confirmed that an extras bundle exists.
            isEditMode = intent.extras?.getBoolean("is_address_in_edit_mode")!!

            if (isEditMode && intent.hasExtra("user_profile_address_intent_data")) {
                val jsonString = intent.getStringExtra("user_profile_address_intent_data")
                userAddressData = Gson().fromJson(jsonString, UserAddressData::class.java)
            }
        }

        // Back navigation, including the top-left icon routed through the dispatcher, closes the
        // screen with the same fade used after a successful save.
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        populateViews()
        setupListeners()

        // initViewModel must run before observeViewModel, because viewModel is lateinit and is
        // read as soon as observers are attached.
        initViewModel()
        observeViewModel()

        LibUtilities.hideKeyboardOnDone(this@AddressEditEntryActivity, binding.etLocationName, binding.layoutMenuList.topRightImage)
        // Keeps any focus the layout already gave. Otherwise the description field gets focus so
        // that the keyboard has a target.
        if (currentFocus != null) {
            LibUtilities.showKeyboardFor(currentFocus!!)
        } else {
            binding.etDescription.requestFocus()
            LibUtilities.showKeyboardFor(binding.etDescription)
        }
    }

    /**
     * Finishing in onStop discards the form whenever the screen leaves the foreground, so unsaved
     * input is not restored.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    private fun populateViews() {
        binding.layoutMenuList.topRightImage.visibility = View.VISIBLE

        binding.layoutBottomMain.labelText.text = getString(R.string.title_profile)
        binding.layoutBottomMain.profileButton.text = getProfileName()

        // In edit mode the type selector is hidden, so the stored address type cannot be changed,
        // and populateEditFields sets addressType from the data.
        if (isEditMode) {
            binding.llAddressTypeSelector.visibility = View.GONE
            binding.tvTitleLabel.text = this.resources.getString(R.string.txt_edit_address_page_title)
            populateEditFields()
        } else {
            binding.llAddressTypeSelector.visibility = View.VISIBLE
            binding.tvTitleLabel.text = this.resources.getString(R.string.txt_new_address_page_title)
            populateNewFields()
        }

        observeLoadingOverlay()

        AppUiHelper.setIconTint(binding.layoutMenuList.topLeftImage, "e_post", this)
    }

    private fun observeViewModel() {
        // title delivers a ready message string and pageCount delivers a string resource id. Both
        // only raise an error bar.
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
            if (loading) showLoader() else hideLoader()
        }

        viewModel.toastMessage.observe(this) { message ->
            message?.let {
                // Add and edit success both return the edit flag and address type to the caller.
                // Any other message is ignored.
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

                    "no-internet-connection" -> showNoInternetDialog()
                }
            }
        }
    }

    private fun populateEditFields() {
        addressId = userAddressData.id.toString()

        if (userAddressData.description.isNullOrEmpty().not()) {
            binding.etDescription.setText(userAddressData.description)
        }

        // Edit mode always uses the two-entry array, so position 0 means male and 1 means female.
        // Any other stored gender leaves the spinner at its default position.
        setupGenderSpinner(R.array.gender_array)

        if (userAddressData.gender.isNotEmpty()) {
            if (userAddressData.gender == "male")
                binding.genderSpinner.setSelection(0)
            else if (userAddressData.gender == "female")
                binding.genderSpinner.setSelection(1)
        }

        if (userAddressData.firstName.isNotEmpty()) {
            binding.etFirstName.setText(userAddressData.firstName)
        }
        if (userAddressData.lastName.isNotEmpty()) {
            binding.etLastName.setText(userAddressData.lastName)
        }

        // Any type other than exactly "HOME", including an unknown value, is shown as a PO box.
        if (userAddressData.type == "HOME") {
            addressType = "HOME"
            binding.clHomeAddress.visibility = View.VISIBLE
            binding.tvPoBoxLabel.visibility = View.GONE
            binding.etPoBoxNumber.visibility = View.GONE

            if (userAddressData.street.isNullOrEmpty().not()) {
                binding.etStreet.setText(userAddressData.street)
            }
            if (userAddressData.houseNumber.isNullOrEmpty().not()) {
                binding.etHouseNo.setText(userAddressData.houseNumber)
            }
            if (userAddressData.addressSuffix.isNullOrEmpty().not()) {
                binding.etAdditionalAddress.setText(userAddressData.addressSuffix)
            }
            // Home and PO box addresses share the postcode and location inputs. Only the source
            // property differs.
            if (userAddressData.zipCode.isNullOrEmpty().not()) {
                binding.etPostCodeNumber.setText(userAddressData.zipCode)
            }
            if (userAddressData.city.isNullOrEmpty().not()) {
                binding.etLocationName.setText(userAddressData.city)
            }
        } else {
            addressType = "POBOX"
            binding.clHomeAddress.visibility = View.GONE
            binding.tvPoBoxLabel.visibility = View.VISIBLE
            binding.etPoBoxNumber.visibility = View.VISIBLE

            if (userAddressData.postOfficeBoxNumber.isNullOrEmpty().not()) {
                binding.etPoBoxNumber.setText(userAddressData.postOfficeBoxNumber)
            }
            if (userAddressData.postOfficeZipCode.isNullOrEmpty().not()) {
                binding.etPostCodeNumber.setText(userAddressData.postOfficeZipCode)
            }
            if (userAddressData.postOfficeTownName.isNullOrEmpty().not()) {
                binding.etLocationName.setText(userAddressData.postOfficeTownName)
            }
        }
    }

    /**
     * A new address is prefilled with the names and salutation saved in SecurePreferences2.
     */
    private fun populateNewFields() {
        val sPref = SecurePreferences2
        binding.etFirstName.setText(sPref.getFirstName())
        binding.etLastName.setText(sPref.getLastName())

        // With no saved salutation, the array with a leading title entry is used and that entry is
        // selected. validateAndSubmit recognises this case by an adapter count of 3 with position
        // 0.
        if (sPref.getSalutation().isNullOrEmpty()) {
            setupGenderSpinner(R.array.gender_array_with_title)
            binding.genderSpinner.setSelection(0)
        } else {
            setupGenderSpinner(R.array.gender_array)
            // A saved salutation other than male or female selects nothing, so the spinner keeps
            // its default position.
            if (sPref.getSalutation() == "male")
                binding.genderSpinner.setSelection(0)
            else if (sPref.getSalutation() == "female")
                binding.genderSpinner.setSelection(1)
        }
    }

    /**
     * Each call replaces the spinner's adapter, so the entry count that validation relies on comes
     * from the most recent array.
     */
    private fun setupGenderSpinner(array: Int) {
        ArrayAdapter.createFromResource(this,
            array, R.layout.simple_spinner_item_klara).also { adapter ->
            adapter.setDropDownViewResource(R.layout.dropdown_spinner)
            binding.genderSpinner.adapter = adapter
        }
    }

    private fun setupListeners() {
        binding.layoutMenuList.topLeftImage.setOnClickListener {
            onBackPressedDispatcher?.onBackPressed()
        }

        binding.layoutMenuList.topRightImage.setOnClickListener {
            validateAndSubmit()
        }

        binding.layoutBottomMain.profileButton.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
        binding.layoutBottomMain.logoButton.setOnClickListener {
            navigateToNavigationScreenCommon()
        }

        // Switching type clears all field error markers and slides out the validation error, so
        // that no marker remains on fields that are now hidden.
        binding.layoutSegment.configure(object : SegmentSelectionLayout.SelectionListener {
            override fun onSelectionChanged(option: SegmentSelectionLayout.SelectionOption) {
                when (option) {
                    SegmentSelectionLayout.SelectionOption.OPTION_ONE -> {
                        addressType = "HOME"
                        binding.clHomeAddress.visibility = View.VISIBLE
                        binding.tvPoBoxLabel.visibility = View.GONE
                        binding.etPoBoxNumber.visibility = View.GONE
                    }
                    SegmentSelectionLayout.SelectionOption.OPTION_TWO -> {
                        addressType = "POBOX"
                        binding.clHomeAddress.visibility = View.GONE
                        binding.tvPoBoxLabel.visibility = View.VISIBLE
                        binding.etPoBoxNumber.visibility = View.VISIBLE
                    }
                    else -> {}
                }

                hideErrorFields()

                actionPopUp?.animateOut(binding.errorBottomLayout)
            }
        }, R.string.rb_lbl_home_address, R.string.rb_lbl_po_box)

        // A new balloon is built on every tap and anchored below the info icon.
        binding.ivFirstNameInfo.setOnClickListener {
            val balloon = createInfoBalloon(getString(R.string.lbl_first_name_info))
            balloon.showAlignBottom(binding.ivFirstNameInfo)
        }
    }

    /**
     * Hides the profile menu and its shadow while the keyboard is visible. Visibility becomes GONE
     * immediately, so the fade to alpha 0 is not seen. On reappearance the views become VISIBLE
     * first and then fade to alpha 1 over 100 ms.
     */
    private fun observeLoadingOverlay() {
        KeyboardVisibilityHelper.observe(this) { isKeyboardVisible ->
            val alpha: Float
            val visibility: Int
            val animator: ViewPropertyAnimator

            if (isKeyboardVisible) {
                binding.profileExtraMenu.visibility = View.GONE
                animator = binding.profileExtraMenu.animate()
                alpha = 0f
                visibility = View.GONE
            } else {
                binding.profileExtraMenu.visibility = View.VISIBLE
                animator = binding.profileExtraMenu.animate()
                alpha = 1f
                visibility = View.VISIBLE
            }
            
            animator.alpha(alpha).setDuration(100)
            binding.mylifeMenuShadow.visibility = visibility
            binding.mylifeMenuShadow.animate().alpha(alpha).setDuration(100)
        }
    }

    /**
     * The checks run top to bottom and only the first failure is reported. For example, an empty
     * first name plus an empty street reports only the first name. The description may be empty
     * but not longer than 35 trimmed characters. Street is required only for HOME. House number,
     * address suffix and PO box number are never checked.
     */
    private fun validateAndSubmit() {
        val validation = when {
            binding.etDescription.text.toString().trim().isNotEmpty() && binding.etDescription.text.toString().trim().length > 35 -> {
                getString(R.string.msg_please_enter_description_length) to binding.viewDescription
            }

            // Three entries means the array with a title entry is in use, and position 0 is that
            // placeholder, so no salutation has been chosen.
            binding.genderSpinner.selectedItemPosition == 0 && binding.genderSpinner.adapter.count == 3 -> {
                getString(R.string.msg_please_enter_salutation) to binding.viewGender
            }

            TextUtils.isEmpty(binding.etFirstName.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_first_name) to binding.viewFirstName
            }

            TextUtils.isEmpty(binding.etLastName.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_last_name) to binding.viewLastName
            }

            addressType == "HOME" && TextUtils.isEmpty(binding.etStreet.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_street_name) to binding.viewStreet
            }

            TextUtils.isEmpty(binding.etPostCodeNumber.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_postcode) to binding.viewPostCodeNumber
            }

            TextUtils.isEmpty(binding.etLocationName.text.toString().trim()) -> {
                getString(R.string.msg_please_enter_location) to binding.viewLocationName
            }

            else -> "" to null
        }

        val errorMessage = validation.first
        val errorView = validation.second

        val showError = errorMessage.isNotEmpty()

        // All markers are cleared before any new one is shown, so at most one field is marked at a
        // time.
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
            actionPopUp?.animateOut(binding.errorBottomLayout)

            // With the three-entry array (title, male, female), 1 gives "male" and 2 gives
            // "female". With the two-entry array, 0 gives "male" and 1 gives "female". Three
            // entries at position 0 cannot reach this point, because validation stops it first.
            val salutation = when (binding.genderSpinner.selectedItemPosition) {
                0 -> if (binding.genderSpinner.adapter.count != 3) "male" else ""
                1 ->
                    if (binding.genderSpinner.adapter.count == 3)
                        "male"
                    else "female"
                2 -> if (binding.genderSpinner.adapter.count == 3) "female" else ""
                else -> ""
            }

            val userAddressTemp: UserAddressData
            if (addressType == "HOME") {
                // A home address takes the street, house number, suffix, postcode and city inputs.
                userAddressTemp = UserAddressData(
                    gender = salutation,
                    firstName = binding.etFirstName.text.toString().trim(),
                    lastName = binding.etLastName.text.toString().trim(),
                    street = binding.etStreet.text.toString().trim(),
                    houseNumber = binding.etHouseNo.text.toString().trim(),
                    zipCode = binding.etPostCodeNumber.text.toString().trim(),
                    city = binding.etLocationName.text.toString().trim(),
                    description = binding.etDescription.text.toString().trim(),
                    type = "HOME",
                    addressSuffix = binding.etAdditionalAddress.text.toString().trim()
                )
            } else {
                // A PO box address maps the shared postcode and location inputs to the post office
                // zip and town properties, and reads the PO box number field.
                userAddressTemp = UserAddressData(
                    gender = salutation,
                    firstName = binding.etFirstName.text.toString().trim(),
                    lastName = binding.etLastName.text.toString().trim(),
                    description = binding.etDescription.text.toString().trim(),
                    type = "POBOX",
                    postOfficeBoxNumber = binding.etPoBoxNumber.text.toString().trim(),
                    postOfficeTownName = binding.etLocationName.text.toString().trim(),
                    postOfficeZipCode = binding.etPostCodeNumber.text.toString().trim()
                )
            }

            // An edit copies the id and the verification and former-address properties from the
            // loaded address, so that the update does not drop values the form cannot show.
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

            // Logged as soon as the request is issued, before its result is known.
            logEvent(screenName)
        }
    }

    /**
     * Hides all seven field error markers. validateAndSubmit and the segment listener call this
     * before showing a new state.
     */
    private fun hideErrorFields() {
        binding.viewDescription.visibility = View.GONE
        binding.viewGender.visibility = View.GONE
        binding.viewFirstName.visibility = View.GONE
        binding.viewLastName.visibility = View.GONE
        binding.viewStreet.visibility = View.GONE
        binding.viewPostCodeNumber.visibility = View.GONE
        binding.viewLocationName.visibility = View.GONE
    }

    private fun createInfoBalloon(msg: String): Balloon {
        return Balloon.Builder(this).apply {
            // Balloon width is 60% of the screen width. The arrow is aligned to the anchor view.
            setWidthRatio(0.6f)
            setPadding(10)
            setIsVisibleArrow(true)
            setCornerRadius(18f)
            setText(msg)
            setTextColor(ContextCompat.getColor(this@AddressEditEntryActivity, R.color.app_text_color))
            setBackgroundColor(ContextCompat.getColor(this@AddressEditEntryActivity, R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Binding the balloon to the activity lifecycle lets the library dismiss it when the
            // activity is destroyed.
            setLifecycleOwner(this@AddressEditEntryActivity)
        }.build()
    }

    private fun initViewModel() {
        // The view model is built directly with its network helper and a repository made from the
        // API client and a base URL, so each onCreate gets a new instance.
        viewModel = UserProfileMgmtViewModel(
            application,
            NetworkHelper(this),
            ApiRepository(ApiClient.createApiCalls(), "https://app.example/")
        )
    }
}
