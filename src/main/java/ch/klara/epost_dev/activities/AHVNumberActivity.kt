/*
 * Lets the user view, change or clear the AHV number in their profile and sends each change to the
 * server as a list of patch operations. onCreate reads the profile passed as a JSON intent extra,
 * then wires the views, creates the view model and subscribes to it. That order matters because
 * observeViewModel uses the viewModel that initViewModel assigns. Typing, the top-right icon and
 * the keyboard action all lead to submitAhvNumber, while the delete icon opens a confirmation
 * sheet that sends an empty value. The view model's LiveData streams drive error bars, the
 * progress indicator and the final result, which on success closes the screen with RESULT_OK.
 */
package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.AhvNumberBinding
import app.dialogs.DeleteConfirmSheet
import app.history.UndoBar
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import archive.viewmodel.UserProfileMgmtViewModel
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData

class AHVNumberActivity : BaseActivity(), View.OnClickListener {
    /**
     * Tenant id read from SecurePreferences2 in onCreate; the !! there throws if no tenant id is
     * stored.
     */
    private lateinit var userId: String

    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Confirmation sheet for clearing the number, built anew on each tap of the delete icon in
     * showAhvBottomSheet.
     */
    private var extrasProfileAHVTAXBottomSheetFragment: DeleteConfirmSheet? = null

    /**
     * Profile decoded from the intent extra; it stays null when the extra is absent, and the input
     * then starts empty.
     */
    private var profileData: UserProfileData? = null

    /**
     * Last error bar that was built; the text watcher calls show on it whenever the input changes.
     */
    private var actionPopUp: UndoBar? = null
    private val binding: AhvNumberBinding by lazy { AhvNumberBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val focusedView: View? = currentFocus
        if (focusedView != null) {
            LibUtilities.showKeyboardFor(focusedView)
        }
        // The extra holds the profile as a JSON string, which Gson maps onto UserProfileData.
        if (intent.hasExtra("user_profile_extra_intent_data")) {
            val gson: Gson = Gson()
            profileData =
                gson.fromJson(
                    intent.extras?.getString("user_profile_extra_intent_data")!!,
                    UserProfileData::class.java
                )
        }
        userId = SecurePreferences2.getTenantId()!!
        // Back closes the screen with a fade-in/fade-out transition.
        setBackPressedHandler {
            finish()
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }
        setupViews()
        initViewModel()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, so the profile name on the bottom button is read again each time the
        // screen returns to the foreground.
        setTitleText()
    }

    /**
     * When a view has focus, each touch first goes to AppUiHelper.dispatchTouchForKeyboard and
     * then continues through normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val v: View? = currentFocus
        if (v != null) {
            AppUiHelper.dispatchTouchForKeyboard(this, event, v)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Builds the view model directly from the application, a NetworkHelper and a repository over
     * the API client, so a new instance is made each time onCreate runs.
     */
    private fun initViewModel() {
        val app = application
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        val repo = KlaraRepository(apiCalls, "https://app.mailbox.example/")
        val factory = UserProfileMgmtViewModel(app, networkHelper, repo)
        viewModel = factory

    }

    private fun observeViewModel() {
        // title and pageCount both feed error bars: the first supplies a ready string, the second
        // a string resource id.
        viewModel.title.observe(this) { message -> showErrorMessage(message) }
        viewModel.pageCount.observe(this) { resId -> showErrorResource(resId) }
        viewModel.loading.observe(this) { isLoading -> handleLoading(isLoading) }

        viewModel.toastMessage.observe(
            this
        ) { result ->

            // Handle UpdateUserProfile result
            handleUpdateResult(result)
        }
    }

    private fun showErrorMessage(message: String) {
        actionPopUp =
            UndoBar(this, "ERROR", binding.errorBottom, message = message)
    }

    private fun showErrorResource(resId: Int) {
        actionPopUp =
            UndoBar(
                this,
                "ERROR",
                binding.errorBottom,
                message = getString(resId)
            )
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * Only two result strings are acted on. On "update_user_profile_success" the global premium
     * flag is set, RESULT_OK goes to the caller and the screen closes; on "no-internet-connection"
     * a dialog appears. Any other value, including null, is ignored.
     */
    private fun handleUpdateResult(result: String?) {
        if (result == "update_user_profile_success") {
            AppState.premium = true
            setResult(RESULT_OK)
            finish()
        } else if (result == "no-internet-connection") {
            showNoInternetDialog();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        binding.menuList.topRightImage.visibility = View.VISIBLE
        binding.bottomMain.labelText.text = getString(R.string.menu_profile)
        binding.menuList.topLeftImage.setOnClickListener(this)
        binding.menuList.topRightImage.setOnClickListener(this)
        binding.menuList.bottomLeftImage.setOnClickListener(this)
        binding.bottomMain.profileButton.setOnClickListener(this)
        binding.bottomMain.logoButton.setOnClickListener(this)
        AppUiHelper.setIconTint(binding.menuList.topLeftImage, "e_post", this)
        AppUiHelper.showWithAnimation(binding.contentForAnimation, this)
        // The delete icon is shown only when the caller passes key_show_delete as true; a missing
        // extra or false keeps it hidden.
        var visible: Int = View.GONE
        if (intent.hasExtra("key_show_delete")) {
            if (intent.extras?.getBoolean("key_show_delete") == true) {
                visible = View.VISIBLE
            }
        }
        binding.menuList.bottomLeftImage.visibility = visible
        setupAhvInput()
    }

    private fun setupAhvInput() {
        binding.ahvNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Any edit hides the inline error marker that submitAhvNumber shows for invalid
                // input, and shows the last error bar again if one exists.
                binding.ahvNumberView.visibility = View.GONE
                if (actionPopUp != null) {
                    actionPopUp!!.show(binding.errorBottom)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.ahvNumberInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(
                v,
                actionId,
                event
            )
        }
        // Example: a stored "756.1234.5678.97" becomes "7561234567897" once the dots are removed,
        // then "1234567897" after the first three characters are cut. Any exception during this
        // prefill is swallowed and the field is left unchanged.
        if ((profileData != null) && !profileData!!.ahvNumber.isNullOrEmpty()) {
            try {

                var ahvValue = StringBuilder()

                // Show the stored number without dots and without the leading "756" prefix
                profileData?.ahvNumber?.let {
                    ahvValue.append(it.replace(".", ""))

                }
                if (ahvValue.startsWith("756")) {
                    ahvValue.delete(0, 3)
                }
                binding.ahvNumberInput.setText(ahvValue.toString())
            } catch (_: Exception) {
            }
        }
    }

    private fun setTitleText() {
        binding.bottomMain.profileButton.setText(getProfileName())
    }

    /**
     * Clicks are matched by view identity. The profile button goes home, the logo opens the
     * navigation screen, the top-left icon runs backPressListener if it is set, the top-right icon
     * submits, and the bottom-left icon opens the delete sheet.
     */
    override fun onClick(v: View?) {
        if (v === binding.bottomMain.profileButton) {
            navigateToHome()
        } else if (v === binding.bottomMain.logoButton) {
            navigateToNavigationScreenCommon()
        } else if (v === binding.menuList.topLeftImage) {
            backPressListener?.handleOnBackPressed()
        } else if (v === binding.menuList.topRightImage) {
            submitAhvNumber()
        } else if (v === binding.menuList.bottomLeftImage) {
            showAhvBottomSheet()
        }
    }

    private fun showAhvBottomSheet() {
        // Clearing is sent as a REPLACE of /ahvNumber with an empty string. Only onDelete triggers
        // it; onOptionSelected does nothing.
        extrasProfileAHVTAXBottomSheetFragment = DeleteConfirmSheet("ahv_option", "e_post", true)
        extrasProfileAHVTAXBottomSheetFragment!!.setActionListener(object : DeleteConfirmSheet.DeleteListener {
            override fun onDelete(strAction: String) {
                var profilePatchRequestDataList: ArrayList<UserProfilePatchRequestData> =
                    ArrayList()
                profilePatchRequestDataList.add(
                    UserProfilePatchRequestData(
                        "REPLACE",
                        "/ahvNumber",
                        ""
                    )
                )
                viewModel.updateUserProfileWithPatchApi(profilePatchRequestDataList)

            }

            override fun onOptionSelected(strAction: String) {
            }

        })
        extrasProfileAHVTAXBottomSheetFragment!!.show(
            supportFragmentManager, "extrasProfileAHVTAXBottomSheetFragment"
        )
    }

    /**
     * Empty input is not rejected and goes out as an empty replace, the same as clearing.
     * Non-empty trimmed text must pass AppUiHelper.isValidDossierNumber; otherwise an UndoBar is
     * built, the inline marker is shown and nothing is sent.
     */
    private fun submitAhvNumber() {
        binding.ahvNumberInput.clearFocus()
        if (binding.ahvNumberInput.getText().toString().trim().length > 0 && !AppUiHelper.isValidDossierNumber(
                binding.ahvNumberInput.getText()
                    .toString().trim()
            )
        ) {
            actionPopUp = UndoBar(
                this,
                "ERROR",
                binding.errorBottom,
                message = getString(R.string.msg_pleas_enter_valid_ahv_number)
            )
            binding.ahvNumberView.visibility = View.VISIBLE
        } else {
            var profilePatchRequestDataList: ArrayList<UserProfilePatchRequestData> = ArrayList()
            // Sent trimmed, exactly as typed, without restoring the "756" prefix or the dots
            // removed at prefill.
            val ahvNumber = binding.ahvNumberInput.getText().toString().trim()
            profilePatchRequestDataList.add(
                UserProfilePatchRequestData(
                    "REPLACE",
                    "/ahvNumber",
                    ahvNumber
                )
            )
            viewModel.updateUserProfileWithPatchApi(profilePatchRequestDataList)
        }
    }

    /**
     * Search, Done, or an Enter key-down from a hardware key each submit the number and consume
     * the event; other actions return false so the editor keeps its default handling.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            LibUtilities.showKeyboard(this)
            submitAhvNumber()
            return true
        }
        return false
    }
}
