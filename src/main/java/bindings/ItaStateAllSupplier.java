/*
 * Kotlin no-argument function that defers ItaState.loadAll on the captured state until it is
 * invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class ItaStateAllSupplier implements Function0 {
    private final ItaState target;

    public ItaStateAllSupplier(ItaState target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItaState.loadAll(this.target);
    }
}
