/*
 * Renders the label for the copyable document id: the documentIdLabel string resource formatted
 * with the given text, full width, in HintTextColor with AppTypography.body and an alignment from
 * n3.g_2.b.a(). DocumentDetailScreenContent builds it with the same id string that it passes to
 * CopyableText.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import ch.klara.ehealth.app.R.string as Strings
import theme.AppTypography
import theme.HintTextColor

internal class DocumentDetailScreenLabelText(
    private val text: String
) : (y0.b_2, androidx.compose.runtime.a_2, Int) -> Unit {

    override fun invoke(copyable: y0.b_2, composer: androidx.compose.runtime.a_2, changed: Int) {
        // Only composer.m() runs when changed masked with 0x51 equals 16 and composer.b() returns
        // true. changed = 16 qualifies, but changed = 17 does not, because 17 and 81 = 17.
        if ((changed and 0x51) == 16 && composer.b()) {
            composer.m()
        } else {
            if (androidx.compose.runtime.c_2.G()) {
                androidx.compose.runtime.c_2.S(
                    -960851687, changed, -1,
                    "ch.klara.ehealth.app.presentation.document.preview.DocumentDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DocumentPreviewComposeFragment.kt:606)"
                )
            }
            val modifier = SizeKt.h(androidx.compose.ui.b_2.a, 0.0f, 1, null)
            val textAlign = n3.g_2.b.a()
            val style = AppTypography.body
            // text is the only format argument handed to documentIdLabel, so the shown id always
            // matches the value the label was built with.
            TextKt.b(
                z2.h_2.c(Strings.documentIdLabel, arrayOf<Any>(text), composer, 64),
                modifier,
                HintTextColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                n3.g_2.h(textAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                432,
                1572864,
                65016
            )
            if (androidx.compose.runtime.c_2.G()) {
                androidx.compose.runtime.c_2.R()
            }
        }
    }
}
