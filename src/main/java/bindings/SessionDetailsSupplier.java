/*
 * Kotlin no-argument function that defers Session.loadDetails on the captured session until it is
 * invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class SessionDetailsSupplier implements Function0 {
    private final Session target;

    public SessionDetailsSupplier(Session target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Session.loadDetails(this.target);
    }
}
