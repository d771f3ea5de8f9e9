// Translator screen actions that the statistics tracker reports right away; counts are character counts.
package analytics.mapper

import app.translate.model.Formality

/**
 * A closed set of translator actions: each is a data object when the action carries nothing and a
 * data class when it carries values, so equality is by value and a when over the interface needs
 * no else branch. It extends TranslatorEvent, so every action can go wherever a translator event
 * is accepted.
 */
sealed interface TranslatorActionEvent : TranslatorEvent {
    data object DeleteButtonClicked : TranslatorActionEvent
    data object BackButtonClicked : TranslatorActionEvent
    data object SourceLanguageChanged : TranslatorActionEvent
    data object TargetLanguageChanged : TranslatorActionEvent
    data class SwitchLanguageClicked(val text: Int) : TranslatorActionEvent
    data class ShareResult(val text: Int) : TranslatorActionEvent
    /**
     * The only case that carries a string, shareTarget, besides its count.
     */
    data class ShareSuccess(val shareText: Int, val shareTarget: String) : TranslatorActionEvent
    data class CopyResult(val text: Int) : TranslatorActionEvent
    data object SpeakerButtonSource : TranslatorActionEvent
    data object SpeakerButtonTarget : TranslatorActionEvent
    data class SaveTranslationClicked(val text: Int) : TranslatorActionEvent
    /**
     * Uses the property name textLength, where the other counting cases use text.
     */
    data class OpenSavedTranslationClicked(val textLength: Int) : TranslatorActionEvent
    data class HistoryEntryClicked(val textLength: Int) : TranslatorActionEvent
    data object UndoClicked : TranslatorActionEvent
    data object RedoClicked : TranslatorActionEvent
    data object MicrophoneButtonClicked : TranslatorActionEvent
    data class DictationStopClicked(val text: Int) : TranslatorActionEvent
    data class DictationRecordingCompleted(val recordingId: Double) : TranslatorActionEvent
    /**
     * The formality is nullable, so this case can be raised without one.
     */
    data class FormalityDropdownClicked(val formality: Formality?) : TranslatorActionEvent
    data object PasteButtonClicked : TranslatorActionEvent
    data class SourceTextBoxSelected(val selection: Int) : TranslatorActionEvent
    data object PreferencesButtonClicked : TranslatorActionEvent
}
