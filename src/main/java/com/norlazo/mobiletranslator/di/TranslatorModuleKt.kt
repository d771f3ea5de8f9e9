/*
 * Registers the translator scope's component. The lambda fetches four things from the app scope: a
 * persisting translator store, the suggestions component factory, the reduced tracker factory and
 * the translator tracking converter. It then calls the factory's create with positional arguments,
 * building the header, model-settings, statistics and validation helpers inline, and the created
 * component is the lambda's result. The wiring matches the OCR scope except for the store
 * accessor, the component factory and the model-settings input.
 */
package com.norlazo.mobiletranslator.di

import app.language.select.LanguageFilter
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ServiceWrapper
import validation.InputValidationService
import com.norlazo.mobiletranslator.statistics.LightEventTracker
import statistics.di.ReducedEventTrackingAdapter
import com.norlazo.mobiletranslator.statistics.StatisticsComponent
import com.norlazo.mobiletranslator.translator.di.TranslatorCommonComponent
import com.norlazo.mobiletranslator.translator.di.TranslatorScope
import com.norlazo.mobiletranslator.translator.di.TranslatorSuggestionsComponent
import com.norlazo.mobiletranslator.translator.service.TrackingEventMapper
import com.norlazo.mobiletranslator.translator.service.TranslatorServiceComponent
import com.norlazo.mobiletranslator.translatorheader.ui.OcrModelSettingsProvider
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorLanguageSelector
import app.statistics.mapping.TrackingEventConverter

internal fun ComponentHolder.registerTranslatorComponent() {
    register(TranslatorScope) {
        // The persisting variant is chosen here. This one object fills both store-typed arguments
        // and is also given to the tracker, so the component and its tracking share the same
        // state.
        val translatorStore =
            get<Translator>(AppScope, TranslatorCommonComponent::persisting)
        val translatorSuggestionsComponentFactory =
            get<TranslatorSuggestionsComponent.TranslatorSuggestionsComponentFactory>(
                AppScope,
                TranslatorSuggestionsComponent.TranslatorSuggestionsComponentProvider::getSuggestionsComponentFactory,
            )
        val trackerFactory =
            get<LightEventTracker.TrackerFactory>(
                scopeType = AppScope,
                factoryFunction = StatisticsComponent::reducedEventTrackerFactory,
            )
        val translatorTrackingConverter =
            get<TrackingEventConverter>(
                scopeType = AppScope,
                objectType = TrackingEventMapper::class.java,
                factoryFunction = TranslatorServiceComponent::translatorReducedTrackingEventConverter,
            )
        // Arguments are bound by position, so reordering these lines or create's parameters
        // silently changes which helper fills which slot. A swap of the first two would not even
        // show, since both receive the same object.
        translatorSuggestionsComponentFactory.create(
            translatorStore,
            translatorStore,
            TranslatorHeaderUiProvider(TranslatorLanguageSelector),
            OcrModelSettingsProvider(LanguageFilter.AllowAllFilter),
            ReducedEventTrackingAdapter(
                reducedEventTracker = trackerFactory.create(
                    translatorInputStore = translatorStore,
                    eventConverter = translatorTrackingConverter,
                ),
            ),
            ServiceWrapper(
                service = InputValidationService.create(),
            ),
        )
    }
}
