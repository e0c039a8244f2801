package ch.klara.ehealth.app.presentation.ehealth;

/** What the activity component does for EHealthAppActivity: injects its fields (Hilt_EHealthAppActivity.inject). */
public interface EHealthAppActivity_GeneratedInjector {
  void injectEHealthAppActivity(EHealthAppActivity activity);
}
