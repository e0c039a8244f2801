package ch.klara.ehealth.app.presentation.main;

import session.EHealthAppSession;

/** Sets the fields of MaintenanceActivity that carry @Inject, as Dagger generates it. */
public final class MaintenanceActivity_MembersInjector {
  private MaintenanceActivity_MembersInjector() {
  }

  public static void injectSwissPostAppSession(MaintenanceActivity instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}
