/*
 * A DiModule contract exposing one accessor that returns an
 * ExportFeatureImpl.ExportFeatureFactory.
 */
package com.norlazo.mobiletranslator.export.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ExportSettingsComponent extends DiModule {
    ExportFeatureImpl.ExportFeatureFactory exportSettings();
}
