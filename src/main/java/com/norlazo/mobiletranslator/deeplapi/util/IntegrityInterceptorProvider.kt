/*
 * Dagger factory for IntegrityErrorInterceptor: create wraps a provider of the token use case, and
 * each get resolves that provider and builds a new interceptor through newInterceptor.
 */
package com.norlazo.mobiletranslator.deeplapi.util

import com.norlazo.mobiletranslator.deeplapi.usecase.ShieldTokenDispatchUseCase
import dagger.internal.Factory
import javax.inject.Provider

class IntegrityInterceptorProvider(
    private val shieldTokenUseCase: Provider<ShieldTokenDispatchUseCase>,
) : Factory<IntegrityErrorInterceptor> {
    override fun get(): IntegrityErrorInterceptor =
        newInterceptor(shieldTokenUseCase.get())

    companion object {
        @JvmStatic
        fun create(
            shieldTokenUseCase: Provider<ShieldTokenDispatchUseCase>,
        ): IntegrityInterceptorProvider = IntegrityInterceptorProvider(
            shieldTokenUseCase = shieldTokenUseCase,
        )

        // Builds the interceptor directly when the use case is already at hand.
        fun newInterceptor(
            shieldTokenUseCase: ShieldTokenDispatchUseCase,
        ): IntegrityErrorInterceptor = IntegrityErrorInterceptor(
            shieldTokenUseCase = shieldTokenUseCase,
        )
    }
}
