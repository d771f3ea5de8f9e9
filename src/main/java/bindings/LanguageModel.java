/*
 * No-argument function that returns Glossary.Event.describe applied to the captured Glossary each
 * time it is invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class LanguageModel implements Function0 {
    private final Glossary target;

    public LanguageModel(Glossary target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Glossary.Event.describe(this.target);
    }
}
