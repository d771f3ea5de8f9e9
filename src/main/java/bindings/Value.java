/*
 * One-argument function that casts its input to FieldLayout and calls ItaState.loadValue with the
 * captured state, the content source and that layout, in that order.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import content.ContentSource;
import layout.FieldLayout;

class Value implements Function1 {
    private final ItaState target;
    private final ContentSource source;

    public Value(ItaState target, ContentSource source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public Object invoke(Object layout) {
        return ItaState.loadValue(this.target, this.source, (FieldLayout) layout);
    }
}
