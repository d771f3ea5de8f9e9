package com.norlazo.mobiletranslator.translator.system

/**
 * This class contains all events a component can send to the system.
 */
sealed class SystemEvent {

    /**
     * Indicates whether the system is currently in loading state.
     */
    data class LoadingStateChanged(
        val isLoading: Boolean,
    ) : SystemEvent()
}
