/*
 * Shows one vaccination record in a draggable bottom sheet built with Compose. The fragment hosts
 * a ComposeView whose content collects the view model's record state and passes it to
 * VaccinationDetailsScreen. That screen picks sections by the record's subtype: a header, an about
 * card with two link buttons, status chips, a date column, type-specific cards, a performer card
 * and comments. The two link buttons call back into the fragment, which asks the injected use case
 * for the URL of a given URLType and hands it to openUrl with the fragment's context. The
 * composables keep no remembered state of their own and draw only what the passed record and
 * string resources give them.
 */
package ch.klara.ehealth.app.presentation.vaccination.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import base.BaseBottomSheetFragment
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.domain.usecase.common.URLType
import theme.AppTheme
import ch.klara.ehealth.app.presentation.profile.legal.openUrl
import javax.inject.Inject
import usecase.GetExternalUrlUseCase
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccineNoteDetails
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel
import ch.klara.ehealth.app.presentation.view.CopyableText
import resources.R.color as AppColorResources
import ch.klara.ehealth.app.R.drawable as AppDrawables
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppBodyStyles
import theme.AppCorners
import theme.AppSpacing
import theme.AppTextStyles
import theme.AppTitleStyles
import theme.buttonColor
import theme.cardBackground
import theme.commentBackground
import theme.highlightChipColor
import theme.statusChipColor
import theme.textPrimary
import theme.textSecondary
import util.ageFormat

/**
 * Hilt injects this fragment through its Hilt_ superclass. viewModels() scopes the view model to
 * this fragment, so it outlives recompositions and configuration changes while the fragment
 * exists.
 */
class VaccinationRecordDetailsComposeBottomSheetFragment :
    Hilt_VaccinationRecordDetailsComposeBottomSheetFragment() {

    /**
     * Field injection: Hilt sets this lateinit value when the fragment attaches, and reading it
     * before then throws. Here it is read only inside the button callbacks, which run after the
     * view is built.
     */
    @Inject
    lateinit var urlUseCase: GetExternalUrlUseCase

    override val viewModel: VaccineDetailsViewModel by viewModels()

    /**
     * Inflates the sheet binding without attaching it to the container; the false argument leaves
     * attaching to the caller.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BottomSheetBinding.inflate(inflater, container, false)

    override fun isDraggable(): Boolean = true

    /**
     * The view is a ComposeView created with this fragment's context. The two lambdas delay the
     * URL lookup until a button is tapped, so nothing is resolved during composition.
     */
    override fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    VaccinationDetailsScreen(
                        viewModel = viewModel,
                        openSwissPlan = { openVaccinePlan() },
                        openDetails = { openVaccineDetails() }
                    )
                }
            }
        }


    /**
     * Resolves the VACCINE_DETAILS URL through the use case at tap time and opens it.
     * requireContext throws if the fragment is no longer attached when the tap arrives.
     */
    private fun openVaccineDetails(){
        openUrl(urlUseCase.invoke(type = URLType.VACCINE_DETAILS), requireContext())
    }

    /**
     * Same flow as openVaccineDetails, but for URLType.VACCINE_PLAN; it is wired to the plan
     * button of the about card.
     */
    private fun openVaccinePlan(){
        openUrl(urlUseCase.invoke(type = URLType.VACCINE_PLAN), requireContext())
    }
}

/**
 * Fixed width shared by the short row labels in VaccineDetails and VaccineValidInfo, so their
 * value texts start at the same horizontal offset.
 */
private val labelWidth = 40.dp

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun VaccinationDetailsScreen(
    modifier: Modifier = Modifier,
    viewModel: VaccineDetailsViewModel,
    openSwissPlan: () -> Unit,
    openDetails: () -> Unit
) {
    // collectAsState with no initial value reads a StateFlow's current value. Each new value
    // recomposes the screen.
    val uiModel by viewModel.recordDetailsState.collectAsState()
    // Box stacks its children, so the spinner declared after the Column is drawn on top of the
    // record content.
    Box(modifier = modifier.fillMaxHeight()) {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                BottomSheetDefaults.DragHandle()
            }

            // When data is null, only the drag handle is drawn. The label when has no else and
            // covers every VaccinationRecordModel subtype, so adding a subtype stops it compiling
            // until that subtype gets a label.
            uiModel.data?.let { record ->
                val recordType = when (record) {
                    is VaccinationRecordModel.ImmunizationRecord -> stringResource(AppStrings.recordTypeImmunization)
                    is VaccinationRecordModel.InfectiousDiseaseRecord -> stringResource(AppStrings.recordTypeInfectiousDisease)
                    is VaccinationRecordModel.AdverseEventsRecord -> stringResource(AppStrings.recordTypeAdverseEvent)
                    is VaccinationRecordModel.RiskFactorRecord -> stringResource(AppStrings.recordTypeRiskFactor)
                    is VaccinationRecordModel.VaccinationDocumentRecord -> stringResource(AppStrings.recordTypeInfectiousDisease)
                }

                VaccinationDetailsHeader(recordType, record.diseaseName())

                // Only immunization and infectious-disease records get the about card with the
                // link buttons. Infectious-disease records get the recovery chip before it, and
                // risk factors get the clinical status block. Adverse-event and document records
                // get only a small spacer.
                when (record) {
                    is VaccinationRecordModel.ImmunizationRecord -> VaccinationDetailsAbout(record.diseaseName(), openSwissPlan, openDetails)
                    is VaccinationRecordModel.InfectiousDiseaseRecord -> {
                        RecoverStatus(record)
                        VaccinationDetailsAbout(record.diseaseName(), openSwissPlan, openDetails)
                    }
                    is VaccinationRecordModel.RiskFactorRecord -> ClinicalStatus(record)
                    else -> Spacer(modifier = Modifier.height(AppSpacing.small))
                }

                // The body section is drawn for every record type, after the type-specific block.
                VaccinationItem(record)
            }
        }

        // Loading and data are checked separately, so the spinner can show over an already drawn
        // record.
        if (uiModel.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(AppColorResources.progressIndicator)
            )
        }
    }
}

/**
 * Centres the record-type label above the disease name. The name goes through CopyableText with
 * its copy icon turned off.
 */
@Composable
fun VaccinationDetailsHeader(label: String, diseaseName: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            style = AppTextStyles.label,
            color = textSecondary
        )
        CopyableText(
            value = diseaseName,
            modifier = Modifier,
            showCopyIcon = false
        ) {
            Text(
                text = diseaseName,
                style = AppTitleStyles.large,
                color = textPrimary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Weights 1f and 2f split the row's width left after spacing in a 1:2 ratio. For example, 300dp
 * left over gives 100dp to the dates and 200dp to the details. The performer card is always drawn;
 * only immunization and risk-factor records add a card above it.
 */
@Composable
fun VaccinationItem(item: VaccinationRecordModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium)
        ) {
            Box(modifier = Modifier.weight(1f)) {
                VaccineDateDetails(item)
            }

            Box(modifier = Modifier.weight(2f)) {
                Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.medium)) {
                    when (item) {
                        is VaccinationRecordModel.ImmunizationRecord -> VaccineDetails(item)
                        is VaccinationRecordModel.RiskFactorRecord -> VaccineValidInfo(
                            stringResource(AppStrings.validity), item.validFrom(), item.validUntil()
                        )
                        else -> {
                            // no implementation
                        }
                    }

                    PerformerDetails(item)
                }
            }
        }

        // comments() is called once and the list is reused, so the emptiness check and the section
        // see the same list.
        val comments = item.comments()
        if (comments.isNotEmpty()) {
            CommentSection(comments)
        }
    }
}

/**
 * Adverse-event and document records fall to the else branch and share the default date label with
 * risk-factor records.
 */
@Composable
fun VaccineDateDetails(item: VaccinationRecordModel) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.large)
    ) {
        val label = when (item) {
            is VaccinationRecordModel.ImmunizationRecord -> stringResource(AppStrings.dateImmunization)
            is VaccinationRecordModel.RiskFactorRecord -> stringResource(AppStrings.dateDefault)
            is VaccinationRecordModel.InfectiousDiseaseRecord -> stringResource(AppStrings.dateInfectiousDisease)
            else -> stringResource(AppStrings.dateDefault)
        }

        Text(
            text = label,
            style = AppTextStyles.label,
            color = textSecondary,
        )

        val date = item.date()
        CopyableText(
            value = date,
            modifier = Modifier,
            showCopyIcon = false
        ) {
            Text(
                text = date,
                style = AppTitleStyles.small,
                color = textPrimary
            )
        }

        // The age line appears only for immunizations whose age() is above zero, so an age of 0
        // hides it. Its text is the formatted age, one space, then the localized suffix.
        if (item is VaccinationRecordModel.ImmunizationRecord && item.age() > 0) {
            val minAgeMessage = item.age().ageFormat() + " " + stringResource(AppStrings.ageSuffix)
            CopyableText(
                value = minAgeMessage,
                modifier = Modifier,
                showCopyIcon = false
            ) {
                Text(
                    text = minAgeMessage,
                    style = AppTextStyles.small,
                    color = textSecondary
                )
            }
        }

        // The chip is drawn only for highlighted immunizations. It is always selected so
        // highlightChipColor shows, and its click handler does nothing. RoundedCornerShape(50)
        // means 50 percent corners, which gives a pill shape.
        if (item is VaccinationRecordModel.ImmunizationRecord && item.isHighlighted()) {
            FilterChip(
                selected = true,
                onClick = {},
                label = {},
                shape = RoundedCornerShape(50),
                colors = FilterChipDefaults.filterChipColors().copy(selectedContainerColor = highlightChipColor)
            )
        }
    }
}

/**
 * Card for an immunization record: the vaccine name, a description row aligned by labelWidth, then
 * a manufacturer block.
 */
@Composable
fun VaccineDetails(item: VaccinationRecordModel.ImmunizationRecord) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(cardBackground, RoundedCornerShape(AppCorners.card))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
        ) {
            Text(
                text = stringResource(AppStrings.vaccine),
                style = AppTextStyles.label,
                color = textSecondary
            )
            val title = item.vaccineName()
            CopyableText(
                value = title,
                modifier = Modifier,
                showCopyIcon = false
            ) {
                Text(
                    text = title,
                    style = AppTitleStyles.medium,
                    color = textPrimary
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(AppStrings.vaccineDescription),
                    style = AppTextStyles.label,
                    color = textSecondary,
                    modifier = Modifier.width(labelWidth)
                )
                val description = item.description
                CopyableText(
                    value = description,
                    modifier = Modifier,
                    showCopyIcon = false
                ) {
                    Text(
                        text = description,
                        style = AppBodyStyles.body,
                        color = textPrimary
                    )
                }
            }

            // The divider and the manufacturer block test the same condition. An empty
            // manufacturer drops both, so the card ends at the description row.
            val manufacturer = item.manufacturer
            if (manufacturer.isNotEmpty()) {
                Divider()
            }
            if (manufacturer.isNotEmpty()) {
                Text(
                    text = stringResource(AppStrings.manufacturer),
                    style = AppTextStyles.label,
                    color = textSecondary,
                )
                CopyableText(
                    value = manufacturer,
                    modifier = Modifier,
                    showCopyIcon = false
                ) {
                    Text(
                        text = manufacturer,
                        style = AppTextStyles.small,
                        color = textPrimary
                    )
                }
            }
        }
    }
}

/**
 * Shows the from and until strings exactly as given, including empty ones. Its 2dp row spacing is
 * tighter than the spacing of the other cards.
 */
@Composable
fun VaccineValidInfo(label: String, from: String, until: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(cardBackground, RoundedCornerShape(AppCorners.card))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = label,
                style = AppTextStyles.label,
                color = textSecondary
            )

            Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
                Text(
                    text = stringResource(AppStrings.validFrom),
                    style = AppTextStyles.label,
                    color = textSecondary,
                    modifier = Modifier.width(labelWidth)
                )
                CopyableText(
                    value = from,
                    modifier = Modifier,
                    showCopyIcon = false
                ) {
                    Text(
                        text = from,
                        style = AppBodyStyles.value,
                        color = textPrimary
                    )
                }
            }

            Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
                Text(
                    text = stringResource(AppStrings.validUntil),
                    style = AppTextStyles.label,
                    color = textSecondary,
                    modifier = Modifier.width(labelWidth)
                )
                CopyableText(
                    value = until,
                    modifier = Modifier,
                    showCopyIcon = false
                ) {
                    Text(
                        text = until,
                        style = AppBodyStyles.value,
                        color = textPrimary
                    )
                }
            }
        }
    }
}

/**
 * Here background comes before padding, so the fill covers the padded area and has square corners,
 * unlike the rounded cards. The disease name fills the aboutDisease format string, and each button
 * only invokes its callback.
 */
@Composable
fun VaccinationDetailsAbout(diseaseName: String, openSwissPlan: () -> Unit, openDetails: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cardBackground)
            .padding(AppSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(AppDrawables.vaccineIcon),
                contentDescription = "Vaccine Icon",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(AppStrings.aboutDisease, diseaseName),
                style = AppBodyStyles.body,
                color = textPrimary
            )
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            Button(
                onClick = { openSwissPlan() },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppCorners.button),
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
                contentPadding = PaddingValues(AppSpacing.large)
            ) {
                Text(text = stringResource(AppStrings.swissPlanButton))
            }
            Spacer(modifier = Modifier.height(8.dp))
            Button(
                onClick = { openDetails() },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppCorners.button),
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
                contentPadding = PaddingValues(AppSpacing.large)
            ) {
                Text(text = stringResource(AppStrings.detailsButton))
            }
        }
    }
}

/**
 * The selected status chip is drawn only when isActive is false; an active record renders nothing
 * here.
 */
@Composable
fun RecoverStatus(record: VaccinationRecordModel.InfectiousDiseaseRecord) {
    val status = record.isActive
    if (status.not()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.small),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FilterChip(
                selected = true,
                onClick = {},
                label = {},
                shape = RoundedCornerShape(50),
                colors = FilterChipDefaults.filterChipColors().copy(selectedContainerColor = statusChipColor)
            )
        }
    }
}

/**
 * Works like RecoverStatus but adds the clinicalStatus caption above the chip. Both appear only
 * when isActive is false.
 */
@Composable
fun ClinicalStatus(record: VaccinationRecordModel.RiskFactorRecord) {
    val status = record.isActive
    if (status.not()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.small),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(AppStrings.clinicalStatus),
                style = AppTextStyles.small,
                color = textPrimary
            )
            FilterChip(
                selected = true,
                onClick = {},
                label = {},
                shape = RoundedCornerShape(50),
                colors = FilterChipDefaults.filterChipColors().copy(selectedContainerColor = statusChipColor)
            )
        }
    }
}

/**
 * Padding comes before background, so the rounded card is inset by medium spacing on the sides and
 * bottom, with no top inset. Each note gets its own commentBackground box, in list order.
 */
@Composable
fun CommentSection(comments: List<VaccineNoteDetails>) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppSpacing.medium, top = 0.dp, end = AppSpacing.medium, bottom = AppSpacing.medium)
            .background(cardBackground, RoundedCornerShape(AppCorners.card))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.medium)
        ) {
            Text(
                text = stringResource(AppStrings.comments),
                style = AppTextStyles.label,
                color = textSecondary
            )

            comments.forEach {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(commentBackground)
                ) {
                    CommentItem(it)
                }
            }
        }
    }
}

/**
 * Author and date share the top row at equal weight, half the width each. The date is end-aligned,
 * so it sits at the far edge. The note text follows below.
 */
@Composable
fun CommentItem(comment: VaccineNoteDetails) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppSpacing.medium), verticalArrangement = Arrangement.spacedBy(AppSpacing.large)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            CopyableText(
                value = comment.author(),
                modifier = Modifier.weight(1f),
                showCopyIcon = false
            ) {
                Text(
                    text = comment.author(),
                    style = AppBodyStyles.body,
                    color = textPrimary
                )
            }

            CopyableText(
                value = comment.date(),
                modifier = Modifier.weight(1f),
                showCopyIcon = false
            ) {
                Text(
                    text = comment.date(),
                    style = AppBodyStyles.body,
                    color = textPrimary,
                    textAlign = TextAlign.End
                )
            }
        }

        CopyableText(
            value = comment.note(),
            modifier = Modifier,
            showCopyIcon = false
        ) {
            Text(
                text = comment.note(),
                style = AppTextStyles.small,
                color = textPrimary
            )
        }
    }
}

/**
 * The caption uses the immunization title only for immunization records and the generic title
 * otherwise. The performer name is shown even when empty, but the organization line is skipped
 * when performerOrganization() returns an empty string.
 */
@Composable
fun PerformerDetails(item: VaccinationRecordModel) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(cardBackground, RoundedCornerShape(AppCorners.card))
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.medium)) {
            val title = when(item) {
                is VaccinationRecordModel.ImmunizationRecord -> stringResource(AppStrings.performerTitleImmunization)
                else -> stringResource(AppStrings.performerTitleOther)
            }
            Text(text = title,
                style = AppTextStyles.label,
                color = textSecondary)

            val performerName = item.performerName()
            CopyableText(
                value = performerName,
                modifier = Modifier,
                showCopyIcon = false
            ) {
                Text(
                    text = performerName,
                    style = AppBodyStyles.body,
                    color = textPrimary
                )
            }

            val organization = item.performerOrganization()
            if (organization.isNotEmpty()) {
                CopyableText(
                    value = organization,
                    modifier = Modifier,
                    showCopyIcon = false
                ) {
                    Text(
                        text = item.performerOrganization(),
                        style = AppTextStyles.small,
                        color = textPrimary
                    )
                }
            }
        }
    }
}
