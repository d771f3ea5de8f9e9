package app.features

import account.AccessRight
import account.ServiceLevel
import app.consent.dao.ConsentEntry
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// A9: the access level of each home-screen product follows the user feature set and its consents.
class FeatureAccessRulesTest {
    @Test
    fun defaultFreeFeatureSet() {
        val states = ServiceLevels.getFeatureStates(ServiceLevels.defaultFeatureSet)
        assertEquals(AccessLevel.Free, states[FeatureGate.Translator])
        assertEquals(AccessLevel.Free, states[FeatureGate.Write])
        // The conversation access right YES lifts the NONE level to Pro.
        assertEquals(AccessLevel.Pro, states[FeatureGate.Conversation])
        assertTrue(ServiceLevels.hasProFeature(ServiceLevels.defaultFeatureSet))
    }

    @Test
    fun conversationWithoutRightFollowsItsLevelAndConsentGate() {
        fun set(level: ServiceLevel) = UserFeatureSet(
            voice = UserFeatureSet.Voice(
                UserFeatureSet.Voice.Conversations(
                    service = level,
                    service_text_translate = level,
                    access_right = AccessRight.ACCESS_RIGHT_NO,
                ),
            ),
        )
        // Denied right and a free level: the consent gate hides the tab.
        assertEquals(AccessLevel.Invisible, ServiceLevels.getFeatureStates(set(ServiceLevel.SERVICE_LEVEL_FREE))[FeatureGate.Conversation])
        // A pro level grants the right through the consent entry.
        assertEquals(AccessLevel.Pro, ServiceLevels.getFeatureStates(set(ServiceLevel.SERVICE_LEVEL_PRO))[FeatureGate.Conversation])
        assertEquals(AccessRight.ACCESS_RIGHT_YES, ConsentEntry.CONVERSATION_MODE.getAccessRight(set(ServiceLevel.SERVICE_LEVEL_PRO)))
        // An empty feature set has no translator level at all.
        assertEquals(AccessLevel.Invisible, ServiceLevels.getFeatureStates(UserFeatureSet())[FeatureGate.Translator])
    }

    @Test
    fun isProRejectsAnUnspecifiedLevel() {
        assertTrue(ServiceLevels.isPro(ServiceLevel.SERVICE_LEVEL_PRO))
        assertFalse(ServiceLevels.isPro(ServiceLevel.SERVICE_LEVEL_NONE))
        try {
            ServiceLevels.isPro(ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
            throw AssertionError("expected InvalidServiceLevelException")
        } catch (expected: InvalidServiceLevelException) {
        }
    }

    @Test
    fun featureSetSurvivesTheWire() {
        val decoded = UserFeatureSet.ADAPTER.decode(UserFeatureSet.ADAPTER.encode(ServiceLevels.defaultFeatureSet))
        assertEquals(ServiceLevels.defaultFeatureSet, decoded)
    }
}
