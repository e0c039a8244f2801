/*
 * Hosts the start-up screen and answers upload-flow changes with an error dialog whose button logs
 * the user out of SwissID. The logout runs in lifecycleScope: it watches the logout service's
 * status, ends the session with the stored ID token, and recreates the activity once logout
 * succeeds or fails, or straight away when no token is stored.
 */
package ch.klara.ehealth.app.presentation.main

import android.content.DialogInterface
import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope

import auth.AppConfigHolder
import auth.TokenStore

import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.oauth.internal.swisslogout.SwissIDLogoutService

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityStartUpBinding

import javax.inject.Inject

import kotlinx.coroutines.launch

import status.LogoutStatus

@AndroidEntryPoint
class StartUpActivity : Hilt_StartUpActivity<ActivityStartUpBinding>() {

    @Inject
    override lateinit var analyticService: AnalyticService

    override fun inflateBinding(inflater: LayoutInflater): ActivityStartUpBinding {
        return ActivityStartUpBinding.inflate(inflater)
    }

    private fun doLogout() {
        this.lifecycleScope.launch {
            val appConfigHolder = AppConfigHolder
            val service = SwissIDLogoutService(appConfigHolder.appContext(), lifecycleScope)
            // Registered before endSession starts, so both Success and Error lead to recreate();
            // any other status is ignored.
            service.status.observe(this@StartUpActivity) {
                when (it) {
                    is LogoutStatus.Error -> recreate()
                    LogoutStatus.Success -> recreate()
                    else -> {}
                }
            }
            val id = TokenStore.currentToken()?.idToken
            if (id != null) {
                service.endSession(
                    this@StartUpActivity,
                    appConfigHolder.authenticationConfig(),
                    id
                )
            } else {
                recreate()
            }
        }
    }

    /**
     * The flag is not read; every change opens the error dialog.
     */
    override fun onUploadFlowChanged(isUploadFlow: Boolean) {
        showErrorDialog { _: DialogInterface, _ ->
            doLogout()
        }
    }


}
