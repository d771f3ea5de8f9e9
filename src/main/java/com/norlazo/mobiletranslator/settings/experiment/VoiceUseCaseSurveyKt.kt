/*
 * Picks the VoiceUseCaseSurvey variant during composition by fetching the app-scoped
 * ExperimentVariantChooser from ComponentHolder and asking it to choose for
 * VoiceUseCaseSurveyExperiment.
 */
package com.norlazo.mobiletranslator.settings.experiment

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsComponent

/**
 * VariantA is passed as a value and VariantB through the trailing lambda; the chooser's result is
 * cast to VoiceUseCaseSurvey.
 */
@Composable
public fun voiceUseCaseSurvey(): VoiceUseCaseSurvey =
    ComponentHolder.get(
        AppScope,
        ExperimentVariantChooser::class.java,
        ExperimentsComponent::experimentVariantChooser,
    ).chooseInCompose(
        VoiceUseCaseSurveyExperiment.INSTANCE,
        VoiceUseCaseSurvey.VariantA,
    ) { VoiceUseCaseSurvey.VariantB } as VoiceUseCaseSurvey
