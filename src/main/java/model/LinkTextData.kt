package model

import androidx.compose.ui.text.AnnotatedString

/** One piece of a text with links: plain text, or a link (tag, annotation) that runs onClick when tapped. */
data class LinkTextData(
    val text: String,
    val tag: String? = null,
    val annotation: String? = null,
    val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null,
)
