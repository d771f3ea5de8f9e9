/*
 * Provides the input language selector's state system. It supplies only dependencies and takes all
 * its behaviour from the TranslatorHeaderUi and LanguageSelectorSystem defaults. The service and
 * tracker override the interface properties, and the reduced listener is what
 * getStatisticsReporter hands out. The assisted navigation channel also serves as the events
 * channel, so actions the system emits reach the code that created it. Instances come from the
 * assisted Factory: the caller supplies the channel, and Dagger fills in the rest.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translatorheader.service.HeaderLanguagesService
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import app.language.select.LanguageGroup
import app.translate.model.LanguageInfo

class InputLanguageSelectorSystemImpl @AssistedInject constructor(
    override val service: HeaderLanguagesService,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
    @Assisted private val navigationChannel: Channel<SystemAction>,
) : TranslatorHeaderUi {
    /**
     * Keeps the inherited mapping, so a cancel is tracked as a cancel click.
     */
    override fun cancelSideEffect(): RecoverableFunCaller {
        return super.cancelSideEffect()
    }

    /**
     * Gives the same result as the inherited default, which builds the state from the groups
     * result and the selected language.
     */
    override fun defaultInitState(
        languageGroups: Result<List<LanguageGroup>, ApiError>,
        selectedLanguage: LanguageInfo,
    ): LanguageSelectorSystem.State {
        return super.defaultInitState(languageGroups, selectedLanguage)
    }

    override fun initialState(): LanguageSelectorSystem.State =
        super.initialState()
    /**
     * Each access returns the channel the Factory received, so a send here lands in the creator's
     * channel.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel
    /**
     * The statistics reporter is the reduced listener rather than the page tracker.
     */
    override fun getStatisticsReporter(): StatisticsListener =
        reducedEventTracker

    /**
     * State transitions and side effects come entirely from the inherited reducer.
     */
    override fun reduceState(
        state: LanguageSelectorSystem.State,
        event: LanguageSelectorSystem.Event,
    ): StateWithSideEffect<LanguageSelectorSystem.State> {
        return super.reduceState(state, event)
    }

    override fun subscriptionsOf(state: LanguageSelectorSystem.State) =
        super.subscriptionsOf(state)

    /**
     * Resolves to TranslatorHeaderUi's version, which ignores trackingData and reports
     * SourceLanguageChanged.
     */
    override fun persistedSideEffect(trackingData: Any?): RecoverableFunCaller {
        return super.persistedSideEffect(trackingData)
    }

    /**
     * Dagger generates the implementation, and the channel is the only argument supplied per call.
     */
    @AssistedFactory
    interface Factory {
        fun create(navigationChannel: Channel<SystemAction>): InputLanguageSelectorSystemImpl
    }
}
