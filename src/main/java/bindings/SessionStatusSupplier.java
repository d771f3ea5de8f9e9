/*
 * Kotlin no-argument function that defers Session.loadStatus on the captured session until it is
 * invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class SessionStatusSupplier implements Function0 {
    private final Session target;

    public SessionStatusSupplier(Session target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Session.loadStatus(this.target);
    }
}
