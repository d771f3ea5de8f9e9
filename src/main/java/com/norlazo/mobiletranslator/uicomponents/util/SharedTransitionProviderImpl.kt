/*
 * Turns a modifier into a shared element keyed by an enum constant's name.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

@OptIn(ExperimentalSharedTransitionApi::class)
class SharedTransitionProviderImpl(private val sharedTransitionScope: SharedTransitionScope) :
    AnimatedModifierProvider {
    /**
     * composed defers the remembered shared content state to composition. Elements whose constants
     * share a name are paired across the visibility transition.
     */
    override fun animateModifier(scope: AnimatedVisibilityScope, modifier: Modifier, state: Enum<*>): Modifier = modifier.composed {
        with(sharedTransitionScope) {
            this@composed.sharedElement(
                rememberSharedContentState(state.name),
                scope
            )
        }
    }
}
