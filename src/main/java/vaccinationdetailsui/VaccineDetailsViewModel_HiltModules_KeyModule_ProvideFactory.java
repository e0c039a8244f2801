package vaccinationdetailsui;

/** The key under which VaccineDetailsViewModel's provider stands in the view model map, as Hilt generates it. */
public final class VaccineDetailsViewModel_HiltModules_KeyModule_ProvideFactory {
  private VaccineDetailsViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.vaccination.details.VaccineDetailsViewModel";
  }
}
