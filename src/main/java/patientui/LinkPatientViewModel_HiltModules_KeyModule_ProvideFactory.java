package patientui;

/** The key under which LinkPatientViewModel's provider stands in the view model map, as Hilt generates it. */
public final class LinkPatientViewModel_HiltModules_KeyModule_ProvideFactory {
  private LinkPatientViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.patient.LinkPatientViewModel";
  }
}
