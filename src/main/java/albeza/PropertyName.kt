/*
 * Lists property identifiers as a proto3 enum, pairing each constant with its integer wire value.
 * ADAPTER converts between the two by delegating to fromValue. The numbering skips 6 and 11, so
 * those values have no constant.
 */
package albeza

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PropertyName(
    override val value: Int
) : WireEnum {
    /**
     * Value 0 is the proto3 default and is also passed to the adapter as the identity value, so it
     * stands for an unset field.
     */
    PROPERTY_NAME_UNSPECIFIED(0),
    PROPERTY_NAME_TRANSLATOR_SOURCE_LANGUAGES(1),
    PROPERTY_NAME_TRANSLATOR_TARGET_LANGUAGES(2),
    PROPERTY_NAME_TRANSLATOR_REQUESTED_SOURCE_LANGUAGE(3),
    PROPERTY_NAME_TRANSLATOR_CALCULATED_SOURCE_LANGUAGE(4),
    PROPERTY_NAME_TRANSLATOR_REQUESTED_TARGET_LANGUAGE(5),
    PROPERTY_NAME_TRANSLATOR_FORMALITY_MODES(7),
    PROPERTY_NAME_TRANSLATOR_FORMALITY_MODE(8),
    PROPERTY_NAME_TRANSLATOR_GLOSSARY_SUPPORT(9),
    PROPERTY_NAME_TRANSLATOR_GLOSSARY_LIST(10),
    PROPERTY_NAME_TRANSLATOR_TEXT_DIRECTION(12),
    PROPERTY_NAME_TRANSLATOR_GLOSSARY_SUGGESTIONS(13),
    PROPERTY_NAME_MAXIMUM_TEXT_LENGTH(14),
    PROPERTY_NAME_TRANSLATOR_LANGUAGE_MODELS(15),
    PROPERTY_NAME_TRANSLATOR_LANGUAGE_MODEL(16),
    PROPERTY_NAME_TRANSLATOR_GLOSSARY_ID(17),
    PROPERTY_NAME_TRANSLATOR_CALCULATED_TARGET_LANGUAGE(18);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PropertyName> = object : EnumAdapter<PropertyName>(
            PropertyName::class, 
            Syntax.PROTO_3, 
            PROPERTY_NAME_UNSPECIFIED
        ) {
            // Converts wire integers through the companion's lookup rather than by ordinal.
            // Ordinals and values differ after the gap: FORMALITY_MODES has ordinal 6 but value 7.
            override fun fromValue(`value`: Int): PropertyName? = PropertyName.fromValue(value)
        }

        /**
         * Returns null for any integer without a constant: negatives, 6, 11 and anything above 18.
         * For example, fromValue(12) gives PROPERTY_NAME_TRANSLATOR_TEXT_DIRECTION while
         * fromValue(11) gives null.
         */
        fun fromValue(`value`: Int): PropertyName? = when (value) {
            0 -> PROPERTY_NAME_UNSPECIFIED
            1 -> PROPERTY_NAME_TRANSLATOR_SOURCE_LANGUAGES
            2 -> PROPERTY_NAME_TRANSLATOR_TARGET_LANGUAGES
            3 -> PROPERTY_NAME_TRANSLATOR_REQUESTED_SOURCE_LANGUAGE
            4 -> PROPERTY_NAME_TRANSLATOR_CALCULATED_SOURCE_LANGUAGE
            5 -> PROPERTY_NAME_TRANSLATOR_REQUESTED_TARGET_LANGUAGE
            7 -> PROPERTY_NAME_TRANSLATOR_FORMALITY_MODES
            8 -> PROPERTY_NAME_TRANSLATOR_FORMALITY_MODE
            9 -> PROPERTY_NAME_TRANSLATOR_GLOSSARY_SUPPORT
            10 -> PROPERTY_NAME_TRANSLATOR_GLOSSARY_LIST
            12 -> PROPERTY_NAME_TRANSLATOR_TEXT_DIRECTION
            13 -> PROPERTY_NAME_TRANSLATOR_GLOSSARY_SUGGESTIONS
            14 -> PROPERTY_NAME_MAXIMUM_TEXT_LENGTH
            15 -> PROPERTY_NAME_TRANSLATOR_LANGUAGE_MODELS
            16 -> PROPERTY_NAME_TRANSLATOR_LANGUAGE_MODEL
            17 -> PROPERTY_NAME_TRANSLATOR_GLOSSARY_ID
            18 -> PROPERTY_NAME_TRANSLATOR_CALCULATED_TARGET_LANGUAGE
            else -> null
        }
    }
}
