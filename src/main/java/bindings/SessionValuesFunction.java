/*
 * One-argument function that casts its input to FieldLayout and returns Session.loadValues for the
 * captured session and that layout.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import layout.FieldLayout;

class SessionValuesFunction implements Function1 {
    private final Session target;

    public SessionValuesFunction(Session target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object layout) {
        return Session.loadValues(this.target, (FieldLayout) layout);
    }
}
