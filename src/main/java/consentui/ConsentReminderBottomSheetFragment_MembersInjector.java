package consentui;

import ch.klara.ehealth.app.presentation.consent.ConsentReminderBottomSheetFragment;
import session.EHealthAppSession;

/** Sets the fields of ConsentReminderBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class ConsentReminderBottomSheetFragment_MembersInjector {
  private ConsentReminderBottomSheetFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(ConsentReminderBottomSheetFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
