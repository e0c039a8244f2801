/*
 * Shows a Compose rename screen inside a bottom-sheet fragment. buildView first locks the sheet
 * open when the dialog is a BottomSheetDialog. It then returns a ComposeView that renders the
 * screen with this fragment's view model, and the screen's callback closes the sheet.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import theme.AppTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.BaseBindingFragment
import databinding.BottomSheetBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RenameDocumentComposeBottomSheetFragment : Hilt_RenameDocumentComposeBottomSheetFragment() {

    /**
     * Scoped to this fragment and passed to the Compose screen.
     */
    override val viewModel: DocumentRenameBottomSheetViewModel by viewModels()
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding =
        BottomSheetBinding.inflate(inflater, container, false)

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null when the dialog is absent or not a BottomSheetDialog; the sheet then keeps its
        // default dismiss behaviour.
        val bottomSheetBehavior = (dialog as? BottomSheetDialog)?.behavior
        bottomSheetBehavior?.let {
            // Cancelable and hideable are cleared so taps outside and swipes cannot close the
            // sheet; only the screen's callback can.
            isCancelable = false
            it.isHideable = false
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    RenameDocumentBottomSheetScreen(viewModel) { dismiss() }
                }
            }
        }
    }
}
