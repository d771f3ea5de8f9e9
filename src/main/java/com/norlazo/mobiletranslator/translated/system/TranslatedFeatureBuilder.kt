/*
 * Builds TranslatedFeature instances from two Providers and a Channel given by the caller. The
 * static create wraps the Providers in a builder. Each createFeature call then calls get on both
 * Providers and hands the results, with the Channel, to newInstance, which calls the
 * TranslatedFeature constructor. Whether two features share a use case or tracker depends only on
 * what the Providers return.
 */
package com.norlazo.mobiletranslator.translated.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translated.usecase.GlossaryOrFormalityUseCase
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class TranslatedFeatureBuilder
    constructor(private val translatorPreferencesActiveUseCase: Provider<GlossaryOrFormalityUseCase>, private val reducedEventTracker: Provider<StatisticsListener>) {
        // Both Providers are resolved on every call, not once at construction, so a Provider that
        // yields new objects gives each feature its own.
        fun createFeature(navigationChannel: Channel<SystemAction>) =
            newInstance(
                translatorPreferencesActiveUseCase.get(),
                reducedEventTracker.get(),
                navigationChannel,
            )
        companion object {
            // JvmStatic lets Java code call create as a plain static method.
            @JvmStatic
            fun create(
                translatorPreferencesActiveUseCase: Provider<GlossaryOrFormalityUseCase>,
                reducedEventTracker: Provider<StatisticsListener>,
            ): TranslatedFeatureBuilder =
                TranslatedFeatureBuilder(
                    translatorPreferencesActiveUseCase,
                    reducedEventTracker,
                )

            // Skips the Providers and takes resolved objects in the constructor's order: use case,
            // tracker, then Channel.
            fun newInstance(
                translatorPreferencesActiveUseCase: GlossaryOrFormalityUseCase,
                reducedEventTracker: StatisticsListener,
                navigationChannel: Channel<SystemAction>,
            ): TranslatedFeature =
                TranslatedFeature(
                    translatorPreferencesActiveUseCase,
                    reducedEventTracker,
                    navigationChannel,
                )
        }
    }
