package consentui;

import ch.klara.ehealth.app.presentation.consent.EnterOASINumberBottomSheetFragment;
import session.EHealthAppSession;

/** Sets the fields of EnterOASINumberBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class EnterOASINumberBottomSheetFragment_MembersInjector {
  private EnterOASINumberBottomSheetFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(EnterOASINumberBottomSheetFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
