package ch.klara.ehealth.app.presentation.me

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.Dimens
import theme.PrimaryTextColor
import theme.SecondaryTextColor

/** The MyHealth list's last item: the user's children, one a line, then the notes; nothing when both are empty. */
@Composable
fun ChildDetails(childs: List<String>, notes: String) {
    Column(modifier = Modifier.padding(horizontal = Dimens.spacingMedium)) {
        childs.forEach { Text(text = it, color = PrimaryTextColor) }
        if (notes.isNotEmpty()) Text(text = notes, color = SecondaryTextColor)
    }
}
