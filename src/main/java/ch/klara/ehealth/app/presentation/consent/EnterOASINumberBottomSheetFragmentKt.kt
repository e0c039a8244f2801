/*
 * Collects an OASI number through a Material text field embedded in Compose, with submit and
 * cancel buttons and a spinner driven by the view model's loading flow. Each edit passes through
 * TextWatcherAdapter, which writes the text and a validity flag into Compose state. That state
 * change recomposes the screen and reruns the AndroidView update block, which adds or removes the
 * hint view built by createOasiInfoView and switches the box colors. Submit hands the current text
 * to onSubmit; nothing here validates it again.
 */
package ch.klara.ehealth.app.presentation.consent

import android.content.Context
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import ch.klara.ehealth.app.presentation.view.OasiBottomSheetViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ch.klara.ehealth.app.presentation.view.TextWatcherAdapter
import ch.klara.ehealth.app.R.color as AppColors
import ch.klara.ehealth.app.R.dimen as AppDimens
import ch.klara.ehealth.app.R.drawable as AppDrawables
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.style as AppStyles
import theme.BodyTextStyles
import theme.Dimens
import theme.HeadlineTextStyles
import theme.Primary
import theme.TextPrimary

/**
 * Hoisted callbacks leave navigation and submission to the caller. isValid starts true, so no
 * error appears before typing, while Submit stays disabled until input is non-empty.
 */
@Composable
fun EnterOASINumberScreen(
    viewModel: OasiBottomSheetViewModel,
    onCancel: () -> Unit,
    onSubmit: (String) -> Unit
) {
    // Collect loading state
    val isLoading by viewModel.loading.collectAsState()

    // Mutable states
    var isValid by remember { mutableStateOf(true) }
    // Only the text watcher writes this; remember keeps it across recompositions but not across
    // configuration changes, since it is not rememberSaveable.
    var input by remember { mutableStateOf("") }

    Box(modifier = Modifier.padding(Dimens.spacing)) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Image
            Image(
                painter = painterResource(id = AppDrawables.LAPTOP_DOCUMENT),
                contentDescription = "ic_laptop_document"
            )

            // Title
            Text(
                text = stringResource(AppStrings.TITLE),
                color = TextPrimary,
                textAlign = TextAlign.Center,
                style = HeadlineTextStyles.medium
            )

            // Description
            Text(
                text = stringResource(AppStrings.DESCRIPTION),
                color = TextPrimary,
                style = BodyTextStyles.regular
            )

            // AndroidView to wrap the Android View TextInputLayout and TextInputEditText
            AndroidView(
                factory = { context ->
                    // Setup TextInputLayout
                    TextInputLayout(context).apply {
                        // The placeholder only shows while the field is empty and is never part of
                        // the submitted text.
                        placeholderText = "756.XXXX.XXXX.XX"
                        // Tapping the clear icon empties the field, which fires the text watcher,
                        // so input and isValid are reset through the same path as typing.
                        endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT

                        // TextInputEditText (wrapped in ContextThemeWrapper for proper style)
                        val textInput = TextInputEditText(ContextThemeWrapper(context, AppStyles.OASI_INPUT)).apply {
                            // LengthFilter truncates longer entries, so a 15-character paste keeps
                            // only its first 13 characters.
                            filters = arrayOf(InputFilter.LengthFilter(13))
                            inputType = InputType.TYPE_CLASS_NUMBER

                            // TextWatcher
                            addTextChangedListener(TextWatcherAdapter { s, valid ->
                                input = s
                                // Writing either state triggers recomposition, which is what
                                // reruns the update block below with the new flag.
                                isValid = valid
                            })
                        }
                        // The update block treats this as the only child while no error hint is
                        // shown.
                        addView(textInput)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                update = { layout ->
                    if(!isValid) {
                        // update reruns on every recomposition, so this guard adds the hint and
                        // error colors only once per invalid stretch instead of on each keystroke.
                        if (layout.childCount == 1) {
                            layout.setBoxStrokeColor(ContextCompat.getColor(layout.context, AppColors.ERROR))
                            layout.setBoxBackgroundColor(ContextCompat.getColor(layout.context, AppColors.ERROR_BACKGROUND))
                            // Appended as child index 1, the position the valid branch removes.
                            layout.addView(createOasiInfoView(layout.context))
                        }
                    } else {
                        with(layout) {
                            if (childCount > 1) {
                                // Removing index 1 undoes exactly the single view added above, so
                                // invalid, valid, invalid leaves one hint, not two.
                                removeViewAt(1)
                                setBoxStrokeColor(ContextCompat.getColor(layout.context, AppColors.NORMAL))
                                setBoxBackgroundColor(ContextCompat.getColor(layout.context, AppColors.NORMAL_BACKGROUND))
                            }
                        }
                    }
                }
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
            ) {
                // Submit Button
                Button(onClick = { onSubmit(input) },
                    modifier = Modifier.weight(1f),
                    enabled = isValid && input.isNotEmpty() && !isLoading,
                    shape = RoundedCornerShape(15),
                    colors = ButtonDefaults.buttonColors(containerColor = Primary)
                ) {
                    Text(text = stringResource(AppStrings.SUBMIT))
                }

                // Cancel Button
                OutlinedButton(onClick = { onCancel() },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(15),
                    border = BorderStroke(1.dp, TextPrimary)
                ) {
                    Text(text = stringResource(AppStrings.CANCEL))
                }
            }
        }

        // Show a loading spinner if loading
        if (isLoading) {
            // Drawn last in the Box, so it sits over the column's center; Cancel stays enabled
            // while it shows.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Primary
            )
        }
    }
}

/**
 * Builds the hint shown under an invalid field. The OASI_INFO string is formatted with the label
 * and format texts as its arguments, and its markup is rendered as styled text.
 */
fun createOasiInfoView(context: Context): View {
    val oasiInfoHtml = context.getString(
        AppStrings.OASI_INFO,
        context.getText(AppStrings.OASI_LABEL),
        context.getText(AppStrings.OASI_FORMAT)
    )

    return TextView(context).apply {
        // The two-argument Html.fromHtml needs API 24 or later; legacy mode separates block
        // elements with blank lines.
        text = Html.fromHtml(oasiInfoHtml, Html.FROM_HTML_MODE_LEGACY)
        background = ContextCompat.getDrawable(context, AppDrawables.INFO_BACKGROUND)
        // One dimension is used for all four sides, so the padding is uniform.
        setPadding(
            context.resources.getDimension(AppDimens.INFO_PADDING).toInt(),
            context.resources.getDimension(AppDimens.INFO_PADDING).toInt(),
            context.resources.getDimension(AppDimens.INFO_PADDING).toInt(),
            context.resources.getDimension(AppDimens.INFO_PADDING).toInt()
        )
        setTextColor(ContextCompat.getColor(context, AppColors.NORMAL_BACKGROUND))
        // Full width with wrapped height; the top margin keeps the hint apart from the input box
        // above it.
        layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                context.resources.getDimension(AppDimens.INFO_MARGIN).toInt(),
                0,
                0
            )
        }
    }
}
