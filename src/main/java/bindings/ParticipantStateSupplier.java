/*
 * No-argument function that calls Participant.loadState on the captured participant each time it
 * is invoked and returns the result.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class ParticipantStateSupplier implements Function0 {
    private final Participant target;

    public ParticipantStateSupplier(Participant target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Participant.loadState(this.target);
    }
}
