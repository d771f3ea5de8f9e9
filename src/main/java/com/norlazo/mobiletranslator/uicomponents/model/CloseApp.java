/*
 * Singleton system action that finishes the activity behind a given Context and removes its task;
 * every CloseApp compares equal, and toString gives a fixed name.
 */
package com.norlazo.mobiletranslator.uicomponents.model;

import android.app.Activity;
import android.content.Context;

import com.norlazo.mobiletranslator.core.util.ContextActivityKt;
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class CloseApp implements SystemAction {
    public static final CloseApp INSTANCE = new CloseApp();

    private CloseApp() {
    }

    @Override
    public Void getResult() {
        return (Void) SystemAction.DefaultImpls.getResult(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CloseApp;
    }

    /**
     * Fixed hash, consistent with equals treating any two CloseApp objects as equal.
     */
    @Override
    public int hashCode() {
        return -916890341;
    }

    @Override
    public Object execute(Context context, BackNavigationState backNavigationState, Continuation<? super Unit> continuation) {
        // When findActivity yields null, nothing is finished and execute still returns
        // Unit.INSTANCE without suspending.
        Activity activity = ContextActivityKt.findActivity(context);
        if (activity != null) {
            activity.finishAndRemoveTask();
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "CloseApp";
    }
}
