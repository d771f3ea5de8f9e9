package com.norlazo.mobiletranslator.experimentation

import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import experimentation.ExperimentationService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each get call resolves all six wrapped dependencies and builds a new ExperimentationRepository,
 * so instances are never shared by this class.
 */
class ExperimentationRepositoryProvider(
    private val ioDispatcher: p7.a_2<CoroutineDispatcher>,
    private val service: p7.a_2<ExperimentationService>,
    private val experimentationSettings: p7.a_2<ExperimentsSettingsProvider>,
    private val commonClientInfo: p7.a_2<CommonClientInfo>,
    private val experimentVariantChooser: p7.a_2<ExperimentVariantChooser>,
    private val sessionIdProvider: p7.a_2<DataSource<String>>,
) : Q5.d_2<ExperimentationRepository> {

    override fun get(): ExperimentationRepository = createRepository(
        ioDispatcher.get(),
        service.get(),
        experimentationSettings.get(),
        commonClientInfo.get(),
        experimentVariantChooser.get(),
        sessionIdProvider.get(),
    )

    companion object {
        // JvmStatic lets Java callers reach create as a static method on the class, not only
        // through the companion.
        @JvmStatic
        fun create(
            ioDispatcher: p7.a_2<CoroutineDispatcher>,
            service: p7.a_2<ExperimentationService>,
            experimentationSettings: p7.a_2<ExperimentsSettingsProvider>,
            commonClientInfo: p7.a_2<CommonClientInfo>,
            experimentVariantChooser: p7.a_2<ExperimentVariantChooser>,
            sessionIdProvider: p7.a_2<DataSource<String>>,
        ): ExperimentationRepositoryProvider {
            // create only stores the wrappers. None of them is resolved until get is called.
            return ExperimentationRepositoryProvider(
                ioDispatcher,
                service,
                experimentationSettings,
                commonClientInfo,
                experimentVariantChooser,
                sessionIdProvider,
            )
        }

        // createRepository takes already-resolved values, so a repository can be built without
        // going through the wrappers.
        fun createRepository(
            ioDispatcher: CoroutineDispatcher,
            service: ExperimentationService,
            experimentationSettings: ExperimentsSettingsProvider,
            commonClientInfo: CommonClientInfo,
            experimentVariantChooser: ExperimentVariantChooser,
            sessionIdProvider: DataSource<String>,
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
