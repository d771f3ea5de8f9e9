/*
 * Dagger-style factory that supplies the dispatcher of the shared CoroutineDispatchers instance,
 * despite its scope wording. create returns the singleton itself, and get delegates to
 * provideCoroutineScope, which throws a NullPointerException on a null dispatcher.
 */
package com.norlazo.mobiletranslator.core.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher

object CoroutineScopeProvider : Factory<CoroutineDispatcher> {
    @JvmStatic
    fun create(): CoroutineScopeProvider = this

    @JvmStatic
    fun provideCoroutineScope(): CoroutineDispatcher {
        return Preconditions.checkNotNull(
            CoroutineDispatchers.INSTANCE.dispatcher,
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }

    override fun get(): CoroutineDispatcher {
        return provideCoroutineScope()
    }
}
