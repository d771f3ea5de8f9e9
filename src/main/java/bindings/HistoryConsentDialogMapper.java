/*
 * No-argument function that calls ItaState.loadMapper on the captured ItaState each time it is
 * invoked and returns the result.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class HistoryConsentDialogMapper implements Function0 {
    private final ItaState target;

    public HistoryConsentDialogMapper(ItaState target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItaState.loadMapper(this.target);
    }
}
