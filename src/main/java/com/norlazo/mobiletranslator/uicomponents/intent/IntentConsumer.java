/*
 * Routes incoming Android Intents to navigation. accept casts its argument to Intent and passes
 * it, with the stored handler set and navigator, to IntentEffects.NewIntentEffect.onNewIntent.
 */
package com.norlazo.mobiletranslator.uicomponents.intent;

import android.content.Intent;

import com.norlazo.mobiletranslator.uicomponents.navigation.NavigationDestination;

import java.util.Set;

public final class IntentConsumer implements b1.a_2 {
    public final Set<IntentHandler> handlers;
    public final cafe.adriel.voyager.navigator.b_2 navigator;

    // The navigation destination is accepted but not used.
    public IntentConsumer(Set<IntentHandler> set, NavigationDestination navigationDestination, cafe.adriel.voyager.navigator.b_2 navigator) {
        this.handlers = set;
        this.navigator = navigator;
    }

    @Override
    public final void accept(Object obj) {
        // An argument that is not an Intent throws ClassCastException, and the second argument is
        // passed as null.
        IntentEffects.NewIntentEffect.onNewIntent(this.handlers, null, this.navigator, (Intent) obj);
    }
}
