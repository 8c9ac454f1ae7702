package ads.mediation.core;

import android.content.Context;

import com.elmelia.ads.lw.InMobiMediator;
import com.elmelia.ads.lw.LVDOConstants.PARTNER;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;

/**
 * Makes the adapter of a config's partner: the house partner's or InMobi's.
 */
class MediatorFactory {

    /**
     * Null for a partner without an adapter.
     */
    static Mediator create(Partner partner, Context context) {
        String name = partner == null ? null : partner.getPartnerName();
        if (PARTNER.CHOCOLATE.toString().equals(name)) {
            return new ChocolateMediator(partner, context);
        }
        if (PARTNER.INMOBI.toString().equals(name)) {
            return new InMobiMediator(partner, context);
        }
        return null;
    }
}
