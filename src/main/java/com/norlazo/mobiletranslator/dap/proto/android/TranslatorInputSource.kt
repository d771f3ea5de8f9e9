/*
 * Lists the sources a translation's input can come from, each tied to a fixed proto3 number from 0
 * to 14. It also supplies the Wire adapter that converts between those numbers and the constants.
 * ADAPTER delegates to fromValue, and TranslatorFullTranslationData uses it for its tag 5 field.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * value is the number written on the wire, so renumbering a constant changes how data already
 * stored or sent is read back.
 */
enum class TranslatorInputSource(
    override val value: Int,
) : WireEnum {
    /**
     * Number 0 is the proto3 default. Messages omit it when encoding, and decoders fall back to it
     * when the field is absent.
     */
    TRANSLATOR_INPUT_SOURCE_UNSPECIFIED(0),

    TRANSLATOR_INPUT_SOURCE_CAMERA(1),

    TRANSLATOR_INPUT_SOURCE_IMAGE_IMPORTED(2),

    TRANSLATOR_INPUT_SOURCE_SHARE_TEXT(3),

    TRANSLATOR_INPUT_SOURCE_SHARE_TEXT_PROCESSING(4),

    TRANSLATOR_INPUT_SOURCE_SHARE_TRANSLATE(5),

    TRANSLATOR_INPUT_SOURCE_SHARE_DOCUMENT(6),

    TRANSLATOR_INPUT_SOURCE_SHARE_IMAGE(7),

    TRANSLATOR_INPUT_SOURCE_PASTE_BUTTON(8),

    TRANSLATOR_INPUT_SOURCE_TEXT_TOOLBAR_PASTE(9),

    TRANSLATOR_INPUT_SOURCE_SPEECH_RECOGNITION(10),

    TRANSLATOR_INPUT_SOURCE_DOCUMENT(11),

    TRANSLATOR_INPUT_SOURCE_DRAG_AND_DROP_TEXT(12),

    TRANSLATOR_INPUT_SOURCE_DRAG_AND_DROP_IMAGE(13),

    TRANSLATOR_INPUT_SOURCE_DRAG_AND_DROP_DOCUMENT(14),
    /**
     * A constant added here needs a matching branch in fromValue, or its number will decode as
     * unknown.
     */
    ;

    companion object {
        /**
         * UNSPECIFIED is passed as the identity value the adapter uses for proto3 defaults.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<TranslatorInputSource> = object : EnumAdapter<TranslatorInputSource>(
            TranslatorInputSource::class, 
            Syntax.PROTO_3, 
            TRANSLATOR_INPUT_SOURCE_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): TranslatorInputSource? =
                TranslatorInputSource.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): TranslatorInputSource? = 
            when (value) {
            0 -> TRANSLATOR_INPUT_SOURCE_UNSPECIFIED
            1 -> TRANSLATOR_INPUT_SOURCE_CAMERA
            2 -> TRANSLATOR_INPUT_SOURCE_IMAGE_IMPORTED
            3 -> TRANSLATOR_INPUT_SOURCE_SHARE_TEXT
            4 -> TRANSLATOR_INPUT_SOURCE_SHARE_TEXT_PROCESSING
            5 -> TRANSLATOR_INPUT_SOURCE_SHARE_TRANSLATE
            6 -> TRANSLATOR_INPUT_SOURCE_SHARE_DOCUMENT
            7 -> TRANSLATOR_INPUT_SOURCE_SHARE_IMAGE
            8 -> TRANSLATOR_INPUT_SOURCE_PASTE_BUTTON
            9 -> TRANSLATOR_INPUT_SOURCE_TEXT_TOOLBAR_PASTE
            10 -> TRANSLATOR_INPUT_SOURCE_SPEECH_RECOGNITION
            11 -> TRANSLATOR_INPUT_SOURCE_DOCUMENT
            12 -> TRANSLATOR_INPUT_SOURCE_DRAG_AND_DROP_TEXT
            13 -> TRANSLATOR_INPUT_SOURCE_DRAG_AND_DROP_IMAGE
            14 -> TRANSLATOR_INPUT_SOURCE_DRAG_AND_DROP_DOCUMENT
            else -> null
        }
    }
}
