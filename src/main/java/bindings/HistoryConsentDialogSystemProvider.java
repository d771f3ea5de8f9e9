/*
 * No-argument function that calls ItaState.loadProvider on the captured ItaState each time it is
 * invoked and returns the result.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class HistoryConsentDialogSystemProvider implements Function0 {
    private final ItaState target;

    public HistoryConsentDialogSystemProvider(ItaState target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItaState.loadProvider(this.target);
    }
}
