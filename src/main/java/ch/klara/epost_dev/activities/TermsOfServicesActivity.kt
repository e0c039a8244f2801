/*
 * Shows the terms-acceptance screen and records acceptance on the server. It covers two cases: a
 * newly created user who has not accepted the terms, and an existing user who has one or both
 * pending terms. Which case applies is read from two intent flags and from SecurePreferences2 in
 * onCreate, before setupContent builds the matching layout and button handler. The button sends a
 * request through UserProfileMgmtViewModel. observeViewModel waits for the success message, logs
 * the matching tracking events, marks the terms as accepted in SecurePreferences2 and finishes
 * with RESULT_OK.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import app.databinding.TermsOfServicesBinding
import archive.viewmodel.UserProfileMgmtViewModel
import com.valrelin.data.model.UserProfilePatchRequestData
import ch.klara.epost.R

class TermsOfServicesActivity : BaseActivity() {

    private lateinit var binding: TermsOfServicesBinding
    private lateinit var viewModel: UserProfileMgmtViewModel

    /**
     * Both flags are true when that term is already accepted; they stay false (pending) if the
     * intent lacks the extra.
     */
    private var tosAccepted = false
    private var epostTosAccepted = false

    private fun observeViewModel() {
        // pageCount carries a string resource id and title carries ready text; both are shown as
        // errors.
        viewModel.title.observe(this) { showError(it) }
        viewModel.pageCount.observe(this) { showError(getString(it)) }
        viewModel.loading.observe(this) { if (it) showLoading() else hideLoading() }
        // Both success messages end the same way, whether they come from the new-user check or
        // from the profile patch.
        viewModel.toastMessage.observe(this) { event ->
            when (event) {
                "terms_and_conditions_accepted", "update_user_profile_success" -> {
                    val tracker = SecurePreferences2

                    // This must match the condition in setupContent, so the events logged fit the
                    // form that was shown.
                    if (tracker.isNewUserCreated && !tosAccepted) {
                        AppState.setTabletLayout(true)
                        if(tracker.isKlp){
                            trackEvent("REGISTRATION_KLP_ACCEPT_TOS")
                            trackKlpEvent("REGISTRATION_KLP_ACCEPT_TOS")
                            trackRegistrationEvent("REGISTRATION_KLP_ACCEPT_TOS")
                        }
                    } else {
                        if (!tosAccepted) {
                            trackEvent("UPDATE_ACCEPT_TOS")
                        }
                        if (!epostTosAccepted) {
                            trackEvent("UPDATE_ACCEPT_EPOST_TOS")
                        }
                    }

                    // Clearing isNewUserCreated here means a later launch of this screen takes the
                    // "conditions updated" branch.
                    tracker.setTocAccepted(true)
                    tracker.isNewUserCreated = false
                    setResult(RESULT_OK)
                    finish()
                }

                "no-internet-connection" -> showNoInternetError()
            }
        }
    }

    private fun initViewModel() {
        viewModel = UserProfileMgmtViewModel(
            application,
            NetworkHelper(this),
            KlaraRepository(
                ApiClient.createApiCalls(),
                "https://app.example/"
            )
        )
    }

    /**
     * Makes the terms phrase inside the given TextView clickable, so it opens the terms URL from
     * resources in a browser via LibUtilities.
     */
    private fun setupTermsLink(tvTerms: TextView) {
        val termsLink = Link(getString(R.string.link_terms_Conditions))
            .setTextColor(getColor(R.color.kuiColorPrimaryBlack))
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    LibUtilities.openUrl(this@TermsOfServicesActivity, getString(R.string.terms_and_condition))
                }
            })

        LinkBuilder
            .on(tvTerms)
            .addLink(termsLink)
            .build()
    }

    /**
     * Same as setupTermsLink, but for the app terms phrase and URL.
     */
    private fun setupAppTosLink(tvTerms: TextView) {
        val termsLink = Link(getString(R.string.link_to_app_tos))
            .setTextColor(getColor(R.color.kuiColorPrimaryBlack))
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    LibUtilities.openUrl(this@TermsOfServicesActivity, getString(R.string.terms_and_condition_app))
                }
            })

        LinkBuilder
            .on(tvTerms)
            .addLink(termsLink)
            .build()
    }


    private fun setupContent() {

        AppUiHelper.setIconTint(
            binding.layoutMenuArchive.menuArchiveIcon,
            "e_post",
            this
        )

        // A new user sees one checkbox covering both documents, and the only request sent is the
        // terms check.
        if (SecurePreferences2.isNewUserCreated && !tosAccepted) {
            binding.title.text = getString(R.string.title_terms_and_conditions)
            binding.groupTOS1.visibility = View.VISIBLE
            setupTermsLink(binding.tvTerms)
            // Both links go on the same TextView; each call links only its own phrase.
            setupAppTosLink(binding.tvTerms)
            binding.layoutMenuArchive.menuArchiveButton.setOnClickListener {
                if (binding.chkTerms.isChecked) {
                    viewModel.checkTermsAndConditionsAccepted()
                } else {
                    showError(getString(R.string.please_accept_tos))
                }
            }
        } else {
            // For existing users, only the groups for pending terms are made visible, so the user
            // never sees a checkbox for terms already accepted.
            binding.title.text = getString(R.string.our_conditions_have_been_updated)

            if (!tosAccepted) {
                binding.groupTOS2.visibility = View.VISIBLE
                setupTermsLink(binding.tvTermsService)
            }
            if (!epostTosAccepted) {
                binding.groupTOS3.visibility = View.VISIBLE
                setupAppTosLink(binding.tvDataProtection)
            }

            binding.layoutMenuArchive.menuArchiveButton.setOnClickListener {
                val patchUserProfiles: ArrayList<UserProfilePatchRequestData> = ArrayList()
                // Only the terms that are still pending have to be accepted
                if (tosAccepted || epostTosAccepted) {
                    // Example: tosAccepted=false, epostTosAccepted=true, with chkTermsService
                    // ticked, sends one operation, REPLACE /tos "true".
                    if (!tosAccepted) {
                        if (binding.chkTermsService.isChecked) {
                            patchUserProfiles.add(
                                UserProfilePatchRequestData(
                                    "REPLACE",
                                    "/tos",
                                    "true"
                                )
                            )
                            viewModel.updateUserProfileWithPatchApi(patchUserProfiles)
                        } else showError(getString(R.string.please_accept_tos))
                    } else if (!epostTosAccepted) {
                        if (binding.chkDataProtection.isChecked) {
                            patchUserProfiles.add(
                                UserProfilePatchRequestData(
                                    "REPLACE",
                                    "/epostTOS",
                                    "true"
                                )
                            )
                            viewModel.updateUserProfileWithPatchApi(patchUserProfiles)

                        } else showError(getString(R.string.please_accept_tos))
                    }
                } else if (binding.chkTermsService.isChecked && binding.chkDataProtection.isChecked) {
                    patchUserProfiles.add(
                        UserProfilePatchRequestData(
                            "REPLACE",
                            "/tos",
                            "true"
                        )
                    )
                    patchUserProfiles.add(
                        UserProfilePatchRequestData(
                            "REPLACE",
                            "/epostTOS",
                            "true"
                        )
                    )
                    viewModel.updateUserProfileWithPatchApi(patchUserProfiles)
                } else showError(getString(R.string.please_accept_tos))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TermsOfServicesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Leaving without accepting clears all stored secure preferences and returns to the start
        // screen.
        setOnBackPressedAction {
            finish()
            SecurePreferences2.clearAll()
            navigateToStart()
        }

        // An extra that is missing keeps the default false, so that term is treated as pending.
        if(intent.hasExtra("key_TOS")) tosAccepted = intent.extras?.getBoolean("key_TOS")!!
        if(intent.hasExtra("key_app_TOS")) epostTosAccepted = intent.extras?.getBoolean("key_app_TOS")!!

        // The view model must exist and be observed before setupContent installs the click
        // handlers that call it.
        initViewModel()
        observeViewModel()
        setupContent()

        // The menu icon goes through the same back handler, so it clears stored preferences as
        // well.
        binding.layoutMenuArchive.menuArchiveIcon.setOnClickListener {
            backPressListener?.handleOnBackPressed()
        }
    }

}
