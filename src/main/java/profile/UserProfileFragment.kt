/*
 * Shows and edits the signed-in user's profile: first and last name, primary email, birth date,
 * mobile number, gender and a list of additional emails. The profile lives on the view model of
 * the hosting UserProfileHomeActivity, and this fragment both reads it and writes into it.
 * onCreateView wires the click listeners, the email list and a keyboard listener. When the view
 * model's toastMessage reports a successful fetch or update, populateFields copies the profile
 * into the widgets and reloads the email adapter. saveProfile checks the widgets, writes them back
 * into the same userProfile object and asks the view model to update it, while hasUnsavedChanges
 * compares those widgets against that object. Additional email text is read from bound row views,
 * so rows without a bound view holder keep their model values.
 */
package profile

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
import android.view.KeyEvent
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import ch.klara.epost_dev.activities.LoginPhoneNumber
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import app.adapters.EmailAddressAdapter
import app.databinding.UserProfileBasicsBinding
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils
import app.security.PhoneNumberUtils
import app.state.AppState
import callback.CompletionCallback
import com.valrelin.data.model.AdditionalEmailModel
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import contract.LoginResultContract
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class UserProfileFragment : Fragment(), CompletionCallback {

    /**
     * Set in onCreateView. getBinding uses !!, so any access before inflation throws a
     * NullPointerException, which hideErrorViews catches and hasUnsavedChanges swallows.
     */
    private var binding:UserProfileBasicsBinding? = null
    private val getBinding get() = binding!!
    /**
     * Created in setupRecyclerView. Every method that reads rows depends on that call having run
     * first.
     */
    private lateinit var additionalEmailAdapter:EmailAddressAdapter
    /**
     * Assigned by casting the host activity in onCreateView, so hosting this fragment in any other
     * activity throws a ClassCastException there.
     */
    private lateinit var activityHome:UserProfileHomeActivity
    /**
     * Address accepted from the add field but not yet in the adapter. saveProfile appends it as a
     * new row to the list it sends, then resets it to empty.
     */
    private var pendingEmail = ""
    /**
     * Kept only so onDestroyView can unregister the same listener instance that
     * addKeyboardListener installed.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Registered as a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires. The result goes to onLoginResult.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(LoginResultContract()) { result->onLoginResult(result)}

    /**
     * Walks the adapter items by index. For each row whose view holder is bound, it overwrites
     * model.email with the trimmed field text, so the adapter's own models are updated in place
     * and returned in a new list. Example: with three items and only rows 0 and 1 on screen, rows
     * 0 and 1 take their typed text and row 2 keeps its stored email.
     */
    private fun collectAdditionalEmails(): ArrayList<AdditionalEmailModel> {
        val emailList = ArrayList<AdditionalEmailModel>()
        for((i, model) in additionalEmailAdapter.items.withIndex()) {
            val vh = getBinding.rvEmailList.findViewHolderForAdapterPosition(i)
            val etEmail = vh?.itemView
                ?.findViewById<EditText>(R.id.searchInput)

            model.email = etEmail?.text?.toString()?.trim() ?: model.email
            emailList.add(model)
        }
        return emailList
    }

    /**
     * Must run before any method touching additionalEmailAdapter. The listener handles two row
     * actions, each starting with the same duplicate check.
     */
    private fun setupRecyclerView() {
        getBinding.rvEmailList.layoutManager = LinearLayoutManager(requireActivity())
        additionalEmailAdapter = EmailAddressAdapter(requireActivity())
        getBinding.rvEmailList.adapter = additionalEmailAdapter
        additionalEmailAdapter.setOnItemClickListener(object: EmailAddressAdapter.EmailClickListener{
            override fun onItemClick(itemData:AdditionalEmailModel, position:Int) {
                // The check uses the stored model email, not the on-screen text.
                val matchCount = countMatchingEmails(itemData.email!!)
                if(matchCount >= 2) {
                    val vh = getBinding.rvEmailList.findViewHolderForAdapterPosition(position)
                    val actionError = vh?.itemView?.findViewById<View>(R.id.divider)
                    actionError?.visibility = View.VISIBLE
                    activityHome.showErrorPopUp(getString(R.string.msg_email_already_exists))
                    return
                }

                // Unlike the duplicate check, validation runs over every bound row and reads the
                // on-screen text.
                var allValid = true
                for(i in 0 until additionalEmailAdapter.itemCount) {
                    val vh = getBinding.rvEmailList.findViewHolderForAdapterPosition(i)
                    val etEmail = vh?.itemView?.findViewById<EditText>(R.id.searchInput)
                    val viewEmail = vh?.itemView?.findViewById<View>(R.id.divider)
                    // Rows without a bound view are skipped, so they are neither marked nor
                    // counted as invalid.
                    if (etEmail == null) continue
                    val addEmail = etEmail.text.toString().trim ()
                    // Every bound row is validated, not only the tapped one, and the popup is dismissed
                    // only if all rows pass.
                    if(addEmail.isNotEmpty() && LibUtilities.isValidEmail(addEmail)) {
                        viewEmail?.visibility = View.GONE
                    } else {
                        viewEmail?.visibility = View.VISIBLE
                        allValid = false
                    }
                }
                if(allValid) {
                    activityHome.dismissActionPopUp()
                } else {
                    activityHome.showErrorPopUp(getString(R.string.msg_please_enter_valid_email))
                }
            }

            // Runs the same duplicate check, then stamps the model with the build's base URL as
            // host and asks the view model to send an activation mail for that row.
            override fun onItemResend(itemData: AdditionalEmailModel, position: Int) {
                val matchCount = countMatchingEmails(itemData.email!!)
                if(matchCount >= 2) {
                    val vh = getBinding.rvEmailList.findViewHolderForAdapterPosition(position)
                    val etEmail = vh?.itemView?.findViewById<EditText>(R.id.searchInput)
                    val actionError = vh?.itemView?.findViewById<View>(R.id.divider)
                    actionError?.visibility = View.VISIBLE
                    activityHome.showErrorPopUp(getString(R.string.msg_email_already_exists))
                    return
                }
                val currentHost = AppUiHelper.getBaseUrlForBuild(requireActivity(), "ePost")
                itemData.host = currentHost
                // pendingAction is cleared before the request is issued.
                activityHome.pendingAction = ("")
                activityHome.viewModel.sendMailForEmailActivation(itemData)
            }
        })
    }

    /* Count matching emails to validate additional  email */

    private fun countMatchingEmails(tempEmail: String): Int {
        var count = 0
        val primaryEmail = getBinding.etEmail.text.toString().trim()
        if (primaryEmail == tempEmail.trim()) {
            count++
        }
        for ((i, model) in additionalEmailAdapter.items.withIndex()) {
            val vh = getBinding.rvEmailList.findViewHolderForAdapterPosition(i)
        val etEmail = vh?.itemView?.findViewById<EditText>(R.id.searchInput)

        if (etEmail?.text.toString().trim() == tempEmail.trim()) {
            count++
        }
    }
    return count
}

    /**
     * Detects the soft keyboard by comparing the top view's height with the visible window frame.
     * It reports through d.onCompleted only when the shown/hidden state flips. The listener is
     * stored in keyboardListener for removal in onDestroyView.
     */
    private fun addKeyboardListener(d: CompletionCallback){
        val rootView = getBinding.rootLayout
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object:ViewTreeObserver.OnGlobalLayoutListener{
            // Reused on every layout callback and refilled by getWindowVisibleDisplayFrame.
            private val visibleFrame  = Rect()
            // Starts false, so the first callback reports only if the keyboard is already open.
            private var wasKeyboardShown = false
            override fun onGlobalLayout() {
                val metrics = rootView.resources.displayMetrics
                // 148 dp is converted to pixels for the current density. Example: at density 3.0
                // the threshold is 444 px.
                val threshold = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    148f,
                    metrics
                )

                rootView.getWindowVisibleDisplayFrame(visibleFrame)
                // rootView.rootView is the top of the hierarchy, so its height includes the area
                // the keyboard covers. Example: height 2400 with a visible frame of 1500 gives 900
                // px, above 444, so shown.
                val screenHeight = rootView.rootView.height
                val keypadHeight = screenHeight - visibleFrame.height()

                val isShown = keypadHeight >= threshold

                // Only trigger if state actually changes
                if (isShown != wasKeyboardShown) {
                    wasKeyboardShown = isShown
                    d.onCompleted(isShown)
                }
            }
        }.also { keyboardListener = it })
    }

    /* Gender Spinner */

    private fun setupGenderSpinner(arrayId:Int) {
        // Replaces the spinner's adapter each time, which resets its selection. populateFields
        // picks the array and then sets the position.
        val adapter = ArrayAdapter.createFromResource(
            requireActivity(),
            arrayId,
            R.layout.simple_spinner_item_klara
        )
        adapter.setDropDownViewResource(R.layout.dropdown_spinner)
        getBinding.genderSpinner.adapter = adapter
    }

    /* Validate mandatory user profile fields */
    private fun validateFields(): Boolean {
        // All three checks always run, so every error marker is refreshed in one pass. The email
        // check only tests for emptiness, shows a message rather than a marker, and adds nothing
        // when it passes. The result is true only when no false was collected.
        val  zeroErrorList = mutableListOf<Boolean>()

        if (TextUtils.isEmpty(getBinding.etEmail.text.toString().trim())) {
            activityHome.showMessage(getString(R.string.msg_please_enter_valid_email))
            zeroErrorList.add(false)
        }

        if(getBinding.etFirstName.text.toString().trim().isEmpty()) {
            getBinding.viewFirstName.visibility = View.VISIBLE
            zeroErrorList.add(false)
        } else {
            getBinding.viewFirstName.visibility = View.GONE
            zeroErrorList.add(true)
        }

        if(getBinding.etLastName.text.toString().trim().isEmpty()) {
            getBinding.viewLastName.visibility = View.VISIBLE
            zeroErrorList.add(false)
        } else {
            getBinding.viewLastName.visibility = View.GONE
            zeroErrorList.add(true)
        }
        return !zeroErrorList.contains(false)
    }
    private fun onLoginResult(result: ActivityResult) {
        // Only RESULT_OK refetches the profile for the activity's tenant id. Any other result
        // leaves the screen as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            activityHome.viewModel.fetchUserProfile(activityHome.tenantId)
        }
}

    private fun startPhoneVerification(phoneNumber:String) {
        // The number and an origin marker are passed as extras. The fade transition is applied
        // right after launch.
        val intent = Intent(requireActivity(), LoginPhoneNumber::class.java)
        intent.putExtra("key_mobile_no", phoneNumber)
        intent.putExtra("key_from", "from_user_profile")
        loginLauncher.launch(intent)
        requireActivity().overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
    }

/* Observe user profile from ViewModel */

    private fun observeUserProfile() {
        // Bound to viewLifecycleOwner, so the observer stops with the view. Any message other than
        // the two handled ones is ignored.
        activityHome.viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            when(message) {
                "get_user_profile_success" -> {
                    populateFields()
                }
                "update_user_profile_success" -> {
                    // The premium flag is set before the fields are refilled from the updated
                    // profile.
                    AppState.premium = true
                    populateFields()
                }
            }
        }
    }

    private fun showDatePicker() {
        // Read previous date if exists
        val calendar = Calendar.getInstance()
        val todayYear = calendar.get(Calendar.YEAR)
        val todayMonth = calendar.get(Calendar.MONTH)
        val todayDay = calendar.get(Calendar.DAY_OF_MONTH)
        var year = todayYear
        var month = todayMonth
        var day = todayDay

        // The field is expected as dd.MM.yyyy. Example: "07.03.1990" opens the picker at day 7,
        // zero-based month 2, year 1990.
        val previousDate = getBinding.etBirthDate.text.toString().trim()
        if (previousDate.isNotEmpty()) {
            // Parts are assigned one by one, so a partial failure keeps what already parsed.
            // Example: "05.xx.2000" gives day 5 with today's month and year.
            try {
                val parts = getBinding.etBirthDate.text.toString().split(".") // dd.MM.yyyy
                day = parts[0].toInt()
                month = parts[1].toInt() - 1
                year = parts[2].toInt()
            } catch (e: Exception) {
                // fallback to today
            }
        }

        // Today's date is captured when the dialog opens, not when a date is picked. It is passed
        // along so onDateSet can reject it.
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, y, m, d ->
                onDateSet(todayDay, todayMonth, todayYear, d, m, y)
            },
            year, month, day
        )

        // Blocks future dates. Today is still selectable, which onDateSet handles.
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.show()
}

    private fun onDateSet(
        todayDay: Int, todayMonth: Int, todayYear: Int,
        selectedDay: Int, selectedMonth: Int, selectedYear: Int
    ) {
        // Picking today shows a toast and leaves the field unchanged.
        if (selectedDay == todayDay && selectedMonth == todayMonth && selectedYear == todayYear) {
            Toast.makeText(
                requireActivity(),
                R.string.use_past_date,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Adds 1 to the picker's zero-based month. Example: d=3, m=0, y=1985 becomes
            // "03.01.1985", the same form showDatePicker parses.
            getBinding.etBirthDate.setText(
                "%02d.%02d.%d".format(
                    selectedDay, selectedMonth + 1, selectedYear
                )
            )
        }
    }

    /* Check if there is any change in the user profile data */

    private fun hasAdditionalEmailChanges(): Boolean {
        // Compares the view model's stored list against the adapter rows. A size difference
        // returns true at once.
        val originalList = activityHome.viewModel.userProfile?.additionalEmailList

        // size change → changed
        if (originalList?.size != additionalEmailAdapter.items.size) {
            return true
        }

        // compare each item
        for ((i, newItem) in additionalEmailAdapter.items.withIndex()) {
            val vh = getBinding.rvEmailList.findViewHolderForAdapterPosition(i)
            val etEmail = vh?.itemView
                ?.findViewById<EditText>(R.id.searchInput)
            // Rows are compared by index, so reordering the same addresses counts as a change. The
            // email is read from the on-screen field (a row without one: its model's) and the
            // other fields from the model.
            if (originalList?.get(i)?.id != newItem.id) return true
            if (originalList?.get(i)?.email != (etEmail?.text?.toString()?.trim() ?: newItem.email)) return true
            if (originalList?.get(i)?.isVerified != newItem.isVerified) return true
            if (originalList?.get(i)?.host != newItem.host) return true
        }

        return false
}

    /**
     * Builds a tooltip balloon with fixed styling. The half-width ratio applies only when
     * isShowWidthRatio is true. It is tied to the activity as lifecycle owner and anchored to the
     * icon by the caller.
     */
    private fun createInfoBalloon(msg:String, isShowWidthRatio:Boolean): Balloon {
        val builder = Balloon.Builder(requireActivity())
        if(isShowWidthRatio) {
            builder.setWidthRatio(0.5f)
        }
        builder.setPadding(10)
        builder.setIsVisibleArrow(true)
        builder.setCornerRadius(18f)
        builder.setText(msg)
        builder.setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
        builder.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setLifecycleOwner(requireActivity())
        return builder.build()
    }

    /* Bind click listeners */
    
    private fun bindClickListeners() {
        // Each lambda forwards to a named handler. The editor action handler's Boolean return
        // decides whether the key event is consumed.
        getBinding.btnMobileVerify.setOnClickListener { onVerifyPhoneClick(it) }
        getBinding.etBirthDate.setOnClickListener { onBirthDateClick(it) }
        getBinding.ivFirstNameInfo.setOnClickListener { onFirstNameInfoClick(it) }
        getBinding.ivEmailStatus.setOnClickListener { onEmailStatusClick(it) }
        getBinding.ivMobileStatus.setOnClickListener { onMobileStatusClick(it) }
        getBinding.etAddAdditionalEmail.setOnEditorActionListener { v, actionId, event -> onEmailEditorAction(v, actionId, event) }
    }

    private fun onVerifyPhoneClick(view:View) {
        // Code and number are trimmed and joined. Example: code "+12" and number "3456789" give
        // "+123456789".
        val phoneNumber = getBinding.etMobileCode.text.toString().trim() +
                getBinding.etMobile.text.toString().trim()
        val isValidPhone = PhoneNumberUtils.isValidPhoneNumber(phoneNumber, requireActivity())

        if (!isValidPhone) {
            getBinding.viewMobile.visibility = View.VISIBLE
            getBinding.viewMobileCode.visibility = View.VISIBLE
            activityHome.showErrorPopUp(getString(R.string.msg_please_enter_valid_phone_number))
            return
        }
        // Verification starts only when the typed number equals the number already saved in the
        // profile. A typed but unsaved number gets the update-first message instead.
        if (activityHome.viewModel.userProfile?.mobileNumber == phoneNumber) {
            getBinding.viewMobileCode.visibility = View.GONE
            getBinding.viewMobile.visibility = View.GONE
            activityHome.dismissActionPopUp()
            startPhoneVerification(phoneNumber)
        } else {
            activityHome.showErrorPopUp(getString(R.string.msg_please_update_profile_data_before_verify))
        }
    }

    private fun onFirstNameInfoClick(view: View) {
        val msg = getString(R.string.lbl_first_name_info)
        val balloonFirst = createInfoBalloon(msg, true)
        balloonFirst.showAlignBottom(getBinding.ivFirstNameInfo)
    }

    private fun onEmailStatusClick(view: View) {
        val msg = getString(R.string.lbl_verified)
        val balloonEmail = createInfoBalloon(msg, false)
        balloonEmail.showAlignTop(getBinding.ivEmailStatus)
    }

    private fun onMobileStatusClick(view: View) {
        // A null profile or null flag is shown as not verified.
        val status = if(activityHome.viewModel.userProfile?.mobileNumberVerified ?: false) {
            getString(R.string.lbl_verified)
        } else {
            getString(R.string.lbl_not_verified)
        }
        val balloonMobile = createInfoBalloon(status, false)
        balloonMobile.showAlignTop(getBinding.ivMobileStatus)
    }

    /**
     * Only IME_ACTION_DONE is consumed, and it returns true. Other actions return false, so the
     * view's default handling runs.
     */
    private fun onEmailEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The user pressed the return (done) key
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val tempEmail = v.text.toString().trim()
            if(tempEmail.isEmpty()) {
                // if empty, dismiss error
                getBinding.viewAddAdditionalEmail.visibility = View.GONE
                activityHome.dismissActionPopUp()
                } else {
                val matchCount = countMatchingEmails(tempEmail)
                // The threshold here is 1, unlike the row checks, because the typed address is not
                // in any row yet, so any match is a clash.
                if(matchCount >= 1) {
                    getBinding.viewAddAdditionalEmail.visibility = View.VISIBLE
                    activityHome.showErrorPopUp(getString(R.string.msg_email_already_exists))
                } else if(LibUtilities.isValidEmail(tempEmail)) {
                    // The accepted address is kept in pendingEmail and the field is cleared, so
                    // the address is no longer visible and is only saved through saveProfile.
                    pendingEmail = tempEmail
                    v.text = ""
                    getBinding.viewAddAdditionalEmail.visibility = View.GONE
                    activityHome.dismissActionPopUp()
                    activityHome.pendingAction = ("")
                    // saveProfile runs 300 ms later on the main thread and appends pendingEmail to
                    // the list it sends.
                    Handler(Looper.getMainLooper()).postDelayed({
                        saveProfile() //Save on interacting with email field
                    }, 300)
                } else {
                    getBinding.viewAddAdditionalEmail.visibility = View.VISIBLE
                    activityHome.showErrorPopUp(getString(R.string.msg_please_enter_valid_email))
                }
        }
            // Reached for every done action, whether the address was empty, rejected or accepted.
            LibUtilities.showKeyboard(requireActivity())
            return true
        } else {
            return false
        }
    }

    private fun onBirthDateClick(view: View) {
        showDatePicker()
    }


    /**
     * Checks run in a fixed order: mandatory fields, then the phone number, then duplicate
     * addresses in bound rows. Only after all three pass is the shared profile overwritten and
     * updateUserProfile called. Each failure shows its own popup and saves nothing.
     */
    fun saveProfile() {
        val isFieldsValid = validateFields()
        if(isFieldsValid) {
            val phoneNumber = "${getBinding.etMobileCode.text}${getBinding.etMobile.text}"
            val isValidPhone = PhoneNumberUtils.isValidPhoneNumber(phoneNumber, requireActivity())
            if(isValidPhone) {
                getBinding.viewMobile.visibility = View.GONE
                getBinding.viewMobileCode.visibility = View.GONE
                activityHome.dismissActionPopUp()

            for(i in 0 until additionalEmailAdapter.itemCount) {
                val vh = getBinding.rvEmailList.findViewHolderForAdapterPosition(i)
                val etEmail = vh?.itemView?.findViewById<EditText>(R.id.searchInput)
                val viewError = vh?.itemView?.findViewById<View>(R.id.divider)
                if (etEmail == null) continue
                val tempEmail = etEmail.text.toString().trim()
                val matchCount = countMatchingEmails(tempEmail)
                // Each row matches itself once, so 2 or more is a clash. The early return keeps
                // pendingEmail set for a later save.
                if (matchCount >= 2) {
                    viewError?.visibility = View.VISIBLE
                    activityHome.showErrorPopUp(getString(R.string.msg_email_already_exists))
                    return
                }
            }
            // With a null profile, every write below is skipped through ?., while the update call
            // still runs.
            if(activityHome.viewModel.userProfile!=null) {
                // A 3-entry adapter maps 0, 1 and 2 to null, "male" and "female". Otherwise 0 and
                // 1 map to "male" and "female". Example: 3 entries at position 2 gives "female",
                // and 2 entries at position 1 gives "female". hasUnsavedChanges uses the same
                // table.
                val gender = when (getBinding.genderSpinner.selectedItemPosition) {
                    0 -> if (getBinding.genderSpinner.adapter.count == 3) null else "male"
                    1 -> if (getBinding.genderSpinner.adapter.count == 3) "male" else "female"
                    2 -> if (getBinding.genderSpinner.adapter.count == 3) "female" else null
                    else -> null
                }
                activityHome.viewModel.userProfile?.gender = gender
            }
                activityHome.viewModel.userProfile?.firstName = getBinding.etFirstName.text.toString().trim()
                activityHome.viewModel.userProfile?.lastName = getBinding.etLastName.text.toString().trim()
                activityHome.viewModel.userProfile?.email = getBinding.etEmail.text.toString().trim()
                // The field's display pattern is converted to the ISO pattern kept in the profile.
                // populateFields does the reverse.
                activityHome.viewModel.userProfile?.birthDate = DateUtils.reformatDateOrEmpty(
                        getBinding.etBirthDate.text.toString().trim(),
                        DateUtils.euDatePattern,
                        DateUtils.isoDatePattern)

            activityHome.viewModel.userProfile?.mobileNumber = getBinding.etMobileCode.text.toString().trim() + getBinding.etMobile.text.toString().trim()
                // Rows are read from the screen where bound. The pending address is appended as a
                // new model with only its email set.
                val emailList = collectAdditionalEmails() // UI values
                if(pendingEmail.isNotEmpty()) {
                    val item = AdditionalEmailModel(email = pendingEmail)
                    emailList.add(item)
                }
                activityHome.viewModel.userProfile?.additionalEmailList = emailList
                pendingEmail = ""
                activityHome.viewModel.updateUserProfile(activityHome.tenantId) //Profile update start here
            } else {
                // Invalid phone
                getBinding.viewMobileCode.visibility = View.VISIBLE
                getBinding.viewMobile.visibility = View.VISIBLE
                activityHome.showErrorPopUp(getString(R.string.msg_please_enter_valid_phone_number))
            }
        } else {
            // Empty mandatory fields
            activityHome.showErrorPopUp(getString(R.string.fill_all_mandatory_fields))
        }
    }

    /**
     * Returns true at the first field that differs from the stored profile, using the same
     * trimming and gender table as saveProfile. Any exception is swallowed and reported as no
     * change.
     */
    fun hasUnsavedChanges(): Boolean {
        try {
            val originalGender = activityHome.viewModel.userProfile?.gender
            val selectedGender = when (getBinding.genderSpinner.selectedItemPosition) {
                0 -> if (getBinding.genderSpinner.adapter.count == 3) null else "male"
                1 -> if (getBinding.genderSpinner.adapter.count == 3) "male" else "female"
                2 -> if (getBinding.genderSpinner.adapter.count == 3) "female" else null
                else -> null
            }
            if (originalGender != selectedGender) return true
            if (activityHome.viewModel.userProfile?.firstName != getBinding.etFirstName.text.toString().trim()) return true
            if (activityHome.viewModel.userProfile?.lastName != getBinding.etLastName.text.toString().trim()) return true
            if (activityHome.viewModel.userProfile?.email != getBinding.etEmail.text.toString().trim()) return true
            // An empty birth date field is never treated as a change, so clearing a stored date is
            // not detected here.
            if (getBinding.etBirthDate.text.toString().trim().isNotEmpty()) {
                val original = activityHome.viewModel.userProfile?.birthDate
                val edited = DateUtils.reformatDateOrEmpty(
                    getBinding.etBirthDate.text.toString().trim(),
                    DateUtils.euDatePattern,
                    DateUtils.isoDatePattern
                )
                if (original != edited) return true
            }
            if (activityHome.viewModel.userProfile?.mobileNumber != "${getBinding.etMobileCode.text.toString()
                    .trim()}${getBinding.etMobile.text.toString().trim()}"
            ) {
                return true
            }
            // Replaces a null list with an empty one in the stored profile itself, so an empty
            // adapter compares equal in hasAdditionalEmailChanges.
            if (activityHome.viewModel.userProfile?.additionalEmailList == null) {
                activityHome.viewModel.userProfile?.additionalEmailList = emptyList()
            }
            if (hasAdditionalEmailChanges()) return true
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * Hides all five error markers. If that throws, for example from getBinding while binding is
     * null, the host activity is finished instead.
     */
    fun hideErrorViews() {
        try {
            getBinding.viewFirstName.visibility = View.GONE
            getBinding.viewLastName.visibility = View.GONE
            getBinding.viewAddAdditionalEmail.visibility = View.GONE
            getBinding.viewMobile.visibility = View.GONE
            getBinding.viewMobileCode.visibility = View.GONE
        } catch (e:Exception) {
            activity?.finish()
        }
}

    /**
     * Pushes names, gender and the sender flag into SecurePreferences2, and refreshes the toolbar
     * before filling the fields. The !! on senderActivation throws when that field is null. The
     * birth date goes from ISO to display form, the mobile status icon and gender spinner are
     * rebuilt, the email adapter is reloaded from the stored list, and error markers are cleared.
     */
    @SuppressLint("ResourceType")
    fun populateFields() {
        if(activityHome.viewModel.userProfile!=null) {
            SecurePreferences2.setFirstName(activityHome.viewModel.userProfile?.firstName)
            SecurePreferences2.setLastName(activityHome.viewModel.userProfile?.lastName)
            SecurePreferences2.setSalutation(activityHome.viewModel.userProfile?.gender)
            SecurePreferences2.setSenderManagement(activityHome.viewModel.userProfile?.senderActivation!!)
            activityHome.updateToolbarTitle()
            getBinding.etFirstName.setText(activityHome.viewModel.userProfile?.firstName)
            getBinding.etLastName.setText(activityHome.viewModel.userProfile?.lastName)
            getBinding.etEmail.setText(activityHome.viewModel.userProfile?.email)
        }
        val birthDate = if (activityHome.viewModel.userProfile?.birthDate.isNullOrEmpty()) {
            ""
        } else {
            DateUtils.reformatDateOrEmpty(
                activityHome.viewModel.userProfile?.birthDate,
                DateUtils.isoDatePattern,
                DateUtils.euDatePattern
            )
        }

        getBinding.etBirthDate.setText(birthDate)
        if(activityHome.viewModel.userProfile!=null) {
            PhoneNumberUtils.fillMobileFields(requireActivity(),
                activityHome.viewModel.userProfile?.mobileNumber, getBinding.etMobile, getBinding.etMobileCode)
        }
        if(activityHome.viewModel.userProfile?.mobileNumberVerified ?: false) {
            getBinding.ivMobileStatus.setImageResource(R.drawable.ic_green_tick)
        } else {
            getBinding.ivMobileStatus.setImageResource(R.drawable.ic_not_verified)
        }
        // An empty gender uses the titled array at position 0, which saveProfile maps to null when
        // the adapter has 3 entries. "male" selects 0 and "female" selects 1. Any other value
        // keeps the adapter's default position.
        if(activityHome.viewModel.userProfile?.gender.isNullOrEmpty()) {
            setupGenderSpinner(R.array.gender_array_with_title)
            getBinding.genderSpinner.setSelection(0)
        } else {
            setupGenderSpinner(R.array.gender_array)
            when(activityHome.viewModel.userProfile?.gender) {
                "male" -> {
                    getBinding.genderSpinner.setSelection(0) }
                "female" -> {
                    getBinding.genderSpinner.setSelection(1) }
            }
        }
        // The adapter is cleared first, so rows never duplicate across repeated fetch or update
        // messages.
        additionalEmailAdapter.clear()
        additionalEmailAdapter.addAll(activityHome.viewModel.userProfile?.additionalEmailList)
        hideErrorViews()
    }

    /**
     * Called by the keyboard listener with this fragment as callback. It shows the extra scroll
     * layout only while the keyboard is open.
     */
    override fun onCompleted(isKbOpen: Boolean) {
        getBinding.scrollOverKeyboardLayout.visibility = if(isKbOpen) View.VISIBLE else View.GONE
    }
    /**
     * Order matters: binding and activityHome must exist before the listeners use them, and
     * setupRecyclerView runs before observeUserProfile so the adapter exists when a message
     * triggers populateFields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserProfileBasicsBinding.inflate(inflater, container, false)
        activityHome = activity as UserProfileHomeActivity
        activityHome.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // For this user type, the verify button is disabled and restyled as inactive.
        if(SecurePreferences2.userType == "TRUSTED_USER") {
            getBinding.btnMobileVerify.isEnabled = false
            getBinding.btnMobileVerify.setTextColor(requireActivity().getColor(R.color.kuiColorNeutralGray))
            getBinding.btnMobileVerify.background = ContextCompat.getDrawable(requireActivity(), R.drawable.btn_disabled_fix_height)
        }
        bindClickListeners()
        setupRecyclerView()
        observeUserProfile()
        addKeyboardListener(this)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUiHelper.attachKeyboardHider(view)
    }

    /**
     * Removal is attempted on both the decor view's observer and the root layout's. The listener
     * was added through the root layout. The reference is then dropped.
     */
    override fun onDestroyView() {
        keyboardListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            binding?.rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardListener = null
        super.onDestroyView()
    }
}
