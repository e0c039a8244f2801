/*
 * Drives the profile screen. fetchData zips the feature-switch flow with the user flow, turns a
 * missing user into a failure, and publishes a built menu plus the user through profileState, with
 * a loading flag set around the fetch. buildMenuItems reads the current state and the session, so
 * any change to the biometric flag or the stored switches only shows after a rebuild, which
 * updateSwitch does. The profile picture is a separate StateFlow of a local URI string that
 * saveProfileImage writes through its use case. clearData deletes document files, clears the
 * document database and then the session before calling back.
 */
package ch.klara.ehealth.app.presentation.profile

import android.net.Uri
import androidx.lifecycle.viewModelScope
import aa.HealthDeclarationFeature
import aa.ThemeSwitchFeature
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.usecase.common.URLType
import ch.klara.ehealth.app.domain.usecase.nonepr.local.ClearNonEprDatabaseUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserProfilePictureUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetUserProfilePictureUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase
import ch.klara.ehealth.app.presentation.profile.ProfileItem.MenuGroup.MenuItem.NormalItem as Item
import ch.klara.ehealth.app.presentation.profile.ProfileItem.MenuGroup.MenuItem.ExpandableItem as ToggleGroup
import ch.klara.ehealth.app.presentation.profile.ProfileItem.MenuGroup.MenuItem.ToggleItem
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import mc.AppDispatchers
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import sb.ProfileState
import sb.UserProfileData
import usecase.GetExternalUrlUseCase
import timber.log.Timber
import usecase.ClearDocumentDatabaseUseCase
import usecase.DeleteAllDocumentFileUseCase
import usecase.GetUserUseCase
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes
import session.EHealthAppSession

class ShellProfileViewModel(
    val getFeatureSwitchUseCase: GetFeatureSwitchUseCase,
    val getPatientUseCase: GetUserUseCase,
    val eHealthAppSession: EHealthAppSession,
    private val getExternalUrlUseCase: GetExternalUrlUseCase,
    private val filesUtils: FilesUtils,
    val clearDocumentDatabaseUseCase: ClearDocumentDatabaseUseCase,
    private val clearNonEprDatabaseUseCase: ClearNonEprDatabaseUseCase,
    val deleteAllDocumentFileUseCase: DeleteAllDocumentFileUseCase,
    private val getUserProfilePictureUseCase: GetUserProfilePictureUseCase,
    val setUserProfilePictureUseCase: SetUserProfilePictureUseCase,
) : ConsentBaseViewModel(
    eHealthAppSession
) {

    /**
     * Only this class writes the state; the UI reads it through the read-only profileState below.
     */
    private val _profileState: MutableStateFlow<ProfileState> = MutableStateFlow(ProfileState())
    val profileState: StateFlow<ProfileState> = _profileState.asStateFlow()

    /**
     * Holds null until the picture flow first emits, and whenever it emits no picture; sharing is
     * tied to viewModelScope, so it stops with the view model.
     */
    val profilePicture: StateFlow<String?> = getUserProfilePictureUseCase()
        .map { it?.localUri }
        .stateIn(
            viewModelScope,
            AppDispatchers.sharingStarted(),
            null
        )

    init {
        // Starts the fetch at construction, so the first collector already sees the loading state
        // set by onStart.
        fetchData()
    }

    /**
     * Sections come in a fixed order: theme group, account header, notifications and privacy
     * group, "more" header, "more" group. Because it reads profileState.value, a call made during
     * fetchData sees the state from before that fetch; on the first load there is no
     * userProfileData yet, so the notifications switch starts false.
     */
    private fun buildMenuItems(): List<ProfileItem> = buildList {
        // With the theme feature on, the theme group holds two entries (app theme and icon theme);
        // otherwise it holds only the app theme entry.
        if (hasFeature(ThemeSwitchFeature.key())) {
            add(
                ProfileItem.MenuGroup(
                    listOf(
                        Item(
                            AppStrings.APP_THEME,
                            DrawableRes.IC_DARK_MODE,
                            DrawableRes.IC_ARROW_RIGHT
                        ),
                        Item(AppStrings.ICON_THEME, DrawableRes.IC_APP_ICON, DrawableRes.IC_ARROW_RIGHT)
                    )
                )
            )
        } else {
            add(
                ProfileItem.MenuGroup(
                    listOf(
                        Item(
                            AppStrings.APP_THEME,
                            DrawableRes.IC_DARK_MODE,
                            DrawableRes.IC_ARROW_RIGHT
                        )
                    )
                )
            )
        }

        add(
            ProfileItem.Header(AppStrings.ACCOUNT_SETTINGS)
        )

        // Switches are keyed by the string resource id; a missing profile, switch map or key all
        // give false.
        val switchOption: Boolean =
            profileState.value.userProfileData?.switches?.get(AppStrings.NOTIFICATIONS) ?: false

        // Reads the biometric flag from the session at build time, so after the flag changes the
        // menu must be rebuilt to show it.
        val listToggleItemsMenuItems: List<ToggleItem> = listOf(
            ToggleItem(AppStrings.biometricLogin, DrawableRes.IC_SWITCH, eHealthAppSession.isBiometricEnabled)
        )
        // The expandable notifications entry nests the biometric toggle as its only child.
        val notificationsGroup = ToggleGroup(
            AppStrings.NOTIFICATIONS,
            DrawableRes.IC_NOTIFICATION_BELL,
            DrawableRes.IC_CHEVRON_ROUND,
            switchOption,
            listToggleItemsMenuItems
        )
        val privacyPolicyItem = Item(
            AppStrings.PRIVACY_POLICY,
            DrawableRes.IC_DATA_PROTECTION,
            DrawableRes.IC_ARROW_RIGHT
        )
        val healthDeclarationItem = Item(
            AppStrings.HEALTH_DECLARATION,
            DrawableRes.IC_HEALTH_DECLARATION,
            DrawableRes.IC_ARROW_RIGHT
        )
        add(
            ProfileItem.MenuGroup(
                if (hasFeature(HealthDeclarationFeature.key())) {
                    listOf(notificationsGroup, privacyPolicyItem, healthDeclarationItem)
                } else {
                    listOf(notificationsGroup, privacyPolicyItem)
                }
            )
        )

        add(
            ProfileItem.Header(AppStrings.MORE)
        )

        add(
            ProfileItem.MenuGroup(
                listOf(
                    Item(
                        AppStrings.faq,
                        DrawableRes.IC_FAQ,
                        DrawableRes.IC_ARROW_RIGHT
                    ),
                    Item(
                        AppStrings.termsConditions,
                        DrawableRes.IC_DOCUMENTS_TAB,
                        DrawableRes.IC_ARROW_RIGHT
                    ),
                    Item(
                        AppStrings.legalNotice,
                        DrawableRes.IC_DOCUMENTS_TAB,
                        DrawableRes.IC_ARROW_RIGHT
                    ),
                    Item(
                        AppStrings.CONTACT_SUPPORT,
                        DrawableRes.IC_SUPPORT,
                        DrawableRes.IC_ARROW_RIGHT
                    )
                )
            )
        )

    }

    /**
     * Each of these getters returns whatever the URL use case maps for its URL type, unchanged.
     */
    fun getFaqUrl(): String = getExternalUrlUseCase.getUrl(URLType.FAQ)

    fun getLegalNoticeUrl(): String = getExternalUrlUseCase.getUrl(URLType.LEGAL_NOTICE)

    fun getTermsConditionsUrl(): String = getExternalUrlUseCase.getUrl(URLType.TERM_CONDITIONS)

    fun getContactSupportUrl(): String = getExternalUrlUseCase.getUrl(URLType.CONTACT_SUPPORT)

    /**
     * A non-null path is wrapped as a file URI; a null path passes null to the use case. Each
     * emission is only logged.
     */
    fun saveProfileImage(path: String?) {
        viewModelScope.launch {
            if(path != null) {
                val tmpUri: Uri = Uri.fromFile(File(path))
                setUserProfilePictureUseCase(tmpUri).collect {
                    Timber.i("saveProfileImage: $it")
                }
            } else {
                setUserProfilePictureUseCase(null).collect {
                    Timber.i("saveProfileImage: $it")
                }
            }
        }
    }

    fun updateSwitch(value: Boolean) {
        // Writing to the session must come first, because buildMenuItems reads isBiometricEnabled
        // when it runs.
        eHealthAppSession.setBiometricEnabled(value)
        // When no profile has loaded, the copy gives null, so the state keeps no profile data and
        // no menu is built.
        val updatedData = _profileState.value.userProfileData?.copy(
            menuItems = buildMenuItems()
        )
        _profileState.value = _profileState.value.copy(userProfileData = updatedData)
    }

    fun fetchData() {
        viewModelScope.launch {
            // zip pairs emissions one to one and ends when either flow ends; the feature-switch
            // value is dropped, so that flow only paces the rebuilds.
            getFeatureSwitchUseCase().zip(
                getPatientUseCase()
            ) { _, userResource ->
                // Falls back to the session's user when the resource carries none
                val user = userResource.data ?: eHealthAppSession.currentUser(false)
                // A missing user becomes a Failure wrapping a NullPointerException, which the
                // collector below treats as "stop loading, keep old data".
                if (user == null) {
                    Resource.Failure(
                        DocumentError.ApiErrorException(
                            NullPointerException("User is null")
                        )
                    )
                } else {
                    Resource.Success(user)
                }
            }.onStart { _profileState.value = _profileState.value.copy(isLoading = true) }
                .collectLatest { userData ->
                    when (userData) {
                        is Resource.Success -> {
                            // Success replaces the whole state, which also clears isLoading; any
                            // other result keeps the existing data and only clears the flag.
                            _profileState.value = ProfileState(
                                UserProfileData(
                                    buildMenuItems(),
                                    userData.data
                                ),
                                false
                            )
                        }

                        else -> _profileState.value = _profileState.value.copy(isLoading = false)
                    }
                }
        }
    }

    /**
     * Files are deleted before the database is cleared. The session is cleared and onFinish runs
     * once for each emission of the clear flow, so a flow that emits nothing never calls back, and
     * one that emits twice calls back twice.
     */
    fun clearData(onFinish: () -> Unit) {
        viewModelScope.launch {
            deleteAllDocumentFileUseCase(false)
            clearDocumentDatabaseUseCase().collectLatest {
                eHealthAppSession.clearAppSession()
                onFinish.invoke()
            }
        }
    }
}
