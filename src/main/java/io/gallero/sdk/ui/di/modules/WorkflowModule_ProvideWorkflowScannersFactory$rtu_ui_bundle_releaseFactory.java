/*
 * Supplies the WorkflowScannersFactory by giving the module the Application from
 * applicationProvider. get() fetches the Application, and the static method asks the module for
 * the factory. It throws NullPointerException if the module returns null.
 */
package io.gallero.sdk.ui.di.modules;

import android.app.Application;

import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory implements Provider {
  private final WorkflowModule module;

  /**
   * The Application is the only input. It is read again on each get(), and the module receives it
   * unchanged.
   */
  private final Provider<Application> applicationProvider;

  public WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory(
      WorkflowModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkflowScannersFactory get() {
    return provideWorkflowScannersFactory$rtu_ui_bundle_release(module, applicationProvider.get());
  }

  public static WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory create(
      WorkflowModule module, Provider<Application> applicationProvider) {
    return new WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory(module, applicationProvider);
  }

  public static WorkflowScannersFactory provideWorkflowScannersFactory$rtu_ui_bundle_release(
      WorkflowModule instance, Application application) {
    // Each call reaches the module again, so two get() calls mean two module calls. Whether they
    // return the same object depends on the module.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkflowScannersFactory$rtu_ui_bundle_release(application));
  }
}
