package ch.klara.ehealth.app.presentation.vaccination.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import base.BaseBottomSheetFragment
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.domain.usecase.common.URLType
import theme.AppTheme
import ch.klara.ehealth.app.presentation.profile.legal.openUrl
import javax.inject.Inject
import usecase.GetExternalUrlUseCase

class VaccinationRecordDetailsComposeBottomSheetFragment :
    BaseBottomSheetFragment<BottomSheetBinding>() {

    /**
     * Field-injected; reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var urlUseCase: GetExternalUrlUseCase

    /**
     * Scoped to this fragment, so it survives configuration changes but is cleared when the sheet
     * is finally removed.
     */
    override val viewModel: VaccineDetailsViewModel by viewModels()

    /**
     * Passing false lets the container attach the view itself; attaching here as well would add it
     * twice.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BottomSheetBinding.inflate(inflater, container, false)

    override fun isDraggable(): Boolean = true

    override fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    VaccinationDetailsScreen(
                        viewModel = viewModel,
                        openSwissPlan = { openVaccinePlan() },
                        openDetails = { openVaccineDetails() }
                    )
                }
            }
        }


    /**
     * The URL is looked up on every click rather than cached.
     */
    private fun openVaccineDetails(){
        openUrl(urlUseCase.invoke(type = URLType.VACCINE_DETAILS), requireContext())
    }

    private fun openVaccinePlan(){
        openUrl(urlUseCase.invoke(type = URLType.VACCINE_PLAN), requireContext())
    }
}
