/*
 * Renders the settings section that shows each feature's plan status. The data comes from the
 * FeatureSystem state reached through ProductAccessSystemResolver. Each listed feature becomes a
 * SettingsListItem whose title and status text come from the extension properties below, and whose
 * test tag combines the feature's plan id with its access level.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListHeader
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystem
import app.features.AccessLevel
import app.features.FeatureGate
import products.PlanTitleKeys
import strings.StringKeys

/**
 * The content lambda draws nothing, not even the header, when productAccessInfo is empty.
 */
@Composable
fun TextActionsHost.ProductPlans(
    modifier: Modifier = Modifier,
) = Component(
    "",
    FeatureSystem.State::class,
    FeatureSystem.Event::class,
    ProductAccessSystemResolver,
    null,
    TextActionsHost.EnabledPolicy.AlwaysEnabled,
    null,
) { state, _ ->
    if (state.productAccessInfo.isNotEmpty()) {
        Column(modifier = modifier) {
            DefaultListHeader(stringResource(StringKeys.productPlansHeader))
            // The list follows this fixed order, not the map's order, and a gate missing from this
            // list is never shown even if the state has an entry for it.
            val featureOrder = listOf(
                FeatureGate.Translator,
                FeatureGate.Write,
                FeatureGate.Conversation,
            )
            // Features without an entry or marked invisible are not listed
            featureOrder.forEach { feature ->
                state.productAccessInfo[feature]?.takeIf { it != AccessLevel.Invisible }?.let { accessLevel ->
                    val title = feature.planTitleRes
                    // Invisible entries were dropped above, so this label is never null here in
                    // practice.
                    val planStatus = accessLevel.statusLabelRes?.let { stringResource(it) }
                    SettingsListItem(
                        title,
                        Modifier.maestroTag(feature.toProductPlan(), accessLevel),
                        planStatus,
                    )
                }
            }
        }
    }
}

/**
 * The when has no else branch, so a new FeatureGate value needs a title branch here before it
 * compiles.
 */
val FeatureGate.planTitleRes: Int
    get() = when (this) {
        FeatureGate.Translator -> PlanTitleKeys.TRANSLATOR
        FeatureGate.Write -> PlanTitleKeys.WRITE
        FeatureGate.Conversation -> StringKeys.conversationPlanTitle
    }

/**
 * Returns null for Invisible, meaning there is no status text to show.
 */
val AccessLevel.statusLabelRes: Int?
    get() = when (this) {
        AccessLevel.Pro -> StringKeys.planStatusPro
        AccessLevel.Free -> StringKeys.planStatusFree
        AccessLevel.Disabled -> StringKeys.planStatusDisabled
        AccessLevel.Invisible -> null
    }

/**
 * Gives each gate its own test tag id. Modifier.maestroTag pairs this id with the access level.
 */
fun FeatureGate.toProductPlan(): MobileTranslatorMaestroId.ProductPlan =
    when (this) {
        FeatureGate.Translator -> MobileTranslatorMaestroId.ProductPlan.TranslatorPlan
        FeatureGate.Write -> MobileTranslatorMaestroId.ProductPlan.WritePlan
        FeatureGate.Conversation -> MobileTranslatorMaestroId.ProductPlan.ConversationPlan
    }
