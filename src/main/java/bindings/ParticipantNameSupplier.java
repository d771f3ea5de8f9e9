/*
 * No-argument function that calls Participant.loadName on the captured participant each time it is
 * invoked and returns the result.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class ParticipantNameSupplier implements Function0 {
    private final Participant target;

    public ParticipantNameSupplier(Participant target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Participant.loadName(this.target);
    }
}
