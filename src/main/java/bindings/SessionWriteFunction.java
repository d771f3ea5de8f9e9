/*
 * One-argument function that casts its input to FieldLayout and passes it, with the captured
 * session, to Session.saveFields, returning that result.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import layout.FieldLayout;

class SessionWriteFunction implements Function1 {
    private final Session target;

    public SessionWriteFunction(Session target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object fields) {
        return Session.saveFields(this.target, (FieldLayout) fields);
    }
}
