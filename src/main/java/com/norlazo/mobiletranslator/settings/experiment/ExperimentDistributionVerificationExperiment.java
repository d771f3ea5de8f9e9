/*
 * Defines one experiment as a stateless singleton. Its name and display name are fixed in a static
 * initializer, and its details come from the Experiment interface's default implementation.
 */
package com.norlazo.mobiletranslator.settings.experiment;

import experimentation2.Experiment;

/**
 * Experiment definition for the experiment distribution verification.
 */
public final class ExperimentDistributionVerificationExperiment implements Experiment {

    public static final ExperimentDistributionVerificationExperiment INSTANCE = new ExperimentDistributionVerificationExperiment();

    private static final String maestroId;

    private static final String displayName;

    static {
        maestroId = "MOB-678";
        displayName = "Experiment distribution verification";
    }

    private ExperimentDistributionVerificationExperiment() {
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Experiment.Details getDetails() {
        return Experiment.DefaultImpls.getDetails(this);
    }

    @Override
    public String getName() {
        // Returns the value held in the field named maestroId, not the display name.
        return maestroId;
    }
}
