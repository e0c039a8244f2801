/*
 * Runs a profile-deletion screen that first checks whether the user still has scanning-widget
 * subscriptions, then shows one of three states. onCreate wires the buttons, the list and a view
 * model built here, hides the main layout and asks the view model to reload user data. The
 * scanningWidgetDetails observer then calls updateSubscriptionList, which reveals the layout and
 * picks normal deletion, running-subscription or waiting-subscription content. Each state method
 * rewrites the same shared views and replaces their click listeners, so the state that ran last
 * decides what the buttons do.
 */
package ch.klara.epost_dev.activities

import app.adapters.ScanningWidgetAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import com.valrelin.data.model.ScanningWidgetDetailData
import com.valrelin.networkServices.ApiCalls
import app.databinding.SubscriptionDeletionBinding
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository as ApiRepository
import app.history.UndoBar
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.UserProfileMgmtViewModel

class SubscriptionAndDeletionActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: SubscriptionDeletionBinding

    /**
     * Starts empty and is set only by updateSubscriptionList, to one of the three flow names
     * below, each time a list arrives.
     */
    private var currentFlow = ""

    private val normalFlow = "normal_flow"
    private val subscriptionListFlow = "subscription_list_flow"
    private val subscriptionWaitingFlow = "subscription_waiting_flow"
    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var scanningWidgetSubscriptionListAdapter: ScanningWidgetAdapter
    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires. A RESULT_OK from the scanning web view triggers a
     * reload, and the observer may then switch the shown state.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // viewModel is lateinit but is assigned in onCreate, and this callback can only
                // follow a launch from openScanningService, so it is set by then.
                viewModel.reloadUserData()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionDeletionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Finishes with the fade animation. The menu icon and the waiting-state cancel button also
        // reach this handler through backPressListener.
        setBackPressedHandler {
            finish()
            overridePendingTransition(
                R.anim.fade_in_splash,
                R.anim.fade_out_splash
            )
        }
        setupButtons()
        setupRecyclerView()
        // initViewModel must run before observeViewModel and reloadUserData, because both read the
        // lateinit viewModel and would throw if it were still unassigned.
        initViewModel()
        observeViewModel()
        // Kept hidden until the first list arrives, so no half-configured state is shown while
        // data loads.
        binding.mainLayout.visibility = View.GONE
        viewModel.reloadUserData()
    }

    private fun setupButtons() {
        // All three views set up here send their clicks to onClick, which tells them apart by
        // identity.
        binding.bottomLayout.profileButton.text = getProfileName()
        binding.bottomLayout.profileButton.setOnClickListener(this)
        binding.bottomLayout.logoButton.setOnClickListener(this)
        binding.menuListLayout.topLeftImage.setOnClickListener(this)
        AppUiHelper.setIconTint(binding.menuListLayout.topLeftImage, "e_post", this)
    }

    private fun setupRecyclerView() {
        binding.subscriptionList.layoutManager = LinearLayoutManager(this)
        scanningWidgetSubscriptionListAdapter = ScanningWidgetAdapter(this)
        binding.subscriptionList.adapter = scanningWidgetSubscriptionListAdapter
    }

    /**
     * Goes through the launcher rather than startActivity so that the result comes back and can
     * trigger a reload.
     */
    private fun openScanningService() {
        val intent = Intent(this, ScanningServiceWebViewActivity::class.java)
        activityResultLauncher.launch(intent)
        overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
    }

    private fun observeViewModel() {
        // The title and pageCount observers both show an error bar. The title carries the message
        // text itself, while pageCount carries a string resource id that getString resolves.
        viewModel.title.observe(this) {
            UndoBar(this, "ERROR", binding.errorBottomLayout, message = it)
        }

        viewModel.pageCount.observe(this) {
            val string = getString(it)
            UndoBar(this, "ERROR", binding.errorBottomLayout, message = string)
        }

        viewModel.loading.observe(this) {
            if (it) showLoader()
            else hideLoader()
        }

        viewModel.scanningWidgetDetails.observe(this) {
            updateSubscriptionList(it)
        }

        // Only the exact "no-internet-connection" value opens the dialog. Any other message is
        // ignored.
        viewModel.toastMessage.observe(this) {
            if ("no-internet-connection" == it) {
                showNoInternetDialog()
            }
        }
    }

    /**
     * Used when there are no subscriptions. The subscription list is hidden, and continue opens
     * the feedback form without finishing this activity.
     */
    private fun showNormalDeletionState() {
        binding.logoImage.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_wait_delete_profile
            )
        )
        binding.titleText.text = getString(R.string.lbl_norm_delete_profile_title)
        binding.descText.text = getString(R.string.lbl_norm_delete_profile_desc)
        binding.beWareText.visibility = View.VISIBLE
        binding.learnMoreText.text = getString(R.string.lbl_norm_delete_profile_learn_more)

        binding.scanningServiceText.visibility = View.GONE
        binding.subscriptionList.visibility = View.GONE

        binding.goToButton.visibility = View.VISIBLE
        binding.goToButton.text = getString(R.string.lbl_continue)
        binding.informationLayout.setOnClickListener {
            LibUtilities.openUrl(this, getString(R.string.uri_how_can_i_download_documents))
        }
        binding.goToButton.setOnClickListener {
            val intent = Intent(this, DeletionFeedbackFormActivity::class.java)
            startActivity(intent)
            overridePendingTransition(
                R.anim.fade_in_splash,
                R.anim.fade_out_splash
            )
        }

        binding.cancelButton.setOnClickListener {
            navigateToHome(false)
        }
    }

    /**
     * The scanning-service label gets its text here but stays GONE. The go-to button opens the
     * scanning service through the result launcher.
     */
    private fun showSubscriptionRunningState() {
        binding.logoImage.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_subscription_delete_profile
            )
        )
        binding.titleText.text = getString(R.string.lbl_you_have_running_subscription)
        binding.descText.text = getString(R.string.lbl_subscription_active_desc)
        binding.beWareText.visibility = View.GONE
        binding.learnMoreText.text = getString(R.string.lbl_learn_more_about_this)
        binding.scanningServiceText.text = getString(R.string.lbl_scanning_service)
        binding.scanningServiceText.visibility = View.GONE
        binding.subscriptionList.visibility = View.VISIBLE

        binding.goToButton.visibility = View.VISIBLE
        binding.goToButton.text = getString(R.string.lbl_go_to_widget_store)
        binding.goToButton.setOnClickListener {
            openScanningService()
        }

        binding.informationLayout.setOnClickListener {
            LibUtilities.openUrl(this, getString(R.string.uri_learn_more_subscription))
        }
        binding.cancelButton.setOnClickListener {
            navigateToHome(false)
        }
    }

    /**
     * Used when no subscription is running. The go-to button is hidden, and this is the only state
     * that relabels the cancel button.
     */
    private fun showWaitingSubscriptionState() {
        binding.logoImage.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_subscription_delete_profile
            )
        )
        binding.titleText.text = getString(R.string.lbl_you_have_running_subscription)
        binding.descText.text = getString(R.string.lbl_subscription_waiting_desc)
        binding.beWareText.visibility = View.GONE
        binding.learnMoreText.text = getString(R.string.lbl_learn_more_about_this)
        binding.scanningServiceText.visibility = View.GONE
        binding.scanningServiceText.text = getString(R.string.lbl_scanning_service)
        binding.subscriptionList.visibility = View.VISIBLE

        binding.goToButton.visibility = View.GONE
        binding.cancelButton.text = getString(R.string.lbl_go_back)

        binding.informationLayout.setOnClickListener {
            LibUtilities.openUrl(this, getString(R.string.uri_learn_more_subscription))
        }

        binding.cancelButton.setOnClickListener {
            // Here cancel runs the registered back handler, the same path as the menu icon,
            // instead of navigateToHome(false) as in the other states.
            backPressListener?.handleOnBackPressed()
        }
    }

    private fun initViewModel() {
        val application = this.application
        val network = NetworkHelper(this)
        val apiCall: ApiCalls = ApiClient.createApiCalls()
        // The repository is built with a fixed base URL, and the view model is created directly
        // rather than through a provider.
        val repository = ApiRepository(apiCall, "https://app.service.example/")
        viewModel = UserProfileMgmtViewModel(application, network, repository)
    }

    /**
     * An empty list selects the normal state and returns before the adapter is cleared, so old
     * items can remain in the hidden list. For example, three items with one running give
     * runningCount 1: the running state is shown and the adapter holds that one item. Three items
     * with none running give the waiting state, and the adapter holds all three.
     */
    private fun updateSubscriptionList(list: List<ScanningWidgetDetailData>) {

        binding.mainLayout.visibility = View.VISIBLE

        if (list.isEmpty()) {
            currentFlow = normalFlow
            showNormalDeletionState()
            return
        }

        val runningCount = list.count { it.running }
        scanningWidgetSubscriptionListAdapter.clear()

        if (runningCount >= 1) {
            currentFlow = subscriptionListFlow
            showSubscriptionRunningState()
            scanningWidgetSubscriptionListAdapter.addAll(list.filter { it.running })
        } else {
            currentFlow = subscriptionWaitingFlow
            showWaitingSubscriptionState()
            scanningWidgetSubscriptionListAdapter.addAll(list.filter { !it.running })
        }
    }


    /**
     * The views are matched by reference. The profile button reports RESULT_OK to the caller
     * before finishing, and the logo button calls navigateToHome with its default argument.
     */
    override fun onClick(v: View) {
        if (v === binding.menuListLayout.topLeftImage) {
            backPressListener?.handleOnBackPressed()
        } else if (v === binding.bottomLayout.profileButton) {
            setResult(RESULT_OK)
            finishAfterTransition()
            overridePendingTransition(
                R.anim.fade_in_splash,
                R.anim.fade_out_splash
            )
        } else if (v === binding.bottomLayout.logoButton) {
            navigateToHome()
        }
    }
}
