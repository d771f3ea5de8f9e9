/*
 * Wires the rating dialog into a TextActionsHost as a component keyed on RatingDialogState and
 * RatingEvent. The initial state takes the stored session count. Shared SystemEvent.CopyPressed
 * events are mapped to RatingEvent.SessionStarted. Effects are handled by an ExportRequestHandler
 * that ComponentHolder looks up from the holder's parcelable. The component is enabled through a
 * callback that checks whether user settings record that the Play Store review was shown. Each of
 * these pieces is a singleton object implementing a function type, passed to Component in place of
 * a lambda.
 */
package com.norlazo.mobiletranslator.export.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.common.provider.userSettingsStore
import com.norlazo.mobiletranslator.common.system.SystemEvent
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.provider.coreSettingsProvider
import com.norlazo.mobiletranslator.export.system.ExportRequestHandler
import com.norlazo.mobiletranslator.export.system.ExportSystemComponent
import com.norlazo.mobiletranslator.export.system.RatingDialogState
import com.norlazo.mobiletranslator.export.system.RatingEvent
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * Shows the rating dialog as long as the Play Store review has not been shown yet.
 */
@Composable
fun TextActionsHost.RatingDialog() {
    Component(
        key = "",
        stateClass = RatingDialogState::class,
        eventClass = RatingEvent::class,
        initialState = RatingDialogSystemFactory,
        sharedEventMapper = RatingDialogEventMapper,
        getEffects = RatingDialogEffectsProvider,
        enabled = TextActionsHost.EnabledPolicy.EnabledByCallback(PlayStoreReviewNotShown),
        content = ratingDialogContent,
    )
}

private object RatingDialogSystemFactory : (ParcelableHolder) -> RatingDialogState {
    override fun invoke(component: ParcelableHolder): RatingDialogState {
        // The session_count of the core settings read here becomes the dialog's initial state.
        val sessionCount = coreSettingsProvider.readFirstBlocking().session_count
        return RatingDialogState(sessionCount = sessionCount)
    }
}

private object RatingDialogEventMapper : (Any) -> RatingEvent? {
    override fun invoke(systemEvent: Any): RatingEvent? {
        // Only CopyPressed produces an event, and every other input yields null.
        return when (systemEvent) {
            is SystemEvent.CopyPressed -> RatingEvent.SessionStarted
            else -> null
        }
    }
}

private object RatingDialogEffectsProvider : (ParcelableHolder) -> ExportRequestHandler {
    override fun invoke(component: ParcelableHolder): ExportRequestHandler {
        return ComponentHolder.get(
            component.parcelable,
            ExportRequestHandler::class.java,
            ExportSystemComponent::ratingDialogSystemEffects,
        )
    }
}

private object PlayStoreReviewNotShown : () -> Boolean {
    /**
     * Negated so that the callback returns true while play_store_review_shown is false.
     */
    override fun invoke(): Boolean = !userSettingsStore.readFirstBlocking().play_store_review_shown
}

fun ratingDialogPreviewContext(text: String?): PreviewComponentContext {
    return create(text)
}
