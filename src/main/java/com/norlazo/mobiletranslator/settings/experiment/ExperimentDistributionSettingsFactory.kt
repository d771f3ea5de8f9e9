/*
 * Supplies an experimentation2.Experiment to a Dagger graph by reading
 * experimentDistributionVerification from ExperimentDistributionVerificationProvider.INSTANCE;
 * get, create and the static provider all lead to this one stateless object.
 */
package com.norlazo.mobiletranslator.settings.experiment

import dagger.internal.Factory
import dagger.internal.Preconditions
import experimentation2.Experiment as ExperimentSettings

public object ExperimentDistributionSettingsFactory : Factory<ExperimentSettings> {
  override fun get(): ExperimentSettings = provideExperimentDistributionSettings()

  @JvmStatic
  public fun create(): ExperimentDistributionSettingsFactory = this

  /**
   * A null value throws with the given message rather than reaching the graph.
   */
  @JvmStatic
  public fun provideExperimentDistributionSettings(): ExperimentSettings =
      Preconditions.checkNotNull(
          ExperimentDistributionVerificationProvider.INSTANCE.experimentDistributionVerification,
          "Cannot return null from a non-@Nullable @Provides method",
      )
}
