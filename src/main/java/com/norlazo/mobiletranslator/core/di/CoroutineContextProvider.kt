/*
 * Dagger-style factory that supplies the coroutine context of the shared CoroutineDispatchers
 * instance. create returns the singleton itself, and get delegates to provideCoroutineContext,
 * which throws a NullPointerException rather than return a null context.
 */
package com.norlazo.mobiletranslator.core.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlin.coroutines.CoroutineContext

object CoroutineContextProvider : Factory<CoroutineContext> {
    @JvmStatic
    fun create(): CoroutineContextProvider = this

    @JvmStatic
    fun provideCoroutineContext(): CoroutineContext {
        return Preconditions.checkNotNull(
            CoroutineDispatchers.INSTANCE.coroutineContext,
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }

    override fun get(): CoroutineContext {
        return provideCoroutineContext()
    }
}
