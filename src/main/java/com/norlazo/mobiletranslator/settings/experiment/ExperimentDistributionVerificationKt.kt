/*
 * Picks the ExperimentDistributionVerification variant during composition by fetching the
 * app-scoped ExperimentVariantChooser from ComponentHolder and asking it to choose for
 * ExperimentDistributionVerificationExperiment.
 */
package com.norlazo.mobiletranslator.settings.experiment

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsComponent

/**
 * VariantAExperiment is passed as a value and VariantBExperiment through the trailing lambda; the
 * result is cast, so a value of any other type fails at runtime.
 */
@Composable
public fun experimentDistributionVerification(): ExperimentDistributionVerification =
    ComponentHolder.get(
        AppScope,
        ExperimentVariantChooser::class.java,
        ExperimentsComponent::experimentVariantChooser,
    ).chooseInCompose(
        ExperimentDistributionVerificationExperiment.INSTANCE,
        ExperimentDistributionVerification.VariantAExperiment.INSTANCE,
    ) { ExperimentDistributionVerification.VariantBExperiment.INSTANCE } as ExperimentDistributionVerification
