/*
 * One-argument function that casts its input to Page and calls LoginState2.toPageLayout with the
 * captured FieldLayout first and that page second.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import pages.Page;
import layout.FieldLayout;

class PageLayoutLoginFunction implements Function1 {
    private final FieldLayout target;

    public PageLayoutLoginFunction(FieldLayout target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object state) {
        return LoginState2.toPageLayout(this.target, (Page) state);
    }
}
