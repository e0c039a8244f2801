/*
 * Shows the AndroidX splash screen, holds it on screen, then at once starts StartUpActivity and
 * finishes itself, so this activity only bridges app launch.
 */
package ch.klara.ehealth.app.presentation.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import ch.klara.ehealth.core.analytics.AnalyticService

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivitySplashBinding

import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    @Inject
    override lateinit var analyticService: AnalyticService

    override fun inflateBinding(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater,)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so the library can swap the splash
        // theme for the app theme correctly.
        val splashScreen = this@SplashActivity.installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition(AlwaysEnabled)
        // Finishing right after starting StartUpActivity keeps this activity out of the back
        // stack, so Back never returns to the splash.
        startActivity(Intent(baseContext, StartUpActivity::class.java))
        finish()
    }

    // Keeps the splash screen shown until this activity finishes.
    object AlwaysEnabled : SplashScreen.KeepOnScreenCondition {
        override fun shouldKeepOnScreen(): Boolean = true
    }

}
