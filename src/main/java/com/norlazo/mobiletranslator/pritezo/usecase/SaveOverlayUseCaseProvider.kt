/*
 * Looks up SaveOverlayUseCase via ComponentHolder in AppScope, passing its class and the
 * PriteZoUseCases::getPriteZoUseCase accessor.
 */
package com.norlazo.mobiletranslator.pritezo.usecase

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder

fun getSaveOverlayUseCase(): SaveOverlayUseCase =
    ComponentHolder.get<PriteZoUseCases, SaveOverlayUseCase>(
        AppScope,
        SaveOverlayUseCase::class.java,
        PriteZoUseCases::getPriteZoUseCase,
    )
