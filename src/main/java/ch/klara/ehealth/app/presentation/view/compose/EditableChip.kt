/*
 * Shows a single-line text field drawn as a chip with a dashed border, and hands the typed text to
 * onFinishEditing when the user presses Done. The field's state is the local userInput, which
 * starts empty and is cleared after each submit. Keyboard visibility is read on every
 * recomposition. While the keyboard is hidden, focus is cleared and any unsent input is dropped.
 * The placeholder shows text, or a default string when text is null. An add icon is shown as a
 * prefix only while the field is unfocused.
 */
package ch.klara.ehealth.app.presentation.view.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.utils.compose.dashedBorder
import ch.klara.ehealth.app.presentation.utils.compose.isKeyboardOpen
import theme.AppTypography
import theme.Dimens
import theme.chipBorderColor
import theme.chipContentColor

@Composable
fun EditableChip(text: String? = null, onFinishEditing: (String) -> Unit) {

    // Never seeded from text, which is used only as the placeholder, so editing always starts from
    // an empty field.
    var userInput by remember { mutableStateOf("") }
    val interactionSource = remember { MutableInteractionSource() }
    // Reads the same interaction source passed to the field below, so this flag follows the
    // field's own focus and controls the prefix icon.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val keyboardOpen by isKeyboardOpen()

    // Drop focus and pending input once the keyboard is hidden
    val focusManager = LocalFocusManager.current
    // Runs on every recomposition while the keyboard is closed, not only when it closes, so hiding
    // the keyboard (for example with back) ends editing.
    if (!keyboardOpen) focusManager.clearFocus()

    // Unsent input is thrown away when the keyboard hides; only the Done action ever delivers text
    // to onFinishEditing.
    if (!keyboardOpen) {
        userInput = ""
    }

    // The field's own outline colors are set to transparent below, so the dashedBorder modifier is
    // the only visible outline.
    OutlinedTextField(
        modifier = Modifier
            .offset(y = (-4).dp)
            .widthIn(min = 1.dp, max = Dp.Infinity)
            .dashedBorder(
                1.dp,
                cornerRadius = 16.dp,
                color = chipBorderColor,
                padding = PaddingValues(vertical = 12.dp)
            ),
        interactionSource = interactionSource,
        value = userInput,
        onValueChange = { userInput = it },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        textStyle = AppTypography.chipText,
        placeholder = {
            Text(
                text ?: stringResource(R.string.editable_chip_placeholder),
                color = chipContentColor,
                style = AppTypography.chipText
            )
        },
        prefix = {
            if (!isFocused) {
                // Shown only while unfocused, so the add icon disappears as soon as the user
                // starts editing.
                Icon(
                    modifier = Modifier
                        .padding(end = Dimens.iconPadding),
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = "Add icon",
                    tint = chipContentColor
                )
            }
        },
        keyboardActions = KeyboardActions(onDone = {
            onFinishEditing(userInput)
            userInput = ""
        }),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent
        )
    )
}
