/*
 * A Dagger factory for EventChannel. The factory itself is one shared INSTANCE, but get and
 * createEventChannel both construct a new EventChannel on every call, so separate injections never
 * share a channel through this class.
 */
package com.norlazo.mobiletranslator.core.util;

public final class EventChannelProvider implements dagger.internal.Factory<EventChannel> {
    public static final EventChannelProvider INSTANCE = new EventChannelProvider();

    private EventChannelProvider() {
    }

    public static final EventChannelProvider getInstance() {
        return INSTANCE;
    }

    public static final EventChannel createEventChannel() {
        return new EventChannel();
    }

    @Override
    public EventChannel get() {
        return createEventChannel();
    }
}
