package com.norlazo.mobiletranslator.write.service

import Q5.d_2
import p7.a_2
import writesettings.WriteSettingsProvider

/**
 * Each get() builds a new WriteHeaderService and only then fetches the settings provider, not when
 * this provider is constructed.
 */
class WriteHeaderServiceProvider
    constructor(
        private val writeSettingsProvider: a_2<WriteSettingsProvider>,
    ) : d_2<WriteHeaderService> {
        override fun get(): WriteHeaderService = newInstance(writeSettingsProvider.get())

        companion object {
            @JvmStatic
            fun create(writeSettingsProvider: a_2<WriteSettingsProvider>): WriteHeaderServiceProvider =
                WriteHeaderServiceProvider(writeSettingsProvider)

            fun newInstance(writeSettingsProvider: WriteSettingsProvider): WriteHeaderService =
                WriteHeaderService(writeSettingsProvider)
        }
    }
