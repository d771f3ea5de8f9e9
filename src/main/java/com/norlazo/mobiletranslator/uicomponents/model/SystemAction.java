package com.norlazo.mobiletranslator.uicomponents.model;

import android.content.Context;

import com.norlazo.flowfeedback.util.Equatable;
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState;

import kotlin.coroutines.Continuation;

import q7.N_2;

/**
 * One-off system side effect run with a context and the back-navigation state. execute suspends
 * through the continuation.
 */
public interface SystemAction extends Equatable {
    Object execute(Context context, BackNavigationState backNavigationState, Continuation<? super N_2> continuation);

    Object getResult();

    /**
     * Shared default for getResult. It always yields null, and CloseApp and
     * GoToSpeechServicesSettings both use it.
     */
    abstract class DefaultImpls {
        public static Object getResult(SystemAction systemAction) {
            return null;
        }
    }
}
