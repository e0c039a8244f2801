/*
 * Bootstraps the app at process start through androidx.startup. It stores fixed production build
 * and backend settings in AppConfig, installs the barcode frame handler, starts the Swiss ID login
 * and plants a log tree, then receives its dependencies by injection. Afterwards three coroutines
 * on the IO dispatcher load feature switches into FeatureSwitchManager, fetch reference lists and
 * query the maintenance endpoint. The maintenance result is published through flows and flags in
 * the companion object, which other code can read; flagState turns true once a success or failure
 * has been handled.
 */
package ch.klara.ehealth.app.di

import maintenance.MaintenanceModel

import android.content.Context

import androidx.startup.Initializer

import ch.klara.ehealth.app.data.api.epr.MaintenanceAPI
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetAllergyListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetBloodTypeListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDiseaseListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase
import ch.klara.ehealth.core.config.BackendEnvironment
import ch.klara.ehealth.core.config.BuildEnvironment
import ch.klara.ehealth.core.config.SwissIdEnvironment
import ch.klara.ehealth.core.data.SafeCallAPI
import ch.klara.ehealth.core.domain.DocumentError as AppError
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.domain.AuthenticationConfig

import com.google.gson.GsonBuilder
import app.apierror.BackendHostSetting

import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

import scanner.BarcodeDetectorFrameHandler
import scanner.ScannerSetup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import repository.EprRepository

import config.AppConfig

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import auth.AppConfigHolder

import featureswitch.FeatureSwitchManager

import session.EHealthAppSession

import timber.log.Timber

/**
 * Holds injected collaborators in lateinit fields, so injection in initializeApp has to finish
 * before any background job reads them.
 */
class AppInitializer : Initializer<Unit> {

    /**
     * Companion state exists once per process and is shared by every instance; the environment
     * presets are fixed and are chosen by name in getBackendEnvironment and getBuildEnvironment.
     */
    companion object {
        /**
         * Only this preset turns on stub data and sets isCert; none of the three build presets
         * sets isDebug.
         */
        private val devBuildEnvironment =
            BuildEnvironment(
                isDebug = false,
                stubDataInDebug = true,
                isCert = true
            )
        private val stagBuildEnvironment =
            BuildEnvironment(
                isDebug = false,
                stubDataInDebug = false,
                isCert = false
            )
        private val prodBuildEnvironment =
            BuildEnvironment(
                isDebug = false,
                stubDataInDebug = false,
                isCert = false
            )
        /**
         * Returned for both "dev" and "stag"; every field value here is the same as in
         * prodBackendEnvironment.
         */
        private val devBackendEnvironment =
            BackendEnvironment(
                EPR_BASE_URL = "https://api.epr-backend.example/",
                SWISS_POST_BASE_URL = "https://patient.portal.example/",
                RM_TUB_BASE_URL = "https://dev.records.example/",
                SWISS_POST_API_VERSION = "1",
                RM_TUB_VERSION = "1.0",
                EPR_ENVIRONMENT_ID = "1",
                swissIdEnvironment = SwissIdEnvironment(
                    onboardingUrl = "https://onboarding.signup.example/online/%s/home",
                    clientId = "YOUR_CLIENT_ID",
                    redirect = "patientapp:/oauth2ffredirect",
                    logOutReDirectUrl = "patientapp:/oauth2fflogoutredirect",
                    scope = "openid email offline_access windseeker",
                    acrValues = "",
                    samlArtifact = "swiss-id-saml-artifact",
                    idpHint = "kc_idp_hint",
                    authUrl = "https://auth.login.example/realms/patients/protocol/openid-connect/auth",
                    accessTokenUrl = "https://auth.login.example/realms/patients/protocol/openid-connect/token",
                    logoutUrl = "https://auth.login.example/realms/patients/protocol/openid-connect/logout",
                    userInfoUrl = "https://auth.login.example/realms/patients/protocol/openid-connect/userinfo",
                    ISSUER = "https://auth.login.example/"
                )

            )
        private val prodBackendEnvironment =
            BackendEnvironment(
                EPR_BASE_URL = "https://api.epr-backend.example/",
                SWISS_POST_BASE_URL = "https://patient.portal.example/",
                RM_TUB_BASE_URL = "https://dev.records.example/",
                SWISS_POST_API_VERSION = "1",
                RM_TUB_VERSION = "1.0",
                EPR_ENVIRONMENT_ID = "1",
                swissIdEnvironment = SwissIdEnvironment(
                    onboardingUrl = "https://onboarding.signup.example/online/%s/home",
                    clientId = "YOUR_CLIENT_ID",
                    redirect = "patientapp:/oauth2ffredirect",
                    logOutReDirectUrl = "patientapp:/oauth2fflogoutredirect",
                    scope = "openid email offline_access windseeker",
                    acrValues = "",
                    samlArtifact = "swiss-id-saml-artifact",
                    idpHint = "kc_idp_hint",
                    authUrl = "https://auth.login.example/realms/patients/protocol/openid-connect/auth",
                    accessTokenUrl = "https://auth.login.example/realms/patients/protocol/openid-connect/token",
                    logoutUrl = "https://auth.login.example/realms/patients/protocol/openid-connect/logout",
                    userInfoUrl = "https://auth.login.example/realms/patients/protocol/openid-connect/userinfo",
                    ISSUER = "https://auth.login.example/"
                )
            )

        /**
         * Replays the last message to late subscribers, so a collector that starts after the check
         * still receives it; the message is empty when the chosen window has no description.
         */
        private val _maintenanceEvents = MutableSharedFlow<String>(replay = 1)
        val maintenanceEvents: SharedFlow<String> = _maintenanceEvents.asSharedFlow()
        /**
         * Starts false and is only ever set to true, after a Success or Failure from the
         * maintenance call; any other result leaves it false.
         */
        private val _flagState = MutableStateFlow(false)
        val flagState: StateFlow<Boolean> = _flagState.asStateFlow()
        /**
         * Set only while the current time lies strictly inside the chosen window; nothing in this
         * class resets it to null.
         */
        var maintenanceModel: MaintenanceModel? = null
        /**
         * Set by the maintenance check and cleared on a successful response.
         */
        var isUnsupportedAPIVersion = false
        /**
         * True when the next window starts within a day, or has already started, and the warning
         * had not been shown before; recomputed on each successful check.
         */
        var isMaintenanceDue = false
    }

    lateinit var featureSwitchManager: FeatureSwitchManager
    lateinit var switchesFeatureUseCase: GetFeatureSwitchUseCase
    lateinit var eHealthAppSession: EHealthAppSession
    lateinit var eprRepository: EprRepository
    lateinit var getDiseaseListUseCase: GetDiseaseListUseCase
    lateinit var getAllergyListUseCase: GetAllergyListUseCase
    lateinit var getBloodTypeListUseCase: GetBloodTypeListUseCase

    /**
     * Reads the Swiss ID settings from AppConfig, so setUpEnvironments must store the environments
     * before this runs.
     */
    private fun launchSwissIdLogin(context: Context) {
        val appConfig = AppConfig
        val swIDConfig = appConfig.getBackendEnvironment().swissIdEnvironment
        val authenticationConfig = getAuthConfig(swIDConfig)

        AppConfigHolder.launchSwissId(
            context,
            swIDConfig.onboardingUrl,
            swIDConfig.acrValues,
            appConfig.getBackendEnvironment().SWISS_POST_BASE_URL,
            authenticationConfig
        )

    }

    /**
     * Copies each Swiss ID setting into the builder and fixes the action to "login"; onboardingUrl
     * and acrValues are not part of this config and go to launchSwissId directly.
     */
    private fun getAuthConfig(swIDConfig: SwissIdEnvironment): AuthenticationConfig {
        return AuthenticationConfig.Builder(
            swIDConfig.clientId,
            swIDConfig.redirect,
            swIDConfig.logOutReDirectUrl
        )
            .scope(swIDConfig.scope)
            .action("login")
            .idpHint(swIDConfig.idpHint)
            .samlArtifact(swIDConfig.samlArtifact)
            .authUrl(swIDConfig.authUrl)
            .tokenUrl(swIDConfig.accessTokenUrl)
            .userInfoUrl(swIDConfig.userInfoUrl)
            .logoutUrl(swIDConfig.logoutUrl)
            .issuer(swIDConfig.ISSUER)
            .build()
    }

    /**
     * Any string other than "dev" or "stag", including "prod", selects the production backend.
     */
    private fun getBackendEnvironment(env: String): BackendEnvironment {
        return if (env == "dev") devBackendEnvironment
        else if (env == "stag") devBackendEnvironment
        else prodBackendEnvironment
    }

    /**
     * Return the build environment.
     * @param env String.
     * @return Build Environment.
     */
    private fun getBuildEnvironment(env: String): BuildEnvironment {
        return if (env == "dev") devBuildEnvironment
        else if (env == "stag") stagBuildEnvironment
        else prodBuildEnvironment
    }

    /**
     * Order matters: the environments are stored before launchSwissIdLogin reads them. Because env
     * is fixed to "prod", the production presets are chosen.
     */
    private fun setUpEnvironments(context: Context) {
        val env = "prod"
        AppConfig.setEnvironments(getBackendEnvironment(env), getBuildEnvironment(env))
        ScannerSetup.setFrameHandler(BarcodeDetectorFrameHandler.create(context))
        launchSwissIdLogin(context)
        // TimberLogTree's log body is empty, so Timber calls routed to this tree produce no
        // output.
        Timber.plant(TimberLogTree())

    }



    /**
     * Sets 90 s connect and read timeouts and a 120 s write timeout; the builder is passed to
     * BackendHostSetting.apply before build, so whatever that sets ends up in the client.
     */
    private fun createHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(90L, TimeUnit.SECONDS)
            .readTimeout(90L, TimeUnit.SECONDS)
            .writeTimeout(120L, TimeUnit.SECONDS)
            .also { BackendHostSetting.apply(it) }
            .build()

    /**
     * Builds a new Retrofit instance and HTTP client on every call, reading the base URL from
     * AppConfig at that moment; lenient Gson accepts loosely formed JSON.
     */
    private fun getRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(AppConfig.getBackendEnvironment().SWISS_POST_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .client(createHttpClient())
        .build()


    private fun getSwitchesFeature() {
        // Collects until the use case's flow completes; only Success results update the manager,
        // and other results are only logged.
        GlobalScope.launch(Dispatchers.IO) {
            switchesFeatureUseCase.invoke().collect {
                Timber.i("SwitchesFeature: $it")
                if (it is Resource.Success)
                    featureSwitchManager.updateSwitches(it.data)
            }
        }
    }

    /**
     * Called by androidx.startup during app start; all of the work is done in initializeApp.
     */
    override fun create(context: Context) {
        initializeApp(context)
    }

    /**
     * Empty list: no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    /**
     * Method to initialize app dependencies
     * @param context Context
     */
    fun initializeApp(context: Context) {
        // An exception from setup or injection is printed, and startup still continues into the
        // background jobs.
        try {
            setUpEnvironments(context.getApplicationContext())
            val appSingletonComponent = AppSingletonEntryPoint.component(context)
            // Fills the lateinit fields read by the three jobs below.
            appSingletonComponent.inject(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each job launches its own coroutine and returns at once, so the three run concurrently.
        getSwitchesFeature()
        getAllValueType()
        getMaintenanceStatus()
    }

    fun getAllValueType() {
        // The four flows are collected one after another in a single coroutine; each must complete
        // before the next starts, so a flow that never completes holds back the rest.
        GlobalScope.launch(Dispatchers.IO) {
            eprRepository.fetchValueType().collect { Timber.i("ValueTypeRepository: $it") }
            getDiseaseListUseCase.invoke().collect { Timber.i("GetDiseaseListUseCase: $it") }
            getAllergyListUseCase.invoke().collect { Timber.i("GetAllergyListUseCase: $it") }
            getBloodTypeListUseCase.invoke().collect { Timber.i("GetBloodTypeListUseCase: $it") }
        }
    }

    fun getMaintenanceStatus() {
        GlobalScope.launch(Dispatchers.IO) {
            val api: MaintenanceAPI = getRetrofit().create(MaintenanceAPI::class.java)
            // callApi turns the request into a Resource; the version sent comes from the current
            // backend environment.
            when (val result = SafeCallAPI.callApi {
                api.getMaintenanceStatus(AppConfig.getBackendEnvironment().SWISS_POST_API_VERSION)
            }) {
                is Resource.Success -> {
                    // No windows at all: signal that the check is done and leave the other flags
                    // unchanged.
                    if (result.data.isEmpty()) {
                        _flagState.emit(true)
                        return@launch
                    }
                    val currentDateTime: LocalDateTime = LocalDateTime.now()
                    // Keeps the windows that the current time lies strictly inside or that are
                    // still ahead, then takes the one that starts first. Example: at 10:00 on day
                    // D, windows D-1 09:00–12:00, D 08:00–12:00 and D+2 08:00 yield the D 08:00
                    // window, and the past one drops out.
                    val filterList =
                        result.data.map { it.toMaintenanceModel() }.filter { maintenance ->
                            (currentDateTime.isAfter(maintenance.start) && currentDateTime.isBefore(
                                maintenance.end
                            )) ||
                                    currentDateTime.isBefore(maintenance.start)
                        }
                            .sortedWith(
                                Comparator { entry1, entry2 ->
                                    compareValues(
                                        entry1.start,
                                        entry2.start
                                    )
                                },
                            ).firstOrNull()
                    // Only past maintenance windows: nothing to announce
                    if (filterList == null) {
                        _flagState.emit(true)
                        return@launch
                    }
                    val currentMessage = filterList.description ?: ""
                    _maintenanceEvents.emit(currentMessage)
                    // Start minus one day is before now when the window starts within 24 hours or
                    // has already started. For D 08:00 at D 10:00, D-1 08:00 is before now, so the
                    // window is due unless the warning was already shown. For D+2 08:00 it is not
                    // due. A null start gives false.
                    isMaintenanceDue =
                        !eHealthAppSession.isMaintenanceWarningShown() && filterList.start?.minusDays(1)
                            ?.isBefore(currentDateTime) == true

                    if (isMaintenanceDue) {
                        // Recorded so that later checks see the warning as shown and keep
                        // isMaintenanceDue false.
                        eHealthAppSession.setMaintenanceWarningShown(true)
                    }

                    // Only an active window is stored; an upcoming one still emits its message but
                    // leaves maintenanceModel as it was.
                    if (currentDateTime.isAfter(filterList.start) && currentDateTime.isBefore(filterList.end)) {
                        maintenanceModel = filterList
                    }
                    isUnsupportedAPIVersion = false
                    _flagState.emit(true)
                }


                is Resource.Failure -> {
                    // True only for an error whose type is "UnsupportedApiVersion" (SafeCallAPI puts
                    // that code there). Every other failure resets it to false.
                    isUnsupportedAPIVersion =
                        (result.error.type == "UnsupportedApiVersion")
                    _flagState.emit(true)
                }

                else -> Unit
            }
        }
    }
}
