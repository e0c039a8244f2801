package ch.klara.ehealth.app.presentation.vaccination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import base.BaseBottomSheetFragment
import theme.AppTheme
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.R.id as NavigationIds

class VaccinationFilterComposeBottomSheet : Hilt_VaccinationFilterComposeBottomSheet() {

    /**
     * Scoped to the vaccination nav graph, so every destination in that graph shares this one view
     * model instance.
     */
    override val viewModel: VaccinationListViewModel by hiltNavGraphViewModels(
        NavigationIds.vaccination_graph,
    )

    override fun isSkipCollapsed(): Boolean = true

    override fun provideViewModel(): VaccinationListViewModel = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BottomSheetBinding {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    override fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The sheet's content is drawn in Compose inside this view, using the shared view model.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    VaccinationFilterScreen(
                        viewModel = viewModel,
                        onDismiss = { dismiss() },
                    )
                }
            }
        }
    }
}
