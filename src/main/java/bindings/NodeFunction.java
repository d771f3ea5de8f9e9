/*
 * Stateless one-argument function that casts its input to Node and returns Session.resolveNode of
 * it.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import nodes.Node;

class NodeFunction implements Function1 {
    public static final NodeFunction INSTANCE = new NodeFunction();

    public NodeFunction() { }

    @Override
    public Object invoke(Object graph) {
        return Session.resolveNode((Node) graph);
    }
}
