/*
 * Kotlin no-argument function that calls Conversation.open with the captured source first and the
 * conversation second, the same order its constructor takes them.
 */
package bindings;

import kotlin.jvm.functions.Function0;

import content.ContentSource;

class ConversationOpenSupplier implements Function0 {
    private final ContentSource source;
    private final Conversation target;

    public ConversationOpenSupplier(ContentSource source, Conversation target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Conversation.open(this.source, this.target);
    }
}
