/*
 * Converts the configuration's screen size from whole dp numbers into a Compose DpSize.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import android.content.res.Configuration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

fun Configuration.toDpSize(): DpSize = DpSize(
    width = this.screenWidthDp.dp,
    height = this.screenHeightDp.dp
)
