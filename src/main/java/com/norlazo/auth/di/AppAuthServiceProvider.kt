package com.norlazo.auth.di

import android.content.Context
import net.openid.appauth.AuthorizationService

/**
 * Every get() call resolves both dependencies and constructs a new AuthorizationService.
 */
class AppAuthServiceProvider(
    private val context: p7.a_2<Context>,
    private val connectionBuilder: p7.a_2<y9.a_2>,
) : Q5.d_2<AuthorizationService> {
    override fun get(): AuthorizationService {
        return provideAppAuthService(context.get(), connectionBuilder.get())
    }

    companion object {
        @JvmStatic
        fun create(
            context: p7.a_2<Context>,
            connectionBuilder: p7.a_2<y9.a_2>,
        ): AppAuthServiceProvider {
            // This only stores the providers. The context and the connection builder are resolved
            // lazily in get().
            return AppAuthServiceProvider(context, connectionBuilder)
        }

        fun provideAppAuthService(
            context: Context,
            connectionBuilder: y9.a_2,
        ): AuthorizationService {
            return Q5.f_2.c(
                AuthModule.provideAppAuthService(context, connectionBuilder),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
