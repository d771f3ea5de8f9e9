/*
 * One-argument function that casts its input to FieldLayout and returns ItaState.second for the
 * captured state and that layout.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import layout.FieldLayout;

class ItaStateSecondFunction implements Function1 {
    private final ItaState target;

    public ItaStateSecondFunction(ItaState target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object layout) {
        return ItaState.second(this.target, (FieldLayout) layout);
    }
}
