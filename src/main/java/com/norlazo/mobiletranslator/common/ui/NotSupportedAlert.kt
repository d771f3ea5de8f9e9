package com.norlazo.mobiletranslator.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.bind
import com.norlazo.mobiletranslator.common.di.CommonComponent
import com.norlazo.mobiletranslator.common.model.LanguageSelectionState
import com.norlazo.mobiletranslator.common.model.OnboardingKind
import com.norlazo.mobiletranslator.common.system.NotSupportedAlertSystem
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.alertDialog
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2.IconMenuItem
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2.ItemStyle
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys

/**
 * Both the confirm and discard paths call onClose, so every way of closing the dialog is handled
 * the same.
 */
@Composable
internal fun NotSupportedAlert(texts: LanguageSelectionState, onClose: () -> Unit) =
    alertDialog(
        onClose,
        discardAction = onClose,
        title = stringResource(StringKeys.alertDismissButton),
        ctlTag = Modifier.maestroTag(MobileTranslatorMaestroId.AlertType.NotSupported),
        titleText = stringResource(texts.title),
        bodyText = stringResource(texts.message),
    )

@Composable
internal fun TextActionsHost.maybeNotSupportedIcon(
    key: String,
    icon: IconMenuItem,
    isSupported: Boolean,
    texts: LanguageSelectionState,
): IconMenuItem {
    // Supported icons pass through unchanged, and the alert component is only composed while the
    // action is unsupported.
    if (isSupported) return icon
    val action = notSupportedAlert(key, texts)
    // The copy keeps the icon, description and modifier but swaps the action so it opens the
    // alert. The icon looks ENABLED when no source language is picked and DISABLED when
    // unsupported, but a tap opens the alert either way.
    return IconMenuItem(
        icon = icon.icon,
        overrideContentDescription = icon.overrideContentDescription,
        itemStyle = if (texts == LanguageSelectionState.NOT_SELECTED) ItemStyle.ENABLED else ItemStyle.DISABLED,
        itemModifier = icon.itemModifier,
        action = action::show,
    )
}

@Composable
internal fun TextActionsHost.notSupportedAlert(
    key: String,
    texts: LanguageSelectionState
): UiAction {
    val alertType =
        when (texts) {
            LanguageSelectionState.NOT_SELECTED -> OnboardingKind.SELECT_SOURCE_LANGUAGE_ONBOARDING
            LanguageSelectionState.NOT_SUPPORTED -> OnboardingKind.DIALOG
        }
    val alert =
        Component(
            key = key,
            initialState = { NotSupportedAlertSystem.initialState(alertType) },
            effects = {
                ComponentHolder.provide(
                    AppScope,
                    NotSupportedAlertSystem.Effects::class.java,
                    CommonComponent::notSupportedAlert,
                )
            },
            enabledPolicy = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        ) { state: NotSupportedAlertSystem.AlertState, send: (NotSupportedAlertSystem.AlertEvent) -> Unit ->
            LaunchedEffect(texts) {
                // initialState only seeds alertType when the component is first created, so this
                // resends it whenever texts changes to keep the alert type in step with the
                // selection state.
                send(NotSupportedAlertSystem.AlertEvent.UpdateAlertType(alertType))
            }
            if (state.isDialogShown) {
                NotSupportedAlert(texts, send.bind(NotSupportedAlertSystem.AlertEvent.AlertDismissed))
            }
            // remember keeps one UiAction across recompositions. show() only sends AlertShown, and
            // the system state decides whether the dialog appears.
            remember {
                object : UiAction {
                    override fun show() {
                        send(NotSupportedAlertSystem.AlertEvent.AlertShown)
                    }
                }
            }
        }
    return alert
}

/**
 * Preview helper where alertType is always DIALOG and hasOnboarding sets whether the dialog starts
 * shown.
 */
fun createDialogState(hasOnboarding: Boolean = false) =
    PreviewComponentContext(
        NotSupportedAlertSystem.AlertState(isDialogShown = hasOnboarding, alertType = OnboardingKind.DIALOG)
    )
