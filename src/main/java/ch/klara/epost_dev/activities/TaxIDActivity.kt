/*
 * Screen for entering, saving or clearing the tax ID on a user profile. onCreate turns a JSON
 * profile from the intent into the input's starting text, then builds the view model and
 * subscribes to its LiveData. Saving sends one REPLACE patch on /taxId with the trimmed input, and
 * the delete sheet sends the same patch with an empty value. The screen finishes with RESULT_OK
 * only when toastMessage reports success. Blank input instead raises an error banner, which the
 * next edit or the close icon hides.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData
import app.databinding.TaxIdActivityBinding
import app.dialogs.DeleteConfirmSheet
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.state.AppState
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.UserProfileMgmtViewModel

class TaxIDActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: TaxIdActivityBinding
    /**
     * Filled from the intent extra in onCreate; setupViews reads it with !!, so callers are
     * expected to always pass that extra.
     */
    private var profileData: UserProfileData? = null
    private lateinit var viewModel: UserProfileMgmtViewModel

    private lateinit var userIdentifier: String
    /**
     * A new sheet is built on every showDeleteSheet call, so this only ever holds the most
     * recently shown one.
     */
    private lateinit var extrasProfileAHVTAXBottomSheetFragment: DeleteConfirmSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaxIdActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back finishes with the same fade transition used after a successful save.
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // The extra carries UserProfileData serialized as a JSON string, which Gson maps back into
        // the model.
        if(intent.hasExtra("user_profile_extra_intent_data")) {
            val extras = intent.extras
            val user_profile_data = extras?.getString("user_profile_extra_intent_data")
            val gson = Gson()
            profileData = gson.fromJson(user_profile_data!!, UserProfileData::class.java)
        }

        userIdentifier = SecurePreferences2.getTenantId()!!
        setupViews()
        // initViewModel has to run before observeViewModel, which dereferences the lateinit
        // viewModel.
        initViewModel()
        observeViewModel()
        // When nothing holds focus yet, the tax ID field is focused so the keyboard opens on it.
        var focusedView = currentFocus
        if(focusedView != null) {
            LibUtilities.showKeyboardFor(focusedView)
        } else {
            binding.etTaxId.requestFocus()
            LibUtilities.showKeyboardFor(binding.etTaxId)
        }
    }

    /**
     * Confirming deletion does not remove the field; it patches /taxId to an empty string, and the
     * result arrives through the same toastMessage observer as a normal save.
     */
    private fun showDeleteSheet() {
        extrasProfileAHVTAXBottomSheetFragment = DeleteConfirmSheet("tax_id_option", "e_post", true)
        extrasProfileAHVTAXBottomSheetFragment.setActionListener(object : DeleteConfirmSheet.DeleteListener {
            override fun onDelete(strAction: String) {
                val requestList = ArrayList<UserProfilePatchRequestData>()
                requestList.add(UserProfilePatchRequestData("REPLACE", "/taxId", ""))
                viewModel.updateUserProfileWithPatchApi(requestList)
            }
            override fun onOptionSelected(strAction: String) {}
        })
        extrasProfileAHVTAXBottomSheetFragment.show(supportFragmentManager, "extrasProfileAHVTAXBottomSheetFragment")
    }

    private fun setupViews() {
        binding.layoutBottomMain.labelText.text = getString(R.string.menu_profile)
        binding.layoutMenuList.topLeftImage.setOnClickListener(this)
        binding.layoutMenuList.topRightImage.setOnClickListener(this)
        binding.layoutMenuList.bottomLeftImage.setOnClickListener(this)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.ivCloseErrorDialog.setOnClickListener(this)

        val strTopicColor = "e_post"
        AppUiHelper.setIconTint(binding.layoutMenuList.topLeftImage, strTopicColor, this)
        AppUiHelper.showWithAnimation(binding.llContentForAnimation, this)

        addTextWatcher()
        setupEditorAction()
        // The field is prefilled only when the stored value is non-empty; a null or "" tax ID
        // leaves it blank.
        if (!(profileData!!.taxId).isNullOrEmpty()) {
            binding.etTaxId.setText(profileData!!.taxId)
            // ✅ Set cursor at end of text
            binding.etTaxId.setSelection(binding.etTaxId.length())
        }

        // The delete icon appears only when the caller passes key_show_delete as true; a missing
        // key or false hides it.
        if (intent.hasExtra("key_show_delete") && intent.extras!!.getBoolean("key_show_delete")) {
            binding.layoutMenuList.bottomLeftImage.visibility = View.VISIBLE
        } else {
            binding.layoutMenuList.bottomLeftImage.visibility = View.GONE
        }
    }

    private fun initViewModel() {
        // The view model is created directly rather than through a provider, so a new instance
        // with its own repository is built on each onCreate.
        viewModel = UserProfileMgmtViewModel(application, NetworkHelper(this), ApiRepository(ApiClient.createApiCalls(), "https://app.example/"))
    }

    private fun observeViewModel() {
        viewModel.title.observe(this) { title ->
            showMessage(title)
        }
        // Values from pageCount are used as string resource IDs and resolved before display.
        viewModel.pageCount.observe(this) { count ->
            showMessage(getString(count))
        }
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showLoader() else hideLoader()
        }
        // toastMessage acts as a status code: success sets AppState.premium, returns RESULT_OK and
        // closes; "no-internet-connection" opens a dialog; any other value is ignored here.
        viewModel.toastMessage.observe(this) { msg ->
            if(msg == "update_user_profile_success") {
                AppState.premium = true
                setResult(RESULT_OK)
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            } else if(msg == "no-internet-connection") {
                showNoInternetDialog()
            }
        }
    }

    /**
     * Clicks are routed by comparing the view against each bound view that setupViews registered.
     */
    override fun onClick(view: View?) {
        if (view == binding.layoutBottomMain.profileButton) {
            navigateToUserMenuScreenCommon()
        } else if (view == binding.layoutBottomMain.logoButton) {
            navigateToNavigationScreenCommon()
        } else if (view == binding.layoutMenuList.topLeftImage) {
            onBackPressedDispatcher?.onBackPressed()
        } else if (view == binding.layoutMenuList.topRightImage) {
            submitTaxId()
        } else if (view == binding.ivCloseErrorDialog) {
            // The close icon slides the banner down, hides both the banner and viewTaxId, then
            // toggles the keyboard.
            val slideDown = AnimationUtils.loadAnimation(this, R.anim.anim_undo_down)
            binding.rlErrorDialog.startAnimation(slideDown)
            binding.rlErrorDialog.visibility = View.GONE
            binding.viewTaxId.visibility = View.GONE
            LibUtilities.toggleKeyboard(this)
        } else if(view == binding.layoutMenuList.bottomLeftImage) {
            showDeleteSheet()
        }
    }

    private fun showUserName() {
        binding.layoutBottomMain.profileButton.text = getProfileName()
    }

    override fun onResume() {
        super.onResume()
        showUserName()
    }

    override fun onPause() {
        super.onPause()
        // Hiding the keyboard on pause keeps it from staying up over the next screen.
        LibUtilities.hideKeyboard(this, binding.etTaxId)
    }

    private fun addTextWatcher() {
        binding.etTaxId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit dismisses a visible error banner at once, clearing its animation before
                // hiding it.
                if (binding.rlErrorDialog.getVisibility() == View.VISIBLE) {
                    binding.rlErrorDialog.animation = null
                    binding.rlErrorDialog.visibility = View.GONE
                    binding.viewTaxId.visibility = View.GONE
                }
                // The save icon shows only while text is present; deleting the last character
                // hides it. Whitespace-only text still shows it, and submitTaxId then rejects it
                // after trimming.
                if (s!!.isNotEmpty()) {
                    binding.layoutMenuList.topRightImage.visibility = View.VISIBLE
                } else {
                    binding.layoutMenuList.topRightImage.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupEditorAction() {
        // Search, Done or a hardware Enter key-down all submit; returning true consumes the event,
        // so the default action does not run.
        binding.etTaxId.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                submitTaxId()
                true
            } else {
                false
            }
        }
    }

    private fun submitTaxId() {
        LibUtilities.hideKeyboard(this, binding.etTaxId)
        // Trimming makes "   " count as empty; for "  AB12 " the value sent is "AB12".
        if ((binding.etTaxId.text.toString()).trim().isEmpty()) {
            // Empty input: show the error banner after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                binding.rlErrorDialog.visibility = View.VISIBLE
                LibUtilities.animateView(this, binding.rlErrorDialog, R.anim.anim_undo_up, 0.1, 8.0)
                binding.rlErrorDialog.visibility = View.VISIBLE
                binding.viewTaxId.visibility = View.VISIBLE
            }, 500)
            return
        }

        val requestDataList = ArrayList<UserProfilePatchRequestData>()
        val std = (binding.etTaxId.text.toString()).trim()
        requestDataList.add(UserProfilePatchRequestData("REPLACE", "/taxId", std))
        viewModel.updateUserProfileWithPatchApi(requestDataList)
    }

    /**
     * Each touch first goes to the helper along with the focused view, then normal dispatch runs
     * and its result is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        currentFocus?.let { AppUiHelper.dispatchTouchForKeyboard(this, ev, it) }
        return super.dispatchTouchEvent(ev)
    }
}
