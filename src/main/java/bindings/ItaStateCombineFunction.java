/*
 * One-argument function that casts its input to FieldLayout and calls ItaState.combine with the
 * captured Node, the captured state and that layout, in that order.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import nodes.Node;
import layout.FieldLayout;

class ItaStateCombineFunction implements Function1 {
    private final Node source;
    private final ItaState target;

    public ItaStateCombineFunction(Node source, ItaState target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public Object invoke(Object layout) {
        return ItaState.combine(this.source, this.target, (FieldLayout) layout);
    }
}
