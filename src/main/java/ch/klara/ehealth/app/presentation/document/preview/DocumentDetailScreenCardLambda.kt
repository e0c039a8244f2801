/*
 * Draws the document card in the detail screen, but only when
 * documentDetailState(documentSelection) has a document and that document is downloaded. In every
 * other case nothing is emitted. The card goes to CardKt.b with a shape from e1.g_2.a(50), an
 * elevation built from AppElevation.card, and fixed content from cardContent. It is enabled only
 * when the document has a uri. The onClick given at construction is wrapped in a lambda that is
 * kept between runs while onClick stays the same.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.material3.CardElevation
import androidx.compose.material3.CardKt
import o1.r_2
import q1.m1_2
import theme.AppElevation

internal class DocumentDetailScreenCardLambda(
    private val documentSelection: m1_2,
    private val onClick: () -> Unit,
    private val index: Int
) : (androidx.compose.runtime.a_2, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.a_2, changed: Int) {
        // Only composer.m() runs when changed masked with 0xb equals 2 and composer.b() returns
        // true. For example, changed = 6 gives 6 and 11 = 2, while changed = 0 always takes the
        // drawing branch.
        if ((changed and 0xb) == 2 && composer.b()) {
            composer.m()
        } else {
            if (androidx.compose.runtime.c_2.G()) {
                androidx.compose.runtime.c_2.S(
                    -1195896876, changed, -1,
                    "ch.klara.ehealth.app.presentation.document.preview.DocumentDetailScreen.<anonymous>.<anonymous> (DocumentPreviewComposeFragment.kt:486)"
                )
            }
            // Both checks read the state again, so a document that exists but is not downloaded
            // produces no card at all.
            if (documentDetailState(documentSelection).document != null) {
                if (documentDetailState(documentSelection).isDownloaded) {
                    val shape = e1.g_2.a(50)
                    val documentModel = documentDetailState(documentSelection).document
                    // A downloaded document without a uri still shows the card, but in the
                    // disabled state.
                    val enabled = documentModel?.uri != null
                    val elevation: CardElevation = r_2.a.b(
                        AppElevation.card, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, r_2.b shl 18 or 6, 62
                    )
                    // Remembers the click callback, keyed on onClick
                    composer.H(1157296644)
                    val invalid = composer.p(onClick)
                    var onCardClick: Any? = composer.I()
                    // A new wrapper is built and stored when composer.p(onClick) is true or the
                    // slot holds the value of a_2.a.a(); otherwise the stored wrapper is reused.
                    if (invalid || onCardClick == androidx.compose.runtime.a_2.a.a()) {
                        onCardClick = { onClick() }
                        composer.B(onCardClick)
                    }
                    composer.R()
                    @Suppress("UNCHECKED_CAST")
                    CardKt.b(
                        onCardClick as () -> Unit,
                        null,
                        enabled,
                        shape,
                        null,
                        elevation,
                        null,
                        null,
                        `ComposableSingletons$DocumentPreviewComposeFragmentKt`.cardContent,
                        composer,
                        100663296,
                        210
                    )
                }
            }
            if (androidx.compose.runtime.c_2.G()) {
                androidx.compose.runtime.c_2.R()
            }
        }
    }
}
