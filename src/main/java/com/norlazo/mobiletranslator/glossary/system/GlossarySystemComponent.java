package com.norlazo.mobiletranslator.glossary.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the glossary highlight system to dependent modules.
 */
public interface GlossarySystemComponent extends DiModule {
    HighlightSystemImpl glossaryHighlightSystem();
}
