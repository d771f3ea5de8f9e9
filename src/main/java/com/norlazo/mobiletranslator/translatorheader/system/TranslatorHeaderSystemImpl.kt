package com.norlazo.mobiletranslator.translatorheader.system

import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.Channel

/**
 * All behaviour lives in TranslatorHeaderSystem.SystemFunctions; this class only supplies the
 * dependencies to it.
 */
class TranslatorHeaderSystemImpl (
    override val translator: Translator,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: Channel<Any>,
) : TranslatorHeaderSystem {

    /**
     * The navigation channel is given per creation, while the other dependencies come from
     * injection.
     */
    interface HeaderSystemCreator {
        fun create(navigationChannel: Channel<Any>): TranslatorHeaderSystemImpl
    }

    /**
     * Returns the channel passed in at construction as this system's event source.
     */
    override fun getEvents(): Channel<Any> = navigationChannel

    override fun getStatisticsReporter() = reducedEventTracker

    override fun reduce(state: TranslatorHeaderSystem.State, event: TranslatorHeaderSystem.Event): StateWithSideEffect<TranslatorHeaderSystem.State> =
        SystemFunctions.reduce(this, state, event)

    override fun createFlows(state: TranslatorHeaderSystem.State): Set<EffectFlow> =
        SystemFunctions.createFlows(this, state)

    override fun createInitialState(): TranslatorHeaderSystem.State = SystemFunctions.createInitialState(this)

    override fun createState(translatorState: TranslationScreenState): TranslatorHeaderSystem.State =
        SystemFunctions.createStateFrom(this, translatorState)
}
