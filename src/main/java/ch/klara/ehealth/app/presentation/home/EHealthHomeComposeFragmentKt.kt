/*
 * Builds the eHealth home screen in Jetpack Compose: a full-screen backdrop holding a centred
 * column with the app logo, a greeting that includes the user's name, a subtitle, a list of menu
 * rows and an optional fast-access area. Each menu row and the fast-access area appear only when
 * HomeViewModel.hasFeature reports the matching flag from Features, and this check is repeated on
 * each composition. Every menu row is drawn by MenuItem, and the fast-access area is drawn by
 * CustomFastAccess.
 */
package ch.klara.ehealth.app.presentation.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

import theme.AppSpacing
import theme.BodyTextStyles
import theme.BorderColor
import theme.ContentColor
import theme.HeadlineTextStyles
import theme.LabelTextStyles
import theme.ScreenBackgroundColor

import ch.klara.ehealth.app.R.drawable as Drawables
import ch.klara.ehealth.app.R.string as Strings
import features.Features

/**
 * Lays out the home content inside a Box that fills the screen with ScreenBackgroundColor and
 * centres its single child, so a column shorter than the screen sits vertically in the middle.
 */
@Composable
fun EHealthHomeScreen(userName: String, viewModel: HomeViewModel) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Children are spaced by AppSpacing.sectionSpacing but left-aligned, within 32dp of
        // padding on every side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.sectionSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = Drawables.appLogo),
                contentDescription = "appLogo",
                modifier = Modifier
                    .width(104.dp)
                    .height(104.dp)
            )

            // userName is passed as the format argument to the homeGreeting resource, so the
            // resource's placeholder determines where the name appears.
            Text(
                text = stringResource(Strings.homeGreeting, userName),
                color = ContentColor,
                style = HeadlineTextStyles.headline
            )

            Text(
                text = stringResource(Strings.homeSubtitle),
                color = ContentColor,
                style = BodyTextStyles.body
            )

            // Groups the menu rows with the tighter AppSpacing.itemSpacing. If no menu flag is
            // set, this column is empty but remains a child of the outer column.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // Each entry is tested on its own, so any subset can appear: with only the second
                // and fourth flags set, two rows are shown in that order.
                if (viewModel.hasFeature(Features.firstMenuEntry)) {
                    MenuItem(
                        iconRes = Drawables.firstMenuEntryIcon,
                        title = stringResource(Strings.firstMenuEntryTitle),
                        count = 0,
                        onClick = {}
                    )
                }
                if (viewModel.hasFeature(Features.secondMenuEntry)) {
                    MenuItem(
                        iconRes = Drawables.secondMenuEntryIcon,
                        title = stringResource(Strings.secondMenuEntryTitle),
                        count = 0,
                        onClick = {}
                    )
                }
                if (viewModel.hasFeature(Features.thirdMenuEntry)) {
                    MenuItem(
                        iconRes = Drawables.thirdMenuEntryIcon,
                        title = stringResource(Strings.thirdMenuEntryTitle),
                        count = 0,
                        onClick = {}
                    )
                }
                if (viewModel.hasFeature(Features.fourthMenuEntry)) {
                    MenuItem(
                        iconRes = Drawables.fourthMenuEntryIcon,
                        title = stringResource(Strings.fourthMenuEntryTitle),
                        count = 0,
                        onClick = {}
                    )
                }
            }

            // One area serves both fast-access flags. With only secondFastAccess set, the
            // condition is still true and the area is shown.
            if (viewModel.hasFeature(Features.firstFastAccess) ||
                viewModel.hasFeature(Features.secondFastAccess)
            ) {
                CustomFastAccess()
            }
        }
    }

}

/**
 * Draws a single 56dp-high menu row with a rounded 8dp outline, an icon and a title, and invokes
 * onClick when the row is tapped.
 */
@Composable
fun MenuItem(
    iconRes: Int,
    title: String,
    count: Int,
    onClick: () -> Unit
) {
    // clip comes before clickable, which keeps the press ripple inside the rounded corners. The
    // border comes after both and is drawn with the same 8dp shape so that it lines up with the
    // clip.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .border(1.dp, BorderColor, RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)
    ) {
        // The fixed 8dp spacer plus the row's itemSpacing gap sets the icon's left inset at 8dp +
        // itemSpacing from the border.
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "icon",
            modifier = Modifier.width(28.dp).height(28.dp),
            tint = ContentColor
        )
        // weight(1f) gives the title all the width left after the spacer, the icon and the gaps,
        // so long titles wrap or clip here rather than pushing the row wider.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = ContentColor,
            style = LabelTextStyles.label
        )
    }
}

/**
 * Fills the available width and centres its content horizontally beneath the menu.
 */
@Composable
fun CustomFastAccess() {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Button(
            onClick = { }
        ) {
        }
    }
}
