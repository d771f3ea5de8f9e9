/*
 * Lists the app's feature areas and decides whether each one is allowed, using the access right
 * its consent entry yields for a user's feature set.
 */
package app.features

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import app.consent.dao.ConsentEntry

/**
 * Feature areas, each optionally gated by a consent entry.
 */
enum class FeatureGate(private val featureConsent: ConsentEntry? = null) {
    Translator,
    Write,
    Conversation(ConsentEntry.CONVERSATION_MODE),
    ;

    fun isAllowed(userFeatureSet: UserFeatureSet): Boolean {
        val consentRequired = featureConsent?.getAccessRight(userFeatureSet)
        // A null access right allows the feature, and so does a gate without a consent entry.
        // Otherwise only a granted right allows it.
        return consentRequired?.let { ServiceLevels.isAccessGranted(it) } ?: true
    }
}
