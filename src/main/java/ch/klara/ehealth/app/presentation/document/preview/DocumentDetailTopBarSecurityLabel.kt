/*
 * Renders the text for a SecurityCode: the string from its resId in AppTypography.label. It is
 * coloured RestrictedTextColor only for RESTRICTED_ACCESS_DOCUMENTS and LabelTextColor for every
 * other code.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.material3.TextKt
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import theme.AppTypography
import theme.LabelTextColor
import theme.RestrictedTextColor

internal class DocumentDetailTopBarSecurityLabel(
    private val code: SecurityCode
) : (androidx.compose.runtime.a_2, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.a_2, changed: Int) {
        // Only composer.m() runs when changed masked with 0xb equals 2 and composer.b() returns
        // true. changed = 2 qualifies, while changed = 3 gives 3 and 11 = 3 and is drawn.
        if ((changed and 0xb) == 2 && composer.b()) {
            composer.m()
        } else {
            if (androidx.compose.runtime.c_2.G()) {
                androidx.compose.runtime.c_2.S(
                    -555345818, changed, -1,
                    "ch.klara.ehealth.app.presentation.document.preview.DocumentDetailTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DocumentPreviewComposeFragment.kt:741)"
                )
            }
            val label = z2.h_2.b(code.resId, composer, 0)
            val style = AppTypography.label
            // The colour depends on equality with a single enum constant, so any other code,
            // including ones added later, gets LabelTextColor.
            TextKt.b(
                label,
                null,
                if (code == SecurityCode.RESTRICTED_ACCESS_DOCUMENTS) RestrictedTextColor else LabelTextColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                1572864,
                65530
            )
            if (androidx.compose.runtime.c_2.G()) {
                androidx.compose.runtime.c_2.R()
            }
        }
    }
}
