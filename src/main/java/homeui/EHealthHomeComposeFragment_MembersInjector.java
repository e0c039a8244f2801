package homeui;

import ch.klara.ehealth.app.presentation.home.EHealthHomeComposeFragment;
import session.EHealthAppSession;

/** Sets the fields of EHealthHomeComposeFragment that carry @Inject, as Dagger generates it. */
public final class EHealthHomeComposeFragment_MembersInjector {
  private EHealthHomeComposeFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(EHealthHomeComposeFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
