/*
 * Singleton system action that opens the system app-details screen of the package providing the
 * configured voice recognition service. It reads that service's component from secure settings,
 * builds an APPLICATION_DETAILS_SETTINGS intent carrying a package URI, and starts it from the
 * given Context; the BackNavigationState argument is not used.
 */
package com.norlazo.mobiletranslator.uicomponents.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norlazo.mobiletranslator.core.util.FlowErrorsKt;
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class GoToSpeechServicesSettings implements SystemAction {
    public static final GoToSpeechServicesSettings INSTANCE = new GoToSpeechServicesSettings();

    private GoToSpeechServicesSettings() {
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
        return obj instanceof GoToSpeechServicesSettings;
    }

    @Override
    public int hashCode() {
        return -120222568;
    }

    @Override
    public Object execute(Context context, BackNavigationState backNavigationState, Continuation<? super Unit> continuation) {
        try {
            // The setting holds a flattened component name; if it cannot be parsed into package
            // and class, unflattenFromString returns null and nothing is started.
            ComponentName speechRecognizer = ComponentName.unflattenFromString(Settings.Secure.getString(context.getContentResolver(), "voice_recognition_service"));
            if (speechRecognizer != null) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Only the package part of the component goes into the package-scheme URI, so the
                // screen shows the whole app rather than the single service.
                intent.setData(Uri.fromParts("package", speechRecognizer.getPackageName(), null));
                context.startActivity(intent);
            }
        } catch (Exception exception) {
            // Any failure while reading the setting or starting the activity is reported and
            // swallowed. The action still returns Unit.INSTANCE.
            FlowErrorsKt.reportException(exception, true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "GoToSpeechServicesSettings";
    }
}
