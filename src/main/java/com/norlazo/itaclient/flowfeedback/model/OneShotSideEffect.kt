/*
 * Adapts a OneShotHandler into a SideEffect whose equality, hashing and text follow the handler.
 */
package com.norlazo.itaclient.flowfeedback.model

import kotlinx.coroutines.Dispatchers

/**
 * Fire and forget side effect - once launched the scope is not tracked.
 */
class OneShotSideEffect(
    val oneShot: OneShotHandler,
) : SideEffect {
    override suspend fun handle() {
        // handle returns once the coroutine is launched in a fresh scope on Dispatchers.Default,
        // without waiting for oneShot.handle to finish, and the returned Job is dropped.
        launchOn(Dispatchers.Default) {
            oneShot.handle()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneShotSideEffect) return false

        if (oneShot != other.oneShot) return false

        return true
    }

    override fun hashCode(): Int = oneShot.hashCode()

    override fun toString(): String = "OneShotSideEffect(oneShot=$oneShot)"
}
