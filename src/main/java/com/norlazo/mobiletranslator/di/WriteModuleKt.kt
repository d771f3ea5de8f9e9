/*
 * Registers the write scope's component. The lambda fetches the write flow controller, an input
 * validation service, the write sub-component factory and the reduced tracker factory from the app
 * scope, then hands them to the factory's create. Unlike the translator and OCR scopes, it takes
 * no translator store; the flow controller fills that role for tracking. Validation also wraps an
 * injected service here instead of a newly created one.
 */
package com.norlazo.mobiletranslator.di

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ServiceWrapper
import com.norlazo.mobiletranslator.statistics.LightEventTracker
import statistics.di.ReducedEventTrackingAdapter
import com.norlazo.mobiletranslator.statistics.StatisticsComponent
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider
import writescope.WriteScope
import writescope.WriteSubComponent
import com.norlazo.mobiletranslator.write.service.TrackingEventMapper
import validation.InputValidationService
import com.norlazo.mobiletranslator.write.system.WriteSelectionProvider
import com.norlazo.mobiletranslator.write.ui.WriteLanguageSelector
import com.norlazo.mobiletranslator.write.usecase.WriteFlowController
import com.norlazo.mobiletranslator.write.usecase.WriteUseCaseComponent

internal fun ComponentHolder.registerWriteComponent() {
    register(WriteScope) {
        // The same controller is passed to create and given to the tracker as its input store, so
        // tracking is bound to the flow the component drives.
        val writeFlowController = get<WriteFlowController>(
            AppScope,
            WriteUseCaseComponent::writeStateMachine,
        )
        val writeInputChecker = get<InputValidationService>(
            AppScope,
            WriteSelectionProvider::writeInputValidationService,
        )
        val writeSubComponentFactory = get<WriteSubComponent.Factory>(
            AppScope,
            WriteSubComponent.WriteComponentHost::writeComponent,
        )
        val trackerFactory = get<LightEventTracker.TrackerFactory>(
            AppScope, StatisticsComponent::reducedEventTrackerFactory
        )
        writeSubComponentFactory.create(
            writeFlowController = writeFlowController,
            translatorHeaderUiProvider = TranslatorHeaderUiProvider(
                languageSelectorUseCase = WriteLanguageSelector,
            ),
            statisticsService = ReducedEventTrackingAdapter(
                reducedEventTracker = trackerFactory.create(
                    translatorInputStore = writeFlowController,
                    eventConverter = TrackingEventMapper
                )
            ),
            validationService = ServiceWrapper(writeInputChecker),
        )
    }
}
