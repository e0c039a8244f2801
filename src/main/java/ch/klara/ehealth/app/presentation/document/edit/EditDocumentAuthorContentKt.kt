/*
 * Holds two parameterless composable text blocks, each showing one string resource in the body
 * content style and color, created once and reused.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.ContentTextStyles
import theme.contentTextColor

object `ComposableSingletons$EditDocumentAuthorContentKt` {

    val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.authorFirstText),
            color = contentTextColor,
            style = ContentTextStyles.body
        )
    }

    /**
     * Uses the same styling as lambda-1, so change both together to keep the two texts matching.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.authorSecondText),
            color = contentTextColor,
            style = ContentTextStyles.body
        )
    }
}
