package com.norlazo.mobiletranslator.export.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.common.provider.userSettingsStore
import com.norlazo.mobiletranslator.common.system.SystemEvent
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.provider.coreSettingsStore
import com.norlazo.mobiletranslator.export.system.ExportRequestHandler
import com.norlazo.mobiletranslator.export.system.ExportSystemComponent
import com.norlazo.mobiletranslator.export.system.RatingDialogEvent
import com.norlazo.mobiletranslator.export.system.RatingDialogState
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * Shows the rating dialog as long as the Play Store review has not been shown yet.
 */
@Composable
fun TextActionsHost.RatingDialog() {
    // Enabled only while PlayStoreReviewNotShown returns true, that is, while the user setting
    // play_store_review_shown is false.
    ActionItem(
        systemFactory = RatingDialogSystemFactory,
        eventMapper = RatingDialogEventMapper,
        effectsProvider = RatingDialogEffectsProvider,
        enabledPolicy = TextActionsHost.EnabledPolicy.EnabledByCallback(PlayStoreReviewNotShown),
        content = ExportUiSingletons.ratingDialogContent,
    )
}

private object RatingDialogSystemFactory : (ParcelableHolder) -> RatingDialogState {
    override fun invoke(component: ParcelableHolder): RatingDialogState {
        // The state is seeded with the session count stored in core settings at the time the
        // system is created.
        val sessionCount = coreSettingsStore.get().sessionCount
        return RatingDialogState(sessionCount = sessionCount)
    }
}

private object RatingDialogEventMapper : (SystemEvent) -> RatingDialogEvent {
    override fun invoke(systemEvent: SystemEvent): RatingDialogEvent {
        // This when is an expression, so it must stay exhaustive. A new SystemEvent subtype needs
        // its own branch here. Each copy press is recorded as one session action.
        return when (systemEvent) {
            is SystemEvent.CopyPressed -> RatingDialogEvent.RecordSessionAction
        }
    }
}

private object RatingDialogEffectsProvider : (ParcelableHolder) -> ExportRequestHandler {
    override fun invoke(component: ParcelableHolder): ExportRequestHandler {
        // The effects handler is resolved from the ExportSystemComponent bound to this holder's
        // componentScope.
        return ComponentHolder.getComponent<ExportSystemComponent, ExportRequestHandler>(
            component.componentScope,
            ExportRequestHandler::class.java,
            ExportSystemComponent::ratingDialogSystemEffects,
        )
    }
}

private object PlayStoreReviewNotShown : () -> Boolean {
    override fun invoke(): Boolean = !userSettingsStore.get().play_store_review_shown
}

fun ratingDialogPreviewContext(text: String?): PreviewComponentContext {
    return createExportPreview(text)
}
