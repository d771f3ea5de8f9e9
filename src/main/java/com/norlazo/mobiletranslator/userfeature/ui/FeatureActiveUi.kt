/*
 * Shows composable content only when the user's access right allows it, and runs a consent dialog
 * when needed. Each `featureActive` overload registers a component keyed by the consent entry. Its
 * system comes from a factory in `AppScope` and is built for that entry. The component's content
 * lambda receives the current state and an event sink. The first overload shows a dialog while
 * `state.showRequestConsent` is set, and gives content a `ConsentRequester` that turns consent
 * requests into events. Both overloads return null when access is not granted. `consentPreview`
 * builds a preview context from a fixed state.
 */
package com.norlazo.mobiletranslator.userfeature.ui

import account.AccessRight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.core.util.openUrl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialogWithClickableText
import com.norlazo.mobiletranslator.uicomponents.components.parseLinks
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemColor
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.system.FeatureActiveSystem
import com.norlazo.mobiletranslator.userfeature.system.SystemSettingsProvider
import com.norlazo.mobiletranslator.userfeature.system.UserFeatureSystemImpl
import app.consent.dao.ConsentEntry
import app.features.ServiceLevels
import resources.StringKeys

/**
 * The key joins the consent key and `text`, so different texts get separate component instances:
 * key "k" with text "a" gives "ka". A null `text` adds the string "null".
 */
@Composable
fun TextActionsHost.featureActive(
    featureConsent: ConsentEntry,
    consentText: Int?,
    text: String? = "",
    content: @Composable (consentRequester: ConsentRequester) -> Any?
): Any? = Component(
    key = featureConsent.key + text,
    FeatureActiveSystem.State::class,
    FeatureActiveSystem.Event::class,
    {
        ComponentHolder.get(
            AppScope,
            UserFeatureSystemImpl.Factory::class.java,
            SystemSettingsProvider::getSystemSettings
        ).create(featureConsent)
    },
    enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
    content = { state, onEvent ->
        if (state.showRequestConsent.isNotNull() && consentText != null) {
            // `consentText` is a string resource id. `getText` returns a `CharSequence`, which
            // goes to `parseLinks` with the selected-item colour. The dialog is skipped when
            // `consentText` is null, even if a request is pending.
            val context = LocalContext.current
            val secondaryActionText = context.resources.getText(consentText)
            val description = parseLinks(
                secondaryActionText,
                MaterialTheme.colors.selectedItemColor
            )
            val title = stringResource(StringKeys.consentTitle)
            val action = stringResource(StringKeys.consentAction)
            // Dismissing the dialog counts as declining. The event is sent first, then the
            // caller's `onDeclined` stored in the pending request runs. Remembering on `state` and
            // `onEvent` keeps the lambda stable until either changes.
            val primaryAction = remember(state, onEvent) {
                {
                    onEvent(FeatureActiveSystem.Event.AccessRightDeclined)
                    state.showRequestConsent.onDeclined()
                }
            }
            // Confirming grants access: `AccessRightAccepted` is sent first, then the request's
            // `onGranted` runs.
            val secondaryAction = remember(state, onEvent) {
                {
                    onEvent(FeatureActiveSystem.Event.AccessRightAccepted)
                    state.showRequestConsent.onGranted()
                }
            }
            // A tap looks up "URL" annotations at exactly the tapped offset and opens the first
            // match. Taps outside a link do nothing.
            val onTextClicked: (Int) -> Unit = remember(context, description) {
                { offset ->
                    description.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { context.openUrl(it.item) }
                }
            }
            AlertDialogWithClickableText(
                title = title,
                text = description,
                onDismiss = primaryAction,
                confirmButtonText = action,
                onConfirm = secondaryAction,
                modifier = Modifier.maestroTag(
                    CommonMaestroId.AlertType.ConsentRequired,
                    featureConsent
                ),
                onTextClick = onTextClicked
            )
        }
        if (ServiceLevels.isAccessGranted(state.accessRight)) {
            // The requester is rebuilt only when `requiresConsent` or `onEvent` changes, so its
            // `requiresConsent` check matches the current state.
            val requester = remember(state.requiresConsent, onEvent) {
                object : ConsentRequester {
                    override fun requestConsent(
                        onGranted: () -> Unit,
                        onDeclined: () -> Unit
                    ) {
                        // When consent is needed, the callbacks travel inside the `RequestConsent`
                        // event. The dialog above calls them from `state.showRequestConsent`.
                        // Otherwise `onGranted` runs at once, without a dialog.
                        if (state.requiresConsent) {
                            onEvent(FeatureActiveSystem.Event.RequestConsent(onGranted, onDeclined))
                        } else {
                            onGranted()
                        }
                    }

                    /**
                     * `dismiss` only sends `RevokeConsent` to the system; it closes nothing
                     * locally.
                     */
                    override fun dismiss() {
                        onEvent(FeatureActiveSystem.Event.RevokeConsent)
                    }
                }
            }
            content(requester)
        } else {
            null
        }
    }
)

/**
 * This overload has no consent flow and only checks the access right. Its key is the consent key
 * alone, which equals the first overload's key when `text` is "".
 */
@Composable
fun TextActionsHost.featureActive(
    featureConsent: ConsentEntry,
    content: @Composable () -> Any
): Any? = Component(
    key = featureConsent.key,
    FeatureActiveSystem.State::class,
    FeatureActiveSystem.Event::class,
    {
        ComponentHolder.get(
            AppScope,
            UserFeatureSystemImpl.Factory::class.java,
            SystemSettingsProvider::getSystemSettings
        ).create(featureConsent)
    },
    enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
    content = { state, _ ->
        if (ServiceLevels.isAccessGranted(state.accessRight)) content() else null
    }
)

/**
 * Access is granted and no request is pending, so content shows and no dialog appears.
 */
fun consentPreview() = PreviewComponentContext(
    FeatureActiveSystem.State(
        accessRight = AccessRight.ACCESS_RIGHT_YES,
        consent = false,
        showRequestConsent = null
    )
)
