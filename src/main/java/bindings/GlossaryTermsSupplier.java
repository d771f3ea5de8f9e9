/*
 * Kotlin no-argument function that defers Glossary.loadTerms on the captured Glossary until it is
 * invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class GlossaryTermsSupplier implements Function0 {
    private final Glossary target;

    public GlossaryTermsSupplier(Glossary target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Glossary.loadTerms(this.target);
    }
}
