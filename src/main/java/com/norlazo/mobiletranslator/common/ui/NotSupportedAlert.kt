/*
 * Shows a "not supported" alert for text actions and replaces blocked action icons with versions
 * that open it. maybeNotSupportedIcon passes supported icons through unchanged. For the others, it
 * sends the icon click to the UiAction from notSupportedAlert. That function hosts an AlertFeature
 * component and draws NotSupportedAlert while the component state says isDialog. A click only
 * sends AlertShown, and dismissing the dialog sends AlertDismissed back through the same
 * component.
 */
package com.norlazo.mobiletranslator.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.di.ServicesComponent
import com.norlazo.mobiletranslator.common.model.LanguageSelectionState
import com.norlazo.mobiletranslator.common.model.OnboardingKind
import com.norlazo.mobiletranslator.common.system.AlertFeature
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2.IconMenuItem
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2.ItemStyle
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys

@Composable
internal fun NotSupportedAlert(texts: LanguageSelectionState, onClose: () -> Unit) =
    AlertDialog(
        onClose,
        confirmButtonText = stringResource(StringKeys.alertDismissButton),
        onConfirm = onClose,
        modifier = Modifier.maestroTag(MobileTranslatorMaestroId.AlertType.NotSupported),
        title = stringResource(texts.title),
        text = stringResource(texts.message),
    )

@Composable
internal fun TextActionsHost.maybeNotSupportedIcon(
    key: String,
    icon: IconMenuItem,
    isSupported: Boolean,
    texts: LanguageSelectionState,
): IconMenuItem {
    // Returning early means notSupportedAlert is never called for supported icons, so no alert
    // component is created for them.
    if (isSupported) return icon
    val action = notSupportedAlert(key, texts)
    // The copy keeps the icon, description and modifier and changes only style and click; for
    // example, NOT_SELECTED gives ENABLED and NOT_SUPPORTED gives DISABLED, and both still run the
    // alert action.
    return IconMenuItem(
        icon = icon.icon,
        overrideContentDescription = icon.overrideContentDescription,
        itemModifier = icon.itemModifier,
        style = if (texts == LanguageSelectionState.NOT_SELECTED) ItemStyle.ENABLED else ItemStyle.DISABLED,
        onClick = action::run,
    )
}

@Composable
internal fun TextActionsHost.notSupportedAlert(
    key: String,
    texts: LanguageSelectionState
): UiAction {
    // The when is an expression with no else, so a new LanguageSelectionState value will not
    // compile here until it is mapped.
    val alertType =
        when (texts) {
            LanguageSelectionState.NOT_SELECTED -> OnboardingKind.SELECT_SOURCE_LANGUAGE_ONBOARDING
            LanguageSelectionState.NOT_SUPPORTED -> OnboardingKind.DIALOG
        }
    // The initial state comes from createAlertState(alertType), effects come from the app-scoped
    // OnboardingRequestHandler, and AlwaysEnabled keeps the component active whatever the host's
    // policy.
    val alert =
        Component(
            key = key,
            stateClass = AlertFeature.State::class,
            eventClass = AlertFeature.AlertEvent::class,
            initialState = { AlertFeature.createAlertState(alertType) },
            getEffects = {
                ComponentHolder.get(
                    AppScope,
                    AlertFeature.OnboardingRequestHandler::class.java,
                    ServicesComponent::getSystemServices,
                )
            },
            enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        ) { state: AlertFeature.State, send: (AlertFeature.AlertEvent) -> Unit ->
            LaunchedEffect(texts) {
                // Keyed on texts, this re-runs when the language state changes and pushes the new
                // alertType, because initialState only sets the type the component starts with.
                send(AlertFeature.AlertEvent.UpdateAlertType(alertType))
            }
            if (state.isDialog) {
                // The dialog's close callback is bound to AlertDismissed, so closing goes through
                // the component state and not through local UI state.
                NotSupportedAlert(texts, send.constant(AlertFeature.AlertEvent.AlertDismissed))
            }
            // remember keeps one UiAction across recompositions. run() only sends AlertShown, and
            // the system state decides whether the dialog appears.
            remember {
                object : UiAction {
                    override fun run() {
                        send(AlertFeature.AlertEvent.AlertShown)
                    }
                }
            }
        }
    return alert!!
}

/**
 * Preview helper: hasOnboarding sets showAlert, and alertType is always DIALOG.
 */
fun createDialogState(hasOnboarding: Boolean = false) =
    PreviewComponentContext(
        AlertFeature.State(showAlert = hasOnboarding, alertType = OnboardingKind.DIALOG)
    )
