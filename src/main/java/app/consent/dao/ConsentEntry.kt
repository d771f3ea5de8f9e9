/*
 * Lists the features that need user consent, each with a stored string key, and maps each one to
 * an AccessRight read from a UserFeatureSet. Boolean feature flags become YES or NO, and
 * access-right fields pass through and may be null. The conversation entries fall back to a
 * service level, and TRANSLATION_PREFERENCES combines the formality and glossary results.
 */
package app.consent.dao

import account.AccessRight
import account.ServiceLevel2
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet

enum class ConsentEntry(val key: String, val isAccountIndependent: Boolean = true) {
    TTS("TTS"),
    SPEECH("SPEECH"),
    OCR("OCR"),
    FORMALITY("FORMALITY"),
    /**
     * This is the only entry marked account-dependent; all others default to true.
     */
    TRANSLATION_HISTORY("TRANSLATION_HISTORY", isAccountIndependent = false),
    GLOSSARY("GLOSSARY"),
    WRITE_STYLE("WRITE_STYLE"),
    CONVERSATION_MODE("CONVERSATION_MODE"),
    CONVERSATION_MODE_TEXT("CONVERSATION_MODE_TEXT"),
    TRANSLATION_PREFERENCES("TRANSLATION_PREFERENCES"),
    ;

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given key, so a stored key must
         * match an existing entry's key.
         */
        fun fromKey(value: String): ConsentEntry = entries.first { it.key == value }
    }

    fun getAccessRight(
        userFeatureSet: UserFeatureSet
    ): AccessRight? {
        return when (this) {
            // Yields null when the speech section is missing.
            TTS -> userFeatureSet.speech?.text_to_speech
            SPEECH -> userFeatureSet.speech?.speech_recognition
            OCR -> userFeatureSet.ocr?.ocr
            FORMALITY -> if (userFeatureSet.translator?.formality == true) AccessRight.ACCESS_RIGHT_YES else AccessRight.ACCESS_RIGHT_NO
            TRANSLATION_HISTORY -> userFeatureSet.translation_history?.access_right
            GLOSSARY -> if (userFeatureSet.glossary?.termbase_service == true) AccessRight.ACCESS_RIGHT_YES else AccessRight.ACCESS_RIGHT_NO
            // Both conversation entries read the same access-right field but different
            // service-level fields.
            CONVERSATION_MODE -> resolveAccessRight(
                accessRight = userFeatureSet.voice?.conversations?.access_right,
                serviceLevel = userFeatureSet.voice?.conversations?.service
            )
            CONVERSATION_MODE_TEXT -> resolveAccessRight(
                accessRight = userFeatureSet.voice?.conversations?.access_right,
                serviceLevel = userFeatureSet.voice?.conversations?.service_text_translate
            )
            WRITE_STYLE -> if (userFeatureSet.write?.writing_styles == true) AccessRight.ACCESS_RIGHT_YES else AccessRight.ACCESS_RIGHT_NO
            TRANSLATION_PREFERENCES -> getCombinedAccessRight(userFeatureSet)
        }
    }

    /**
     * Yields YES if either formality or glossary gives YES, and NO otherwise; for example,
     * formality false and glossary true gives YES.
     */
    private fun getCombinedAccessRight(userFeatureSet: UserFeatureSet): AccessRight? {
        return listOf(
            FORMALITY.getAccessRight(userFeatureSet),
            GLOSSARY.getAccessRight(userFeatureSet)
        ).firstOrNull { it == AccessRight.ACCESS_RIGHT_YES } ?: AccessRight.ACCESS_RIGHT_NO
    }

    // A granted access right wins; otherwise a pro service level grants access.
    private fun resolveAccessRight(
        accessRight: AccessRight?,
        serviceLevel: ServiceLevel2?
    ): AccessRight {
        // For example, CONSENT_IF_NEEDED with PRO yields YES, while a null right with FREE or a
        // null service yields NO; the result is never null.
        return when (accessRight) {
            AccessRight.ACCESS_RIGHT_YES -> accessRight
            AccessRight.ACCESS_RIGHT_UNSPECIFIED,
            AccessRight.ACCESS_RIGHT_NO,
            AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED,
            null -> when (serviceLevel) {
                ServiceLevel2.SERVICE_LEVEL_PRO -> AccessRight.ACCESS_RIGHT_YES
                ServiceLevel2.SERVICE_LEVEL_UNSPECIFIED,
                ServiceLevel2.SERVICE_LEVEL_FREE,
                ServiceLevel2.SERVICE_LEVEL_NONE,
                null -> AccessRight.ACCESS_RIGHT_NO
            }
        }
    }
}
