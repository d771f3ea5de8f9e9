/*
 * Builds an AppLifecycleObserver from a PageTracker and a LifecycleStateHolder. create only stores
 * the two providers, and each get() call pulls one instance from each provider and hands both to
 * createTracker.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import dagger.internal.Factory
import javax.inject.Provider

class StatisticsTrackerProvider(
    private val tracker: Provider<PageTracker>,
    private val appLifecycle: Provider<LifecycleStateHolder>,
) : Factory<AppLifecycleObserver> {
    /**
     * Nothing is cached here, so every call resolves both providers again and returns a new
     * observer.
     */
    override fun get(): AppLifecycleObserver {
        return createTracker(
            tracker = tracker.get(),
            appLifecycle = appLifecycle.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            tracker: Provider<PageTracker>,
            appLifecycle: Provider<LifecycleStateHolder>,
        ) = StatisticsTrackerProvider(
            tracker = tracker,
            appLifecycle = appLifecycle
        )

        /**
         * Lets callers that already hold both instances build the observer without going through
         * the providers.
         */
        fun createTracker(
            tracker: PageTracker,
            appLifecycle: LifecycleStateHolder
        ) =
            AppLifecycleObserver(
                tracker = tracker,
                appLifecycle = appLifecycle,
            )
    }
}
