/*
 * Draws the translator header row: a source-language button, an optional middle switch or arrow,
 * and a target-language button. TranslatorLanguageSelectionHeaderComponent gets a
 * TranslatorHeaderSystem from ComponentHolder and passes that system's state and event callback
 * down to TranslatorLanguageSelectionHeaderContent. From there the same state and callback reach
 * each button. Every click becomes a TranslatorHeaderSystem.Event and nothing changes locally.
 * Product access decides whether the controls are enabled. The preview helper builds a fixed
 * header state together with onboarding and access state for previews.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.min
import com.norlazo.mobiletranslator.common.ui.SelectSourceLanguageOnboardingStep
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.onboarding.ui.onboardingAnchor
import com.norlazo.mobiletranslator.onboarding.ui.defaultOnboardingHostState
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystem
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystemComponent
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystemImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.createProductAccessState
import com.norlazo.mobiletranslator.userfeature.ui.hasAccessToProduct
import app.features.AccessLevel
import app.features.FeatureGate
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import strings.StringKeys

/**
 * Icon-style button whose width and height can differ. Its unbounded ripple has a radius of half
 * the smaller side, so a 48 by 32 box gets a radius of 16. While disabled, the content is dimmed
 * through LocalContentAlpha.
 */
@Composable
fun FlexibleHeightIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = Dimens.touchTargetSize,
    width: Dp = Dimens.touchTargetSize,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The remembered source survives recomposition, so a ripple that is running is not reset when
    // the button recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(width = width, height = height)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = min(width, height) / 2),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Enabled content keeps the inherited alpha instead of being forced to full opacity. Only
        // disabled content is overridden with ContentAlpha.disabled.
        val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        CompositionLocalProvider(LocalContentAlpha provides contentAlpha, content = content)
    }
}

/**
 * Source-language button. If auto-detect is on but nothing has been detected yet, the takeIf
 * yields null and the title falls back to inputLanguage. A click sends ChangeLanguageActionClicked
 * carrying an Input action.
 */
@Composable
fun TextActionsHost.InputLanguageButton(
    state: TranslatorHeaderSystem.State,
    onEvent: (TranslatorHeaderSystem.Event) -> Unit,
    style: HeaderLanguageSelectorKind,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The detected language is only shown while auto-detection is active
    val language = state.detectedInputLanguage.takeIf { state.isAutoDetect } ?: state.inputLanguage
    // Registers this button as the anchor for the source-language onboarding step. fillMaxHeight
    // lets it stretch to the height of the row.
    val mod = modifier.onboardingAnchor(SelectSourceLanguageOnboardingStep)
        .fillMaxHeight()
        .maestroTag(MobileTranslatorMaestroId.Translator.SourceLanguageButton)
    // isLanguageDetected is true exactly when the title above came from detectedInputLanguage:
    // auto-detect is on and a detected language exists.
    LanguageSelectionButton(
        languageTitle = language.titleResId,
        shortLanguageTitle = language.title,
        isLanguageDetected = state.isAutoDetect && state.detectedInputLanguage != null,
        modifier = mod,
        languageTitleModifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.LanguageTitle, language),
        contentColor = style.textColor(),
        enabled = enabled,
        onClickLabel = StringKeys.inputLanguage,
        onClick = {
            onEvent(
                TranslatorHeaderSystem.Event.ChangeLanguageActionClicked(
                    TranslatorHeaderSystem.HeaderAction.Input(parcelable),
                ),
            )
        },
    )
}

/**
 * Middle control for the SWITCH style. The icon shows whether a swap is currently possible.
 */
@Composable
private fun LanguageSwitch(
    state: TranslatorHeaderSystem.State,
    onEvent: (TranslatorHeaderSystem.Event) -> Unit,
    style: HeaderLanguageSelectorKind,
    enabled: Boolean,
) {
    FlexibleHeightIconButton(
        onClick = {
            if (state.isSwitchEnabled) {
                // Checked again at click time, so SwitchLanguageClicked is sent only while the
                // state allows swapping, whatever enabled was passed in.
                onEvent(TranslatorHeaderSystem.Event.SwitchLanguageClicked)
            }
        },
        modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.SwitchLanguageButton),
        enabled = enabled,
    ) {
        (if (state.isSwitchEnabled) AppIcon.switchIcon else AppIcon.forward)
            .copy(tintColor = { style.iconColor() }).Composable()
    }
}

/**
 * Target-language button. It never shows a detected marker, and a click sends
 * ChangeLanguageActionClicked with an Output action.
 */
@Composable
fun TextActionsHost.OutputLanguageButton(
    state: TranslatorHeaderSystem.State,
    onEvent: (TranslatorHeaderSystem.Event) -> Unit,
    style: HeaderLanguageSelectorKind,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    LanguageSelectionButton(
        languageTitle = state.outputLanguage.titleResId,
        shortLanguageTitle = state.outputLanguage.title,
        isLanguageDetected = false,
        modifier = modifier
            .fillMaxHeight()
            .maestroTag(MobileTranslatorMaestroId.Translator.TargetLanguageButton),
        contentColor = style.textColor(),
        languageTitleModifier = Modifier
            .maestroTag(
                MobileTranslatorMaestroId.Translator.LanguageTitle,
                state.outputLanguage,
            ),
        enabled = enabled,
        onClick = {
            onEvent(
                TranslatorHeaderSystem.Event.ChangeLanguageActionClicked(
                    TranslatorHeaderSystem.HeaderAction.Output(parcelable),
                ),
            )
        },
        onClickLabel = StringKeys.outputLanguage,
    )
}

/**
 * Stateful entry point. It hands Component the state and event classes plus a factory for the
 * system, then renders the header content from whatever state and callback Component supplies.
 */
@Composable
fun TextActionsHost.TranslatorLanguageSelectionHeaderComponent(
    modifier: Modifier = Modifier,
    sourceLanguageModifier: Modifier = Modifier,
    targetLanguageModifier: Modifier = Modifier,
    style: HeaderLanguageSelectorKind,
) {
    Component(
        "",
        TranslatorHeaderSystem.State::class,
        TranslatorHeaderSystem.Event::class,
        {
            // The header system creator is fetched through the
            // translatorLanguageSelectionHeaderSystem accessor, and create receives the factory's
            // argument.
            ComponentHolder.get(
                parcelable,
                TranslatorHeaderSystemImpl.HeaderSystemCreator::class.java,
                TranslatorHeaderSystemComponent::translatorLanguageSelectionHeaderSystem,
            ).create(it)
        },
    ) { state: TranslatorHeaderSystem.State, onEvent: (TranslatorHeaderSystem.Event) -> Unit ->
        TranslatorLanguageSelectionHeaderContent(
            state = state,
            onEvent = onEvent,
            modifier = modifier,
            sourceLanguageModifier = sourceLanguageModifier,
            targetLanguageModifier = targetLanguageModifier,
            style = style,
        )
    }
}

/**
 * Stateless layout that takes state and onEvent from its caller, so it can also be driven by the
 * preview context below.
 */
@Composable
fun TextActionsHost.TranslatorLanguageSelectionHeaderContent(
    state: TranslatorHeaderSystem.State,
    onEvent: (TranslatorHeaderSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
    sourceLanguageModifier: Modifier = Modifier,
    targetLanguageModifier: Modifier = Modifier,
    style: HeaderLanguageSelectorKind,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Access is read once per composition and shared by both language buttons. The switch
        // combines it with isSwitchEnabled.
        val enabled = hasAccessToProduct(FeatureGate.Translator)
        // The two language buttons both use weight 1f, so they split the width equally around the
        // fixed-size middle slot.
        InputLanguageButton(
            state = state,
            enabled = enabled,
            onEvent = onEvent,
            style = style,
            modifier = sourceLanguageModifier.weight(1f),
        )

        // The middle slot depends on style.type. SWITCH gives a clickable swap button, and ARROW
        // gives a static icon in a touch-target-sized box. Any other type leaves no middle
        // element, so the two buttons sit next to each other.
        when (style.type) {
            HeaderLanguageSelectorKind.Type.SWITCH ->
                LanguageSwitch(
                    state = state,
                    onEvent = onEvent,
                    enabled = state.isSwitchEnabled && enabled,
                    style = style,
                )

            HeaderLanguageSelectorKind.Type.ARROW ->
                Box(
                    modifier = Modifier.size(Dimens.touchTargetSize),
                    contentAlignment = Alignment.Center,
                ) {
                    // A plain forward icon with no click handling and no tint copy, unlike the
                    // SWITCH variant.
                    AppIcon.forward.Composable()
                }

            else -> Unit
        }

        OutputLanguageButton(
            state = state,
            onEvent = onEvent,
            style = style,
            enabled = enabled,
            modifier = targetLanguageModifier.weight(1f),
        )
    }
}

/**
 * Builds a preview context with the given languages and auto-detect flag; the fifth State argument
 * is fixed to false. By default every FeatureGate gets AccessLevel.Free. Onboarding host state and
 * product access state are added because the content reads both.
 */
fun translatorLanguageSelectorPreviewContext(
    inputLanguage: SourceLanguage,
    detectedInputLanguage: SourceLanguage?,
    outputLanguage: TargetLanguage,
    isAutoDetect: Boolean,
    productAccessInfo: Map<FeatureGate, AccessLevel> = FeatureGate.entries.associateWith { AccessLevel.Free },
): PreviewComponentContext =
    PreviewComponentContext(
        TranslatorHeaderSystem.State(inputLanguage, detectedInputLanguage, outputLanguage, isAutoDetect, false),
    ).plus(defaultOnboardingHostState(), createProductAccessState(productAccessInfo))
