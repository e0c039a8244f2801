package dataprivacyui;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment;
import session.EHealthAppSession;

/** Sets the fields of DataPrivacyFragment that carry @Inject, as Dagger generates it. */
public final class DataPrivacyFragment_MembersInjector {
  private DataPrivacyFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(DataPrivacyFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
