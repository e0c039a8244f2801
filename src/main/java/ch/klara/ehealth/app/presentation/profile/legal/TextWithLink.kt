/*
 * Draws a list of text segments as one clickable paragraph, underlining and making tappable each
 * segment that has both a tag and an annotation. createAnnotatedString marks those ranges, and the
 * click handler maps a tapped character offset back to the matching segment and passes its
 * annotation string to that segment's onClick.
 */
package ch.klara.ehealth.app.presentation.profile.legal

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import theme.AppTextStyles
import model.LinkTextData
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun TextWithLink(
    linkTextData: List<LinkTextData>,
    modifier : Modifier = Modifier
) {
    val annotatedString = createAnnotatedString(linkTextData)

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = AppTextStyles.linkText,
        onClick = { offset ->
            linkTextData.forEach {
                // Segments without both fields are skipped. A segment fires when an annotation
                // with its tag covers the offset and carries its exact annotation, so segments
                // that share a tag and annotation all fire together.
                if (it.tag != null && it.annotation != null) {
                    annotatedString.getStringAnnotations(tag = it.tag, start = offset, end = offset)
                        .firstOrNull { range -> range.item == it.annotation }
                        ?.let { string ->
                            it.onClick?.invoke(string)
                        }
                }
            }

        }
    )
}

@Composable
private fun createAnnotatedString(linkTextData: List<LinkTextData>): AnnotatedString {
    return buildAnnotatedString {
        linkTextData.forEach {
            // Only segments with both fields get an annotation range and the underline; the rest
            // are appended as plain text.
            if (it.tag != null && it.annotation != null) {
                pushStringAnnotation(
                    tag = it.tag,
                    annotation = it.annotation,
                )
                withStyle(
                    style = SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(it.text)
                }
                // pop closes the annotation so it does not extend over the segments appended after
                // it.
                pop()
            } else {
                append(it.text)
            }
        }
    }
}
