/*
 * Kotlin one-argument function that casts its argument to Snapshot and passes it, with the
 * captured Editor, to Editor.handle.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import drafts.Snapshot;

class AutocompletionFlowId implements Function1 {
    private final Editor target;

    public AutocompletionFlowId(Editor target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object snapshot) {
        return Editor.handle(this.target, (Snapshot) snapshot);
    }
}
