/*
 * Shows a success dialog once the onboarding store reports that feature activation succeeded. The
 * host-level component gets the store from the app-scoped component holder, renders from its State
 * and sends OnboardingEvent values back to it. The dialog itself holds no state and only emits
 * SuccessDialogClosed. A preview helper wraps a supplied State for previews.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import pritezo.OnboardingStore
import pritezo.OnboardingStoreImpl as PriteZoActivatedSystemImpl
import com.norlazo.mobiletranslator.pritezo.PriteZoComponent
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import localization.stringResource
import strings.StringKeys

@Composable
fun TextActionsHost.PriteZoActivatedComponent(modifier: Modifier = Modifier) {
    Component(
        "",
        OnboardingStore.State::class,
        OnboardingStore.OnboardingEvent::class,
        {
            // The store is looked up from the AppScope holder through
            // PriteZoComponent::priteZoActivatedSystem rather than constructed in this composable.
            ComponentHolder.get(
                AppScope,
                PriteZoActivatedSystemImpl::class.java,
                PriteZoComponent::priteZoActivatedSystem,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        if (state.isFeatureActivationSuccess) {
            // The dialog is composed only while isFeatureActivationSuccess is true; when the flag
            // is false, this component draws nothing.
            PriteZoActivatedDialog(onEvent, modifier)
        }
    }
}

@Composable
fun PriteZoActivatedDialog(
    onEvent: (OnboardingStore.OnboardingEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Confirm and dismiss both send SuccessDialogClosed, so tapping the button and dismissing the
    // dialog reach the store as the same event.
    AlertDialog(
        title = stringResource(StringKeys.translate_anywhere_success_title),
        text = stringResource(StringKeys.translate_anywhere_success_message),
        confirmButtonText = stringResource(StringKeys.translate_anywhere_success_okay),
        onConfirm = onEvent.constant(OnboardingStore.OnboardingEvent.SuccessDialogClosed),
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.AlertType.PriteZoEnabled),
        onDismiss = onEvent.constant(OnboardingStore.OnboardingEvent.SuccessDialogClosed),
    )
}

fun PriteZoActivatedPreviewContext(state: OnboardingStore.State): PreviewComponentContext =
    PreviewComponentContext(state)
