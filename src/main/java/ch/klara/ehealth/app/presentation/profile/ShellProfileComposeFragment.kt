package ch.klara.ehealth.app.presentation.profile

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.ProfileBaseFragment
import ch.klara.ehealth.app.domain.model.ProfileModel
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.app.presentation.ehealth.ScrollNotifier
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity
import ch.klara.ehealth.app.presentation.main.StartUpActivity
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import config.AppConfig
import features.Feature
import javax.inject.Inject
import status.LogoutStatus
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import timber.log.Timber

/**
 * This fragment hosts the Compose profile screen and turns its menu, switch, edit and logout
 * events into navigation.
 */
class ShellProfileComposeFragment : ProfileBaseFragment() {
    @Inject
    lateinit var filesUtils: FilesUtils

    @Inject
    lateinit var appSession: EHealthAppSession

    @Inject
    lateinit var analyticService: AnalyticService

    /**
     * The view model is scoped to the profile graph, so destinations in that graph share one
     * instance.
     */
    override fun viewModel(): ShellProfileViewModel {
        return viewModelLazy.value
    }

    private fun navigateToProfileEdit() {
        val userData: UserModel? = viewModel().uiState.value.user?.userModel
        val profileModel: ProfileModel? = userData?.toProfileModel()
        val profileAvatar = viewModel().profileAvatar.value

        // These keys are read by the profile user destination. Both values are null when no user
        // has loaded.
        val argument =
            Bundle().apply {
                putString("profileAvatar", profileAvatar)
                putSerializable("profileUser", profileModel)
            }
        findNavController().navigate(NavigationIds.profileUserDestination, argument)
    }

    /**
     * Titles that match none of these strings do nothing.
     */
    private fun onMenuItemSelected(titleRes: Int) {
        if (titleRes == AppStrings.editProfile) {
            // The edit screen replaces entries above the pop-up target, but the target itself
            // stays. Their state is not saved.
            findNavController().navigate(
                NavigationIds.profileEditDestination,
                null,
                NavOptions.Builder()
                    .setPopUpTo(
                        NavigationIds.profileEditPopUpTo,
                        false,
                        false,
                    ).build(),
            )
        } else if (titleRes == AppStrings.temporaryAccess) {
            // Temporary access is gated by a feature flag. When the flag is missing, the user gets
            // a toast instead of the screen.
            if (viewModel().hasFeature(Feature.temporaryAccess())) {
                Intent(requireActivity(), TemporaryAccessActivity::class.java).also {
                    requireActivity().startActivity(it)
                }
            } else {
                Toast.makeText(requireContext(), AppStrings.temporaryAccessUnavailable, Toast.LENGTH_SHORT).show()
            }
        } else if (titleRes == AppStrings.healthData) {
            findNavController().navigate(NavigationIds.healthDataDestination)
        } else if (titleRes == AppStrings.termsConditions) {
            openUrl(viewModel().termsConditionsUrl)
        } else if (titleRes == AppStrings.legalNotice) {
            openUrl(viewModel().legalNoticeUrl)
        } else if (titleRes == AppStrings.faq) {
            findNavController().navigate(NavigationIds.termsDestination)
        } else if (titleRes == AppStrings.about) {
            findNavController().navigate(NavigationIds.aboutDestination)
        } else if (titleRes == AppStrings.appLanguage) {
            val intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent(Settings.ACTION_APP_LOCALE_SETTINGS).apply {
                        data =
                            Uri.fromParts(
                                "package",
                                requireActivity().packageName,
                                null,
                            )
                    }
                } else {
                    Intent(Settings.ACTION_LOCALE_SETTINGS)
                }
            startActivity(intent)
        }
    }

    private fun onBiometricCheckedChanged(
        titleRes: Int,
        isChecked: Boolean,
    ) {
        Timber.d("Biometric login checked1: $isChecked")
        // Only the biometric login switch is handled. Toggles with other titles are ignored.
        if (titleRes == AppStrings.biometricLogin) {
            Timber.d("Biometric login checked: $isChecked")
            viewModel().updateSwitch(isChecked)
        }
    }

    private fun navigateToStartUp() {
        Intent(requireContext(), StartUpActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The current activity is finished before the start screen launches, so Back after
            // logout cannot return to the profile. NEW_TASK puts the start screen in its own task.
            activity?.finish()
            startActivity(it)
        }
    }

    private fun onLogoutStatusChanged(logoutStatus: LogoutStatus) {
        // Idle is ignored. Only Success and Error react; any other status does nothing.
        if (logoutStatus != LogoutStatus.Idle) {
            if (logoutStatus == LogoutStatus.Success) {
                // Navigation waits until clearData calls back, so the next screen never sees the
                // old session's data.
                viewModel().clearData {
                    if (AppConfig.shouldFinishOnLogout()) {
                        activity?.finish()
                    } else {
                        navigateToStartUp()
                    }
                }
            } else if (logoutStatus is LogoutStatus.Error) {
                val error = logoutStatus.error
                Toast
                    .makeText(
                        requireContext(),
                        error.message,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }

    private fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            startActivity(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The key must match the one the sender of the avatar result uses. Registering here means
        // the listener is in place again whenever the view is recreated.
        setFragmentResultListener("profileAvatar") { _, bundle ->
            val profileAvatar = bundle.getString("profileAvatar")
            Timber.d("profile ava $profileAvatar")
            viewModel().saveProfileImage(profileAvatar)
        }
        val content: @Composable () -> Unit = {
            AppTheme {
                Surface {
                    ProfileScreen(
                        modifier = Modifier.fillMaxSize(),
                        viewModel = viewModel(),
                        onMenuItemSelection = this::onMenuItemSelected,
                        onBiometricCheckedChange = this::onBiometricCheckedChanged,
                        onEdit = this::navigateToProfileEdit,
                        fragment = this@ShellProfileComposeFragment,
                        onLogoutStateChanged = this::onLogoutStatusChanged,
                    ) { ScrollNotifier.notifyScroll(it) }
                }
            }
        }
        return ComposeView(requireContext()).apply {
            setContent(content)
        }
    }

    // Scope the view model to the profile graph
    private val viewModelLazy = hiltNavGraphViewModels<ShellProfileViewModel>(NavigationIds.profileGraph)
}
