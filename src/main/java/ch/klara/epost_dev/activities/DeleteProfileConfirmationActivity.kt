/*
 * Confirmation screen for deleting the user's profile. Tapping the delete button first runs the
 * FCM token step, then one second later asks the view model to delete the profile. The view
 * model's LiveData streams drive the error bars, the loader and navigation. A 2FA message opens
 * phone verification through an activity-result launcher, and either an OK result from it or a
 * success message reaches navigateToSuccess. That method stores the deletion feedback in Firebase
 * Realtime Database, clears SecurePreferences2 and opens the status screen.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import app.database.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.valrelin.data.model.DeleteAccountFeedback
import app.databinding.DeleteProfileConfirmationBinding
import app.state.AppLogger
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as UserProfileRepository
import app.security.AppUiHelper
import archive.viewmodel.UserProfileMgmtViewModel
import app.history.UndoBar

class DeleteProfileConfirmationActivity : BaseActivity(), View.OnClickListener {

    private val binding by lazy {
        DeleteProfileConfirmationBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Any result other than RESULT_OK leaves the user on this screen.
     */
    private val verifyPhoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    {
        if (it.resultCode == RESULT_OK) {
            navigateToSuccess()
        }
    }

    /**
     * Assigned only in setupViewModel, so anything that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel : UserProfileMgmtViewModel
    private  lateinit var auth : FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // auth must be set before any click can reach saveDeletionFeedback or the sign-in helpers.
        auth = FirebaseAuth.getInstance()
        setBackPressedHandler {
            finish()
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }

        setupClickListeners()

        // setupViewModel must come before observeViewModel, because observing reads the lateinit
        // viewModel.
        setupViewModel()
        observeViewModel()
    }

    /**
     * Completion of createUserWithEmailAndPassword. On success it signs in through
     * registerFallbackUser, whose result comes back to onDeleteAccountComplete.
     */
    private fun onAuthRegisterComplete(task: Task<*>) {
        if(task.isSuccessful) {
            registerFallbackUser()
            AppLogger.log(this,"Registration successful!")
        } else {
            AppLogger.log(this,"Registration failed! Please try again later")
        }
    }

    /**
     * Completion of the sign-in. On failure it tries to create the account through
     * registerDefaultUser, which on success signs in again.
     */
    private fun onDeleteAccountComplete(task : Task<*>) {
        if(task.isSuccessful) {
            AppLogger.log(this,"Registration successful!")
        } else {
            registerDefaultUser()
            AppLogger.log(this,"Registration failed! Please try again later")
        }
    }

    /**
     * The order matters: saveDeletionFeedback reads the tenant id, reason and comment from
     * SecurePreferences2. Running clearAll first would store those values after they had been
     * wiped.
     */
    private fun navigateToSuccess()
    {
        // Save the deletion feedback related values in database
        saveDeletionFeedback()

        // Removing all the secure stored preferences
        SecurePreferences2.clearAll()

        // Navigate to DeleteProfileAPIStatusActivity
        val intent = Intent(this, DeleteProfileAPIStatusActivity::class.java)
        intent.putExtra("key_action_flag", "tag_success")
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Started for a result so that an OK from verification returns to verifyPhoneLauncher and
     * continues to navigateToSuccess.
     */
    private fun navigateToVerifyPhone() {
        val intent = Intent(this, VerifyPhoneActivity::class.java)
        intent.putExtra(
            "key_action_flag", "tag_delete_account_2fa_verify"
        )
        verifyPhoneLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * All four streams are observed with this activity as the lifecycle owner. pageCount is
     * treated as a string resource id, and toastMessage carries navigation signals rather than
     * toast text.
     */
    private fun observeViewModel() {
        viewModel.title.observe(this) { title ->
            showErrorMessage(title)
        }

        viewModel.pageCount.observe(this) { pageCount ->
            showErrorResource(pageCount)
        }

        viewModel.loading.observe(this) { isLoading ->
            onLoadingChanged(isLoading)
        }

        viewModel.toastMessage.observe(this) { message ->
            onNavigationEvent(message)
        }
    }

    /**
     * Constructing the UndoBar on errorBottomLayout is the whole call, and no reference to it is
     * kept.
     */
    private fun showErrorMessage(message: String) {
        UndoBar(
            this, "ERROR", binding.errorBottomLayout, message = message
        )
    }

    /**
     * resId must name a string resource, or getString throws Resources.NotFoundException.
     */
    private fun showErrorResource(resId: Int) {
        UndoBar(
            this, "ERROR", binding.errorBottomLayout, message = getString(resId)
        )
    }

    private  fun onLoadingChanged(isLoading: Boolean) {
        if(isLoading) showLoader() else hideLoader()
    }

    /**
     * Null or unknown messages match no branch and are ignored. For example, "navigate_to_2fa_otp"
     * opens verification, and its OK result ends in the same navigateToSuccess as
     * "delete_user_account_success".
     */
    private fun onNavigationEvent(message: String?) {
        when (message) {
            "no-internet-connection" -> showNoInternetDialog()
            "navigate_to_2fa_otp" -> navigateToVerifyPhone()
            "delete_user_account_success" -> navigateToSuccess()
        }
    }

    /**
     * Asks the view model to delete the profile. This screen learns the outcome only through the
     * LiveData observed in observeViewModel.
     */
    private fun resetViewModelState() {
        viewModel.deleteUserProfile()
    }

    /**
     * Feedback is written only when auth.currentUser is non-null. Otherwise nothing is stored and
     * registerFallbackUser runs instead.
     */
    private fun saveDeletionFeedback()
    {
        val database = Firebase.database
        val user: DeleteAccountFeedback =
            DeleteAccountFeedback(SecurePreferences2.getTenantId(), SecurePreferences2.getFeedbackSelection(), SecurePreferences2.getFeedbackComment())

        val currentUser = auth.currentUser
        if (currentUser != null) {
            // Add a new document with a generated ID
            database.getReference("delete_account_feedback").push().setValue(user)
        }
        else registerFallbackUser()
    }

    /**
     * The five views share this activity as their listener, and onClick tells them apart by
     * identity.
     */
    private fun setupClickListeners() {
        binding.layoutBottomMain.profileButton.text = getAppName()
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutMenuList.topLeftImage.setOnClickListener(this)
        AppUiHelper.setIconTint(binding.layoutMenuList.topLeftImage, "e_post", this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnDeleteEverywhere.setOnClickListener(this)
    }

    /**
     * The view model is constructed directly, not through a ViewModelProvider. A new instance is
     * made on each onCreate and is not kept across configuration changes.
     */
    private fun setupViewModel()
    {
        val application = requireNotNull(this).application
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        val deleteProfileMgmtRepository = UserProfileRepository(apiCalls,"https://app.backend.example/")

        viewModel = UserProfileMgmtViewModel(application, networkHelper, deleteProfileMgmtRepository)
    }

    /**
     * Signs in with fixed credentials, and the result goes to onDeleteAccountComplete.
     */
    private fun registerFallbackUser() {
        val email = "test.account@example.com"
        val password = "YOUR_PASSWORD"

        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener { task ->
            onDeleteAccountComplete(task)
        }
    }

    private fun registerDefaultUser()
    {
        val email = "test.account@example.com"
        val password = "YOUR_PASSWORD"

        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener { task ->
            onAuthRegisterComplete(task)
        }
    }


    /**
     * The three !! reads throw NullPointerException if any stored value is null. An empty FCM id
     * is first fetched asynchronously and stored, and only then is revokeFcmToken called. A
     * non-empty id is revoked at once. Revocation happens only when both the email and the login
     * token are non-empty, and the login token is sent as "Bearer <token>".
     */
    private fun registerFcmToken() {
        var fcmToken = SecurePreferences.getFcmId()!!
        val userEmailId = SecurePreferences2.getUserEmail()!!
        val loginToken = SecurePreferences2.getLoginToken()!!

        if(fcmToken.isEmpty()) FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if(task.isSuccessful) {
                fcmToken = task.result.toString()
                SecurePreferences.setFcmToken(fcmToken)
                // After logged in successfully
                if(userEmailId.isNotEmpty() && loginToken.isNotEmpty()) viewModel.revokeFcmToken(
                    "Bearer $loginToken", userEmailId, "epost", fcmToken, 12.0
                )
            }
        } else {
            // After logged in successfully
            if(userEmailId.isNotEmpty() && loginToken.isNotEmpty()) viewModel.revokeFcmToken(
                "Bearer $loginToken", userEmailId, "epost", fcmToken, 12.0
            )
        }
    }

    override fun onClick(v: View?) {
        when(v) {
            binding.layoutMenuList.topLeftImage -> {
                onBackPressedDispatcher?.onBackPressed()
            }
            binding.layoutBottomMain.profileButton -> {
                // RESULT_OK is what the feedback form's confirmLauncher receives when this screen
                // closes this way.
                setResult(RESULT_OK)
                finishAfterTransition()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
            binding.layoutBottomMain.logoButton -> {
                navigateToHome()
            }
            binding.btnCancel -> {
                navigateToHome(false)
            }
            binding.btnDeleteEverywhere -> {
                // Register the fcm token after logged in successfully
                registerFcmToken()
                // The delete runs on the main thread 1000 ms later. It does not wait for the
                // asynchronous token fetch in registerFcmToken, so the two can finish in either
                // order.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // Call the delete user profile method
                    resetViewModelState()
                }, 1000)
            }

        }
    }
}
