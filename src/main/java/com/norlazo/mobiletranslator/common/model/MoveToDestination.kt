/*
 * Builds a navigation event that, when executed, works out its target screen from the app-scoped
 * TextState and hands it to the navigator. The selector lambda runs only inside execute, and
 * equality and hashing depend on doneEvent alone.
 */
package com.norlazo.mobiletranslator.common.model

import android.content.Context
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.uicomponents.model.Event
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState
import com.norlazo.mobiletranslator.uicomponents.navigation.handleAction

class MoveToDestination<T>(private val destination: (TextState.()-> ScreenStackHolder), override val doneEvent: T): Event<T> {
    override suspend fun execute(context: Context, backNavigationState: BackNavigationState) {
        // TextState is looked up from the app-scoped component when the action runs, not when
        // it is built; the constructor keeps only the selector.
        val destinations = ComponentHolder.get(AppScope, TextState::class.java, StateHolder::getState)
        val destination = destination(destinations)
        // The back-navigation state is told about the move before the navigator acts on the
        // destination.
        backNavigationState.onNavigate()
        destination.handleAction(null, backNavigationState.navigator)
    }

    /**
     * Two instances with the same doneEvent are equal even when their destination lambdas differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MoveToDestination<*>
        if (doneEvent != other.doneEvent) return false
        return true
    }

    /**
     * Agrees with equals: it hashes only doneEvent and uses 0 when that is null.
     */
    override fun hashCode(): Int = doneEvent?.hashCode() ?: 0
}
