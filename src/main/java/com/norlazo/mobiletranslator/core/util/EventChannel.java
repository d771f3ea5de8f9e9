package com.norlazo.mobiletranslator.core.util;

import com.norlazo.mobiletranslator.core.model.Breadcrumb;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Carries Breadcrumb events from emitters to observers; both sides must hold the same instance.
 */
public final class EventChannel {
    private final kotlinx.coroutines.channels.j_2 channel = kotlinx.coroutines.channels.m_2.b(-1, null, null, 6, null);

    /**
     * Every call wraps the same channel field.
     */
    public final Flow getEvents() {
        return kotlinx.coroutines.flow.i_2.V(this.channel);
    }

    /**
     * If channel.d returns the same object as b_2.g(), that object goes back unchanged; any other
     * result becomes q7.N_2.a.
     */
    public final Object emit(Breadcrumb breadcrumb, Continuation continuation) {
        Object result = this.channel.d(breadcrumb, continuation);
        return result == kotlin.coroutines.intrinsics.b_2.g() ? result : q7.N_2.a;
    }
}
