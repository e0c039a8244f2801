package bottomsheetui;

import ch.klara.ehealth.app.presentation.view.bottomsheet.SharingDocumentConsentBottomSheetComposeFragment;
import session.EHealthAppSession;

/** Sets the fields of SharingDocumentConsentBottomSheetComposeFragment that carry @Inject, as Dagger generates it. */
public final class SharingDocumentConsentBottomSheetComposeFragment_MembersInjector {
  private SharingDocumentConsentBottomSheetComposeFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(SharingDocumentConsentBottomSheetComposeFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
