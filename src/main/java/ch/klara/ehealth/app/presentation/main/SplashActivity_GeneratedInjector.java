package ch.klara.ehealth.app.presentation.main;

/** What the activity component does for SplashActivity: injects its fields (Hilt_SplashActivity.inject). */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity activity);
}
