package com.norlazo.mobiletranslator.glossary.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes HighlightRepository from the glossary system package to dependent modules.
 */
public interface GlossarySystemComponent extends DiModule {
    HighlightRepository highlightRepository();
}
