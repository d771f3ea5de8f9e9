/*
 * Defines a navigator feature with a Unit model whose only job is to turn a sign-up click into a
 * push of SignUpScreen through the navigator's action source, plus an optional tracking side
 * effect. The behaviour lives in LoginNavigatorDefaults, whose functions take the navigator as a
 * parameter so implementations can delegate to them. The creation hook does nothing, and no
 * subscriptions are started.
 */
package com.norlazo.auth.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.auth.ui.SignUpScreen
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

public interface LoginNavigator :
    FeatureSystem<Unit, LoginNavigator.LoginNavigatorEvent>,
    LifecycleAware,
    EventSource {
  public sealed interface LoginNavigatorEvent {
    public data class SignUpClicked(
      public val trackingEvent: UiEvent?,
    ) : LoginNavigatorEvent
  }

  public object LoginNavigatorDefaults {
    public fun onCreate(navigator: LoginNavigator) {
    }

    public fun initialEffects(navigator: LoginNavigator, model: Unit): Set<EffectFlow> = setOf<EffectFlow>()

    public fun reduceEvent(
      navigator: LoginNavigator,
      model: Unit,
      event: LoginNavigatorEvent,
    ): StateWithSideEffect<Unit> {
      // The returned state is the same Unit model, so the dispatched action and the side effect
      // carry the whole outcome. When trackingEvent is null, withSideEffect receives null instead
      // of a tracking call.
      return when (event) {
        is LoginNavigatorEvent.SignUpClicked -> {
          // Navigate to the sign-up screen, then track the optional event
          model.toStateAndEvent(navigator.dispatchAction(pushScreen(SignUpScreen)))
              .withSideEffect(event.trackingEvent?.let(navigator::trackEvent))
        }
      }
    }
  }
}
