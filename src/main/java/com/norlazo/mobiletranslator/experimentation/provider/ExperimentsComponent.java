/*
 * A DiModule contract with one accessor that supplies an ExperimentVariantChooser instance.
 */
package com.norlazo.mobiletranslator.experimentation.provider;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ExperimentsComponent extends DiModule {
    ExperimentVariantChooser experimentVariantChooser();
}
