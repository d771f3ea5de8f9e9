/*
 * Kotlin no-argument function that defers Session.loadUpdates on the captured session until it is
 * invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class SessionUpdatesSupplier implements Function0 {
    private final Session target;

    public SessionUpdatesSupplier(Session target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Session.loadUpdates(this.target);
    }
}
