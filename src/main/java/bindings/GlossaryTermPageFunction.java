/*
 * One-argument function that casts its input to Query and passes it, with the captured Glossary,
 * to Glossary.loadTermPage, returning that result.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import queries.Query;

class GlossaryTermPageFunction implements Function1 {
    private final Glossary target;

    public GlossaryTermPageFunction(Glossary target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object query) {
        return Glossary.loadTermPage(this.target, (Query) query);
    }
}
