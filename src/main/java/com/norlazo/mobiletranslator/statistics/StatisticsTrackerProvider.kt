package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder

class StatisticsTrackerProvider(
    private val tracker: p7.a_2<PageTracker>,
    private val appLifecycle: p7.a_2<LifecycleStateHolder>,
) : Q5.d_2<AppLifecycleObserver> {
    /**
     * Each call resolves both dependencies again and returns a new AppLifecycleObserver; nothing
     * is cached here.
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
            tracker: p7.a_2<PageTracker>,
            appLifecycle: p7.a_2<LifecycleStateHolder>,
        ) = StatisticsTrackerProvider(
            tracker = tracker,
            appLifecycle = appLifecycle
        )

        /**
         * Builds the observer from instances that are already resolved, so callers can bypass the
         * providers.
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
