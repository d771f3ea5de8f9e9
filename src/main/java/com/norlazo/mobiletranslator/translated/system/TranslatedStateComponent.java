/*
 * Exposes an EditTargetTextDialogViewModelImpl.Factory through getEditTargetTextDialogSystem() to
 * holders of this DiModule.
 */
package com.norlazo.mobiletranslator.translated.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatedStateComponent extends DiModule {
  EditTargetTextDialogViewModelImpl.Factory getEditTargetTextDialogSystem();
}
