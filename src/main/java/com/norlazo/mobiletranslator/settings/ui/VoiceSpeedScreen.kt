/*
 * Shows the voice speed settings page: a top bar with a back arrow above four speech rates shown
 * as radio rows. The screen object opens the host-bound VoiceSpeedScreen, which places
 * VoiceSpeedComponent under the top bar. That component wires the feature's state, events and
 * app-scoped effect handler into Component, then renders the stateless VoiceSpeedScreen. The
 * stateless overload only reads the current state and reports taps as VoiceSpeedClicked events, so
 * a new selection appears only once the feature's state changes.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.runtime.Composable
import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.settings.system.SettingsDependencies
import com.norlazo.mobiletranslator.settings.system.VoiceSpeedFeature
import com.norlazo.mobiletranslator.uicomponents.RadioButtonRow
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import settings.model.SpeechRate
import strings.StringKeys

/**
 * A parcelable singleton screen that hands the base class AppScope and a PageView event for the
 * voice speed page.
 */
@Parcelize
data object VoiceSpeedScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_VOICE_SPEED),
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // With no arguments this resolves to the TextActionsHost extension below, because the
        // stateless overload needs state and onEvent.
        VoiceSpeedScreen()
    }
}

/**
 * Starts from VoiceSpeedFeature.defaultState, gets the effect handler from ComponentHolder for
 * AppScope, stays always enabled, and draws each state with the stateless VoiceSpeedScreen,
 * passing on its onEvent and modifier.
 */
@Composable
fun TextActionsHost.VoiceSpeedComponent(modifier: Modifier = Modifier) = Component(
    "",
    VoiceSpeedFeature.State::class,
    VoiceSpeedFeature.VoiceSpeedEvent::class,
    { VoiceSpeedFeature.defaultState },
    null,
    {
        // Effects are looked up from the app-scoped dependency component
        ComponentHolder.get(
            AppScope,
            VoiceSpeedFeature.VoiceSpeedEffectHandler::class.java,
            SettingsDependencies::voiceSpeedEffects
        )
    },
    TextActionsHost.EnabledPolicy.AlwaysEnabled,
    null,
) { state, onEvent -> VoiceSpeedScreen(state, onEvent, modifier) }

@Composable
fun TextActionsHost.VoiceSpeedScreen(modifier: Modifier = Modifier) {
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DefaultAppTopBar(
            title = stringResource(StringKeys.voice_speed),
            startIcons = goBackArrow
        )
        // weight(1f) gives the list the height left under the top bar, and the bottom padding
        // follows the system icons controller for the current light or dark palette.
        VoiceSpeedComponent(
            modifier = Modifier
                .padding(top = Spacing.spacingL)
                .padding(
                    bottom = LocalSystemIconsController.current.contentBottomPadding(
                        MaterialTheme.colors.isLight
                    )
                )
                .weight(1f)
        )
    }
}

@Composable
fun VoiceSpeedScreen(
    state: VoiceSpeedFeature.State,
    onEvent: (VoiceSpeedFeature.VoiceSpeedEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val context = LocalContext.current
        // The rows always appear in this order, slowest to fastest; if the state holds a rate
        // outside these four, no row is selected.
        listOf(
        SpeechRate.SLOWEST,
        SpeechRate.SLOW,
        SpeechRate.DEFAULT,
        SpeechRate.FASTEST).forEach { voiceSpeedSetting ->
            val isSelected = state.voiceSpeedSetting == voiceSpeedSetting
            // Keyed on onEvent and the rate, so each row keeps the same click lambda across
            // recompositions until one of them changes.
            val onClick = remember(onEvent, voiceSpeedSetting) {{ onEvent( VoiceSpeedFeature.VoiceSpeedEvent.VoiceSpeedClicked(voiceSpeedSetting)) }}
            // The label comes from the rate's summary resource, and maestroTag gets the rate as
            // well as the shared item id, so each row's tag call differs.
            RadioButtonRow(
                selected = isSelected,
                onClick = onClick,
                text = context.getString(voiceSpeedSetting.getSummaryResId()),
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Settings.VoiceSpeedItem, voiceSpeedSetting)
            )
        }
    }
}
