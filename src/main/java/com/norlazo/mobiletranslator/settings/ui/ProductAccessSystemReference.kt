/*
 * Maps a SystemStateProvider to its systemState, acting as a function value that
 * ProductAccessSystemResolver passes into ComponentHolder.get.
 */
package com.norlazo.mobiletranslator.settings.ui

import com.norlazo.mobiletranslator.userfeature.system.FeatureSystemImpl
import com.norlazo.mobiletranslator.userfeature.system.SystemStateProvider

internal object ProductAccessSystemReference : (SystemStateProvider) -> FeatureSystemImpl {
    override fun invoke(systemStateProvider: SystemStateProvider): FeatureSystemImpl =
        systemStateProvider.systemState
}
