/*
 * One-argument function that casts its input to FieldLayout and returns ItaState.first for the
 * captured state and that layout.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import layout.FieldLayout;

class ItaStateFirstFunction implements Function1 {
    private final ItaState target;

    public ItaStateFirstFunction(ItaState target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object layout) {
        return ItaState.first(this.target, (FieldLayout) layout);
    }
}
