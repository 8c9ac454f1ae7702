package ads.mediation.core;

import com.elmelia.ads.lw.Mediator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Names and auction order of mediators.
 */
class MediatorUtils {

    /**
     * Highest bid first; equal bids by priority level, higher first.
     */
    private static final Comparator<Mediator> BY_BID = new Comparator<Mediator>() {
        @Override
        public int compare(Mediator m1, Mediator m2) {
            int byPrice = Float.compare(m2.getPrice(), m1.getPrice());
            return byPrice != 0 ? byPrice : Integer.compare(m2.getPriorityLevel(), m1.getPriorityLevel());
        }
    };

    /**
     * The key of the mediator's in-progress mark: its name.
     */
    static String getKey(Mediator mediator) {
        return getMediatorName(mediator);
    }

    /**
     * The partner name, "" for null.
     */
    static String getMediatorName(Mediator mediator) {
        return mediator == null ? "" : mediator.toString();
    }

    static void sortMediators(List<Mediator> mediators) {
        Collections.sort(mediators, BY_BID);
    }

    /**
     * The highest bidder among those that answered with an ad, or null.
     */
    static Mediator selectHighestBid(List<Mediator> mediators) {
        List<Mediator> sorted = new ArrayList<>(mediators);
        sortMediators(sorted);
        for (Mediator mediator : sorted) {
            if (mediator.hasFill()) {
                return mediator;
            }
        }
        return null;
    }
}
