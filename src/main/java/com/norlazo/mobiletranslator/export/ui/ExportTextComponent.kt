/*
 * Connects composable content to an export feature instance and supplies preview data.
 * ExportTextComponent asks the host's Component to build the feature from a factory, then passes
 * its state and action callback to the content lambda and returns that lambda's result. create
 * builds a preview context seeded with a given text.
 */
package com.norlazo.mobiletranslator.export.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.export.system.ExportFeature
import com.norlazo.mobiletranslator.export.system.ExportFeatureImpl
import com.norlazo.mobiletranslator.export.system.ExportSettingsComponent
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

@Composable
fun <T> TextActionsHost.ExportTextComponent(content: @Composable (ExportFeature.State, (ExportFeature.ExportAction) -> Unit) -> T): T {
    return Component(
        "",
        ExportFeature.State::class,
        ExportFeature.ExportAction::class,
        {
            // The factory is looked up via ComponentHolder from the host's parcelable and export
            // settings, then given the argument Component supplies.
            ComponentHolder.get(
                parcelable,
                ExportFeatureImpl.ExportFeatureFactory::class.java,
                ExportSettingsComponent::exportSettings,
            )
                .create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
        content,
    )!!
}

fun create(text: String?): PreviewComponentContext {
    // A null text becomes an empty state text, while createPreviewContext still receives the
    // original nullable value.
    return PreviewComponentContext(ExportFeature.State(text ?: "")).plus(createPreviewContext(text))
}
