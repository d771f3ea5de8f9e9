/*
 * Exposes a SaveOverlayUseCase through getPriteZoUseCase() to holders of this DiModule.
 */
package com.norlazo.mobiletranslator.pritezo.usecase;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface PriteZoUseCases extends DiModule {
    SaveOverlayUseCase getPriteZoUseCase();
}
