/*
 * Kotlin no-argument function that defers Glossary.loadIndex on the captured Glossary until it is
 * invoked.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class EventMapper implements Function0 {
    private final Glossary target;

    public EventMapper(Glossary target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Glossary.loadIndex(this.target);
    }
}
