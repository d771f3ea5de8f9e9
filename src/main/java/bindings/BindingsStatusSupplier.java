/*
 * Kotlin no-argument function that defers Bindings.loadStatus on the captured Bindings until it is
 * invoked and returns the result unchanged.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class BindingsStatusSupplier implements Function0 {
    private final Bindings target;

    public BindingsStatusSupplier(Bindings target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Bindings.loadStatus(this.target);
    }
}
