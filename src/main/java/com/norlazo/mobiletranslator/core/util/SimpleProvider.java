/*
 * A Dagger factory for EventLogger. The factory is one shared INSTANCE, while get and
 * createInstance build a new EventLogger on every call, so injections never share a logger through
 * this class.
 */
package com.norlazo.mobiletranslator.core.util;

public final class SimpleProvider implements dagger.internal.Factory<EventLogger> {
    public static final SimpleProvider INSTANCE = new SimpleProvider();

    private SimpleProvider() {
    }

    public static final SimpleProvider getInstance() {
        return INSTANCE;
    }

    public static final EventLogger createInstance() {
        return new EventLogger();
    }

    @Override
    public EventLogger get() {
        return createInstance();
    }
}
