/*
 * Kotlin no-argument function that defers Session.loadToken on the captured session until it is
 * invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class SessionTokenSupplier implements Function0 {
    private final Session target;

    public SessionTokenSupplier(Session target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Session.loadToken(this.target);
    }
}
