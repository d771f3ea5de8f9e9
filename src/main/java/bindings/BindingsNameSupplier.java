/*
 * Kotlin no-argument function that defers Bindings.loadName on the captured Bindings until it is
 * invoked and returns the result unchanged.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class BindingsNameSupplier implements Function0 {
    private final Bindings target;

    public BindingsNameSupplier(Bindings target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Bindings.loadName(this.target);
    }
}
