/*
 * Runs the write feature as a state machine: events go through reduce into a new State, and
 * effects derives from each State the async work that feeds events back. Typed input arrives as
 * StagedText; after a 500 ms delay it is committed if still unchanged, and committed text whose
 * request differs from the last one sets isLoading, which starts an improve-text call. The call's
 * result arrives as ImprovedTextLoaded and clears isLoading. Settings changes flow in through the
 * provider subscription and can also re-trigger loading via reducer.
 */
package com.norlazo.mobiletranslator.write.usecase

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.callWith
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.emitting
import com.norlazo.flowfeedback.model.ofMappedPair
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TextState2.CommittedText
import com.norlazo.mobiletranslator.common.model.TextState2.StagedText
import com.norlazo.mobiletranslator.common.model.TranslationContext
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccess
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.delayFor
import com.norlazo.mobiletranslator.model.proto.WriteSettings
import app.jalletor.ImproveTextRequest
import app.jalletor.ImproveTextResponse
import app.translate.model.EditableText
import app.translate.model.TargetLanguage
import app.translate.model.WriteStyle
import app.translate.model.withEditedTarget
import writesettings.toTargetLanguage
import writesettings.toWriteStyle
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider

interface WriteStore : FeatureSystem<WriteStore.State, WriteStore.WriteEvent> {
  val improveTextUseCase: ImproveTextUseCase
  val writeSettingsProvider: WriteSettingsProvider

  /**
   * Built anew by every copy, so improveTextRequest always matches the current text, language and
   * style.
   */
  data class State(
    val inputText: TextState2,
    val improvedText: Result<EditableText, ApiError>,
    val lastImproveTextResponse: ImproveTextResponse?,
    val outputLanguage: TargetLanguage,
    val writeStyle: WriteStyle?,
    val isLoading: Boolean,
  ) : TranslationContext {
    override val component: TextState2 get() = inputText
    override val style: TargetLanguage get() = outputLanguage
    override val isReady: Boolean get() = isLoading
    override val highlights: Result<EditableText, ApiError> get() = improvedText

    /**
     * Input is trimmed, so edits only to leading or trailing whitespace give an equal request and,
     * per reducer, start no new load.
     */
    val improveTextRequest =
      ImproveTextRequest(
        inputText.text.trim(),
        outputLanguage,
        writeStyle,
      )
  }

  sealed interface WriteEvent {
    data class UpdateInputText(val inputText: TextState2) : WriteEvent

    data object Retry : WriteEvent

    data class ImprovedTextLoaded(val result: Result<Pair<EditableText, ImproveTextResponse>, ApiError>) : WriteEvent

    data class TextCommitted(val text: StagedText) : WriteEvent

    data class UpdateImprovedText(val text: String) : WriteEvent

    data object ClearInput : WriteEvent

    data class WriteSettingsChanged(
      val selectedLanguage: TargetLanguage,
      val selectedStyle: WriteStyle?,
    ) : WriteEvent {
      /**
       * Lets a stored WriteSettings value be turned straight into the event, as
       * writeSettingsChanges does.
       */
      constructor(writeSettings: WriteSettings) : this(
        selectedLanguage = writeSettings.toTargetLanguage(),
        selectedStyle = writeSettings.toWriteStyle(),
      )
    }

    data class SetError(val error: ApiError) : WriteEvent
  }

  object WriteStoreLogic {
    /**
     * Computes isLoading after a change: going from Staged to Committed, e.g. "hi" committed after
     * typing, always loads; Committed to Committed loads when the request changed or when state
     * already carries isLoading true, since copies keep the previous flag.
     */
    fun reducer(state: State, previousState: State): State =
      when (state.inputText) {
        // Staged text never loads; committed text loads while its request is new
        // or the previous request is still pending
        is StagedText -> state.copy(isLoading = false)
        is CommittedText -> state.copy(
          isLoading = when (previousState.inputText) {
            is StagedText -> true
            is CommittedText -> {
              previousState.improveTextRequest != state.improveTextRequest || state.isLoading
            }
          },
        )
      }

    fun initialState(store: WriteStore): State {
      // Settings are read once, synchronously, to seed language and style; later changes come as
      // WriteSettingsChanged events.
      val writeSettings = store.writeSettingsProvider.readFirstBlocking()
      return State(
        inputText = CommittedText(""),
        improvedText = Result.Success(EditableText.Raw()),
        lastImproveTextResponse = null,
        outputLanguage = writeSettings.toTargetLanguage(),
        writeStyle = writeSettings.toWriteStyle(),
        isLoading = false,
      )
    }

    fun reduce(store: WriteStore, state: State, event: WriteEvent): StateWithSideEffect<State> {
      val newState = when (event) {
        is WriteEvent.UpdateInputText -> reducer(state.copy(inputText = event.inputText), state)

        is WriteEvent.UpdateImprovedText -> state.copy(
          improvedText = state.improvedText.mapSuccess {
            // Only a Success is edited; an error result stays as it is.
            it.withEditedTarget(event.text)
          },
        )

        is WriteEvent.ClearInput -> state.copy(
          inputText = CommittedText(""),
          improvedText = Result.Success(EditableText.default),
          lastImproveTextResponse = null,
          isLoading = false,
        )

        is WriteEvent.Retry -> {
          // Loading restarts only for committed text; staged text waits for its delayed commit
          // instead.
          state.copy(isLoading = state.inputText is CommittedText)
        }

        is WriteEvent.ImprovedTextLoaded -> {
          when (event.result) {
            is Result.Success -> {
              // Storing the response lets the next improve call receive it alongside the new
              // request.
              val (text, improveResponse) = event.result.value
              state.copy(
                improvedText = Result.Success(text),
                isLoading = false,
                lastImproveTextResponse = improveResponse,
              )
            }
            is Result.Error -> {
              // lastImproveTextResponse is kept from the previous success.
              state.copy(
                improvedText = Result.Error(error = event.result.error),
                isLoading = false,
              )
            }
          }
        }

        is WriteEvent.TextCommitted -> {
          // A stale commit is dropped: if the user typed again within 500 ms, inputText no longer
          // equals the staged text carried by the event.
          if (state.inputText == event.text) {
            reducer(state.copy(inputText = CommittedText(event.text.text)), state)
          } else state
        }

        is WriteEvent.WriteSettingsChanged -> reducer(
          state.copy(
            outputLanguage = event.selectedLanguage,
            writeStyle = event.selectedStyle,
          ),
          state,
        )

        is WriteEvent.SetError -> state.copy(
          improvedText = Result.Error(event.error),
        )
      }

      return stateOf(newState)
    }

    /**
     * Rebuilt for each state; null effects are left out of the set.
     */
    fun effects(store: WriteStore, state: State): Set<EffectFlow> {
      val writeSettingsProviderEffect = deferredSubscription(store.writeSettingsProvider::writeSettingsChanges)

      // Each staged text schedules its own commit event after 500 ms, carrying the exact
      // StagedText so the commit handler can tell whether it is still current.
      val timedTextEffect = when (state.inputText) {
        is CommittedText -> null // No effect for committed text.
        is StagedText -> {
          emitting(
            callWith(::delayFor, 500L),
            WriteEvent.TextCommitted(state.inputText),
          )
        }
      }

      // Present only while isLoading; the request and the previous response go to improveText
      // under a LogErrorsPolicy, and its result, success or error, returns as ImprovedTextLoaded.
      val improveTextEffect = ofMappedPair(
        state.improveTextRequest,
        state.lastImproveTextResponse,
        store.improveTextUseCase::improveText,
        {
          WriteEvent.ImprovedTextLoaded(result = it)
        },
        LogErrorsPolicy(),
      ).takeIf { state.isLoading }

      return setOfNotNull(
        writeSettingsProviderEffect,
        timedTextEffect,
        improveTextEffect,
      )
    }
  }
}

/**
 * Each stored settings value comes back as a WriteSettingsChanged event.
 */
fun WriteSettingsProvider.writeSettingsChanges() = mapData { WriteStore.WriteEvent.WriteSettingsChanged(it) }
