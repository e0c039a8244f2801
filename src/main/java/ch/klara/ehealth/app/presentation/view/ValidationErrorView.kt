/*
 * Shows a Compose text field that checks each edit with the given validator; when the validator
 * rejects it, the field gets an error background and focused border, and the message appears in a
 * box below. The error state lives only inside this composable and is set only when the user edits
 * the text. A starting value that is already invalid therefore shows no error until it is edited.
 * Messages may contain HTML, which the extension at the bottom turns into plain text.
 */
package ch.klara.ehealth.app.presentation.view

import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.text.HtmlCompat
import androidx.compose.ui.graphics.Color
import theme.AppColors
import theme.AppShapes
import theme.AppSpacing
import theme.AppTypography
import validation.ValidationResult

@Composable
fun InputFieldWithError(
    value: String,
    onValueChange: (String) -> Unit,
    validator: (String) -> ValidationResult,
    placeholder: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions? = KeyboardOptions.Default
) {
    // A null value means no error is shown; remember keeps the value across recompositions.
    var errorText by remember { mutableStateOf<String?>(null) }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // This is read again on each recomposition, so when the change handler sets errorText the
        // background and border switch on the next frame.
        val backgroundColor = if (errorText == null) AppColors.fieldBackground() else AppColors.errorFieldBackground()
        val roundedCornerShape = RoundedCornerShape(AppShapes.cornerRadius())
        // The caller's onValueChange runs before validation, and the validator checks the new text
        // rather than the value parameter. An invalid result with a null message clears the error.
        OutlinedTextField(
            value = value,
            onValueChange = {
                onValueChange(it)
                val v = validator(it)
                errorText = if (v.isValid) null else v.message
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor, roundedCornerShape),
            placeholder = { placeholder?.invoke() },
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            shape = roundedCornerShape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = if (errorText == null) Color.Gray else AppColors.error(),
                unfocusedBorderColor = Color.Gray
            )
        )

        if (errorText != null) {
            // Padding on an empty Spacer gives a gap of itemGap on every side.
            Spacer(modifier = Modifier.padding(AppSpacing.itemGap()))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.error(), roundedCornerShape)
                    .padding(AppSpacing.innerPadding())
            ) {
                // The message is turned into plain text, so any HTML tags in it are not shown.
                Text(
                    text = errorText?.htmlToAnnotatedString().toString(),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = AppColors.onError(),
                    style = AppTypography.messageStyle()
                )
            }
        }
    }
}

/**
 * Keeps the text but drops the markup. For example, "<b>Too short</b>" becomes "Too short", and
 * "&amp;" becomes "&".
 */
internal fun String.htmlToAnnotatedString(): AnnotatedString {
    // Legacy mode separates block elements such as paragraphs with blank lines in the resulting
    // text.
    val spanned: Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return buildAnnotatedString {
        append(spanned.toString())
    }
}
