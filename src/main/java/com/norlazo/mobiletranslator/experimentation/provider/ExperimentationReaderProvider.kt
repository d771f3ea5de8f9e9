package com.norlazo.mobiletranslator.experimentation.provider

import Q5.d_2
import p7.a_2

class ExperimentationReaderProvider(
    private val experimentationSettingsProvider: a_2<ExperimentsSettingsProvider>
) : d_2<ExperimentationSettingsReader> {
    /**
     * Every get() builds a new reader from a freshly resolved settings provider; nothing is cached
     * here.
     */
    override fun get(): ExperimentationSettingsReader =
        newInstance(experimentationSettingsProvider.get())

    companion object {
        @JvmStatic
        fun create(experimentationSettingsProvider: a_2<ExperimentsSettingsProvider>): ExperimentationReaderProvider =
            ExperimentationReaderProvider(experimentationSettingsProvider)

        // Takes the resolved dependency, unlike create, which keeps the wrapper.
        fun newInstance(experimentationSettingsProvider: ExperimentsSettingsProvider): ExperimentationSettingsReader =
            ExperimentationSettingsReader(experimentationSettingsProvider)
    }
}
