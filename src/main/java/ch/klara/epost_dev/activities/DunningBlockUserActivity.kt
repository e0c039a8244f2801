/*
 * Shows a blocking screen when the account has an open dunning case: it sets
 * BaseActivity.isDunningBlocked, fills the message texts from AppState.dunningLevel and logs the
 * screen view once per AppState.seenIds. The stored login token, e-mail and tenant id must be
 * present or onCreate throws. After the observers are attached, reloadUserData fills
 * givenUserAccessList. If more than one account is listed, a button opens UserAccessSheet. Picking
 * an account calls changeUserLogin, and a success message closes this screen and goes home.
 */
package ch.klara.epost_dev.activities

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import ch.klara.epost.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.valrelin.data.model.GivenUserAccessList
import app.databinding.DunningBlockUserBinding
import app.dialogs.UserAccessSheet
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import app.security.AppUiHelper
import archive.viewmodel.UserProfileMgmtViewModel

class DunningBlockUserActivity: BaseActivity() {

    private val binding: DunningBlockUserBinding by lazy {
        DunningBlockUserBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var userToken: String
    private lateinit var userName: String
    private lateinit var tenantId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The flag lives on the BaseActivity companion, so it is shared by every activity and is
        // set before any content loads.
        BaseActivity.isDunningBlocked = true
        Glide.with(this)
            .load(R.drawable.image_full)
            .into(binding.fullPicImage)
        // Log the screen view only the first time this block is shown
        if (!AppState.seenIds.contains(3)) {
            logScreenView("PAYMENT_SCANNING_SERVICE_OVER_20_DAYS")
            // The id is added only after logging, so later instances skip the log while
            // AppState.seenIds still holds it.
            AppState.seenIds.add(3)
        }

        // The !! assertions throw NullPointerException if any of these preferences is missing, so
        // this screen needs a stored session.
        userToken = SecurePreferences2.loginToken!!
        userName = SecurePreferences2.userEmail!!
        tenantId = SecurePreferences2.tenantId!!

        // The view model must exist before observers attach, and observers must attach before
        // reloadUserData so its first emissions reach them.
        initViewModel()
        observeViewModel()
        bindDunningDetails()
        viewModel.reloadUserData()
    }

    private fun initViewModel() {
        viewModel = UserProfileMgmtViewModel(
            application,
            NetworkHelper(this),
            KlaraRepository(ApiClient.createApiCalls(), "https://app.service.example/")
        )
    }

    private fun setupContactButton() {
        // Each qualifying emission of givenUserAccessList runs this again, which replaces the
        // click listener rather than stacking a second one.
        AppUiHelper.setBackgroundForApp(binding.changeAccountButton, "e_post", this)
        AppUiHelper.setTextColorAccent(binding.changeAccountButton, "e_post", this)
        binding.changeAccountButton.text = ctrGoBack()
        binding.changeAccountButton.visibility = View.VISIBLE
        binding.changeAccountButton.setOnClickListener {
            // The list is read at click time, and !! throws if it is null; the button only becomes
            // visible after a list was delivered.
            val userAccessList = viewModel.givenUserAccessList.value
            showUserAccessSheet(
                "e_post",
                userAccessList!!
            )
        }
    }

    private fun showUserAccessSheet(
        headerLogo: String,
        givenUserAccessLists: List<GivenUserAccessList>,
        currentTid: String = ""
    ) {
        val sheet = UserAccessSheet(headerLogo, givenUserAccessLists, currentTid)
        sheet.setListener(object : UserAccessSheet.Listener {
            override fun onItemSelected(itemData: GivenUserAccessList) {
                // The switch result is not returned here; it arrives as the
                // "change_user_login_success" toastMessage handled in observeViewModel.
                viewModel.changeUserLogin(itemData)
            }

            override fun onCancelClick() {
                sheet.dismiss()
            }
        })
        sheet.show(supportFragmentManager, "openUserAccessBottomSheet")
    }

    private fun bindDunningDetails() {
        // When AppState.dunningLevel is null, all three texts keep their layout defaults and no
        // underline is added.
        val dunningDetails = AppState.dunningLevel
        dunningDetails?.let {
            binding.infoTitleText.text =
                getString(R.string.your_account_is_blocked, it.dunningLevel)
            binding.infoMessageText.text =
                getString(R.string.few_days_ago_we_asked_you_to_pay, it.amount)
            binding.infoMessage2Text.text =
                getString(R.string.if_you_do_not_pay_your_outstanding_invoice)
            // OR-ing keeps the existing paint flags and adds only the underline.
            binding.infoMessage2Text.paintFlags =
                binding.infoMessage2Text.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun observeViewModel() {
        viewModel.title.observe(this) { renderToolbarTitle(it) }
        viewModel.pageCount.observe(this) { renderPageCount(it) }
        viewModel.loading.observe(this) {
            if (it) showLoader() else hideLoader()
        }

        viewModel.givenUserAccessList.observe(this) { data ->
            if (data.size > 1) {
                // Example: with no admin data, currentUser is "", which differs from a stored
                // tenant id such as "42", so the button is shown; with admin data whose
                // userAccessTenantId equals the stored tenant id, it stays hidden.
                val currentUser: String? =
                    if (SecurePreferences2.adminUserData.isNullOrEmpty()) {
                        ""
                    } else {
                        val adminUserProfile =
                            Gson().fromJson(
                                SecurePreferences2.adminUserData,
                                GivenUserAccessList::class.java
                            )
                        "${adminUserProfile.userAccessTenantId}"
                    }
                if (currentUser != SecurePreferences2.tenantId) {
                    setupContactButton()
                }
            }
        }

        viewModel.toastMessage.observe(this) {
            if (it == "no-internet-connection") {
                showNoInternetConnection()
            } else if (it == "change_user_login_success") {
                // Finishing first removes the block screen from the back stack before home opens.
                finish()
                navigateToHome(false)
            }
        }
    }

}
