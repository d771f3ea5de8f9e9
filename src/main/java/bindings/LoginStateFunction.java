/*
 * Stateless one-argument function that casts its input to Draft and returns
 * LoginState2.toLoginState of it, so INSTANCE can be shared.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import drafts.Draft;

class LoginStateFunction implements Function1 {
    public static final LoginStateFunction INSTANCE = new LoginStateFunction();

    public LoginStateFunction() { }

    @Override
    public Object invoke(Object graph) {
        return LoginState2.toLoginState((Draft) graph);
    }
}
