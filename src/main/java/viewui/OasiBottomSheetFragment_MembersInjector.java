package viewui;

import ch.klara.ehealth.app.presentation.view.OasiBottomSheetFragment;
import session.EHealthAppSession;

/** Sets the fields of OasiBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class OasiBottomSheetFragment_MembersInjector {
  private OasiBottomSheetFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(OasiBottomSheetFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
