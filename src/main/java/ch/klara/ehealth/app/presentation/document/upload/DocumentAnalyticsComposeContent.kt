/*
 * Shows a centred column with an animated GIF, a title and a description about analysing a
 * document. It builds its own Coil ImageLoader with a GIF-capable decoder and passes it to
 * AsyncImage, because the GIF resource needs a decoder that can play animated frames.
 */
package ch.klara.ehealth.app.presentation.document.upload

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import resources.R
import theme.Paddings
import theme.PrimaryColor
import theme.Spacings
import theme.TextStyles
import theme.TitleTextStyles

@Composable
fun DocumentAnalyticsComposeContent() {
    val context = LocalContext.current
    // Animated GIF decoding: ImageDecoder is only available from API 28 on.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                // On older versions the GIF frames are decoded by Coil's own decoder instead of
                // the platform one.
                add(GifDecoder.Factory())
            }
        }
        .build()
    // spacedBy puts Spacings.small only between the three children, not before the first or after
    // the last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.large),
        verticalArrangement = Arrangement.spacedBy(Spacings.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The model is a drawable resource id, and the null content description marks the image as
        // decorative for accessibility services.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(R.drawable.gif_upload_document_erros)
                .build(),
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.size(96.dp),
        )
        // The title and the description use the same colour and centred alignment, so wrapped
        // lines stay centred under the image.
        Text(
            text = stringResource(R.string.document_analytics_title),
            style = TitleTextStyles.large,
            color = PrimaryColor,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.document_analytics_description),
            style = TextStyles.regular,
            color = PrimaryColor,
            textAlign = TextAlign.Center,
        )
    }
}
