/*
 * Converts ConsentEntry values to and from their string keys; an unknown key throws.
 */
package app.consent.dao

class FeatureConverter {
    fun toKey(featureConsent: ConsentEntry): String = featureConsent.key
    fun parseFeature(value: String): ConsentEntry = ConsentEntry.fromKey(value)
}
