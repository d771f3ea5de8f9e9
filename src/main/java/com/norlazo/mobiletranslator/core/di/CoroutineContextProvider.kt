package com.norlazo.mobiletranslator.core.di

import kotlin.coroutines.CoroutineContext

object CoroutineContextProvider : Q5.d_2<CoroutineContext> {
    /**
     * create hands back this singleton, so every call yields the same provider.
     */
    @JvmStatic
    fun create(): CoroutineContextProvider = this

    @JvmStatic
    fun provideCoroutineContext(): CoroutineContext {
        return Q5.f_2.c(
            CoroutinesModule.provideCoroutineContext(),
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }

    /**
     * Nothing is cached here. Each get goes through provideCoroutineContext.
     */
    override fun get(): CoroutineContext {
        return provideCoroutineContext()
    }
}
