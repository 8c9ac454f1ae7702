// Stand-in for me.kiip.sdk.Poptart (Kiip rewards SDK, not served): the reward a saved moment gives;
// KiipFragmentCompat shows it.
package me.kiip.sdk;

public class Poptart {
    private final String momentId;
    private final double value;
    private final String userId;

    Poptart(String momentId, double value, String userId) {
        this.momentId = momentId;
        this.value = value;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Reward for " + momentId + " (" + value + ") to user " + userId;
    }
}
