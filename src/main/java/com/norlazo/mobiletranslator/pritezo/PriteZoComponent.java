/*
 * Lets DI consumers obtain three pritezo objects: getPriteZoState returns an OverlayManager,
 * getPriteZoSettingsEffects a PriteZoEffects, and getPriteZoActivatedSystem an
 * OnboardingStoreImpl.
 */
package com.norlazo.mobiletranslator.pritezo;

import com.norlazo.mobiletranslator.core.di.DiModule;
import pritezo.OnboardingStoreImpl;
import pritezo.PriteZoEffects;

public interface PriteZoComponent extends DiModule {
    OverlayManager getPriteZoState();

    PriteZoEffects getPriteZoSettingsEffects();

    OnboardingStoreImpl getPriteZoActivatedSystem();
}
