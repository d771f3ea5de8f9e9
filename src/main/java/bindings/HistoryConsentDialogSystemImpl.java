/*
 * No-argument function that calls ItaState.loadHistory with the captured state first and the
 * content source second, the order its constructor takes them.
 */
package bindings;

import kotlin.jvm.functions.Function0;

import content.ContentSource;

class HistoryConsentDialogSystemImpl implements Function0 {
    private final ItaState target;
    private final ContentSource source;

    public HistoryConsentDialogSystemImpl(ItaState target, ContentSource source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ItaState.loadHistory(this.target, this.source);
    }
}
