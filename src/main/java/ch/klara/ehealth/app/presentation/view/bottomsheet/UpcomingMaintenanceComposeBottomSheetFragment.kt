/*
 * Shows a bottom sheet that warns of upcoming maintenance, with its content built in Compose
 * inside a fragment. The fragment reads the message from its arguments and passes it to
 * UpcomingMaintenanceScreen together with a dismiss callback. That callback records in the
 * injected session which reminder has now been seen, posts an empty fragment result under
 * "APP_MAINTENANCE_REQUEST" and then closes the sheet. The composable only lays out the content
 * and calls the callback from its button.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResult
import base.BaseBottomSheetFragment
import androidx.compose.material3.ExperimentalMaterial3Api
import theme.AppTheme
import databinding.BottomSheetBinding
import theme.AppDimens
import theme.AppTextStyles
import theme.AppTypography
import theme.accentColor
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes
import session.EHealthAppSession

@AndroidEntryPoint(BaseBottomSheetFragment::class)
class UpcomingMaintenanceComposeBottomSheetFragment : Hilt_UpcomingMaintenanceComposeBottomSheetFragment() {

    override fun isFullHeight() = false

    /**
     * Holds the two reminder flags that the dismiss callback reads and writes. It is lateinit, so
     * Hilt must inject it before that callback runs.
     */
    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    companion object {}

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding {
        // attachToParent is false because a fragment's view must not be added to the container by
        // the inflater itself.
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the arguments or the key are missing, the message is an empty string, so the sheet
        // opens with an empty body instead of failing.
        val maintenanceMessage = arguments?.getString("APP_UPCOMING_MAINTENANCE_MSG") ?: ""

        val view = ComposeView(requireContext())
        view.setContent {
            AppTheme {
                // On the first dismiss, the first flag is still false, so it becomes true. On any
                // later dismiss, the first flag is already true, so the second flag is set. The
                // result is posted before dismiss(), so a listener for the request key receives it
                // as the sheet closes.
                UpcomingMaintenanceScreen(maintenanceMessage, dismiss = {
                    if(eHealthAppSession.isFirstReminderUpcomingMaintenance) {
                        eHealthAppSession.isSecondReminderUpcomingMaintenance = true
                    } else {
                        eHealthAppSession.isFirstReminderUpcomingMaintenance = true
                    }
                    setFragmentResult("APP_MAINTENANCE_REQUEST", Bundle())
                    dismiss()
                })
            }
        }
        return view
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpcomingMaintenanceScreen(maintenanceMessage: String, dismiss: () -> Unit) {
    // Children are centred horizontally and separated by verticalSpacing, and the explicit Spacers
    // add extra gaps on top of that.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = AppDimens.horizontalPadding, end = AppDimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.verticalSpacing),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The drag handle sits alone in a full-width row, so Arrangement.Start puts it at the left
        // edge rather than in the centre.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            BottomSheetDefaults.DragHandle()
        }
        Image(
            painter = painterResource(id = DrawableRes.ic_document_preview),
            contentDescription = "Icon document preview"
        )
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),text = stringResource(id = AppStrings.upcoming_maintenance_title),
            style = AppTypography.titleStyle
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text(text = maintenanceMessage,  style = AppTextStyles.body)
        Spacer(modifier = Modifier.size(12.dp))
        // onClick is the dismiss callback itself, so each tap updates the session, posts the
        // result and closes the sheet. Only the container colour is replaced with accentColor, and
        // the other button colours keep their defaults.
        Button(
            onClick = dismiss,
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = accentColor
            )
        ) {
            Text(text = stringResource(id = AppStrings.ic_option))
        }
        // This trailing spacer leaves a gap below the button at the bottom of the sheet.
        Spacer(modifier = Modifier.size(12.dp))
    }
}
