// The in-app update bar's dependency interface: the factory of its feature system.
package com.norlazo.mobiletranslator.inappupdate.system

import app.inappupdate.InAppUpdateFeatureImpl
import com.norlazo.mobiletranslator.core.di.DiModule

interface InAppUpdateSystemProvider : DiModule {
    val inAppUpdateSystem: InAppUpdateFeatureImpl.Factory
}
