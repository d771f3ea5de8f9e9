/*
 * Maps each PriteZo settings value to an UpdateIsPriteZoOverlayVisible event, which is true only
 * when the overlay is enabled and its settings, or their defaults, have VISIBLE visibility.
 */
package com.norlazo.mobiletranslator.translator.system

import overlay.getOverlaySettingsOrDefault
import overlay.isOverlayEnabled
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import settings.Overlay

fun PriteZoSettingsProvider.observeIsOverlayVisible() = this.mapData { settings ->
    SystemFeature.SystemFeatureEvent.UpdateIsPriteZoOverlayVisible(
        isOverlayVisible = settings.isOverlayEnabled()
                && settings.getOverlaySettingsOrDefault().visibility == Overlay.Visibility.VISIBLE
    )
}
