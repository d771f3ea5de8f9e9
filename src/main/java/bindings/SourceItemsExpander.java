/*
 * Stateless expansion step that casts each input to Source and returns the Iterable that
 * LoginState2.expand gives for it.
 */
package bindings;

import expansion.Expander;
import nodes.Source;

class SourceItemsExpander implements Expander.Step {
    public static final SourceItemsExpander INSTANCE = new SourceItemsExpander();

    public SourceItemsExpander() { }

    @Override
    public Iterable expand(Object source) {
        return LoginState2.expand((Source) source);
    }
}
