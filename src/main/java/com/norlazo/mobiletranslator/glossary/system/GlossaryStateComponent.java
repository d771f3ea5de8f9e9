package com.norlazo.mobiletranslator.glossary.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes GlossaryState to dependent modules through glossaryState().
 */
public interface GlossaryStateComponent extends DiModule {
    GlossaryState glossaryState();
}
