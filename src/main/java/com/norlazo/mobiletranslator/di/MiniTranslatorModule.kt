package com.norlazo.mobiletranslator.di

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.statistics.LightEventTracker
import com.norlazo.mobiletranslator.statistics.ReducedEventTrackerProvider
import com.norlazo.mobiletranslator.translator.di.MiniTranslatorScope
import com.norlazo.mobiletranslator.translator.di.NotSavingTranslatorProvider
import com.norlazo.mobiletranslator.translator.di.TranslatorComponent
import com.norlazo.mobiletranslator.translator.service.TrackingEventMapper
import com.norlazo.mobiletranslator.translator.service.TrackingEventMapperProvider
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorLanguageSelector
import app.language.select.LanguageFilter
import providers.OcrModelSettingsProvider
import providers.TranslatorHeaderUiProvider
import tracking.ReducedEventTrackingAdapter
import validation.InputValidationService
import wrapper.ServiceWrapper

fun ComponentHolder.installMiniTranslatorModule() {
    register(MiniTranslatorScope) {
        // One not-saving store instance is used for everything below.
        val translatorCombo =
            ComponentHolder.get(AppScope, TranslatorStore::class.java, NotSavingTranslatorProvider::notSaving)
        ComponentHolder.get(
            AppScope,
            TranslatorComponent.TranslatorComponentFactory::class.java,
            TranslatorComponent.ParentComponent::miniTranslatorComponent,
        )
            .create(
                translatorCombo,
                translatorCombo,
                TranslatorHeaderUiProvider(TranslatorLanguageSelector),
                OcrModelSettingsProvider(LanguageFilter.AllowAll),
                ReducedEventTrackingAdapter(
                    ComponentHolder.get(
                        AppScope,
                        LightEventTracker.TrackerFactory::class.java,
                        ReducedEventTrackerProvider::reducedEventTrackerFactory,
                    )
                        .create(
                            translatorCombo,
                            ComponentHolder.get(
                                AppScope,
                                TrackingEventMapper::class.java,
                                TrackingEventMapperProvider::translatorReducedTrackingEventConverter,
                            ),
                        ),
                ),
                ServiceWrapper(InputValidationService.create()),
            )
    }
}
