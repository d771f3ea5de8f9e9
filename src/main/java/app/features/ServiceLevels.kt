/*
 * Turns a user's feature set into an access level for each feature. Raw service levels map to
 * AccessLevel values. The conversation level is raised to Pro when conversation access is YES.
 * Each FeatureGate's consent check can then hide a feature. It also supplies a free-tier default
 * feature set and a Pro test that rejects unknown levels.
 */
package app.features

import account.AccessRight
import account.ServiceLevel
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import java.time.Duration

/**
 * Centralized logic for feature availability based on service levels.
 */
object ServiceLevels {
    /**
     * The default feature set, configured with free-tier service levels.
     */
    val defaultFeatureSet = UserFeatureSet(
        translator = UserFeatureSet.Translator(
            service = ServiceLevel.SERVICE_LEVEL_FREE,
            max_characters_per_request = 1500,
        ),
        speech = UserFeatureSet.Speech(
            text_to_speech = AccessRight.ACCESS_RIGHT_YES,
            speech_recognition = AccessRight.ACCESS_RIGHT_YES,
        ),
        ocr = UserFeatureSet.OCR(
            ocr = AccessRight.ACCESS_RIGHT_YES,
        ),
        translation_history = UserFeatureSet.TranslationHistory(
            history_entry_duration_sec = Duration.ofDays(7).seconds.toInt(),
            access_right = AccessRight.ACCESS_RIGHT_YES,
        ),
        write = UserFeatureSet.Write(
            service = ServiceLevel.SERVICE_LEVEL_FREE,
            max_characters_per_request = 2000,
        ),
        voice = UserFeatureSet.Voice(
            conversations = UserFeatureSet.Voice.Conversations(
                service = ServiceLevel.SERVICE_LEVEL_NONE,
                service_text_translate = ServiceLevel.SERVICE_LEVEL_NONE,
                access_right = AccessRight.ACCESS_RIGHT_YES,
            ),
        ),
    )

    /**
     * True only when a subscription exists and its inactive warning is explicitly false. A missing
     * subscription or a null warning yields false.
     */
    fun isUsable(userFeatureSet: UserFeatureSet): Boolean = userFeatureSet.subscription?.inactive_subscription_warning == false

    /**
     * Adjusts a service level based on the user's access right.
     */
    fun adjustLevel(userFeatureSet: UserFeatureSet, level: ServiceLevel?) =
        when (userFeatureSet.voice?.conversations?.access_right) {
            // A YES conversation access right replaces whatever level was passed with Pro, even
            // when that level is NONE.
            AccessRight.ACCESS_RIGHT_YES -> ServiceLevel.SERVICE_LEVEL_PRO
            AccessRight.ACCESS_RIGHT_UNSPECIFIED,
            AccessRight.ACCESS_RIGHT_NO,
            AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED,
            null,
            -> level
        }

    fun resolveServiceLevel(userFeatureSet: UserFeatureSet): ServiceLevel? {
        // Starts from the conversations service level, which adjustLevel may promote to Pro.
        return adjustLevel(userFeatureSet, userFeatureSet.voice?.conversations?.service)
    }

    fun resolveFallbackLevel(userFeatureSet: UserFeatureSet): ServiceLevel? {
        return adjustLevel(userFeatureSet, userFeatureSet.voice?.conversations?.service_text_translate)
    }

    /**
     * CONSENT_IF_NEEDED counts as granted alongside YES. NO, UNSPECIFIED and null do not.
     */
    fun isAccessGranted(access: AccessRight?) =
        access == AccessRight.ACCESS_RIGHT_YES ||
            access == AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED

    /**
     * NONE maps to Disabled, but null and UNSPECIFIED map to Invisible, so an absent level hides a
     * feature instead of showing it as off.
     */
    fun ServiceLevel?.toFeatureState(): AccessLevel = when (this) {
        ServiceLevel.SERVICE_LEVEL_FREE -> AccessLevel.Free
        ServiceLevel.SERVICE_LEVEL_PRO -> AccessLevel.Pro
        ServiceLevel.SERVICE_LEVEL_NONE -> AccessLevel.Disabled
        ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
        null,
        -> AccessLevel.Invisible
    }

    /**
     * Returns the access state of each feature, applying consent-based gating.
     */
    fun getFeatureStates(userFeatureSet: UserFeatureSet): Map<FeatureGate, AccessLevel> {
        val translatorState = userFeatureSet.translator?.service.toFeatureState()
        val writeState = userFeatureSet.write?.service.toFeatureState()
        // The conversation state uses the text-translate level. With defaultFeatureSet that level
        // is NONE, but access YES turns it into Pro.
        val conversationState = resolveFallbackLevel(userFeatureSet).toFeatureState()

        // Any gate that fails isAllowed becomes Invisible whatever its level. For example,
        // Conversation becomes Invisible when its consent access right is NO.
        return mapOf(
            FeatureGate.Translator to translatorState,
            FeatureGate.Write to writeState,
            FeatureGate.Conversation to conversationState,
        ).mapValues { (gate, state) ->
            if (gate.isAllowed(userFeatureSet)) state else AccessLevel.Invisible
        }
    }

    /**
     * Returns true if any gated feature is available at the Pro level.
     */
    fun hasProFeature(userFeatureSet: UserFeatureSet): Boolean = getFeatureStates(userFeatureSet)
        .values
        .any { it == AccessLevel.Pro }

    /**
     * UNSPECIFIED and null throw rather than being treated as not Pro.
     */
    fun isPro(level: ServiceLevel?): Boolean = when (level) {
        ServiceLevel.SERVICE_LEVEL_FREE -> false
        ServiceLevel.SERVICE_LEVEL_PRO -> true
        ServiceLevel.SERVICE_LEVEL_NONE -> false
        ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
        null,
        -> throw InvalidServiceLevelException(level)
    }
}
