package vaccination;

import ch.klara.ehealth.app.presentation.vaccination.VaccinationComposeFragment;

/** What the fragment component does for VaccinationComposeFragment: injects its fields (Hilt_VaccinationComposeFragment.inject). */
public interface VaccinationComposeFragment_GeneratedInjector {
  void injectVaccinationComposeFragment(VaccinationComposeFragment fragment);
}
