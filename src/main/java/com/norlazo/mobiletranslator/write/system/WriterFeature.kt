/*
 * Reduces screen events into a State for a text-improvement writer, starting from the writer's
 * current context and following it through a subscription to its state. Events that change the
 * shown content, and WriterStateChanged, pass the new state through userNotificationSanitizer and
 * then contentTypeSanitizer, each comparing it with the state before the event. The notification
 * sanitizer must run first, because the content-type sanitizer reads the notification it picked.
 * Other events change a single field or none and attach side effects: analytics tracking,
 * statistics, or a writer call wrapped in ofBlock.
 */
package com.norlazo.mobiletranslator.write.system

import analytics.mapper.LifecycleAware
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.Writer
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationContext
import com.norlazo.mobiletranslator.core.flowfeedback.sanitizer
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import styles.supportsStylesAndTones
import app.translate.model.EditableText
import app.translate.model.InputValidationResult

abstract class WriterFeature :
    FeatureSystem<WriterFeature.State, WriterFeature.WriterEvent>,
    StatisticsProvider, LifecycleAware {
    abstract val writer: Writer

    /**
     * Built from writer.state, so the writer must already hold a usable context when the feature
     * is first asked for its initial state.
     */
    override fun initialState(): State = toState(writer.state)

    /**
     * The two branches differ only in improvedText and error: a failed highlights result keeps its
     * ApiError and falls back to EditableText.default, while a success clears the error.
     */
    fun toState(writerState: TranslationContext): State = when (val highlights = writerState.highlights) {
        is Result.Success -> State(
            inputText = writerState.component,
            improvedText = highlights.value,
            error = null,
            contentType = ContentType.INPUT,
            isWaitingForImprovements = writerState.isReady,
            userNotification = UserNotification.None,
            supportsStylesAndTones = supportsStylesAndTones(writerState.style)
        )

        is Result.Error -> State(
            inputText = writerState.component,
            improvedText = EditableText.default,
            error = highlights.error,
            contentType = ContentType.INPUT,
            isWaitingForImprovements = writerState.isReady,
            userNotification = UserNotification.None,
            supportsStylesAndTones = supportsStylesAndTones(writerState.style)
        )
    }

    /**
     * Several UI flags are derived below rather than stored, so contentType, userNotification and
     * isWaitingForImprovements together decide what the screen shows.
     */
    data class State(
        val inputText: TextState2,
        val improvedText: EditableText = EditableText.Raw(),
        val error: ApiError? = null,
        val contentType: ContentType = ContentType.INPUT,
        val isWaitingForImprovements: Boolean = false,
        val userNotification: UserNotification = UserNotification.None,
        val didShowImprovementsAppliedNotification: Boolean = false,
        val focusOnInput: Boolean = false,
        val supportsStylesAndTones: Boolean,
    ) {
        val hasInputText get() = inputText.text.isNotEmpty()
        /**
         * The input stays visible only in INPUT mode while no dismissible notification covers it;
         * a non-dismissible notification leaves the input visible.
         */
        val showsInput get() = contentType == ContentType.INPUT && !userNotification.isDismissible
        /**
         * For example, waiting with contentType IMPROVED gives true, and waiting in INPUT with
         * None gives false, so the user can keep typing while improvements load.
         */
        val isLoading
            get() = isWaitingForImprovements && (contentType != ContentType.INPUT || userNotification.isDismissible)
        /**
         * Output counts as shown only in ORIGINAL or IMPROVED mode and only once loading is over.
         */
        val isShowingOutput
            get() = !isLoading &&
                (contentType == ContentType.IMPROVED || contentType == ContentType.ORIGINAL)

        companion object {
            val initial = State(
                inputText = TextState2.CommittedText(""),
                improvedText = EditableText.Raw(),
                error = null,
                contentType = ContentType.INPUT,
                isWaitingForImprovements = false,
                userNotification = UserNotification.None,
                didShowImprovementsAppliedNotification = false,
                focusOnInput = false,
                supportsStylesAndTones = false
            )
        }
    }

    /**
     * isDismissible defaults to false, so None and ImprovementsApplied are never dismissible and
     * only Error overrides it.
     */
    sealed interface UserNotification {
        data object ImprovementsApplied : UserNotification
        data class Error(val error: ApiError) : UserNotification {
            /**
             * Every error is dismissible except a Specific error whose cause is
             * UnsupportedInputLanguage.
             */
            override val isDismissible: Boolean
                get() = when (error) {
                    is ApiError.Specific -> when (error.specific) {
                        is InputValidationResult.TransformationResultWithTooManyCharacters -> true
                        is InputValidationResult.InputWithTooManyCharacters -> true
                        is InputValidationResult.UnsupportedInputLanguage -> false
                        is InputValidationResult.ItaError -> true
                        else -> true
                    }

                    else -> true
                }
        }

        data object None : UserNotification

        val isDismissible: Boolean get() = false
    }

    /**
     * The set holds one deferred subscription to the writer's state observation, and it is the
     * same whatever the current state is.
     */
    override fun State.subscriptions() = setOf(
        deferredSubscription(writer::observeWriteState)
    )

    // Picks the notification to show for the new state and remembers when the
    // "improvements applied" notification was shown.
    private val userNotificationSanitizer = sanitizer<State> {
        val state = second
        val oldState = first
        // A missing error suggests ImprovementsApplied, unless it was already shown, and an error
        // suggests Error. The suggestion is kept only if it is dismissible or isNewlyImproved
        // holds against the older state. Because ImprovementsApplied is never dismissible, it
        // appears only on that check, and every other case falls back to None.
        val newNotification = when (val error = state.error) {
            null -> if (!state.didShowImprovementsAppliedNotification)
                UserNotification.ImprovementsApplied else null

            else -> UserNotification.Error(error)
        }?.let { notification ->
            notification.takeIf { notification.isDismissible || state.isNewlyImproved(oldState) }
        } ?: UserNotification.None
        // Once the improvements notification has been chosen, the flag stays set, which stops it
        // from being offered again until contentTypeSanitizer clears the flag.
        state.copy(
            userNotification = newNotification,
            didShowImprovementsAppliedNotification =
            state.didShowImprovementsAppliedNotification || newNotification == UserNotification.ImprovementsApplied
        )
    }

    /**
     * Forces INPUT mode whenever an Error notification is set or the input text differs from the
     * older state. For example, toggling to IMPROVED while an error notification stands still
     * leaves INPUT.
     */
    private val contentTypeSanitizer = sanitizer<State> {
        val state = second
        val oldState = first
        val contentType = when {
            state.userNotification is UserNotification.Error -> ContentType.INPUT
            // Reset the content type when the input changes
            state.inputText.text != oldState.inputText.text -> ContentType.INPUT
            else -> state.contentType
        }
        // Returning to INPUT clears the shown flag, so the next improvement can announce itself
        // again.
        state.copy(
            contentType = contentType,
            didShowImprovementsAppliedNotification =
            state.didShowImprovementsAppliedNotification && contentType != ContentType.INPUT
        )
    }

    enum class ContentType {
        INPUT, ORIGINAL, IMPROVED
    }

    sealed interface WriterEvent {
        data class ToggleContentType(val contentType: ContentType) : WriterEvent
        data object ImproveText : WriterEvent
        data class Close(val wasTriggeredByUpButton: Boolean) : WriterEvent
        data object Retry : WriterEvent
        data object HideUserNotification : WriterEvent
        data object ClearFocusOnInput : WriterEvent
        data object DeleteImprovedText : WriterEvent
        data object CharacterLimitReachedDialogShown : WriterEvent
        data object UnsupportedLanguageDialogShown : WriterEvent
        data class WriterStateChanged(
            val willLoadImprovements: Boolean,
            val inputText: TextState2,
            val improvedText: Result<EditableText, ApiError>,
            val supportsStylesAndTones: Boolean
        ) : WriterEvent
    }

    /**
     * ToggleContentType, ImproveText and WriterStateChanged run through both sanitizers with the
     * pre-event state as the comparison. WriterStateChanged keeps the previous improvedText when
     * the result is an error, and it emits no effect.
     */
    override fun State.reduce(
        event: WriterEvent,
    ) = when (event) {
        is WriterEvent.ToggleContentType -> contentTypeSanitizer(
            userNotificationSanitizer(
                copy(
                    contentType = event.contentType
                ), this
            ), this
        ).toStateAndEvent(trackEvent(event.toDisplayState()))

        is WriterEvent.ImproveText -> contentTypeSanitizer(
            userNotificationSanitizer(
                copy(
                    contentType = ContentType.IMPROVED
                ), this
            ), this
        ).toStateAndEvent(trackEvent(UiEvent.WriteEvent.ImproveTextButtonClicked))


        is WriterEvent.WriterStateChanged -> contentTypeSanitizer(
            userNotificationSanitizer(
                when (val improvedText = event.improvedText) {
                    is Result.Success -> copy(improvedText = improvedText.value, error = null)
                    is Result.Error -> copy(error = improvedText.error)
                }.copy(
                    inputText = event.inputText,
                    isWaitingForImprovements = event.willLoadImprovements,
                    supportsStylesAndTones = event.supportsStylesAndTones,
                ), this
            ), this
        ).toOnlyState()

        // The state is left unchanged and only the writer is asked to reload.
        WriterEvent.Retry -> this.toStateAndEvent(
            ofBlock { writer.loadAll() }
        )

        is WriterEvent.Close -> {
            // Everything resets to State.initial, discarding the notification flags and the
            // content mode, and the writer input is cleared. The back-button statistic is recorded
            // only for the up button, and a null side effect is passed otherwise.
            State.initial.toStateAndEvent(
                ofBlock(writer::clearInput)
            ).withSideEffect(
                if (event.wasTriggeredByUpButton) trackStatisticsEvent(TranslatorActionEvent.BackButtonClicked) else null
            )
        }


        is WriterEvent.HideUserNotification -> copy(
            userNotification = UserNotification.None
        ).toOnlyState()

        // This resets the focus request that DeleteImprovedText raises, so the focus is applied
        // only once.
        WriterEvent.ClearFocusOnInput -> copy(
            focusOnInput = false,
        ).toOnlyState()

        // This skips both sanitizers and sets INPUT mode directly, so the notification and its
        // flag carry over unchanged.
        WriterEvent.DeleteImprovedText -> {
            // focusOnInput asks the UI to refocus the input field, and ClearFocusOnInput resets it
            // later, while writer.clearInput runs as the effect.
            copy(
                contentType = ContentType.INPUT,
                focusOnInput = true
            ).toStateAndEvent(
                ofBlock(writer::clearInput)
            ).withSideEffect(
                trackEvent(UiEvent.WriteEvent.DeleteImprovedTextButtonPressed)
            )
        }

        // Only records analytics, and the state is unchanged.
        WriterEvent.CharacterLimitReachedDialogShown -> this.toStateAndEvent(
            trackEvent(UiEvent.WriteEvent.CharacterLimitReachedDialogShown)
        )

        // Only records analytics, and the state is unchanged.
        WriterEvent.UnsupportedLanguageDialogShown -> this.toStateAndEvent(
            trackEvent(UiEvent.WriteEvent.UnsupportedLanguageDialogShown)
        )
    }
}
