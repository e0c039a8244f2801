package vaccinationui;

/** The key under which VaccinationListViewModel's provider stands in the view model map, as Hilt generates it. */
public final class VaccinationListViewModel_HiltModules_KeyModule_ProvideFactory {
  private VaccinationListViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.vaccination.VaccinationListViewModel";
  }
}
