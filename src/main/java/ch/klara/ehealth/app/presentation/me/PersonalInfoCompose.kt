/*
 * Renders a profile's personal details and, when a feature flag allows, a medical section below
 * them, all as Jetpack Compose UI. PersonalInfo reads the profile from MeDataUiState and passes
 * that state and every change callback down to MedicalInfo, which splits it into editors for blood
 * type, height, weight, allergies and diseases. None of these composables change the data: each
 * edit goes upward through a callback, and a new value shows only when the caller supplies a new
 * MeDataUiState. The only local state is UI state, namely whether a menu is open and the text
 * typed into a search field.
 */
package ch.klara.ehealth.app.presentation.me

import ch.klara.ehealth.app.domain.model.medatadata.displayName
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.domain.model.Feature
import medata.AllergyItem
import medata.BloodTypeModel
import medata.BodyMeasurements
import medata.DiseaseItem
import profile.ExtraFeature
import profile.ProfileFeature
import theme.AccentColor
import theme.AppTextStyles
import theme.AppTypography
import theme.Dimens
import theme.Placeholders
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import theme.SurfaceColor
import util.DateFormatter
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

/**
 * Draws nothing when meData or its profileModel is null, because the early return exits before any
 * layout is emitted. featureEnables is asked twice per composition, once for the edit button and
 * once for the medical section, so each can be switched on or off on its own.
 */
@Composable
fun PersonalInfo(
    healthData: MeDataUiState,
    onBloodTypeChanged: (ValueTypeModel) -> Unit,
    onWeightChanged: (Float) -> Unit,
    onHeightChanged: (Float) -> Unit,
    onAddAllergy: (String) -> Unit,
    onRemoveAllergy: (String) -> Unit,
    onAddDisease: (String) -> Unit,
    onRemoveDisease: (String) -> Unit,
    editProfile: () -> Unit,
    featureEnables: (Feature) -> Boolean,
) {
    val profile = healthData.meData?.profileModel ?: return
    // Only the first ten characters of dob are parsed, so dob must start with an ISO yyyy-MM-dd
    // date. substring throws if dob is shorter than ten characters, and LocalDate.parse throws on
    // any other layout. Period.years counts completed years only, so someone whose birthday is
    // tomorrow gets the calendar-year difference minus one.
    val age = Period.between(
        LocalDate.parse(
            profile.dob.substring(
                startIndex = 0,
                endIndex = 10
            )
        ), LocalDate.now()
    ).years

    // Uses the same ten-character parse as the age, then formats a two-digit day, a period, the
    // full month name and the year. The month name comes from the JVM default format locale, not
    // from the Compose locale.
    val dob = LocalDate.parse(profile.dob.substring(0, 10)).format(DateTimeFormatter.ofPattern("dd. MMMM yyyy"))

    // Known sex values are localized, anything else is shown capitalized
    val sex = when (profile.sexType) {
        "female" -> stringResource(R.string.sex_female)
        "male" -> stringResource(R.string.sex_male)
        "other" -> stringResource(R.string.sex_other)
        else -> profile.sexType.replaceFirstChar { it.titlecase() }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.spacingMedium)
    ) {
        // In this title row, SpaceBetween pushes the edit icon, when present, to the far end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the edit flag on, the title sits beside an icon-only button that only forwards
            // to editProfile. With it off, the same title is wrapped in a nested full-width Row
            // and no button is shown.
            if (featureEnables(ProfileFeature.editProfile)) {
                SectionTitle(stringResource(R.string.personal_info))
                TextButton(onClick = { editProfile() }) {
                    Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SectionTitle(stringResource(R.string.personal_info))
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The summary resource gets four arguments in this order: sex, formatted birth date, age
        // as text, and the nationalities joined by a comma with no space. A null list and an empty
        // list both become an empty string.
        Text(
            text = stringResource(
                R.string.personal_info_summary,
                sex, dob, age.toString(), profile.nationalities?.joinToString(",") ?: ""
            ),
            color = PrimaryTextColor,
            style = AppTypography.body
        )
        HorizontalDivider(modifier = Modifier.padding(vertical = Dimens.spacingMedium))
        // Contact fields are shown as plain text, one per line, separated by 8 dp spacers.
        Text(text = profile.emailAddress, color = PrimaryTextColor, style = AppTypography.body)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = profile.phoneNumber, color = PrimaryTextColor, style = AppTypography.body)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = profile.avatar, color = PrimaryTextColor, style = AppTypography.body)

        // The medical section and its divider are only composed when the medicalInfo extra feature
        // is enabled. Otherwise none of its callbacks is wired to any control.
        if (featureEnables(ExtraFeature.medicalInfo)) {
            HorizontalDivider(modifier = Modifier.padding(vertical = Dimens.spacingMedium))
            // Arguments are positional and both Float callbacks have the same type, so swapping
            // weight and height here would still compile but would exchange the two controls. The
            // order must match the MedicalInfo parameter list.
            MedicalInfo(
                healthData,
                onBloodTypeChanged,
                onWeightChanged,
                onHeightChanged,
                onAddAllergy,
                onRemoveAllergy,
                onAddDisease,
                onRemoveDisease
            )
        }
    }
}

/**
 * Lays out three equal cells for blood type, height and weight, then the allergy and disease
 * editors. A missing dataInit or meData becomes empty lists or null values, so the editors still
 * render, with no options and no chips.
 */
@Composable
fun MedicalInfo(
    healthData: MeDataUiState,
    onBloodTypeChanged: (ValueTypeModel) -> Unit,
    onWeightChanged: (Float) -> Unit,
    onHeightChanged: (Float) -> Unit,
    onAddAllergy: (String) -> Unit,
    onRemoveAllergy: (String) -> Unit,
    onAddDisease: (String) -> Unit,
    onRemoveDisease: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionTitle(stringResource(R.string.medical_info))
        // IntrinsicSize.Min makes the row as tall as the tallest cell's minimum intrinsic height.
        // This gives the fillMaxHeight dividers a finite height to fill.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(top = Dimens.spacingMedium, bottom = Dimens.spacingMedium)
        ) {
            // Each cell has weight 1f, so the three cells share the width left after the dividers
            // equally.
            Box(modifier = Modifier.weight(1f)) {
                PersonalBloodType(
                    healthData.meData?.bloodType,
                    healthData.dataInit?.bloodTypes ?: listOf(),
                    onBloodTypeChanged
                )
            }
            VerticalDivider(modifier = Modifier.fillMaxHeight())
            Box(modifier = Modifier.weight(1f)) {
                PersonalHeight(healthData.meData?.bodyMeasurements, onHeightChanged)
            }
            VerticalDivider(modifier = Modifier.fillMaxHeight())
            Box(modifier = Modifier.weight(1f)) {
                PersonalWeight(healthData.meData?.bodyMeasurements, onWeightChanged)
            }
        }

        // Each editor gets the full name list from dataInit as suggestions and the user's current
        // items from meData as chips.
        PersonalAllergies(
            healthData.dataInit?.allergiesName ?: listOf(),
            healthData.meData?.allergies ?: listOf(),
            onAddAllergy,
            onRemoveAllergy
        )
        PersonalDiseases(
            healthData.dataInit?.diseasesName ?: listOf(),
            healthData.meData?.diseases ?: listOf(),
            onAddDisease,
            onRemoveDisease
        )
    }
}

/**
 * A read-only dropdown: the field shows the current blood type, and only a menu pick can change
 * it, by handing the chosen ValueTypeModel to onBloodTypeChanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalBloodType(
    bloodType: BloodTypeModel?,
    bloodTypes: List<ValueTypeModel>,
    onBloodTypeChanged: (ValueTypeModel) -> Unit
) {
    // options is built with map, so options[index] and bloodTypes[index] always refer to the same
    // entry. The click handler below relies on this to turn a display name back into its model.
    val options = bloodTypes.map { it.displayName }
    // The open flag survives recomposition but not leaving the composition, and it is not saved
    // across configuration changes.
    var expanded by remember { mutableStateOf(false) }
    // When no blood type is set the field is empty; onBloodTypeChanged is not called until an
    // item is clicked.
    val selected = bloodType?.value ?: ""

    Column {
        Text(
            text = stringResource(R.string.blood_type),
            color = SecondaryTextColor,
            style = AppTypography.label
        )

        // The fixed 56 dp height matches the 56 dp value rows in PersonalHeight and
        // PersonalWeight.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = it },
            modifier = Modifier.height(56.dp)
        ) {
            // The field text comes from bloodType.value, while the menu items use displayName, a
            // different property. onValueChange does nothing and readOnly is set, so typing cannot
            // change the field. menuAnchor ties the popup's position to this field.
            OutlinedTextField(
                value = selected,
                onValueChange = {},
                modifier = Modifier.menuAnchor(),
                readOnly = true,
                textStyle = AppTextStyles.value,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                singleLine = true,
                colors = ExposedDropdownMenuDefaults.textFieldColors().copy(
                    focusedIndicatorColor = SurfaceColor,
                    unfocusedIndicatorColor = SurfaceColor
                )
            )

            // Tapping outside closes the menu through onDismissRequest without calling
            // onBloodTypeChanged.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(SurfaceColor)
            ) {
                // A pick reports the model at the same index, then closes the menu. The field only
                // changes once the caller passes in a new bloodType.
                options.forEachIndexed { index, type ->
                    DropdownMenuItem(
                        text = { Text(type) },
                        onClick = {
                            onBloodTypeChanged(bloodTypes[index])
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows the height as a whole number between two arrow buttons. The left button passes -1f and the
 * right one passes 1f to onHeightChanged, and the caller decides what those values do.
 */
@Composable
fun PersonalHeight(
    bodyMeasurement: BodyMeasurements?,
    onHeightChanged: (Float) -> Unit
) {
    Column {
        Text(
            text = stringResource(R.string.height),
            modifier = Modifier.padding(start = Dimens.spacingMedium),
            color = SecondaryTextColor,
            style = AppTypography.label
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { onHeightChanged(-1f) },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
            }

            // A null bodyMeasurements shows Placeholders.emptyValue instead of a number. The text
            // has weight 1f, so it fills the width between the two fixed 36 dp buttons and is
            // centered there.
            Text(
                text = bodyMeasurement?.let {
                    // %.0f rounds half up to no decimals in the default locale, so 175.5 shows as
                    // 176 and 175.4 as 175. A change smaller than half a unit may therefore not be
                    // visible.
                    stringResource(R.string.height_value, "%.0f".format(it.height))
                } ?: Placeholders.emptyValue,
                modifier = Modifier.weight(1f),
                color = PrimaryTextColor,
                textAlign = TextAlign.Center,
                style = AppTextStyles.value
            )

            IconButton(
                onClick = { onHeightChanged(1f) },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}

/**
 * Same layout and rounding as PersonalHeight, but it reads weight and reports -1f or 1f to
 * onWeightChanged.
 */
@Composable
fun PersonalWeight(
    bodyMeasurement: BodyMeasurements?,
    onWeightChanged: (Float) -> Unit
) {
    Column {
        Text(
            text = stringResource(R.string.weight),
            modifier = Modifier.padding(start = Dimens.spacingMedium),
            color = SecondaryTextColor,
            style = AppTypography.label
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { onWeightChanged(-1f) },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
            }

            Text(
                text = bodyMeasurement?.let {
                    // Rounded like height, so 70.5 shows as 71, then placed into the weight_value
                    // string resource.
                    stringResource(R.string.weight_value, "%.0f".format(it.weight))
                } ?: Placeholders.emptyValue,
                modifier = Modifier.weight(1f),
                color = PrimaryTextColor,
                textAlign = TextAlign.Center,
                style = AppTextStyles.value
            )

            IconButton(
                onClick = { onWeightChanged(1f) },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}

/**
 * Search-and-add editor for diseases. Typed text filters the options into a suggestion menu, and
 * either a picked suggestion or the keyboard Done action sends a name to onAddDisease. Current
 * diseases appear as chips whose clear icon sends the name to onRemoveDisease, and the list itself
 * is never changed here.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PersonalDiseases(
    options: List<String>,
    selectedDiseases: List<DiseaseItem>,
    onAddDisease: (String) -> Unit,
    onRemoveDisease: (String) -> Unit
) {
    // The query lives only in this composable and resets to empty when it leaves the composition.
    var query by remember { mutableStateOf("") }
    // Suggestions are recomputed on every recomposition as a case-insensitive substring match, so
    // "dia" matches "Diabetes". An empty query gives no suggestions rather than the whole list.
    val suggestions = if (query.isNotEmpty()) {
        options.filter { it.contains(query, ignoreCase = true) }
    } else emptyList()

    // expanded is a separate flag from the query and starts false. Typing alone never sets it, so
    // suggestions first appear only after the box reports an expand, such as a tap on the field.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // The menu only opens while there is something to suggest
    val showSuggestions = expanded && suggestions.isNotEmpty()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingSmall, bottom = Dimens.spacingSmall)
    ) {
        Text(
            text = stringResource(R.string.diseases),
            color = SecondaryTextColor,
            style = AppTypography.label
        )

        // The box gets showSuggestions, not expanded, so a tap requests the opposite of what is on
        // screen. Tapping while nothing shows sets expanded to true, even if it already was.
        ExposedDropdownMenuBox(
            expanded = showSuggestions,
            onExpandedChange = setExpanded
        ) {
            // Done sends the query exactly as typed, whether or not it matches an option, then
            // empties the field.
            TextField(
                value = query,
                onValueChange = {
                    query = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(),
                textStyle = AppTypography.label.copy(color = PrimaryTextColor),
                placeholder = { Text(text = stringResource(R.string.diseases)) },
                leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
                keyboardActions = KeyboardActions(onDone = {
                    onAddDisease(query)
                    query = ""
                }),
                singleLine = true,
                colors = ExposedDropdownMenuDefaults.textFieldColors().copy(
                    cursorColor = PrimaryTextColor,
                    focusedIndicatorColor = PrimaryTextColor
                )
            )

            // Dismissing clears only the expanded flag and keeps the query. After a pick,
            // setExpanded(true) keeps the flag on, so the menu reappears as soon as a later query
            // has matches.
            ExposedDropdownMenu(
                expanded = showSuggestions,
                onDismissRequest = { setExpanded(false) },
                modifier = Modifier.background(SurfaceColor)
            ) {
                // Picking a suggestion adds it and clears the query, which closes the menu, so the
                // next search starts empty.
                suggestions.forEach { suggestion ->
                    DropdownMenuItem(
                        text = { Text(suggestion) },
                        onClick = {
                            onAddDisease(suggestion)
                            query = ""
                            setExpanded(true)
                        }
                    )
                }
            }
        }

        // Selected diseases wrap onto new lines as chips. The leading 8 dp spacer is the first
        // flow item, so it indents the first line only.
        FlowRow(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.size(8.dp))
            // Every chip is drawn selected with an empty onClick, so it always shows the accent
            // color and tapping its body does nothing. Only the small clear icon reacts.
            selectedDiseases.forEach { disease ->
                FilterChip(
                    selected = true,
                    onClick = {},
                    label = {
                        Text(
                            text = disease.name,
                            color = SurfaceColor,
                            style = AppTypography.label
                        )
                    },
                    modifier = Modifier.padding(end = Dimens.chipSpacing),
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = "Localized description",
                            modifier = Modifier
                                .size(16.dp)
                                .background(SecondaryTextColor, RoundedCornerShape(50))
                                .clickable {
                                    // Removal is reported by name, not by item, so the caller
                                    // decides which entries with that name go.
                                    onRemoveDisease(disease.name)
                                },
                            tint = PrimaryTextColor
                        )
                    },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors().copy(selectedContainerColor = AccentColor)
                )
            }
        }
    }
}

/**
 * Allergy version of PersonalDiseases, with the same query, suggestion and chip behavior, wired to
 * onAddAllergy and onRemoveAllergy.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PersonalAllergies(
    options: List<String>,
    selectedAllergies: List<AllergyItem>,
    onAddAllergy: (String) -> Unit,
    onRemoveAllergy: (String) -> Unit
    ) {
    var query by remember { mutableStateOf("") }
    // Case-insensitive substring filter. An empty query gives no suggestions, so the menu stays
    // hidden until something matching is typed.
    val suggestions = if (query.isNotEmpty()) {
        options.filter { it.contains(query, ignoreCase = true) }
    } else emptyList()

    // Starts false. A pick sets it back to true, so later matches show without another tap.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // The menu only opens while there is something to suggest
    val showSuggestions = expanded && suggestions.isNotEmpty()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingSmall, bottom = Dimens.spacingSmall)
    ) {
        Text(
            text = stringResource(R.string.allergies),
            color = SecondaryTextColor,
            style = AppTypography.label
        )

        ExposedDropdownMenuBox(
            expanded = showSuggestions,
            onExpandedChange = setExpanded
        ) {
            // Done adds the typed text as it stands, matched or not, and empties the field.
            TextField(
                value = query,
                onValueChange = {
                    query = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(),
                textStyle = AppTypography.label.copy(color = PrimaryTextColor),
                placeholder = { Text(text = stringResource(R.string.allergies)) },
                leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
                keyboardActions = KeyboardActions(onDone = {
                    onAddAllergy(query)
                    query = ""
                }),
                singleLine = true,
                colors = ExposedDropdownMenuDefaults.textFieldColors().copy(
                    cursorColor = PrimaryTextColor,
                    focusedIndicatorColor = PrimaryTextColor
                )
            )

            // Tapping outside clears the expanded flag but keeps the typed query.
            ExposedDropdownMenu(
                expanded = showSuggestions,
                onDismissRequest = { setExpanded(false) },
                modifier = Modifier.background(SurfaceColor)
            ) {
                // A pick adds the name, clears the query and keeps the flag set. The cleared query
                // empties the suggestions, which hides the menu until the next match.
                suggestions.forEach { suggestion ->
                    DropdownMenuItem(
                        text = { Text(suggestion) },
                        onClick = {
                            onAddAllergy(suggestion)
                            query = ""
                            setExpanded(true)
                        }
                    )
                }
            }
        }

        // There is no leading spacer here, unlike the disease row, so the first allergy chip
        // starts level with the label.
        FlowRow(modifier = Modifier.fillMaxWidth()) {
            selectedAllergies.forEach { allergy ->
                FilterChip(
                    selected = true,
                    onClick = {},
                    label = {
                        Text(
                            text = allergy.name,
                            color = SurfaceColor,
                            style = AppTypography.label
                        )
                    },
                    modifier = Modifier.padding(end = Dimens.chipSpacing),
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = "Localized description",
                            modifier = Modifier
                                .size(16.dp)
                                .background(SecondaryTextColor, RoundedCornerShape(50))
                                .clickable {
                                    // Reported by name only, the same as for diseases.
                                    onRemoveAllergy(allergy.name)
                                },
                            tint = PrimaryTextColor
                        )
                    },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors().copy(selectedContainerColor = AccentColor)
                )
            }
        }
    }
}
