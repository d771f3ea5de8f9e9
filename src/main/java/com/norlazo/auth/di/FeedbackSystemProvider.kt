package com.norlazo.auth.di

import com.norlazo.auth.system.LoginScreenDependencies
import com.norlazo.flowfeedback.FeedbackSystem
import kotlinx.coroutines.L_2

/**
 * Every get() call builds a new DefaultFeedbackStore. Its state is only shared when callers reuse
 * the returned instance.
 */
class FeedbackSystemProvider(
    private val ioDispatcher: p7.a_2<L_2>,
    private val loginSystem: p7.a_2<LoginScreenDependencies>,
) : Q5.d_2<FeedbackSystem<*, *>> {
    override fun get(): FeedbackSystem<*, *> {
        return provideFeedbackSystem(ioDispatcher.get(), loginSystem.get())
    }

    companion object {
        @JvmStatic
        fun create(
            ioDispatcher: p7.a_2<L_2>,
            loginSystem: p7.a_2<LoginScreenDependencies>,
        ): FeedbackSystemProvider {
            // This only stores the providers. The dispatcher and the login system are resolved in
            // get().
            return FeedbackSystemProvider(ioDispatcher, loginSystem)
        }

        fun provideFeedbackSystem(
            ioDispatcher: L_2,
            loginSystem: LoginScreenDependencies,
        ): FeedbackSystem<*, *> {
            return Q5.f_2.c(
                AuthModule.provideFeedbackSystem(ioDispatcher, loginSystem),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
