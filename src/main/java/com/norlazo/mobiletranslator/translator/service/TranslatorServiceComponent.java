package com.norlazo.mobiletranslator.translator.service;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection module that exposes a single TrackingEventMapper through
 * getTranslatorReducedTrackingEventConverter.
 */
public interface TranslatorServiceComponent extends DiModule {
    public TrackingEventMapper getTranslatorReducedTrackingEventConverter();
}
