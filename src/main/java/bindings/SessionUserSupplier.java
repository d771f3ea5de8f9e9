/*
 * Kotlin no-argument function that defers Session.loadUser on the captured session until it is
 * invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class SessionUserSupplier implements Function0 {
    private final Session target;

    public SessionUserSupplier(Session target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Session.loadUser(this.target);
    }
}
