package com.norlazo.mobiletranslator.glossary.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the glossary selection system to dependent modules through glossarySelectionSystem().
 */
public interface GlossaryStateComponent extends DiModule {
    GlossarySettingsSystemImpl glossarySelectionSystem();
}
