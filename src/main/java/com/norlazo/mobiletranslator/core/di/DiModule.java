package com.norlazo.mobiletranslator.core.di;

/**
 * Marker interface for DI modules
 */
public interface DiModule {}
