/*
 * Singleton accessor that returns the shared voice use case survey experiment as a plain
 * Experiment.
 */
package com.norlazo.mobiletranslator.settings.experiment;

import experimentation2.Experiment;

/**
 * Provides the voice use case survey experiment.
 */
public final class VoiceUseCaseSurveyProvider {

    public static final VoiceUseCaseSurveyProvider INSTANCE = new VoiceUseCaseSurveyProvider();

    private VoiceUseCaseSurveyProvider() {
    }

    public final Experiment getVoiceUseCaseSurvey() {
        return VoiceUseCaseSurveyExperiment.INSTANCE;
    }
}
