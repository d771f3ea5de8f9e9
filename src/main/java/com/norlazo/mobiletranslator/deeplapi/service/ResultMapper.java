/*
 * Turns a Result into a StateWithSideEffect holding a VoiceStreamingCommand. On success, the
 * caller's function maps the value and stateOf wraps the resulting command. On error, the ApiError
 * becomes a VoiceStreamingCommand.Error, paired with the given side effects. map is the public
 * entry point and simply forwards to mapResult.
 */
package com.norlazo.mobiletranslator.deeplapi.service;

import com.norlazo.flowfeedback.model.SideEffect;
import com.norlazo.flowfeedback.model.StateUtilsKt;
import com.norlazo.flowfeedback.model.StateWithSideEffect;
import com.norlazo.mobiletranslator.core.model.ApiError;
import com.norlazo.mobiletranslator.core.model.Result;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public abstract class ResultMapper {

    public static final <T> StateWithSideEffect<EventMapper.VoiceStreamingCommand> map(Result<? extends T, ? extends ApiError> result, SideEffect[] sideEffects, Function1<? super T, ? extends EventMapper.VoiceStreamingCommand> mapResult) {
        return mapResult(result, sideEffects, mapResult);
    }

    private static final <T> StateWithSideEffect<EventMapper.VoiceStreamingCommand> mapResult(Result<? extends T, ? extends ApiError> result, SideEffect[] sideEffects, Function1<? super T, ? extends EventMapper.VoiceStreamingCommand> mapResult) {
        StateWithSideEffect<EventMapper.VoiceStreamingCommand> stateOf;
        if (result instanceof Result.Success) {
            // The sideEffects array is ignored on this path; only the mapped command reaches
            // stateOf.
            stateOf = StateUtilsKt.<EventMapper.VoiceStreamingCommand>stateOf(mapResult.invoke(((Result.Success<? extends T>) result).getValue()));
        } else if (result instanceof Result.Error) {
            // Side effects are attached only here. The array is turned into a Set, so duplicates
            // collapse: for example, [a, a, b] becomes {a, b}.
            stateOf = new StateWithSideEffect<>(new EventMapper.VoiceStreamingCommand.Error((ApiError) ((Result.Error<?>) result).getError()), ArraysKt.toSet(sideEffects));
        } else {
            // Reached only if Result has a subtype other than Success or Error, like a Kotlin when
            // with no else branch.
            throw new NoWhenBranchMatchedException();
        }
        return stateOf;
    }
}
