/*
 * Exposes a PriroViaSystem through inputSystem() to holders of this DiModule.
 */
package com.norlazo.mobiletranslator.prirovia.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface PriroViaComponent extends DiModule {
    PriroViaSystem inputSystem();
}
