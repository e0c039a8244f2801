package ch.klara.ehealth.app.presentation.onboarding;

/** What the activity component does for OnboardingActivity: injects its fields (Hilt_OnboardingActivity.inject). */
public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity activity);
}
