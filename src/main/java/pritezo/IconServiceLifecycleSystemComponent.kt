// The root component's part that hands the floating icon's lifecycle system its effects.
package pritezo

import com.norlazo.mobiletranslator.core.di.DiModule

interface IconServiceLifecycleSystemComponent : DiModule {
    val iconServiceLifecycleSystemEffects: IconServiceLifecycleSystem.Effects
}
