/*
 * Builds the Material shape set for the theme, with 4 dp small and medium corners and square large
 * ones.
 */
package com.norlazo.mobiletranslator.uicomponents.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val DefaultShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)

/**
 * Ignores the receiver and builds a new shape on each read.
 */
val Shapes.cornerRadius12: RoundedCornerShape
    get() = RoundedCornerShape(12.dp)

val Shapes.cornerRadiusDefault: RoundedCornerShape
    get() = RoundedCornerShape(Dimens.spacingS)
