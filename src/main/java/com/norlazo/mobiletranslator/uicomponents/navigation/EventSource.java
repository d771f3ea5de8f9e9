package com.norlazo.mobiletranslator.uicomponents.navigation;

/**
 * Exposes a source of events for consumers to collect.
 */
public interface EventSource {
    kotlinx.coroutines.channels.j_2 getEvents();
}
