/*
 * Returns a Modifier derived from the given one, using an AnimatedVisibilityScope and enum state.
 */
package com.norlazo.mobiletranslator.uicomponents.util;

import androidx.compose.ui.Modifier;

public interface AnimatedModifierProvider {
    Modifier animateModifier(androidx.compose.animation.AnimatedVisibilityScope scope, Modifier modifier, Enum<?> state);
}
