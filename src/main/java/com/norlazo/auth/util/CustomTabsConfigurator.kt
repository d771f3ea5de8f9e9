package com.norlazo.auth.util

import android.content.Context
import android.content.res.Configuration
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.toArgb
import theme.statusColor

object CustomTabsConfigurator {
    /**
     * Gives a Custom Tab the same look as the login tab: the toolbar coloured for the current
     * night mode, no share action and no page title.
     */
    fun configure(builder: CustomTabsIntent.Builder, context: Context): CustomTabsIntent.Builder {
        val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val colorScheme = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(statusColor(!isDarkMode).toArgb())
            .build()
        return builder
            .setDefaultColorSchemeParams(colorScheme)
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .setShowTitle(false)
    }
}
