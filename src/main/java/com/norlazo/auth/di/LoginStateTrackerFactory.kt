/*
 * Supplies a FeedbackSystem to Dagger: get() takes a CoroutineDispatcher and an
 * AccountIdSystemImpl from its providers and passes them to provide. provide delegates to
 * AuthModule.provideLoginStateTrackerSystem and fails at once through
 * Preconditions.checkNotNullFromProvides if that returns null.
 */
package com.norlazo.auth.di

import com.norlazo.auth.system.AccountIdSystemImpl
import com.norlazo.flowfeedback.FeedbackSystem
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier", "UNCHECKED_CAST"]
)
public class LoginStateTrackerFactory(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val loginStateTrackerSystem: Provider<AccountIdSystemImpl>,
) : Factory<FeedbackSystem<*, *>> {
    /**
     * Both providers are queried on every call, so whether instances are shared depends on how
     * those providers are scoped.
     */
    public override fun `get`(): FeedbackSystem<*, *> = provide(ioDispatcher.`get`(),
        loginStateTrackerSystem.`get`())

    public companion object {
        @JvmStatic
        public fun create(ioDispatcher: Provider<CoroutineDispatcher>,
            loginStateTrackerSystem: Provider<AccountIdSystemImpl>):
            LoginStateTrackerFactory = LoginStateTrackerFactory(ioDispatcher,
            loginStateTrackerSystem)

        @JvmStatic
        public fun provide(ioDispatcher: CoroutineDispatcher,
            loginStateTrackerSystem: AccountIdSystemImpl): FeedbackSystem<*, *> =
            Preconditions.checkNotNullFromProvides(AuthModule.provideLoginStateTrackerSystem(ioDispatcher, loginStateTrackerSystem))
    }
}
