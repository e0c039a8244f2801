/*
 * Builds the profile screen: a fragment hosts a Compose tree that reads ShellProfileViewModel
 * state and turns menu taps, switch changes and logout results back into fragment calls. Menu
 * entries are identified by their string resource ids, so the row composables pass the title id up
 * and onMenuItemSelected and onBiometricCheckedChanged match it against known ids. ProfileScreen
 * shows a spinner while loading and otherwise a header plus grouped menu rows, with expandable
 * rows nesting ProfileMenuContent inside itself. The view model is shared across the profile
 * navigation graph, and a new avatar comes back as a fragment result under the key profileAvatar.
 */
package ch.klara.ehealth.app.presentation.profile

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.ProfileBaseFragment
import ch.klara.ehealth.app.domain.model.ProfileModel
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.app.presentation.ehealth.LazyListScrollTracker.Companion.instance as ScrollNotifier
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity
import ch.klara.ehealth.app.presentation.main.StartUpActivity
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import config.AppConfig
import ch.klara.ehealth.app.domain.model.Feature
import javax.inject.Inject
import status.LogoutStatus
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import timber.log.Timber
import android.content.Context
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import ch.klara.ehealth.app.presentation.ehealth.LazyListScrollTracker
import ch.klara.ehealth.oauth.view.LogoutButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dates.parseDate
import ch.klara.ehealth.app.R.drawable as AppDrawables
import theme.AccentColor
import theme.BodyTextStyles
import theme.Dimens
import theme.DividerColor
import theme.ExpandedBackgroundColor
import theme.HeaderTextStyles
import theme.InactiveColor
import theme.MenuTextStyles
import theme.PrimaryColor
import theme.SurfaceColor
import java.io.File
import java.time.LocalDate
import java.time.Period
import ch.klara.ehealth.app.presentation.ehealth.ScrollDirection

class ShellProfileComposeFragment : Hilt_ShellProfileComposeFragment() {
    @Inject
    lateinit var filesUtils: FilesUtils

    @Inject
    lateinit var appSession: EHealthAppSession

    @Inject
    lateinit var analyticService: AnalyticService

    /**
     * Every caller goes through this accessor, so the fragment and the Compose tree share the one
     * graph-scoped instance. The first call resolves it from the profile graph's back stack entry,
     * so it must only run while this fragment sits inside that graph.
     */
    override fun viewModel(): ShellProfileViewModel {
        return viewModelLazy.value
    }

    private fun navigateToProfileEdit() {
        // Reads the current state snapshot once, so the arguments reflect the profile at tap time;
        // a null user yields a null profileModel, which is still put into the bundle.
        val userData: UserModel? = viewModel().profileState.value.userProfileData?.user
        val profileModel: ProfileModel? = userData?.toProfileModel()
        val profileAvatar = viewModel().profilePicture.value

        val argument =
            Bundle().apply {
                // The avatar path and the profile model travel as arguments; the same key
                // profileAvatar is later used as the fragment result key in onCreateView.
                putString("profileAvatar", profileAvatar)
                putSerializable("profileUser", profileModel)
            }
        findNavController().navigate(NavigationIds.profileUserDestination, argument)
    }

    /**
     * Dispatches on the string resource id that a menu row passed up as its title, so a new menu
     * entry needs a matching branch here; an id that matches no branch does nothing.
     */
    private fun onMenuItemSelected(titleRes: Int) {
        if (titleRes == AppStrings.editProfile) {
            // Pops the back stack up to profileEditPopUpTo, keeping that destination itself
            // (inclusive false) and without saving the popped state, before showing the edit
            // destination.
            findNavController().navigate(
                NavigationIds.profileEditDestination,
                null,
                NavOptions.Builder()
                    .setPopUpTo(
                        NavigationIds.profileEditPopUpTo,
                        false,
                        false,
                    ).build(),
            )
        } else if (titleRes == AppStrings.temporaryAccess) {
            // When the feature flag is off, the screen stays put and only a short toast explains
            // it.
            if (viewModel().hasFeature(Feature.temporaryAccess())) {
                Intent(requireActivity(), TemporaryAccessActivity::class.java).also {
                    requireActivity().startActivity(it)
                }
            } else {
                Toast.makeText(requireContext(), AppStrings.temporaryAccessUnavailable, Toast.LENGTH_SHORT).show()
            }
        } else if (titleRes == AppStrings.healthData) {
            findNavController().navigate(NavigationIds.healthDataDestination)
        } else if (titleRes == AppStrings.termsConditions) {
            openUrl(viewModel().getTermsConditionsUrl())
        } else if (titleRes == AppStrings.legalNotice) {
            openUrl(viewModel().getLegalNoticeUrl())
        } else if (titleRes == AppStrings.faq) {
            // The faq entry opens termsDestination in-app, while terms and legal notice open
            // external URLs through openUrl.
            findNavController().navigate(NavigationIds.termsDestination)
        } else if (titleRes == AppStrings.about) {
            findNavController().navigate(NavigationIds.aboutDestination)
        } else if (titleRes == AppStrings.appLanguage) {
            // On API 33 and above the per-app language page for this package is opened; older
            // versions have no such page, so the general system locale settings are shown instead.
            val intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent(Settings.ACTION_APP_LOCALE_SETTINGS).apply {
                        data =
                            Uri.fromParts(
                                "package",
                                requireActivity().packageName,
                                null,
                            )
                    }
                } else {
                    Intent(Settings.ACTION_LOCALE_SETTINGS)
                }
            startActivity(intent)
        }
    }

    private fun onBiometricCheckedChanged(
        titleRes: Int,
        isChecked: Boolean,
    ) {
        Timber.d("Biometric login checked1: $isChecked")
        // The switch callback reports every toggle row, so only the biometric login title is
        // forwarded; other toggles are logged and ignored.
        if (titleRes == AppStrings.biometricLogin) {
            Timber.d("Biometric login checked: $isChecked")
            viewModel().updateSwitch(isChecked)
        }
    }

    /**
     * NEW_TASK starts StartUpActivity as a fresh task, and the hosting activity is finished so the
     * back button cannot return to the signed-out profile.
     */
    private fun navigateToStartUp() {
        Intent(requireContext(), StartUpActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity?.finish()
            startActivity(it)
        }
    }

    /**
     * Idle is ignored, Success clears stored data and only then leaves the screen, and Error shows
     * its message as a toast; any other status falls through with no effect.
     */
    private fun onLogoutStatusChanged(logoutStatus: LogoutStatus) {
        if (logoutStatus != LogoutStatus.Idle) {
            if (logoutStatus == LogoutStatus.Success) {
                // Leaving happens inside the clearData callback, so the activity is not finished
                // or replaced before clearing completes. AppConfig decides between closing the
                // activity and restarting at StartUpActivity.
                viewModel().clearData {
                    if (AppConfig.shouldFinishOnLogout()) {
                        activity?.finish()
                    } else {
                        navigateToStartUp()
                    }
                }
            } else if (logoutStatus is LogoutStatus.Error) {
                val error = logoutStatus.error
                Toast
                    .makeText(
                        requireContext(),
                        error.message,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it, usually a browser.
     */
    private fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            startActivity(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registered on every view creation so that a result from the edit screen posted under
        // profileAvatar reaches the view model and is stored through saveProfileImage.
        setFragmentResultListener("profileAvatar") { _, bundle ->
            val profileAvatar = bundle.getString("profileAvatar")
            Timber.d("profile ava $profileAvatar")
            viewModel().saveProfileImage(profileAvatar)
        }
        // The callbacks are bound method references, so the composables never touch navigation
        // directly and every side effect runs in the fragment.
        val content: @Composable () -> Unit = {
            AppTheme {
                Surface {
                    ProfileScreen(
                        modifier = Modifier.fillMaxSize(),
                        profileViewModel = viewModel(),
                        onItemClick = this::onMenuItemSelected,
                        onCheckedChange = this::onBiometricCheckedChanged,
                        onChangeProfilePicture = this::navigateToProfileEdit,
                        lifecycleOwner = this@ShellProfileComposeFragment,
                        onLogout = this::onLogoutStatusChanged,
                    ) { ScrollNotifier.notifyScroll(it) }
                }
            }
        }
        // A plain ComposeView is returned as the fragment's root, so the fragment view lifecycle
        // drives composition.
        return ComposeView(requireContext()).apply {
            setContent(content)
        }
    }

    // Scope the view model to the profile graph
    private val viewModelLazy = hiltNavGraphViewModels<ShellProfileViewModel>(NavigationIds.profileGraph)
}

/** Card at the bottom of the profile screen that hosts the logout button. */
@Composable
fun ProfileBottomActionBar(
    owner: LifecycleOwner,
    onLogout: (LogoutStatus) -> Unit
){
    // The rounded, elevated card only wraps a 48 dp AndroidView holding the platform LogoutButton.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.screenPadding),
        shape = RoundedCornerShape(30),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(SurfaceColor)
                .padding(horizontal = Dimens.smallPadding, vertical = 8.dp)
        ) {
            // The factory runs once when the view is created, so the owner, the listener and the
            // SDK are bound only then; a later onLogout lambda passed on recomposition is not
            // picked up because there is no update block.
            AndroidView(
                modifier = Modifier.size(48.dp),
                factory = {
                    LogoutButton(it,null).also { button ->
                        button.setLifecycleOwner(owner)
                        // Statuses reach the fragment's onLogoutStatusChanged, which decides
                        // whether to clear data, leave the screen or show an error.
                        button.logoutStatusChangedListener = {
                            // Forwards the button's logout status unchanged.
                            onLogout(it)
                        }
                        button.setSDK(AppConfig.sdk)
                    }
                }
            )
        }
    }
}

/**
 * Shows the profile title, an 80 dp round avatar and the name and info lines; tapping the avatar,
 * whether it is the image or the initials circle, calls onChangeProfilePicture.
 */
@Composable
fun ProfileHeader(
    userName: String,
    shortUserName: String,
    userInfo: String,
    profilePicturePath: String? = null,
    onChangeProfilePicture: () -> Unit
) {
    Timber.d("ProfileHeader: $profilePicturePath")
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.screenPadding)
    ) {
        Text(
            text = stringResource(id = AppStrings.profileTitle),
            modifier = Modifier.padding(top = Dimens.titlePadding),
            style = HeaderTextStyles.title
        )
        Row(
            modifier = Modifier.padding(top = Dimens.itemPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemPadding)
        ) {
            // A null or empty path falls back to a coloured circle with shortUserName centred in
            // it, so there is always something tappable.
            if (profilePicturePath.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape)
                        .background(PrimaryColor)
                        .clickable(onClick = onChangeProfilePicture)
                ) {
                    Text(
                        text = shortUserName,
                        modifier = Modifier.align(Alignment.Center),
                        color = AccentColor,
                        style = HeaderTextStyles.initials
                    )
                }
            } else {
                // The image is loaded by Coil from a local file path, cropped to fill the circle;
                // allowHardware(false) makes Coil use software bitmaps instead of hardware ones.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(File(profilePicturePath))
                        .allowHardware(false)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onChangeProfilePicture),
                    contentScale = ContentScale.Crop
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.screenPadding)
            ) {
                Text(
                    text = userName,
                    style = HeaderTextStyles.userName
                )
                Text(
                    text = userInfo,
                    style = BodyTextStyles.regular
                )
            }
        }
    }
}

/**
 * Renders one flat list of menu rows and picks a composable per row type; any other subtype draws
 * nothing but still gets a divider.
 */
@Composable
fun ProfileMenuContent(
    modifier: Modifier = Modifier,
    items: List<ProfileItem.MenuGroup.MenuItem>,
    onItemClick: ((Int) -> Unit)? = null,
    onCheckedChange: ((Int, Boolean) -> Unit)? = null
) {
    Column(
        modifier = modifier,
    ) {
        // Dividers go only between rows: for three items one is drawn after index 0 and one after
        // index 1, none after the last, and an empty list draws nothing.
        items.forEachIndexed { index, item ->
            when (item) {
                is ProfileItem.MenuGroup.MenuItem.NormalItem -> ProfileMenuNormalContent(
                    title = item.title,
                    leadingIcon = item.leadingIcon,
                    trailingIcon = item.trailingIcon,
                    onClick = onItemClick
                )

                is ProfileItem.MenuGroup.MenuItem.ExpandableItem -> ProfileMenuExpandableContent(
                    item = item,
                    onItemClick = onItemClick,
                    onCheckedChange = onCheckedChange
                )

                is ProfileItem.MenuGroup.MenuItem.ToggleItem -> ProfileMenuToggleContent(
                    item = item,
                    onCheckedChange = onCheckedChange
                )

                else -> {}
            }
            if (index != items.size -1)
                Divider(thickness = 1.dp, color = DividerColor)
        }
    }
}

/**
 * Tapping the header only flips isExpanded, so the expandable row's own title never reaches
 * onItemClick; only its sub-items do.
 */
@Composable
fun ProfileMenuExpandableContent(
    item: ProfileItem.MenuGroup.MenuItem.ExpandableItem, onItemClick: ((Int) -> Unit)? = null,
    onCheckedChange: ((Int, Boolean) -> Unit)? = null
) {
    // Saved state survives configuration changes and starts collapsed on first composition.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    Column {
        ProfileMenuNormalContent(
            title = item.title,
            leadingIcon = item.leadingIcon,
            trailingIcon = item.trailingIcon,
            rotated = isExpanded,
            onClick = {
                isExpanded = !isExpanded
            }
        )
        // Sub-items are drawn with the same ProfileMenuContent on a tinted background, so nested
        // expandable rows work to any depth.
        if (isExpanded) {
            ProfileMenuContent(
                modifier = Modifier.background(ExpandedBackgroundColor),
                items = item.subItems,
                onItemClick = onItemClick,
                onCheckedChange = onCheckedChange
            )
        }
    }
}

@Composable
fun ProfileMenuHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = Dimens.sectionPadding),
        style = MenuTextStyles.header,
    )
}

/**
 * The title is both the displayed string and the id handed to onClick, which is what ties a row to
 * a branch in onMenuItemSelected.
 */
@Composable
fun ProfileMenuNormalContent(
    @StringRes title: Int,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    rotated: Boolean? = null,
    onClick: ((Int) -> Unit)? = null
) {
    // Rotation applied to the trailing icon, e.g. to flip an expand arrow
    val modifier = rotated?.let {
        // A null rotated leaves the icon untouched; true turns it by 180 degrees and false gives 0
        // degrees, so only expandable rows react to their open state.
        Modifier.rotate(if (it) 180f else 0f)
    } ?: Modifier
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // With no onClick the row still shows a ripple but has no effect.
                onClick?.invoke(title)
            }
            .padding(Dimens.itemPadding)

    ) {
        leadingIcon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "menuLeadingIcon",
                modifier = Modifier.size(SwitchDefaults.IconSize)
            )
        }
        Text(
            text = stringResource(id = title),
            modifier = Modifier
                .weight(1f)
                .padding(start = Dimens.itemPadding),
            textAlign = TextAlign.Start,
            style = BodyTextStyles.regular
        )
        // The rotation modifier is applied only to the trailing icon; the leading icon never
        // turns.
        trailingIcon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "menUTrailingIcon",
                modifier = Modifier.size(SwitchDefaults.IconSize).then(modifier)
            )
        }
    }
}

@Composable
fun ProfileMenuToggleContent(
    item: ProfileItem.MenuGroup.MenuItem.ToggleItem,
    onCheckedChange: ((Int, Boolean) -> Unit)? = null
) {
    // The switch state is seeded from item.isActive on first composition only; a later change of
    // isActive in the view model does not reset it, as rememberSaveable keeps the first value.
    val isChecked = rememberSaveable { mutableStateOf(item.isActive) }
    Row(
        verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.itemPadding)
    ) {
        item.leadingIcon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "menuLeadingIcon",
                contentScale = ContentScale.Crop
            )
        }
        Text(
            text = stringResource(id = item.title),
            modifier = Modifier
                .weight(1f)
                .padding(start = Dimens.smallPadding),
            textAlign = TextAlign.Start,
            style = BodyTextStyles.regular
        )
        // The local state flips first so the switch and its thumb icon update at once, then the
        // title id and new value go up to onCheckedChange.
        Switch(checked = isChecked.value, onCheckedChange = {
            isChecked.value = it
            onCheckedChange?.invoke(item.title, it)
        }, thumbContent = {
            val thumbIcon =
                if (isChecked.value) AppDrawables.toggleChecked else AppDrawables.toggleUnchecked
            Icon(
                painter = painterResource(id = thumbIcon),
                contentDescription = null,
                modifier = Modifier.size(SwitchDefaults.IconSize),
                tint = if (isChecked.value) PrimaryColor else AccentColor
            )
        }, colors = SwitchDefaults.colors(
            checkedThumbColor = SurfaceColor,
            checkedTrackColor = PrimaryColor,
            checkedBorderColor = PrimaryColor,
            uncheckedThumbColor = SurfaceColor,
            uncheckedTrackColor = InactiveColor,
            uncheckedBorderColor = InactiveColor
        ))
    }
}

/**
 * Collects the view model state into a Scaffold with the logout card as bottom bar and the list as
 * body; the list and header are only built once loading has finished.
 */
@Composable
fun ProfileScreen(
    modifier: Modifier,
    profileViewModel: ShellProfileViewModel,
    onItemClick: (Int) -> Unit,
    onCheckedChange: (Int, Boolean) -> Unit,
    onChangeProfilePicture: () -> Unit,
    lifecycleOwner: LifecycleOwner,
    onLogout: (LogoutStatus) -> Unit,
    onScrollDirection: (ScrollDirection) -> Unit,
) {
    val profileState by profileViewModel.profileState.collectAsState()
    // The user model is converted twice, here and in the initials line below; both read the same
    // state snapshot, so they match.
    val user = profileState.data?.user?.toProfileModel()
    val userName = buildUserName(user)
    // The result is passed on as shortUserName, the text shown in the avatar circle when there is
    // no picture.
    val userInfoText = getInitials(profileState.data?.user?.toProfileModel())
    val userInfo = buildUserInfo(user, LocalContext.current)

    // A null data yields an empty list, leaving only the header and the trailing spacer.
    val items = profileState.data?.items ?: listOf()
    val profilePicture by profileViewModel.profilePicture.collectAsState()

    val listState = rememberLazyListState()
    // The tracker is built from the remembered list state, and the callback runs during
    // composition, so it fires on each recomposition of ProfileScreen rather than only when
    // scrolling changes direction.
    val lifecycleScrollDirection = LazyListScrollTracker(listState).scrollDirection
    onScrollDirection(lifecycleScrollDirection)

    Scaffold(
        bottomBar = {
            Box(
                modifier = Modifier
                    .padding(
                        start = Dimens.screenPadding,
                        end = Dimens.screenPadding
                    )
                    .fillMaxWidth()
            ) {
                ProfileBottomActionBar(lifecycleOwner,onLogout)
            }
        }
    ) { innerPadding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(Dimens.itemPadding)
        ) {
            // While loading, the LazyColumn is left out of composition altogether, so the list
            // state only sees scrolling once data has arrived.
            if (profileState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = PrimaryColor
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(Dimens.itemPadding)
                ) {
                    item {
                        // Arguments are positional: userInfoText fills shortUserName and userInfo
                        // fills the info line below the name.
                        ProfileHeader(userName, userInfoText,userInfo, profilePicture, onChangeProfilePicture)
                        Spacer(modifier = Modifier.height(Dimens.itemPadding))
                    }
                    // Each top-level entry is a section header or a bordered group of rows; other
                    // ProfileItem kinds produce an empty list slot.
                    items(items.size) { index ->
                        when (val item = items[index]) {
                            is ProfileItem.Header -> ProfileMenuHeader(stringResource(item.title))
                            is ProfileItem.MenuGroup -> {
                                ProfileMenuContent(
                                    modifier = Modifier
                                        .border(BorderStroke(1.dp, DividerColor), RoundedCornerShape(1.dp)),
                                    items = item.items,
                                    onItemClick = onItemClick,
                                    onCheckedChange = onCheckedChange
                            )

                            }

                            else -> {}
                        }

                    }
                    // Spacing after the last group, so the final rows are not flush against the
                    // end of the scroll area.
                    item {
                        Spacer(modifier = Modifier.height(Dimens.itemPadding))
                    }
                }
            }
        }
    }
}

/**
 * A missing name part becomes an empty string, so a null user gives a single space and a user with
 * only firstName Anna gives Anna followed by a space.
 */
private fun buildUserName(user: ProfileModel?): String {

    return buildString {
        append("${user?.firstName ?: ""} ")
        append(user?.lastName?: "")
    }
}

/**
 * Builds a line like gender, age from the profile's sex and dob.
 */
private fun buildUserInfo(user: ProfileModel?, context: Context): String {
    return buildString {
        // The three known sex values map to localised strings; any other value is shown as given,
        // with its first letter capitalised.
        append(
            user?.sexType?.let { sex ->
                when (sex) {
                    "male" -> context.getString(AppStrings.genderMale)
                    "female" -> context.getString(AppStrings.genderFemale)
                    "other" -> context.getString(AppStrings.genderOther)
                    else -> sex.capitalize(
                        LocaleList(Locale("en"), Locale("de"), Locale("fr"), Locale("it"))
                    )
                }
            }
        )
        // The separator is always appended, even when the first part is empty.
        append(", ")
        // Only the first ten characters of dob are parsed as yyyy-MM-dd, so any time part after
        // the date is dropped; a shorter dob is parsed whole. A null dob or an
        // unparseable date gives an age of 0. Period.between counts whole years only, so a
        // birthday not yet reached this year counts one year less.
        append(context.getString(AppStrings.ageYears, user?.dob?.take(10)?.let {
            parseDate(it, "yyyy-MM-dd")?.let { date -> Period.between(date,LocalDate.now()).years }
        }?:0))
    }
}
