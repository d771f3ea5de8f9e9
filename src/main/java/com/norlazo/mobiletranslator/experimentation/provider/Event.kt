/*
 * Supplies the two injected collaborators that ExperimentVariantSystem's default methods read, the
 * session id source and the experiments provider, returning the same instances on each call.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.mobiletranslator.core.provider.DataSource
import javax.inject.Inject

/**
 * Runs the experimentation experiments logic.
 */
class ExperimentVariantSystemImpl @Inject constructor(
    private val sessionIdProvider: DataSource,
    private val experimentsProvider: ExperimentFeedbackProvider,
) : ExperimentVariantSystem {
    override fun getSessionIdProvider(): DataSource = sessionIdProvider

    override fun getExperimentsProvider(): ExperimentFeedbackProvider = experimentsProvider
}
