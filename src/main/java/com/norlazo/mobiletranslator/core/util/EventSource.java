package com.norlazo.mobiletranslator.core.util;

/**
 * Exposes an EventChannel, through getEvents, to whoever consumes its events.
 */
public interface EventSource {
    EventChannel getEvents();
}
