package viewui;

import ch.klara.ehealth.app.presentation.view.ConsentBottomSheetFragment;
import session.EHealthAppSession;

/** Sets the fields of ConsentBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class ConsentBottomSheetFragment_MembersInjector {
  private ConsentBottomSheetFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(ConsentBottomSheetFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
