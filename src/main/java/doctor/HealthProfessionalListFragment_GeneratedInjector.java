package doctor;

import ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListFragment;

/** What the fragment component does for HealthProfessionalListFragment: injects its fields (Hilt_HealthProfessionalListFragment.inject). */
public interface HealthProfessionalListFragment_GeneratedInjector {
  void injectHealthProfessionalListFragment(HealthProfessionalListFragment fragment);
}
