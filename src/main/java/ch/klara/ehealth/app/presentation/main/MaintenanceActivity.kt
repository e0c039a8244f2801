package ch.klara.ehealth.app.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import ch.klara.ehealth.app.di.AppInitializer
import theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMaintenanceBinding
import javax.inject.Inject
import session.EHealthAppSession

@AndroidEntryPoint
class MaintenanceActivity : Hilt_MaintenanceActivity<ActivityMaintenanceBinding>() {

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    override fun inflateBinding(inflater: LayoutInflater) = ActivityMaintenanceBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no maintenance event recorded, the screen gets an empty message instead of null.
        val message = AppInitializer.maintenanceModel?.description ?: ""

        // Both flags are cleared, so the session no longer counts as logged in or authenticated.
        eHealthAppSession.setLoggedIn(false)
        eHealthAppSession.setAuthenticated(false)

        with(binding) {
            composeView.setContent {
                AppTheme {
                    UnderMaintenanceScreen(message) {
                        // Closes every activity in this task, not just this one.
                        finishAffinity()
                    }
                }
            }
        }
    }
}
