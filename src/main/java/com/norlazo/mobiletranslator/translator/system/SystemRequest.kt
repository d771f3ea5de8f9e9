package com.norlazo.mobiletranslator.translator.system

import com.norlazo.flowfeedback.util.Equatable

/**
 * This class contains all requests a component can send to the system.
 * Component requests information or observes information by reducing over system events.
 */
sealed class SystemRequest : Equatable {
    /**
     * Request for retrieving whether the system is currently in loading state.
     */
    data object ObserveLoadingState : SystemRequest()
}
