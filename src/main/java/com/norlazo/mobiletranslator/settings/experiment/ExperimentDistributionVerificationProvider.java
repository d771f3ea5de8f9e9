/*
 * Hands callers the experiment distribution verification experiment, typed as the general
 * Experiment interface. Every call returns the same shared singleton.
 */
package com.norlazo.mobiletranslator.settings.experiment;

import experimentation2.Experiment;

/**
 * Provides the experiment distribution verification experiment.
 */
public final class ExperimentDistributionVerificationProvider {

    public static final ExperimentDistributionVerificationProvider INSTANCE = new ExperimentDistributionVerificationProvider();

    private ExperimentDistributionVerificationProvider() {
    }

    public final Experiment getExperimentDistributionVerification() {
        return ExperimentDistributionVerificationExperiment.INSTANCE;
    }
}
