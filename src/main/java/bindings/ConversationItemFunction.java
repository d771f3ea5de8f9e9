/*
 * Kotlin one-argument function that casts each argument to Conversation.Entry and calls
 * Conversation.item with the captured conversation and content source. An argument that is not an
 * Entry throws ClassCastException.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import content.ContentSource;

class ConversationItemFunction implements Function1 {
    private final Conversation target;
    private final ContentSource source;

    public ConversationItemFunction(Conversation target, ContentSource source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public Object invoke(Object entry) {
        return Conversation.item(this.target, this.source, (Conversation.Entry) entry);
    }
}
