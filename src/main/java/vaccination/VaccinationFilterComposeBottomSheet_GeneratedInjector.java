package vaccination;

import ch.klara.ehealth.app.presentation.vaccination.VaccinationFilterComposeBottomSheet;

/** What the fragment component does for VaccinationFilterComposeBottomSheet: injects its fields (Hilt_VaccinationFilterComposeBottomSheet.inject). */
public interface VaccinationFilterComposeBottomSheet_GeneratedInjector {
  void injectVaccinationFilterComposeBottomSheet(VaccinationFilterComposeBottomSheet fragment);
}
