package com.norlazo.mobiletranslator.core.di

import kotlinx.coroutines.L_2

object CoroutineScopeProvider : Q5.d_2<L_2> {
    /**
     * Stateless singleton, so create always returns the same object.
     */
    @JvmStatic
    fun create(): CoroutineScopeProvider = this

    @JvmStatic
    fun provideCoroutineScope(): L_2 {
        return Q5.f_2.c(
            CoroutinesModule.provideCoroutineScope(),
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }

    /**
     * No caching here. Each get calls provideCoroutineScope.
     */
    override fun get(): L_2 {
        return provideCoroutineScope()
    }
}
