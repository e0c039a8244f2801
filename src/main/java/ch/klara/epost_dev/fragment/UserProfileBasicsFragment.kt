/*
 * Drives the basic user-profile form: it fills name, email, birth date, mobile, salutation and the
 * additional-email list from the host activity's view model, and writes edited values back to that
 * model before asking it to save. Control flows from onCreateView, which wires listeners and the
 * email adapter, to an API-status observer that calls updateUI after each profile load or update.
 * Saving runs through doUpdate, which validates the fields, rebuilds the additional-email list
 * from the visible row EditTexts, and calls updateUserProfile. isChangesInBasicProfile compares
 * the form against the loaded profile to report unsaved edits, and a global-layout listener
 * toggles a spacer while the soft keyboard is shown.
 */
package ch.klara.epost_dev.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.LoginPhoneNumber
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.databinding.FragmentUserProfileBasicsBinding

import com.valrelin.adapter.AdditionalEmailAdapter
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.DateFormatUtils
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.utilities.utils.PhoneNumberUtils

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import keyboard.OnKeyboardVisibilityListener

import java.util.Calendar
import java.util.Date

class UserProfileBasicsFragment : Fragment(), OnKeyboardVisibilityListener {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws through !! outside that
     * window, which is why delayed work checks _binding first.
     */
    private var _binding: FragmentUserProfileBasicsBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onCreateView by casting the host activity, so this fragment only works inside
     * UserProfileHomeActivity; every view-model call and error popup goes through it.
     */
    private lateinit var userActivityHome: UserProfileHomeActivity
    private lateinit var additionalEmailAdapter: AdditionalEmailAdapter
    /**
     * Kept so onDestroyView can detach the exact listener instance added in
     * setKeyboardVisibilityListener.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Holds a newly typed additional email between the IME Done action and the delayed doUpdate,
     * which appends it to the list and then resets it to empty.
     */
    private var strAddAdditionalEmail = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUserProfileBasicsBinding.inflate(inflater, container, false)
        // A host that is not UserProfileHomeActivity makes this cast throw a ClassCastException.
        userActivityHome = activity as UserProfileHomeActivity
        // Pan mode shifts the window content rather than resizing it when the keyboard opens.
        userActivityHome.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupUI()
        actionListener()
        // The adapter must exist before the observer is registered, because updateUI calls clear
        // and addAll on the lateinit adapter.
        initAdditionalEmailRecyclerView()
        observeViewModel()
        setKeyboardVisibilityListener(this)
        return binding.root
    }

    /**
     * Called by the layout listener only when the detected keyboard state flips, so the spacer
     * visibility changes once per open or close.
     */
    override fun onKeyBoardVisibilityChanged(visible: Boolean) {
        if (visible) {
            binding.llScrollOverKeyBoard.visibility = View.VISIBLE
        } else {
            binding.llScrollOverKeyBoard.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.attachTouchListeners(view)
    }

    override fun onDestroyView() {
        // Removal must happen before _binding is cleared, because reaching the observer goes
        // through binding.
        keyboardLayoutListener?.let {
            binding.llMainLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Hides the three error indicators; if touching binding throws, for example after the view is
     * gone and _binding is null, the host activity is finished instead.
     */
    fun resetErrorFields() {
        try {
            binding.viewFirstName.visibility = View.GONE
            binding.viewLastName.visibility = View.GONE
            binding.viewAddAdditionalEmail.visibility = View.GONE
        } catch (e: Exception) {
            activity?.finish()
        }
    }

    private fun setupUI() {
        // Setup Mobile verify button.
        if (UserSharedPreference.getUserType() == "TRUSTED_USER") {
            binding.btnMobileVerify.isEnabled = false
            binding.btnMobileVerify.setTextColor(
                requireActivity().getColor(R.color.kuiColorNeutralGray))
            binding.btnMobileVerify.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.btn_disabled_fix_height
            )
        }
    }

    /**
     * Copies the current profile into the form and the shared preferences, and is called from the
     * observer after both a profile load and a profile update.
     */
    @SuppressLint("ResourceType")
    fun updateUI() {
        // Setup First & Last name UI.
        if (userActivityHome.viewModel.getUserProfileData() != null) {
            // Names are stored in preferences before setBottomMenuProfileName runs, so the bottom
            // menu shows the freshly formatted names.
            UserSharedPreference.setUserFirstName(AddressHelper.formatName(userActivityHome.viewModel.getUserProfileData()?.firstName))
            UserSharedPreference.setUserLastName(AddressHelper.formatName(userActivityHome.viewModel.getUserProfileData()?.lastName))
            UserSharedPreference.setSalutation(userActivityHome.viewModel.getUserProfileData()?.gender)
            userActivityHome.setBottomMenuProfileName()
            binding.etFirstName.setText(AddressHelper.formatName(userActivityHome.viewModel.getUserProfileData()?.firstName))
            binding.etLastName.setText(AddressHelper.formatName(userActivityHome.viewModel.getUserProfileData()?.lastName))
            binding.etEmail.setText(userActivityHome.viewModel.getUserProfileData()?.email)
        }

        // Setup Birthdate field.
        if (userActivityHome.viewModel.getUserProfileData()?.birthDate.isNullOrEmpty()) {
            binding.etBirthDate.setText("")
        } else {
            // Server dates are converted to the display format, which openDatePickerForBirthDate
            // later splits on dots as day, month and year.
            val strFormatBirthDate = DateFormatUtils.convertDateFormat(
                userActivityHome.viewModel.getUserProfileData()?.birthDate,
                DateFormatUtils.getServerDateFormat(), DateFormatUtils.getDisplayDateFormat()
            )
            binding.etBirthDate.setText(strFormatBirthDate)
        }

        // Setup Mobile number field.
        if (userActivityHome.viewModel.getUserProfileData() != null &&
            !userActivityHome.viewModel.getUserProfileData()?.mobileNumber.isNullOrEmpty()
        ) {
            // The !! is covered by the isNullOrEmpty check above; an empty or missing number
            // leaves whatever text the field already has.
            binding.etMobileNumber.setInternationalPhoneNumber(
                PhoneNumberUtils.formatInternational(
                    userActivityHome.viewModel.getUserProfileData()?.mobileNumber!!
                )
            )
        }

        // Setup Mobile number verified status icon.
        if (userActivityHome.viewModel.getUserProfileData()?.mobileNumberVerified != null &&
            userActivityHome.viewModel.getUserProfileData()?.mobileNumberVerified!!
        ) {
            binding.ivMobileStatus.setImageResource(R.drawable.ic_green_tick)
        } else {
            binding.ivMobileStatus.setImageResource(R.drawable.ic_not_verified)
        }

        // Setup Salutation (gender).
        if (userActivityHome.viewModel.getUserProfileData()?.gender.isNullOrEmpty()) {
            // With no gender the three-entry array is used and position 0 selects its leading
            // title entry; a gender other than male or female selects nothing explicitly.
            setupGenderSpinner(R.array.gender_array_with_title)
            binding.genderSpinner.setSelection(0) // Empty - 0 position
        } else {
            setupGenderSpinner(R.array.gender_array)
            if (userActivityHome.viewModel.getUserProfileData()?.gender == "male") {
                binding.genderSpinner.setSelection(0) // Male - 0 position
            } else if (userActivityHome.viewModel.getUserProfileData()?.gender == "female") {
                binding.genderSpinner.setSelection(1) // Female - 1 position
            }
        }

        // The list is cleared before refilling so repeated loads do not append duplicate rows.
        additionalEmailAdapter.clear()
        additionalEmailAdapter.addAll(userActivityHome.viewModel.getUserProfileData()?.additionalEmailList)
        // Error indicators are cleared last, since the form now mirrors the saved data.
        resetErrorFields()
    }

    /**
     * Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and cannot
     * touch a null binding through this path.
     */
    private fun observeViewModel() {
        userActivityHome.viewModel.getApiStatus()
            .observe(viewLifecycleOwner, Observer<String> {
                if (it == "get_user_profile_success") {
                    updateUI()
                } else if (it == "update_user_profile_success") {
                    // After a successful update the shared scanningActive flag is set before the
                    // form is refreshed from the returned data.
                    LibConstants.scanningActive = true
                    updateUI()
                }
            })
    }

    /**
     * Wires every click and editor action on the form; all handlers read the live profile from the
     * view model at the time of the event.
     */
    private fun actionListener() {
        binding.btnMobileVerify.setOnClickListener {
            val strPhoneNumber =
                PhoneNumberUtils.normalizePhoneNumber(binding.etMobileNumber.text.toString())
            val boolean =
                PhoneNumberUtils.isValidPhoneNumber(strPhoneNumber, requireActivity())
            if (!boolean) {
                userActivityHome.showErrorActionPopUp(getString(R.string.msg_please_enter_valid_phone_number))
            } else if (userActivityHome.viewModel.getUserProfileData()?.mobileNumber != strPhoneNumber) {
                userActivityHome.showErrorActionPopUp(getString(R.string.msg_please_update_profile_data_before_verify))
            } else {
                userActivityHome.closeErrorBottomLayout()
                // Passes the normalized number, the same form compared against the profile above.
                navigateToLoginPhoneNumber("$strPhoneNumber")
            }
        }

        binding.etBirthDate.setOnClickListener {
            openDatePickerForBirthDate()
        }

        binding.ivFirstNameInfo.setOnClickListener {
            // The first-name tooltip is the only one built with isShowWidthRatio set to true.
            val balloon: Balloon = showToolTip(
                getString(R.string.lbl_first_name_info),
                true
            )
            balloon.M0(
                binding.ivFirstNameInfo
            )
        }

        binding.ivEmailStatus.setOnClickListener {
            val balloon: Balloon = showToolTip(
                getString(R.string.lbl_verified)
            )
            balloon.O0(
                binding.ivEmailStatus
            )
        }

        binding.ivMobileStatus.setOnClickListener {
            // Mirrors the icon logic in updateUI so the tooltip text matches the icon: null or
            // false gives the not-verified text.
            val balloon: Balloon = if (userActivityHome.viewModel.getUserProfileData()?.mobileNumberVerified != null &&
                userActivityHome.viewModel.getUserProfileData()?.mobileNumberVerified!!
            ) {
                showToolTip(
                    getString(R.string.lbl_verified)
                )
            } else {
                showToolTip(
                    getString(R.string.lbl_not_verified)
                )
            }
            balloon.O0(
                binding.ivMobileStatus
            )
        }

        // Handles only IME Done; every other action returns false so the default editor behavior
        // runs.
        binding.etAddAdditionalEmail.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val email = v.text.toString().trim()
                // Checks run in order: empty input clears errors, then a duplicate of the primary
                // or any visible row email is rejected, then the email format is checked.
                if (email.isEmpty()) {
                    binding.viewAddAdditionalEmail.visibility = View.GONE
                    userActivityHome.closeErrorBottomLayout()
                } else if (repeatedEmailCountInList(email) >= 1) {
                    binding.viewAddAdditionalEmail.visibility = View.VISIBLE
                    userActivityHome.showErrorActionPopUp(getString(R.string.msg_email_already_exists))
                } else if (LibUtilities.isValidEmail(email)) {
                    strAddAdditionalEmail = email
                    v.text = ""
                    binding.viewAddAdditionalEmail.visibility = View.GONE
                    userActivityHome.closeErrorBottomLayout()
                    userActivityHome.strAction = ""
                    // The save is deferred by 300 ms on the main looper and skipped if the view
                    // has been destroyed by then, since doUpdate reads binding throughout.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        if (_binding != null) doUpdate()
                    }, 300)
                } else {
                    binding.viewAddAdditionalEmail.visibility = View.VISIBLE
                    userActivityHome.showErrorActionPopUp(getString(R.string.msg_please_enter_valid_email))
                }
                // The keyboard is shown again after every Done, whether the input was accepted or
                // rejected.
                LibUtilities.showKeyboard(requireActivity())
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Registered as a property initializer so registration happens during fragment construction,
     * which the Activity Result API requires before the fragment is started.
     */
    private val launchLoginPhoneNumber: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A successful verification reloads the profile; the resulting
            // get_user_profile_success status refreshes the form through updateUI.
            userActivityHome.viewModel.getUserProfile(userActivityHome.tenantID)
        }
    }

    private fun navigateToLoginPhoneNumber(mobileNumber: String) {
        val intent = Intent(requireActivity(), LoginPhoneNumber::class.java)
        // The extras tell the phone screen which number to verify and that it was opened from the
        // profile screen.
        intent.putExtra("key_mobile_no", mobileNumber)
        intent.putExtra("key_from", "from_user_profile")
        launchLoginPhoneNumber.launch(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Opens a date picker seeded from the current field text, limited to dates up to now, and
     * rejects today's date with a toast.
     */
    private fun openDatePickerForBirthDate() {
        // Local variables for current date
        val cal = Calendar.getInstance()
        val currentYear = cal[Calendar.YEAR]
        val currentMonth = cal[Calendar.MONTH]
        val currentDayOfMonth = cal[Calendar.DAY_OF_MONTH]
        var initDay = currentDayOfMonth
        var initMonth = currentMonth
        var initYear = currentYear

        // The field text is split on dots, so "05.03.1990" gives day 5, month index 2 and year
        // 1990; any parse failure silently keeps today's date as the start.
        if (binding.etBirthDate.text.toString().trim().length > 0) {
            try {
                val strBirthDate = binding.etBirthDate.text.toString().split(".")
                initDay = strBirthDate[0].toInt()
                // Calendar months are zero-based, so the displayed month is reduced by one here
                // and increased by one when writing back below.
                initMonth = strBirthDate[1].toInt() - 1
                initYear = strBirthDate[2].toInt()
            } catch (e: Exception) {
            }
        } else {
            initDay = currentDayOfMonth
            initMonth = currentMonth
            initYear = currentYear
        }

        val datePickerDialog: DatePickerDialog =
            DatePickerDialog(
                requireActivity(),
                { view, year, month, dayOfMonth ->
                    if (dayOfMonth == currentDayOfMonth &&
                        month == currentMonth &&
                        year == currentYear
                    ) {
                        Toast.makeText(
                            requireActivity(),
                            R.string.use_past_date,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Writes day and month zero-padded with dots, so 1 March 1990 becomes
                        // "01.03.1990", the same shape parsed above.
                        binding.etBirthDate.setText(
                            String.format(
                                "%02d.%02d.%d",
                                dayOfMonth,
                                month + 1, year
                            )
                        )
                    }
                },
                initYear,
                initMonth,
                initDay
            )
        // Caps selection at the current moment so no future birth date can be picked.
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    /**
     * Counts how many of the primary email and the additional-email row fields equal tmpEmail
     * after trimming; callers treat 1 as duplicate for a new entry and 2 or more for an existing
     * row, which matches itself once.
     */
    private fun repeatedEmailCountInList(tmpEmail: String): Int {
        var count = 0
        // The primary email field counts too, so an additional email equal to it is reported as a
        // duplicate.
        if (binding.etEmail.text.toString().trim().equals(tmpEmail.trim())) count++
        var position = 0
        for (i in additionalEmailAdapter.getItemList()) {
            val holder = binding.rvEmailList.f0(position)
            val etEmail = holder?.itemView?.findViewById<EditText>(R.id.etAdditionalEmail)
            // Only rows with a non-null etEmail contribute their text; the comparison reads the
            // row EditText rather than the model, so unsaved edits are counted.
            if (etEmail?.text.toString().trim().equals(tmpEmail.trim())) count++
            position++
        }
        return count
    }

    /**
     * Detects the soft keyboard by comparing the root view height with the visible window frame
     * and reports only changes of state.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        val listener = object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var alreadyOpen = false
            private val rect = Rect()
            override fun onGlobalLayout() {

                // 148 dp is the threshold; at a density of 3.0 it becomes 444 px, so a height
                // difference of at least 444 px counts as keyboard shown.
                val defaultKeyboardHeightDP = 148f
                val metric = binding.llMainLayout.resources.displayMetrics
                val estimatedKeyboardHeight = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultKeyboardHeightDP, metric)

                binding.llMainLayout.getWindowVisibleDisplayFrame(rect)
                // The difference between the root height and the visible frame height is the space
                // covered by the keyboard or system bars.
                val heightDiff = binding.llMainLayout.rootView.height - (rect.bottom - rect.top)
                val isShown = heightDiff >= estimatedKeyboardHeight
                // Layout passes fire often; returning early when the state is unchanged prevents
                // repeated callbacks for the same open or close.
                if (isShown == alreadyOpen) {
                    return
                }
                alreadyOpen = isShown
                onKeyboardVisibilityListener.onKeyBoardVisibilityChanged(isShown)
            }
        }
        keyboardLayoutListener = listener
        binding.llMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener)
    }

    /**
     * Rebuilds the spinner adapter from the given string array; the array chosen decides whether
     * position 0 is a title entry, which the gender mapping in isChangesInBasicProfile and
     * doUpdate relies on through the count of 3.
     */
    private fun setupGenderSpinner(genderArray: Int) {
        val adapter: ArrayAdapter<*> =
            ArrayAdapter.createFromResource(
                requireActivity(),
                genderArray,
                R.layout.simple_spinner_item_klara
            )
        adapter
            .setDropDownViewResource(R.layout.dropdown_spinner)
        binding.genderSpinner.adapter = adapter
    }

    /**
     * Creates the additional-email list and handles its two row callbacks: itemDone validates the
     * edited rows, sendVerification requests activation for one address.
     */
    private fun initAdditionalEmailRecyclerView() {
        binding.rvEmailList.layoutManager = LinearLayoutManager(requireActivity())
        additionalEmailAdapter = AdditionalEmailAdapter(requireActivity())
        binding.rvEmailList.adapter = additionalEmailAdapter
        additionalEmailAdapter.setAdditionalEmailListener(
            object : AdditionalEmailAdapter.AdditionalEmailListener {
                override fun itemDone(itemData: AdditionalEmailModel, position: Int) {
                    // The !! assumes the row model carries an email; a null email here throws.
                    val email = itemData.email!!
                    val count: Int = repeatedEmailCountInList(email)
                    // The edited row matches itself once, so a count of 2 or more means another
                    // field holds the same address; that row's error view is shown and validation
                    // stops.
                    if (count >= 2) {
                        val holder = binding.rvEmailList.f0(position)
                        val errorView =
                            holder?.itemView?.findViewById<View>(R.id.viewAdditionalEmail)
                        errorView?.visibility = View.VISIBLE
                        userActivityHome.showErrorActionPopUp(getString(R.string.msg_email_already_exists))
                        return
                    }
                    var valiatedAllFields = true
                    // Then every row with a non-null etEmail is validated; empty or malformed
                    // addresses show their error view, and one failure leaves the error popup
                    // shown.
                    for (i in 0 until additionalEmailAdapter.getItemCount()) {
                        val holder = binding.rvEmailList.f0(i)
                        val etEmail =
                            holder?.itemView?.findViewById<EditText>(R.id.etAdditionalEmail)
                        val errorView =
                            holder?.itemView?.findViewById<View>(R.id.viewAdditionalEmail)
                        if (etEmail == null) continue
                        val email = etEmail.text.toString().trim()
                        if (email.length > 0 && LibUtilities.isValidEmail(email)) {
                            errorView?.visibility = View.GONE
                        } else {
                            errorView?.visibility = View.VISIBLE
                            valiatedAllFields = false
                        }
                    }
                    if (valiatedAllFields) {
                        userActivityHome.closeErrorBottomLayout()
                    } else {
                        userActivityHome.showErrorActionPopUp(getString(R.string.msg_please_enter_valid_email))
                    }
                }

                override fun sendVerification(itemData: AdditionalEmailModel, position: Int) {
                    val email = itemData.email!!
                    val count: Int = repeatedEmailCountInList(email)
                    // Same duplicate rule as itemDone: 2 or more means the address also appears in
                    // another field, so no activation is sent.
                    if (count >= 2) {
                        val holder = binding.rvEmailList.f0(position)
                        val etEmail =
                            holder?.itemView?.findViewById<EditText>(R.id.etAdditionalEmail)
                        val errorView =
                            holder?.itemView?.findViewById<View>(R.id.viewAdditionalEmail)
                        errorView?.visibility = View.VISIBLE
                        userActivityHome.showErrorActionPopUp(getString(R.string.msg_email_already_exists))
                        return
                    }
                    // The flavor-specific base URL is stored on the model before
                    // sendEmailActivation is called with it.
                    itemData.host= LibUtilities.getBaseUrlForFlavor(
                        requireActivity()
                        , "ePost")
                    // strAction is cleared before the request, as in the IME Done path before its
                    // delayed save.
                    userActivityHome.strAction = ""
                    userActivityHome.viewModel.sendEmailActivation(itemData)
                }
            }
        )
    }

    /**
     * Returns the adapter's models with each email replaced by the trimmed text of its row
     * EditText when that row yields one, otherwise keeping the model's own email; the models are
     * changed in place.
     */
    private fun getAdditionalEmailListFromAdapter(): ArrayList<AdditionalEmailModel> {
        val additionalEmailList = ArrayList<AdditionalEmailModel>()
        var position = 0
        for (i in additionalEmailAdapter.getItemList()) {
            val additionalEmailModel = i as AdditionalEmailModel
            val holder = binding.rvEmailList.f0(position)
            val etEmail = holder?.itemView?.findViewById<EditText>(R.id.etAdditionalEmail)
            val strEmail = etEmail?.text?.toString()?.trim() ?: additionalEmailModel.email
            additionalEmailModel.email = strEmail
            additionalEmailList.add(additionalEmailModel)
            position++
        }
        return additionalEmailList
    }

    /**
     * Builds but does not show a tooltip; callers anchor and show it, and tying it to the activity
     * lifecycle lets the library dismiss it with the activity.
     */
    private fun showToolTip(msg: String, isShowWidthRatio: Boolean = false): Balloon {
        val balloon: Balloon = Balloon.Builder(requireActivity())
            .apply {
                // The extra 0.5f setting is applied only when isShowWidthRatio is true; every
                // other setting is shared by all tooltips.
                if (isShowWidthRatio) T1(0.5f)
                J1(10)
                n1(true)
                Q1(18f)
                O1(msg)
                P1(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
                e1(ContextCompat.getColor(requireActivity(), R.color.white))
                setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                setBalloonAnimation(BalloonAnimation.FADE)
                setLifecycleOwner(requireActivity())
            }.build()
        return balloon
    }

    /**
     * Checks that email, first name and last name are not blank, showing each name's error view
     * and a toast for the email; every check runs so all errors appear at once.
     */
    private fun isValidFieldsData(): Boolean {
        val checkIsAllValid: ArrayList<Boolean> = arrayListOf()
        // A blank email adds false, while a valid one adds nothing, unlike the name checks which
        // always add a result.
        if (TextUtils.isEmpty(binding.etEmail.text.toString().trim())) {
            userActivityHome.showToast(getString(R.string.msg_please_enter_valid_email))
            checkIsAllValid.add(false)
        }
        if (binding.etFirstName.text.toString().trim().length == 0) {
            binding.viewFirstName.visibility = View.VISIBLE
            checkIsAllValid.add(false)
        } else {
            binding.viewFirstName.visibility = View.GONE
            checkIsAllValid.add(true)
        }
        if (binding.etLastName.text.toString().trim().length == 0) {
            binding.viewLastName.visibility = View.VISIBLE
            checkIsAllValid.add(false)
        } else {
            binding.viewLastName.visibility = View.GONE
            checkIsAllValid.add(true)
        }
        if (checkIsAllValid.contains(false)) {
            return false
        }
        return true
    }

    /**
     * Reports a change when the profile or its list is missing, when list sizes differ, or when
     * any position differs in id, email, verification state or host.
     */
    private fun isChangesInAdditionalEmailList(): Boolean {
        if (userActivityHome.viewModel.getUserProfileData() == null ||
            userActivityHome.viewModel.getUserProfileData()?.additionalEmailList == null ||
            userActivityHome.viewModel.getUserProfileData()?.additionalEmailList?.size != additionalEmailAdapter.getItemList().size
        ) {
            return true
        }

        var position = 0
        for (i in additionalEmailAdapter.getItemList()) {
            val model = i as AdditionalEmailModel
            val holder = binding.rvEmailList.f0(position)
            val etEmail = holder?.itemView?.findViewById<EditText>(R.id.etAdditionalEmail)

            // Comparison is positional: the same addresses in a different order count as a change.
            if (userActivityHome.viewModel.getUserProfileData()?.additionalEmailList?.get(position)?.id != model.id) {
                return true
            }
            // The row's EditText text is preferred over the model email, so an unsaved edit in a
            // row counts as a change.
            if (userActivityHome.viewModel.getUserProfileData()?.additionalEmailList?.get(position)?.email != (etEmail?.text?.toString()?.trim() ?: model.email)) {
                return true
            }
            if (userActivityHome.viewModel.getUserProfileData()?.additionalEmailList?.get(position)?.isVerified != model.isVerified) {
                return true
            }
            if (userActivityHome.viewModel.getUserProfileData()?.additionalEmailList?.get(position)?.host != model.host) {
                return true
            }
            position++
        }
        return false
    }

    /**
     * Returns true at the first field that differs from the loaded profile and false otherwise,
     * including when any exception is thrown while comparing.
     */
    fun isChangesInBasicProfile(): Boolean {
        try {
            // Match Salutation (gender) values.
            // With the title entry (3 items) the positions are shifted by one.
            val tmpGender: String? = userActivityHome.viewModel.getUserProfileData()?.gender
            var selectGender: String? = null
            // With three entries, position 0 is the title and maps to null, 1 to male and 2 to
            // female; with two entries, 0 is male and 1 is female.
            if (binding.genderSpinner.selectedItemPosition == 0) {
                if (binding.genderSpinner.adapter.count == 3) {
                    selectGender = null
                } else {
                    selectGender = "male"
                }
            } else if (binding.genderSpinner.selectedItemPosition == 1) {
                if (binding.genderSpinner.adapter.count == 3) {
                    selectGender = "male"
                } else {
                    selectGender = "female"
                }
            } else if (binding.genderSpinner.selectedItemPosition == 2) {
                if (binding.genderSpinner.adapter.count == 3) {
                    selectGender = "female"
                }
            }
            if (tmpGender != selectGender) {
                return true
            }

            // Match First & Last name values.
            if (userActivityHome.viewModel.getUserProfileData()?.firstName !=
                binding.etFirstName.text.toString().trim()
            ) {
                return true
            }
            if (userActivityHome.viewModel.getUserProfileData()?.lastName !=
                binding.etLastName.text.toString().trim()
            ) {
                return true
            }
            if (userActivityHome.viewModel.getUserProfileData()?.email !=
                binding.etEmail.text.toString().trim()
            ) {
                return true
            }

            // Match Birthdate value.
            if (binding.etBirthDate.text.toString().trim().length > 0) {
                val tmpBirthdate =
                    userActivityHome.viewModel.getUserProfileData()?.birthDate
                // The displayed date is converted back to the server format so it compares with
                // the stored value.
                val selectBirthdate = DateFormatUtils.convertDateFormat(
                    binding.etBirthDate.text.toString().trim(),
                    DateFormatUtils.getDisplayDateFormat(),
                    DateFormatUtils.getServerDateFormat()
                )
                if (tmpBirthdate != selectBirthdate) {
                    return true
                }
            }

            // Match Mobile number value.
            if (userActivityHome.viewModel.getUserProfileData()?.mobileNumber !=
                PhoneNumberUtils.normalizePhoneNumber(binding.etMobileNumber.text.toString())
            ) {
                return true
            }

            // A null list is replaced with an empty one on the profile itself, so the list
            // comparison then checks only whether the adapter holds any rows.
            if (userActivityHome.viewModel.getUserProfileData()?.additionalEmailList == null) {
                userActivityHome.viewModel.getUserProfileData()?.additionalEmailList = emptyList()
            }

            // Match Additional Email List value.
            if (isChangesInAdditionalEmailList()) return true
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Saves the form: it validates the required fields, rejects duplicate additional emails,
     * copies every field into the profile object and then asks the view model to update it.
     */
    fun doUpdate() {
        val resultAllFields = isValidFieldsData()
        if (resultAllFields) {
            userActivityHome.closeErrorBottomLayout()

            // Check for the duplicate values.
            for (position in 0 until additionalEmailAdapter.getItemCount()) {
                val holder = binding.rvEmailList.f0(position)
                val etEmail = holder?.itemView?.findViewById<EditText>(R.id.etAdditionalEmail)
                val errorView =
                    holder?.itemView?.findViewById<View>(R.id.viewAdditionalEmail)
                if (etEmail == null) continue
                val count: Int = repeatedEmailCountInList(etEmail.text.toString().trim())
                if (count >= 2) {
                    errorView?.visibility = View.VISIBLE
                    userActivityHome.showErrorActionPopUp(getString(R.string.msg_email_already_exists))
                    return
                }
            }

            // Gender is written only when a profile exists, using the same index mapping as
            // isChangesInBasicProfile; the other fields use safe calls and are simply not written
            // without a profile.
            if (userActivityHome.viewModel.getUserProfileData() != null) {
                // With the title entry (3 items) the positions are shifted by one.
                var tempGender: String? = null
                if (binding.genderSpinner.selectedItemPosition == 0) {
                    if (binding.genderSpinner.adapter.count == 3) {
                        tempGender = null
                    } else {
                        tempGender = "male"
                    }
                } else if (binding.genderSpinner.selectedItemPosition == 1) {
                    if (binding.genderSpinner.adapter.count == 3) {
                        tempGender = "male"
                    } else {
                        tempGender = "female"
                    }
                } else if (binding.genderSpinner.selectedItemPosition == 2) {
                    if (binding.genderSpinner.adapter.count == 3) {
                        tempGender = "female"
                    }
                }
                userActivityHome.viewModel.getUserProfileData()?.gender = tempGender
            }

            userActivityHome.viewModel.getUserProfileData()?.firstName =
                binding.etFirstName.text.toString().trim()
            userActivityHome.viewModel.getUserProfileData()?.lastName =
                binding.etLastName.text.toString().trim()
            userActivityHome.viewModel.getUserProfileData()?.email =
                binding.etEmail.text.toString().trim()

            // The dotted display date is converted to the server format before storing, the
            // reverse of updateUI.
            userActivityHome.viewModel.getUserProfileData()?.birthDate =
                DateFormatUtils.convertDateFormat(
                    binding.etBirthDate.text.toString().trim(),
                    DateFormatUtils.getDisplayDateFormat(),
                    DateFormatUtils.getServerDateFormat()
                )
            userActivityHome.viewModel.getUserProfileData()?.mobileNumber =
                PhoneNumberUtils.normalizePhoneNumber(binding.etMobileNumber.text.toString())

            val additionalEmailList: ArrayList<AdditionalEmailModel> =
                getAdditionalEmailListFromAdapter()
            // An address accepted by IME Done is appended after the existing rows as a new model
            // carrying only its email.
            if (strAddAdditionalEmail.length > 0) {
                additionalEmailList.add(
                    AdditionalEmailModel(
                        email = strAddAdditionalEmail
                    )
                )
            }
            userActivityHome.viewModel.getUserProfileData()?.additionalEmailList =
                additionalEmailList
            // Cleared right after use so a later save does not append the same address again.
            strAddAdditionalEmail = ""

            // The result arrives through the API-status observer: update_user_profile_success runs
            // updateUI with the saved data.
            userActivityHome.viewModel.updateUserProfile(userActivityHome.tenantID)
        } else {
            // A failed required-field check only shows the mandatory-fields popup; the profile
            // object is left untouched.
            userActivityHome.showErrorActionPopUp(getString(R.string.fill_all_mandatory_fields))
        }
    }
}
