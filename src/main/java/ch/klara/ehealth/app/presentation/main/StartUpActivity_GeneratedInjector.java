package ch.klara.ehealth.app.presentation.main;

/** What the activity component does for StartUpActivity: injects its fields (Hilt_StartUpActivity.inject). */
public interface StartUpActivity_GeneratedInjector {
  void injectStartUpActivity(StartUpActivity activity);
}
