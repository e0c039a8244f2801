/*
 * Supplies the ResultRepository<Object> used by the medical certificate recognizer. get() reads
 * the whole set of repositories from repositoriesProvider and passes it, with the module, to the
 * static provide method. That method lets the module turn the set into one repository and throws
 * NullPointerException if the module returns null.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import dagger.internal.Preconditions;

import javax.inject.Provider;
public final class MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory implements Provider {
  private final MedicalCertificateCameraViewModule module;

  /**
   * The set is read again on every get(). An empty set is passed on unchanged, and the module
   * decides what to do with it.
   */
  private final Provider<Set<ResultRepository<Object>>> repositoriesProvider;

  public MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory(
      MedicalCertificateCameraViewModule module,
      Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
    this.module = module;
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    // Nothing is cached here, so two get() calls mean two set lookups and two module calls.
    return provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_release(module, repositoriesProvider.get());
  }

  /**
   * Gives the same result as calling the constructor. The module and the provider are stored as
   * given, with no null checks.
   */
  public static MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory create(
      MedicalCertificateCameraViewModule module,
      Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
    return new MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory(module, repositoriesProvider);
  }

  public static ResultRepository<Object> provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_release(
      MedicalCertificateCameraViewModule instance,
      Set<ResultRepository<Object>> repositories) {
    // Static so callers already holding the set can skip the provider. The module's result goes
    // through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_release(repositories));
  }
}
