package com.norlazo.mobiletranslator.pritezo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.pritezo.system.PriteZoSettingsEvent
import com.norlazo.mobiletranslator.pritezo.system.PriteZoSettingsItemSystem
import pritezo.PriteZoState2
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListItemWithIcon
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import localization.stringResource
import settings.PriteZoSettingsComponent
import strings.StringKeys

@Composable
fun PriteZoSettingsItem(
    state: PriteZoState2,
    onEvent: (PriteZoSettingsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The description shows `state_on` or `state_off` from `isPriteZoEnabled`. No icon
    // is drawn.
    DefaultListItemWithIcon(
        title = stringResource(StringKeys.translate_anywhere_settings_title),
        description = stringResource(if (state.isPriteZoEnabled) StringKeys.state_on else StringKeys.state_off),
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Settings.PriteZoButton),
        onClick = onEvent.constant(PriteZoSettingsEvent.Clicked),
        icon = null,
    )
}

@Composable
fun TextActionsHost.PriteZoSettingsItemComponent(modifier: Modifier = Modifier) {
    // State starts as a default `PriteZoState2()` until updates arrive. Effects are
    // resolved from the `AppScope` settings component when this lambda is called.
    ActionItem(
        "",
        PriteZoState2::class,
        PriteZoSettingsEvent::class,
        { PriteZoState2() },
        null,
        {
            ComponentHolder.get(
                AppScope,
                PriteZoSettingsItemSystem.Effects::class.java,
                PriteZoSettingsComponent::priteZoSettingsItemEffects,
            )
        },
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        PriteZoSettingsItem(state, onEvent, modifier)
    }
}
