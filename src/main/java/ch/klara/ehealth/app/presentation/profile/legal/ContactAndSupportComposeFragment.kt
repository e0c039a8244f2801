/*
 * Builds a contact and support screen with Jetpack Compose inside a fragment and opens help links
 * in an outside app. The fragment makes a ComposeView whose content calls ContactAndSupportScreen,
 * passing the shared profile view model, a back callback that pops the navigation stack, and the
 * fragment's context. The screen lays out two MenuItem cards, whose clicks ask the view model for
 * a URL and hand it to openUrl, and a version line that can be copied.
 * ContactAndSupportBottomActionBar sits in the Scaffold's bottom bar and only calls the back
 * callback.
 */
package ch.klara.ehealth.app.presentation.profile.legal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import ch.klara.ehealth.app.presentation.profile.ShellProfileViewModel
import ch.klara.ehealth.app.presentation.view.CopyableText

import resources.R

import theme.AppTheme
import theme.BarBackgroundColor
import theme.BodyStyles
import theme.BorderColor
import theme.Spacing
import theme.TitleStyles
import ch.klara.ehealth.app.R.id as NavigationIds

/** Hosts the contact & support screen; its links come from the profile graph's view model. */
@AndroidEntryPoint(Fragment::class)
class ContactAndSupportComposeFragment : Hilt_ContactAndSupportComposeFragment() {
    /**
     * Scoped to the profileGraph navigation graph, so every destination in that graph gets this
     * same instance while the graph stays on the back stack; the fragment must be reached inside
     * that graph for the lookup to succeed.
     */
    private val viewModel by hiltNavGraphViewModels<ShellProfileViewModel>(NavigationIds.profileGraph)

    /**
     * Returns a ComposeView instead of inflating a layout, so the whole screen is drawn by the
     * setContent block below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The context is passed down so openUrl can start an activity from it.
                AppTheme { Surface { ContactAndSupportScreen(viewModel, { findNavController().popBackStack() }, requireContext()) } }
            }
        }
}

@Composable
fun ContactAndSupportScreen(viewModel: ShellProfileViewModel, onBackPress: () -> Unit, context: Context) {
    // The inner padding that Scaffold hands to its content is discarded, so the content's vertical
    // position comes only from the fixed spacers below.
    Scaffold(
        bottomBar = {
            Box(
                modifier = Modifier.Companion
                    .padding(start = Spacing.medium, end = Spacing.medium)
                    .fillMaxWidth()
            ) {
                ContactAndSupportBottomActionBar(onBackPress)
            }
        },
    ) { _ ->
        Box(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(Spacing.medium)
        ) {
            Column {
                Spacer(modifier = Modifier.Companion.height(88.dp))
                Text(
                    text = stringResource(R.string.contact_and_support_title),
                    style = TitleStyles.large,
                )
                Text(
                    text = stringResource(R.string.contact_and_support_subtitle),
                    style = BodyStyles.regular,
                )
                Spacer(modifier = Modifier.Companion.height(60.dp))
                // The URL is read from the view model when the card is clicked, not when the
                // screen is composed, so each click gets the current value.
                MenuItem(
                    title = R.string.contact_and_support_contact_us,
                    leadingIcon = R.drawable.ic_contact_support,
                    trailingIcon = R.drawable.ic_menu_arrow,
                    onItemClick = {
                        openUrl(faqUrl = viewModel.getContactSupportUrl(), context = context)
                    },
                )
                MenuItem(
                    title = R.string.contact_and_support_faq,
                    leadingIcon = R.drawable.ic_faq,
                    trailingIcon = R.drawable.ic_menu_arrow,
                    onItemClick = {
                        openUrl(faqUrl = viewModel.getFaqUrl(), context = context)
                    },
                )
                Spacer(modifier = Modifier.Companion.height(16.dp))
                // The start padding indents the version block past the menu cards' edge.
                Column(
                    modifier = Modifier.Companion.padding(start = Spacing.large),
                    verticalArrangement = Arrangement.spacedBy(Spacing.medium)
                ) {
                    Text(
                        text = stringResource(R.string.contact_and_support_version),
                        style = BodyStyles.small,
                    )

                    // The value argument is the text that gets copied; the child Text only shows
                    // it, so both strings must match for the copy to equal what is shown.
                    CopyableText(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        value = "eHealth 1.1.0"
                    ) {
                        Text(
                            text = "eHealth 1.1.0",
                            style = TitleStyles.large,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable bordered card that shows an optional leading icon, a title taking the
 * remaining width, and an optional trailing icon that may be turned upside down.
 */
@Composable
fun MenuItem(
    @StringRes title: Int,
    @DrawableRes leadingIcon: Int?,
    @DrawableRes trailingIcon: Int?,
    rotated: Boolean? = null,
    onItemClick: () -> Unit
) {
    // Flips the trailing icon when the item is marked as rotated
    val rotate = rotated?.let {
        // For example, rotated = true gives rotate(180f), false gives rotate(0f), and null falls
        // through to the empty Modifier, so the later then(rotate) changes nothing.
        Modifier.Companion.rotate(if (it) 180f else 0f)
    } ?: Modifier.Companion

    Card(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .border(BorderStroke(1.dp, BorderColor)),
        shape = RoundedCornerShape(15)
    ) {
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .clickable(onClick = { onItemClick() })
                .padding(Spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When leadingIcon is null no image is drawn, and the title starts at the row's left
            // edge plus its own start padding.
            leadingIcon?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "menuLeadingIcon",
                    modifier = Modifier.Companion
                        .size(SwitchDefaults.IconSize),
                )
            }

            // weight(1f) makes the title take all the width the icons leave, which pushes the
            // trailing icon to the row's end.
            Text(
                text = stringResource(title),
                modifier = Modifier.Companion
                    .weight(1f)
                    .padding(start = Spacing.medium),
                textAlign = TextAlign.Start,
                style = TitleStyles.small,
            )

            trailingIcon?.let {
                Image(
                    painter = painterResource(trailingIcon),
                    contentDescription = "menUTrailingIcon",
                    modifier = Modifier.Companion
                        .size(SwitchDefaults.IconSize)
                        .then(rotate),
                )
            }
        }
    }
}

/**
 * Draws a raised rounded bar holding only a back button that runs the given callback.
 */
@Composable
fun ContactAndSupportBottomActionBar(onBackPress: () -> Unit) {
    Card(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(Spacing.medium),
        shape = RoundedCornerShape(30),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        // The background colour is set on the row inside the card, so it fills the card's content
        // area inside the padding.
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .background(BarBackgroundColor)
                .padding(Spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            IconButton(
                onClick = { onBackPress() },
                modifier = Modifier.Companion.size(32.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "actionBackIcon",
                )
            }
        }
    }
}

/**
 * Asks the system for any app that can show the given address, most often a browser; despite the
 * parameter name, it is used for the support URL too.
 */
fun openUrl(faqUrl: String, context: Context) {
    val browserIntent = Intent(Intent.ACTION_VIEW)
    // Uri.parse does not check the string, so a malformed URL is still sent and the chosen app
    // decides how to handle it.
    browserIntent.data = Uri.parse(faqUrl)
    // If no installed app can handle the URI, startActivity throws ActivityNotFoundException, and
    // nothing here catches it.
    context.startActivity(browserIntent, null)
}
