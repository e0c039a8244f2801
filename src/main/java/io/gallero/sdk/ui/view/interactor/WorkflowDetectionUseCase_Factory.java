/*
 * Dagger factory for WorkflowDetectionUseCase. Each get() obtains a WorkflowScannersFactory from
 * the stored provider and passes it to newInstance, so each call constructs a separate use case
 * around whatever that provider supplies.
 */
package io.gallero.sdk.ui.view.interactor;

import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkflowDetectionUseCase_Factory implements Factory<WorkflowDetectionUseCase> {
  private final Provider<WorkflowScannersFactory> workflowScannersFactoryProvider;

  public WorkflowDetectionUseCase_Factory(Provider<WorkflowScannersFactory> workflowScannersFactoryProvider) {
    this.workflowScannersFactoryProvider = workflowScannersFactoryProvider;
  }

  @Override
  public WorkflowDetectionUseCase get() {
    return newInstance(workflowScannersFactoryProvider.get());
  }

  public static WorkflowDetectionUseCase_Factory create(Provider<WorkflowScannersFactory> workflowScannersFactoryProvider) {
    return new WorkflowDetectionUseCase_Factory(workflowScannersFactoryProvider);
  }

  /**
   * Skips the provider entirely, so a caller that already holds a WorkflowScannersFactory can
   * build the use case with it.
   */
  public static WorkflowDetectionUseCase newInstance(WorkflowScannersFactory workflowScannersFactory) {
    return new WorkflowDetectionUseCase(workflowScannersFactory);
  }
}
