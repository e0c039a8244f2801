package bottomsheetui;

import ch.klara.ehealth.app.presentation.view.bottomsheet.UpcomingMaintenanceComposeBottomSheetFragment;
import session.EHealthAppSession;

/** Sets the fields of UpcomingMaintenanceComposeBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class UpcomingMaintenanceComposeBottomSheetFragment_MembersInjector {
  private UpcomingMaintenanceComposeBottomSheetFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(UpcomingMaintenanceComposeBottomSheetFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
