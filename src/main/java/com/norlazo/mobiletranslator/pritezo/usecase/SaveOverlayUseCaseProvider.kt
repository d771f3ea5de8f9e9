package com.norlazo.mobiletranslator.pritezo.usecase

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder

/**
 * Looks up SaveOverlayUseCase through ComponentHolder in AppScope via ApplicationComponent's
 * accessor.
 */
fun getSaveOverlayUseCase(): SaveOverlayUseCase =
    ComponentHolder.get<ApplicationComponent, SaveOverlayUseCase>(
        AppScope,
        SaveOverlayUseCase::class.java,
        ApplicationComponent::saveOverlayUseCase,
    )
