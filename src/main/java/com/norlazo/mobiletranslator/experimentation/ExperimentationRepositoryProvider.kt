/*
 * Builds ExperimentationRepository instances from six Provider handles in the Dagger Factory
 * style. The providers are stored unresolved, and each get() call resolves all six and constructs
 * a new repository, so nothing is cached here. create wraps providers into a factory, and
 * createRepository is the plain constructor path that get() delegates to and that callers holding
 * resolved dependencies can use directly.
 */
package com.norlazo.mobiletranslator.experimentation

import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import experimentation.ExperimentationService
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class ExperimentationRepositoryProvider(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val service: Provider<ExperimentationService>,
    private val experimentationSettings: Provider<ExperimentsSettingsProvider>,
    private val commonClientInfo: Provider<CommonClientInfo>,
    private val experimentVariantChooser: Provider<ExperimentVariantChooser<*>>,
    private val sessionIdProvider: Provider<DataSource>,
) : Factory<ExperimentationRepository> {

    /**
     * Each call returns a fresh, unstarted repository; session observation only begins once the
     * caller invokes dispose on it.
     */
    override fun get(): ExperimentationRepository = createRepository(
        ioDispatcher.get(),
        service.get(),
        experimentationSettings.get(),
        commonClientInfo.get(),
        experimentVariantChooser.get(),
        sessionIdProvider.get(),
    )

    companion object {
        // JvmStatic exposes create as a static method on the class, so Java callers need not go
        // through Companion.
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            service: Provider<ExperimentationService>,
            experimentationSettings: Provider<ExperimentsSettingsProvider>,
            commonClientInfo: Provider<CommonClientInfo>,
            experimentVariantChooser: Provider<ExperimentVariantChooser<*>>,
            sessionIdProvider: Provider<DataSource>,
        ): ExperimentationRepositoryProvider {
            // Only the Provider handles are stored; no dependency is resolved until get() runs.
            return ExperimentationRepositoryProvider(
                ioDispatcher,
                service,
                experimentationSettings,
                commonClientInfo,
                experimentVariantChooser,
                sessionIdProvider,
            )
        }

        // Without JvmStatic, Java code reaches this only through Companion; argument order must
        // follow the repository constructor exactly.
        fun createRepository(
            ioDispatcher: CoroutineDispatcher,
            service: ExperimentationService,
            experimentationSettings: ExperimentsSettingsProvider,
            commonClientInfo: CommonClientInfo,
            experimentVariantChooser: ExperimentVariantChooser<*>,
            sessionIdProvider: DataSource,
        ): ExperimentationRepository = ExperimentationRepository(
            ioDispatcher,
            service,
            experimentationSettings,
            commonClientInfo,
            experimentVariantChooser,
            sessionIdProvider
        )
    }
}
