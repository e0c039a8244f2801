package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import ch.klara.ehealth.app.domain.usecase.common.URLType
import theme.AppTheme
import ch.klara.ehealth.core.base.openUrl
import databinding.BottomSheetBinding
import base.BaseBottomSheetFragment as BaseViewBindingFragment
import javax.inject.Inject
import usecase.GetExternalUrlUseCase

class DocumentManageAccessBottomSheetFragment :
    Hilt_DocumentManageAccessBottomSheetFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the sheet content and getViewModel share one
     * instance, which outlives configuration changes.
     */
    private val documentViewModel: DocumentManageAccessBottomSheetViewModel by viewModels()

    /**
     * Use Case, um externe URLs zu erhalten
     */
    @Inject
    lateinit var getExternalUrlUseCase: GetExternalUrlUseCase

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content is drawn with Compose; requireContext() throws if the fragment is not
        // attached when this runs.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DocumentManageAccessBottomSheet(
                        viewModel = documentViewModel,
                        onDismiss = { dismiss() },
                        openInfoPage = { openSecurityLevelUrl() }
                    )
                }
            }
        }
    }

    override val viewModel: DocumentManageAccessBottomSheetViewModel get() = documentViewModel

    /**
     * The link is resolved through the use case on each tap rather than stored in the fragment.
     */
    private fun openSecurityLevelUrl() {
        openUrl(getExternalUrlUseCase(URLType.SECURITY_LEVEL))
    }
}
