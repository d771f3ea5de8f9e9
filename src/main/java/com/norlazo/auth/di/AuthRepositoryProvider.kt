/*
 * Dagger factory for AuthRepository: get() resolves the login feedback system and the IO
 * dispatcher from their providers on every call and passes them to
 * AuthModule.provideAuthRepository, which builds a DefaultLoginService. The repository therefore
 * reads its login state from whatever store the FeedbackSystem provider returns.
 */
package com.norlazo.auth.di

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.system.AuthSystem
import com.norlazo.flowfeedback.FeedbackSystem
import kotlinx.coroutines.CoroutineDispatcher

class AuthRepositoryProvider(
    private val loginComponentSystem: javax.inject.Provider<FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>>,
    private val ioDispatcher: javax.inject.Provider<CoroutineDispatcher>,
) : dagger.internal.Factory<AuthRepository> {
    override fun get(): AuthRepository {
        return provideAuthRepository(loginComponentSystem.get(), ioDispatcher.get())
    }

    companion object {
        @JvmStatic
        fun create(
            loginComponentSystem: javax.inject.Provider<FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>>,
            ioDispatcher: javax.inject.Provider<CoroutineDispatcher>,
        ): AuthRepositoryProvider {
            return AuthRepositoryProvider(loginComponentSystem, ioDispatcher)
        }

        fun provideAuthRepository(
            loginComponentSystem: FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>,
            ioDispatcher: CoroutineDispatcher,
        ): AuthRepository {
            // Turns a null from the module into a NullPointerException with this message instead
            // of handing out a null repository.
            return dagger.internal.Preconditions.checkNotNull(
                AuthModule.provideAuthRepository(loginComponentSystem, ioDispatcher),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
