/*
 * Builds the home screen as a Compose view in a Hilt-injected fragment. It forms a display name
 * from the session's current user and passes it, with the fragment-scoped view model, to
 * EHealthHomeScreen.
 */
package ch.klara.ehealth.app.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import theme.AppTheme
import javax.inject.Inject
import session.EHealthAppSession

@AndroidEntryPoint(BaseFragment::class)
class EHealthHomeComposeFragment : Hilt_EHealthHomeComposeFragment() {
    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    override val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The user is read only when the view is created; the name string is captured, so a later
        // user change shows only after the view is rebuilt.
        val eHealthUserModel = eHealthAppSession.currentUser()
        // A null user gives an empty name; otherwise the first and last names are joined by one
        // space, so "A" and "B" give "A B".
        val profileName: String =
            if (eHealthUserModel != null) eHealthUserModel.firstName + " " + eHealthUserModel.lastName else ""
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface {
                        EHealthHomeScreen(profileName, viewModel)
                    }
                }
            }
        }
    }

}
