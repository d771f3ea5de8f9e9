package com.norlazo.auth.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.trackEvent
import com.norlazo.auth.ui.SignUpScreen
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.addSideEffect
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

public interface LoginNavigator :
    FeatureSystem<Unit, LoginNavigator.LoginNavigatorEvent, Unit>,
    LifecycleAware,
    EventSource {
  /**
   * The only event; reduceEvent's when is exhaustive over it.
   */
  public sealed interface LoginNavigatorEvent {
    public data class SignUpClicked(
      public val trackingEvent: UiEvent?,
    ) : LoginNavigatorEvent
  }

  public object LoginNavigatorDefaults {
    /**
     * Nothing to do on create.
     */
    public fun onCreate(navigator: LoginNavigator) {
    }

    /**
     * The navigator starts with no effects.
     */
    public fun initialEffects(navigator: LoginNavigator, model: Unit): Set<Action<LoginNavigatorEvent>> = setOf<Action<LoginNavigatorEvent>>()

    /**
     * The state is Unit and is returned unchanged; the event only yields side effects.
     */
    public fun reduceEvent(
      navigator: LoginNavigator,
      model: Unit,
      event: LoginNavigatorEvent,
    ): StateWithSideEffect<Unit, Action<LoginNavigatorEvent>> {
      // When trackingEvent is null, a null tracking effect is passed, so only the navigation
      // effect is added.
      return when (event) {
        is LoginNavigatorEvent.SignUpClicked -> {
          // Navigate to the sign-up screen, then track the optional event
          addSideEffect(
              stateWithSideEffect(model,
                  dispatchAction<LoginNavigatorEvent>(navigator,
                  pushScreen<LoginNavigatorEvent>(SignUpScreen))),
              event.trackingEvent?.let(navigator::trackEvent))
        }
      }
    }
  }
}
