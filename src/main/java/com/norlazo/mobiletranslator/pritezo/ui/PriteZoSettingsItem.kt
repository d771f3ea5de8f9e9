/*
 * Renders the settings-list row for the feature and hosts it in a component backed by
 * PriteZoState2. The row reads isPriteZoEnabled for its on/off subtext and sends OpenSettings when
 * tapped. The host wrapper supplies the initial state and an effects observer taken from the
 * app-scoped settings component. It then passes the current state and the event callback into the
 * row.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import pritezo.ObservePriteZoEffects
import pritezo.PriteZoStateEvent
import pritezo.PriteZoState2
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListItem
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import localization.stringResource
import settings.PriteZoSettingsComponent
import strings.StringKeys

/**
 * The row holds no state of its own: everything it shows comes from the state argument, and every
 * tap emits OpenSettings, leaving the response to whoever handles that event.
 */
@Composable
fun PriteZoSettingsItem(
    state: PriteZoState2,
    onEvent: (PriteZoStateEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The description shows `state_on` or `state_off` from `isPriteZoEnabled`. No icon
    // is drawn.
    DefaultListItem(
        text = stringResource(StringKeys.translate_anywhere_settings_title),
        subtext = stringResource(if (state.isPriteZoEnabled) StringKeys.state_on else StringKeys.state_off),
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Settings.PriteZoButton),
        onClick = onEvent.constant(PriteZoStateEvent.OpenSettings),
        icon = null,
    )
}

@Composable
fun TextActionsHost.PriteZoSettingsItemComponent(modifier: Modifier = Modifier) {
    // State starts as a default `PriteZoState2()` until updates arrive. Effects are
    // resolved from the `AppScope` settings component when this lambda is called.
    Component(
        "",
        PriteZoState2::class,
        PriteZoStateEvent::class,
        { PriteZoState2() },
        null,
        {
            // The effects object is looked up through
            // PriteZoSettingsComponent::priteZoSettingsItemEffects from the AppScope holder
            // instead of being built in this composable.
            ComponentHolder.get(
                AppScope,
                ObservePriteZoEffects::class.java,
                PriteZoSettingsComponent::priteZoSettingsItemEffects,
            )
        },
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        PriteZoSettingsItem(state, onEvent, modifier)
    }
}
