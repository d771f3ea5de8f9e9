/*
 * A DiModule contract exposing one accessor that supplies the GlossaryService.
 */
package com.norlazo.mobiletranslator.glossary.service;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface GlossaryServiceComponent extends DiModule {
    GlossaryService glossaryService();
}
