package analytics.mapper

import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource

/**
 * EditedEvent carries only the new text length; FullTranslationEvent also records the input source.
 */
sealed interface EditEvent : TranslatorEvent {
    data class EditedEvent(val newTextLength: Int) : EditEvent

    data class FullTranslationEvent(
        val newTextLength: Int,
        val inputSource: TranslatorInputSource,
    ) : EditEvent
}
