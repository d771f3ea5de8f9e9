package com.norlazo.mobiletranslator.core.util;

import com.norlazo.mobiletranslator.core.model.Breadcrumb;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Carries Breadcrumb events from emitters to observers; both sides must hold the same instance.
 */
public final class EventChannel {
    private final kotlinx.coroutines.channels.Channel<Breadcrumb> channel = kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);

    /**
     * Every call wraps the same channel field.
     */
    public final Flow getEvents() {
        return kotlinx.coroutines.flow.FlowKt.receiveAsFlow(this.channel);
    }

    /**
     * If send returns COROUTINE_SUSPENDED, that object goes back unchanged; any other
     * result becomes Unit.
     */
    public final Object emit(Breadcrumb breadcrumb, Continuation continuation) {
        Object result = this.channel.send(breadcrumb, continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }
}
