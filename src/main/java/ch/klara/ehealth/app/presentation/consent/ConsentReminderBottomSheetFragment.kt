/*
 * Shows a consent reminder as a bottom sheet the user cannot dismiss, with its content drawn in
 * Compose. The base class drives the sheet through the overridden hooks. Accepting records in the
 * injected session that the reminder was shown and then navigates onward. Rejecting only closes
 * the sheet.
 */
package ch.klara.ehealth.app.presentation.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.BaseBottomSheetFragment
import theme.AppTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.BottomSheetBinding
import javax.inject.Inject
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession

@AndroidEntryPoint
class ConsentReminderBottomSheetFragment : Hilt_ConsentReminderBottomSheetFragment() {

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    private val consentViewModel: ConsentViewModel by viewModels<ConsentViewModel>()

    override fun isDraggable(): Boolean = true

    override fun isHideable(): Boolean = true

    override fun getPeekHeightRatio(): Float = 0.85f

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Prevent dismissal by disabling outside touch and back button
        (dialog as? BottomSheetDialog)?.let { dialog ->
            dialog.behavior?.let { behavior ->
                isCancelable = false
                // This overrides, at runtime, the true that isDraggable reports, so the sheet
                // cannot be swiped away either. The safe cast skips both settings if the dialog is
                // not a BottomSheetDialog.
                behavior.isDraggable = false
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The shown flag is set before navigating, so it is already recorded if
                    // navigate throws. The reject path leaves the flag unchanged.
                    ConsentReminderScreen(
                        onConsentClick = {
                            eHealthAppSession.setConsentReminderShown(true)
                            navigateToNextScreen()
                        },
                        onRejectClick = {
                            dismiss()
                        },
                    )
                }
            }
        }
    }

    override val viewModel: ConsentViewModel get() = consentViewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)

    /**
     * Pops the back stack up to and including popUpToDestination, saving that state. It then opens
     * nextDestination as a single top copy, restores any state saved for it, and passes an empty
     * argument bundle.
     */
    private fun navigateToNextScreen() {
        val navController = findNavController()
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)

        // Pop up to and including the destination, saving its state
        navOptions.setPopUpTo(NavigationIds.popUpToDestination, true, true)
        navController.navigate(
            NavigationIds.nextDestination,
            Bundle(),
            navOptions.build(),
        )
    }
}
