/*
 * A DiModule contract whose single accessor supplies an ExportFlowImpl instance.
 */
package com.norlazo.mobiletranslator.export.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ExportComponent extends DiModule {
    ExportFlowImpl textTransformerExportSystem();
}
