/*
 * Models a menu as one open/closed flag that starts closed. OpenMenu and CloseMenu set the flag
 * through a copy with no side effects, and no subscriptions are ever active.
 */
package com.norlazo.mobiletranslator.uicomponents.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf

/**
 * A basic state machine for a menu, which can either be open or closed.
 */
interface MenuSystem : FeatureSystem<MenuSystem.State, MenuSystem.MenuEvent> {
    data class State(
        val isMenuOpen: Boolean,
    )

    sealed interface MenuEvent {
        data object OpenMenu : MenuEvent
        data object CloseMenu : MenuEvent
    }

    override fun initialState(): State = State(isMenuOpen = false)

    /**
     * Each event sets the flag rather than toggling it, so sending OpenMenu twice still leaves the
     * menu open.
     */
    override fun State.reduce(event: MenuEvent): StateWithSideEffect<State> = when (event) {
        is MenuEvent.CloseMenu -> stateOf(copy(isMenuOpen = false))
        is MenuEvent.OpenMenu -> stateOf(copy(isMenuOpen = true))
    }

    override fun State.subscriptions(): Set<EffectFlow> = emptySet()
}
