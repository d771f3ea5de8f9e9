/*
 * Registers how the OCR scope's component is built. When the holder needs it, the lambda pulls
 * four things from the app scope: the translator store, the OCR sub-component factory, the reduced
 * tracker factory and the translator tracking converter. It then passes them, together with
 * freshly built header, model-settings, statistics and validation helpers, into the factory's
 * create call, and the lambda returns what that call produces.
 */
package com.norlazo.mobiletranslator.di

import app.statistics.mapping.TrackingEventConverter
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ServiceWrapper
import validation.InputValidationService
import app.ocr.OcrScope
import ocr.OcrComponent
import com.norlazo.mobiletranslator.ocr.model.OcrLanguageSupport
import com.norlazo.mobiletranslator.statistics.LightEventTracker
import statistics.di.ReducedEventTrackingAdapter
import com.norlazo.mobiletranslator.statistics.StatisticsComponent
import com.norlazo.mobiletranslator.translator.di.TranslatorCommonComponent
import com.norlazo.mobiletranslator.translator.service.TrackingEventMapper
import com.norlazo.mobiletranslator.translator.service.TranslatorServiceComponent
import com.norlazo.mobiletranslator.translatorheader.ui.OcrModelSettingsProvider
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorLanguageSelector

internal fun ComponentHolder.registerOcrComponent() {
    register(OcrScope) {
        // The notSaving accessor is used here, whereas the translator scope takes the persisting
        // one. This single instance fills both the store and input-store slots and also feeds the
        // tracker below, so OCR input and its tracking share one state.
        val translatorStore = get<Translator>(AppScope, TranslatorCommonComponent::notSaving)
        val ocrSubComponentFactory =
            get<OcrComponent.Factory>(AppScope, OcrComponent.OcrComponentHost::ocrComponent)
        val trackerFactory = get<LightEventTracker.TrackerFactory>(
            AppScope, StatisticsComponent::reducedEventTrackerFactory
        )
        // TrackingEventMapper's class is passed as the explicit object type next to the accessor,
        // so the lookup is keyed by that type while the result is used as a
        // TrackingEventConverter.
        val trackingEventConverter = get<TrackingEventConverter>(
            AppScope,
            TrackingEventMapper::class.java,
            TranslatorServiceComponent::translatorReducedTrackingEventConverter,
        )
        ocrSubComponentFactory.create(
            translatorStore = translatorStore,
            translatorInputStore = translatorStore,
            translatorHeaderUiProvider = TranslatorHeaderUiProvider(TranslatorLanguageSelector),
            ocrModelSettingsProvider = OcrModelSettingsProvider(OcrLanguageSupport),
            statisticsService = ReducedEventTrackingAdapter(
                reducedEventTracker = trackerFactory.create(
                    translatorInputStore = translatorStore,
                    eventConverter = trackingEventConverter,
                ),
            ),
            validationService = ServiceWrapper(
                service = InputValidationService.create(),
            ),
        )
    }
}
