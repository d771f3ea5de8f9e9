/*
 * Runs the write-style picker as a feature system whose state holds the stored style, the style
 * type shown in the selection sheet, and an alert for a just-applied style. Settings emissions
 * arrive through the subscription as SelectedWriteStyleChanged, which is the only event that sets
 * selectedStyle. A user pick arrives as WriteStyleSelected, which closes the sheet, writes the
 * style into settings and may track analytics. So the chosen style shows up in selectedStyle only
 * after the settings write comes back through the subscription.
 */
package com.norlazo.mobiletranslator.write.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofOneShot
import com.norlazo.mobiletranslator.model.proto.WriteSettings
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.model.ShowBottomSheetEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.norlazo.mobiletranslator.write.ui.StyleSelectionBottomSheet
import writesettings.toWriteStyle
import writesettings.withWriteStyle
import app.translate.model.WriteStyle
import app.translate.model.WriteStyle.WriteStyleType
import preferences.WriteSettingsOwner
import preferences.update

interface WriteStyleSystem :
    FeatureSystem<WriteStyleSystem.State, WriteStyleSystem.WriteStyleEvent>,
    WriteSettingsOwner,
    LifecycleAware,
    EventSource {
    data class State(
        val selectedStyle: WriteStyle?,
        val selectedStyleType: WriteStyleType,
        val alert: Alert? = null
    ) {
        data class Alert(val appliedStyle: WriteStyle)

        /**
         * Declared in the body, so it is left out of equals, toString and copy's parameters and is
         * rebuilt from selectedStyleType each time a State is constructed; WriteStyleTypeSelected
         * therefore changes the listed options.
         */
        val styleOptions = WriteStyle.entries.filter { it.type == selectedStyleType }
        fun hasSelectedStyle(): Boolean = selectedStyle != null
    }

    sealed interface WriteStyleEvent {
        data class WriteStyleSelected(val writeStyle: WriteStyle?) : WriteStyleEvent
        data class SelectedWriteStyleChanged(val writeStyle: WriteStyle?) :
            WriteStyleEvent {
            /**
             * Lets the settings subscription pass WriteSettings straight in, with the style
             * derived through toWriteStyle.
             */
            constructor(writeSettings: WriteSettings) : this(writeSettings.toWriteStyle())
        }
        data object ShowSelectionBottomSheet : WriteStyleEvent
        data object HideSelectionBottomSheet : WriteStyleEvent
        data class WriteStyleTypeSelected(val writeStyleType: WriteStyleType) : WriteStyleEvent
    }

    override fun initialState(): State =
        settings.value.toWriteStyle().let {
            // With no stored style the sheet's type defaults to STYLE; otherwise it starts on the
            // stored style's own type.
            State(it, it?.type ?: WriteStyleType.STYLE)
        }

    override fun State.reduce(
        event: WriteStyleEvent,
    ): StateWithSideEffect<State> =
        when (event) {
            is WriteStyleEvent.WriteStyleSelected -> {
                val writeStyle = event.writeStyle
                // A null selection clears any earlier alert instead of keeping it; selectedStyle
                // is left alone here and only changes once the settings update is observed.
                copy(alert = event.writeStyle?.let { State.Alert(it) })
                    .toStateAndEvent(dispatchAction(GoBack()))
                    .withSideEffect(
                        ofOneShot(
                            update {
                                withWriteStyle(writeStyle)
                            },
                        ),
                    )
                    .withSideEffect(WriteStyleMapper.mapToWriteStyle(event)?.let { trackEvent(it) })
            }
            is WriteStyleEvent.SelectedWriteStyleChanged ->
                copy(selectedStyle = event.writeStyle).toOnlyState()
            is WriteStyleEvent.ShowSelectionBottomSheet ->
                copy(selectedStyleType = selectedStyle?.type ?: WriteStyleType.STYLE)
                    .toStateAndEvent(
                        dispatchAction(ShowBottomSheetEvent(StyleSelectionBottomSheet)),
                    )
                    .withSideEffect(trackEvent(UiEvent.WriteEvent.WriteStylesMenuOpened))
            is WriteStyleEvent.HideSelectionBottomSheet -> this.toStateAndEvent(dispatchAction(GoBack()))
            is WriteStyleEvent.WriteStyleTypeSelected ->
                copy(selectedStyleType = event.writeStyleType).toOnlyState()
        }

    override fun State.subscriptions(): Set<EffectFlow> =
        setOf(
            subscriptionWithMapper(
                settings::subscribe,
            ) {
                // Each settings emission becomes a SelectedWriteStyleChanged built through the
                // WriteSettings constructor.
                WriteStyleEvent.SelectedWriteStyleChanged(
                    it
                )
            },
        )
}
