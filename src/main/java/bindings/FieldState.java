/*
 * Stateless one-argument function that casts its input to Draft and returns
 * ItaState.loadFieldState for it, so INSTANCE can be shared.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import drafts.Draft;

class FieldState implements Function1 {
    public static final FieldState INSTANCE = new FieldState();

    public FieldState() { }

    @Override
    public Object invoke(Object draft) {
        return ItaState.loadFieldState((Draft) draft);
    }
}
