/*
 * Shown when a trusted user's access has lapsed; it reads the stored admin user data to decide
 * what to do next. If nothing is stored, an error bar appears and the screen goes back after five
 * seconds. Otherwise the JSON is parsed into a GivenUserAccessList and a bottom sheet offers to
 * switch login. Confirming the sheet calls the view model, whose success message sets
 * accessChanged, closes the screen and opens the next one. In onCreate, initViewModel must run
 * before observeViewModel and before the sheet can be used, because both need the lateinit
 * viewModel.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.HandleUnauthorizedTrustedUserBinding
import app.dialogs.UserInfoDialog
import app.history.UndoBar
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import archive.viewmodel.UserProfileMgmtViewModel
import com.google.gson.Gson
import com.valrelin.data.model.GivenUserAccessList

class HandleUnauthorizedTrustedUserActivity : BaseActivity(), View.OnClickListener {
    private val binding by lazy {
        HandleUnauthorizedTrustedUserBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Assigned only in the non-empty branch of onCreate, which is also the only place the sheet
     * that dereferences it is shown.
     */
    private var userAccessList:GivenUserAccessList? = null
    /**
     * Set only on a successful login change; the back action reads it to decide whether to open
     * the next screen.
     */
    private var accessChanged = false
    private fun observeViewModel() {
        viewModel.title.observe(this) {
            UndoBar(
                this@HandleUnauthorizedTrustedUserActivity,
                action = "ERROR",
                viewBinding = binding.errorBottomLayout,
                title = it
            )
        }
        // pageCount carries a string resource id, which is resolved with getString before it is
        // shown.
        viewModel.pageCount.observe(this) {
            UndoBar(
                this@HandleUnauthorizedTrustedUserActivity,
                action = "ERROR",
                viewBinding = binding.errorBottomLayout,
                title = this@HandleUnauthorizedTrustedUserActivity.getString(it)
            )
        }
        viewModel.loading.observe(this) {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        // Only two message keys get a response; any other value is ignored here.
        viewModel.toastMessage.observe(this) {
            if (it == "change_user_login_success") {
                accessChanged = true
                finish()
                openScreen(false)
            } else if (it == "no-internet-connection") {
                showNoInternetMessage()
            }
        }
    }

    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        // The repository gets a fixed base URL, and the view model is built directly rather than
        // through a provider.
        val repository = KlaraRepository(apiCalls, "https://app.example/")
        viewModel = UserProfileMgmtViewModel(
            application,
            networkHelper,
            repository
        )
    }

    private fun showUserAccessSheet(fullName: String) {

        val connectUserBottomSheet = UserInfoDialog(
            fullName,
            "e_post"
        )
        // The result of changeUserLogin does not come back here; it arrives through the
        // toastMessage observer.
        connectUserBottomSheet.setItemClickListener(object : UserInfoDialog.ItemClickListener {
            override fun onItemClick() {
                viewModel.changeUserLogin(userAccessList!!)
            }
        })
        connectUserBottomSheet.show(supportFragmentManager, "ShowUserAccessBottomSheetFragment")
    }


    private fun showUserName() {
        binding.layoutBottomMain.profileButton.text = getProfileName()
    }

    private fun setClickListeners() {
        binding.layoutMenuList.topLeftImage.setOnClickListener(this)
        binding.layoutMenuList.topRightImage.setOnClickListener(this)
        binding.layoutMenuList.bottomLeftImage.setOnClickListener(this)
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Views are compared by identity. The top-left image goes through backPressListener with a
        // safe call, so nothing happens if that listener is null.
        if (view == binding.layoutBottomMain.profileButton) {
            navigateToStart()
        } else if (view == binding.layoutBottomMain.logoButton) {
            openScreen()
        } else if (view == binding.layoutMenuList.topLeftImage) {
            backPressListener?.handleOnBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // On back, the next screen is opened only if access was changed; the activity finishes in
        // both cases.
        setOnBackAction {
            if (accessChanged) {
                openScreen(false)
            }
            finish()
        }
        setClickListeners()
        initViewModel()
        observeViewModel()
        val adminUserData = SecurePreferences2.adminUserData
        // Without stored access data the user is told and sent back after a short delay.
        if (adminUserData.isNullOrEmpty()) {
            UndoBar(
                this@HandleUnauthorizedTrustedUserActivity,
                action = "ERROR",
                viewBinding = binding.errorBottomLayout,
                title = "You have no longer access to this user's account"
            )
            // The handler posts to the main looper, so goBack runs on the UI thread 5000 ms (5 s)
            // after the error is shown.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                goBack()
            }, 5000)
        } else {
            userAccessList = Gson().fromJson(
                adminUserData,
                GivenUserAccessList::class.java
            )
            // The display name is the stored first and last name joined with a single space.
            showUserAccessSheet(SecurePreferences2.firstName + " " + SecurePreferences2.lastName)
        }


    }

    /**
     * The profile label is refreshed on every resume, so it stays current when the user comes back
     * to this screen.
     */
    override fun onResume() {
        super.onResume()
        showUserName()
    }



}
