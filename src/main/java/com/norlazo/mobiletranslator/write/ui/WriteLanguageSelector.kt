/*
 * Renders the write output-language button shown in the translator header. WriteLanguageSelector
 * plugs this into TranslatorHeaderRenderer. With access to FeatureGate.Write, the button runs
 * inside a Component whose WriteLanguageSystem is built from a factory fetched through
 * ComponentHolder, and a click sends ChangeLanguageActionClicked. Without access, the same button
 * is drawn disabled with the system default language and a handler that does nothing.
 * createHeaderState assembles a preview context from a chosen language and per-feature access
 * levels.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.features.AccessLevel
import app.features.FeatureGate
import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translatorheader.ui.LanguageSelectionButton
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderRenderer
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.createProductAccessState
import com.norlazo.mobiletranslator.userfeature.ui.hasAccessToProduct
import com.norlazo.mobiletranslator.write.system.WriteLanguageSystem
import com.norlazo.mobiletranslator.write.system.WriteOptionProvider
import com.norlazo.mobiletranslator.write.system.WriteSystemStore
import resources.StringKeys

/**
 * Stateless adapter, so a single shared object can serve every header that uses it.
 */
internal object WriteLanguageSelector : TranslatorHeaderRenderer {
    @Composable
    override fun TextActionsHost.Content(modifier: Modifier) {
        WriteLanguageSelectionHeaderComponent(modifier = modifier)
    }
}

@Composable
fun TextActionsHost.WriteLanguageSelectionHeaderComponent(modifier: Modifier = Modifier) {
    // Access is checked on every composition, so a change in product access swaps between the live
    // and the disabled header.
    if (hasAccessToProduct(FeatureGate.Write)) {
        Component(
            "",
            WriteLanguageSystem.State::class,
            WriteLanguageSystem.Event::class,
            {
                // Looks up the factory keyed by the host's parcelable, then creates the system
                // from the argument Component supplies.
                ComponentHolder.get(
                    parcelable,
                    WriteSystemStore.WriteSystemStoreFactory::class.java,
                    WriteOptionProvider::getWriteLanguageSelectionHeaderSystem,
                ).create(it)
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            null,
        ) { state, onEvent ->
            WriteLanguageSelectionHeaderUi(state, onEvent, modifier)
        }
    } else {
        // Without access to Write, show a disabled header with the default language
        WriteLanguageSelectionHeaderUi(
            state = WriteLanguageSystem.State(TargetLanguage.systemDefault),
            onEvent = {},
            modifier = modifier,
            enabled = false,
        )
    }
}

@Composable
private fun WriteLanguageSelectionHeaderUi(
    state: WriteLanguageSystem.State,
    onEvent: (WriteLanguageSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Both the full and the short title use language.title, so the button never shows a shorter
    // label.
    val language = state.outputLanguage
    LanguageSelectionButton(
        languageTitle = language.title,
        shortLanguageTitle = language.title,
        isLanguageDetected = false,
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Write.LanguageButton),
        languageTitleModifier = Modifier.maestroTag(MobileTranslatorMaestroId.Write.LanguageTitle, language),
        contentPadding = PaddingValues(horizontal = Spacing.spacingXxl),
        enabled = enabled,
        onClick = {
            onEvent(WriteLanguageSystem.Event.ChangeLanguageActionClicked)
        },
        onClickLabel = StringKeys.writeLanguageLabel,
    )
}

/**
 * By default every FeatureGate entry is mapped to AccessLevel.Free; the access state is combined
 * with the language state in one preview context.
 */
fun createHeaderState(
    outputLanguage: TargetLanguage,
    productAccessInfo: Map<FeatureGate, AccessLevel> =
        FeatureGate.entries.associateWith { AccessLevel.Free },
): PreviewComponentContext = PreviewComponentContext(
    WriteLanguageSystem.State(outputLanguage),
).plus(createProductAccessState(productAccessInfo))
