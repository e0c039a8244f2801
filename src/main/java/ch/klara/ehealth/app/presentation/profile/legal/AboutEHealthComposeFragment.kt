/*
 * Shows a static, scrollable about screen in Compose, inside a Fragment that pops the navigation
 * back stack when the user presses the back button. The fragment passes that pop as onBackPress
 * into AboutEHealthScreen, which passes it down to the only button in the floating bottom bar. The
 * body is a fixed column of string resources drawn through two helpers. One stacks an optional
 * bold title, paragraph and tappable e-mail address, and the other puts a gray label beside a
 * right-aligned value. The only state kept is the scroll position.
 */
package ch.klara.ehealth.app.presentation.profile.legal

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.presentation.utils.EmailUtils
import ch.klara.ehealth.app.R.string as AppStrings
import model.LinkTextData as TextLinkItem
import theme.AppColors
import theme.AppDimens
import theme.BoldTitleStyles
import theme.SectionStyles
import theme.TextStyles
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import theme.AppTheme

/** Hosts the about screen (the profile graph's aboutDestination); back closes it. */
class AboutEHealthComposeFragment : Fragment() {
    /**
     * Builds the UI in code rather than inflating a layout; findNavController is looked up only
     * when the back button is tapped, not when the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply { setContent { AppTheme { AboutEHealthScreen { findNavController().popBackStack() } } } }
}

@Composable
fun AboutEHealthScreen(
    onBackPress: () -> Unit
) {
    // Remembered so the scroll offset survives recomposition instead of jumping back to the top.
    val scrollState = rememberScrollState()
    // There is no top bar, so the body only uses the bottom padding from the Scaffold. That
    // padding is as tall as the bottom bar, so the last rows can scroll above the floating card.
    // Scrolling is applied after padding, so the padding stays fixed around the scrolling area.
    Scaffold(
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.screenPadding)
            ) {
                AboutEHealthScreenBottomActionBar(onBackPress)
            }
        }
    ) { paddings ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.screenPadding)
                .padding(bottom = paddings.calculateBottomPadding())
                .verticalScroll(scrollState)
        ) {
            // The spacing goes between every child, Spacers included; the 4.dp Spacer before the
            // second title block makes that gap screenPadding + 4.dp + screenPadding.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens.screenPadding),
            ) {
                // This gap sits inside the scrolled column, so it scrolls away with the title.
                Spacer(modifier = Modifier.height(88.dp))
                Text(
                    text = stringResource(AppStrings.screenTitle),
                    style = TextStyles.title
                )
                Text(
                    text = stringResource(AppStrings.heading),
                    style = SectionStyles.heading
                )
                Text(
                    text = stringResource(AppStrings.description),
                    style = SectionStyles.paragraph
                )
                // No link is passed, so this block shows only its title and paragraph.
                BoldTitleWithParagraphTextView(
                    title = stringResource(AppStrings.firstTitle),
                    paragraph = stringResource(AppStrings.firstParagraph),
                    context = LocalContext.current
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The e-mail string is both the text shown and the address opened on tap.
                BoldTitleWithParagraphTextView(
                    title = stringResource(AppStrings.secondTitle),
                    paragraph = stringResource(AppStrings.secondParagraph),
                    link = stringResource(AppStrings.secondEmail),
                    context = LocalContext.current
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Labels are passed as resource ids and resolved inside the row, while the values
                // are resolved here.
                HorizontalGrayTextView(
                    title = AppStrings.thirdTitle,
                    text = stringResource(AppStrings.thirdText)
                )
                HorizontalGrayTextView(
                    title = AppStrings.fourthTitle,
                    text = stringResource(AppStrings.fourthText)
                )
                HorizontalGrayTextView(
                    title = AppStrings.fifthTitle,
                    text = stringResource(AppStrings.fifthText)
                )
            }
        }
    }
}

@Composable
fun AboutEHealthScreenBottomActionBar(
    onBackPress: () -> Unit
) {
    // This padding adds to the surrounding Box's horizontal padding, so the card sits two
    // screenPadding widths in from each screen edge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.screenPadding),
        // Corner radius given in percent of the card size
        shape = RoundedCornerShape(30),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        // Background comes before padding, so the surface color also fills the padded area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.surface)
                .padding(AppDimens.screenPadding),
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(
                onClick = onBackPress,
                modifier = Modifier.size(32.dp)
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    }
}

/**
 * Each text part is drawn only when its argument is non-null, so the column holds zero to three
 * children and spacing appears only between those present. The caller supplies the Context, which
 * is used only by the e-mail click.
 */
@Composable
fun BoldTitleWithParagraphTextView(
    title: String? = null,
    paragraph: String? = null,
    link: String? = null,
    context: Context
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
    ) {
        title?.let {
            Text(text = it, style = BoldTitleStyles.bold)
        }
        paragraph?.let {
            Text(text = it, style = TextStyles.paragraph)
        }
        link?.let {
            // The address goes to TextWithLink as a one-item list. The click ignores the value it
            // receives and opens the captured link instead.
            TextWithLink(
                listOf(
                    TextLinkItem(
                        text = it,
                        tag = "email-link",
                        annotation = it,
                        // Tapping the address opens an e-mail to it
                        onClick = { _ ->
                            EmailUtils.openEmail(link, context)
                        }
                    )
                )
            )
        }
    }
}

/**
 * The label has weight 0.5 and the value weight 2, so with both present the label gets 0.5/2.5 =
 * 20% of the width; on a 300.dp row that is 60.dp for the label and 240.dp for the value.
 */
@Composable
fun HorizontalGrayTextView(
    @StringRes title: Int,
    text: String? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(title),
            modifier = Modifier.weight(0.5f),
            color = AppColors.grayText,
            style = TextStyles.paragraph
        )
        // With a null text, the label is the only weighted child and takes the whole row. Because
        // the weights fill the row in both cases, SpaceBetween adds no gap.
        text?.let {
            Text(
                text = it,
                modifier = Modifier.weight(2f),
                style = TextStyles.paragraph,
                textAlign = TextAlign.End
            )
        }
    }
}
