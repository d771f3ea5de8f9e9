/*
 * Connects the session reducer to real dependencies. It keeps the lifecycle holder and the
 * settings provider. It passes initial state, reduce and subscriptions on to SessionReducer and
 * hands itself in, so the reducer can read the lifecycle and request settings updates.
 */
package com.norlazo.mobiletranslator.core.provider

import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder

internal class HistoryConsentDialogSystemImpl(
    private val appLifecycle: LifecycleStateHolder,
    private val settingsProvider: CoreSettingsProvider,
) : LanguageModel {
    override val lifecycle: LifecycleStateHolder
        get() = appLifecycle

    override fun getProvider(): CoreSettingsProvider = settingsProvider

    override fun initialState(): LanguageModel.State = LanguageModel.SessionReducer.initialState(this)

    override fun LanguageModel.State.reduce(
        event: LanguageModel.SessionAction,
    ): StateWithSideEffect<LanguageModel.State> =
        LanguageModel.SessionReducer.reduce(this@HistoryConsentDialogSystemImpl, this, event)

    /**
     * sideEffects does not read the state, so every state gets the same one lifecycle
     * subscription.
     */
    override fun LanguageModel.State.subscriptions() =
        LanguageModel.SessionReducer.sideEffects(this@HistoryConsentDialogSystemImpl, this)
}
