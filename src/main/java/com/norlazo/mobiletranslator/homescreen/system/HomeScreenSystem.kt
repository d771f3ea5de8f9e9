/*
 * Turns home menu events into navigation and analytics side effects, with Unit as a state that
 * never changes. For each event, reduce pushes a screen through dispatchAction, which implementers
 * deliver through their EventSource events. It also tracks a matching UiEvent. No subscriptions
 * are declared, so the system only reacts to events sent into it.
 */
package com.norlazo.mobiletranslator.homescreen.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.savedtranslations.ui.SavedTranslationsScreen
import com.norlazo.mobiletranslator.settings.ui.SettingsScreen
import com.norlazo.mobiletranslator.translator.di.TranslatorScope
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface HomeScreenSystem: FeatureSystem<Unit, HomeScreenSystem.HomeScreenEvent>,
    EventSource, LifecycleAware {
    sealed class HomeScreenEvent {
        data object OpenSavedTranslations: HomeScreenEvent()

        data object OpenSettings: HomeScreenEvent()
    }

    override fun initialState() {}

    /**
     * Both branches return the same Unit state combined with two side effects, a screen push and
     * an analytics event.
     */
    override fun Unit.reduce(event: HomeScreenEvent): StateWithSideEffect<Unit> {
        return when(event) {
            is HomeScreenEvent.OpenSavedTranslations -> stateWithSideEffect(
                this,
                dispatchAction(pushScreen(SavedTranslationsScreen(TranslatorScope)))
            ).withSideEffect(trackEvent(UiEvent.MenuEvent.SavedTranslationsClicked))

            is HomeScreenEvent.OpenSettings -> stateWithSideEffect(
                this,
                dispatchAction(pushScreen(SettingsScreen))
            ).withSideEffect(trackEvent(UiEvent.MenuEvent.SettingsClicked))
        }
    }

    /**
     * Empty, because the state has nothing to update from outside flows.
     */
    override fun Unit.subscriptions(): Set<EffectFlow> {
        return emptySet()
    }
}
