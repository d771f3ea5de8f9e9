/*
 * Kotlin no-argument function that runs FieldResolver.resolve on the captured resolver each time
 * it is invoked and returns the result.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class FieldResolverSupplier implements Function0 {
    private final FieldResolver target;

    public FieldResolverSupplier(FieldResolver target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return FieldResolver.resolve(this.target);
    }
}
