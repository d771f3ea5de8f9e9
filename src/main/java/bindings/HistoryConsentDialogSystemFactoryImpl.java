/*
 * No-argument function that calls ItaState.loadFactory with the captured content source and state,
 * in that order. HistoryConsentDialogSystemImpl passes the same two kinds of value to loadHistory
 * in the reverse order.
 */
package bindings;

import kotlin.jvm.functions.Function0;

import content.ContentSource;

class HistoryConsentDialogSystemFactoryImpl implements Function0 {
    private final ContentSource source;
    private final ItaState target;

    public HistoryConsentDialogSystemFactoryImpl(ContentSource source, ItaState target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItaState.loadFactory(this.source, this.target);
    }
}
