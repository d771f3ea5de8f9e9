/*
 * One-argument function that casts its input to FieldLayout and returns Session.loadPage for the
 * captured session and that layout.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import layout.FieldLayout;

class SessionPageFunction implements Function1 {
    private final Session target;

    public SessionPageFunction(Session target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object layout) {
        return Session.loadPage(this.target, (FieldLayout) layout);
    }
}
