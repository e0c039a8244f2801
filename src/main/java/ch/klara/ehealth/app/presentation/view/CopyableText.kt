/*
 * Lets the user copy a given string to the clipboard, but only after confirming in a dialog. With
 * showCopyIcon, the content sits beside a copy icon button that opens the dialog; otherwise a long
 * press on the content opens it. One remembered flag controls whether the dialog is shown.
 * Confirming writes the value to the clipboard, and confirming, cancelling or dismissing all clear
 * the flag.
 */
package ch.klara.ehealth.app.presentation.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R
import theme.DefaultIconColor
import theme.DialogSurfaceColor

/**
 * The opt-in is needed because combinedClickable, used in the long-press branch, is experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CopyableText(
    modifier: Modifier,
    value: String,
    color: Color = DefaultIconColor,
    showCopyIcon: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    // Uses remember rather than rememberSaveable, so an open dialog does not survive a
    // configuration change.
    var dialogShown by remember { mutableStateOf(false) }

    if (showCopyIcon) {
        Row(modifier, Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the content fill the width left after the fixed 24dp icon, so long
            // content cannot push the icon out of the row.
            Box(Modifier.weight(1f)) {
                content()
            }
            IconButton({ dialogShown = true }) {
                Icon(
                    painter = painterResource(R.drawable.ic_copy),
                    modifier = Modifier.size(24.dp),
                    contentDescription = "Copy to clipboard",
                    tint = color,
                )
            }
        }
    } else {
        // A long press opens the copy dialog; a plain click does nothing.
        Box(modifier.combinedClickable(onLongClick = { dialogShown = true }, onClick = {})) {
            content()
        }
    }

    // Read during composition because composition locals cannot be read inside the click lambda
    // that calls setText.
    val clipboardManager = LocalClipboardManager.current

    if (dialogShown) {
        // Zero absolute tonal elevation, plus tonalElevation below, keeps the dialog's
        // containerColor from being tinted by the elevation overlay.
        CompositionLocalProvider(
            LocalContentColor provides DialogSurfaceColor,
            LocalAbsoluteTonalElevation provides 0.dp,
        ) {
            AlertDialog(
                onDismissRequest = { dialogShown = false },
                confirmButton = {
                    TextButton({
                        // Copies the value parameter rather than anything shown by content, so the
                        // two can differ.
                        clipboardManager.setText(AnnotatedString(value))
                        dialogShown = false
                    }) {
                        Text("Copy to clipboard")
                    }
                },
                dismissButton = {
                    TextButton({
                        dialogShown = false
                    }) {
                        Text("Cancel")
                    }
                },
                text = {
                    Text("Copy to clipboard?")
                },
                containerColor = DialogSurfaceColor,
                tonalElevation = 0.dp,
            )
        }
    }
}
