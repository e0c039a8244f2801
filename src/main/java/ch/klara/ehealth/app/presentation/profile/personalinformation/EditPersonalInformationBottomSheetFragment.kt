/*
 * Shows a bottom sheet form that edits either the name or the OASI number, chosen by whether
 * viewModel.editFieldIndex equals the personalInformationName string resource. The fragment hosts
 * EditPersonalInformationView in a ComposeView under AppTheme and passes dismiss as its close
 * callback. The name fields are Compose text fields backed by local state. The OASI number uses a
 * Material TextInputLayout embedded through AndroidView; TextWatcherAdapter reports whether the
 * entry is valid, and that switches the box colors and adds or removes the hint view built by
 * createOasiNumberHintView. Both buttons only call the close callback.
 */
package ch.klara.ehealth.app.presentation.profile.personalinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import base.BaseBottomSheetFragment
import theme.AppTheme
import databinding.BottomSheetBinding
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import ch.klara.ehealth.app.presentation.view.TextWatcherAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ch.klara.ehealth.app.R.color as AppColors
import ch.klara.ehealth.app.R.dimen as AppDimens
import ch.klara.ehealth.app.R.drawable as AppDrawables
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.style as AppStyles
import theme.AccentColor
import theme.BodyTextStyles
import theme.BorderColor
import theme.ButtonBackgroundColor
import theme.ButtonStyles
import theme.HeadlineStyles
import theme.LabelColor
import theme.Spacing

class EditPersonalInformationBottomSheetFragment :
    Hilt_EditPersonalInformationBottomSheetFragment() {

    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * fragment.
     */
    private val personalInformationViewModel by viewModels<PersonalInformationViewModel>()

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, so this must run while it is.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // dismiss is passed as onDismiss, so either button closes the sheet.
                    EditPersonalInformationView(viewModel) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Exposes the fragment-scoped view model through the overridden viewModel property.
     */
    override val viewModel: PersonalInformationViewModel get() = personalInformationViewModel

    /**
     * Inflated with attachToParent false, so the binding's root is not added to container here.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)
}

/**
 * Lays out a drag handle, a title, the field or fields for the current edit mode, and a cancel and
 * save button row. The same mode test is repeated for the title, the fields and the button labels,
 * so all three always agree.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditPersonalInformationView(viewModel: PersonalInformationViewModel, onDismiss: () -> Unit) {
    // These values survive recompositions but start empty each time the view enters composition;
    // nothing here seeds them from the view model.
    var tempFieldValue by remember { mutableStateOf("") }
    var firstNameValue by remember { mutableStateOf("") }
    var lastNameValue by remember { mutableStateOf("") }

    Box(modifier = Modifier.padding(Spacing.large)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing.medium, end = Spacing.medium)
        ) {
            BottomSheetDefaults.DragHandle(modifier = Modifier.align(Alignment.CenterHorizontally))

            // Example: if editFieldIndex equals AppStrings.personalInformationName, the title is
            // editNameTitle; any other value, including another resource id, gives
            // editOasiNumberTitle.
            Text(
                text = stringResource(if (viewModel.editFieldIndex == AppStrings.personalInformationName) AppStrings.editNameTitle else AppStrings.editOasiNumberTitle),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = HeadlineStyles.title
            )

            // spacedBy puts Spacing.large between each field and the button row.
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.large)) {
                if (viewModel.editFieldIndex == AppStrings.personalInformationName) {
                    // Each name field writes its edit back into its own state; without that
                    // assignment the controlled text field would keep showing the old value.
                    EditPersonalInformationField(
                        title = stringResource(AppStrings.firstName),
                        value = firstNameValue,
                        onValueChange = {
                            firstNameValue = it

                        }
                    )

                    EditPersonalInformationField(
                        title = stringResource(AppStrings.lastName),
                        value = lastNameValue,
                        onValueChange = {
                            lastNameValue = it

                        }
                    )
                } else {
                    // TYPE_CLASS_NUMBER is applied as the EditText input type, so the system shows
                    // a numeric keyboard.
                    EditPersonalInformationFieldAndroidView(
                        title = stringResource(AppStrings.oasiNumber),
                        value = tempFieldValue,
                        keyboardType = InputType.TYPE_CLASS_NUMBER,
                        onValueChange = {

                        }
                    )
                }

                // Both buttons take weight 1f, so they split the width left over after the spacer
                // equally.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    var title = ""
                    var buttonText = ""

                    // The labels follow the same mode test as the title; only the save label
                    // differs between the two modes.
                    if (viewModel.editFieldIndex == AppStrings.personalInformationName) {
                        title = stringResource(AppStrings.saveName)
                        buttonText = stringResource(AppStrings.cancel)
                    } else {
                        title = stringResource(AppStrings.saveOasiNumber)
                        buttonText = stringResource(AppStrings.cancel)
                    }

                    // RoundedCornerShape(15) rounds each corner by 15 percent of the button's
                    // shorter side.
                    OutlinedButton(
                        onClick = {
                            onDismiss()
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(15),
                        border = BorderStroke(1.dp, AccentColor)
                    ) {
                        Text(text = buttonText, color = AccentColor, style = ButtonStyles.label)
                    }
                    Spacer(modifier = Modifier.width(Spacing.small))
                    Button(
                        onClick = {
                            onDismiss()
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(15),
                        colors = ButtonDefaults.buttonColors(containerColor = ButtonBackgroundColor)
                    ) {
                        Text(text = title, color = AccentColor, style = ButtonStyles.label)
                    }
                }
            }
        }
    }
}


/**
 * A stateless labelled text field: the caller owns value and must store what onValueChange
 * delivers, otherwise typed characters do not appear. keyboardType and visualTransformation
 * default to plain text with no masking.
 */
@Composable
fun EditPersonalInformationField(title: String, value: String = "", keyboardType: KeyboardType = KeyboardType.Text, visualTransformation: VisualTransformation = VisualTransformation.None, onValueChange: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        Text(text = title, color = LabelColor, style = BodyTextStyles.regular)
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = BorderColor, unfocusedBorderColor = BorderColor),
        )
    }
}

/**
 * Wraps a Material TextInputLayout for the OASI number. value is read only when factory first
 * builds the view, so later changes to value are not pushed into the EditText; edits flow out only
 * through onValueChange.
 */
@Composable
fun EditPersonalInformationFieldAndroidView(title: String, value: String = "", keyboardType: Int = InputType.TYPE_CLASS_TEXT, onValueChange: (String) -> Unit) {
    // Starts true so no error styling or hint appears before the watcher reports an invalid entry.
    var isOasiNumberValid by remember {
        mutableStateOf(true)
    }
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
        Text(text = title, modifier = Modifier.padding(top = Spacing.medium), color = LabelColor, style = BodyTextStyles.regular)
        AndroidView(
            factory = {
                TextInputLayout(it).apply {
                    placeholderText = "756.XXXX.XXXX.XX"
                    // END_ICON_CLEAR_TEXT adds an end icon that empties the field.
                    endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT

                    // ContextThemeWrapper applies oasiInputTheme to this EditText only; the
                    // surrounding layout keeps the outer context's theme.
                    addView(TextInputEditText(ContextThemeWrapper(it, AppStyles.oasiInputTheme)).apply {

                        // LengthFilter(13) rejects input beyond 13 characters, including pasted
                        // text.
                        filters = arrayOf(InputFilter.LengthFilter(13))
                        setText(value)
                        inputType = keyboardType

                        // Each text change forwards the text and stores the validity; writing that
                        // state triggers recomposition, which runs the update block below.
                        addTextChangedListener(TextWatcherAdapter { text, isValid ->
                            onValueChange(text)
                            isOasiNumberValid = isValid
                        })
                    })
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = {
                // While the number is invalid, the format hint is shown as a second child below the input.
                if (!isOasiNumberValid) {
                    // A child count of 1 is taken to mean no hint has been added yet, so the error
                    // colors and the hint are applied once, and repeated updates with invalid
                    // input add nothing more.
                    if (it.childCount == 1) {
                        it.setBoxStrokeColor(ContextCompat.getColor(it.context, AppColors.errorStroke))
                        it.setBoxBackgroundColor(ContextCompat.getColor(it.context, AppColors.errorBackground))

                        it.addView(createOasiNumberHintView(it.context))
                    }
                } else {
                    if (it.childCount > 1) {
                        // Index 1 is the hint added above; the default colors are restored only
                        // when that hint was present.
                        it.removeViewAt(1)

                        it.setBoxStrokeColor(ContextCompat.getColor(it.context, AppColors.defaultStroke))
                        it.setBoxBackgroundColor(ContextCompat.getColor(it.context, AppColors.defaultBackground))
                    }
                }
            }
        )
    }
}

/**
 * Builds the hint view as a TextView with the formatted hint text and the oasiHintBackground
 * drawable. Its padding on all four sides and its top margin, which separates it from the input,
 * all come from oasiHintSpacing.
 */
fun createOasiNumberHintView(context: Context): View {
    // oasiNumberHint is a format string that receives the hint label and the number format text as
    // its two arguments.
    val text = context.getString(AppStrings.oasiNumberHint, context.getText(AppStrings.oasiNumberHintLabel), context.getText(AppStrings.personalInformationOasiNumberFormat))
    return TextView(context).apply {
        setText(text)
        setBackground(ContextCompat.getDrawable(context, AppDrawables.oasiHintBackground))
        // getDimension returns pixels as a float and toInt truncates it, so 12.75 becomes 12.
        setPadding(
            context.resources.getDimension(AppDimens.oasiHintSpacing).toInt(),
            context.resources.getDimension(AppDimens.oasiHintSpacing).toInt(),
            context.resources.getDimension(AppDimens.oasiHintSpacing).toInt(),
            context.resources.getDimension(AppDimens.oasiHintSpacing).toInt()
        )
        setTextColor(ContextCompat.getColor(context, AppColors.defaultBackground))
        // CoordinatorLayout.LayoutParams is a MarginLayoutParams, so setMargins applies; the hint
        // fills the parent's width and wraps its height.
        layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, context.resources.getDimension(AppDimens.oasiHintSpacing).toInt(), 0, 0)
        }
    }
}
