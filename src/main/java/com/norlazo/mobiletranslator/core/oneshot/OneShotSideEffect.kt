package com.norlazo.mobiletranslator.core.oneshot

import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.mobiletranslator.core.util.launchInDispatcher

import kotlinx.coroutines.f0_2

data class OneShotSideEffect(
    val oneShot: OneShotAction,
) : SideEffect {
    override suspend fun perform() {
        // The action runs inside launchInDispatcher on f0_2.b(), not directly within perform.
        launchInDispatcher(f0_2.b()) {
            oneShot.run()
        }
    }
}
