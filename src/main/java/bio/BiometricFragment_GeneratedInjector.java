package bio;

import ch.klara.ehealth.app.presentation.onboarding.bio.BiometricFragment;

/** What the fragment component does for BiometricFragment: injects its fields (Hilt_BiometricFragment.inject). */
public interface BiometricFragment_GeneratedInjector {
  void injectBiometricFragment(BiometricFragment fragment);
}
