/*
 * Defines the voice use case survey as a stateless singleton experiment. Its name and display name
 * are static constants set once at class load.
 */
package com.norlazo.mobiletranslator.settings.experiment;

import experimentation2.Experiment;

/**
 * Experiment definition for the voice use case survey.
 */
public final class VoiceUseCaseSurveyExperiment implements Experiment {

    public static final VoiceUseCaseSurveyExperiment INSTANCE = new VoiceUseCaseSurveyExperiment();

    private static final String maestroId;

    private static final String displayName;

    static {
        maestroId = "MOB-1155";
        displayName = "Voice Use Case Survey";
    }

    private VoiceUseCaseSurveyExperiment() {
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Experiment.Details getDetails() {
        // Falls back to the Experiment interface's default details, built from this instance.
        return Experiment.DefaultImpls.getDetails(this);
    }

    @Override
    public String getName() {
        return maestroId;
    }
}
