/*
 * Exposes a LightEventTracker.TrackerFactory through getReducedEventTrackerFactory() for DI
 * consumers.
 */
package com.norlazo.mobiletranslator.statistics;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface StatisticsComponent extends DiModule {
    LightEventTracker.TrackerFactory getReducedEventTrackerFactory();
}
