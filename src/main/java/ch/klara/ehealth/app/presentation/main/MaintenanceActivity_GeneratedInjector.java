package ch.klara.ehealth.app.presentation.main;

/** What the activity component does for MaintenanceActivity: injects its fields (Hilt_MaintenanceActivity.inject). */
public interface MaintenanceActivity_GeneratedInjector {
  void injectMaintenanceActivity(MaintenanceActivity activity);
}
