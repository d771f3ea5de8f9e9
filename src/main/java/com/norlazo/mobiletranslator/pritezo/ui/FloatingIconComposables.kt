package com.norlazo.mobiletranslator.pritezo.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.DependencyResolver
import com.norlazo.mobiletranslator.uicomponents.ScreenScope
import pritezo.OverlayFeature
import overlay.OverlayFeatureDependencies
import pritezo.OverlayFeatureImpl

object FloatingIconComposables {
    /**
     * Registers the floating-icon content under an empty label, typed by OverlayState and
     * OverlayEvent. The feature is resolved from the dependencies each time the factory lambda
     * runs, and the content lambda receives its state and event sink.
     */
    val floatingIconContent: @Composable CoreDesignSystemStorybookDebugEntryPoint.() -> Unit = {
        addComposable(
            "",
            OverlayFeature.OverlayState::class,
            OverlayFeature.OverlayEvent::class,
            {
                // Looks up the overlay factory from the dependencies and creates the feature for the given channel
                DependencyResolver.resolve(
                    dependencies,
                    OverlayFeatureImpl.OverlayFeatureFactory::class.java,
                    OverlayFeatureDependencies::iconOverlaySystem
                ).create(it)
            },
            null,
            ScreenScope.Placement.Default,
            null,
        ) { state, onEvent ->
            FloatingIconContent(
                state = state,
                onEvent = onEvent
            )
        }
    }
}
