/*
 * No-argument function that calls Participant.loadRole on the captured participant each time it is
 * invoked and returns the result.
 */
package bindings;

import kotlin.jvm.functions.Function0;

class ParticipantRoleSupplier implements Function0 {
    private final Participant target;

    public ParticipantRoleSupplier(Participant target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Participant.loadRole(this.target);
    }
}
