package privacydoctor;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.PrivacyLevelDoctorsFragment;

/** What the fragment component does for PrivacyLevelDoctorsFragment: injects its fields (Hilt_PrivacyLevelDoctorsFragment.inject). */
public interface PrivacyLevelDoctorsFragment_GeneratedInjector {
  void injectPrivacyLevelDoctorsFragment(PrivacyLevelDoctorsFragment fragment);
}
