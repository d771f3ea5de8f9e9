/*
 * Dagger-style factory that reads a dispatcher from its provider on each get call and builds a new
 * LifecycleStateHolder with it. Every call yields a separate holder bound to the process
 * lifecycle.
 */
package com.norlazo.mobiletranslator.core.model

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class LifecycleStateHolderFactory(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LifecycleStateHolder> {

    override fun get(): LifecycleStateHolder {
        val dispatcher = ioDispatcher.get()
        return createLifecycleState(dispatcher)
    }

    companion object {
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
        ): LifecycleStateHolderFactory = LifecycleStateHolderFactory(ioDispatcher)

        fun createLifecycleState(
            ioDispatcher: CoroutineDispatcher,
        ): LifecycleStateHolder = LifecycleStateHolder(ioDispatcher)
    }
}
