/*
 * Binds the header logic to concrete dependencies: the translator, the statistics listener and the
 * navigation channel. Each FeatureSystem hook forwards to TranslatorHeaderSystem.SystemFunctions
 * with this instance as the system. Actions the reducer dispatches leave through events, which is
 * the same channel the creator was given.
 */
package com.norlazo.mobiletranslator.translatorheader.system

import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class TranslatorHeaderSystemImpl (
    override val translator: Translator,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: Channel<SystemAction>,
) : TranslatorHeaderSystem {

    /**
     * HeaderSystemCreatorImpl implements this by delegating to HeaderSystemFactory.createSystem.
     */
    interface HeaderSystemCreator {
        fun create(navigationChannel: Channel<SystemAction>): TranslatorHeaderSystemImpl
    }

    override val events: Channel<SystemAction> get() = navigationChannel

    override fun getStatisticsReporter() = reducedEventTracker

    /**
     * this@TranslatorHeaderSystemImpl names the system, because plain this inside the extension
     * body is the State receiver.
     */
    override fun TranslatorHeaderSystem.State.reduce(event: TranslatorHeaderSystem.Event): StateWithSideEffect<TranslatorHeaderSystem.State> =
        TranslatorHeaderSystem.SystemFunctions.reduce(this@TranslatorHeaderSystemImpl, this, event)

    override fun TranslatorHeaderSystem.State.subscriptions(): Set<EffectFlow> =
        TranslatorHeaderSystem.SystemFunctions.createFlows(this@TranslatorHeaderSystemImpl, this)

    /**
     * Reads translator.state at the moment of the call; createState then maps it through
     * createStateFrom.
     */
    override fun initialState(): TranslatorHeaderSystem.State = TranslatorHeaderSystem.SystemFunctions.createInitialState(this)

    override fun createState(translatorState: TranslationScreenState): TranslatorHeaderSystem.State =
        TranslatorHeaderSystem.SystemFunctions.createStateFrom(this, translatorState)
}
