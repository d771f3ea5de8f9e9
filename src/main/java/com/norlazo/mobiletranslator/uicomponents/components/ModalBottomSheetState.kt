/*
 * Pairs a sheet screen with a flag, false by default, recording whether it was shown.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen

data class ModalBottomSheetState(
    val sheet: SharedEventAppScreen,
    val wasShown: Boolean = false,
)
