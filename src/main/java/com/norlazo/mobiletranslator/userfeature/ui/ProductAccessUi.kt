// Reads the user's access to one product from the app-wide FeatureSystem, and its preview state.
package com.norlazo.mobiletranslator.userfeature.ui

import androidx.compose.runtime.Composable
import app.features.AccessLevel
import app.features.FeatureGate
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystem
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystemImpl
import com.norlazo.mobiletranslator.userfeature.system.SystemStateProvider

/**
 * Returns true only when the feature system's state reports the product's visibility as
 * accessible. A null from Component falls through the elvis to false. The state lambda takes
 * FeatureSystemImpl from ComponentHolder under AppScope.
 */
@Composable
fun TextActionsHost.hasAccessToProduct(product: FeatureGate): Boolean =
    Component(
        "",
        FeatureSystem.State::class,
        FeatureSystem.Event::class,
        { _ ->
            ComponentHolder.get(
                AppScope,
                FeatureSystemImpl::class.java,
                SystemStateProvider::getSystemState,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, _ ->
        state.getVisibility(product).isAccessible()
    } ?: false

/**
 * Wraps a fixed access map in a preview state. By default every FeatureGate entry maps to
 * AccessLevel.Free, so ProductActive composes content for each product. Pass a map to preview Pro,
 * Disabled or Invisible.
 */
fun createProductAccessState(
    productAccessInfo: Map<FeatureGate, AccessLevel> = FeatureGate.entries.associateWith { AccessLevel.Free },
): PreviewComponentContext = PreviewComponentContext(FeatureSystem.State(productAccessInfo))
