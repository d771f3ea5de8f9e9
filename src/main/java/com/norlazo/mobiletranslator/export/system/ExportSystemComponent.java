/*
 * A DiModule contract exposing one accessor that returns an ExportRequestHandler.
 */
package com.norlazo.mobiletranslator.export.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ExportSystemComponent extends DiModule {
    ExportRequestHandler ratingDialogSystemEffects();
}
