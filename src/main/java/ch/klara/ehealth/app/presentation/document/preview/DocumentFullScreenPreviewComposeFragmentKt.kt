package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ch.klara.ehealth.app.R.drawable as DrawableRes

/**
 * Held in an object val, so every caller gets the same lambda instance.
 */
public object DocumentFullScreenPreviewComposeFragmentKt {
  public val `shrinkIconLambda`: @Composable () -> Unit = {
          Icon(painter = painterResource(DrawableRes.shrink),
              contentDescription = "Shrink file")
      }
}
