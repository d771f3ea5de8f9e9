package com.norlazo.mobiletranslator.statistics.provider;

import kotlin.coroutines.Continuation;

public interface StatisticsStore {
    /**
     * Kotlin suspend function seen from Java: the return value is either the result or the
     * coroutine suspension marker.
     */
    Object loadPendingStatistics(Continuation continuation);

    /**
     * Same suspend convention: the caller passes a Continuation and may get back the suspension
     * marker.
     */
    Object clearStatistics(Continuation continuation);
}
