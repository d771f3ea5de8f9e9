/*
 * Holds a composable extension on PriteZoView that wires the overlay feature into a Component. It
 * passes the overlay state and event classes, builds the feature from the dependency graph, and
 * renders IconOverlayComponent.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import pritezo.OverlayFeature
import overlay.OverlayFeatureDependencies
import pritezo.OverlayFeatureImpl

object FloatingIconComposables {
    /**
     * Component gets an empty string, an always-enabled policy and nulls for two optional
     * arguments. Its trailing lambda draws IconOverlayComponent from the state and onEvent it is
     * given.
     */
    val floatingIconContent: @Composable PriteZoView.() -> Unit = {
        Component(
            "",
            OverlayFeature.OverlayState::class,
            OverlayFeature.OverlayEvent::class,
            {
                // Looks up the overlay factory from the dependencies and creates the feature for the given channel
                ComponentHolder.get(
                    parcelable,
                    OverlayFeatureImpl.OverlayFeatureFactory::class.java,
                    OverlayFeatureDependencies::iconOverlaySystem
                ).create(it)
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            null,
        ) { state, onEvent ->
            IconOverlayComponent(
                state = state,
                onEvent = onEvent
            )
        }
    }
}
