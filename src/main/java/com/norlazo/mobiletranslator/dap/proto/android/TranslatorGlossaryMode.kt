/*
 * Maps the glossary on/off setting to the proto3 numbers 0–2, with UNSPECIFIED (0) as the default.
 * It also supplies a Wire EnumAdapter that decodes those numbers through fromValue.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class TranslatorGlossaryMode(
    override val value: Int,
) : WireEnum {
    TRANSLATOR_GLOSSARY_MODE_UNSPECIFIED(0),

    TRANSLATOR_GLOSSARY_MODE_ON(1),

    TRANSLATOR_GLOSSARY_MODE_OFF(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TranslatorGlossaryMode> = object : EnumAdapter<TranslatorGlossaryMode>(
            TranslatorGlossaryMode::class, 
            Syntax.PROTO_3, 
            TRANSLATOR_GLOSSARY_MODE_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): TranslatorGlossaryMode? =
                TranslatorGlossaryMode.fromValue(value)
        }

        /**
         * Returns null for any number outside 0–2; the adapter then reports an unknown constant
         * instead of picking a value.
         */
        @JvmStatic
        fun fromValue(value: Int): TranslatorGlossaryMode? = 
            when (value) {
            0 -> TRANSLATOR_GLOSSARY_MODE_UNSPECIFIED
            1 -> TRANSLATOR_GLOSSARY_MODE_ON
            2 -> TRANSLATOR_GLOSSARY_MODE_OFF
            else -> null
        }
    }
}
