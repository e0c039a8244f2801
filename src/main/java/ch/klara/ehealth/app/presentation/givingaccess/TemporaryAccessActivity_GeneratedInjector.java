package ch.klara.ehealth.app.presentation.givingaccess;

/** What the activity component does for TemporaryAccessActivity: injects its fields (Hilt_TemporaryAccessActivity.inject). */
public interface TemporaryAccessActivity_GeneratedInjector {
  void injectTemporaryAccessActivity(TemporaryAccessActivity activity);
}
