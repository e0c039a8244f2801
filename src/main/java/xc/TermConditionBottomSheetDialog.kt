/*
 * Shows the terms and conditions as a Compose bottom sheet with a title and two buttons. Each
 * button first dismisses the sheet and then runs the callback the caller assigned.
 */
package xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.AppTheme
import theme.AppTypography
import ch.klara.ehealth.app.R.string as AppStrings

/**
 * The terms and conditions on the first sign-in: accepting or declining closes the sheet and runs
 * onAccept / onDecline; it can't be dismissed otherwise.
 */
class TermConditionBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * The caller assigns this before showing the sheet. The empty default means an unset callback
     * only closes the sheet. A fragment that the system rebuilds starts again with these empty
     * defaults, since plain fields are not kept in the fragment's arguments or saved state.
     */
    var onAccept: () -> Unit = {}
    var onDecline: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Turns off the back key and outside taps, so the two buttons are the only way to close
        // the sheet.
        isCancelable = false
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(stringResource(AppStrings.termsConditions), style = AppTypography.title)
                        // dismiss runs before the callback, so anything the callback opens or
                        // navigates to runs while this sheet is already closing.
                        Button(onClick = { dismiss(); onAccept() }) { Text(stringResource(AppStrings.eh_accept)) }
                        OutlinedButton(onClick = { dismiss(); onDecline() }) { Text(stringResource(AppStrings.eh_decline)) }
                    }
                }
            }
        }
    }
}
