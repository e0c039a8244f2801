package ch.klara.ehealth.app.presentation.profile.personalinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import theme.AppTheme
import ch.klara.ehealth.app.R.id as NavigationIds

class PersonalInformationComposeFragment : BaseFragment() {

    // Shared with the other screens of the personal information navigation graph
    override val viewModel: PersonalInformationViewModel by hiltNavGraphViewModels(
        NavigationIds.personalInformationNavGraph
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code rather than inflated, so inflater and container go unused and
        // the whole screen is drawn inside the app theme.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface {
                        // Navigation and feature checks stay with the fragment, so the screen only
                        // receives callbacks.
                        PersonalInfoScreen(
                            modifier = Modifier.fillMaxSize(),
                            viewModel = viewModel,
                            onItemClicked = { navigateToEditField(it) },
                            hasTeamFeature = { viewModel.hasFeature(it) },
                            onNavigateUp = { findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }

    private fun navigateToEditField(fieldId: Int) {
        val bundle = Bundle().apply {
            // The field id is passed as a plain Int under this exact string key, and any reader
            // must use the identical key.
            putInt("PERSONAL_INFORMATION_EDIT_FIELD_IDX", fieldId)
        }
        findNavController().navigate(NavigationIds.editPersonalInformation, bundle)
    }
}
