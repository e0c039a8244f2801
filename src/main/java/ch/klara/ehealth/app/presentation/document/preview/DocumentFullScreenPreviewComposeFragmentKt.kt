/*
 * Shows a stored document full screen, picking a viewer from its content type, with a round button
 * on top that calls back. FilesUtils is asked whether the type is an image, PDF, video or audio.
 * The local URI string then goes to a zoomable Coil image, a PdfRendererView inside AndroidView,
 * VideoPreview or AudioPreview.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ch.klara.ehealth.app.R.drawable as DrawableRes
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import coil.request.ImageRequest
import ch.klara.ehealth.app.R.color as ColorRes
import files.getFileFromUri
import theme.overviewBackground
import com.rajat.pdfviewer.PdfRendererView
import me.saket.telephoto.zoomable.coil.ZoomableAsyncImage

public object DocumentFullScreenPreviewComposeFragmentKt {
  /**
   * Stored as a val so callers reuse one lambda instance for icon slots; unlike the button icon
   * below, it carries a text description.
   */
  public val `shrinkIconLambda`: @Composable () -> Unit = {
          Icon(painter = painterResource(DrawableRes.shrink),
              contentDescription = "Shrink file")
      }
}

@Composable
fun DocumentFullScreenReview(
    documentLocalUri: String, contentType: String, filesUtils: FilesUtils, back: () -> Unit
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(overviewBackground), contentAlignment = Alignment.Center) {
        // Branches are checked top to bottom and only the first match renders; a type matching
        // none leaves just the background and the back button.
        when {
            filesUtils.isImage(contentType) -> {
                // Crossfade is off so the image shows at once; Fit keeps the whole image on screen
                // at its aspect ratio, and zooming is left to the viewer.
                ZoomableAsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current).data(documentLocalUri.toUri()).crossfade(
                            false
                        ).build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }

            filesUtils.isPdf(contentType) -> {
                // The factory runs only when the view is created and there is no update block, so
                // the file is passed to the renderer once per view.
                AndroidView(
                    factory = { context ->
                        PdfRendererView(context).apply {
                            // If no file can be resolved from the URI, initWithFile is skipped and
                            // the view stays empty.
                            Uri.parse(documentLocalUri)?.let { uri ->
                                getFileFromUri(uri)?.let { file -> this.initWithFile(file) }
                            }
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            filesUtils.isVideo(contentType) -> {
                VideoPreview(
                    documentLocalUri.toUri(), modifier = Modifier.fillMaxSize()
                )
            }

            filesUtils.isAudio(contentType) -> {
                AudioPreview(documentLocalUri.toUri(), Modifier.fillMaxSize())
            }
        }
        // Declared after the viewer, so it draws on top of it, 20 dp above the bottom centre.
        FloatingActionButton(
            onClick = { back() },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(20.dp),
            shape = CircleShape,
            containerColor = colorResource(id = ColorRes.fabBackground),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_shrink),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
