/*
 * Renders text in which the first occurrence of annotatedPart becomes a bold, underlined link to
 * embeddedUrl. The link style and a "URL" string annotation cover the same range, and a tap hands
 * the annotation found at the tapped offset to the URI handler.
 */
package ch.klara.ehealth.app.presentation.utils.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import theme.LinkColor

@Composable
fun AnnotatedClickableText(
    modifier: Modifier = Modifier,
    text: String,
    annotatedPart: String,
    embeddedUrl: String,
    style: TextStyle = TextStyle.Default,
) {
    val uriHandler: UriHandler = LocalUriHandler.current
    // indexOf gives -1 when annotatedPart is absent. For example, text "Read terms" with part
    // "terms" gives start 5 and end 10.
    val start: Int = text.indexOf(annotatedPart)
    val end: Int = start + annotatedPart.length

    val annotatedString = buildAnnotatedString {
        append(text)
        // When there is no match, the text stays plain and taps open nothing.
        if (start < 0) return@buildAnnotatedString
        addStyle(
            style = SpanStyle(
                color = LinkColor,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            ),
            start = start,
            end = end
        )
        // The tag must match the "URL" lookup in onClick.
        addStringAnnotation(
            tag = "URL",
            annotation = embeddedUrl,
            start = start,
            end = end
        )
    }

    ClickableText(
        modifier = modifier,
        text = annotatedString,
        style = style,
        onClick = {
            annotatedString.getStringAnnotations("URL", it, it)
                .firstOrNull()?.let {
                    uriHandler.openUri(it.item)
                }
        }
    )
}
