/*
 * Four static setters each assign one injected dependency to a field of the fragment: the session,
 * the URL use case, the file utilities and the analytics service.
 */
package vaccinationui;

import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import ch.klara.ehealth.app.presentation.vaccination.VaccinationComposeFragment;
import ch.klara.ehealth.core.analytics.AnalyticService;
import session.EHealthAppSession;
import usecase.GetExternalUrlUseCase;

/** Sets the fields of VaccinationComposeFragment that carry @Inject, as Dagger generates it. */
public final class VaccinationComposeFragment_MembersInjector {
  private VaccinationComposeFragment_MembersInjector() {
  }

  /**
   * The method name says SwissPostAppSession, but the value is an EHealthAppSession stored in the
   * eHealthAppSession field.
   */
  public static void injectSwissPostAppSession(VaccinationComposeFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }

  /**
   * This sets the field urlUseCase, which is not named after the method.
   */
  public static void injectExternalUrlUseCase(VaccinationComposeFragment instance, GetExternalUrlUseCase getExternalUrlUseCase) {
    instance.urlUseCase = getExternalUrlUseCase;
  }

  public static void injectFilesUtils(VaccinationComposeFragment instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }

  public static void injectAnalyticService(VaccinationComposeFragment instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}
