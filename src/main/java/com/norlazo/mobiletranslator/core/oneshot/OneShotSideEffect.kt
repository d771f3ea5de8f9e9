package com.norlazo.mobiletranslator.core.oneshot

import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import kotlinx.coroutines.Dispatchers

data class OneShotSideEffect(
    val oneShot: OneShotAction,
) : SideEffect {
    override suspend fun perform() {
        // The action runs inside launchInDispatcher on Dispatchers.IO, not directly within perform.
        launchInDispatcher(Dispatchers.IO) {
            oneShot.run()
        }
    }
}
