package com.norlazo.mobiletranslator.uicomponents.util;

import androidx.compose.foundation.s0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import q7.N_2;

public abstract class ScrollHelper {
    /**
     * Makes no scroll call when computeScrollIndex returns null.
     */
    public static final Object scrollToIndex(s0_2 scrollState, int start, int end, Continuation<? super N_2> continuation) {
        Integer num = computeScrollIndex(start, end, scrollState.o(), scrollState.p());
        if (num != null) {
            Object result = s0_2.l(scrollState, num.intValue(), null, continuation, 2, null);
            // Passes the suspension marker up so the caller suspends until the scroll finishes.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return N_2.a;
    }

    // Scroll target that brings the span into view; null when both ends are already visible.
    public static final Integer computeScrollIndex(int start, int end, int scrollValue, int viewportSize) {
        // A negative start is clamped to 0 before any comparison.
        int target = Integer.max(0, start);
        H7.i_2 visibleRange = new H7.i_2(scrollValue, scrollValue + viewportSize);
        // If start lies ahead of scrollValue and the span fits the viewport, end - viewportSize
        // aligns end with the bottom edge. For example, end 350 with viewport 200 gives 150.
        // Otherwise it scrolls to start.
        return visibleRange.z(target) ? visibleRange.z(end) ? null : Integer.valueOf(Integer.min((scrollValue + end) - visibleRange.u(), target)) : (target >= scrollValue && end - start <= viewportSize) ? Integer.valueOf(end - viewportSize) : Integer.valueOf(target);
    }
}
