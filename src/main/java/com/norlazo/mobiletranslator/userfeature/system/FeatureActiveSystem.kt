/*
 * State machine that tracks a feature's access right and the user's stored consent, and drives a
 * consent prompt. reduce turns each event into a new State, and for revoke and accept it adds a
 * one-shot side effect that saves consent through saveConsent. The subscriptions feed events back:
 * feature sets from the repository become FeatureAccessRightChanged, and updates from the consent
 * store become ConsentChanged. RequestConsent opens the prompt by storing its callbacks.
 */
package com.norlazo.mobiletranslator.userfeature.system

import account.AccessRight
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.toOnlyState as toState
import com.norlazo.flowfeedback.model.toStateAndEvent as toStateWithSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofDataPair
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import app.consent.dao.ConsentEntry

interface FeatureActiveSystem : FeatureSystem<FeatureActiveSystem.State, FeatureActiveSystem.Event> {
    sealed interface Event {
        data class FeatureAccessRightChanged(val accessRight: AccessRight?) : Event
        data object RevokeConsent : Event
        data object AccessRightAccepted : Event
        data object AccessRightDeclined : Event
        data class ConsentChanged(val consent: Boolean) : Event
        data class RequestConsent(
            val onGranted: () -> Unit,
            val onDeclined: () -> Unit,
        ) : Event
    }

    data class State(
        val accessRight: AccessRight?,
        val consent: Boolean,
        val showRequestConsent: ShowRequestConsent?,
    ) {
        data class ShowRequestConsent(
            val onGranted: () -> Unit,
            val onDeclined: () -> Unit,
        )

        /**
         * Computed once per instance, and each copy builds a new State. It is a body property, so
         * equals ignores it. With ACCESS_RIGHT_CONSENT_IF_NEEDED and consent false it is true, a
         * later ConsentChanged(true) makes it false, and null or any other access right gives
         * false.
         */
        val requiresConsent: Boolean = accessRight == AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED && !consent
    }

    val userFeatureProvider: FeatureConsentRepository
    val consentStore: ConsentEntry

    /**
     * Starts as UNSPECIFIED with no consent, so requiresConsent stays false until the first
     * FeatureAccessRightChanged arrives.
     */
    override fun initialState(): FeatureActiveSystem.State = State(
        accessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED,
        consent = false,
        showRequestConsent = null,
    )

    override fun FeatureActiveSystem.State.reduce(event: FeatureActiveSystem.Event):
            StateWithSideEffect<FeatureActiveSystem.State> {
        return when (event) {
            is FeatureActiveSystem.Event.FeatureAccessRightChanged -> copy(
                accessRight = event.accessRight,
            ).toState()
            is FeatureActiveSystem.Event.ConsentChanged -> copy(
                consent = event.consent,
            ).toState()
            is FeatureActiveSystem.Event.RequestConsent -> copy(
                showRequestConsent = FeatureActiveSystem.State.ShowRequestConsent(
                    onGranted = event.onGranted,
                    onDeclined = event.onDeclined,
                ),
            ).toState()
            // Consent changes are persisted through the provider as a one-shot side effect
            FeatureActiveSystem.Event.RevokeConsent -> toStateWithSideEffect(
                ofDataPair(consentStore, false, ::saveConsent),
            )
            // Accepting hides the prompt and saves true. The local consent flag is left unchanged
            // here, so it moves only when a ConsentChanged event arrives.
            FeatureActiveSystem.Event.AccessRightAccepted -> copy(
                showRequestConsent = null,
            ).toStateWithSideEffect(ofDataPair(consentStore, true, ::saveConsent))
            // Declining only hides the prompt, so nothing is saved and the stored callbacks are
            // dropped.
            FeatureActiveSystem.Event.AccessRightDeclined -> copy(
                showRequestConsent = null,
            ).toState()
        }
    }

    /**
     * Neither entry reads the fields of the receiver State; both use only userFeatureProvider,
     * consentStore and this system's own functions.
     */
    override fun FeatureActiveSystem.State.subscriptions(): Set<EffectFlow> {
        return setOf<EffectFlow>(
            ofSubscriptionMapped(
                userFeatureProvider::consentFlow,
                ::featureAccessRightChangedEvent,
                LogErrorsPolicy(),
            ),
            flowWith(
                ::observeConsent,
                consentStore,
            ),
        )
    }

    // Handed on by reference: the subscriptions then compare equal from one state to the next and keep running (a new
    // lambda each time made them unequal, so every event cancelled and restarted them, and their first values looped).
    fun observeConsent(featureConsent: ConsentEntry) =
        userFeatureProvider.observeConsentWithFeedback(featureConsent, FeatureActiveSystem.Event::ConsentChanged)

    /**
     * Takes Any? to fit ofDataPair, so both values are cast back. reduce passes only consentStore
     * and a Boolean literal.
     */
    suspend fun saveConsent(featureConsent: Any?, consent: Any?) =
        userFeatureProvider.saveConsent(featureConsent as ConsentEntry, consent as Boolean)

    /**
     * Maps each feature set emitted by consentFlow to an access-right event, and consentStore
     * decides the right for that set.
     */
    fun featureAccessRightChangedEvent(userFeatureSet: UserFeatureSet): FeatureActiveSystem.Event.FeatureAccessRightChanged {
        return FeatureActiveSystem.Event.FeatureAccessRightChanged(
            consentStore.getAccessRight(userFeatureSet),
        )
    }
}
