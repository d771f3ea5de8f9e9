/*
 * Declares a feature-gate state machine on the flowfeedback framework, which keeps a map from each
 * FeatureGate to its AccessLevel. The companion defaults hold all the logic, so an implementer
 * only supplies userFeatureSetProvider. The initial state blocks until the repository yields a
 * UserFeatureSet and converts it through ServiceLevels.getFeatureStates. After that, each
 * consentFlow emission becomes a ProductAccessInfoChanged event. The reducer swaps that event's
 * map into the state.
 */
package com.norlazo.mobiletranslator.userfeature.system

import com.norlazo.flowfeedback.FeatureSystem as FlowFeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import app.features.AccessLevel
import app.features.FeatureGate
import app.features.ServiceLevels
import kotlinx.coroutines.runBlocking

/**
 * A system that provides a [AccessLevel] per [FeatureGate] depending on the
 * user's [UserFeatureSet].
 */
interface FeatureSystem : FlowFeatureSystem<FeatureSystem.State, FeatureSystem.Event> {
    val userFeatureSetProvider: FeatureConsentRepository

    data class State(val productAccessInfo: Map<FeatureGate, AccessLevel>) {
        /**
         * A gate absent from the map counts as Invisible, so an empty map hides every gate.
         */
        fun getVisibility(product: FeatureGate) = productAccessInfo[product] ?: AccessLevel.Invisible
    }

    sealed interface Event {
        data class ProductAccessInfoChanged(val productAccessInfo: Map<FeatureGate, AccessLevel>) :
            Event {
            /**
             * This constructor takes a raw UserFeatureSet, so the subscription can pass
             * Event::ProductAccessInfoChanged straight as the mapper for consentFlow values.
             */
            constructor(userFeatureSet: UserFeatureSet) : this(
                ServiceLevels.getFeatureStates(
                    userFeatureSet,
                )
            )
        }
    }

    override fun State.reduce(event: Event): StateWithSideEffect<State> = FeatureSystemDefaults.reduce(this@FeatureSystem, this, event)

    override fun initialState(): State = FeatureSystemDefaults.getInitialState(this)

    override fun State.subscriptions(): Set<EffectFlow> = FeatureSystemDefaults.getProducts(this@FeatureSystem, this)

    class FeatureSystemDefaults {
        companion object {
            fun getProducts(self: FeatureSystem, state: State): Set<EffectFlow> = setOf(
                ofSubscriptionMapped(
                    self.userFeatureSetProvider::consentFlow,
                    Event::ProductAccessInfoChanged,
                    LogErrorsPolicy(),
                ),
            )

            /**
             * runBlocking holds the calling thread until awaitConsentFlow returns, so creating the
             * initial state waits on the repository.
             */
            fun getInitialState(self: FeatureSystem): State = runBlocking {
                val userFeatures = self.userFeatureSetProvider.awaitConsentFlow()
                val productAccessInfo = ServiceLevels.getFeatureStates(userFeatures)
                State(productAccessInfo)
            }

            /**
             * Each event replaces the whole map rather than merging with it, so gates missing from
             * the new map fall back to Invisible.
             */
            fun reduce(self: FeatureSystem, state: State, event: Event): StateWithSideEffect<State> =
                when (event) {
                    is Event.ProductAccessInfoChanged -> stateOf(state.copy(productAccessInfo = event.productAccessInfo))
                }
        }
    }

}
