/*
 * Renders a profile section of health insurances and doctors from a MeDataModel.
 * PersonalConnections checks two feature flags. For each enabled flag it passes a list, with null
 * replaced by an empty list, to PersonalInsurances or PersonalDoctors. Each of those draws a title
 * and a horizontal lazy row, with one card per element built by InsuranceItem or DoctorItem. No
 * state is held or shared: every composable derives its output only from its parameters on each
 * recomposition.
 */
package ch.klara.ehealth.app.presentation.me

import ch.klara.ehealth.app.domain.model.Feature as FeatureFlag
import profile.ConnectionFeature as FeatureFlags
import medata.MeDataModel
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.domain.model.HealthInsuranceModel

import res.R
import theme.AppDimens
import theme.AppTextStyles
import theme.AppTypography
import theme.activeChipContainer
import theme.cardBackground
import theme.chipSelectedContainer
import theme.textPrimary
import theme.textSecondary

/**
 * Calls featureEnables once per flag on every recomposition. The insurance section always sits
 * above the doctor section. If both flags are off, only an empty padded column remains.
 */
@Composable
fun PersonalConnections(
    meDataModel: MeDataModel,
    featureEnables: (FeatureFlag) -> Boolean
) {
    Box(modifier = Modifier.fillMaxWidth(1f)) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppDimens.screenPadding, vertical = AppDimens.screenPadding)
        ) {
            if (featureEnables(FeatureFlags.insurances)) {
                // A null healthInsurances becomes an empty list, so the section still shows its
                // title above an empty row instead of disappearing.
                PersonalInsurances(insurances = meDataModel.healthInsurances ?: emptyList())
            }
            if (featureEnables(FeatureFlags.doctors)) {
                // Both the wrapper and its doctors list may be null. For example, doctorModel =
                // null gives emptyList(), so the title and the add-doctor button still render with
                // no cards.
                val doctorModelList = meDataModel.doctorModel?.doctors ?: emptyList()
                PersonalDoctors(doctors = doctorModelList)
            }
        }
    }
}
/**
 * SpaceBetween pushes the title to the left edge and the button to the right edge of the header
 * row. The LazyRow below composes only the cards that are currently visible.
 */
@Composable
fun PersonalDoctors(doctors: List<DoctorModel>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SectionTitle(stringResource(id = R.string.personal_doctors_title))
            Button(onClick = {}) { Text(text = stringResource(id = R.string.add_doctor)) }
        }
        LazyRow(
            contentPadding = PaddingValues(AppDimens.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
        ) {

            // Items are addressed by index with no key, so each card is identified by its
            // position. For a list of 3 doctors, the lambda receives 0, 1 and 2 and reads
            // doctors[0] through doctors[2].
            items(doctors.size) {
                DoctorItem(doctors[it])
            }
        }
    }
}

/**
 * Same layout as PersonalDoctors (title, then a padded lazy row of spaced cards) but without an
 * action button in the header.
 */
@Composable
fun PersonalInsurances(insurances: List<HealthInsuranceModel>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionTitle(stringResource(id = R.string.personal_insurances_title))
        LazyRow(
            contentPadding = PaddingValues(AppDimens.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
        ) {

            // Index-based like the doctor row: n insurances produce indices 0 to n-1, and cards
            // are matched to data by position rather than by key.
            items(insurances.size) {
                InsuranceItem(insurances[it])
            }

        }
    }
}

/**
 * Draws one insurance card: a header with a logo and a status chip, then three label/value rows
 * whose labels share a fixed width. It asks for 0.8 of the width its parent offers and sets the
 * card's default elevation to 6dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InsuranceItem(insuranceModel: HealthInsuranceModel) {
    Card(
        modifier = Modifier.fillMaxWidth(0.8f),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),

        ) {
        Column(
            modifier = Modifier
                .background(cardBackground)
                .fillMaxWidth()
                .padding(AppDimens.itemSpacing)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same drawable is shown for every insurance; the logo is not read from the
                // model. The literal contentDescription is what screen readers announce.
                Image(
                    painter = painterResource(id = R.drawable.insurance_logo),
                    contentDescription = "InsuranceLogo",
                    modifier = Modifier
                        .width(96.dp)
                        .height(30.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                // selected is the constant true, so every card shows the chip in its selected
                // colors whatever the insurance data holds. copy() replaces only the selected
                // container color and keeps the other default chip colors. RoundedCornerShape(50)
                // is a percent, giving each corner a radius of half the chip's height, so both
                // ends are fully round.
                FilterChip(
                    selected = true,
                    onClick = { },
                    label = { Text("Aktiv") },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors()
                        .copy(selectedContainerColor = activeChipContainer)
                )
            }
            // Shared width of the label column so the values line up
            val labelWidth = 100.dp

            // The label gets the fixed labelWidth while the value Text takes the rest of the row.
            // A label longer than 100dp wraps inside that width instead of pushing its value to
            // the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.insurance_name_label),
                    modifier = Modifier.width(labelWidth),
                    color = textSecondary,
                    style = AppTextStyles.body
                )
                Text(
                    text = insuranceModel.insuranceType,
                    color = textPrimary,
                    style = AppTypography.body
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.insurance_number_label),
                    modifier = Modifier.width(labelWidth),
                    color = textSecondary,
                    style = AppTextStyles.body
                )
                Text(
                    text = insuranceModel.policyNumber,
                    color = textPrimary,
                    style = AppTypography.body
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.insurance_validity_label),
                    modifier = Modifier.width(labelWidth),
                    color = textSecondary,
                    style = AppTextStyles.body
                )
                // Both ends of the validity period are joined with " - " through a string
                // template, so each value appears as its toString() output, in the form
                // "<validFrom> - <validTo>".
                Text(
                    text = "${insuranceModel.validFrom} - ${insuranceModel.validTo}",
                    color = textPrimary,
                    style = AppTypography.body
                )
            }


        }
    }
}

/**
 * Draws one doctor card with the same width fraction and elevation as the insurance card. It has
 * an identity row with a photo and text, a 16dp gap, then a row of four permission-style chips.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoctorItem(doctorModel: DoctorModel) {
    Card(
        modifier = Modifier.fillMaxWidth(0.8f),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),

        ) {

        Column(
            modifier = Modifier
                .background(cardBackground)
                .fillMaxWidth()
                .padding(AppDimens.itemSpacing)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every doctor gets the same placeholder drawable at a fixed 64x64dp; no image
                // comes from DoctorModel.
                Image(
                    painter = painterResource(id = R.drawable.doctor_placeholder),
                    contentDescription = "DoctorPhoto",
                    modifier = Modifier
                        .width(64.dp)
                        .height(64.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))

                // The three texts stack to the right of the photo. The Row centers them vertically
                // against the 64dp image.
                Column {
                    // First and last name are joined with a single space: firstName "A" and
                    // lastName "B" give "A B".
                    Text(
                        text = "${doctorModel.firstName} ${doctorModel.lastName}",
                        color = textPrimary,
                        style = AppTypography.title
                    )
                    Text(
                        text = doctorModel.department,
                        color = textPrimary,
                        style = AppTextStyles.body
                    )
                    // The workplace uses the secondary color, unlike the name and department above
                    // it, which use the primary color.
                    Text(
                        text = doctorModel.workplace,
                        color = textSecondary,
                        style = AppTextStyles.body
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The four chips differ only in their label text. Each is constantly selected with a
            // check icon, and each recolors only its selected container. The icon's
            // contentDescription is null, so screen readers skip it and announce the label alone.
            Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {

                FilterChip(
                    selected = true,
                    onClick = { },
                    label = { Text("Vitals") },
                    leadingIcon = { Icon(Icons.Filled.Check, contentDescription = null) },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors()
                        .copy(selectedContainerColor = chipSelectedContainer)
                )
                FilterChip(
                    selected = true,
                    onClick = { },
                    label = { Text("Messages") },
                    leadingIcon = { Icon(Icons.Filled.Check, contentDescription = null) },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors()
                        .copy(selectedContainerColor = chipSelectedContainer)
                )
                FilterChip(
                    selected = true,
                    onClick = { },
                    label = { Text("Records") },
                    leadingIcon = { Icon(Icons.Filled.Check, contentDescription = null) },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors()
                        .copy(selectedContainerColor = chipSelectedContainer)
                )
                FilterChip(
                    selected = true,
                    onClick = { },
                    label = { Text("Update") },
                    leadingIcon = { Icon(Icons.Filled.Check, contentDescription = null) },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors()
                        .copy(selectedContainerColor = chipSelectedContainer)
                )
            }
        }
    }
}
