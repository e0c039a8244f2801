/*
 * Holds one static setter that assigns the fragment's urlUseCase field from the
 * GetExternalUrlUseCase it is given.
 */
package vaccinationdetailsui;

import ch.klara.ehealth.app.presentation.vaccination.details.VaccinationRecordDetailsComposeBottomSheetFragment;
import usecase.GetExternalUrlUseCase;

/** Sets the fields of VaccinationRecordDetailsComposeBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class VaccinationRecordDetailsComposeBottomSheetFragment_MembersInjector {
  /**
   * The private constructor keeps the class from being instantiated from outside, so it is used
   * only through its static method.
   */
  private VaccinationRecordDetailsComposeBottomSheetFragment_MembersInjector() {
  }

  public static void injectExternalUrlUseCase(VaccinationRecordDetailsComposeBottomSheetFragment instance, GetExternalUrlUseCase getExternalUrlUseCase) {
    instance.urlUseCase = getExternalUrlUseCase;
  }
}
