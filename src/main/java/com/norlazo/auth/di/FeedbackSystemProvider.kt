/*
 * Dagger factory for the login FeedbackSystem: get() resolves the IO dispatcher and
 * LoginScreenDependencies and passes them to AuthModule.provideFeedbackSystem. Since that method
 * builds a new DefaultFeedbackStore with a fresh scope each time, two get() calls on this factory
 * yield two independent stores.
 */
package com.norlazo.auth.di

import com.norlazo.auth.system.LoginScreenDependencies
import com.norlazo.auth.system.AuthSystem
import com.norlazo.flowfeedback.FeedbackSystem
import kotlinx.coroutines.CoroutineDispatcher

class FeedbackSystemProvider(
    private val ioDispatcher: javax.inject.Provider<CoroutineDispatcher>,
    private val loginSystem: javax.inject.Provider<LoginScreenDependencies>,
) : dagger.internal.Factory<FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>> {
    override fun get(): FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent> {
        return provideFeedbackSystem(ioDispatcher.get(), loginSystem.get())
    }

    companion object {
        @JvmStatic
        fun create(
            ioDispatcher: javax.inject.Provider<CoroutineDispatcher>,
            loginSystem: javax.inject.Provider<LoginScreenDependencies>,
        ): FeedbackSystemProvider {
            // create only stores the providers; nothing is resolved until get().
            return FeedbackSystemProvider(ioDispatcher, loginSystem)
        }

        fun provideFeedbackSystem(
            ioDispatcher: CoroutineDispatcher,
            loginSystem: LoginScreenDependencies,
        ): FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent> {
            // Fails with NullPointerException and this message if the module returns null.
            return dagger.internal.Preconditions.checkNotNull(
                AuthModule.provideFeedbackSystem(ioDispatcher, loginSystem),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
