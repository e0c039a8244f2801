package ch.klara.ehealth.app.presentation.document.preview

import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/** Shows a text document (the readable copy at uri) as plain text. */
@Composable
fun TextPreview(uri: Uri, modifier: Modifier) {
    val context = LocalContext.current
    val text = remember(uri) { context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }.orEmpty() }
    Text(text, modifier)
}
