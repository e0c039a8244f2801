package ch.klara.ehealth.app.presentation.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.AppColors
import theme.AppShapes
import theme.AppSpacing

/**
 * Composable Singletons for MyHealthComposeFragment
 *
 * Stateless composable lambdas that are created once and reused across recompositions.
 */
object ComposableSingletonsMyHealthComposeFragment {

    // Bottom spacer item of the list
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(75.dp))
    }

    // Edit icon
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.edit),
            contentDescription = "Edit",
            tint = AppColors.onPrimary(),
            modifier = Modifier
                .background(AppColors.surface(), RoundedCornerShape(AppShapes.medium()))
                .padding(AppSpacing.medium())
        )
    }

    // Scan icon
    val lambda3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.scan),
            contentDescription = "actionScan"
        )
    }

    // Add icon
    val lambda4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.add),
            contentDescription = "actionAdd",
            tint = AppColors.primary()
        )
    }
}
