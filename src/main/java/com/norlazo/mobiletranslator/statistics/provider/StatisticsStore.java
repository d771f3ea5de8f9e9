/*
 * Declares two Kotlin-style suspend functions: each takes a Continuation and returns Object,
 * either the result or the coroutine suspension marker.
 */
package com.norlazo.mobiletranslator.statistics.provider;

import com.norlazo.mobiletranslator.dap.proto.android.ClientInfos;
import com.norlazo.mobiletranslator.dap.proto.android.UserInfos;
import kotlin.coroutines.Continuation;

public interface StatisticsStore {
    /**
     * Resumes with a ClientInfos.
     */
    Object loadPendingStatistics(Continuation<? super ClientInfos> continuation);

    /**
     * Resumes with a UserInfos, not ClientInfos as loading does.
     */
    Object clearStatistics(Continuation<? super UserInfos> continuation);
}
