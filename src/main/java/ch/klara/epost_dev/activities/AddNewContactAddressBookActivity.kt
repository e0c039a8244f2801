/*
 * Lets the user add a new address-book contact or edit an existing one, either as an individual
 * (name, email, mobile) or as a company (postal address), using a layout with two tabs. onCreate
 * attaches the listeners and observers first. It then calls displayPrivateOrCompanyContactView,
 * which sets selectedTab and calls updateUI; updateUI either fills the fields from the
 * "is_edit_contact_json" extra or clears the visible tab. Save runs the validation for the tab in
 * selectedTab, and when it passes, an AddAddressBookContactData is sent to the view model together
 * with contactId. The view model answers through LiveData: errors and multiple-match notices
 * appear in the bottom bar, and a returned AddressBookContact goes back to the caller as JSON
 * before the screen closes.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityAddNewContactAddressbookBinding
import ch.klara.epost_dev.databinding.AddCompanyContactLayoutBinding
import ch.klara.epost_dev.databinding.AddPrivatePersonContactLayoutBinding
import com.google.android.material.tabs.TabLayout
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.data.model.AddAddressBookContactData
import com.valrelin.data.model.AddressBookContact
import com.valrelin.data.model.CompanyAddress
import app.repository.KlaraRepository
import app.security.JsonUtils
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.utilities.utils.PhoneUtils
import com.valrelin.viewmodel.CommunitiesViewModel
import com.valrelin.viewmodel.RoomViewModelFactory
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import contacts.ContactEntry
import android.telephony.PhoneNumberFormattingTextWatcher

class AddNewContactAddressBookActivity : BaseActivity() {
    /**
     * The view binding is created on first access, which is the setContentView call in onCreate;
     * the two sub-layout bindings below are read from it.
     */
    private val binding: ActivityAddNewContactAddressbookBinding by lazy {
        ActivityAddNewContactAddressbookBinding.inflate(layoutInflater)
    }
    /**
     * Built by a factory from the application, a NetworkHelper and a repository; every add or edit
     * request on this screen, and every response to it, passes through this one instance.
     */
    private val viewModel: CommunitiesViewModel by viewModels {
        RoomViewModelFactory(
            application,
            NetworkHelper(this),
            KlaraRepository(
                ApiClient.createApiCalls(),
                "https://app.sample.example/"
            )
        )
    }
    /**
     * Assigned only in displayPrivateOrCompanyContactView, but read by save, by RESET and by
     * updateUI. It must therefore be set before any field's text changes, and onCreate ensures
     * this by calling that method last.
     */
    private lateinit var selectedTab: TabType
    /**
     * Stays null for a new contact; updateUI sets it from the edit JSON, and both validation
     * methods pass it to addEditContactToAddressBook.
     */
    private var contactId: String? = null
    /**
     * Decides whether the tenant id field is shown, prefilled and sent; when false the field is
     * hidden, plays no part in the save check and is sent as null.
     */
    private var isDevBuild: Boolean = false
    /**
     * Taken from app on first use; initViewModel passes it to the view model.
     */
    private val rustManager: RustManager by lazy {
        app.rustManager
    }
    private val privatePersonLayout: AddPrivatePersonContactLayoutBinding by lazy { binding.privatePersonLayout }
    private val companyLayout: AddCompanyContactLayoutBinding by lazy { binding.companyLayout }

    /**
     * Order matters here. updateUI calls setText, which fires the text watchers, and those
     * watchers read selectedTab; displayPrivateOrCompanyContactView assigns selectedTab just
     * before calling updateUI, so it must run after the listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // System back runs closeScreen, so it closes with the same fade animation as a successful
        // save.
        setBackPressedHandler { closeScreen() }
        setTenantIdEditText()
        initActionListeners()
        initViewModel()
        displayPrivateOrCompanyContactView()
    }

    /**
     * Checks the individual form and submits it when valid. At least one of email or mobile must
     * be filled in, and each one that is filled in must be valid. A blank email, or a mobile of
     * four characters or fewer, counts as not filled in and is marked valid. Example: an empty
     * email with a valid mobile gives VALID_EMAIL and VALID_MOBILE, so both flags become true and
     * the request is sent with email null.
     */
    private fun checkPrivateContactValidation() {
        val tenantId = privatePersonLayout.etTenantId.text.toString().trim()
        val email = privatePersonLayout.etEmail.text.toString().trim()
        // The normalised copy is used for the length check and is sent as phoneNumber; the format
        // check below runs on the field's own text.
        val mobile = PhoneUtils.normalizePhone(privatePersonLayout.etMobileNumber.text.toString())
        var isEmailValid = false
        var isMobileValid = false
        // When both are empty, EMPTY_EMAIL_MOBILE shows the same message under both fields and
        // both flags stay false. Nothing is sent in that case unless the dev-build tenant id rule
        // below applies.
        if (email.isNotBlank() || mobile.length > 4) {
            if (email.isNotBlank() && !LibUtilities.isValidEmail(email)) {
                manageValidationView(ValidationFlag.INVALID_EMAIL)
            } else {
                manageValidationView(ValidationFlag.VALID_EMAIL)
                isEmailValid = true
            }
            if (mobile.length > 4 && !privatePersonLayout.etMobileNumber.isTextValidInternationalPhoneNumber())
                manageValidationView(ValidationFlag.INVALID_MOBILE)
            else {
                manageValidationView(ValidationFlag.VALID_MOBILE)
                isMobileValid = true
            }
        } else {
            manageValidationView(ValidationFlag.EMPTY_EMAIL_MOBILE)
        }

        // In a dev build a non-blank tenant id is enough on its own to submit, even when email or
        // mobile failed validation.
        if ((isDevBuild && !tenantId.isBlank()) || (isEmailValid && isMobileValid)) {
            // A blank email becomes null and a mobile of four characters or fewer becomes null.
            // The tenant id is sent only in a dev build and only when it is not blank. First and
            // last names are sent trimmed, even when empty.
            val data = AddAddressBookContactData(
                contactType = "INDIVIDUAL",
                firstName = privatePersonLayout.etFirstName.text.toString().trim(),
                lastName = privatePersonLayout.etLastName.text.toString().trim(),
                email = email.ifBlank {
                    null
                },
                phoneNumber = mobile.ifEmpty {
                    null
                }.takeIf {
                    mobile.length > 4
                },
                tenantId = tenantId.ifBlank {
                    null
                }.takeIf {
                    isDevBuild
                }
            )
            viewModel.addEditContactToAddressBook(contactId = contactId, contactData = data)
        }
    }

    /**
     * Checks the company form and submits it. Each required field is checked on its own, so every
     * missing field shows its error at the same time rather than one per save. The additional
     * address line is optional and is sent as trimmed text, even when it is an empty string.
     */
    private fun checkCompanyContactValidation() {
        val companyName = companyLayout.etCompanyName.text.toString().trim()
        val street = companyLayout.etStreet.text.toString().trim()
        val houseNo = companyLayout.etHouseNo.text.toString().trim()
        val additionalAddress = companyLayout.etAdditionalAddress.text.toString().trim()
        val postCode = companyLayout.etPostCodeNumber.text.toString().trim()
        val locationName = companyLayout.etLocationName.text.toString().trim()

        if (companyName.isBlank())
            manageValidationView(ValidationFlag.EMPTY_COMPANY)
        if (street.isBlank())
            manageValidationView(ValidationFlag.EMPTY_STREET)
        if (houseNo.isBlank())
            manageValidationView(ValidationFlag.EMPTY_STREET_NO)
        if (postCode.isBlank())
            manageValidationView(ValidationFlag.EMPTY_POST_CODE)
        if (locationName.isBlank())
            manageValidationView(ValidationFlag.EMPTY_LOCATION)

        if (companyName.isNotBlank() && street.isNotBlank()
            && houseNo.isNotBlank() && postCode.isNotBlank() && locationName.isNotBlank()
        ) {
            // The address is nested in a CompanyAddress of type "POSTAL"; no name, email or phone
            // is sent for a company contact.
            val data = AddAddressBookContactData(
                contactType = "COMPANY",
                address = CompanyAddress(
                    zipCode = postCode,
                    city = locationName,
                    streetNumber = houseNo,
                    street = street,
                    additionalInfo = additionalAddress,
                    companyName = companyName,
                    type = "POSTAL",
                )
            )
            viewModel.addEditContactToAddressBook(contactId = contactId, contactData = data)
        }
    }

    /**
     * Registers every UI listener once, from onCreate. Changing the email, the mobile or any
     * required company field hides the inline errors of the current tab and the bottom bar, so no
     * old message stays on screen after an edit. The name fields, the additional address and the
     * tenant id have no such watcher.
     */
    private fun initActionListeners() {
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Switching tabs runs the display logic again, which also clears the fields of the
                // newly shown tab unless the screen is in edit mode.
                override fun onTabSelected(tab: TabLayout.Tab?) = displayPrivateOrCompanyContactView()
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )
        // Formats the mobile number while it is typed; this formatter and the watcher below both
        // run on every change.
        privatePersonLayout.etMobileNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        privatePersonLayout.etEmail.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    manageValidationView(ValidationFlag.RESET)
                    managePopupView(PopupFlag.HIDE)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        privatePersonLayout.etMobileNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    manageValidationView(ValidationFlag.RESET)
                    managePopupView(PopupFlag.HIDE)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        companyLayout.etCompanyName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    manageValidationView(ValidationFlag.RESET)
                    managePopupView(PopupFlag.HIDE)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        companyLayout.etStreet.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    manageValidationView(ValidationFlag.RESET)
                    managePopupView(PopupFlag.HIDE)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        companyLayout.etHouseNo.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    manageValidationView(ValidationFlag.RESET)
                    managePopupView(PopupFlag.HIDE)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        companyLayout.etPostCodeNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    manageValidationView(ValidationFlag.RESET)
                    managePopupView(PopupFlag.HIDE)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        companyLayout.etLocationName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    manageValidationView(ValidationFlag.RESET)
                    managePopupView(PopupFlag.HIDE)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        // Save first hides any earlier bar message, then checks only the form of the current tab;
        // the other tab's fields are ignored.
        binding.btnSave.setOnClickListener {
            managePopupView(PopupFlag.HIDE)
            when (selectedTab) {
                TabType.PRIVATE_TAB -> checkPrivateContactValidation()
                TabType.COMPANY_TAB -> checkCompanyContactValidation()
            }
        }
        binding.btnClose.setOnClickListener {
            // Passes the tap to backPressListener from the base class; when that listener is null,
            // the tap does nothing.
            backPressListener?.handleOnBackPressed()
        }
    }

    /**
     * Gives rustManager to the view model, then starts observing the view model's LiveData.
     */
    private fun initViewModel() {
        viewModel.setRustManager(rustManager)
        observeLiveData()
    }

    /**
     * Maps the selected tab position to selectedTab and shows only that tab's layout: position 0
     * is the individual form and position 1 the company form. Any other position changes nothing
     * here before updateUI runs.
     */
    private fun displayPrivateOrCompanyContactView() {
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                selectedTab = TabType.PRIVATE_TAB
                privatePersonLayout.root.visibility = View.VISIBLE
                companyLayout.root.visibility = View.GONE
            }

            1 -> {
                selectedTab = TabType.COMPANY_TAB
                privatePersonLayout.root.visibility = View.GONE
                companyLayout.root.visibility = View.VISIBLE
            }
        }
        updateUI()
    }

    /**
     * Applies one validation result to the inline error views. RESET hides only the errors of the
     * current tab. The company flags only show errors, so those errors disappear only through
     * RESET when the user edits a field. The individual error views set their text each time,
     * because the same view shows different messages.
     */
    private fun manageValidationView(validationFlag: ValidationFlag) {
        when (validationFlag) {
            ValidationFlag.RESET -> {
                if (selectedTab == TabType.PRIVATE_TAB) {
                    privatePersonLayout.tvErrorEmailId.visibility = View.GONE
                    privatePersonLayout.viewEmailError.visibility = View.GONE
                    privatePersonLayout.tvErrorMobileNumber.visibility = View.GONE
                    privatePersonLayout.viewMobileError.visibility = View.GONE
                } else if (selectedTab == TabType.COMPANY_TAB) {
                    companyLayout.tvCompanyNameErrorMsg.visibility = View.GONE
                    companyLayout.viewCompanyName.visibility = View.GONE
                    companyLayout.tvStreetNameErrorMsg.visibility = View.GONE
                    companyLayout.viewStreet.visibility = View.GONE
                    companyLayout.tvHouseNoErrorMsg.visibility = View.GONE
                    companyLayout.viewHouseNo.visibility = View.GONE
                    companyLayout.tvPostCodeNumberErrorMsg.visibility = View.GONE
                    companyLayout.viewPostCodeNumber.visibility = View.GONE
                    companyLayout.tvLocationNameErrorMsg.visibility = View.GONE
                    companyLayout.viewLocationName.visibility = View.GONE
                }
            }

            ValidationFlag.EMPTY_EMAIL_MOBILE -> {
                // When both email and mobile are empty, the same message is shown under both
                // fields.
                privatePersonLayout.tvErrorEmailId.text =
                    getString(R.string.you_have_to_enter_either_an_email_address_or_phone_number)
                privatePersonLayout.tvErrorEmailId.visibility = View.VISIBLE
                privatePersonLayout.viewEmailError.visibility = View.VISIBLE
                privatePersonLayout.tvErrorMobileNumber.text =
                    getString(R.string.you_have_to_enter_either_an_email_address_or_phone_number)
                privatePersonLayout.tvErrorMobileNumber.visibility = View.VISIBLE
                privatePersonLayout.viewMobileError.visibility = View.VISIBLE
            }

            ValidationFlag.VALID_EMAIL -> {
                privatePersonLayout.tvErrorEmailId.visibility = View.GONE
                privatePersonLayout.viewEmailError.visibility = View.GONE
            }

            ValidationFlag.INVALID_EMAIL -> {
                privatePersonLayout.tvErrorEmailId.text =
                    getString(R.string.validating_email_address_failed)
                privatePersonLayout.tvErrorEmailId.visibility = View.VISIBLE
                privatePersonLayout.viewEmailError.visibility = View.VISIBLE
            }

            ValidationFlag.VALID_MOBILE -> {
                privatePersonLayout.tvErrorMobileNumber.visibility = View.GONE
                privatePersonLayout.viewMobileError.visibility = View.GONE
            }

            ValidationFlag.INVALID_MOBILE -> {
                privatePersonLayout.tvErrorMobileNumber.text =
                    getString(R.string.msg_please_enter_valid_phone_number)
                privatePersonLayout.tvErrorMobileNumber.visibility = View.VISIBLE
                privatePersonLayout.viewMobileError.visibility = View.VISIBLE
            }

            ValidationFlag.EMPTY_COMPANY -> {
                companyLayout.tvCompanyNameErrorMsg.visibility = View.VISIBLE
                companyLayout.viewCompanyName.visibility = View.VISIBLE
            }

            ValidationFlag.EMPTY_STREET -> {
                companyLayout.tvStreetNameErrorMsg.visibility = View.VISIBLE
                companyLayout.viewStreet.visibility = View.VISIBLE
            }

            ValidationFlag.EMPTY_STREET_NO -> {
                companyLayout.tvHouseNoErrorMsg.visibility = View.VISIBLE
                companyLayout.viewHouseNo.visibility = View.VISIBLE
            }

            ValidationFlag.EMPTY_POST_CODE -> {
                companyLayout.tvPostCodeNumberErrorMsg.visibility = View.VISIBLE
                companyLayout.viewPostCodeNumber.visibility = View.VISIBLE
            }

            ValidationFlag.EMPTY_LOCATION -> {
                companyLayout.tvLocationNameErrorMsg.visibility = View.VISIBLE
                companyLayout.viewLocationName.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Controls the bottom message bar. SHOW_ERROR colours it red and SHOW_MULTIPLE_MATCH_INFO
     * colours it blue. HIDE only hides the bar and leaves its texts unchanged.
     */
    private fun managePopupView(popupFlag: PopupFlag, errorMsg: String? = null) {
        when (popupFlag) {
            PopupFlag.SHOW_ERROR -> {
                // A message containing "***" is split into title and subtitle: "Title***Detail"
                // gives the title "Title" and the subtitle "Detail", and any text after a second
                // "***" is not shown. Without the marker, the whole message becomes the title and
                // the subtitle is hidden; a null message is handled the same way.
                if (errorMsg?.contains("***") == true) {
                    val errors = errorMsg.split("***")
                    binding.tvErrorTitle.text = errors[0]
                    binding.tvErrorSubTitle.text = errors[1]
                    binding.tvErrorSubTitle.visibility = View.VISIBLE
                } else {
                    binding.tvErrorTitle.text = errorMsg
                    binding.tvErrorSubTitle.visibility = View.GONE
                }
                binding.errorBottomLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AddNewContactAddressBookActivity,
                        R.color.kuiColorOtherRedSignal
                    )
                )
                binding.errorBottomLayout.visibility = View.VISIBLE
            }

            PopupFlag.SHOW_MULTIPLE_MATCH_INFO -> {
                binding.tvErrorTitle.text = getString(R.string.no_clear_match_found)
                // The subtitle depends on the current tab: it refers to the company address on the
                // company tab and to the phone number otherwise.
                binding.tvErrorSubTitle.text = getString(
                    if (selectedTab == TabType.COMPANY_TAB)
                        R.string.there_exist_multiple_accounts_with_this_company_address
                    else
                        R.string.we_have_multiple_matches_under_this_phone_number
                )
                binding.tvErrorSubTitle.visibility = View.VISIBLE
                binding.errorBottomLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AddNewContactAddressBookActivity,
                        R.color.kuiColorOtherBlue
                    )
                )
                binding.errorBottomLayout.visibility = View.VISIBLE
            }

            PopupFlag.HIDE -> {
                binding.errorBottomLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the tenant id label and field only in a dev build; this runs once in onCreate, before
     * any fields are filled.
     */
    private fun setTenantIdEditText() {
        privatePersonLayout.tvTenantIdLabel.visibility = if (isDevBuild) View.VISIBLE else View.GONE
        privatePersonLayout.etTenantId.visibility = if (isDevBuild) View.VISIBLE else View.GONE
    }

    /**
     * Every observer is tied to this activity's lifecycle. Error texts from the server and
     * string-resource ids both end up in the red bar, the loader flag shows or dismisses the
     * progress dialog, and a contact result ends the screen.
     */
    private fun observeLiveData() {
        with(viewModel) {
            errorMessageLiveData.observe(this@AddNewContactAddressBookActivity) {
                managePopupView(PopupFlag.SHOW_ERROR, it)
            }

            errorIdLiveData.observe(this@AddNewContactAddressBookActivity) {
                managePopupView(PopupFlag.SHOW_ERROR, getString(it))
            }

            loaderLiveData.observe(this@AddNewContactAddressBookActivity) {
                if (it) showProgressDialog() else dismissProgressDialog()
            }

            statusLiveData.observe(this@AddNewContactAddressBookActivity) {
                // Only these two status values trigger anything; every other status is ignored
                // here.
                if (it == "no-internet-connection")
                    showNoInternetDialog()
                else if (it == "add_contact_to_address_book_fail_multiple")
                    managePopupView(PopupFlag.SHOW_MULTIPLE_MATCH_INFO)
            }

            // A result means the add or edit succeeded. The value is cast to AddressBookContact,
            // sent back as JSON under "detailJson" with RESULT_OK, and the screen closes.
            contactSearchResult.observe(this@AddNewContactAddressBookActivity) {
                val intent = Intent()
                intent.putExtra(
                    "detailJson",
                    JsonUtils.toJson(it as AddressBookContact, AddressBookContact::class.java)
                )
                setResult(RESULT_OK, intent)
                closeScreen()
            }
        }
    }

    /**
     * Prepares the form each time a tab is displayed. If the "is_edit_contact_json" extra is
     * present, the screen is in edit mode: the title and close label change, both tabs are
     * disabled so the contact type cannot change, contactId is read from the JSON, and the
     * matching tab is selected and filled. Without the extra, the fields of the current tab are
     * cleared.
     */
    private fun updateUI() {
        if (intent.hasExtra("is_edit_contact_json")) {
            binding.tvTitle.text = getString(R.string.lbl_edit_contact)
            binding.btnClose.text = getString(R.string.cancel)
            binding.tabLayout.getTabAt(0)?.view?.isEnabled = false
            binding.tabLayout.getTabAt(1)?.view?.isEnabled = false
            intent.getStringExtra("is_edit_contact_json")?.let {
                JsonUtils.fromJson(it, ContactEntry.ContactUser::class.java)
                    .apply {
                        contactId = id
                        if (type == "INDIVIDUAL") {
                            // Selecting a tab that was not already selected fires onTabSelected,
                            // which runs displayPrivateOrCompanyContactView and this method again,
                            // so selectedTab matches the contact type before any save.
                            binding.tabLayout.getTabAt(0)?.select()
                            privatePersonLayout.etFirstName.setText(firstName)
                            privatePersonLayout.etLastName.setText(lastName)
                            privatePersonLayout.etEmail.setText(email)
                            // If the mobile is missing, the mobile field keeps the text it already
                            // had.
                            mobile?.let { mobNum ->
                                privatePersonLayout.etMobileNumber.setText(mobNum)
                            }
                            if (isDevBuild)
                                privatePersonLayout.etTenantId.setText(tenantId)
                        } else if (type == "COMPANY") {
                            binding.tabLayout.getTabAt(1)?.select()
                            // If the company address is missing, the company fields stay empty,
                            // and a save will then flag every required field.
                            companyAddress?.apply {
                                companyLayout.etCompanyName.setText(companyName)
                                companyLayout.etStreet.setText(street)
                                companyLayout.etHouseNo.setText(streetNumber)
                                companyLayout.etAdditionalAddress.setText(additionalInfo)
                                companyLayout.etPostCodeNumber.setText(zipCode)
                                companyLayout.etLocationName.setText(city)
                            }
                        }
                    }
            }
        } else {
            when (selectedTab) {
                TabType.PRIVATE_TAB -> {
                    privatePersonLayout.etFirstName.setText("")
                    privatePersonLayout.etLastName.setText("")
                    privatePersonLayout.etEmail.setText("")
                    // The mobile field starts again from its initial country code rather than
                    // empty. While the normalised value is four characters or fewer,
                    // checkPrivateContactValidation treats it as no number.
                    privatePersonLayout.etMobileNumber.setText(
                        privatePersonLayout.etMobileNumber.initialCountryCode.toString()
                    )
                    privatePersonLayout.etTenantId.setText("")
                }

                TabType.COMPANY_TAB -> {
                    companyLayout.etCompanyName.setText("")
                    companyLayout.etStreet.setText("")
                    companyLayout.etHouseNo.setText("")
                    companyLayout.etAdditionalAddress.setText("")
                    companyLayout.etPostCodeNumber.setText("")
                    companyLayout.etLocationName.setText("")
                }
            }
        }
    }

    /**
     * Finishes with the fade animation pair; this runs on back, after a successful result, and
     * through the close button when the base class routes it here.
     */
    private fun closeScreen() {
        finishAfterTransition()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * SHOW_ERROR shows a server message in red, SHOW_MULTIPLE_MATCH_INFO shows the fixed
     * ambiguous-match notice in blue, and HIDE removes the bar.
     */
    enum class PopupFlag {
        SHOW_ERROR, SHOW_MULTIPLE_MATCH_INFO, HIDE
    }

    /**
     * RESET hides the current tab's errors, each VALID_ flag hides one individual field's error,
     * and every other flag shows one error.
     */
    enum class ValidationFlag {
        EMPTY_EMAIL_MOBILE, VALID_EMAIL, INVALID_EMAIL, VALID_MOBILE, INVALID_MOBILE,
        EMPTY_COMPANY, EMPTY_STREET, EMPTY_STREET_NO, EMPTY_POST_CODE, EMPTY_LOCATION, RESET
    }

    /**
     * Matches the tab positions: PRIVATE_TAB is position 0 and COMPANY_TAB is position 1.
     */
    enum class TabType {
        PRIVATE_TAB, COMPANY_TAB
    }
}
