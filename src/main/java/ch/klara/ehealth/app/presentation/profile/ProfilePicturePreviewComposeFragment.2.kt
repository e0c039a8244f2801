package ch.klara.ehealth.app.presentation.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.ProfileModel
import ch.klara.ehealth.app.presentation.utils.compose.backgroundBlur
import ch.klara.ehealth.app.presentation.view.bottomsheet.GeneralBottomSheet
import coil.compose.rememberAsyncImagePainter
import java.io.File
import theme.CornerRadius
import theme.HeadlineStyles
import theme.IconSizes
import theme.LabelStyles
import theme.Paddings
import theme.avatarBackgroundColor
import theme.disabledColor
import theme.primaryColor
import theme.surfaceColor

/**
 * Full-screen preview of the profile picture with change and remove actions; shows initials
 * instead when no picture file path is given.
 */
@Composable
fun ProfilePreviewView(
    profileModel: ProfileModel?,
    filePath: String?,
    removeProfilePicture: () -> Unit,
    changeProfilePicture: () -> Unit,
    editAvatar: () -> Unit,
    onDismiss: () -> Unit
) {
    val initials = getInitials(profileModel)
    // Controls the removal confirmation sheet; held with remember, so it resets whenever this view
    // leaves the composition.
    var dialogueOpened by remember { mutableStateOf(false) }
    // Blur is applied first and the 80% surface tint is drawn over it; padding comes last so the
    // tint still covers the whole screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .backgroundBlur(25.0f, 0.4f)
            .background(surfaceColor.copy(alpha = 0.80f))
            .padding(Paddings.medium),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Paddings.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A picture is shown only for a non-null, non-empty path; otherwise the initials box
            // is drawn.
            if (!filePath.isNullOrEmpty()) {
                val imageModifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(320.dp)

                // requiredSize ignores the 320dp height limit, so the 382dp image is centered and
                // overflows the box by 31dp above and below ((382 - 320) / 2).
                val backgroundImageSize = Modifier
                    .requiredSize(382.dp)
                Box(modifier = imageModifier) {
                    Image(
                        painter = rememberAsyncImagePainter(File(filePath)),
                        contentDescription = "avatar",
                        modifier = backgroundImageSize.clip(RoundedCornerShape(CornerRadius.avatar)),
                        contentScale = ContentScale.Crop
                    )
                    // Aligned to the 320dp box rather than the image, so the edit button sits 31dp
                    // above the image's lower edge.
                    IconButton(
                        modifier = Modifier
                            .align(Alignment.BottomEnd),
                        onClick = { editAvatar() },
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Edit,
                                contentDescription = null
                            )
                        })
                }

            } else {
                Box(
                    modifier = Modifier
                        .requiredSize(382.dp)
                        .clip(RoundedCornerShape(CornerRadius.avatar))
                        .background(avatarBackgroundColor)
                ) {
                    Text(
                        initials,
                        color = primaryColor,
                        modifier = Modifier
                            .align(Alignment.Center),
                        style = HeadlineStyles.initials
                    )
                }

            }

            OutlinedButton(
                onClick = { changeProfilePicture() },
                shape = RoundedCornerShape(CornerRadius.button),
                border = BorderStroke(1.dp, primaryColor),
                content = { Text(text = stringResource(R.string.change_profile_picture)) })
            // Only opens the confirmation sheet; removal itself happens from the sheet's confirm
            // action.
            OutlinedButton(
                onClick = {
                    dialogueOpened = !dialogueOpened
                },
                enabled = if (filePath == null) false else true,
                shape = RoundedCornerShape(CornerRadius.button),
                border = BorderStroke(1.dp, if (filePath == null) disabledColor else primaryColor),
                content = {
                    Text(
                        color = if (filePath == null) disabledColor else primaryColor,
                        text = stringResource(R.string.remove_profile_picture),
                        style = LabelStyles.button)
                })
        }
        // Child of the outer Box rather than the Column, so it stays at the bottom of the screen
        // whatever the content above it.
        FilledIconButton(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .requiredSize(IconSizes.button)
                .padding(Paddings.large),
            onClick = { onDismiss() },
            colors = IconButtonColors(
                containerColor = surfaceColor,
                contentColor = surfaceColor,
                disabledContainerColor = surfaceColor,
                disabledContentColor = surfaceColor
            ),
            content = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Localized description",
                    tint = surfaceColor
                )
            })
        /**
         * When triggered, function opens a bottom dialogue for the user and asks for confirmation
         * on removing the profile picture.
         */
        if(dialogueOpened){
            // Both actions close the sheet; on confirm, removal is requested before the flag is
            // cleared.
            GeneralBottomSheet(
                onConfirmation = {
                    removeProfilePicture()
                    dialogueOpened = false
                                 },
                onCancel = { dialogueOpened = false },
                label = stringResource(R.string.remove_profile_picture_title),
                positiveButtonLabel = stringResource(R.string.remove_profile_picture_confirm),
                negativeButtonLabel = stringResource(R.string.remove_profile_picture_cancel),
            )
        }
    }
}


/**
 * Builds up to two letters from the first characters of first and last name, e.g. "Anna" and
 * "Muster" give "AM"; a null model gives "" and a missing first name with last name "Muster" gives
 * "M".
 */
private fun getInitials(userModel: ProfileModel?): String {
    var initials = StringBuilder()
    initials.append(userModel?.firstName?.first() ?: "")
    userModel?.lastName?.let { initials.append(it.first()) }
    return initials.toString()
}
