package com.norlazo.auth.di

import com.norlazo.auth.AuthRepository
import com.norlazo.flowfeedback.FeedbackSystem
import kotlinx.coroutines.L_2

/**
 * Every get() call builds a new DefaultLoginService. Its state is only shared when
 * loginComponentSystem resolves to the same instance.
 */
class AuthRepositoryProvider(
    private val loginComponentSystem: p7.a_2<FeedbackSystem<*, *>>,
    private val ioDispatcher: p7.a_2<L_2>,
) : Q5.d_2<AuthRepository> {
    override fun get(): AuthRepository {
        return provideAuthRepository(loginComponentSystem.get(), ioDispatcher.get())
    }

    companion object {
        @JvmStatic
        fun create(
            loginComponentSystem: p7.a_2<FeedbackSystem<*, *>>,
            ioDispatcher: p7.a_2<L_2>,
        ): AuthRepositoryProvider {
            // This only stores the providers. Resolution happens in get().
            return AuthRepositoryProvider(loginComponentSystem, ioDispatcher)
        }

        fun provideAuthRepository(
            loginComponentSystem: FeedbackSystem<*, *>,
            ioDispatcher: L_2,
        ): AuthRepository {
            return Q5.f_2.c(
                AuthModule.provideAuthRepository(loginComponentSystem, ioDispatcher),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
