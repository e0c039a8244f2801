/*
 * Static setters that copy each dependency into the matching field of an AppInitializer that
 * already exists, one method per field. The fields are written directly, so they cannot be
 * private. The methods do no null checks and need no set order, so each field holds whatever was
 * passed last. Some method names differ from the field they set: injectSwissPostAppSession writes
 * eHealthAppSession, and injectEprValueTypeRepository writes eprRepository.
 */
package appdi;

import ch.klara.ehealth.app.di.AppInitializer;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetAllergyListUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetBloodTypeListUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDiseaseListUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase;
import featureswitch.FeatureSwitchManager;
import session.EHealthAppSession;

/** Sets the fields of AppInitializer that carry @Inject, as Dagger generates it. */
public final class AppInitializer_MembersInjector {
  /**
   * The private constructor means no instance is made; only the static methods are called.
   */
  private AppInitializer_MembersInjector() {
  }

  /**
   * Writes the field switchesFeatureUseCase, whose name differs from the method and parameter
   * names.
   */
  public static void injectGetFeatureSwitchUseCase(AppInitializer instance, GetFeatureSwitchUseCase getFeatureSwitchUseCase) {
    instance.switchesFeatureUseCase = getFeatureSwitchUseCase;
  }

  public static void injectFeatureSwitchManager(AppInitializer instance, FeatureSwitchManager featureSwitchManager) {
    instance.featureSwitchManager = featureSwitchManager;
  }

  public static void injectSwissPostAppSession(AppInitializer instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }

  /**
   * The parameter is repository.EprRepository, a different type from the
   * eprrepository.EprRepository that EHealthModule provides.
   */
  public static void injectEprValueTypeRepository(AppInitializer instance, repository.EprRepository eprRepository) {
    instance.eprRepository = eprRepository;
  }

  public static void injectDiseaseListUseCase(AppInitializer instance, GetDiseaseListUseCase getDiseaseListUseCase) {
    instance.getDiseaseListUseCase = getDiseaseListUseCase;
  }

  public static void injectAllergyListUseCase(AppInitializer instance, GetAllergyListUseCase getAllergyListUseCase) {
    instance.getAllergyListUseCase = getAllergyListUseCase;
  }

  public static void injectBloodTypeListUseCase(AppInitializer instance, GetBloodTypeListUseCase getBloodTypeListUseCase) {
    instance.getBloodTypeListUseCase = getBloodTypeListUseCase;
  }
}
