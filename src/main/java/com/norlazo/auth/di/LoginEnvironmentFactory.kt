/*
 * Dagger factory for LoginEnvironment: get() resolves CustomEnvironmentProvider and passes it to
 * AuthModule.provideLoginEnvironment, which blocks the calling thread with runBlocking until the
 * custom environment is read.
 */
package com.norlazo.auth.di

import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.mobiletranslator.model.proto.LoginEnvironment

class LoginEnvironmentFactory(
    private val loginEnvironmentProvider: javax.inject.Provider<CustomEnvironmentProvider>,
) : dagger.internal.Factory<LoginEnvironment> {
    override fun get(): LoginEnvironment {
        // Each get() repeats the blocking lookup.
        return provideLoginEnvironment(loginEnvironmentProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(loginEnvironmentProvider: javax.inject.Provider<CustomEnvironmentProvider>): LoginEnvironmentFactory {
            return LoginEnvironmentFactory(loginEnvironmentProvider)
        }

        fun provideLoginEnvironment(loginEnvironmentProvider: CustomEnvironmentProvider): LoginEnvironment {
            // A null environment from the module ends in NullPointerException with this message.
            return dagger.internal.Preconditions.checkNotNull(
                AuthModule.provideLoginEnvironment(loginEnvironmentProvider),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
