package analytics.mapper

import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource

/**
 * Edited carries only the new text length; FullTranslation also records the input source.
 */
internal sealed interface EditEvent : TranslatorEvent {
    data class Edited(val newTextLength: Int) : EditEvent

    data class FullTranslation(
        val newTextLength: Int,
        val inputSource: TranslatorInputSource,
    ) : EditEvent
}
