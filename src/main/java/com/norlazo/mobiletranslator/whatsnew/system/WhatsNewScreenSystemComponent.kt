// The what's-new screen's dependency interface: the factory of the screen's feature system.
package com.norlazo.mobiletranslator.whatsnew.system

import app.whatsnew2.WhatsNewSettingsFeatureImpl
import com.norlazo.mobiletranslator.core.di.DiModule

interface WhatsNewScreenSystemComponent : DiModule {
    val whatsNewScreenSystem: WhatsNewSettingsFeatureImpl.AssistedFactory
}
