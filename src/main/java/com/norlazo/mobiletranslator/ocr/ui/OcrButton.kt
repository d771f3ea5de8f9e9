/*
 * Draws a rounded white OCR button at least backgroundSize square: ocrButtonWithIcon passes an
 * AppIcon to ocrButtonWithContent, which centres any content inside a clickable that shares one
 * 8dp shape with its painted background.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.components.MinTouchSizeClickable
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

/**
 * Keeps the default zero contentPadding, so the icon sits directly centred in the background,
 * which defaults to the app bar height.
 */
@Composable
fun ocrButtonWithIcon(
    onClick: () -> Unit,
    icon: AppIcon,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backgroundSize: Dp = Dimens.appBarHeight
) {
    ocrButtonWithContent(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        backgroundSize = backgroundSize,
    ) {
        icon.Composable()
    }
}

@Composable
fun ocrButtonWithContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backgroundSize: Dp = Dimens.appBarHeight,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit
) {
    // The same shape is passed as the clickable's contentShape and as the background shape, so the
    // click area's outline matches the visible corners.
    val shape = RoundedCornerShape(8.dp)
    MinTouchSizeClickable(
        onClick = onClick,
        modifier = modifier,
        contentShape = shape,
        enabled = enabled
    ) {
        // Content that reads LocalContentColor, such as a tinted icon, draws in neutral gray on
        // the white fill.
        CompositionLocalProvider(LocalContentColor provides ThemeColors.neutralGray) {
            // The visible background is at least backgroundSize in both directions.
            Box(
                modifier = Modifier
                    .sizeIn(minWidth = backgroundSize, minHeight = backgroundSize)
                    .background(color = ThemeColors.white, shape = shape)
                    .padding(contentPadding),
                contentAlignment = Alignment.Center
            ) {
                // The white fill is applied before the padding, so contentPadding insets only the
                // content while the background still covers the whole box.
                content()
            }
        }
    }
}
