package doctorui;

/** The key under which HealthProfessionalListViewModel's provider stands in the view model map, as Hilt generates it. */
public final class HealthProfessionalListViewModel_HiltModules_KeyModule_ProvideFactory {
  private HealthProfessionalListViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListViewModel";
  }
}
