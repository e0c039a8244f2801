package ch.klara.ehealth.app.presentation.givingaccess;

import session.EHealthAppSession;

/** Sets the fields of TemporaryAccessFragment that carry @Inject, as Dagger generates it. */
public final class TemporaryAccessFragment_MembersInjector {
  private TemporaryAccessFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(TemporaryAccessFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
