package com.norlazo.mobiletranslator.uicomponents.system;

import com.norlazo.flowfeedback.model.StateWithSideEffect;

import java.util.Set;

/**
 * Delegates its initial state, reducer and side-effect keys to MenuSystem.MenuSystemHelper.
 */
public final class SystemFeedback implements MenuSystem {
    @Override
    public MenuSystem.MenuState initialState() {
        return MenuSystem.MenuSystemHelper.initialState(this);
    }

    public StateWithSideEffect createFeedback(MenuSystem.MenuState state, MenuSystem.MenuEvent event) {
        return MenuSystem.MenuSystemHelper.reduce(this, state, event);
    }

    public Set getFeedbackKeys(MenuSystem.MenuState feedbackKeys) {
        return MenuSystem.MenuSystemHelper.effects(this, feedbackKeys);
    }

    /**
     * The untyped overrides cast their arguments, so passing anything other than MenuState or
     * MenuEvent throws ClassCastException.
     */
    @Override
    public StateWithSideEffect transition(Object state, Object event) {
        return createFeedback((MenuSystem.MenuState) state, (MenuSystem.MenuEvent) event);
    }

    @Override
    public Set sideEffects(Object state) {
        return getFeedbackKeys((MenuSystem.MenuState) state);
    }
}
