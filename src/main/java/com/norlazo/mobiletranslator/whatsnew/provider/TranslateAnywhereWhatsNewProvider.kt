// The what's-new item of translate anywhere (the floating icon): its card opens the feature's settings screen.
package com.norlazo.mobiletranslator.whatsnew.provider

import app.whatsnew.WhatsNewItem
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.pritezo.ui.PriteZoSettingsScreen
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import java.time.LocalDate

/**
 * Built once, so the service hands out the same item on every read. The item has no end: it stays in the
 * what's-new list, and the settings' shown ids alone decide whether the icon announces it.
 */
class TranslateAnywhereWhatsNewProvider : WhatsNewProvider {
    private val item = WhatsNewItem(
        featureId = "translate_anywhere",
        releaseDate = LocalDate.MIN,
        endDate = LocalDate.MAX,
        title = R.string.translate_anywhere_settings_title,
        description = R.string.translate_anywhere_settings_description,
        imageRes = R.drawable.floating_icon_illustration,
        buttonConfig = WhatsNewItem.ButtonConfig(R.string.go_to_settings, pushScreen(PriteZoSettingsScreen())),
    )

    override fun getDefaultSettings(): WhatsNewItem = item
}
