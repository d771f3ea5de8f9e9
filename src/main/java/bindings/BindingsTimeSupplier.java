/*
 * Kotlin no-argument function that defers Bindings.loadTime on the captured Bindings until it is
 * invoked and returns the result unchanged.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class BindingsTimeSupplier implements Function0 {
    private final Bindings target;

    public BindingsTimeSupplier(Bindings target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Bindings.loadTime(this.target);
    }
}
