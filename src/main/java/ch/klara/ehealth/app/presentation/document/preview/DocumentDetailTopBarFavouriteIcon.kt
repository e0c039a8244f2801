/*
 * Shows one of two icons depending on the favourite flag fixed at construction; callers invoke the
 * instance like a composable function.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import resources.R
import theme.AccentColor
import theme.IconSizes
import theme.PrimaryColor

// Top bar icon that shows whether the document is marked as favourite.
internal class DocumentDetailTopBarFavouriteIcon(
    private val favourite: Boolean,
) {
    @Composable
    operator fun invoke() {
        if (favourite) {
            // The favourite icon gets an explicit medium size and the accent tint, while the other
            // branch sets no size modifier and so keeps the Icon's default sizing.
            Icon(
                modifier = Modifier.size(IconSizes.medium),
                painter = painterResource(R.drawable.ic_detail_favourite),
                contentDescription = "Favourite",
                tint = AccentColor,
            ) } else {
            Icon(painter = painterResource(R.drawable.ic_detail_unfavourite), tint = PrimaryColor, contentDescription = "Un-favourite")
        }
    }
}
