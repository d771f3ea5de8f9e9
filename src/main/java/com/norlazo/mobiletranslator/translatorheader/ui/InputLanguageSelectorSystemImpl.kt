package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translatorheader.service.HeaderLanguagesService
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import language.LanguageTrackingData
import app.translate.model.SourceLanguage

/**
 * All state, reduce and effect logic comes from the interface defaults; this class supplies only
 * the dependencies and the channel.
 */
class InputLanguageSelectorSystemImpl @AssistedInject constructor(
    override val service: HeaderLanguagesService,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
    @Assisted private val navigationChannel: Channel<Any>,
) : TranslatorHeaderUi {
    /**
     * Keeps the inherited mapping, so a view is tracked as a cancel click.
     */
    override fun trackView(): RecoverableFunCaller {
        return super.trackView()
    }

    override fun createState(
        languageGroups: Result,
        selectedLanguage: SourceLanguage,
    ): TranslatorHeaderSystem.State {
        return super.createState(languageGroups, selectedLanguage)
    }

    override val initialState: TranslatorHeaderSystem.State
        get() = super.initialState
    /**
     * Events are read from the channel given at creation, so the creator owns that channel.
     */
    override val events: Channel<Any>
        get() = navigationChannel
    /**
     * Statistics go to the reduced listener, not to the page tracker.
     */
    override val statisticsReporter: StatisticsListener
        get() = reducedEventTracker

    override fun reduce(
        state: TranslatorHeaderSystem.State,
        event: TranslatorHeaderSystem.Event,
    ): StateWithSideEffect<TranslatorHeaderSystem.State, SideEffect<TranslatorHeaderSystem.Action>> {
        return super.reduce(state, event)
    }

    override fun effects(state: TranslatorHeaderSystem.State): Set<SideEffect<TranslatorHeaderSystem.Action>> {
        return super.effects(state)
    }

    override fun trackEvent(trackingData: LanguageTrackingData): RecoverableFunCaller {
        return super.trackEvent(trackingData)
    }

    /**
     * Dagger fills the other constructor arguments; callers pass only the navigation channel.
     */
    @AssistedFactory
    interface Factory {
        fun create(navigationChannel: Channel<Any>): InputLanguageSelectorSystemImpl
    }
}
