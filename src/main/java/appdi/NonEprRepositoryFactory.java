/*
 * Builds the NonEprRepository from six repositories, which are passed in the same order to
 * provideNonEprRepository on the given module; the class holds only this static create.
 */
package appdi;

import dagger.internal.Preconditions;
import consentrepository.ConsentRepository;
import localrepository.NonEprLocalRepository;
import noneprrepository.NonEprRepository;
import profile.ProfileRepository;
import ra.NonEprValueTypeRepository;
import repository.MeDataRepository;
import switches.FeatureSwitchRepository;

/** Hands out what EHealthModule.provideNonEprRepository provides, as Dagger generates it for that @Provides method. */
public final class NonEprRepositoryFactory {
  private NonEprRepositoryFactory() {
  }

  public static NonEprRepository create(EHealthModule module, MeDataRepository meDataRepository, ConsentRepository consentRepository, NonEprValueTypeRepository nonEprValueTypeRepository, ProfileRepository profileRepository, FeatureSwitchRepository featureSwitchRepository, NonEprLocalRepository nonEprLocalRepository) {
    // A null from the provider becomes a NullPointerException here instead of a null injected
    // further on; the module itself is not checked, so a null module fails on the method call.
    return Preconditions.checkNotNullFromProvides(module.provideNonEprRepository(meDataRepository, consentRepository, nonEprValueTypeRepository, profileRepository, featureSwitchRepository, nonEprLocalRepository));
  }
}
