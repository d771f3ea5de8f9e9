package com.norlazo.mobiletranslator.uicomponents.system

import com.norlazo.flowfeedback.FeatureSystem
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

    override val initialState: State
        get() = State(isMenuOpen = false)

    /**
     * Neither event produces side effects, and repeating the current event yields an equal state.
     */
    override fun State.reduce(event: MenuEvent): StateWithSideEffect<State, Nothing> = when (event) {
        is MenuEvent.CloseMenu -> copy(isMenuOpen = false).stateOf()
        is MenuEvent.OpenMenu -> copy(isMenuOpen = true).stateOf()
    }

    /**
     * A menu never starts requests, whatever its state.
     */
    override fun State.requests(): Set<Nothing> = emptySet()
}
