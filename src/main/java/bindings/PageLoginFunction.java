/*
 * Stateless one-argument function that casts its input to Page and returns LoginState2.toPage of
 * it, so INSTANCE can be shared.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import pages.Page;

class PageLoginFunction implements Function1 {
    public static final PageLoginFunction INSTANCE = new PageLoginFunction();

    public PageLoginFunction() { }

    @Override
    public Object invoke(Object state) {
        return LoginState2.toPage((Page) state);
    }
}
