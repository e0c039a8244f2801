package ch.klara.ehealth.app.presentation.profile.personalinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import base.BaseBottomSheetFragment
import theme.AppTheme
import databinding.BottomSheetBinding

class EditPersonalInformationBottomSheetFragment :
    BaseBottomSheetFragment<BottomSheetBinding>() {

    /**
     * Scoped to this sheet, so it is not shared with the screen that opened it.
     */
    private val personalInformationViewModel by viewModels<PersonalInformationViewModel>()

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheet shows this ComposeView, not the binding's layout.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    editPersonalInformationView(getViewModel()) {
                        // Closes the sheet when the edit view reports it is finished.
                        dismiss()
                    }
                }
            }
        }
    }

    override fun getViewModel(): PersonalInformationViewModel = personalInformationViewModel

    /**
     * attachToRoot is false, so the container adds the view itself.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)
}
