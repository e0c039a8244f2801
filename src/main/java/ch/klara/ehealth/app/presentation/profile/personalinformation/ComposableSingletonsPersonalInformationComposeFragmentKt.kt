/*
 * Holds two composable lambdas kept as single shared instances. `lambda-1` draws the edit icon at
 * AppDimensions.iconSize, and `lambda-2` draws the back icon at its default size; each loads its
 * drawable through painterResource when invoked.
 */
package ch.klara.ehealth.app.presentation.profile.personalinformation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import theme.AppDimensions
import resources.R

@Suppress("ClassName")
internal object ComposableSingletonsPersonalInformationComposeFragmentKt {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = "editIcon",
            modifier = Modifier.size(AppDimensions.iconSize)
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "actionBack"
        )
    }
}
