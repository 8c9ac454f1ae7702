package com.elmelia.ads.lw;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which mediators have a request of which ad type in progress, process-wide.
 */
public class MediationStateManager {

    private static final Set<String> inProgress = new HashSet<>();

    public static synchronized void setAdRequestInProgress(String key, String adType, boolean isInProgress) {
        if (isInProgress) {
            inProgress.add(key + "/" + adType);
        } else {
            inProgress.remove(key + "/" + adType);
        }
    }

    public static synchronized boolean isAdRequestInProgress(String key, String adType) {
        return inProgress.contains(key + "/" + adType);
    }

    /**
     * Clears the marks of the given mediators.
     */
    public static void clearAdRequestsInProgress(List<Mediator> mediators, String adType) {
        for (Mediator mediator : mediators) {
            setAdRequestInProgress(mediator.toString(), adType, false);
        }
    }
}
