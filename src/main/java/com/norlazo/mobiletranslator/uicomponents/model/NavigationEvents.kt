/*
 * Shorthand that wraps a screen in a PushLegacyEvent with no done event.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen

fun pushScreen(screen: SharedEventAppScreen) = PushLegacyEvent<Nothing>(screen)
