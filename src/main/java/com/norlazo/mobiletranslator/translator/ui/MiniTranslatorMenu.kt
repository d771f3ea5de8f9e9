/*
 * Builds a context-menu button whose dropdown lists the mini translator's system actions. The
 * button passes a `closeMenu` callback into its content. That content hosts a SystemFeature
 * component whose state decides which items appear. Each item click closes the menu first and then
 * sends a SystemFeature event to the component.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.annotation.StringRes
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translator.di.MiniTranslatorScope
import com.norlazo.mobiletranslator.translator.system.SystemFeature
import com.norlazo.mobiletranslator.translator.system.SystemFeatureImpl
import com.norlazo.mobiletranslator.translator.system.TranslatorSettingsComponent
import com.norlazo.mobiletranslator.uicomponents.ContextMenuButton
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import resources.StringKeys

/**
 * Declared as an extension on TextActionsHost, so it can only be called where a host receiver is
 * in scope; that receiver supplies `Component` and `EnabledPolicy`.
 */
@Composable
fun TextActionsHost.MiniTranslatorMenuComponent(
    modifier: Modifier = Modifier
) {
    ContextMenuButton(
        modifier = modifier,
        menuBackgroundColor = Color.White
    ) { closeMenu ->
        Component(
            "",
            SystemFeature.State::class,
            SystemFeature.SystemFeatureEvent::class,
            {
                // The factory is fetched from `ComponentHolder` under `MiniTranslatorScope`,
                // together with `TranslatorSettingsComponent::getSettingsState`, and `create(it)`
                // builds the feature from the argument that `Component` hands to this lambda.
                ComponentHolder.get(
                    MiniTranslatorScope,
                    SystemFeatureImpl.SystemFeatureFactory::class.java,
                    TranslatorSettingsComponent::getSettingsState
                ).create(it)
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            null
        ) { state, onEvent ->
            // Every menu action closes the menu before the event is passed on
            MiniTranslatorMenuContent(state) { event ->
                closeMenu()
                onEvent(event)
            }
        }
    }
}

@Composable
private fun MiniTranslatorMenuContent(
    state: SystemFeature.State,
    onEvent: (SystemFeature.SystemFeatureEvent) -> Unit
) {
    // The open-app item is always shown, so the menu holds one item, or two when the overlay flag
    // is set; each click handler is built from `onEvent` bound to a fixed event.
    MiniTranslatorMenuItem(
        label = StringKeys.miniTranslatorOpenMainApp,
        onClick = onEvent.constant(SystemFeature.SystemFeatureEvent.OpenMainActivity),
        modifier = Modifier.maestroTag(MobileTranslatorMaestroId.MiniTranslator.OpenMainAppButton)
    )
    if (state.isPriteZoOverlayVisible) {
        MiniTranslatorMenuItem(
            label = StringKeys.miniTranslatorTurnOffPriteZo,
            onClick = onEvent.constant(SystemFeature.SystemFeatureEvent.TurnOffPriteZoOverlay),
            modifier = Modifier.maestroTag(MobileTranslatorMaestroId.MiniTranslator.TurnOffPriteZoButton)
        )
    }
}

/**
 * `label` is a string resource id, resolved through `stringResource` when the row is composed.
 */
@Composable
private fun MiniTranslatorMenuItem(
    @StringRes label: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = modifier
    ) {
        // `maxLines = 1` keeps every row to one line, so a longer translated label is cut rather
        // than wrapped.
        Text(text = stringResource(id = label), maxLines = 1)
    }
}
