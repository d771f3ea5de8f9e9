package com.norlazo.mobiletranslator.deeplapi.service;

import com.norlazo.flowfeedback.model.SideEffect;
import com.norlazo.flowfeedback.model.StateUtils;
import com.norlazo.flowfeedback.model.StateWithSideEffect;
import com.norlazo.mobiletranslator.core.model.ApiError;
import com.norlazo.mobiletranslator.core.model.Result;

/**
 * Turns a Result into a StateWithSideEffect for the flow-feedback state machine.
 */
public abstract class ResultMapper {

    /**
     * A public entry point that only forwards to mapResult.
     */
    public static final StateWithSideEffect map(Result result, SideEffect[] sideEffects, B7.l_2 mapResult) {
        return mapResult(result, sideEffects, mapResult);
    }

    private static final StateWithSideEffect mapResult(Result result, SideEffect[] sideEffects, B7.l_2 mapResult) {
        StateWithSideEffect stateOf;
        // On success, only the mapped value becomes state; sideEffects are ignored on this path.
        if (result instanceof Result.Success) {
            stateOf = StateUtils.stateOf(mapResult.invoke(((Result.Success) result).getValue()));
        } else if (result instanceof Result.Error) {
            stateOf = new StateWithSideEffect(new VoiceStreamingSession.VoiceStreamingCommand.PrepareVoiceStreamingSessionError((ApiError) ((Result.Error) result).getError()), kotlin.collections.l_2.U0(sideEffects));
        } else {
            throw new q7.t_2();
        }
        return stateOf;
    }
}
