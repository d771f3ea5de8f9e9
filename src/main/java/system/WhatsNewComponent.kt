// The what's-new icon's dependency interface: the factory of the icon's feature system.
package system

import app.whatsnew2.WhatsNewFeatureImpl
import com.norlazo.mobiletranslator.core.di.DiModule

interface WhatsNewComponent : DiModule {
    val whatsNewIconSystem: WhatsNewFeatureImpl.AssistedFactory
}
