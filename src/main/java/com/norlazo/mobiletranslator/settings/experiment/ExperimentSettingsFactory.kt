/*
 * Supplies an experimentation2.Experiment to a Dagger graph by reading voiceUseCaseSurvey from
 * VoiceUseCaseSurveyProvider.INSTANCE; get and create reach the same object.
 */
package com.norlazo.mobiletranslator.settings.experiment

import dagger.internal.Factory
import dagger.internal.Preconditions
import experimentation2.Experiment as ExperimentSettings

public object ExperimentSettingsFactory : Factory<ExperimentSettings> {
  override fun get(): ExperimentSettings = provideExperimentSettings()

  @JvmStatic
  public fun create(): ExperimentSettingsFactory = this

  /**
   * Throws with the given message when the provider yields null.
   */
  @JvmStatic
  public fun provideExperimentSettings(): ExperimentSettings =
      Preconditions.checkNotNull(
          VoiceUseCaseSurveyProvider.INSTANCE.voiceUseCaseSurvey,
          "Cannot return null from a non-@Nullable @Provides method",
      )
}
