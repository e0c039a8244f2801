/*
 * Asks the user whether document sharing is allowed, through a checkbox and two buttons, and
 * reports the answer. The fragment hosts the screen in a ComposeView. Confirming stores the
 * inverse of the checkbox in the injected session, posts an empty fragment result under
 * "DOCUMENT_SHARING_CONSENT", and then dismisses. Cancelling clears any pending result under that
 * key before dismissing. A same-named composable offers the content inside a caller-owned
 * ModalBottomSheet, and both paths render the shared SharingDocumentConsentContent, which owns the
 * checkbox state.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.clearFragmentResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import base.BaseBottomSheetFragment
import theme.AppTheme
import databinding.BottomSheetBinding
import javax.inject.Inject
import session.EHealthAppSession
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.color as ColorRes
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.BodyStyles
import theme.ColorAccent
import theme.ColorButton
import theme.ColorSurface
import theme.Dimens
import theme.HeadingStyles

class SharingDocumentConsentBottomSheetComposeFragment : Hilt_SharingDocumentConsentBottomSheetComposeFragment() {

    private var destinationId: Int? = 0

    /**
     * Receives the consent answer through setSharingDenied when the user confirms. It is injected
     * by Hilt, so it is set before onCreate runs.
     */
    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    /**
     * The binding is inflated with attachToParent false, leaving the container to attach the view.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(
        inflater,
        container,
        false
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the back stack entry that is current when the fragment is created. The id stays
        // null if there is no entry or no destination.
        val navBackStackEntry: NavBackStackEntry? =
            findNavController()
                .currentBackStackEntry

        destinationId = navBackStackEntry?.destination?.id
    }

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // requireContext throws if the fragment is not attached. buildView must therefore run only
        // during the normal view lifecycle.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // A checked box means sharing is allowed, so the session receives the inverse;
                    // for example, gotIt(true) leads to setSharingDenied(false). The result is set
                    // before dismiss so that a listener for the key still receives it. The result
                    // Bundle is empty, so only its arrival carries meaning.
                    SharingDocumentConsentScreen(
                        gotIt = { shareDocument ->
                            eHealthAppSession.setSharingDenied(!shareDocument)
                            this@SharingDocumentConsentBottomSheetComposeFragment.setFragmentResult(
                                "DOCUMENT_SHARING_CONSENT",
                                Bundle()
                            )
                            dismiss()
                        },
                        dismiss = {
                            clearFragmentResult("DOCUMENT_SHARING_CONSENT")
                            dismiss()
                        }
                    )
                }
            }
        }
    }
}

/**
 * This composable shares the fragment class's name. The caller owns sheetState and scope, and
 * onUpdateSheetState serves as both the dismiss request and the notification after a cancel has
 * finished animating. gotIt is forwarded unchanged and does not hide the sheet, so the caller must
 * do that.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharingDocumentConsentBottomSheetComposeFragment(
    sheetState:SheetState,
    scope:CoroutineScope,
    onUpdateSheetState: () -> Unit,
    gotIt: (Boolean) -> Unit) {
    // Passing an empty lambda as dragHandle renders no handle while keeping the slot non-null.
    ModalBottomSheet(
        onDismissRequest = onUpdateSheetState,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorSurface)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            SharingDocumentConsentContent(gotIt, dismiss = {
                // Hide the sheet first, then report the dismissal once it is no longer visible
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs when the hide job is cancelled. The visibility
                    // check ensures that onUpdateSheetState fires only if the sheet actually ended
                    // up hidden.
                    if (!sheetState.isVisible) {
                        onUpdateSheetState()
                    }
                }

            })
        }
    }
}


/**
 * The content emits its children straight into the caller's Column, so spacing and centring come
 * from that parent. isChecked is remembered here, starts at false and resets whenever the content
 * leaves composition. An untouched box therefore yields gotIt(false), which the fragment records
 * as sharing denied.
 */
@Composable
private fun SharingDocumentConsentContent(gotIt: (Boolean) -> Unit, dismiss: () -> Unit) {
    var isChecked by remember { mutableStateOf(false) }
    val icon = DrawableRes.sharingConsent

    Image(
        painter = painterResource(id = icon),
        contentDescription = "Sharing consent",
    )

    Text(
        text = stringResource(id = AppStrings.sharingConsentTitle),
        style = HeadingStyles.title,
        textAlign = TextAlign.Center

    )
    Text(
        text = stringResource(id = AppStrings.sharingConsentDescription),
        style = BodyStyles.regular,
        textAlign = TextAlign.Center
    )

    // The Row places the checkbox and its label side by side, starting at the left edge and
    // centred vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = { isChecked = it },
            colors = CheckboxDefaults.colors(
                checkedColor = ColorAccent,
                uncheckedColor = ColorAccent,
                checkmarkColor = ColorSurface,
            )
        )
        Text(
            text = stringResource(id = AppStrings.sharingConsentCheckbox),
            style = BodyStyles.small
        )
    }

    // The button passes the checkbox state as it is at click time, and nothing is read earlier.
    Button(
        onClick = {
            gotIt(isChecked)
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.buttonCornerRadius),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = ColorButton,
        )
    ) {
        Text(text = stringResource(id = AppStrings.gotIt))
    }

    // Here dismiss is the caller's cancel path: the fragment clears its result and the sheet
    // variant animates hide.
    OutlinedButton(
        onClick = dismiss,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.buttonCornerRadius),
        border = BorderStroke(1.dp, colorResource(id = ColorRes.primary)),

        ) {
        Text(text = stringResource(id = AppStrings.cancel), color = colorResource(id = ColorRes.primary))
    }
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * The fragment renders this screen; it draws the default drag handle itself, aligned to the start,
 * above the shared content, because the content adds no handle of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharingDocumentConsentScreen(gotIt: (Boolean) -> Unit, dismiss: () -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            BottomSheetDefaults.DragHandle()
        }
        SharingDocumentConsentContent(gotIt, dismiss)
    }
}
