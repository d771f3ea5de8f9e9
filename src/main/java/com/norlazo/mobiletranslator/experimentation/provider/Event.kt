package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.mobiletranslator.core.provider.SessionIdProvider
import javax.inject.Inject

/**
 * Runs the experimentation experiments logic.
 */
class ExperimentVariantSystemImpl @Inject constructor(
    private val sessionIdProvider: SessionIdProvider,
    private val experimentsProvider: ExperimentFeedbackProvider,
) : ExperimentVariantSystem {
    /**
     * These supply the injected providers to the default subscriptions in ExperimentVariantSystem.
     */
    override fun getSessionIdProvider(): SessionIdProvider = sessionIdProvider

    override fun getExperimentsProvider(): ExperimentFeedbackProvider = experimentsProvider
}
