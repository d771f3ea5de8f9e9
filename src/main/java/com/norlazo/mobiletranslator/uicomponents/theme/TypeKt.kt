/*
 * Defines the app's Material text scale and some theme-derived extensions. Most styles share the
 * default font family, content-based text direction and one LineHeightStyle. The itemLabel and
 * listHeader getters build on whichever Typography they are read from, and Float.sp uses the
 * current density, so all three must be read inside composable code.
 */
package com.norlazo.mobiletranslator.uicomponents.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Held in one value so that every style passing it gets the same alignment and trimming settings.
 */
private val lineHeightStyle = LineHeightStyle.Default

/**
 * Slots not passed here, such as h5, keep the Material Typography defaults. The h6 style sets no
 * font family or LineHeightStyle of its own.
 */
val typography = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(400),
        fontSize = 32.sp,
        textDirection = TextDirection.Content,
        lineHeightStyle = lineHeightStyle
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(400),
        fontSize = 28.sp,
        textDirection = TextDirection.Content,
        lineHeightStyle = lineHeightStyle
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(500),
        fontSize = 20.sp,
        textDirection = TextDirection.Content,
        lineHeightStyle = lineHeightStyle
    ),
    h4 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(500),
        fontSize = 18.sp,
        textDirection = TextDirection.Content,
        lineHeightStyle = lineHeightStyle
    ),
    h6 = TextStyle(
        fontSize = 14.sp,
        lineHeight = 21.sp,
        fontWeight = FontWeight(700),
        textDirection = TextDirection.Content
    ),
    subtitle1 = TextStyle(
        textDirection = TextDirection.Content,
        fontFamily = FontFamily.Default,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight(500),
        letterSpacing = 0.08.sp,
        lineHeightStyle = lineHeightStyle
    ),
    body1 = TextStyle(
        textDirection = TextDirection.Content,
        fontFamily = FontFamily.Default,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.08.sp,
        lineHeightStyle = lineHeightStyle
    ),
    body2 = TextStyle(
        textDirection = TextDirection.Content,
        fontFamily = FontFamily.Default,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.07.sp,
        lineHeightStyle = lineHeightStyle
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        letterSpacing = 1.25.sp,
        textDirection = TextDirection.Content,
        lineHeightStyle = lineHeightStyle
    ),
    caption = TextStyle(
        textDirection = TextDirection.Content,
        fontFamily = FontFamily.Default,
        fontSize = 12.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight(400),
        letterSpacing = 0.06.sp,
        lineHeightStyle = lineHeightStyle
    )
)

/**
 * Gets the appropriate label style for use in the item list
 */
val Typography.itemLabel: TextStyle
    /**
     * Copies the receiver's body2 and changes only the weight. For the typography above, the 14 sp
     * size, 24 sp line height and letter spacing carry over.
     */
    @Composable
    get() = body2.copy(fontWeight = FontWeight.Bold)

val Typography.listHeader: TextStyle
    /**
     * The colour comes from the current MaterialTheme, so the style follows theme changes and can
     * only be read during composition.
     */
    @Composable
    get() = body2.copy(color = MaterialTheme.colors.paleOrDivider)

// Converts a pixel value to sp using the current density
val Float.sp: TextUnit
    /**
     * Inside with, the receiver is the Density, so this@sp names the Float. For example, 32f at
     * density 2.0 and font scale 1.0 gives 16 sp. Literals such as 14.sp above use the library's
     * Int and Double extensions, not this one.
     */
    @Composable
    get() = with(LocalDensity.current) { this@sp.toSp() }
