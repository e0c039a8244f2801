package personalinformation;

import ch.klara.ehealth.app.presentation.profile.personalinformation.PersonalInformationComposeFragment;

/** What the fragment component does for PersonalInformationComposeFragment: injects its fields (Hilt_PersonalInformationComposeFragment.inject). */
public interface PersonalInformationComposeFragment_GeneratedInjector {
  void injectPersonalInformationComposeFragment(PersonalInformationComposeFragment fragment);
}
