/*
 * Dagger factory that builds a TrackingEventMapper. It holds a Provider of
 * GlossarySettingsProvider and resolves it only inside get(). The companion offers a create helper
 * that takes the Provider and a newTrackingEventMapper helper that takes a resolved provider.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import dagger.internal.Factory
import javax.inject.Provider

class TrackingEventMapperFactory(
    private val glossarySettingsProvider: Provider<GlossarySettingsProvider>
) : Factory<TrackingEventMapper> {
    companion object {
        @JvmStatic
        fun create(
            glossarySettingsProvider: Provider<GlossarySettingsProvider>
        ) : TrackingEventMapperFactory {
            return TrackingEventMapperFactory(
                glossarySettingsProvider
            )
        }

        fun newTrackingEventMapper(
            glossarySettingsProvider: GlossarySettingsProvider
        ): TrackingEventMapper {
            return TrackingEventMapper(glossarySettingsProvider)
        }
    }

    /**
     * Nothing is cached: each call builds a new mapper around whatever the Provider returns at
     * that moment.
     */
    override fun get() : TrackingEventMapper {
        return Companion.newTrackingEventMapper(glossarySettingsProvider.get())
    }
}
