/*
 * Stateless one-argument function that casts its input to Record and returns LoginState2.toRecord
 * of it, so INSTANCE can be shared.
 */
package bindings;

import kotlin.jvm.functions.Function1;

import records.Record;

class RecordFunction implements Function1 {
    public static final RecordFunction INSTANCE = new RecordFunction();

    public RecordFunction() { }

    @Override
    public Object invoke(Object item) {
        return LoginState2.toRecord((Record) item);
    }
}
