// The root component's part that hands the companion service the binder it returns to callers.
package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.core.di.DiModule

interface CompanionServiceComponent : DiModule {
    fun getServiceClient(): CompanionService
}
