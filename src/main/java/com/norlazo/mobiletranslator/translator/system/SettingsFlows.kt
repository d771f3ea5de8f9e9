package com.norlazo.mobiletranslator.translator.system

import overlay.OverlayPositioning
import com.norlazo.mobiletranslator.overlay.model.PriteZoDialogAction
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider

/**
 * Overlay counts as visible only when it is enabled and its settings visibility is VISIBLE. Each
 * settings value maps to one event.
 */
fun PriteZoSettingsProvider.observeIsOverlayVisible() = this.map { settings ->
    SystemFeature.SystemFeatureEvent.UpdateIsPriteZoOverlayVisible(
        isOverlayVisible = OverlayPositioning.isOverlayEnabled(settings)
                && OverlayPositioning.getOverlaySettingsOrDefault(settings).visibility == PriteZoDialogAction.Visibility.VISIBLE
    )
}
