/*
 * Dagger factory for AppAuth's AuthorizationService: get() pulls a fresh Context and
 * ConnectionBuilder from its providers and passes them to AuthModule.provideAppAuthService, so
 * each call builds a new service. create() only wraps the two providers.
 */
package com.norlazo.auth.di

import android.content.Context
import net.openid.appauth.AuthorizationService

class AppAuthServiceProvider(
    private val context: javax.inject.Provider<Context>,
    private val connectionBuilder: javax.inject.Provider<net.openid.appauth.connectivity.ConnectionBuilder>,
) : dagger.internal.Factory<AuthorizationService> {
    override fun get(): AuthorizationService {
        return provideAppAuthService(context.get(), connectionBuilder.get())
    }

    companion object {
        @JvmStatic
        fun create(
            context: javax.inject.Provider<Context>,
            connectionBuilder: javax.inject.Provider<net.openid.appauth.connectivity.ConnectionBuilder>,
        ): AppAuthServiceProvider {
            return AppAuthServiceProvider(context, connectionBuilder)
        }

        fun provideAppAuthService(
            context: Context,
            connectionBuilder: net.openid.appauth.connectivity.ConnectionBuilder,
        ): AuthorizationService {
            // Throws NullPointerException with this message if the module returns null, so the
            // binding never hands out a null service.
            return dagger.internal.Preconditions.checkNotNull(
                AuthModule.provideAppAuthService(context, connectionBuilder),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
