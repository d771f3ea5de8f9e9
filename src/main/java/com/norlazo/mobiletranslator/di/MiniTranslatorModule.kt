/*
 * Registers the MiniTranslatorScope factory, which builds a TranslatorComponent from factories
 * held in the AppScope component. One TranslatorStore, fetched through
 * TranslatorCommonComponent::notSaving, fills the first two create arguments and also feeds the
 * reduced event tracker. Header UI, OCR settings with an allow-all language filter, tracking and
 * input validation are built fresh each time the block runs.
 */
package com.norlazo.mobiletranslator.di

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.statistics.LightEventTracker
import com.norlazo.mobiletranslator.statistics.StatisticsComponent
import com.norlazo.mobiletranslator.translator.di.MiniTranslatorScope
import com.norlazo.mobiletranslator.translator.di.TranslatorCommonComponent
import com.norlazo.mobiletranslator.translator.di.TranslatorComponent
import com.norlazo.mobiletranslator.translator.service.TrackingEventMapper
import com.norlazo.mobiletranslator.translator.service.TranslatorServiceComponent
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorLanguageSelector
import app.language.select.LanguageFilter
import com.norlazo.mobiletranslator.translatorheader.ui.OcrModelSettingsProvider
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider
import statistics.di.ReducedEventTrackingAdapter
import validation.InputValidationService
import com.norlazo.mobiletranslator.core.util.ServiceWrapper

fun ComponentHolder.installMiniTranslatorModule() {
    // The created TranslatorComponent is the block's value, because the create chain is its last
    // expression.
    register(MiniTranslatorScope) {
        // This single instance goes into both leading create arguments and into the tracker
        // factory. Replacing one of those uses with another lookup would split the state they now
        // share.
        val translatorCombo =
            ComponentHolder.get(AppScope, TranslatorStore::class.java, TranslatorCommonComponent::notSaving)
        // Tracking is built in two steps. The AppScope TrackerFactory creates a tracker from the
        // store and the reduced TrackingEventMapper, and ReducedEventTrackingAdapter wraps that
        // tracker. InputValidationService.create() is called on every run of the block and its
        // result is wrapped in ServiceWrapper.
        ComponentHolder.get(
            AppScope,
            TranslatorComponent.TranslatorComponentFactory::class.java,
            TranslatorComponent.TranslatorComponentProvider::translatorComponentFactory,
        )
            .create(
                translatorCombo,
                translatorCombo,
                TranslatorHeaderUiProvider(TranslatorLanguageSelector),
                OcrModelSettingsProvider(LanguageFilter.AllowAllFilter),
                ReducedEventTrackingAdapter(
                    ComponentHolder.get(
                        AppScope,
                        LightEventTracker.TrackerFactory::class.java,
                        StatisticsComponent::reducedEventTrackerFactory,
                    )
                        .create(
                            translatorCombo,
                            ComponentHolder.get(
                                AppScope,
                                TrackingEventMapper::class.java,
                                TranslatorServiceComponent::translatorReducedTrackingEventConverter,
                            ),
                        ),
                ),
                ServiceWrapper(InputValidationService.create()),
            )
    }
}
