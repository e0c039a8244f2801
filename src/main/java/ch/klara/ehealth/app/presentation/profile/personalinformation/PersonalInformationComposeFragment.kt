/*
 * Shows a read-only personal information screen in Compose inside a fragment. The fragment builds
 * a ComposeView and hands PersonalInfoScreen its nav-graph-scoped view model plus callbacks for
 * feature checks, editing and going back. PersonalInfoScreen collects the view model's uiState and
 * derives display strings from the profile. It then lays out one PersonalInfoScreenContent row per
 * field, with some rows gated by feature flags or by data being present. Edit icons call back with
 * the row's label string resource id, which the fragment passes as a navigation argument to the
 * edit destination, and a bottom card holds a close button that navigates up.
 */
package ch.klara.ehealth.app.presentation.profile.personalinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import ch.klara.ehealth.app.domain.model.Feature
import theme.AppTheme
import ch.klara.ehealth.app.R.id as NavigationIds
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.presentation.view.CopyableText
import ch.klara.ehealth.app.presentation.view.PreferenceFormatter
import util.DateFormatter
import features.FeatureFlags
import ch.klara.ehealth.app.R.string as AppStrings
import theme.ActionBarBackgroundColor
import theme.BodyTypography
import theme.Dimens
import theme.HeadlineTypography
import theme.LabelTextColor
import theme.LoadingIndicatorColor
import theme.SubtitleTypography

/**
 * Its only state is the view model, and hiltNavGraphViewModels needs personalInformationNavGraph
 * to be on the back stack, so this fragment must be reached through that graph or the delegate
 * throws when first read.
 */
class PersonalInformationComposeFragment : Hilt_PersonalInformationComposeFragment() {

    // Shared with the other screens of the personal information navigation graph
    override val viewModel: PersonalInformationViewModel by hiltNavGraphViewModels(
        NavigationIds.personalInformationNavGraph
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lambdas passed below capture this fragment and look up the NavController only when
        // clicked, not when the view is built.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface {
                        // featureEnabled wraps the raw flag string in Feature before asking the
                        // view model, so the composables only deal with plain strings.
                        PersonalInfoScreen(
                            modifier = Modifier.fillMaxSize(),
                            viewModel = viewModel,
                            onEditField = { navigateToEditField(it) },
                            featureEnabled = { viewModel.hasFeature(Feature(it)) },
                            onBackPress = { findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }

    /**
     * fieldId is the string resource id of the row whose edit icon was tapped (see
     * PersonalInfoScreenContent), for example AppStrings.personalInfoPreference, so the edit
     * screen must read the same key and treat the value as that id.
     */
    private fun navigateToEditField(fieldId: Int) {
        val bundle = Bundle().apply {
            putInt("PERSONAL_INFORMATION_EDIT_FIELD_IDX", fieldId)
        }
        findNavController().navigate(NavigationIds.editPersonalInformation, bundle)
    }
}

@Composable
fun PersonalInfoScreen(
    modifier: Modifier,
    viewModel: PersonalInformationViewModel,
    onEditField: ((Int) -> Unit)? = null,
    featureEnabled: (String) -> Boolean,
    onBackPress: () -> Unit,
) {

    val scrollState = rememberScrollState()
    // collectAsState without an initial value works on a StateFlow, which skips values equal to
    // the last one, so an emitted PersonalInformationUIModel with the same data, isLoading and
    // messageId causes no recomposition.
    val state by viewModel.uiState.collectAsState()
    val profile = state.data
    // Joins first and last name with a single space; the value is only shown inside the profile !=
    // null branch below.
    val currentAddress = profile?.firstName + " " + profile?.lastName
    // Keeps the first 10 characters, the "yyyy-MM-dd" prefix, so "1990-04-12T00:00:00Z" becomes
    // "1990-04-12" and then "12.04.1990". A shorter birthDate is kept whole.
    val isoDate = profile?.dob?.take(10)
    // When dob is null the elvis yields an empty string, so the birth date row still shows its
    // label with a blank value instead of disappearing.
    val formattedDate = isoDate?.let { DateFormatter.convert(it, "yyyy-MM-dd", "dd.MM.yyyy") } ?: ""

    // Gender
    val genderText = when (profile?.sexType) {
        "male" -> AppStrings.genderMale
        "female" -> AppStrings.genderFemale
        "other" -> AppStrings.genderOther
        else -> null
    }

    // Address lines, shown only when all of them are present
    val street = profile?.getFirstAddressStreet() ?: ""
    val city = profile?.getCityLine() ?: ""
    // Canton is the state of the first address; a missing address, or a null result from either
    // profile helper, becomes an empty string, which the address check below treats as absent.
    val canton = profile?.addresses?.firstOrNull()?.state ?: ""

    // Only the bottom padding from the Scaffold is applied below, so the scrolled content ends
    // above the bottom action bar; no top inset is applied.
    Scaffold(
        bottomBar = {
            Box(
                modifier = Modifier
                    .padding(start = Dimens.cardPadding, end = Dimens.cardPadding)
                    .fillMaxWidth()
            ) {
                ProfileBottomActionBar(onBackPress = onBackPress)
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(
                    start = Dimens.screenPadding,
                    end = Dimens.screenPadding,
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            // While loading, the spinner replaces everything, header included; once loading ends
            // with a null profile, only the header is shown.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LoadingIndicatorColor
                )
            } else {
                Column {
                    Spacer(
                        modifier = Modifier.height(88.dp)
                    )

                    // Header Section
                    PersonalInfoScreenHeader()

                    Column(
                        modifier = Modifier.padding(top = Dimens.screenPadding),
                        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
                    ) {
                        if (profile != null) {

                            // Name
                            PersonalInfoScreenContent(
                                resId = AppStrings.personalInfoName,
                                currentValue = "$currentAddress",
                            )

                            // DOB
                            PersonalInfoScreenContent(
                                resId = AppStrings.personalInfoBirthDate,
                                currentValue = formattedDate,
                            )

                            // Gender is not copyable. A null or unrecognized sexType gives a null
                            // value, so only the label appears, and the match is case-sensitive,
                            // so "Male" falls into else.
                            PersonalInfoScreenContent(
                                resId = AppStrings.personalInfoGender,
                                currentValue = genderText?.let { stringResource(it) },
                                isCopyable = false,
                            )

                            // The flag is checked on every recomposition, and when it is off this
                            // row and its edit icon are not shown.
                            if (featureEnabled(FeatureFlags.preferenceFeature)) {
                                // The edit icon reports AppStrings.personalInfoPreference as the
                                // field id to onEditField.
                                PersonalInfoScreenContent(
                                    resId = AppStrings.personalInfoPreference,
                                    currentValue = PreferenceFormatter.format(viewModel.preference),
                                    showEditIcon = true,
                                    onEditClick = onEditField,
                                )
                            }

                            // Email
                            PersonalInfoScreenContent(
                                resId = AppStrings.personalInfoEmail,
                                currentValue = profile.emailAddress,
                            )

                            // Phone
                            PersonalInfoScreenContent(
                                resId = AppStrings.personalInfoPhone,
                                currentValue = profile.phoneNumber,
                            )

                            // Only the empty string counts as missing, so a value of " " still
                            // lets the address row appear.
                            if (street != "" && city != "" && canton != "") {
                                // Street is the main line, city the subtitle and canton the
                                // description, each rendered as its own copyable line.
                                PersonalInfoScreenContent(
                                    resId = AppStrings.personalInfoAddress,
                                    currentValue = street,
                                    subTitle = city,
                                    description = canton,
                                )
                            }

                            if (featureEnabled(FeatureFlags.actionFeature)) {
                                // All values are null, so this row is just the label plus an edit
                                // icon that reports AppStrings.personalInfoAction.
                                PersonalInfoScreenContent(
                                    resId = AppStrings.personalInfoAction,
                                    currentValue = null,
                                    subTitle = null,
                                    description = null,
                                    showEditIcon = true,
                                    onEditClick = onEditField,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one labelled field: the label always, then up to three value lines, each only when
 * non-null, and an optional edit icon on the right.
 */
@Composable
fun PersonalInfoScreenContent(
    @StringRes resId: Int,
    currentValue: String? = null,
    subTitle: String? = null,
    description: String? = null,
    showEditIcon: Boolean = false,
    isCopyable: Boolean = true,
    onEditClick: ((Int) -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.labelSpacing)
        ) {
            Text(
                text = stringResource(resId),
                color = LabelTextColor,
                style = HeadlineTypography.fieldLabel
            )

            // isCopyable applies to all three lines alike; a copyable line is passed to
            // CopyableText with the same text it displays.
            currentValue?.let {
                if (isCopyable) {
                    CopyableText(Modifier.fillMaxWidth(), it) {
                        Text(
                            text = it,
                            style = BodyTypography.fieldValue
                        )
                    }
                } else {
                    Text(
                        text = it,
                        style = BodyTypography.fieldValue
                    )
                }
            }

            subTitle?.let {
                if (isCopyable) {
                    CopyableText(Modifier.fillMaxWidth(), it) {
                        Text(
                            text = it,
                            style = BodyTypography.fieldValue
                        )
                    }
                } else {
                    Text(
                        text = it,
                        style = BodyTypography.fieldValue
                    )
                }
            }

            description?.let {
                if (isCopyable) {
                    CopyableText(Modifier.fillMaxWidth(), it) {
                        Text(
                            text = it,
                            style = BodyTypography.fieldValue
                        )
                    }
                } else {
                    Text(
                        text = it,
                        style = BodyTypography.fieldValue
                    )
                }
            }
        }

        // The click reports resId, the label's string resource, as the field id; with a null
        // onEditClick the icon still shows but does nothing.
        if (showEditIcon) {
            IconButton(
                onClick = { onEditClick?.invoke(resId) },
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Top)
            ) {
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Title and subtitle come only from string resources and do not depend on the profile, so they
 * show even when data is null.
 */
@Composable
fun PersonalInfoScreenHeader() {
    Column {
        Text(
            text = stringResource(AppStrings.personalInfoTitle),
            style = HeadlineTypography.screenTitle
        )

        Text(
            text = stringResource(AppStrings.personalInfoSubtitle),
            style = SubtitleTypography.screenSubtitle
        )
    }
}

@Composable
fun ProfileBottomActionBar(
    onBackPress: () -> Unit
) {

    // RoundedCornerShape(30) is a percentage, so each corner's radius is 30% of the card's shorter
    // side.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.cardPadding),
        shape = RoundedCornerShape(30),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        // The background is set on the Row inside the card, so the card's rounded shape clips it.
        // With a single child, SpaceBetween places the close button at the start, and tapping it
        // calls onBackPress, which the fragment maps to navigateUp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ActionBarBackgroundColor)
                .padding(horizontal = Dimens.screenPadding, vertical = Dimens.cardPadding),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // Back icon (X)
            IconButton(onClick = {
                onBackPress()
            },
                modifier = Modifier
                    .size(48.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Back Icon"
                )
            }
        }
    }
}
