/*
 * Dependency module contract exposing a TranslatorLanguagesFeature through getLanguages.
 */
package com.norlazo.mobiletranslator.common.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SystemComponent extends DiModule {
   TranslatorLanguagesFeature getLanguages();
}
