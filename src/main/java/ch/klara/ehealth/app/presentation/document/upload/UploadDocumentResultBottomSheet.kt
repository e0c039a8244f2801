package ch.klara.ehealth.app.presentation.document.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import theme.AppTheme

import base.BaseBottomSheetFragment
import databinding.BottomSheetBinding

class UploadDocumentResultBottomSheet : BaseBottomSheetFragment<BottomSheetBinding>() {

    /**
     * The view model is scoped to this fragment, so it lives only as long as the sheet.
     */
    override val viewModel: UploadDocumentResultViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater,container,false)

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun shouldExpandFully(): Boolean = false

    /**
     * Keeps the base class's drag-to-hide behaviour.
     */
    override fun isHideableOnDrag(): Boolean = super.isHideableOnDrag()

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content is drawn with Compose. The result screen closes the sheet through onDismiss,
        // which calls dismiss().
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    UploadDocumentResult(
                        onDismiss = {
                            dismiss()
                        },
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}
